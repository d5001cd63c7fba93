/*
 * Handles the outcome of a location settings check on the splash screen. When the check fails
 * because the user must change settings, onFailure opens the system resolution dialog through the
 * activity's result launcher. The launcher's reply comes back to onActivityResult, which tells the
 * activity whether location was enabled.
 */
package app.splash

import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.app.foodmandu.mvpArch.feature.splashScreen.SplashScreenActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener

class LocationResolutionCallback(
    val activity: SplashScreenActivity
) : OnFailureListener, ActivityResultCallback<ActivityResult> {

    override fun onFailure(e: Exception) {
        when (e) {
            is ApiException -> when (e.statusCode) {
                // Only RESOLUTION_REQUIRED carries a resolution intent, so only this status opens
                // the dialog; other ApiException codes are not acted on.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    val resolvable = e as ResolvableApiException
                    val launcher = activity.locationEnableActivityResultLauncher
                    val intentSender = resolvable.resolution.intentSender
                    launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                } catch (printStackTrace: IntentSender.SendIntentException) {
                    printStackTrace.printStackTrace()
                }
            }
            else -> e.localizedMessage
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK; any other code, including a dismissed dialog, counts as a
        // denial.
        if (resultCode != -1) {
            activity.onLocationDenied()
            return
        }
        activity.onLocationEnabled()
    }
}
