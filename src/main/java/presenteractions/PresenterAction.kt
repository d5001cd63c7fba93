package presenteractions

import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.login.LoginPresenter
import com.app.foodmandu.mvpArch.feature.login.LoginView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import org.greenrobot.eventbus.EventBus

/**
 * The last step of a login, run once the profile is saved (ViewActionFunction case 6): kind 0
 * tells the rest of the app a user logged in, then lets the login screen close.
 */
class PresenterAction(@JvmField val presenter: LoginPresenter, @JvmField val kind: Int) :
    MvpBasePresenter.ViewAction<LoginView> {

    override fun run(view: LoginView) {
        EventBus.getDefault().post(LoginEvent())
        view.hideLoading()
        view.onLoginCompleted()
    }
}
