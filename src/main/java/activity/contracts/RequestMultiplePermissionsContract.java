/*
 * Requests several runtime permissions through the activity-result API and reports, for each
 * permission name, whether it was granted. createIntent puts the names on an intent with a fixed
 * action. getSynchronousResult is checked before launching and can answer from the current grant
 * state. parseResult turns the returned intent into a name-to-boolean map, reading the names under
 * the same extra key that createIntent wrote.
 */
package activity.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    private static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";

    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";

    /**
     * Read back as an int array that lines up index by index with the permission names.
     */
    private static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    @Override
    public final Intent createIntent(Context context, String[] input) {
        String[] strArr = input;
        Intrinsics.checkNotNullParameter(strArr, "input");
        Companion.getClass();
        Intent intentPutExtra = new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, strArr);
        Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intentPutExtra;
    }

    /**
     * Answers without launching when every requested permission is already granted;
     * returns null when at least one still has to be asked for.
     */
    @Override
    public final ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        String[] strArr = input;
        Intrinsics.checkNotNullParameter(strArr, "input");
        // Empty input needs no request, so an empty map is returned without launching.
        if (strArr.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(Collections.<String, Boolean>emptyMap());
        }
        for (String permission : strArr) {
            // 0 is PackageManager.PERMISSION_GRANTED; a single ungranted name returns null, which
            // tells the caller the request has to be launched.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return null;
            }
        }
        int mapCapacity = MapsKt.mapCapacity(strArr.length);
        // Sizes the map for the input count but never below 16, so a few names, for example three,
        // get capacity 16.
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        // Insertion order follows the input, and a name listed twice becomes one key.
        Map<String, Boolean> map = new LinkedHashMap<>(capacity);
        for (String permission : strArr) {
            Boolean granted = Boolean.TRUE;
            Pair<String, Boolean> pair = new Pair<>(permission, granted);
            map.put(pair.getFirst(), pair.getSecond());
        }
        return new ActivityResultContract.SynchronousResult<>(map);
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancel or a missing intent falls through to an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
            int[] intArrayExtra = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
            // If either extra is missing, the empty map below is returned.
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList<Boolean> arrayList = new ArrayList<>(intArrayExtra.length);
                for (int i : intArrayExtra) {
                    arrayList.add(Boolean.valueOf(i == 0));
                }
                // zip pairs names with results by position and stops at the shorter list; for
                // names [A, B] and codes [0, -1] the map is {A=true, B=false}.
                return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(stringArrayExtra), arrayList));
            }
        }
        return Collections.emptyMap();
    }
}
