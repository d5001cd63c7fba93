package androidapi;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static wrappers, each around a single platform call that exists only on newer API levels, so
 * callers need a version check first.
 */
public abstract class AndroidApiHelper {
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void setContext(SoundPool.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void acceptStylusDelegation(InputMethodManager manager, View delegatorView) {
        manager.acceptStylusHandwritingDelegation(delegatorView);
    }

    public static void fadeOutActivity(AppCompatActivity activity) {
        // Sets the close transition (type 1) to no enter animation and a fade-out exit.
        activity.overrideActivityTransition(1, 0, android.R.anim.fade_out);
    }
}
