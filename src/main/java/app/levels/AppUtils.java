package app.levels;

import adsclient.ClientSettings;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.sr;
import com.google.android.gms.internal.ads.xb;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.Catalogue;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadWrapper;
import com.google.crypto.tink.proto.KeyTypeEntry;
import com.google.crypto.tink.subtle.Base64;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.internal.Symbol;


/**
 * Static helpers for lifecycle scopes, store links, keyset setup, animation and files.
 */
public class AppUtils {

    public static AppUtils instance;

    public static final Symbol conditionFalse = new Symbol("CONDITION_FALSE");

    public static Aead aead;

    public AppUtils() {}

    public AppUtils(int value) {}

    public AppUtils(String value) {}

    /**
     * Returns the coroutine scope stored on the owner's lifecycle, creating and registering it on first use.
     */
    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        LifecycleCoroutineScopeImpl scope;
        boolean stored;
        do {
            AtomicReference<Object> scopeRef = lifecycle.getInternalScopeRef();
            scope = (LifecycleCoroutineScopeImpl) scopeRef.get();
            // An existing scope is returned, so all callers share one scope per lifecycle.
            if (scope != null) {
                return scope;
            }
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
            scope = new LifecycleCoroutineScopeImpl(lifecycle, context);
            while (true) {
                // Stores only while the slot is still null; if another thread got in first, the
                // outer loop runs again and returns that scope, and the one built here is dropped.
                if (scopeRef.compareAndSet(null, scope)) {
                    stored = true;
                    break;
                }
                if (scopeRef.get() != null) {
                    stored = false;
                    break;
                }
            }
        } while (!stored);
        // Reached only by the call that stored the scope; callers that found one returned above.
        scope.register();
        return scope;
    }

    /**
     * Builds the Play Store link of a package with utm source and campaign.
     */
    public static Uri getStoreUri(String packageName, String source, String campaign) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // The values are not URL-encoded. Example: package "com.a.b", source "app", campaign
        // "com.a.b" gives ...?id=com.a.b&utm_source=app&utm_campaign=direct. A null source or
        // campaign appears as "null".
        String link = new StringBuilder("https://play.google.com/store/apps/details?id=").append(packageName).append('&')
                .append("utm_source=" + source + "&utm_campaign=" + (Intrinsics.areEqual(packageName, campaign) ? "direct" : campaign)).toString();
        return Uri.parse(link);
    }

    /**
     * Reads the keyset from the flag (or through reflection), registers the needed catalogues and stores its primitive.
     */
    public static void initCrypto(xb loader) throws IllegalAccessException, InvocationTargetException {
        // Runs at most once successfully; later calls return as soon as the primitive is set.
        if (aead != null) return;

        mr flag = sr.B2;
        String keyset = (String) ClientSettings.instance.flags.read(flag);

        // A missing or empty flag falls back to the method obtained from loader; with no loader or
        // no value, the call ends with no primitive.
        if (keyset == null || keyset.length() == 0) {
            keyset = null;
            if (loader != null) {
                Method method = loader.c("JUzcgAa7QiZMDmYjeHwtF22qOBbojTFP/5L28xsdeCx9uYvsAo6FDNhapuA6bStH","U55JZyt+fru+djXeCzNGPL143KELIHwp5RNEO07WiP4=");
                if (method != null) {
                    keyset = (String) method.invoke(null);
                }
            }

            if (keyset == null) return;
        }

        byte[] base64Data;
        try {
            // An IllegalArgumentException here ends the call quietly and leaves aead null.
            base64Data = Base64.decode(keyset);
        } catch (IllegalArgumentException e) {
            return;
        }

        try {
            KeysetHandle handle = CleartextKeysetHandle.read(BinaryKeysetReader.withBytes(base64Data));
            for (KeyTypeEntry keyInfo : AeadConfig.LATEST.getEntryList()) {
                // Each entry needs a type_url, a primitive_name and a catalogue_name; a missing
                // one throws, and the catch below leaves aead null.
                if (!keyInfo.getTypeUrl().isEmpty()) {
                    if (!keyInfo.getPrimitiveName().isEmpty()) {
                        if (!keyInfo.getCatalogueName().isEmpty()) {
                            // Entries with these catalogue names are skipped; only the others are
                            // looked up and registered.
                            if (!keyInfo.getCatalogueName().equals("TinkAead") &&
                                    !keyInfo.getCatalogueName().equals("TinkMac") &&
                                    !keyInfo.getCatalogueName().equals("TinkHybridDecrypt") &&
                                    !keyInfo.getCatalogueName().equals("TinkHybridEncrypt") &&
                                    !keyInfo.getCatalogueName().equals("TinkPublicKeySign") &&
                                    !keyInfo.getCatalogueName().equals("TinkPublicKeyVerify") &&
                                    !keyInfo.getCatalogueName().equals("TinkStreamingAead") &&
                                    !keyInfo.getCatalogueName().equals("TinkDeterministicAead")) {
                                Catalogue catalogue = Registry.getCatalogue(keyInfo.getCatalogueName());

                                Registry.registerPrimitiveWrapper(catalogue.getPrimitiveWrapper());
                                Registry.registerKeyManager(catalogue.getKeyManager(keyInfo.getTypeUrl(), keyInfo.getPrimitiveName(), keyInfo.getKeyManagerVersion()), keyInfo.getNewKeyAllowed());
                            }
                        } else {
                            throw new GeneralSecurityException("Missing catalogue_name.");
                        }
                    } else {
                        throw new GeneralSecurityException("Missing primitive_name.");
                    }
                } else {
                    throw new GeneralSecurityException("Missing type_url.");
                }
            }
            AeadWrapper.register();
            // Set only after every registration succeeded, so any GeneralSecurityException leaves
            // it null and a later call tries again.
            aead = handle.getPrimitive(Aead.class);
        } catch (GeneralSecurityException | IOException ignored) {}
    }

    /**
     * Clamp int
     */
    public static int clamp(int value, int min, int max) {
        // Expects min <= max; otherwise values below min give min and all others give max.
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * Returns true if the event's source contains all bits of the given source.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        // Every requested bit must be set: an event with source 0b0100 does not match 0b0110.
        return (event.getSource() & source) == source;
    }

    /**
     * Plays the animations together, preceded by an empty animator that lasts until the latest one ends.
     */
    public static void playTogetherWithDuration(final AnimatorSet set, final ArrayList<Animator> animations) {
        // The end time is start delay plus duration. Delays 100 and 0 with durations 300 and 250
        // end at 400 and 250, so the filler lasts 400. An empty list gives a filler of 0.
        long animationTime = 0L, time;
        // Latest end time among the animations
        for (Animator animator : animations) {
            time = animator.getStartDelay();
            if (time + animator.getDuration() > animationTime) {
                animationTime = time + animator.getDuration();
            }
        }
        final Animator delayAnim = ValueAnimator.ofInt(0, 0);
        delayAnim.setDuration(animationTime);
        // The caller's list is changed: the filler is put at index 0.
        animations.add(0, delayAnim);
        set.playTogether(animations);
    }

    /**
     * Convert byte array to hex string, lowercase.
     */
    public static String toHex(byte[] bytes) {
        // Two characters per byte, so the capacity is exact.
        final StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Masking stops sign extension: byte -1 becomes 255 and gives "ff" instead of a
            // negative index.
            final int value = b & 0xFF;
            sb.append("0123456789abcdef".charAt(value >> 4));
            sb.append("0123456789abcdef".charAt(value & 0xF));
        }
        return sb.toString();
    }

    /**
     * Creates the directory if it does not exist, first deleting a plain file in its place if asked to.
     */
    public static void ensureDirectory(final File dir, final boolean overwriteFile) {
        // if the file exists but isn't a directory, we should attempt to delete and overwrite it
        if (overwriteFile && dir.exists() && !dir.isDirectory()) {
            // The results of delete and mkdirs are not checked. With overwriteFile false, a plain
            // file in place stays as it is and no directory is made.
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Get a {@link java.io.File} named fileName inside the given sub directory, which is created if missing.
     * Returns null if either name is empty.
     */
    public static File resolveFile(final String parent,
                                           final String fileName,
                                           final File cachedImageParentDir) {
        if (!TextUtils.isEmpty(parent) && !TextUtils.isEmpty(fileName)) {
            // Creates the subdirectory as a side effect; the file itself is not created.
            return new File(
                    ensureSubDirectory(cachedImageParentDir, parent), fileName);
        }
        return null;
    }

    /**
     * Create a subdir.
     *
     * @param parentDir the parent dir; not the subdir
     * @param subDir name of the subdir; null is returned if it is empty
     */
    public static File ensureSubDirectory(final File parentDir, final String subDir) {
        if (TextUtils.isEmpty(subDir)) {
            return null;
        }
        // A null parentDir makes subDir a path relative to the working directory.
        final File dir = new File(parentDir, subDir);
        ensureDirectory(dir, false);
        return dir;
    }

    /**
     * Delete the given {@link java.io.File} together with all its contents.
     */
    public static boolean deleteRecursively(final File file) {
        if (!file.exists()) {
            // A missing file counts as success.
            return true;
        }
        boolean totalSuccess = true;
        // listFiles returns null for a plain file, so only its own delete below runs.
        final File[] files = file.listFiles();
        if (files != null) {
            for (final File child : files) {
                // The recursive call comes before totalSuccess, so every child is tried even after
                // a failure; a null child counts as a failure.
                totalSuccess = child != null && deleteRecursively(child) && totalSuccess;
            }
        }
        // Delete is tried even if a child failed; it fails while any child remains.
        totalSuccess = file.delete() && totalSuccess;
        return totalSuccess;
    }

    /**
     * Write the given bytes to the given {@link java.io.File}.
     *
     * @param file The file to write to
     * @param data The data to write
     * @return {@code true} if the data was successfully written to the file, otherwise {@code false}
     */
    public static boolean writeBytes(final File file, final byte[] data) {
        FileOutputStream fos = null;
        try {
            // Replaces any existing content of the file.
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
        } catch (final IOException ignored) {
            return false;
        } finally {
            // Runs on every path, including the early return; fos is still null if opening threw.
            try {
                if (fos != null) fos.close();
            } catch (final IOException ignored) {
            }
        }
        return true;
    }
}
