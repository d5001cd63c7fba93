package androidapi

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.view.View

import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.JobSchedulerExtKt
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable

import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailActivity
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailDispatcher
import com.app.foodmandu.util.Util
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.`HcPreChatFragment$createPreChatAdapter$1`
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.PreChatFormAdapter
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.ui.screens.previewer_image.`HCImagePreviewerActivity$getDownloaderDelegate$1$1`
import com.synevik.library.utils.bottom_dialog.BottomSheetDialogFixed
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.views.chat_bot_views.date.HcWheelPicker
import com.synevik.library.utils.views.chat_bot_views.date.`HcWheelPicker$mScrollerRunnable$2$1`
import com.synevik.library.utils.views.debug.DebugView
import com.synevik.library.utils.views.search_view.SearchFieldView

import kotlin.reflect.KType

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextAwareKt
import kotlinx.serialization.descriptors.DescriptorBuilderActions
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

import org.koin.android.ext.android.ComponentCallbackExtKt
import org.koin.androidx.scope.`ComponentActivityExtKt$createScopeForCurrentLifecycle$1`
import org.koin.androidx.scope.`ComponentActivityExtKt$registerScopeForLifecycle$1`
import org.koin.androidx.scope.ScopeFragment
import org.koin.core.component.KoinScopeComponentKt
import org.koin.core.error.ScopeAlreadyCreatedException
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import org.koin.ext.KClassExtKt

/**
 * Runs one of several actions chosen by kind, with target cast to the type that branch expects. A
 * target of another type throws ClassCastException, and any kind outside 0 to 19 is treated as the
 * ScopeFragment case.
 */
