package app.network.dispatch

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cart.canceltip.ApiMessageHandler
import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DatabaseOpenHelperFactory(
        val context: Context
) : SingleOnSubscribe<Any?>, SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // Only name and callback are copied from the given configuration. The database goes in the
        // no-backup directory, and the helper may drop a file it cannot open.
        return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(configuration.name)
                    .callback(configuration.callback)
                    .noBackupDirectory(true)
                    .allowDataLossOnRecovery(true)
                    .build())
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Each subscription dispatches a new handler, so subscribing twice sends two requests.
        FoodManduRestClient.dispatch(ApiMessageHandler(emitter, context, 5))
    }

}
