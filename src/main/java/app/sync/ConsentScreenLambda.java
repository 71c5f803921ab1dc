/*
 * Restart callbacks that rerun a composable with saved arguments: kind 0 reruns ConsentScreen and
 * kind 1 reruns PaymentUtils.ProceedHceScreen. Each constructor fixes kind and stores its
 * arguments in shared, loosely typed fields. invoke must therefore cast each field back using the
 * mapping of the constructor that set it.
 */
package app.sync;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.payment4.PaymentStatus;
import app.payment4.PaymentUtils;
import app.payment4.TariffViewModel;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ConsentScreenLambda implements Function2 {
    public final int kind;
    public final PaddingValues padding;
    /**
     * subject, option, detail and extra hold different types per kind. detail holds the service
     * information for kind 0 but a Function0 for kind 1, and extra holds titleRes for kind 0 but
     * the TariffViewModel for kind 1.
     */
    public final Object subject;
    public final Object option;
    public final Object detail;
    public final Object extra;
    /**
     * These are the caller's change bits from when the group ended, reused unchanged on every
     * rerun.
     */
    public final int changed;

    /**
     * In this kind 1 constructor, detail receives the Function0 and extra the TariffViewModel, the
     * reverse of their order in the parameter list.
     */
    public ConsentScreenLambda(PaddingValues padding, PaymentStatus paymentStatus, Function1 actionInvoker, TariffViewModel tariffViewModel, Function0 nullaryFunction, int changed) {
        this.kind = 1;
        this.padding = padding;
        this.subject = paymentStatus;
        this.option = actionInvoker;
        this.extra = tariffViewModel;
        this.detail = nullaryFunction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                ConsentViewModel consentViewModel = (ConsentViewModel) this.subject;
                Integer step = (Integer) this.option;
                ServiceContextInformation serviceContextInformation = (ServiceContextInformation) this.detail;
                Integer titleRes = (Integer) this.extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // updateChangedFlags on changed | 1 sets the force bit, so the rerun composes the
                // body instead of skipping over unchanged parameters. The boxed Integer argument
                // is only unboxed and never used.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ConsentScreenKt.ConsentScreen(this.padding, consentViewModel, step, serviceContextInformation, titleRes, composer, flags);
                break;
            }
            default: {
                PaymentStatus paymentStatus = (PaymentStatus) this.subject;
                Function1 actionInvoker = (Function1) this.option;
                TariffViewModel tariffViewModel = (TariffViewModel) this.extra;
                Function0 nullaryFunction = (Function0) this.detail;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaymentUtils.ProceedHceScreen(this.padding, paymentStatus, actionInvoker, tariffViewModel, nullaryFunction, composer2, flags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * This kind 0 constructor is used by ConsentScreen's restart scope and takes ConsentScreen's
     * own argument order.
     */
    public ConsentScreenLambda(PaddingValues padding, ConsentViewModel consentViewModel, Integer step, ServiceContextInformation serviceContextInformation, Integer titleRes, int changed) {
        this.kind = 0;
        this.padding = padding;
        this.subject = consentViewModel;
        this.option = step;
        this.detail = serviceContextInformation;
        this.extra = titleRes;
        this.changed = changed;
    }
}
