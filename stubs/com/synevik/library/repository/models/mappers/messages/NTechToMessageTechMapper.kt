// Stand-in for the chat SDK (not served): maps server technical message data.
package com.synevik.library.repository.models.mappers.messages

class NTechToMessageTechMapper
