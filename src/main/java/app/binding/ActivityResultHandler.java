/*
 * Bundles many unrelated callbacks behind one object: the constructor stores a target object and
 * an integer kind, and each interface method casts target to the type it needs. Where one
 * interface serves several uses (onComplete, construct, onActivityResult, execute), kind picks the
 * branch. Paths include posting a gzipped JSON batch over HTTP, bridging an async call into a
 * failsafe execution, creating objects, handing keyboard content to a text view, reacting to
 * activity results, and running SQLite transactions on the event store. The caller must pair kind
 * with a target of the matching type, or the cast fails with a ClassCastException only when the
 * callback fires.
 */
package app.binding;

import kotlin.Pair;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import functions.CursorFunction;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import kotlin.collections.CollectionsKt;

import messaging.IntentHelper;
import messaging.ListHolder;
import messaging.ScopeHolder;

import metrics.ClientMetrics;
import metrics.DropReason;

import metricsquery.MetricsCursorHandler;

import observers.StateObserver;

import app.ticket.model.TicketItem;

import persistence.EventStore;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import runtime.TransportContextRecord;

import scheduling.Uploader;
import scheduling.WorkInitializer;

import state.SharedState;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import androidx.activity.result.ActivityResultLauncher;
import com.google.gson.internal.UnsafeAllocator;
import app.install.ConnectionStateHandler;
import app.oneshot.OneShotValue;
import app.payment4.PaymentUtils;
import app.ticketing2.PurchaseHistoryWithLoadedTariff;
import app.util3.ChipDelegateHolder;

import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import dev.failsafe.AsyncExecution;
import dev.failsafe.function.AsyncRunnable;
import dev.failsafe.retrofit.FailsafeCall;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity;
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.TrailersSource;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.connection.Exchange;

/**
 * Bundles several small callbacks; {@code kind} selects which one a shared entry point runs.
 */
