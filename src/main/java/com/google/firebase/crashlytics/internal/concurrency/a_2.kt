package com.google.firebase.crashlytics.internal.concurrency

import app.data.rx.RxLambdaWrapper

/**
 * The app's lambda-to-RxJava adapter that the shrinker placed under this name: the Function giving a
 * request's Single or a result/error Consumer (login 13/14/15/6, delivery addresses 23/24/25).
 */
class a_2(function: Function1<*, *>, kind: Int) : RxLambdaWrapper(function, kind)
