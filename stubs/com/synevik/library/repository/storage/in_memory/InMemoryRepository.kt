// Stand-in for the chat SDK (not served): the chat session's in-memory state.
package com.synevik.library.repository.storage.in_memory

class InMemoryRepository
