package com.app.foodmandu.mvpArch.feature.storeDetail

import app.data.rx.RxLambdaWrapper

/**
 * Lets one Kotlin function serve as the flat-map step (returning the request Single) or as a
 * result consumer of the universal food search (ActionDispatcher type 23).
 */
class StoreDetailRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
