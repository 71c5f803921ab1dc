/*
 * Starts a local SdkBackendServer for each test and points the SDK at it through the
 * sdk.server.url system property. It then exercises gateways and helpers built on RetrofitManager
 * against that server. Setup initializes RetrofitManager and TicketingCore, drops any cached
 * OkHttp client so the next one targets the new address, and seeds one service, one tariff and one
 * coupon. Each test checks both what the server recorded and what the SDK mapped back.
 */
package eu.zensarel.nfcniceticket.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.dump.Dump;
import app.dump.Validation;
import app.purchase.history.PurchaseHistory;
import app.repo.TicketingCore;
import app.serviceinfo.ServiceContextFetcher;
import app.ticketing.CardUpdater;
import com.google.gson.JsonObject;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.SdkSettings;
import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponRESP;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.shared.worker.SyncLocalValidationDataWithServerWorker;
import eu.zensarel.sdkticketing.tariff.domain.entities.BasketElement;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceContextInformationReturnedData;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListRESP;
import eu.zensarel.sdkticketing.tariff.domain.gatewayinterface.TariffGatewayInterface;
import eu.zensarel.sdkticketing.tariff.infra.httpgateway.HttpTariffGateway;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import network.ApiTimeout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;

/** Job 3 (and job 1's service information): the SDK's HTTP gateways, built as the program builds them, send their requests to the back end and map its answers. */
@RunWith(RobolectricTestRunner.class)
public class SdkGatewaysTest {
    /**
     * JUnit makes one instance per test method, so each test gets a new server whose seeded maps
     * start empty.
     */
    private final SdkBackendServer server = new SdkBackendServer();
    /**
     * Only login, password, passphrase and "1.0" are set. The server files baskets under the
     * login, as the check on "rider" below reads them.
     */
    private final CallerCredentials credentials = new CallerCredentials(null, null, null, "rider", "pw", "pp", "1.0");
    private Context context;
    private RetrofitManager manager;

    @Before
    public void start() throws Exception {
        // server.start returns the address to call. It is set before RetrofitManager is
        // initialized and before any client is built.
        System.setProperty("sdk.server.url", server.start());
        context = ApplicationProvider.getApplicationContext();
        // Initializes the RetrofitManager singleton with the application context, so that
        // getInstance on the next line returns it.
        RetrofitManager.Companion.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
        manager = RetrofitManager.Companion.getInstance();
        // A manager left by an earlier test of this JVM keeps its client on that test's address.
        manager.setOkHttpClient(null);
        // TicketingCore is initialized here because the card update, service information and
        // validation tests read and write through its singleton.
        TicketingCore.Companion.init(context);
        JsonObject service = new JsonObject();
        service.addProperty("service-id", "7");
        // The seed data links up: service "7" is the one every gateway call names, and tariff "T1"
        // is what both the tariff list and coupon "WELCOME" return.
        server.services.put("7", service);
        JsonObject tariff = new JsonObject();
        tariff.addProperty("tariff-id", "T1");
        tariff.addProperty("name", "Day pass");
        server.tariffs.add(tariff);
        server.coupons.put("WELCOME", Collections.singletonList("T1"));
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the property keeps later tests from reading this test's stopped server address.
        System.clearProperty("sdk.server.url");
    }

    @Test
    public void tariffGatewayFillsAndClearsTheBasketAndListsTheTariffs() throws Exception {
        // Built as TariffFacade builds it.
        HttpTariffGateway tariffs = new HttpTariffGateway(manager.createRetrofit(manager.createOkHttpClient(ApiTimeout.MEDIUM), manager.getGson())
                .create(TariffGatewayInterface.class), manager.getContextWeakReference());

        // Sends one article "A1" with quantity 2 for service 7. execute runs the call
        // synchronously, and the server stores the basket under the caller's login.
        tariffs.setBasket(7, "fr", new BasketElement[] {new BasketElement("A1", 2, "")}, context, credentials).execute();
        assertEquals("A1", server.baskets.get("rider").get(0).getAsJsonObject().get("article-code").getAsString());
        // clearBasket for the same login leaves the server's baskets map empty, since no other
        // login stored one.
        tariffs.clearBasket(7, "fr", credentials).execute();
        assertTrue(server.baskets.isEmpty());

        // The body is mapped into TariffListRESP. The checks expect execution code 0 and the
        // seeded tariff first in the list.
        TariffListRESP list = tariffs.getTariffList(7, "fr", credentials, "C-1", "0001", context).execute().body();
        assertEquals(0, (int) list.getReturnedData().getExecutionCode());
        assertEquals("T1", list.getTariffList()[0].getTariffId());
    }

    @Test
    public void clientIsRebuiltWithTheTimeoutThatEachCallAsksFor() throws Exception {
        // A MEDIUM client is built first, so the HIGHEST call must build a new client rather than
        // return the cached one. The test expects HIGHEST to give a call timeout of 120 000 ms.
        manager.createOkHttpClient(ApiTimeout.MEDIUM);
        assertEquals(120_000, manager.createOkHttpClient(ApiTimeout.HIGHEST).callTimeoutMillis());
    }

    @Test
    public void couponGatewayListsTheTariffsOfAKnownCouponAndRefusesAnUnknownOne() throws Exception {
        // A coupon the server knows returns its tariffs: "WELCOME" maps to "T1", as seeded.
        GetTariffListWithCouponRESP known = RetrofitManager.createEventService(manager)
                .getTariffListWithCoupon("WELCOME", "7", "fr", credentials, new Dump()).execute().body();
        assertEquals("T1", known.getTariffs()[0].getTariffId());

        GetTariffListWithCouponRESP unknown = RetrofitManager.createEventService(manager)
                .getTariffListWithCoupon("NOPE", "7", "fr", credentials, new Dump()).execute().body();
        // An unknown coupon still yields a parsed body, since getReturnedDataForApiCall is read
        // from it, and its execution code is 3.
        assertEquals(3, (int) unknown.getReturnedDataForApiCall().getExecutionCode());
    }

