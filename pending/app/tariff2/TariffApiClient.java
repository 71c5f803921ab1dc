package app.tariff2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.f0_2;

import dev.failsafe.RetryPolicy;
import dev.failsafe.event.ExecutionAttemptedEvent;
import dev.failsafe.retrofit.FailsafeCall;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall;
import eu.zensarel.sdkticketing.tariff.domain.entities.BasketElement;
import eu.zensarel.sdkticketing.tariff.domain.entities.ClearBasketREQ;
import eu.zensarel.sdkticketing.tariff.domain.entities.ClearBasketRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.LoadTariffREQ;
import eu.zensarel.sdkticketing.tariff.domain.entities.LoadTariffRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.SetBasketREQ;
import eu.zensarel.sdkticketing.tariff.domain.entities.SetBasketRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListREQ;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListRESP;
import eu.zensarel.sdkticketing.tariff.domain.entities.UpdateStatusOrderREQ;
import eu.zensarel.sdkticketing.tariff.domain.entities.UpdateStatusOrderRESP;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import java.lang.ref.WeakReference;

import gateway.TariffGateway;

import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import retrofit2.Call;

import ticket.dump.TicketDumps;

import header.LoginHeaderData;
import header.TariffListOptions;

/**
 * Each method builds a request from the client id, language and credentials. It wraps the gateway
 * call in a FailsafeCall, and a fresh retry policy is built for every call.
 */
public final class TariffApiClient {
    public final TariffGateway gateway;

    /**
     * The context is held weakly, so get() may return null once it is gone, and that null then
     * goes into the request header and list options. The Context parameters passed to individual
     * methods are used only for fetching the dump.
     */
    public final WeakReference<Context> contextRef;

    /**
     * Erzeugt den Client.
     *
     * @param tariffGatewayInterface API Client.
     * @param contextWeakReference Kontext.
     */
    public TariffApiClient(@NonNull TariffGateway tariffGatewayInterface,
                           @NonNull WeakReference<Context> contextWeakReference) {
        this.gateway = tariffGatewayInterface;
        contextRef = contextWeakReference;
    }

