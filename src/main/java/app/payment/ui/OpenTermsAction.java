/*
 * Serves as the click handler of the terms text: Compose passes the tapped character offset, and
 * the terms screen opens only when a string annotation tagged terms covers that offset.
 */
package app.payment.ui;

import android.content.Context;

import androidx.compose.ui.text.AnnotatedString;

import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The payment cards' terms link (PaymentCardLambda): a tap on the text carrying the "terms"
 * annotation opens the terms screen read-only. Both kinds (tariff card 0, payable-item card 1) run
 * the same body.
 */
public final class OpenTermsAction implements Function1 {
    public final AnnotatedString text;
    public final Context context;
    public final int kind;

    public OpenTermsAction(AnnotatedString text, Context context, int kind) {
        this.text = text;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object offsetArg) {
        // The argument must be an Integer; anything else fails this cast.
        int offset = (Integer) offsetArg;
        // Querying the range offset to offset returns the annotations spanning that single
        // position, so a tap elsewhere in the text does nothing.
        if (!this.text.getStringAnnotations("terms", offset, offset).isEmpty()) {
            try {
                CGVActivity.Companion.openReadOnly(this.context);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
        return Unit.INSTANCE;
    }
}
