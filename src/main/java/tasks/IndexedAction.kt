package tasks

/** A failed click log (kind 2) is only printed; the home screen is not told. */
class IndexedAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as? Throwable)?.printStackTrace()
    }
}
