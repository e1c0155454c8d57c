package c;

import android.content.Intent;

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
public final class b_2 extends a_2<String[], Map<String, Boolean>> {
    @Override
    public final Intent a(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final a_2.a_3 b(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        boolean allGranted;
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty request is answered at once with an empty map.
        if (permissions.length == 0) {
            return new a_2.a_3<>(MapsKt.emptyMap());
        }
        int length = permissions.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                allGranted = true;
                break;
            }
            // Stops at the first permission whose check does not return 0. Only when every check
            // returns 0 is the prefilled map built.
            if (!(ContextCompat.checkSelfPermission(context, permissions[index]) == 0)) {
                allGranted = false;
                break;
            }
            index++;
        }
        if (allGranted) {
            int capacity = MapsKt.mapCapacity(permissions.length);
            // An insertion-ordered map keeps the request order. Its capacity comes from mapCapacity but
            // is never below 16.
            LinkedHashMap grantedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                grantedMap.put(permission, Boolean.TRUE);
            }
            return new a_2.a_3<>(grantedMap);
        }
        // Returns null when any requested permission is not yet held.
        return null;
    }

    @Override
    public final Object c(Intent intent, int resultCode) {
        // A result code other than -1, or a missing intent, yields an empty map.
        if (resultCode != -1 || intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either extra is absent, nothing is paired and an empty map is returned.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        ArrayList grantedList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // A grant result of 0 counts as granted; any other value counts as denied.
            grantedList.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissionList = new ArrayList();
        for (String permission : stringArrayExtra) {
            if (permission != null) {
                permissionList.add(permission);
            }
        }
        Iterator permissionIterator = permissionList.iterator();
        Iterator grantedIterator = grantedList.iterator();
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));
        // Pairing stops at the shorter list, so extra names or extra results are ignored.
        while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
            Object permission = permissionIterator.next();
            Object granted = grantedIterator.next();
            pairs.add(new kotlin.Pair(permission, granted));
        }
        return MapsKt.toMap(pairs);
    }
}
