/* Plain stand-in for the mobile-ads SDK's client flags: a map that is empty unless something puts a
 * value in it. */
package adsclient;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.ads.mr;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Map<mr, Object> values = new HashMap<>();

        public Object read(mr key) {
            return values.get(key);
        }
    }
}
