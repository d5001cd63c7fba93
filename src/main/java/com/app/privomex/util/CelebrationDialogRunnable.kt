/*
 * Shows a celebration dialog when run, so it can be passed wherever a Runnable is accepted. run()
 * builds an AlertDialog on the context from dialogClass and gives its window the celebration
 * animation style, a transparent background and no dimming behind it. It then inflates the
 * celebration layout, starts its Lottie animation once with a CelebrationListener holding the
 * dialog, and finally shows the dialog.
 */
package com.app.foodmandu.util

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.airbnb.lottie.LottieAnimationView
import com.app.foodmandu.R

class CelebrationDialogRunnable(val dialogClass: DialogClass) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(dialogClass.context)
        val mainDialog = builder.create()
        // The dialog's window may be null, so every change to the window is guarded.
        if (mainDialog.window != null) {
            if (mainDialog.window != null) {
                if (mainDialog.window!!.attributes != null)
                    mainDialog.window!!.attributes.windowAnimations = R.style.CelebrationDialogAnimation
            }

        }

        val mainView = LayoutInflater.from(dialogClass.context).inflate(R.layout.dialog_celebration, null)
        mainDialog.setView(mainView)
        if (mainDialog.window != null) {
            mainDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (mainDialog.window != null) {
            mainDialog.window!!.setDimAmount(0f)
        }
        val celebrateAnim = mainView.findViewById<LottieAnimationView>(R.id.celebrateAnim)

        celebrateAnim.repeatCount = 0
        celebrateAnim.playAnimation()
        celebrateAnim.addAnimatorListener(
            CelebrationListener(mainDialog)
        )
        mainDialog.show()
    }
}
