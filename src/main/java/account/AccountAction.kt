package account

import app.data.rx.RequestDispatcher
import com.app.foodmandu.mvpArch.feature.account.AccountPresenter
import com.app.foodmandu.mvpArch.feature.account.AccountView
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The account tab's home-page-layout reload after a logout (ActionDispatcher type 10). Built with
 * the presenter alone it turns the token into the layout request; built with a runnable too it is
 * the error consumer: it hides the tab's loading and runs the runnable.
 */
class AccountAction private constructor(
    private val runnable: Any?,
    private val presenter: AccountPresenter,
    private val isRequest: Boolean
) : (Any?) -> Any? {

    constructor(presenter: AccountPresenter) : this(null, presenter, true)

    constructor(runnable: Any?, presenter: AccountPresenter) : this(runnable, presenter, false)

    override fun invoke(p1: Any?): Any? {
        if (isRequest) {
            // RequestDispatcher kind 0 loads the home page layout for the token.
            return SingleCreate(RequestDispatcher(presenter.interactor.repository, 0, p1 as String, presenter.disposables))
        }
        (presenter.viewRef?.get() as AccountView?)?.hideLoading()
        (runnable as Runnable?)?.run()
        return Unit
    }
}
