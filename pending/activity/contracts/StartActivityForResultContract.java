package activity.contracts;

import android.content.Context;
import android.content.Intent;

import internal.ConstructorMarker;
import internal.KotlinIntrinsics;

import result.IntentResult;

/**
 * Passes the caller's Intent through unchanged and wraps the result code with the returned Intent.
 */
public final class StartActivityForResultContract extends ResultContract {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
        }
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        KotlinIntrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // intent may be null, for example on cancel; it is wrapped as it is.
        return new IntentResult(resultCode, intent);
    }
}
