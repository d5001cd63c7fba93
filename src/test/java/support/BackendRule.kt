package support

import android.os.Looper
import backend.Backend
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the server stand-in on loopback before each test (the app's setting points at it) and stops it after. */
class BackendRule : ExternalResource() {
    lateinit var url: String

    override fun before() {
        url = Backend.start()
    }

    override fun after() = Backend.stop()
}

/** Runs the main looper until [condition] holds (network answers arrive on other threads), or fails after [timeoutMs]. */
fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}