    @Test
    public void userGatewaySendsTheRemoteUserAction() throws Exception {
        // The body is typed as Object here, so it is cast to ResponseForApiCall to read the
        // execution code.
        Object answer = RetrofitManager.createCardService(manager)
                .updateCard(7, "fr", "CONNECT", new eu.zensarel.sdkticketing.types.global.InfoElement[0], credentials, null, context)
                .execute().body();
        assertEquals(0, (int) ((api.call.ResponseForApiCall) answer).getReturnedData().getExecutionCode());
        Object unknownService = RetrofitManager.createCardService(manager)
                .updateCard(9, "fr", "CONNECT", new eu.zensarel.sdkticketing.types.global.InfoElement[0], credentials, null, context)
                .execute().body();
        // Service 9 was never seeded, so the server answers with execution code 2 instead of 0.
        assertEquals(2, (int) ((api.call.ResponseForApiCall) unknownService).getReturnedData().getExecutionCode());
    }

    @Test
    public void cardUpdateSendsTheTransactionStatusesThenAcknowledgesTheStep() {
        // A transaction in state 2 is saved locally before the update. Of the two ids passed
        // below, only this one is known.
        PurchaseHistory paid = new PurchaseHistory();
        paid.setTransactionId("T1");
        paid.setState(2);
        TicketingCore.Companion.getInstance().saveTransaction(paid);

        CardUpdater.updateCards(context, "7", "fr", credentials, new String[] {"T1", "T-unknown"});

        // One status request with one entry: "T1" is reported, the unknown id adds nothing, and
        // its state goes out as 0 rather than the stored 2.
        assertEquals(1, server.transactionStatuses.size());
        JsonObject status = server.transactionStatuses.get(0).getAsJsonArray("transaction-list").get(0).getAsJsonObject();
        assertEquals(1, server.transactionStatuses.get(0).getAsJsonArray("transaction-list").size());
        assertEquals("T1", status.get("transaction-id").getAsString());
        assertEquals(0, status.get("transaction-state").getAsInt());
        // After the statuses, the server's first execution result names the CARD_UPDATE step with
        // code 0.
        JsonObject acknowledged = server.executionResults.get(0);
        assertEquals("CARD_UPDATE", acknowledged.get("step").getAsString());
        assertEquals(0, acknowledged.get("execution-code").getAsInt());
    }

    @Test
    public void serviceInformationIsFetchedAndKeptForTheService() {
        JsonObject information = new JsonObject();
        // The service id goes in as a number while the map key is the string "7". The stored
        // information is then read from TicketingCore by the int 7.
        information.addProperty("service-id", 7);
        information.addProperty("faq-url", "https://faq.example.org");
        server.serviceInfo.put("7", information);

        // On success, the fetch stores the information, so getServiceContext can read it
        // afterwards.
        ServiceContextInformationReturnedData fetched = ServiceContextFetcher.fetchServiceContextInfo(context, credentials, "7", "fr");

        assertEquals(0, fetched.getExecutionCode());
        assertEquals("https://faq.example.org", TicketingCore.Companion.getInstance().getServiceContext(7).faqUrl);
        // Service 9 has no seeded information, so its fetch returns a non-zero code. The exact
        // value is not checked.
        assertTrue(ServiceContextFetcher.fetchServiceContextInfo(context, credentials, "9", "fr").getExecutionCode() != 0);
    }

    @Test
    public void validationWorkerPushesTheStoredValidationsAndArchivesThemOnceTheServerIsReached() {
        SdkSettings.SettingsHelper.initialize(context);
        app.database.ValidationDao validations = (app.database.ValidationDao) TicketingCore.Companion.getInstance().getKeyStore().dao;
        // Counts the validations the shared store already holds, so the asserts below hold
        // whatever earlier tests left behind.
        int waiting = validations.loadValidations(false).length;
        // Adds one waiting validation for service 7, which the count after the failed run
        // confirms.
        TicketingCore.Companion.getInstance().updateHceActivation(new Validation(UUID.randomUUID().toString(), 7));
        // Hand-built parameters: a fresh id, no input, no tags, attempt count and generation 0,
        // and Runnable::run as the background executor, so anything given to it runs at once on
        // the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE, null, null, null, null);

        // Back end out of reach: the run fails and the validation waits for the next one.
        String address = System.getProperty("sdk.server.url");
        // Clearing the cached client after changing the property makes the worker's calls use the
        // unreachable address. Otherwise the client built for the live server would be reused.
        System.setProperty("sdk.server.url", "http://127.0.0.1:9/");
        manager.setOkHttpClient(null);
        // doWork runs synchronously. A failure result leaves the validation waiting, which the
        // next line checks by its count.
        assertEquals(ListenableWorker.Result.failure(), new SyncLocalValidationDataWithServerWorker(context, parameters).doWork());
        assertEquals(waiting + 1, validations.loadValidations(false).length);

        // Restoring the saved address and clearing the client again lets the second run reach the
        // live server.
        System.setProperty("sdk.server.url", address);
        manager.setOkHttpClient(null);
        assertEquals(ListenableWorker.Result.success(), new SyncLocalValidationDataWithServerWorker(context, parameters).doWork());
        // The server receives every waiting validation, older ones included. Afterwards
        // loadValidations(false) returns none of them.
        assertEquals(waiting + 1, server.validations.size());
        assertEquals(0, validations.loadValidations(false).length);
    }
}
