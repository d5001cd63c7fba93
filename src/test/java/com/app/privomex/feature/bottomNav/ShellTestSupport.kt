package com.app.foodmandu.feature.bottomNav

import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.prefs.Prefs

/** Logs the seed user in through the app's login API and stores the session as LoginFragment does; Kathmandu is the delivery location. */
fun signInAtKathmandu() {
    val response = LoginRepository().authApiInterface!!
        .login("", "user@example.com", "secret123", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password").blockingGet().body()
    Util.saveSession(response)
    Util.setLoggedInFlag(true)
    Util.setSessionFlag(true)
    atKathmandu()
}

/** Kathmandu is the delivery location, as the location picker leaves it. */
fun atKathmandu() {
    LocationPreference.location = Location("preferred").apply { latitude = 27.712; longitude = 85.318 }
    LocationPreference.latitude = "27.712"
    LocationPreference.longitude = "85.318"
    LocationPreference.isLocationSelected = true
    Prefs.putUserAddress(Prefs.KEY_USER_LAST_ADDRESS, Prefs.StoredAddress("27.712", "85.318"))
}

/** Opens a guest session through the app's guest-login API and stores it as the splash does. */
fun guestSession() {
    Util.saveSession(LoginRepository().authApiInterface!!.guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "test-device", "").blockingGet().body())
    Util.setSessionFlag(true)
}

/** Every text shown under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The view of row [position], after a layout pass. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
