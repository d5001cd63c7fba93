package com.app.foodmandu.mvpArch.feature.preferredLocation

import app.data.rx.RxLambdaWrapper

/**
 * Lets the location picker's functions serve as Rx callbacks: kinds 0 and 3 map the token to the
 * request's SingleSource, the others consume a result or an error.
 */
class PreferredLocationRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
