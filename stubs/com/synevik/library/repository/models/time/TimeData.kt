// Stand-in for the chat SDK (not served): a server time value.
package com.synevik.library.repository.models.time

class TimeData
