// Stand-in for the chat SDK (not served): the "powered by" branding view, a plain View; the app code only clicks it.
package com.synevik.library.utils.views

import android.content.Context
import android.view.View

class HCBrandingView(context: Context) : View(context)
