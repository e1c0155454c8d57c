package c;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import p6.f_2;

/**
 * Passes the input Intent through unchanged and wraps the returned Intent with its result code.
 */
public final class c_2 extends a_2<Intent, androidx.activity.result.a_2> {
    @Override
    public final Intent a(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        f_2.e(context, "context");
        return intent;
    }

    @Override
    public final Object c(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
