// Stand-in for the chat SDK (not served): Retrofit service interfaces of the chat server (Retrofit needs
// interfaces; no endpoint is called).
package com.synevik.library.repository.remote.api

interface AuthApi

interface BotApi

interface HcApi

interface KbApi
