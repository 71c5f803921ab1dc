/*
 * Starts the process. It sets the static context and the shared HCE interface that other classes
 * read, initialises preferences and the repository, and sends pending crash reports. It also
 * schedules a periodic background sync and registers for process-wide lifecycle events. Those
 * events keep the static applicationMode up to date. A local broadcast receiver listens for the
 * contactless-off message and, after a delay, asks the current service's card instance to push the
 * user's validation. Every step catches its own exceptions and hands them to toTreat, so a failure
 * does not stop the app from starting.
 */
package com.android.digimobee.hcemobeepass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.minevel.hcemobeepass.HMPAPI.CardInstance;
import com.android.minevel.hcemobeepass.ApplicationMode;
import com.android.minevel.hcemobeepass.HMPAPI.CardInstanceSingleton;
import com.android.minevel.hcemobeepass.usagemodule.GlobalConfig;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.android.minevel.hcemobeepass.usagemodule.extensions.StringExtensionKt;
import com.android.digimobee.hcemobeepass.usagemodule.repository.Repository;
import com.android.digimobee.hcemobeepass.usagemodule.worker.SyncLocalValidationDataWithServerWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.ask.hcelib.cInterfaceSSE;

import io.easyprefs.Prefs;

import java.util.concurrent.TimeUnit;

public class MainApp extends MultiDexApplication implements LifecycleObserver {

    /**
     * Assigned at the start of onCreate. Static code such as the serial-number helpers builds a
     * CacheManager from it, so it must be set before those helpers run.
     */
    public static Context libContext;
    private BroadcastReceiver sseBroadcastReceiverIntance = null;

    /**
     * Starts as FOREGROUND and is switched only by the ON_START and ON_STOP callbacks below.
     */
    public static ApplicationMode applicationMode = ApplicationMode.FOREGROUND;

    /**
     * Zero means no contactless-off event has been accepted yet; otherwise it holds the time of
     * the last accepted event, in milliseconds.
     */
    private Long timeAtLastValidationCalled = 0L;

    private CountDownTimer delayToWaitBeforeToTreatIncomingValidation;

    public static cInterfaceSSE hce;

    @Override public void onCreate() {
        try {
            super.onCreate();
            StringExtensionKt.toDebug("DÉMARRAGE DE L'APPLICATION", "TAG_TEST_FOREGROUND_SERVICE_AND_BROADCAST_AT_APP_START");
            libContext = this;

            Prefs.initializeApp(this);
            Repository.Companion.initWith(this);

            FirebaseCrashlytics.getInstance().sendUnsentReports();

            // Keeps an instance that another component, such as the messaging service, may already
            // have created.
            if( hce == null ) {
                hce = new cInterfaceSSE(this);
            }

            //worker to sync local validation data with server.
            PeriodicWorkRequest syncLocalValidationDataWithServerWorker =
                new PeriodicWorkRequest.Builder(SyncLocalValidationDataWithServerWorker.class, 15, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();


            // Because the name is unique and the policy is REPLACE, each app start replaces the
            // existing schedule instead of adding a second one.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("WORKER_TAG_SYNC_VALIDATION_DATA_WITH_SERVER",
                ExistingPeriodicWorkPolicy.REPLACE,
                syncLocalValidationDataWithServerWorker
            );


            // The process lifecycle owner fires ON_START and ON_STOP when the app as a whole
            // changes state, not for each activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


            // On contactless-off, wait a moment and push the user's validation (at most once per 1.5 s).
            sseBroadcastReceiverIntance = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    try {
                        // Intents without this extra are ignored, and values other than cless_off
                        // fall through the switch without effect.
                        String msq = intent.getStringExtra("msg-sse");
                        if (msq == null)
                            return;
                        switch (msq) {
                            case "cless_off":
                                // Example: an event at t=10000 is accepted and stored. One at
                                // 11000 differs by 1000, which is not more than 1500, so it is
                                // ignored. One at 11600 differs by 1600 and is accepted. The
                                // timestamp is taken when the event is accepted, not when the push
                                // runs.
                                if (timeAtLastValidationCalled == 0 || System.currentTimeMillis() - timeAtLastValidationCalled > 1500) {
                                    timeAtLastValidationCalled = System.currentTimeMillis();

                                    // The timer lasts 4000 ms and its 1000 ms ticks do nothing, so
                                    // the push happens about 4 seconds after the accepted event.
                                    new CountDownTimer(4000, 1000) {
                                        @Override public void onFinish() {
                                            try {
                                                // Looks up the card instance for the service id of
                                                // the current library build; if it is null, nothing
                                                // is pushed.
                                                final CardInstance cardInstance =
                                                    CardInstanceSingleton.Companion.getInstance()
                                                        .getCardInstanceFor(
                                                            GlobalConfig.INSTANCE.getCURRENT_LIBRARY_BUILD()
                                                                .getServiceId(),
                                                            MainApp.this
                                                        );

                                                if (cardInstance != null) {
                                                    cardInstance.userPushValidation(
                                                        GlobalConfig.INSTANCE.getCURRENT_LIBRARY_BUILD()
                                                            .getServiceId(),
                                                        MainApp.this
                                                    );
                                                }
                                            } catch (Exception e) {
                                                // Inside the anonymous timer, getClass() names that
                                                // inner class, so the log tag differs from the one
                                                // used by the outer handlers.
                                                ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                                            }


                                        }

                                        @Override public void onTick(long millisUntilFinished) {

                                        }
                                    }.start();

                                }
                                break;
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            };

            // The action string is the package name plus ".Notification". Because
            // LocalBroadcastManager is used, only broadcasts sent from this process reach the
            // receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(sseBroadcastReceiverIntance, new IntentFilter(getPackageName() + ".Notification"));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) void onAppBackgrounded() {

        try {
            applicationMode = ApplicationMode.BACKGROUND;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START) void onAppForegrounded() {
        try {
            applicationMode = ApplicationMode.FOREGROUND;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * super.attachBaseContext runs first so that the base context is in place before
     * MultiDex.install uses the application.
     */
    @Override
    protected void attachBaseContext(Context base) {
        try {
            super.attachBaseContext(base);
            MultiDex.install(this);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
