/*
 * Checks, under Robolectric, two activity-result contracts: the permission contract puts the
 * requested names in its intent, answers at once only when all of them are already granted, and
 * maps returned names to grant flags; the start-for-result contract passes its intent and result
 * through unchanged.
 */
package c;

import static org.junit.Assert.*;

import android.content.Intent;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    static String X = "androidx.activity.result.contract.", P = X + "extra.PERMISSIONS",
            CAM = "p.CAMERA", LOC = "p.CONTACTS";
    ComponentActivity act = Robolectric.setupActivity(ComponentActivity.class);
    RequestMultiplePermissions perms = new RequestMultiplePermissions();

    @Test
    public void intentAndSyncAnswer() {
        String[] req = {LOC, CAM};
        Intent i = perms.createIntent(act, req);
        assertEquals(X + "action.REQUEST_PERMISSIONS", i.getAction());
        assertArrayEquals(req, i.getStringArrayExtra(P));
        assertEquals(Map.of(), perms.getSynchronousResult(act, new String[0]).value);
        var app = Shadows.shadowOf(act.getApplication());
        app.grantPermissions(CAM);
        // Only CAM is granted so far, so null means there is no synchronous answer and the request
        // would have to be launched.
        assertNull(perms.getSynchronousResult(act, req));
        app.grantPermissions(LOC);
        Map<?, ?> m = (Map<?, ?>) perms.getSynchronousResult(act, req).value;
        // Keys come back in request order, LOC then CAM.
        assertArrayEquals(req, m.keySet().toArray());
        assertArrayEquals(new Object[] {true, true}, m.values().toArray());
    }

    @Test
    public void parsesResult() {
        Intent ok = new Intent().putExtra(P, new String[] {LOC, null, CAM})
                .putExtra(X + "extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1, 0});
        // Result code -1 is RESULT_OK and grant code 0 means granted; the null name is dropped
        // before pairing, so LOC takes 0 (true) and CAM takes the second code, -1 (false).
        assertEquals(Map.of(LOC, true, CAM, false), perms.parseResult(ok, -1));
        // Any other result code, here 0, gives an empty map.
        assertEquals(Map.of(), perms.parseResult(ok, 0));
        // Without the grant-results extra, the map is empty even on RESULT_OK.
        assertEquals(Map.of(), perms.parseResult(new Intent().putExtra(P, new String[] {CAM}), -1));
    }

    @Test
    public void startForResult() {
        Intent in = new Intent();
        assertSame(in, new StartActivityForResult().createIntent(act, in));
        var r = (ActivityResult) new StartActivityForResult().parseResult(in, 5);
        assertEquals(5, r.getResultCode());
        assertSame(in, r.getData());
    }
}
