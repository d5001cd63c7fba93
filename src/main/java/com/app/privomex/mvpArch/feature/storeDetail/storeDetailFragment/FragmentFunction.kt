package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import app.data.rx.RxLambdaWrapper

/**
 * Lets one Kotlin function serve as the flat-map step (returning the request Single) or as a
 * result consumer of a store-menu request (StoreDetailViewAction kind 1).
 */
class FragmentFunction(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
