/*
 * Holds the state of one payment and exposes two LiveData channels through which results reach the
 * screen. loadCouponValue first announces LOADING on uiState. It then runs the status coroutine on
 * the default dispatcher inside the view model scope, which is cancelled when the view model is
 * cleared. Every value sent on either channel is wrapped in OneShotValue.
 */
package app.payment.ogone;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.oneshot.OneShotValue;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentViewModel extends ViewModel {
    /**
     * String fields start as "", so readers such as the post-payment extras see an empty string
     * rather than null unless a caller assigns null.
     */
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
    public final void onCleared() {
        try {
            resetFields();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Only the transaction identifier, authorization number and coupon code are reset; payment
     * method, article, coupon value and both tariffs keep their values.
     */
    public final void resetFields() {
        try {
            transactionId = "";
            authorizationNumber = "";
            couponCode = "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final MutableLiveData<OneShotValue<UpdateStatusOrderEntityForWebView>> navigationEvents = new MutableLiveData<>();
    public final MutableLiveData<OneShotValue<LoadingState>> uiState = new MutableLiveData<>();

    public final void loadCouponValue(final int currencyCode, final int settlementCurrencyCode, final int paymentAmount,
                         InfoElement[] infoElements, String transactionId,
                         final String authorizationNumber, final String couponValue) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(authorizationNumber, "authorizationNumber");
        Intrinsics.checkNotNullParameter(couponValue, "couponValue");

        // postValue may be called from any thread and delivers on the main thread. LOADING is
        // posted before the launch, so progress shows before any result arrives.
        uiState.postValue(new OneShotValue(LoadingState.LOADING));
        // The transactionId, authorizationNumber and couponValue arguments go only to the
        // coroutine; the fields with the same names are not updated here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT,  new OgonePaymentStatusCoroutine(this, couponValue, currencyCode, settlementCurrencyCode, paymentAmount, infoElements, transactionId, authorizationNumber, null)).start();
    }
}
