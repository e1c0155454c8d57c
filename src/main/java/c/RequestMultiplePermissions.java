/*
 * Requests a set of runtime permissions and reports, for each one, whether it was granted.
 * createIntent puts the names into an Intent with the request-permissions action.
 * getSynchronousResult checks each name against the current grants and, when all are held, maps
 * every name to true. parseResult pairs the returned names with the returned grant codes by
 * position. The input must be a String array, since each method casts it unchecked.
 */
package c;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Permission contract that maps each requested permission name to whether it was granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        // Anything other than a String array fails here with ClassCastException.
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        // The names go out under the same extra key that parseResult reads back.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public final SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        boolean allGranted;
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty request is answered at once with an empty map.
        if (permissions.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }
        // The names are scanned in request order. With three names where the second is denied, the
        // loop stops at index 1 with allGranted false.
        int length = permissions.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                allGranted = true;
                break;
            }
            // Stops at the first permission that is not granted. Only when every permission is
            // granted is the prefilled map built.
            if (ContextCompat.checkSelfPermission(context, permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
            index++;
        }
        if (allGranted) {
            // Kotlin's mapCapacity gives 3 for two names, which is raised to 16 here; for twelve
            // names it gives 17, which is kept.
            int capacity = MapsKt.mapCapacity(permissions.length);
            // An insertion-ordered map keeps the request order. Its capacity comes from mapCapacity but
            // is never below 16.
            LinkedHashMap grantedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            // Duplicate names collapse into one key, so the map can have fewer entries than the
            // request.
            for (String permission : permissions) {
                grantedMap.put(permission, Boolean.TRUE);
            }
            return new SynchronousResult<>(grantedMap);
        }
        // Returns null when any requested permission is not yet held.
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // A result code other than RESULT_OK, or a missing intent, yields an empty map.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return MapsKt.emptyMap();
        }
        // Names and grant codes come back as two parallel arrays under separate keys.
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either extra is absent, nothing is paired and an empty map is returned.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        // Each code becomes a Boolean, so PERMISSION_DENIED, which is -1, maps to false.
        ArrayList grantedList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // PERMISSION_GRANTED counts as granted; any other value counts as denied.
            grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
        }
        ArrayList permissionList = new ArrayList();
        for (String permission : stringArrayExtra) {
            if (permission != null) {
                permissionList.add(permission);
            }
        }
        Iterator permissionIterator = permissionList.iterator();
        Iterator grantedIterator = grantedList.iterator();
        // The capacity is the smaller of the two sizes, which is the most pairs the loop can make.
        // Both lists are ArrayLists, so collectionSizeOrDefault returns their size and the default
        // of 10 is not used.
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));
        // Pairing stops at the shorter list, so extra names or extra results are ignored.
        while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
            Object permission = permissionIterator.next();
            Object granted = grantedIterator.next();
            pairs.add(new kotlin.Pair(permission, granted));
        }
        // toMap keeps the last value for a repeated name, so a name requested twice reports its
        // later result.
        return MapsKt.toMap(pairs);
    }
}