    /**
     * Lädt die Tarifliste für den gegebenen Mandant / Sprache / Anmeldedaten
     * und liefert einen FailsafeCall, der fehlgeschlagene Aufrufe wiederholt.
     * Fehlgeschlagene Versuche werden protokolliert (siehe {@link #logFailedAttempt(ExecutionAttemptedEvent)},
     * {@link #logRetry(ExecutionAttemptedEvent)}).
     *
     * @param clientId Mandanten-ID.
     * @param language Sprache.
     * @param tariffID Tarif-ID.
     * @param credentials Anmeldedaten.
     * @param ticketCode Ticket Code.
     * @param context Context für den Dump.
     * @return FailsafeCall mit TariffListRESP als Antwort.
     */
    @NonNull
    public FailsafeCall<TariffListRESP> loadTariffList(int clientId, @NonNull String language, @NonNull CallerCredentials credentials, @Nullable String tariffID, @Nullable String ticketCode, @NonNull Context context) {
        // Failed attempts are logged as warnings with the last exception. Retries are logged as
        // info with the attempt count.
        RetryPolicy policy = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(listener -> logFailedAttempt((ExecutionAttemptedEvent<?>) listener)).onRetry(listener -> logRetry((ExecutionAttemptedEvent<?>) listener)).build();
        // The language goes into both the header and the login data. The literal 16 is the same in
        // every request. This request and loadTariff attach a RELOAD dump.
        TariffListREQ tariffListREQ = new TariffListREQ(new HeaderForApiCall(Integer.valueOf(clientId), language, contextRef.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(clientId), 16, null), new TariffListOptions(contextRef.get(), clientId, tariffID, ticketCode)), TicketDumps.fetcher.fetchDump(DUMP_TYPE.RELOAD, String.valueOf(clientId), context));
        Call<TariffListRESP> tariffListRESPCall = this.gateway.loadTariffList(tariffListREQ);
        // compose only wraps the call. Nothing is sent until the caller executes the returned
        // FailsafeCall.
        FailsafeCall<TariffListRESP> tariffListRESPFailsafeCall = FailsafeCall.with(policy).compose(tariffListRESPCall);
        return tariffListRESPFailsafeCall;
    }

    /**
     * Lädt den ausgewählten Tarif für Mandant + Sprache.
     *
     * @param clientId Mandanten-ID.
     * @param language Sprache.
     * @param tariffID Tarif-ID.
     * @param credentials Anmeldedaten.
     * @param context Context.
     * @return FailsafeCall mit LoadTariffRESP als Antwort.
     */
    @NonNull
    public FailsafeCall<LoadTariffRESP> loadTariff(int clientId, @NonNull String language, @NonNull String tariffID, @NonNull CallerCredentials credentials, @NonNull Context context) {

        // Wiederholungsstrategie
        RetryPolicy policy = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(listener -> logFailedAttempt((ExecutionAttemptedEvent<?>) listener)).onRetry(listener -> logRetry((ExecutionAttemptedEvent<?>) listener)).build();

        // retrofit-Call
        LoadTariffREQ loadTariffREQ = new LoadTariffREQ(new HeaderForApiCall(Integer.valueOf(clientId), language, contextRef.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(clientId), 16, null), null, 16, null), tariffID, TicketDumps.fetcher.fetchDump(DUMP_TYPE.RELOAD, String.valueOf(clientId), context));
        Call<LoadTariffRESP> loadTariffRESPCall = this.gateway.loadTariff(loadTariffREQ);

        // fehlertoleranter Dataflow
        FailsafeCall<LoadTariffRESP> loadTariffRESPFailsafeCall = FailsafeCall.with(policy).compose(loadTariffRESPCall);
        return loadTariffRESPFailsafeCall;
    }

    /**
     * Setzt den Warenkorb.
     *
     * @param clientId Mandanten-ID.
     * @param language Sprache.
     * @param userData Warenkorb-Elemente.
     * @param context Context.
     * @param credentials Anmeldedaten.
     * @return FailsafeCall mit SetBasketRESP Antwort.
     */
    @NonNull
    public FailsafeCall<SetBasketRESP> setBasket(int clientId, @NonNull String language, @NonNull BasketElement[] userData, @NonNull Context context, @NonNull CallerCredentials credentials) {

        // Wiederholungsstrategie
        RetryPolicy policy = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(listener -> logFailedAttempt((ExecutionAttemptedEvent<?>) listener)).onRetry(listener -> logRetry((ExecutionAttemptedEvent<?>) listener)).build();

        // retrofit-Call
        SetBasketREQ setBasketREQ = new SetBasketREQ(new HeaderForApiCall(Integer.valueOf(clientId), language, contextRef.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(clientId), 16, null), null, 16, null), userData, TicketDumps.fetcher.fetchDump(DUMP_TYPE.UPDATE_CARD, String.valueOf(clientId), context));
        // This is the only request that attaches an UPDATE_CARD dump.
        Call<SetBasketRESP> setBasketRESPCall = this.gateway.setBasket(setBasketREQ);

        // fehlertoleranter Dataflow
        FailsafeCall<SetBasketRESP> setBasketRESPFailsafeCall = FailsafeCall.with(policy).compose(setBasketRESPCall);
        return setBasketRESPFailsafeCall;
    }

    /**
     * Basket löschen.
     *
     * @param clientId Mandanten-ID.
     * @param language Sprache.
     * @param credentials Anmeldedaten.
     * @return FailsafeCall mit ClearBasketRESP als Antwort.
     */
    @NonNull
    public FailsafeCall<ClearBasketRESP> clearBasket(int clientId, @NonNull String language, @NonNull CallerCredentials credentials) {

        // Wiederholungsstrategie
        RetryPolicy policy = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(listener -> logFailedAttempt((ExecutionAttemptedEvent<?>) listener)).onRetry(listener -> logRetry((ExecutionAttemptedEvent<?>) listener)).build();

        // retrofit-Call
        ClearBasketREQ clearBasketREQ = new ClearBasketREQ(new HeaderForApiCall(Integer.valueOf(clientId), language, contextRef.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(clientId), 16, null), null, 16, null));
        // No dump is attached here, so this method takes no Context parameter.
        Call<ClearBasketRESP> clearBasketRESPCall = this.gateway.clearBasket(clearBasketREQ);

        // fehlertoleranter Dataflow
        FailsafeCall<ClearBasketRESP> clearBasketRESPFailsafeCall = FailsafeCall.with(policy).compose(clearBasketRESPCall);
        return clearBasketRESPFailsafeCall;
    }

    /**
     * Bestellstatus aktualisieren.
     *
     * @param clientId Mandanten-ID.
     * @param language Sprache.
     * @param orderId Bestell-ID.
     * @param authNumber Auth-Nummer.
     * @param orderNumber Bestell-Nummer.
     * @param inTaxIdCurrency Steuern & Währung.
     * @param tariffCurrency Währung.
     * @param personInfoElem Info-Elemente.
     * @param quantity Menge.
     * @param paymentToken Zahlungs-Token.
     * @param credentials Anmeldedaten.
     * @return FailsafeCall mit UpdateStatusOrderRESP als Antwort.
     */
    @NonNull
    public FailsafeCall<UpdateStatusOrderRESP> updateStatusOrder(int clientId, @NonNull String language, int orderId, int authNumber, @Nullable String orderNumber, @Nullable String inTaxIdCurrency, @Nullable String tariffCurrency, @Nullable InfoElement[] personInfoElem, @Nullable Integer quantity, @Nullable String paymentToken, @NonNull CallerCredentials credentials) {

        // Wiederholungsstrategie
        RetryPolicy policy = f0_2.g(1L, RetryPolicy.builder(), 3).onFailedAttempt(listener -> logFailedAttempt((ExecutionAttemptedEvent<?>) listener)).onRetry(listener -> logRetry((ExecutionAttemptedEvent<?>) listener)).build();

        // retrofit-Call
        UpdateStatusOrderREQ updateStatusOrderREQ = new UpdateStatusOrderREQ(new HeaderForApiCall(Integer.valueOf(clientId), language, contextRef.get(), new LoginHeaderData(credentials.getLogin(), credentials.getPassword(), credentials.getPassphrase(), language, null, Integer.valueOf(clientId), 16, null), null, 16, null), inTaxIdCurrency, tariffCurrency, Integer.valueOf(authNumber), personInfoElem, quantity, paymentToken, Integer.valueOf(orderId), orderNumber);
        // No dump is attached here either. orderId and authNumber are boxed, and null optional
        // values are passed on as they are.
        Call<UpdateStatusOrderRESP> updateStatusOrderRESPCall = this.gateway.updateStatusOrder(updateStatusOrderREQ);

        // fehlertoleranter Dataflow
        FailsafeCall<UpdateStatusOrderRESP> loadTariffListRESPFailsafeCall = FailsafeCall.with(policy).compose(updateStatusOrderRESPCall);
        return loadTariffListRESPFailsafeCall;
    }

    /** Protokolliert einen fehlgeschlagenen Versuch. */
    private static void logFailedAttempt(ExecutionAttemptedEvent<?> event) {
        // All attempts of every request are logged under the same fixed tag.
        Log.w("TariffApiClient", "Versuch " + event.getAttemptCount() + " fehlgeschlagen", event.getLastException());
    }

    /** Protokolliert eine Wiederholung. */
    private static void logRetry(ExecutionAttemptedEvent<?> event) {
        Log.i("TariffApiClient", "Wiederholung nach Versuch " + event.getAttemptCount());
    }
}
