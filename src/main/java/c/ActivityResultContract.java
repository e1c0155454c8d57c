/*
 * Base for contracts that launch another activity and read back its result. createIntent and
 * parseResult take and return Object, so each subclass casts the input itself, and the type
 * parameters are not enforced by these signatures. RequestMultiplePermissions returns a non-null
 * synchronous result only when every requested permission is already held.
 */
package c;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract that builds an Intent from an input, then converts the returned Intent and result code
 * into an output.
 */
public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * The default returns null for any input; RequestMultiplePermissions overrides it.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
