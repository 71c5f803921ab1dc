/*
 * Handles a tap on annotated text. When any annotation tagged URL covers the tapped offset, it
 * hides the keyboard and opens RGPDComponentActivity. Both cases do the same work.
 */
package account.flow;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.text.AnnotatedString;

import app.ui.UiUtils;

import eu.zensarel.nfcniceticket.ui.rgpd.RGPDComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class OpenRgpdLambda implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;
    /**
     * The text whose URL annotations decide whether a tap opens the screen.
     */
    public final AnnotatedString component;
    public final Activity activity;

    public OpenRgpdLambda(AnnotatedString text, Activity activity, int n) {
        this.caseIndex = n;
        this.component = text;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0: {
                Activity activity = this.activity;
                int offset = (Integer) object;
                // Querying the range from offset to offset finds annotations that cover that
                // point; only whether one exists matters, not what it holds.
                if (kotlin.collections.CollectionsKt.firstOrNull(this.component.getStringAnnotations("URL", offset, offset)) != null) {
                    try {
                        // The keyboard is hidden first; an exception here or from startActivity
                        // goes to toTreat, so the tap handler still returns Unit.
                        UiUtils.hideActivityKeyboard(activity);
                        // With no activity, nothing is started.
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, RGPDComponentActivity.class));
                        }
                    } catch (Exception exception) {
                        ExceptionExtensionKt.toTreat(exception);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Activity activity = this.activity;
                int offset = (Integer) object;
                if (kotlin.collections.CollectionsKt.firstOrNull(this.component.getStringAnnotations("URL", offset, offset)) != null) {
                    try {
                        UiUtils.hideActivityKeyboard(activity);
                        if (activity != null) {
                            activity.startActivity(new Intent(activity, RGPDComponentActivity.class));
                        }
                    } catch (Exception exception) {
                        ExceptionExtensionKt.toTreat(exception);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
