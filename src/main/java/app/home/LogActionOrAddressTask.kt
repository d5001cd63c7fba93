package app.home

import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.model.request.LogAction
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.activeandroid.query.Select
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applySchedulers
import emitter.EmitterUtils
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * A view action or a Single source, by kind. Kind 28: the home screen logs a tap
 * ([payload], a LogAction) through its presenter ([target]).
 */
class LogActionOrAddressTask(private val target: Any?, private val payload: Any?, private val kind: Int) :
    MvpBasePresenter.ViewAction<MvpView>, SingleOnSubscribe<Any?> {
    override fun run(view: MvpView) {
        (target as HomePresenter).logAction(payload as LogAction)
    }

    /** Kind 22: the signed-in user's addresses from the server ([target] the repository, [payload] the disposables). */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        val userId = Select().from(UserInfo::class.java).executeSingle<UserInfo>()?.userId
        (target as DirectionMapRepository).apiInterface
            ?.getAddress(Util.getTokenType() + " " + Util.getAccessToken(), userId?.toString()).applySchedulers()
            ?.subscribe({ EmitterUtils.emitResponse(it, emitter) }, emitter::onError)
            ?.let { (payload as CompositeDisposable?)?.add(it) }
    }
}
