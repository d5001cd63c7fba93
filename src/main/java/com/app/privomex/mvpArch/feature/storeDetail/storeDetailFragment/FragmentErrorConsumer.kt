package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

/** A store-menu request failed: progress goes and the error's message shows. */
class FragmentErrorConsumer(private val view: StoreDetailRevampFragmentView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        view.hideProgress()
        view.onLoadingFinished()
        view.showErrorMessage((value as Throwable?)?.localizedMessage)
        return Unit
    }
}
