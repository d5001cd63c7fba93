package app.actions

import androidx.fragment.app.Fragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.util.routes.Routes

/** A result for [fragment]; kind 4 (MultiAction kind 0) shows the loaded delivery schedule over it. */
class ActionLambda(private val fragment: Fragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> Routes.showDeliverySchedule(fragment, value as DeliverySchedule)
        }
        return Unit
    }
}
