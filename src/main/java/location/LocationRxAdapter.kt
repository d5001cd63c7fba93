package location

import app.data.rx.RxLambdaWrapper

/**
 * Lets a lambda serve RxJava (ActionDispatcher): 13 turns the token into the address request and 8, 9
 * take its result and error (type 20); 28, 29 take the location picker's results (type 22).
 */
class LocationRxAdapter(function: (Any?) -> Any?, kind: Int) : RxLambdaWrapper(function, kind)
