/*
 * Launches whatever Intent the caller supplies and hands back the raw outcome. createIntent
 * returns the given Intent object itself. parseResult checks neither the result code nor a null
 * intent and leaves both to the caller.
 */
package c;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the input Intent through unchanged and wraps the returned Intent with its result code.
 */
public final class StartActivityForResult extends ActivityResultContract<Intent, androidx.activity.result.ActivityResult> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
