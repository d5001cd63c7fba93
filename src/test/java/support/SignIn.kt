package support

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

/** Logs in through the app's login screen, as a user does; returns when the screen has closed. */
fun logIn(email: String = "user@example.com", password: String = "secret123") {
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    val login = activity.supportFragmentManager.findFragmentById(R.id.loginContainer) as LoginFragment
    login.binding!!.run { etUsername.setText(email); etPassword.setText(password); btnLogin.performClick() }
    waitUntil { activity.isFinishing }
}

/** The main screen [main] (a new one unless given) with its account tab picked. */
fun openAccountTab(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): AccountFragment {
    main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_account
    waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_container) is AccountFragment }
    return main.supportFragmentManager.findFragmentById(R.id.main_container) as AccountFragment
}

/** The message of the latest platform alert dialog (the app's Util dialogs), or null. */
fun latestDialogMessage(): String? =
    ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Waits for a platform alert dialog whose message contains [text] and presses its button. */
fun pressOkOn(text: String) {
    waitUntil { latestDialogMessage()?.contains(text) == true }
    (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
