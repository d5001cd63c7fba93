// Stand-in for the chat SDK (not served): the chat server's socket. No server exists; nothing connects.
package com.synevik.library.repository.socket

class SocketRepository
