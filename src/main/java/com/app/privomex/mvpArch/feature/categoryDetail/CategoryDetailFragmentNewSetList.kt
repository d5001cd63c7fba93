package com.app.foodmandu.mvpArch.feature.categoryDetail

/** After the home layout is refreshed, the category screen re-reads its category and loads its vendors. */
class CategoryDetailFragmentNewSetList(val fragment: CategoryDetailFragmentNew) : CategoryDetailSetListCallback {
    fun onSuccess() {
        fragment.setList()
    }

    override fun onError(message: String?) {
        fragment.showErrorMessage(message)
        fragment.setList()
    }
}