class ActionFunction(val target: Any?, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when(kind){
        0 -> {
            val activity = target as HCImagePreviewerActivity
            // Reading the lazy value here creates the logger if it does not exist yet.
            val logger = (activity.f as Lazy<*>).value as HcLogger
            val delegate = DownloaderDelegate(activity, logger)
            delegate.f = `HCImagePreviewerActivity$getDownloaderDelegate$1$1`(activity)
            delegate
        }
        1 -> {
            (target as BottomSheetDialogFixed).dismiss()
            Unit
        }
        2 -> {
            // This runs even when bottomSheetFragment is null. Kind 10 dismisses its sheet without
            // this call.
            Util.beforeSheetDismiss()
            (target as CartCheckoutFragment).bottomSheetFragment?.b4()
            Unit
        }
        3 -> `HcWheelPicker$mScrollerRunnable$2$1`(target as HcWheelPicker)

        4 -> {
            Util.beforeSheetDismiss()
            (target as CartFragment).bottomSheetFragment?.b4()
            Unit
        }
        5 -> {
            (target as DebugView).visibility = View.GONE
            Unit
        }
        6 -> {
            val owner = target as SavedStateRegistryOwner
            owner.lifecycle.a(Recreator(owner))
            Unit
        }
        7 -> {
            EnqueueRunnable.a(target as WorkContinuationImpl)
            Unit
        }
        8 -> {
            // Cancels every system job, then reschedules the stored work
            val impl = target as WorkManagerImpl
            val context = impl.a
            // On API 34 and above an extra cancelAll runs first. The per-job loop below runs on
            // every level.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulerExtKt.b(context).cancelAll()
            }
            val scheduler = context.getSystemService("jobscheduler") as JobScheduler
            val jobs = SystemJobScheduler.d(context, scheduler)
            // A null or empty job list skips the cancel loop.
            if (jobs != null && !jobs.isEmpty()) {
                for (info in jobs) {
                    SystemJobScheduler.b(scheduler, (info as JobInfo).id)
                }
            }
            val database = impl.c
            // Stored work is rescheduled only after all job cancels, so the new jobs are not
            // cancelled as well.
            database.y().I()
            Schedulers.b(impl.b, database, impl.e)
            Unit
        }
        9 -> {
            val view = target as SearchFieldView
            val query = view.c.e.text.toString()
            val length = query.length
            // Queries of one or two characters are not submitted
            if (1 <= length && length < 3) {
                Unit
            } else {
                // Nothing happens when no listener is set.
                view.l?.invoke(query)
                Unit
            }
        }
        10 -> {
            (target as StoreDetailActivity).bottomSheetFragment?.b4()
            Unit
        }
        11 -> {
            val fragment = target as HcPreChatFragment
            val context = fragment.requireContext()
            val parsingTools = (fragment.j as Lazy<*>).value as TextParsingTools
            PreChatFormAdapter(context, parsingTools, `HcPreChatFragment$createPreChatAdapter$1`(fragment))
        }
        12 -> (target as Array<*>).iterator()
        13 -> target
        14 -> 0L
        15 -> {
            val serializer = target as PolymorphicSerializer<*>
            ContextAwareKt.a(
                SerialDescriptorsKt.c("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(), StoreDetailDispatcher(serializer, 29)),
                serializer.a
            )
        }
        // An empty list throws IndexOutOfBoundsException.
        16 -> ((target as ArrayList<*>)[0] as KType).d()
        17 -> {
            val impl = target as SerialDescriptorImpl
            PluginGeneratedSerialDescriptorKt.a(impl, impl.i)
        }
        18 -> {
            val serializer = target as ObjectSerializer<*>
            SerialDescriptorsKt.c("kotlin.Unit", StructureKind.OBJECT, arrayOf<SerialDescriptor>(),
                DescriptorBuilderActions(serializer, 1))
        }
        19 -> {
            val scope = target as Scope
            val logger = scope.d.c
            val scopeId = scope.b
            logger.a("|- (-) Scope - id:'$scopeId'")
            val callbacks = scope.g
            // Callbacks run once and the list is then cleared, so a later close has no callbacks
            // to run again.
            for (callback in callbacks) {
                (callback as ScopeCallback).a(scope)
            }
            callbacks.clear()
            scope.f = null
            scope.i = true
            val registry = scope.d.a
            val instanceRegistry = registry.a.b
            val scopedFactories = instanceRegistry.b.values.filterIsInstance<ScopedInstanceFactory>()
            // Closing fails while any scoped instance factory is registered
            if (scopedFactories.iterator().hasNext()) {
                throw NullPointerException()
            }
            registry.c.remove(scopeId)
            Unit
        }
        else -> {
            val fragment = target as ScopeFragment
            // An existing scope for this fragment id is reused. A new one is built only when none
            // is found.
            var scope = ComponentCallbackExtKt.a(fragment).a(KoinScopeComponentKt.a(fragment))
            if (scope == null) {
                val koin = ComponentCallbackExtKt.a(fragment)
                val scopeId = KoinScopeComponentKt.a(fragment)
                val qualifier = TypeQualifier(fragment::class)
                val registry = koin.a
                val registryKoin = registry.a
                registryKoin.c.a("| (+) Scope - id:'$scopeId' q:'$qualifier'")
                val definitions = registry.b
                // An undefined qualifier is added to the definitions instead of failing.
                if (!definitions.contains(qualifier)) {
                    registryKoin.c.a("| Scope '$qualifier' not defined. Creating it ...")
                    definitions.add(qualifier)
                }
                val scopes = registry.c
                // A duplicate scope id throws before anything is stored.
                if (scopes.containsKey(scopeId)) {
                    throw ScopeAlreadyCreatedException("Scope with id '$scopeId' is already created")
                }
                scope = Scope(qualifier, scopeId, false, registryKoin)
                registryKoin.c.a("|- Scope source set id:'$scopeId' -> $fragment")
                scope.f = fragment
                // registry.d is linked first, and the activity scope found below is appended after
                // it.
                scope.e.addAll(arrayOf(registry.d))
                scopes.put(scopeId, scope)
                // The callback and lifecycle observer are added only after the scope is in the
                // map.
                scope.g.add(`ComponentActivityExtKt$createScopeForCurrentLifecycle$1`())
                fragment.lifecycle.a(`ComponentActivityExtKt$registerScopeForLifecycle$1`(scope))
            }
            val activity = fragment.requireActivity()
            var activityScope = ComponentCallbackExtKt.a(activity).a(KoinScopeComponentKt.a(activity))
            // When there is no scope under the activity's own id, the lookup falls back to an id
            // derived from the activity class.
            if (activityScope == null) {
                val parentActivity = fragment.requireActivity()
                activityScope = ComponentCallbackExtKt.a(parentActivity)
                    .a(KClassExtKt.a(parentActivity::class))
            }
            if (activityScope != null) {
                // A scope created above passed false for this flag, so only a reused scope can
                // throw here.
                if (scope.c) {
                    throw IllegalStateException("Can't add scope link to a root scope")
                }
                scope.e.addAll(arrayOf(activityScope))
            } else {
                // A missing parent scope is only logged, and the fragment scope is still returned.
                scope.d.c.a("Fragment '$fragment' can't be linked to parent activity scope. No Parent Scope found.")
            }
            scope
        }
    }
}
