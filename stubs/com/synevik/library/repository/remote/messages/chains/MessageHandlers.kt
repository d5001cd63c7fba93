// Stand-in for the chat SDK (not served): the steps of the send chain, in the order ModuleDefinition
// links them.
package com.synevik.library.repository.remote.messages.chains

import android.content.Context
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.utils.logger.HcLogger

class CheckFilesMessageHandler(private val logger: HcLogger) : MessageHandler()

class CreateTempMessageHandler(
    private val mapper: (Any?) -> Any?,
    private val uploadWarden: UploadWarden,
    private val logger: HcLogger
) : MessageHandler()

class CreateCustomerHandler(private val hcUpdateUserUseCase: HcUpdateUserUseCase) : MessageHandler()

class ReplyBroadcastChatHandler(private val api: HcApi, private val logger: HcLogger) : MessageHandler()

class CreateChatHandler(private val api: HcApi, private val logger: HcLogger) : MessageHandler()

class BotAnswerHandler(
    private val api: BotApi,
    private val mapper: (Any?) -> Any?,
    private val logger: HcLogger
) : MessageHandler()

class SendBotAiOptionAnswerHandler(private val api: HcApi, private val logger: HcLogger) : MessageHandler()

class UploadFileHandler(
    private val filesDao: FilesDao,
    private val uploadWarden: UploadWarden,
    private val logger: HcLogger
) : MessageHandler()

class UpdateMessageModelHandler(
    private val api: HcApi,
    private val mapper: (Any?) -> Any?,
    private val logger: HcLogger
) : MessageHandler()

class SendMessageModelHandler(
    private val api: HcApi,
    private val mapper: (Any?) -> Any?,
    private val logger: HcLogger
) : MessageHandler()

class SdkNotifyMessageSentHandler(private val context: Context) : MessageHandler()
