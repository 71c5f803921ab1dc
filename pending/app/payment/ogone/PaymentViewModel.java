package app.payment.ogone;

import Gf.L_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;

import app.oneshot.OneShotValue;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount;

import he.m_2;

/**
 * Holds the state of one payment flow across configuration changes; LiveData fields carry one-shot
 * events to the activity.
 */
public final class PaymentViewModel extends i0_2 {
    public String paymentMethodId = "";
    public String articleCode = "";
    public String couponValue = "";

    public TariffWithDiscount tariffWithDiscount;
    public Tariff tariff;

    public String transactionId = "";
    public String authorizationNumber = "";
    public String couponCode = "";

    // Clears the transaction data.
    @Override
    public final void c() {
        try {
            resetFields();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void resetFields() {
        try {
            transactionId = "";
            authorizationNumber = "";
            couponCode = "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final M_2 navigationEvents = new M_2();
    public final M_2 uiState = new M_2();

    public final void loadCouponValue(final int currencyCode, final int settlementCurrencyCode, final int paymentAmount,
                         InfoElement[] infoElements, String transactionId,
                         final String authorizationNumber, final String couponValue) {
        m_2.f(transactionId, "transactionId");
        m_2.f(authorizationNumber, "authorizationNumber");
        m_2.f(couponValue, "couponValue");

        // LOADING is posted before the coroutine starts, so the screen hides the web view before
        // any result arrives.
        uiState.l(new OneShotValue(LoadingState.LOADING));
        // The coroutine runs in the ViewModel's scope and is cancelled when the ViewModel is
        // cleared.
        g6.a_2.P(j0_2.a(this), L_2.a, null,  new OgonePaymentStatusCoroutine(this, couponValue, currencyCode, settlementCurrencyCode, paymentAmount, infoElements, transactionId, authorizationNumber, null), 2).start();
    }
}
