/*
 * Runs one of nine parameterless actions chosen by kind, with cases 0–7 plus a default that covers
 * every other value. The actions launch the payment activity with a serialized tariff, register a
 * wallet redirector and open a store page, return serializer descriptors, open a PDF receipt
 * picker, complete navigation transitions, deliver HTTP/2 streams and settings to a listener, or
 * close web socket resources. Receiver and payload are untyped and cast per kind, so pairing a
 * kind with objects of the wrong types throws ClassCastException at invoke. The general
 * constructor can set any kind, while the two typed constructors fix kinds 4 and 5.
 */
package app.tariff.ui;

import kotlin.Unit;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import app.errors.Errors;

import walletinstall.WalletInstallState;

import nfc.connection.PreInstallationRedirector;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;
import androidx.navigation.fragment.FragmentNavigator;

import app.payment4.PaymentUtils;
import app.payment4.TariffViewModel;

import app.timing.ScreenCallbackDispatcher;

import java.io.Closeable;
import java.io.IOException;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.ws.RealWebSocket;

/**
 * invoke returns Unit for every action except kinds 2 and 3, which return a SerialDescriptor.
 */
public final class ActionLambda implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object payload;

    public ActionLambda(int kind, Object receiver, Object payload) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Stays null when the tariff is null, so the intent then carries a null "tariff" extra
        // rather than no extra.
        String tariffExtra = null;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                Activity activity = (Activity) receiver;
                Tariff tariff = (Tariff) payload;
                try {
                    Intent intent = new Intent(activity, (Class<?>) ProceedHCEPaymentComponentActivity.class);
                    if (tariff != null) {
                        // Errors.serialize supplies the string stored under the "tariff" key.
                        tariffExtra = Errors.serialize(tariff);
                    }
                    intent.putExtra("tariff", tariffExtra);
                    // With a null activity the intent is built but never started. Failures from
                    // serializing or starting are passed to toTreat, so invoke still returns Unit.
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
            }
            case 1: {
                Activity activity = (Activity) receiver;
                WalletInstallState walletInstallState = (WalletInstallState) payload;
                // With a null activity the whole kind-1 action is skipped and nothing is
                // registered.
                if (activity != null) {
                    try {
                        Context applicationContext = activity.getApplicationContext();
                        // A null application context throws here. The outer catch then sends the
                        // failure to toTreat, so neither the redirector nor the store page runs.
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // A null walletInstallState throws here, which stops the action the same
                        // way as a null context.
                        walletInstallState.getClass();
                        // This inner try makes failing to register the redirector non-fatal: the
                        // store page below still opens.
                        try {
                            // Once the wallet connects, the redirector opens the pre-installation screen.
                            NfcNiceTicketApplication.Companion companion = NfcNiceTicketApplication.Companion;
                            PreInstallationRedirector walletState = new PreInstallationRedirector(applicationContext);
                            companion.getClass();
                            NfcNiceTicketApplication.walletState = walletState;
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }

                        // Opens the store details page through an ACTION_VIEW intent. A failure to
                        // start it goes to the outer catch.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_WALLET_APP_ID")));
                    } catch (Exception e) {
                        // If toTreat itself throws, that exception is passed to toTreat a second
                        // time. A failure in that second call propagates out of invoke.
                        try {
                            ExceptionExtensionKt.toTreat(e);
                        } catch (Exception inner) {
                            ExceptionExtensionKt.toTreat(inner);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                // The enum serializer's descriptor: the stored one, or one built with an element
                // per enum constant (the serializer's own lazy descriptor).
                EnumSerializer enumHolder = (EnumSerializer) receiver;
                String serialName = (String) payload;
                return enumHolder.getDescriptor();
            }
            case 3: {
                String serialName = (String) receiver;
                ObjectSerializer descriptorHolder = (ObjectSerializer) payload;
                // Builds an OBJECT-kind descriptor named serialName with no type parameters. The
                // ScreenCallbackDispatcher wrapping the serializer is the builder callback, so any
                // elements or annotations are added inside it.
                return SerialDescriptorsKt.buildSerialDescriptor(serialName, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], (Function1) new ScreenCallbackDispatcher(descriptorHolder, 14));
            }
            case 4: {
                TariffViewModel tariffViewModel = (TariffViewModel) payload;
                Activity activity = (Activity) receiver;
                try {
                    // Nothing happens if there is no loaded tariff data, no purchased tariff, or
                    // no activity. Any exception, including one from the view model, goes to
                    // toTreat.
                    LoadTariffReturnedData loadTariffReturnedData = tariffViewModel.getLoadedTariffData();
                    if (loadTariffReturnedData != null) {
                        PurchasedTariff purchasedTariff = loadTariffReturnedData.purchasedTariff;
                        if (purchasedTariff != null && activity != null) {
                            PaymentUtils.launchPdfReceiptPicker(activity, purchasedTariff);
                        }
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
            }
            case 5: {
                NavigatorState navigatorState = (NavigatorState) receiver;
                Fragment fragment = (Fragment) payload;
                // Every entry currently in transition is marked complete, not only the one tied to
                // this fragment. The log line is written only when verbose logging is enabled for
                // the "FragmentNavigator" tag.
                for (NavBackStackEntry entry : navigatorState.getTransitionsInProgress().getValue()) {
                    if (Log.isLoggable("FragmentNavigator", Log.VERBOSE)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared");
                    }
                    navigatorState.markTransitionComplete(entry);
                }
                return unit;
            }
            case 6: {
                // The new stream goes to the connection's listener; a listener failure is logged
                // and closes the stream.
                Http2Connection connection = (Http2Connection) receiver;
                Http2Stream stream = (Http2Stream) payload;
                try {
                    connection.getListener$okhttp().onStream(stream);
                } catch (IOException e) {
                    Platform.Companion.get().log("Http2Connection.Listener failure for " + connection.getConnectionName$okhttp(), 4, e);
                    try {
                        // After a listener failure the stream is closed with PROTOCOL_ERROR. An
                        // IOException from that close is dropped so invoke still returns Unit.
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return unit;
            }
            case 7: {
                Http2Connection connection = (Http2Connection) receiver;
                // The settings travel in the payload ObjectRef and are read at run time, so the
                // listener gets the element's value as it is when invoke runs.
                connection.getListener$okhttp().onSettings(connection, (Settings) ((Ref.ObjectRef) payload).element);
                return unit;
            }
            default: {
                // The failed web socket's reader and streams are closed quietly.
                _UtilCommonKt.closeQuietly((Closeable) ((Ref.ObjectRef) receiver).element);
                // The reader in the receiver is closed unconditionally, while the streams are
                // closed only when the payload's element is non-null.
                RealWebSocket.Streams streams = (RealWebSocket.Streams) ((Ref.ObjectRef) payload).element;
                if (streams != null) {
                    _UtilCommonKt.closeQuietly(streams);
                }
                return unit;
            }
        }
    }

    /**
     * Fixes kind 4: the activity becomes the receiver and the view model the payload, matching the
     * casts in case 4.
     */
    public ActionLambda(TariffViewModel tariffViewModel, Activity activity) {
        this.kind = 4;
        this.payload = tariffViewModel;
        this.receiver = activity;
    }

    /**
     * Fixes kind 5 and stores only the navigator state and the fragment that case 5 reads.
     */
    public ActionLambda(NavBackStackEntry entry, NavigatorState navigatorState, FragmentNavigator navigator, Fragment fragment) {
        this.kind = 5;
        this.receiver = navigatorState;
        this.payload = fragment;
    }
}
