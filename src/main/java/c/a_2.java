package c;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract that builds an Intent from an input, then converts the returned Intent and result code
 * into an output.
 */
public abstract class a_2<I, O> {
    public abstract Intent a(ComponentActivity context, Object input);

    public abstract Object c(Intent intent, int resultCode);

    /**
     * The default returns null for any input; b_2 overrides it.
     */
    public a_3 b(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class a_3<T> {
        public final T a;

        public a_3(T value) {
            this.a = value;
        }
    }
}
