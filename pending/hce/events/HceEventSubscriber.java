/*
 * Subscribes to the HCE event bus so that events reach HceEventLogger and errors reach
 * ErrorHandler, keeping one stream handle in HceSubscriptionHolder. Each call first releases a
 * handle that is still active. It then builds a stream that is both subscribed on and observed on
 * the same scheduler, and stores the new handle. Exceptions at either stage go to toTreat instead
 * of propagating.
 */
package hce.events;

import state.HceSubscriptionHolder;

import flow.CallbackSubscriber;
import flow.EventStream;
import flow.SubscribeOnStream;

import threads.WorkScheduler;

import pools.SchedulerPool;

import defaults.NoOps;

import tasks.NoArgCallback;

import handles.StreamHandle;

import release.HandleReleaser;

import eventbus.HceEventBus;

import app.util.AppUtils;

import android.app.Application;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.ApiKt;

import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class HceEventSubscriber {
    static {
        new WeakReference<>(null);
    }

    public static void subscribe(Application application){
        try {
            AppUtils.logVerbose("SUBSCRIBE ON HCE EVENTS");

            // This inner try lets a failed release be reported while the new subscription is still
            // made.
            try {
                // Release the previous subscription if it is still active.
                StreamHandle hceSubscription = HceSubscriptionHolder.hceSubscription;
                if (hceSubscription != null && !hceSubscription.isReleased()) {
                    StreamHandle currentSubscription = HceSubscriptionHolder.hceSubscription;
                    if (currentSubscription != null) {
                        HandleReleaser.release(currentSubscription);
                    }
                    // Clearing the holder means that a failure further on leaves no released
                    // handle stored.
                    HceSubscriptionHolder.hceSubscription = null;
                }

            } catch (Exception e){
                ExceptionExtensionKt.toTreat(e);
            }

            HceEventBus hceEvents = ApiKt.HCEEvents;
            WorkScheduler scheduler = SchedulerPool.single;
            // A null bus or scheduler throws here, the outer catch reports it, and no new handle
            // is stored.
            Objects.requireNonNull(hceEvents);
            Objects.requireNonNull(scheduler, "scheduler is null");
            EventStream subscribedEvents = new SubscribeOnStream(hceEvents, scheduler);
            EventStream observedEvents = subscribedEvents.observeOn(scheduler);
            ExceptionLogger onError = ExceptionLogger.INSTANCE;
            NoArgCallback action = NoOps.ignoreValue;
            NoArgCallback action2 = NoOps.doNothing;
            Objects.requireNonNull(onError, "onError is null");
            CallbackSubscriber lambdaSubscriber = new CallbackSubscriber(observedEvents, action, onError, action2, action2);
            HceSubscriptionHolder.hceSubscription = lambdaSubscriber.subscribe(HceEventLogger.INSTANCE, ErrorHandler.INSTANCE);
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }
}
