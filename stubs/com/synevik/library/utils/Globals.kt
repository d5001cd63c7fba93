// Stand-in for the chat SDK (not served): the SDK's top-level settings vals the app code imports.
// The class names HcAppConfig and HcApp are made up: the code only reads the vals.
package com.synevik.library.utils

class HcAppConfig {
    /** Whether HTTP bodies are logged. Off in the stand-in. */
    @JvmField var isLoggingEnabled: Boolean = false
}

class HcApp {
    /** The option handed to the video service builder; the stand-in has none to give. */
    fun videoServiceOption(): Any? = null
}

val appConfig = HcAppConfig()

val hcApp = HcApp()
