package tariff.dao;

import B0.g_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.s_2;

import b2.N_2;
import b2.X_2;
import b2.v_2;

import callbacks.PaymentCallback;

import com.google.gson.Gson;

import errors.ApplicationErrorCode;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.log.TicketLogger;

import order.OrderInformation;
import app.ticketing.order.UpdateStatusOrderResult;

import paymentflow.PaymentListener;

import paymentsdk.PaymentSdk;

import app.payment4.PaymentStatus;
import app.payment5.ProceedBraleTroViewModel;

/**
 * Runs one of three actions chosen by {@code variant}: the tariff query (0), the fragment
 * lifecycle observer registration (1) or the handling of the order status update result (any other).
 */
public final class TariffQueryAction implements Function1 {
    /**
     * 0 runs the query, 1 registers an observer, any other value handles an order status result;
     * the meaning of first, second and third depends on it.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public TariffQueryAction(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            switch (variant) {
                case 0: {
                    String tariffId = (String) first;
                    String serviceId = (String) second;
                    TariffDatabase dao = (TariffDatabase) third;
                    S2.a_2 _connection = (S2.a_2) o;
                    TariffDatabase.Companion companion = TariffDatabase.companion;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Matches rows on both tariff and service id; only the first matching row is
                    // read.
                    S2.c_2 statement = _connection.y0("SELECT * FROM TariffInfo where tariffId == ? AND serviceId == ?");
                    try {
                        statement.F(1, tariffId);
                        statement.F(2, serviceId);
                        // Column indexes are looked up by name, so the SELECT * column order does
                        // not matter.
                        int _columnIndexOfTariffInfoId = g_2.w(statement, "tariffInfoId");
                        int _columnIndexOfServiceId = g_2.w(statement, "serviceId");
                        int _columnIndexOfTariffId = g_2.w(statement, "tariffId");
                        int _columnIndexOfAlert = g_2.w(statement, "alert");
                        int _columnIndexOfAvailable = g_2.w(statement, "available");
                        int _columnIndexOfCertificate = g_2.w(statement, "certificate");
                        int _columnIndexOfConnectionDuration = g_2.w(statement, "connectionDuration");
                        int _columnIndexOfDescription = g_2.w(statement, "description");
                        int _columnIndexOfDisplayPriority = g_2.w(statement, "displayPriority");
                        int _columnIndexOfDuration = g_2.w(statement, "duration");
                        int _columnIndexOfName = g_2.w(statement, "name");
                        int _columnIndexOfPriority = g_2.w(statement, "priority");
                        int _columnIndexOfRebuildable = g_2.w(statement, "rebuildable");
                        int _columnIndexOfTariffIsMultiOperator = g_2.w(statement, "tariffIsMultiOperator");
                        int _columnIndexOfTravelDuration = g_2.w(statement, "travelDuration");
                        int _columnIndexOfType = g_2.w(statement, "type");
                        int _columnIndexOfLabelType = g_2.w(statement, "labelType");
                        int _columnIndexOfDescriptionType = g_2.w(statement, "descriptionType");
                        int _columnIndexOfUsageDuration = g_2.w(statement, "usageDuration");
                        int _columnIndexOfTariffPaperId = g_2.w(statement, "tariffPaperId");
                        int _columnIndexOfForbiddenLines = g_2.w(statement, "forbiddenLines");
                        int _columnIndexOfMultiTraveler = g_2.w(statement, "multiTraveler");
                        int _columnIndexOfArticles = g_2.w(statement, "articles");
                        // Returns null when no row matches.
                        if (!statement.o0()) {
                            return null;
                        }
                        // Articles are stored as a JSON array
                        String articlesJson = statement.isNull(_columnIndexOfArticles) ? null : statement.X(_columnIndexOfArticles);
                        List articles;
                        if (articlesJson == null) {
                            articles = null;
                        } else {
                            // Parsing is expected to give a non-null array; a null result fails
                            // the check that follows.
                            Object parsed = new Gson().fromJson(articlesJson, Article[].class);
                            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                            articles = Sd.w_2.O((Object[]) parsed);
                        }
                        // Integer columns are narrowed to int, and any nonzero value reads as true
                        // for the boolean fields.
                        return new TariffInfo(statement.X(_columnIndexOfTariffInfoId), statement.X(_columnIndexOfServiceId), statement.X(_columnIndexOfTariffId), statement.isNull(_columnIndexOfAlert) ? null : statement.X(_columnIndexOfAlert), ((int) statement.getLong(_columnIndexOfAvailable)) != 0, ((int) statement.getLong(_columnIndexOfCertificate)) != 0, (int) statement.getLong(_columnIndexOfConnectionDuration), statement.X(_columnIndexOfDescription), (int) statement.getLong(_columnIndexOfDisplayPriority), (int) statement.getLong(_columnIndexOfDuration), statement.X(_columnIndexOfName), (int) statement.getLong(_columnIndexOfPriority), ((int) statement.getLong(_columnIndexOfRebuildable)) != 0, ((int) statement.getLong(_columnIndexOfTariffIsMultiOperator)) != 0, (int) statement.getLong(_columnIndexOfTravelDuration), (int) statement.getLong(_columnIndexOfType), statement.X(_columnIndexOfLabelType), statement.X(_columnIndexOfDescriptionType), (int) statement.getLong(_columnIndexOfUsageDuration), (int) statement.getLong(_columnIndexOfTariffPaperId), statement.X(_columnIndexOfForbiddenLines), ((int) statement.getLong(_columnIndexOfMultiTraveler)) != 0, articles);
                    } finally {
                        // The statement is closed on every path, including the early null return.
                        statement.close();
                    }
                }
                case 1: {
                    androidx.navigation.fragment.b_2 navigator = (androidx.navigation.fragment.b_2) first;
                    Fragment fragment = (Fragment) second;
                    m2.t_2 entry = (m2.t_2) third;
                    B_2 owner = (B_2) o;
                    ArrayList pending = navigator.g;
                    // Observers are only added for fragments without a pending entry
                    boolean matched = false;
                    // A null pending list makes the iterator call throw, and an empty list skips
                    // the loop, leaving matched false.
                    if (pending == null || !pending.isEmpty()) {
                        Iterator iterator = pending.iterator();
                        while (iterator.hasNext()) {
                            // A fragment counts as pending when an entry's b equals the fragment's
                            // J0.
                            if (Intrinsics.areEqual(((Rd.k_2) iterator.next()).b, fragment.J0)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    if (owner != null && !matched) {
                        X_2 viewOwner = fragment.x();
                        viewOwner.c();
                        C_2 registry = viewOwner.n0;
                        // The observer is added only once the view lifecycle has reached at least
                        // CREATED.
                        if (registry.d.compareTo(s_2.CREATED) >= 0) {
                            registry.a((A_2) navigator.i.invoke(entry));
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ProceedBraleTroViewModel viewModel = (ProceedBraleTroViewModel) first;
                    Jf.a0_2 statusFlow = viewModel.statusFlow;
                    v_2 activity = (h.e_2) second;
                    PaymentListener listener = (PaymentListener) third;
                    UpdateStatusOrderResult result = (UpdateStatusOrderResult) o;
                    String detail = "";
                    checkStatus: {
                        // Success codes skip straight to reading the order; codes 200 and 50001113
                        // are also treated as success.
                        if (result == null || result.getCode() != GlobalReturnEnum.SUCCESS.getCode()) {
                            if (result != null) {
                                int code = result.getCode();
                                ApplicationErrorCode notFound = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                if (code == 200) {
                                    break checkStatus;
                                }
                            }
                            if (result != null) {
                                int code = result.getCode();
                                ApplicationErrorCode notFound = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                if (code == 50001113) {
                                    break checkStatus;
                                }
                            }
                            int level = TicketLogger.level;
                            TicketLogger.log("ProceedBraleTroViewModel, update status order en erreur => "
                                    + (result != null ? result.getCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()));
                            PaymentStatus status = PaymentStatus.ERROR;
                            int errorCode = result != null ? result.getCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                            if (result != null && result.getCode() == 240) {
                                // Code 240 adds a localized detail to the message; other codes
                                // leave it empty.
                                detail = NfcNiceTicketApplication.Companion.getAppContext().getString(2132018567);
                            }
                            // Message format is "[E" code detail "]", for example "[E240...]" or
                            // "[E500]".
                            status.setMessage("[E" + errorCode + detail + "]");
                            // Error is published and the payment SDK is never started.
                            statusFlow.j(null, status);
                            return Unit.INSTANCE;
                        }
                    }
                    OrderInformation order = result.getOrder();
                    String reference;
                    // Reference and identifier fall back to empty strings when the order or the
                    // field is absent.
                    if (order == null || (reference = order.getReference()) == null) {
                        reference = "";
                    }
                    viewModel.reference = reference;
                    OrderInformation order1 = result.getOrder();
                    String identifier;
                    if (order1 == null || (identifier = order1.getIdentifier()) == null) {
                        identifier = "";
                    }
                    viewModel.identifier = identifier;
                    OrderInformation order2 = result.getOrder();
                    if (order2 != null) {
                        String token = order2.getPaymentToken();
                        if (token != null) {
                            // The detail variable is reused here for the token; it is still empty
                            // on this path, so a missing token leaves the payment token empty.
                            detail = token;
                        }
                    }
                    viewModel.paymentToken = detail;
                    OrderInformation order3 = result.getOrder();
                    if (order3 != null) {
                        int orderStatus = order3.getStatus();
                        // Status 2 means already accepted, so success is published without
                        // starting the SDK.
                        if (orderStatus == 2) {
                            TicketLogger.log("ProceedBraleTroViewModel, le paiement a \u00e9t\u00e9 accept\u00e9, pas besoin d'aller plus loin, on peut charger");
                            statusFlow.j(null, PaymentStatus.SUCCESS);
                            return Unit.INSTANCE;
                        }
                    }
                    OrderInformation order4 = result.getOrder();
                    if (order4 != null) {
                        int orderStatus = order4.getStatus();
                        // Status 3 means declined; the message carries the result code, not the
                        // order status.
                        if (orderStatus == 3) {
                            TicketLogger.log("ProceedBraleTroViewModel, le paiement a \u00e9t\u00e9 declin\u00e9, pas besoin d'aller plus loin, on arr\u00eate et on affiche une erreur");
                            PaymentStatus status = PaymentStatus.ERROR;
                            status.setMessage("[E" + result.getCode() + "]");
                            statusFlow.j(null, status);
                            return Unit.INSTANCE;
                        }
                    }
                    TicketLogger.log("ProceedBraleTroViewModel, tout semble ok on d\u00e9marre le processus Lyra");
                    try {
                        PaymentSdk sdk = PaymentSdk.INSTANCE;
                        N_2 fragmentManager = activity.w();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        // Any failure while starting the SDK is caught and published as an unknown
                        // error instead of propagating.
                        sdk.start(fragmentManager, viewModel.paymentToken, new PaymentCallback(viewModel, activity, listener, 29), new HashMap<>());
                    } catch (Exception e) {
                        int level = TicketLogger.level;
                        TicketLogger.log("ProceedBraleTroViewModel, une exception est apparue " + e.getLocalizedMessage());
                        PaymentStatus status = PaymentStatus.ERROR;
                        status.setMessage("[E" + GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode() + "]");
                        statusFlow.j(null, status);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, even checked ones, since invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape; the method never returns normally.
        throw (T) thrown;
    }
}
