// Stand-in for the chat SDK (not served): text parsing helpers of the message mappers.
package com.synevik.library.repository.models.mappers.messages.utils

class TextParsingTools
