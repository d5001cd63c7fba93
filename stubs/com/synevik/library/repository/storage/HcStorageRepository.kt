// Stand-in for the chat SDK (not served): local storage of the chat, drafts included.
package com.synevik.library.repository.storage

import com.synevik.library.repository.DraftMessagesRepositoryI

class HcStorageRepository : DraftMessagesRepositoryI
