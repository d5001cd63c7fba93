// Stand-in for the payment SDKs (eSewa and the card/wallet gateways; not served): no payment
// screen opens and no money moves. Every payment answers "not paid", unless a test itself has
// called setPaidForTest(true).
package payment

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Pays an order through a payment provider and tells the outcome on the main thread. */
object PaymentGateway {

    /** The outcome of a payment: [paid], and the provider's [reference] when paid. */
    class Result(@JvmField val paid: Boolean, @JvmField val reference: String?)

    @Volatile
    private var paidForTest = false

    /** For tests only: makes the payments that follow answer paid ([paid] true) or not paid. */
    @JvmStatic
    fun setPaidForTest(paid: Boolean) {
        paidForTest = paid
    }

    /** Pays [amount] for [productId] through [provider]; [onResult] gets the outcome. */
    @JvmStatic
    fun pay(context: Context, provider: String, amount: Double, productId: String, onResult: (Result) -> Unit) {
        val paid = paidForTest
        Handler(Looper.getMainLooper()).post {
            onResult(Result(paid, if (paid) "$provider-$productId" else null))
        }
    }
}
