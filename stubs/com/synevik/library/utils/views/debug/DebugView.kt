// Stand-in for the chat SDK (not served): the SDK's debug overlay, a plain View; the app code only hides it.
package com.synevik.library.utils.views.debug

import android.content.Context
import android.view.View

class DebugView(context: Context) : View(context)
