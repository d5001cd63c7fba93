// Stand-in for the chat SDK (not served): tracks file uploads of chat messages.
package com.synevik.library.repository.remote.messages

class UploadWarden
