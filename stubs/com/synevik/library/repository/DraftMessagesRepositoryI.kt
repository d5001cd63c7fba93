// Stand-in for the chat SDK (not served): store of unsent message drafts.
package com.synevik.library.repository

interface DraftMessagesRepositoryI
