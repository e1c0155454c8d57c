/*
 * Exercises AppUtils' static helpers: lifecycle scope caching and cancellation, store links,
 * loading an AEAD from a flag value, and small helpers for numbers, events, animators and files.
 * The crypto test writes the static aead field and puts entries into the shared ClientSettings
 * flag map, so reset clears both after every test.
 */
package app.levels;

import static app.levels.AppUtils.*;
import static org.junit.Assert.*;

import adsclient.ClientSettings;
import android.animation.*;
import android.view.MotionEvent;
import androidx.activity.ComponentActivity;
import com.google.android.gms.internal.ads.*;
import com.google.crypto.tink.*;
import com.google.crypto.tink.aead.*;
import java.io.*;
import java.util.*;
import kotlinx.coroutines.JobKt;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    Map<mr, Object> flags = ClientSettings.instance.flags.values;

    @After
    public void reset() {
        aead = null;
        flags.clear();
    }

    @Test
    public void lifecycleScope() {
        // getLifecycleScope returns the same scope for the same activity, and that scope's job
        // stops being active once the activity is destroyed.
        var c = Robolectric.buildActivity(ComponentActivity.class).setup();
        var s = getLifecycleScope(c.get());
        assertSame(s, getLifecycleScope(c.get()));
        c.destroy();
        assertFalse(JobKt.isActive(s.getCoroutineContext()));
    }

    @Test
    public void storeUri() {
        // When the third argument equals the target package, utm_campaign is "direct"; otherwise
        // it is the third argument, "x" here.
        assertEquals("https://play.google.com/store/apps/details?id=a.b&utm_source=s&utm_campaign=direct",
                getStoreUri("a.b", "s", "a.b").toString());
        assertEquals("x", getStoreUri("a.b", "s", "x").getQueryParameter("utm_campaign"));
    }

    @Test
    public void crypto() throws Exception {
        AeadConfig.register();
        var h = KeysetHandle.generateNew(AeadKeyTemplates.AES128_GCM);
        var o = new ByteArrayOutputStream();
        CleartextKeysetHandle.write(h, BinaryKeysetWriter.withOutputStream(o));
        initCrypto(new xb());
        // A flag value that is not a Base64 keyset leaves aead null.
        flags.put(sr.B2, "%%");
        initCrypto(null);
        assertNull(aead);
        // The cleartext keyset is written in binary, Base64-encoded and put in the flag. From it,
        // initCrypto(null) builds an AEAD that decrypts what the original handle encrypted, with
        // null associated data on both sides.
        flags.put(sr.B2, com.google.crypto.tink.subtle.Base64.encode(o.toByteArray()));
        initCrypto(null);
        byte[] ct = h.getPrimitive(Aead.class).encrypt(new byte[] {7}, null);
        assertArrayEquals(new byte[] {7}, aead.decrypt(ct, null));
    }

    @Test
    public void smallHelpers() {
        assertEquals(2, clamp(1, 2, 5));
        assertEquals(5, clamp(9, 2, 5));
        var e = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
        // The source here is 4. isFromSource needs every bit of the mask: 4 & 4 == 4 passes, but 4
        // & 6 == 4, not 6, so it fails.
        e.setSource(4);
        assertTrue(isFromSource(e, 4));
        assertFalse(isFromSource(e, 6));
        // Output is lowercase with two digits per byte: 15 gives 0f, -128 gives 80, and -1 gives
        // ff.
        assertEquals("0f80ff", toHex(new byte[] {15, -128, -1}));
        Animator a = ValueAnimator.ofInt(0).setDuration(300);
        a.setStartDelay(100);
        var list = new ArrayList<>(List.of(a, ValueAnimator.ofInt(0).setDuration(250)));
        playTogetherWithDuration(new AnimatorSet(), list);
        // The first animator's duration becomes 400, its 100 ms delay plus its 300 ms run. That is
        // the longest total in the list, ahead of the second animator's 250.
        assertEquals(400, list.get(0).getDuration());
    }

    @Test
    public void files() throws IOException {
        File root = java.nio.file.Files.createTempDirectory("t").toFile(), p = new File(root, "p");
        p.createNewFile();
        // With false, an existing file stays a file; with true, it is replaced by a directory.
        ensureDirectory(p, false);
        assertTrue(p.isFile());
        ensureDirectory(p, true);
        assertTrue(p.isDirectory());
        // resolveFile creates the parent directory but not the file itself, and it returns null
        // for an empty directory name.
        File f = resolveFile("sub", "f", root);
        assertTrue(f.getParentFile().isDirectory() && !f.exists());
        assertNull(resolveFile("", "f", root));
        writeBytes(f, new byte[2]);
        // The second write replaces the content, so the length is 1, not 3. Writing to a path that
        // is now a directory returns false.
        assertTrue(writeBytes(f, new byte[1]));
        assertEquals(1, f.length());
        assertFalse(writeBytes(p, new byte[1]));
        // deleteRecursively returns true for a removed tree and also when the root is already
        // gone.
        assertTrue(deleteRecursively(root));
        assertFalse(root.exists());
        assertTrue(deleteRecursively(root));
    }
}
