package synevik

import com.app.foodmandu.mvpArch.database.HelpCrunchDbManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

/**
 * Kind 7 (built with the credentials store): a Single of the stored chat credentials, failing when
 * none are stored. Other kinds wrap a lambda as a Consumer (kind 4: the home click log's error).
 */
class SyneVikAction(private val target: Any?, private val kind: Int) : SingleOnSubscribe<Any?>, Consumer<Any?> {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val credentials = (target as HelpCrunchDbManager).getCredentials()
        if (credentials != null) {
            emitter.onSuccess(credentials)
        } else {
            emitter.onError(Throwable("The support chat is not available at the moment."))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
