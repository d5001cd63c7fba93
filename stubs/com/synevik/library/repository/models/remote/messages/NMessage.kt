// Stand-in for the chat SDK (not served): a message as the server sends it.
package com.synevik.library.repository.models.remote.messages

class NMessage
