// Stand-in for the chat SDK (not served): a knowledge-base article shown inside a message.
package com.synevik.library.repository.remote.messages.model

class KbOutModel
