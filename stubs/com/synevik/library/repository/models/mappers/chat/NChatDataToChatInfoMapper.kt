// Stand-in for the chat SDK (not served): maps server chat data to chat info.
package com.synevik.library.repository.models.mappers.chat

class NChatDataToChatInfoMapper
