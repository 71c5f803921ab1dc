package app.tariff.ui;

import kotlin.Unit;

import Rf.o_2;
import Rf.y_2;

import Tf.D_2;
import Tf.p_2;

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

import kotlin.jvm.internal.Intrinsics;

import app.errors.Errors;

import walletinstall.WalletInstallState;
import wallet.WalletState;

import app.dispatch3.t_2;
import app.dispatch3.w_2;

import app.payment4.PaymentUtils;
import app.payment4.TariffViewModel;

import app.timing.ScreenCallbackDispatcher;

import app.update2.CoroutineScopeFactory;

import java.util.HashMap;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.ws.RealWebSocket;

/**
 * Zero-argument action whose behaviour depends on kind; receiver and payload take a different type
 * in each case.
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
                        // A null tariff leaves the extra set to null instead of skipping it.
                        tariffExtra = Errors.serialize(tariff);
                    }
                    intent.putExtra("tariff", tariffExtra);
                    // The intent is built even with no activity, but it is started only when one
                    // is present.
                    if (activity != null) {
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure while building or starting the intent is passed to toTreat and
                    // the action still returns unit.
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
            }
            case 1: {
                Activity activity = (Activity) receiver;
                WalletInstallState walletInstallState = (WalletInstallState) payload;
                if (activity != null) {
                    try {
                        Context applicationContext = activity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        walletInstallState.getClass();
                        // A failure setting up WalletState is handled here so the store page below
                        // still opens.
                        try {
                            NfcNiceTicketApplication.Companion companion = NfcNiceTicketApplication.Companion;
                            WalletState walletState = new WalletState(applicationContext);
                            companion.getClass();
                            NfcNiceTicketApplication.walletState = walletState;
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }

                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=YOUR_WALLET_APP_ID")));
                    } catch (Exception e) {
                        // Errors raised while handling the first error are caught too, so this
                        // action never throws.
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
                p_2 enumHolder = (p_2) receiver;
                String serialName = (String) payload;
                o_2 descriptor = enumHolder.b;
                // A stored descriptor is reused; a new one is built only when none exists.
                if (descriptor == null) {
                    // Builds a fresh descriptor with one element per enum constant.
                    Tf.o_2 enumIndex = new Tf.o_2(serialName, enumHolder.a.length);
                    for (Enum entry : enumHolder.a) {
                        String name = entry.name();
                        Intrinsics.checkNotNullParameter(name, "name");
                        // The index counter is advanced before each write, so the first constant
                        // lands at slot d plus one.
                        int index = enumIndex.d + 1;
                        enumIndex.d = index;
                        String[] names = enumIndex.e;
                        names[index] = name;
                        enumIndex.g[index] = false;
                        enumIndex.f[index] = null;
                        // After the last slot is filled, a name-to-position map is built over the
                        // whole names array; if two constants shared a name, the later position
                        // would replace the earlier one.
                        if (index == enumIndex.c - 1) {
                            HashMap indices = new HashMap();
                            for (int i = 0; i < names.length; i++) {
                                Integer position = i;
                                indices.put(names[i], position);
                            }
                            enumIndex.h = indices;
                        }
                    }
                    descriptor = enumIndex;
                }
                return descriptor;
            }
            case 3: {
                String serialName = (String) receiver;
                D_2 descriptorHolder = (D_2) payload;
                return CoroutineScopeFactory.create(serialName, y_2.a, new o_2[0], new ScreenCallbackDispatcher(descriptorHolder, 14));
            }
            case 4: {
                TariffViewModel tariffViewModel = (TariffViewModel) payload;
                Activity activity = (Activity) receiver;
                try {
                    LoadTariffReturnedData loadTariffReturnedData = tariffViewModel.loadedTariffData;
                    if (loadTariffReturnedData != null) {
                        PurchasedTariff purchasedTariff = loadTariffReturnedData.purchasedTariff;
                        // Opens the receipt picker only when a purchased tariff has been loaded
                        // and an activity exists.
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
                w_2.b_2 navigatorState = (w_2.b_2) receiver;
                Fragment fragment = (Fragment) payload;
                int navigatorField = androidx.navigation.fragment.b_2.j;
                // Marks every entry in the navigator state's current list as complete once the
                // fragment's view model is cleared.
                for (t_2 entry : (Iterable<t_2>) navigatorState.f.b.getValue()) {
                    if (androidx.navigation.fragment.b_2.n()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + fragment + " viewmodel being cleared");
                    }
                    navigatorState.b(entry);
                }
                return unit;
            }
            case 6:
                return Http2Connection.ReaderRunnable.g((Http2Connection) receiver, (Http2Stream) payload);
            case 7:
                return Http2Connection.ReaderRunnable.f((Http2Connection) receiver, (he.D_2) payload);
            default:
                return RealWebSocket.d((he.D_2) receiver, (he.D_2) payload);
        }
    }

    /**
     * Stores the activity as receiver and the view model as payload, the order kind 4 casts them
     * back in.
     */
    public ActionLambda(TariffViewModel tariffViewModel, Activity activity) {
        this.kind = 4;
        this.payload = tariffViewModel;
        this.receiver = activity;
    }

    /**
     * The entry and navigator arguments are not stored; only the state and the fragment reach kind
     * 5.
     */
    public ActionLambda(t_2 entry, w_2.b_2 navigatorState, androidx.navigation.fragment.b_2 navigator, Fragment fragment) {
        this.kind = 5;
        this.receiver = navigatorState;
        this.payload = fragment;
    }
}