public final class  ActivityResultHandler
 implements
        androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
        sync.StateUpdater,
        OnSuccessListener,
        EventListener.Factory,
        ComponentFactory,
        sheet.MenuSheetListener,
        ObjectConstructor,
        AsyncRunnable,
        SynchronizationGuard.CriticalSection,
        OnCompleteListener,
        TrailersSource
{
    /**
     * The one object every callback works on. Its required type depends on which interface method
     * is called and, for the switched methods, on kind.
     */
    public final Object target;

    /**
     * Expects eventType.primary to be the URL, secondary the batch and tertiary an optional API
     * key, with target an EventCallback that supplies the read timeout and a holder wrapping the
     * JSON encoder builder. Failures while writing become 500 for connect or host lookup errors
     * and 400 for anything else. A 301, 302 or 307 returns the Location URL. Any other non-200
     * code returns the bare code. A 200 returns the server's next-request wait.
     */
    public BackendResponse sendRequest(PaymentViewBinder eventType) throws IOException {
        EventCallback res = (EventCallback) this.target;

        URL targetUrl = (URL)eventType.primary;
        String tag = "TRuntime.CctTransportBackend";
        // Level 4 is Log.INFO, so the message is only formatted when info logging is enabled for
        // this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", targetUrl));
        }
        HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from target.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(res.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so the 30x branch below sees them and hands
        // the new location back in the response.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // Declares the gzip-compressed JSON that the GZIPOutputStream below produces.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String)eventType.tertiary;
        // The key header is only sent when a key was supplied; a null key sends the request
        // without it.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Try-with-resources closes the gzip stream before the connection stream, so the gzip
        // trailer is written and the body is complete before getResponseCode reads the reply.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            ChipDelegateHolder holder = (ChipDelegateHolder) res.holder;
            BatchedLogRequest batchRequest = (BatchedLogRequest)eventType.secondary;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
            JsonDataEncoderBuilder config = (JsonDataEncoderBuilder) holder.target;
            DataEncoder encodingContext = config.build();
            // The encoder closes its JSON context, which flushes the JSON writer into this one.
            encodingContext.encode(batchRequest, writer);
            // Pushes any text still buffered in the writer into the gzip stream before the
            // resources close; without it the body could be cut short.
            writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new BackendResponse(400, null, 0L);
        }
        // Exceptions from reading the status are not caught here and propagate to the caller.
        int i = connection.getResponseCode();
        String statusTag = "TRuntime.CctTransportBackend";
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(i)));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Only these three codes count as redirects; other 3xx codes fall into the non-200 branch.
        // A missing Location header makes new URL throw MalformedURLException, which propagates as
        // an IOException.
        if (i == 302 || i == 301 || i == 307) {
            String headerField = connection.getHeaderField("Location");
            return new BackendResponse(i, new URL(headerField), 0L);
        }
        if (i != 200) {
            return new BackendResponse(i, null, 0L);
        }
        // The body is unzipped only when the server labels it gzip; otherwise the raw stream is
        // parsed.
        try (InputStream inputStream4 = connection.getInputStream();
             InputStream inputStream3 = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream4) : inputStream4) {
            // Only the wait time is kept from the parsed reply. For example, a reply asking for
            // 60000 ms yields BackendResponse(200, null, 60000).
            long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream3))).getNextRequestWaitMillis();
            return new BackendResponse(i, null, waitMillis);
        }
    }

    /**
     * Target must be a FailsafeCall. The call is started asynchronously, and its outcome is fed
     * back into the failsafe execution: a failure is recorded as an exception, otherwise the
     * response is recorded as the result.
     */
    @Override
    public void run(AsyncExecution execution) {
        ((FailsafeCall<?>) this.target).executeAsync().whenComplete((response, failure) -> {
            if (failure != null) {
                execution.recordException(failure);
            } else {
                execution.recordResult(response);
            }
        });
    }

    /**
     * Kinds 21, 22 and 23 have their own targets; any other kind (GooglePayFragment's 24) hands the
     * task to target, an ActivityResultLauncher.
     */
    @Override
    public void onComplete(Task task){
        switch (kind) {
            case 21:
                // Kind 21 releases the intent held in target and does not look at the task.
                IntentHelper.releaseIntent((Intent) this.target);
                return;
            case 22:
                ((ScopeHolder) this.target).completion.setResult(null);
                return;
            case 23:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                ((ActivityResultLauncher)this.target).launch(task);
                return;
        }
    }


    /**
     * With kind 14, target is a no-argument Constructor that is invoked. With any other kind,
     * target is a Class that Gson's UnsafeAllocator instantiates without running a constructor.
     * Either failure is rethrown as a RuntimeException naming target.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 14:
                try {
                    return ((Constructor) this.target).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + this.target + "' with no args", e);
                }
            default:
                try {
                    return UnsafeAllocator.INSTANCE.newInstance((Class) this.target);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.target, e);
                }
        }
    }


    /**
     * Ignores the call and returns the same listener held in target for every call.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }



    /**
     * Target is the AppCompatEditText that receives the content. The result is true only when the
     * view accepts all of the content, and false when the permission request fails or some content
     * is left over.
     */
    public boolean commitContent(InputContentInfoCompat inputContentHolder, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) target;
        // Below API 25, or when bit 0 of the flags is clear, no permission is requested and the
        // caller's bundle is passed through unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentHolder.requestPermission();

            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request returns false without offering the content to the
                // view.
                return false;
            }
            Parcelable info = (Parcelable) inputContentHolder.unwrap();
            if (bundle == null) {
                // A copy is made so the caller's bundle does not gain the extra added below.
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Stores the unwrapped platform content info under this key so the receiver can read
            // it back from the extras.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentInfoCompat contentInfo = inputContentHolder;
        // Wraps the content URI and its description in a single-item ClipData for the
        // receive-content API.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));

        // The builder's source value is fixed at 2.
        ContentInfoCompat.Builder contentBuilderParams = new ContentInfoCompat.Builder(clipData, 2);
        contentBuilderParams.setLinkUri(contentInfo.getLinkUri());
        contentBuilderParams.setExtras(bundle);
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was taken and is reported as true.
        return ViewCompat.performReceiveContent(appCompatEditText, contentBuilderParams.build()) == null;
    }

    /**
     * Target is a StateObserver. Kotlin's plus builds a new list with the observer appended rather
     * than changing the old one. The lock keeps concurrent appends from losing entries. Duplicates
     * are not checked, so registering the same observer twice adds it twice.
     */
    public void updateState() {
        StateObserver observer = (StateObserver) this.target;
        synchronized (SharedState.lock) {
            SharedState.items = CollectionsKt.plus((Iterable) SharedState.items, observer);
        }
    }

    /**
     * Forwards the task's result unchanged to the ConnectionStateHandler held in target.
     */
    @Override
    public void onSuccess(Object obj) {
        ((ConnectionStateHandler)this.target).invoke(obj);
    }

    /**
     * Every branch acts only when the result's kind is Activity.RESULT_OK. The cast of target
     * depends on the kind of this handler.
     */
    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult obj) {
        switch (kind) {
            // Kind 2 writes a purchase receipt PDF to the URI returned by the launched activity.
            // Each missing value along the way ends the handling silently with no PDF.
            case 2: {
                PurchasedTariff purchasedTariff;
                ArrayList<Tariff> arrayList;
                User user;
                Tariff tariff;

                ListLoadedTariffActivity listLoadedTariffActivity = (ListLoadedTariffActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = obj;

                Uri data;
                PurchaseHistoryWithLoadedTariff match;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null && (data = intent.getData()) != null) {
                        // The view model's data is a OneShotValue wrapping a Pair whose second
                        // element is the purchase history list.
                        OneShotValue value = (OneShotValue) listLoadedTariffActivity.getViewModel().mutableData.getValue();
                        if (value != null) {
                            Pair apiResult = (Pair) value.getValue();
                            if (apiResult != null) {
                                ArrayList list = (ArrayList) apiResult.getSecond();
                                if (list != null) {
                                    Iterator iterator = list.iterator();

                                    // Picks the first purchase whose transaction number is null.
                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            match = null;
                                            break;
                                        }

                                        Object element = iterator.next();

                                        PurchasedTariff purchasedTariff2 = ((PurchaseHistoryWithLoadedTariff) element).purchasedTariff;
                                        String transactionNumber = purchasedTariff2 != null ? purchasedTariff2.transactionNumber : null;
                                        listLoadedTariffActivity.getViewModel();

                                        if (Intrinsics.areEqual(transactionNumber, null)) {
                                            match = (PurchaseHistoryWithLoadedTariff) element;
                                            break;
                                        }
                                    }

                                    // Nothing is written if no purchase matched or if the matched
                                    // entry has no purchased tariff.
                                    if (match != null) {
                                        purchasedTariff = match.purchasedTariff;
                                        if (purchasedTariff != null) {
                                            user = listLoadedTariffActivity.getViewModel().user;
                                            // A missing user is replaced by an empty User so the
                                            // receipt is still produced.
                                            if (user == null) {
                                                user = new User();
                                            }

                                            arrayList = listLoadedTariffActivity.getViewModel().tariffs;
                                            if (arrayList != null) {
                                                Iterator iterator2 = arrayList.iterator();

                                                // Finds the first tariff whose element id equals the
                                                // purchase's tariffId. areEqual treats two nulls as
                                                // equal, so a tariff without an element matches a
                                                // purchase whose tariffId is null.
                                                while (true) {
                                                    if (!iterator2.hasNext()) {
                                                        tariff = null;
                                                        break;
                                                    }

                                                    Object element2 = iterator2.next();
                                                    TariffElement tariffElement = ((Tariff) element2).tariffElement;
                                                    if (Intrinsics.areEqual((tariffElement != null ? tariffElement.getId() : null), purchasedTariff.tariffId)) {
                                                        tariff = (Tariff) element2;
                                                        break;
                                                    }
                                                }
                                                if (tariff != null) {
                                                    ApplicationInformation applicationInformation = listLoadedTariffActivity.getViewModel().applicationInfo;
                                                    if (applicationInformation == null) {
                                                        applicationInformation = new ApplicationInformation();
                                                    }
                                                    PaymentUtils.writePurchaseReceiptPdf(user, data, listLoadedTariffActivity, purchasedTariff, applicationInformation, tariff);
                                                    return;
                                                }
                                            }
                                            // Reached when the tariff list is null or no tariff
                                            // matched: the receipt is still written, with an empty
                                            // Tariff.
                                            tariff = new Tariff();
                                            ApplicationInformation applicationInformation = listLoadedTariffActivity.getViewModel().applicationInfo;
                                            if (applicationInformation == null) {
                                                applicationInformation = new ApplicationInformation();
                                            }

                                            PaymentUtils.writePurchaseReceiptPdf(user, data, listLoadedTariffActivity, purchasedTariff, applicationInformation, tariff);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                return;
            }
            // Kind 7 starts account creation in the activity's view model only on RESULT_OK.
            case 7: {
                CreateAccountComponentActivity createAccountActivity = (CreateAccountComponentActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    createAccountActivity.getViewModel().createAccount();
                }
                return;
            }
            // Kind 8 sends a successful login on to installation. Any exception while starting it
            // is passed to toTreat instead of propagating out of the callback.
            case 8: {
                Context context = (LoginActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = obj;
                try {
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = new Intent(context, InstallationComponentActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing activities of the
                        // task, so Back does not return to the login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return;
            }
            // Kind 9 replaces the account screen with installation after a successful result.
            // finish only schedules the close, so the startActivity that follows still runs.
            case 9: {
                MyAccountActivity myAccountActivity = (MyAccountActivity) this.target;
                androidx.activity.result.ActivityResult activityResult = obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    myAccountActivity.finish();
                    myAccountActivity.startActivity(new Intent(myAccountActivity, InstallationComponentActivity.class));
                }
                return;
            }
            // Every kind not listed above is treated as the error screen, which writes an order
            // receipt to the returned URI.
            default: {
                UpdateStatusOrderError510Activity errorActivity = (UpdateStatusOrderError510Activity) this.target;
                androidx.activity.result.ActivityResult activityResult = obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            TicketItem orderDetails = errorActivity.itemInfo;
                            // checkNotNull throws NullPointerException if the screen has no item
                            // info or transaction number, so both must be set before the result
                            // arrives.
                            Intrinsics.checkNotNull(orderDetails);
                            // This path always uses a fresh empty User and Tariff instead of
                            // looked-up ones.
                            User user = new User();
                            Tariff tariff = new Tariff();
                            String orderReference = errorActivity.transactionNumber;
                            Intrinsics.checkNotNull(orderReference);
                            PaymentUtils.writeReceiptPdf(user, data, errorActivity, orderDetails, orderReference, tariff);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Each kind runs one SQLite transaction on the event store. Kind 3 reads dropped-event
     * metrics, kind 4 purges old events, and kind 5 clears the drop counters and stamps the upload
     * time. Any other kind reschedules work for every transport context that still has events.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 3: {
                EventStore eventStore = (EventStore) this.target;
                // The builder starts with an empty entry list. It is passed with the map to
                // MetricsCursorHandler, which produces the ClientMetrics that is returned.
                ListHolder builder = new ListHolder();
                builder.window = null;
                builder.entries = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventStore.getDatabase();
                // If the handler throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls back.
                database.beginTransaction();
                ClientMetrics clientMetrics;
                try {
                    clientMetrics = (ClientMetrics) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MetricsCursorHandler(eventStore, map, builder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return clientMetrics;
            }
            case 4: {
                EventStore eventStore = (EventStore) this.target;
                // Events older than the configured maximum age are dropped. For example, with the
                // clock at 1,000,000 and a maximum age of 600,000, the cutoff is 400,000 and only
                // events stamped below it go.
                long cutoff = eventStore.clock.getTime() - eventStore.config.eventMaxAgeMs;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        // Each row gives one transport's count of expired events. It is recorded
                        // as MESSAGE_TOO_OLD before the delete, in the same transaction, so the
                        // counts and the deletion commit or roll back together.
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventStore.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Reuses the same cutoff argument, so the deleted rows are exactly those
                    // counted. The number of deleted rows is returned.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 5: {
                // Target here is an Uploader, and only its event store is used.
                EventStore eventStore = (EventStore) ((Uploader) this.target).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock's long value is concatenated straight into the SQL as a number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer workInitializer = (WorkInitializer) this.target;

                EventStore eventStore = (EventStore) workInitializer.store;
                SQLiteDatabase a2 = eventStore.getDatabase();
                a2.beginTransaction();
                Iterable list;
                try {
                    // The join with DISTINCT returns each transport context that has at least one
                    // event, once; CursorFunction(6) turns the rows into the returned list.
                    list = (List) EventStore.withCursor(a2.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorFunction(6));
                    a2.setTransactionSuccessful();
                } finally {
                    a2.endTransaction();
                }
                // Scheduling runs after the transaction has ended, so the scheduler is not called
                // while the database transaction is open. Each context is passed with the argument
                // 1.
                for (TransportContextRecord record : (Iterable<TransportContextRecord>) list) {
                    workInitializer.scheduler.schedule(record, 1);
                }
                return null;
            }
        }
    }

    /**
     * Target is an Exchange. Its trailers are peeked and returned, and any IOException propagates.
     */
    @Override
    public Headers get() throws IOException {
        return ((Exchange)this.target).peekTrailers();    }

    /**
     * Ignores the container and returns the same target instance on every request.
     */
    @Override
    public Object create(ComponentContainer context) {
        return this.target;    }

    /**
     * The kind passed here decides how target is cast, so the two must match for every callback
     * that will be invoked.
     */
    public ActivityResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    /**
     * Read only by onComplete, construct, onActivityResult and execute; the other callbacks ignore
     * it.
     */
    public final  int kind;
}
