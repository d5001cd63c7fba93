// Stand-in for the Google and Facebook sign-in services (not reachable here): instead of asking the
// provider, it hands the app a sign-in result for one fixed account per provider, the way the
// provider's SDK hands one back after the user picks an account. The app posts that result to its
// own backend itself.
package signin

import android.os.Handler
import android.os.Looper

/** What a provider's sign-in gives back: the account and the token the backend is sent. */
class SignInResult(
    val provider: String,
    val token: String,
    val email: String,
    val name: String
)

object SocialSignIn {
    const val GOOGLE = "google"
    const val FACEBOOK = "facebook"

    /**
     * Signs in with [provider] ([GOOGLE] or [FACEBOOK]) and reports the result on the main thread,
     * after the caller's click has returned, as the real sign-in screens do.
     */
    @JvmStatic
    fun signIn(provider: String, callback: (SignInResult) -> Unit) {
        val email = "$provider.user@example.com"
        val name = if (provider == GOOGLE) "Google User" else "Facebook User"
        val result = SignInResult(provider, "$provider-token:$email", email, name)
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}
