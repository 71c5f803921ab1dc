/*
 * Casts its three Object fields and the invoke argument to different types for each variant. The
 * three actions are: a connection-driven TariffInfo lookup; hooking a fragment's view lifecycle;
 * or handling a payment order status update, which ends by setting the view model's status flow or
 * by starting a payment session. Everything runs inside one try, so checked exceptions, such as
 * those from reflection, leave through sneakyThrow unchanged. The casts are unchecked, so pairing
 * a variant with the wrong arguments fails with ClassCastException at the first cast.
 */
package tariff.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.PaymentViewBinder;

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

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.log.TicketLogger;

import app.ticketing.order.OrderInformation2;
import app.ticketing.order.UpdateStatusOrderResult;

import app.galrezo.GalrezoPaymentMethod;

import app.payment6.PaymentSdkComponent;

import app.payment4.PaymentStatus;
import app.payment5.ProceedBraleTroViewModel;

/**
 * Runs one of three actions chosen by {@code variant}: the tariff query (0), the fragment
 * lifecycle observer registration (1) or the handling of the order status update result (any other).
 */
public final class TariffQueryAction implements Function1 {
    /**
     * Variant 0 reads first, second and third as tariff id, service id and TariffDatabase. Variant
     * 1 reads them as FragmentNavigator, Fragment and NavBackStackEntry. Any other variant reads
     * them as ProceedBraleTroViewModel, AppCompatActivity and GalrezoPaymentMethod.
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

    /**
     * The argument is an SQLiteConnection for variant 0, a LifecycleOwner for 1 and an
     * UpdateStatusOrderResult otherwise. The result is a TariffInfo or null for 0, and Unit for
     * the rest.
     */
    @Override
    public final Object invoke(Object o) {
        try {
            switch (variant) {
                case 0: {
                    String tariffId = (String) first;
                    String serviceId = (String) second;
                    TariffDatabase dao = (TariffDatabase) third;
                    SQLiteConnection _connection = (SQLiteConnection) o;
                    TariffDatabase.Companion companion = TariffDatabase.companion;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Both parameters are bound as text, so a row is returned only when it matches
                    // both the tariff id and the service id.
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM TariffInfo where tariffId == ? AND serviceId == ?");
                    try {
                        statement.bindText(1, tariffId);
                        statement.bindText(2, serviceId);
                        // Columns are located by name, so the reader does not depend on the column
                        // order SELECT * returns; a missing column throws instead of giving an
                        // index.
                        int _columnIndexOfTariffInfoId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffInfoId");
                        int _columnIndexOfServiceId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serviceId");
                        int _columnIndexOfTariffId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffId");
                        int _columnIndexOfAlert = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alert");
                        int _columnIndexOfAvailable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "available");
                        int _columnIndexOfCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "certificate");
                        int _columnIndexOfConnectionDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "connectionDuration");
                        int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int _columnIndexOfDisplayPriority = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayPriority");
                        int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duration");
                        int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "priority");
                        int _columnIndexOfRebuildable = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rebuildable");
                        int _columnIndexOfTariffIsMultiOperator = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffIsMultiOperator");
                        int _columnIndexOfTravelDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "travelDuration");
                        int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int _columnIndexOfLabelType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labelType");
                        int _columnIndexOfDescriptionType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "descriptionType");
                        int _columnIndexOfUsageDuration = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "usageDuration");
                        int _columnIndexOfTariffPaperId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tariffPaperId");
                        int _columnIndexOfForbiddenLines = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "forbiddenLines");
                        int _columnIndexOfMultiTraveler = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "multiTraveler");
                        int _columnIndexOfArticles = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "articles");
                        // No matching row yields null; when several rows match, only the first one
                        // stepped is turned into a TariffInfo.
                        if (!statement.step()) {
                            return null;
                        }
                        // Articles are stored as a JSON array
                        String articlesJson = statement.isNull(_columnIndexOfArticles) ? null : statement.getText(_columnIndexOfArticles);
                        List articles;
                        if (articlesJson == null) {
                            articles = null;
                        } else {
                            // Gson builds an Article array from the stored text, for example []
                            // gives an empty array. asList then wraps that array as a fixed-size
                            // list.
                            Object parsed = new Gson().fromJson(articlesJson, Article[].class);
                            // Empty text or the literal text null makes fromJson return null,
                            // which this check turns into a NullPointerException.
                            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                            articles = ArraysKt.asList((Object[]) parsed);
                        }
                        // Arguments follow the same column order used by the insert adapter. Flags
                        // are true for any nonzero value, and ints are narrowed from long, so a
                        // stored value outside int range would wrap.
                        return new TariffInfo(statement.getText(_columnIndexOfTariffInfoId), statement.getText(_columnIndexOfServiceId), statement.getText(_columnIndexOfTariffId), statement.isNull(_columnIndexOfAlert) ? null : statement.getText(_columnIndexOfAlert), ((int) statement.getLong(_columnIndexOfAvailable)) != 0, ((int) statement.getLong(_columnIndexOfCertificate)) != 0, (int) statement.getLong(_columnIndexOfConnectionDuration), statement.getText(_columnIndexOfDescription), (int) statement.getLong(_columnIndexOfDisplayPriority), (int) statement.getLong(_columnIndexOfDuration), statement.getText(_columnIndexOfName), (int) statement.getLong(_columnIndexOfPriority), ((int) statement.getLong(_columnIndexOfRebuildable)) != 0, ((int) statement.getLong(_columnIndexOfTariffIsMultiOperator)) != 0, (int) statement.getLong(_columnIndexOfTravelDuration), (int) statement.getLong(_columnIndexOfType), statement.getText(_columnIndexOfLabelType), statement.getText(_columnIndexOfDescriptionType), (int) statement.getLong(_columnIndexOfUsageDuration), (int) statement.getLong(_columnIndexOfTariffPaperId), statement.getText(_columnIndexOfForbiddenLines), ((int) statement.getLong(_columnIndexOfMultiTraveler)) != 0, articles);
                    } finally {
                        // Closing in finally also covers the early null return and any exception
                        // raised while binding or reading.
                        statement.close();
                    }
                }
                case 1: {
                    FragmentNavigator navigator = (FragmentNavigator) first;
                    Fragment fragment = (Fragment) second;
                    NavBackStackEntry entry = (NavBackStackEntry) third;
                    LifecycleOwner owner = (LifecycleOwner) o;
                    // Each pending entry is a Pair whose first element is compared with the
                    // fragment's tag.
                    List pending = navigator.getPendingOps$navigation_fragment_release();
                    // Observers are only added for fragments without a pending entry
                    boolean matched = false;
                    // An empty list skips the scan and leaves matched false.
                    if (pending == null || !pending.isEmpty()) {
                        Iterator iterator = pending.iterator();
                        while (iterator.hasNext()) {
                            // areEqual is null-safe, so a null tag matches an entry whose first
                            // element is also null.
                            if (Intrinsics.areEqual(((Pair) iterator.next()).getFirst(), fragment.getTag())) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    // A fragment whose tag is still among the pending operations, or a null owner,
                    // gets no observer.
                    if (owner != null && !matched) {
                        // getViewLifecycleOwner throws IllegalStateException when the fragment has
                        // no view, and the outer catch rethrows it.
                        LifecycleOwner viewOwner = fragment.getViewLifecycleOwner();
                        Lifecycle registry = viewOwner.getLifecycle();
                        // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED,
                        // RESUMED, so this admits CREATED and later and excludes a destroyed or
                        // not yet created view lifecycle.
                        if (registry.getCurrentState().compareTo(Lifecycle.State.CREATED) >= 0) {
                            // The navigator keeps its view observer factory private: it is read by reflection.
                            java.lang.reflect.Field viewObserver = FragmentNavigator.class.getDeclaredField("fragmentViewObserver");
                            viewObserver.setAccessible(true);
                            // The field's value is cast to a function from back stack entry to
                            // observer. If the field is renamed or absent, getDeclaredField throws
                            // NoSuchFieldException, which sneakyThrow passes on.
                            registry.addObserver((LifecycleObserver) ((Function1) viewObserver.get(navigator)).invoke(entry));
                        }
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ProceedBraleTroViewModel viewModel = (ProceedBraleTroViewModel) first;
                    // Every path of this branch except a started payment session sets a
                    // PaymentStatus on this flow.
                    MutableStateFlow statusFlow = viewModel.mutableStatus;
                    FragmentActivity activity = (AppCompatActivity) second;
                    GalrezoPaymentMethod listener = (GalrezoPaymentMethod) third;
                    UpdateStatusOrderResult result = (UpdateStatusOrderResult) o;
                    String detail = "";
                    checkStatus: {
                        // A result passes when its code equals GlobalReturnEnum.SUCCESS, or when
                        // the labeled breaks below find 200 or 50001113. A null result or any
                        // other code takes the error path.
                        if (result == null || result.getExecutionCode() != GlobalReturnEnum.SUCCESS.getCode()) {
                            if (result != null) {
                                int code = result.getExecutionCode();
                                ApplicationErrorCode notFound = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                if (code == 200) {
                                    break checkStatus;
                                }
                            }
                            if (result != null) {
                                int code = result.getExecutionCode();
                                ApplicationErrorCode notFound = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                if (code == 50001113) {
                                    break checkStatus;
                                }
                            }
                            int level = TicketLogger.initialState;
                            TicketLogger.logMessage("ProceedBraleTroViewModel, update status order en erreur => "
                                    + (result != null ? result.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()));
                            PaymentStatus status = PaymentStatus.ERROR;
                            // A null result reports the GLOBAL_UNKNOWN_ERROR code; otherwise the
                            // result's own code is used.
                            int errorCode = result != null ? result.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                            // Only code 240 appends a string resource after the code. So code 500
                            // produces [E500], while 240 produces [E240, then the resource text,
                            // then ].
                            if (result != null && result.getExecutionCode() == 240) {
                                detail = NfcNiceTicketApplication.Companion.getInstance().getString(2132018567);
                            }
                            status.setMessage("[E" + errorCode + detail + "]");
                            statusFlow.setValue(status);
                            return Unit.INSTANCE;
                        }
                    }
                    OrderInformation2 order = result.getOrderInformation();
                    String reference;
                    // The transaction id and authorization number default to empty strings when
                    // the order or the value is missing.
                    if (order == null || (reference = order.getTransactionId()) == null) {
                        reference = "";
                    }
                    viewModel.orderLabel = reference;
                    OrderInformation2 order1 = result.getOrderInformation();
                    String identifier;
                    if (order1 == null || (identifier = order1.getAuthorizationNumber()) == null) {
                        identifier = "";
                    }
                    viewModel.authorization = identifier;
                    OrderInformation2 order2 = result.getOrderInformation();
                    // detail is still empty here, because only the error path changes it and that
                    // path returns. So info ends up holding the PSP information or an empty
                    // string.
                    if (order2 != null) {
                        String token = order2.getPspInformation();
                        if (token != null) {
                            detail = token;
                        }
                    }
                    viewModel.info = detail;
                    OrderInformation2 order3 = result.getOrderInformation();
                    if (order3 != null) {
                        // PSP order status 2 ends with SUCCESS, and 3 ends with ERROR carrying the
                        // result code, for example [E200] for a result that passed with code 200.
                        // Any other status, or no order, goes on to start the payment session.
                        int orderStatus = order3.getPspOrderStatus();
                        if (orderStatus == 2) {
                            TicketLogger.logMessage("ProceedBraleTroViewModel, le paiement a \u00e9t\u00e9 accept\u00e9, pas besoin d'aller plus loin, on peut charger");
                            statusFlow.setValue(PaymentStatus.SUCCESS);
                            return Unit.INSTANCE;
                        }
                    }
                    OrderInformation2 order4 = result.getOrderInformation();
                    if (order4 != null) {
                        int orderStatus = order4.getPspOrderStatus();
                        if (orderStatus == 3) {
                            TicketLogger.logMessage("ProceedBraleTroViewModel, le paiement a \u00e9t\u00e9 declin\u00e9, pas besoin d'aller plus loin, on arr\u00eate et on affiche une erreur");
                            PaymentStatus status = PaymentStatus.ERROR;
                            status.setMessage("[E" + result.getExecutionCode() + "]");
                            statusFlow.setValue(status);
                            return Unit.INSTANCE;
                        }
                    }
                    TicketLogger.logMessage("ProceedBraleTroViewModel, tout semble ok on d\u00e9marre le processus Lyra");
                    try {
                        PaymentSdkComponent sdk = PaymentSdkComponent.INSTANCE;
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                        // The session receives the PSP information saved in viewModel.info, a
                        // PaymentViewBinder built around the view model, activity and listener,
                        // and an empty map.
                        sdk.startPaymentSession(fragmentManager, viewModel.info, new PaymentViewBinder(viewModel, activity, listener, 29), new HashMap<>());
                    } catch (Exception e) {
                        // Any Exception from starting the session becomes ERROR with the
                        // GLOBAL_UNKNOWN_ERROR code, so the outer catch never sees it.
                        int level = TicketLogger.initialState;
                        TicketLogger.logMessage("ProceedBraleTroViewModel, une exception est apparue " + e.getLocalizedMessage());
                        PaymentStatus status = PaymentStatus.ERROR;
                        status.setMessage("[E" + GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode() + "]");
                        statusFlow.setValue(status);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Catches every Throwable, unchecked ones included, and rethrows the same object;
            // since sneakyThrow never returns, this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast does nothing at run time and the original throwable
        // leaves unchanged, whether it is checked or not.
        throw (T) thrown;
    }
}
