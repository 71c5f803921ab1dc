/*
 * Puts many unrelated deferred actions behind one Runnable type. The constructor stores a kind
 * code and two untyped objects, and run casts them to the types that kind expects before it acts.
 * Kinds 0 to 24 each select their own case, and any other value takes the default. The cases share
 * no state beyond target and payload, so a caller must pair each kind with matching argument types
 * or run fails with ClassCastException. Several cases settle a result holder with either a value
 * or the thrown exception, and others call a cleanup step in a finally block.
 */
package app.task;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.strictmode.Violation;
import androidx.work.impl.WorkDatabase;

import app.bus.Bus;
import app.calypso2.Errors;
import app.clock.WallClock;
import app.completion.Completion;
import app.component.Factory;
import app.core.ClientHolder;
import app.databinding.ActivityListLoadedTariffBinding;
import app.datepicker.PaymentDialogFragment;
import app.db.CoroutineRunner;
import app.di.LazyProvider;
import app.di.LazySet;
import app.dispatch2.Entry;
import app.event.Event;
import app.executor.Completer;
import app.executor.ThreadConfig;
import payment.dispatch.DispatchingFunction;
import app.guard.Guard;
import app.host.Host;
import app.host.HostTask;
import app.host.Operation;
import app.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.messaging.Logger;
import app.messaging.Registration;
import app.pager.PageLoader;
import app.pager.PagerFragment;
import app.payment.ProcessStatus;
import app.purchase.flow.PurchaseListener;
import app.room.DatabaseHandle;
import app.room.SupportQuery;
import app.room.WalletUpdateCallbackAdapter2;
import app.scheduling.Holder;
import app.sink.Sink;
import app.spec.Preference;
import app.spec.PrimaryGatewayClient;
import app.spec.Request;
import app.state.EventHolder;
import app.sync2.ExecutionListener;
import app.sync2.RemoteServiceStatusListener;
import app.sync2.Scheduler;
import app.sync2.StatusDispatcher;
import app.sync2.StatusObserver;
import app.timing.StringUtils2;
import app.translation.Translation;
import app.widget.AmountRow;
import app.work.PreferenceStore;
import app.work.Tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import eu.zensarel.nfcniceticket.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on its two arguments.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * First argument; its required type depends on kind, for example a Callable for 7, a String
     * for 10 or a Runnable for the default.
     */
    public final Object target;
    /**
     * Second argument, cast in run to whatever type the chosen kind expects, such as a Provider
     * for 3 and 4 or a UUID for 23.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Serves only as the loop index in case 24, which is why it is declared before the switch.
        int i = 0;
        switch (kind) {
            case 0:
                ((FontRequestCallback) target).onTypefaceRetrieved((Typeface) payload);
                return;
            case 1:
                Sink sink = (Sink) target;
                Entry entry = (Entry) payload;
                int i2 = Entry.code;
                sink.dispatch(entry);
                return;
            case 2:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;
                int i3 = JobInfoSchedulerService.b;
                // False is the needsReschedule flag of JobService.jobFinished, so the job is
                // reported done and not retried.
                jobService.jobFinished(jobParameters, false);
                return;
            case 3:
                LazyProvider lazyProvider = (LazyProvider) target;
                Provider provider = (Provider) payload;
                // provide may run only once: delegate must still be the shared default, otherwise
                // a second call throws before any state changes.
                if (lazyProvider.delegate != LazyProvider.defaultProvider) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Factory factory;
                // Taking the factory out and installing the delegate happen under the provider's
                // own lock, so code that locks the same provider sees both writes together.
                synchronized (lazyProvider) {
                    factory = lazyProvider.factory;
                    lazyProvider.factory = null;
                    lazyProvider.delegate = provider;
                }
                // getClass serves as a null check on the factory that was taken out; if it was
                // already null, this throws NullPointerException after the delegate has been set.
                factory.getClass();
                return;
            case 4:
                final LazySet lazySet = (LazySet) target;
                Provider provider2 = (Provider) payload;
                // While instances is still null, the provider is queued in providers; once
                // instances exists, the provider is resolved at once with get and its value is
                // added instead. The lock keeps this choice and the add as one step.
                synchronized (lazySet) {
                    if (lazySet.instances == null) {
                        lazySet.providers.add(provider2);
                    } else {
                        lazySet.instances.add(provider2.get());
                    }
                }
                return;
            case 5:
                Map.Entry entry2 = (Map.Entry) target;
                Event event = (Event) payload;
                ((app.event.Listener) entry2.getKey()).handle(event);
                return;
            case 6:
                ThreadConfig threadConfig = (ThreadConfig) target;
                Runnable runnable = (Runnable) payload;
                // The priority, and the StrictMode policy when one is set, are applied to the
                // current thread before the wrapped runnable runs, so it runs under them. A null
                // policy leaves the thread's existing policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 7:
                Callable callable = (Callable) target;
                // The completer comes from the holder's target field. The callable's result
                // completes it, and any Exception fails it instead, so checked failures never
                // escape run. Errors still propagate.
                Completer completer = (Completer) ((ClientHolder) payload).target;
                try {
                    completer.complete(callable.call());
                    return;
                } catch (Exception e) {
                    completer.fail(e);
                    return;
                }
            case 8:
                Host host = (Host) target;
                Operation operation = (Operation) payload;
                int i8 = Host.hostFlags;
                // The operation is not run here; it is wrapped in a HostTask of kind 0 and handed
                // to the host's executor, so it runs on whatever thread that executor uses.
                host.executor.execute(new HostTask(0, operation, host));
                return;
            case 9:
                PageLoader pageLoader = (PagerFragment) target;
                PageLoader.Job job = (PageLoader.Job) payload;
                int i4 = PagerFragment.pagerFlags;
                // These checks throw if either captured value is null, before submit is reached.
                Intrinsics.checkNotNullParameter(pageLoader, "this$0");
                Intrinsics.checkNotNullParameter(job, "$operation");
                pageLoader.submit(job);
                return;
            case 10:
                String str = (String) target;
                Violation violation = (Violation) payload;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // Logs the name held in target with the violation, then rethrows it, so this case
                // always ends run with that exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 11:
                Guard guard = (Guard) target;
                Runnable runnable2 = (Runnable) payload;
                // getClass fails fast on a null guard before the runnable starts; after that,
                // release in the finally block runs even when the runnable throws.
                guard.getClass();
                try {
                    runnable2.run();
                    return;
                } finally {
                    guard.release();
                }
            case 12:
                Scheduler scheduler = (Scheduler) target;
                Request request = (Request) payload;
                // Each registered listener is told the request executed, with false as the second
                // argument. Holding scheduler.lock keeps the list from changing mid-loop for code
                // that takes the same lock; the list must be an ArrayList for the cast to hold.
                synchronized (scheduler.lock) {
                    Iterator it = ((ArrayList) scheduler.listeners).iterator();
                    while (it.hasNext()) {
                        ((ExecutionListener) it.next()).onExecuted(request, false);
                    }
                }
                return;
            case 13:
                ((A0_2) target).a((Intent) payload);
                return;
            case 14:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Completion completion = (Completion) payload;
                Logger logger = FirebaseMessaging.k;
                try {
                    // The returned value or the thrown Exception settles the completion, so
                    // whoever waits on it gets one of the two outcomes; case 15 follows the same
                    // pattern with getToken.
                    completion.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e2) {
                    completion.setException(e2);
                    return;
                }
            case 15:
                Registration registration = (Registration) target;
                Completion completion2 = (Completion) payload;
                try {
                    completion2.setResult(registration.getToken());
                    return;
                } catch (Exception e3) {
                    completion2.setException(e3);
                    return;
                }
            case 16:
                PaymentDialogFragment paymentDialogFragment = (PaymentDialogFragment) target;
                ProcessStatus processStatus = (ProcessStatus) payload;
                int i5 = PaymentDialogFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(processStatus, "$processPaymentStatus");
                // Picks the popup text. A non-blank popupLabel is used as is. Otherwise, an
                // enabled dna gives a fixed resource string. When dna is not enabled, the text is
                // formatted from the amount shown in amountRow, preceded by the dna label when
                // that label is set. For example, a popupLabel of only spaces counts as blank and
                // falls through to these choices.
                String str2 = paymentDialogFragment.popupLabel;
                if (str2 == null || StringUtils2.isBlank(str2)) {
                    if (paymentDialogFragment.getDna().isEnabled()) {
                        str2 = paymentDialogFragment.getString(2132018390);
                    } else if (paymentDialogFragment.getDna().label != null) {
                        Object[] objArr = new Object[2];
                        objArr[0] = paymentDialogFragment.getDna().label;
                        ActivityListLoadedTariffBinding activityListLoadedTariffBinding = paymentDialogFragment.binding;
                        Intrinsics.checkNotNull(activityListLoadedTariffBinding);
                        objArr[1] = ((TextView) ((AmountRow) activityListLoadedTariffBinding.amountRow).value).getText().toString();
                        str2 = paymentDialogFragment.formatString(2132018379, objArr);
                    } else {
                        Object[] objArr2 = new Object[1];
                        ActivityListLoadedTariffBinding activityListLoadedTariffBinding2 = paymentDialogFragment.binding;
                        Intrinsics.checkNotNull(activityListLoadedTariffBinding2);
                        objArr2[0] = ((TextView) ((AmountRow) activityListLoadedTariffBinding2.amountRow).value).getText().toString();
                        str2 = paymentDialogFragment.formatString(2132018378, objArr2);
                    }
                    Intrinsics.checkNotNull(str2);
                }
                // START acts only while tracking is off, so a repeated START does nothing. The
                // first one shows the layout, sets the popup text, makes the dialog non-cancelable
                // and turns tracking on. 0 is View.VISIBLE.
                if (processStatus == ProcessStatus.START && !paymentDialogFragment.trackingEnabled) {
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding3 = paymentDialogFragment.binding;
                    Intrinsics.checkNotNull(activityListLoadedTariffBinding3);
                    ((RelativeLayout) activityListLoadedTariffBinding3.layout).setVisibility(0);
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding4 = paymentDialogFragment.binding;
                    TextView textView;
                    if (activityListLoadedTariffBinding4 != null) {
                        View labelView = ((RelativeLayout) activityListLoadedTariffBinding4.layout).findViewById(R.id.label_popup);
                        Intrinsics.checkNotNull(labelView);
                        textView = (TextView) labelView;
                    } else {
                        textView = new TextView(paymentDialogFragment.getContext());
                    }
                    textView.setText(str2);
                    Dialog dialog = paymentDialogFragment.dialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.setCancelable(false);
                    paymentDialogFragment.trackingEnabled = true;
                    return;
                } else if (processStatus == ProcessStatus.STOP) {
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding5 = paymentDialogFragment.binding;
                    Intrinsics.checkNotNull(activityListLoadedTariffBinding5);
                    ((RelativeLayout) activityListLoadedTariffBinding5.layout).setVisibility(8);
                    Dialog dialog2 = paymentDialogFragment.dialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.setCancelable(true);
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding6 = paymentDialogFragment.binding;
                    Intrinsics.checkNotNull(activityListLoadedTariffBinding6);
                    ScrollView scrollView = (ScrollView) activityListLoadedTariffBinding6.scrollView;
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding7 = paymentDialogFragment.binding;
                    Intrinsics.checkNotNull(activityListLoadedTariffBinding7);
                    scrollView.smoothScrollTo(0, ((ScrollView) activityListLoadedTariffBinding7.scrollView).getBottom());
                    paymentDialogFragment.trackingEnabled = false;
                    return;
                } else {
                    return;
                }
            case 17:
                final PaymentDialogFragment paymentDialogFragment2 = (PaymentDialogFragment) target;
                DispatchingFunction dispatchingFunction = (DispatchingFunction) payload;
                int i6 = PaymentDialogFragment.defaultFlags;
                // errorStatusMessage must be set before this runs. The message view is hidden
                // first and then the function is invoked; if the view is still null, the
                // uninitialized-property exception is thrown and the function is never called.
                View view = paymentDialogFragment2.errorStatusMessage;
                if (view != null) {
                    view.setVisibility(8);
                    dispatchingFunction.invoke();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("errorStatusMessage");
                throw null;
            case 18:
                final View view2 = (View) target;
                PaymentDialogFragment paymentDialogFragment3 = (PaymentDialogFragment) payload;
                int i7 = PaymentDialogFragment.defaultFlags;
                // A plain LinearLayout has its children cleared before it is detached from the
                // payment form. A TextInputLayout, itself a LinearLayout subclass, keeps its
                // children and is only removed.
                if ((view2 instanceof LinearLayout) && !(view2 instanceof TextInputLayout)) {
                    ((LinearLayout) view2).removeAllViews();
                }
                paymentDialogFragment3.getPaymentFormLayout().removeView(view2);
                return;
            case 19:
                final Holder holder = (Holder) target;
                final RemoteServiceStatusListener remoteServiceStatusListener = (RemoteServiceStatusListener) payload;
                ((StatusDispatcher) holder.listener).dispatch(remoteServiceStatusListener, 3);
                return;
            case 20:
                final LongSparseArray longSparseArray = (LongSparseArray) payload;
                Errors.applyTranslationResponses((Translation) target, longSparseArray);
                return;
            case 21:
                Iterable iterable = (List) target;
                EventHolder eventHolder = (EventHolder) payload;
                // Each bus in the list must also be a PurchaseListener. eventHolder.event is read
                // again on every pass, so a change to it during the loop reaches the later
                // listeners.
                for (Bus bus : (Iterable<Bus>) iterable) {
                    Object currentEvent = eventHolder.event;
                    ((PurchaseListener) bus).onEvent(currentEvent);
                }
                return;
            case 22:
                ArrayList arrayList;
                WorkDatabase workDatabase = (WorkDatabase) target;
                final StatusObserver statusObserver = (StatusObserver) payload;
                PrimaryGatewayClient primaryGatewayClient = (PrimaryGatewayClient) workDatabase.C();
                primaryGatewayClient.getClass();
                // Collects the ids of work specs whose state is not 2, 3 or 5 with a raw query;
                // the cursor and query are released in the finally block even if reading fails.
                SupportQuery supportQuery = SupportQuery.acquire(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                DatabaseHandle databaseHandle = primaryGatewayClient.roomDatabase;
                databaseHandle.assertAccess();
                Cursor query = CoroutineRunner.query(databaseHandle, supportQuery);
                try {
                    // The list is sized from the cursor count; an empty result gives an empty list
                    // and no cancellations.
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(query.getString(0));
                    }
                } finally {
                    query.close();
                    supportQuery.release();
                }
                // Each collected id is cancelled in turn; only after all of them is the current
                // time stored under last_cancel_all_time_ms. The clock's getClass call only checks
                // that it is non-null, because the stored time comes from
                // System.currentTimeMillis.
                for (final String s : (ArrayList<String>) arrayList) {
                    Tasks.cancel(statusObserver, s);
                }
                PreferenceStore preferenceStore = new PreferenceStore(workDatabase);
                ((WallClock) statusObserver.configuration.clock).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Preference preference = new Preference("last_cancel_all_time_ms", Long.valueOf(currentTimeMillis));
                preferenceStore.database.y().insert(preference);
                return;
            case 23:
                StatusObserver statusObserver2 = (StatusObserver) target;
                // The UUID's string form is the id handed to Tasks.cancel, so a single work item
                // is cancelled without the query or timestamp of case 22.
                String uuid = ((UUID) payload).toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
                Tasks.cancel(statusObserver2, uuid);
                return;
            case 24:
                androidx.constraintlayout.motion.widget.b_2 motionHelper = (androidx.constraintlayout.motion.widget.b_2) target;
                View[] viewArr = (View[]) payload;
                // p and q serve here as view tag keys, with -1 skipping the matching loop. When p
                // is set, every view is tagged with the current System.nanoTime; when q is set,
                // that key's tag is cleared to null on every view. Both can apply in the same
                // call.
                if (motionHelper.p != -1) {
                    for (final View view3 : viewArr) {
                        view3.setTag(motionHelper.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (motionHelper.q != -1) {
                    int length = viewArr.length;
                    while (i < length) {
                        viewArr[i].setTag(motionHelper.q, null);
                        i++;
                    }
                    return;
                }
                return;
            default:
                // The default runs the target runnable and then always calls finish on the
                // adapter, even if the runnable throws.
                Runnable runnable3 = (Runnable) target;
                WalletUpdateCallbackAdapter2 walletUpdateCallbackAdapter2 = (WalletUpdateCallbackAdapter2) payload;
                try {
                    runnable3.run();
                    return;
                } finally {
                    walletUpdateCallbackAdapter2.finish();
                }
        }
    }
}
