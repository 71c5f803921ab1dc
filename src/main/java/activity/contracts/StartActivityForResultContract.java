/*
 * Launches a caller-built intent for a result and wraps the returned result code and intent,
 * unchanged, in an ActivityResult.
 */
package activity.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, ActivityResult> {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    @Override
    public final Intent createIntent(Context context, Intent input) {
        Intent intent = input;
        Intrinsics.checkNotNullParameter(intent, "input");
        // The same intent object is returned, so later changes by the caller show in what is
        // launched.
        return intent;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // Cancel codes and a null intent are kept as given for the caller to interpret.
        return new ActivityResult(resultCode, intent);
    }
}
