/*
 * Overrides the given activity's transition so it leaves with the platform fade-out animation.
 */
package androidapi;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AndroidApiHelper {
    public static void fadeOutActivity(AppCompatActivity activity) {
        activity.overrideActivityTransition(1, 0, android.R.anim.fade_out);
    }
}
