/*
 * Suspend lambda, launched on the IO dispatcher by NfcViewModel.saveNfcFlag, that sets the boolean
 * under ByteArrayHolder.prefFlagKey to true. The value goes into a private SharedPreferences file
 * whose name is a string resource of the gateway's Context. NfcViewModel.resetFlag later writes
 * false to that key. Failures from the gateway context or from the write stop at the inner
 * handlers without being reported, and only a failure from getRceInstance reaches toTreat.
 */
package app.ticketing.result;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import app.ticketing2.TicketingSdk;

import app.rce.gateway.GatewayContext;
import app.rce.gateway.RceApi;

import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class NfcFlagSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each launch independent.
        return new NfcFlagSaver(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NfcFlagSaver saver = (NfcFlagSaver) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        TicketingSdk ticketingSdk = TicketingSdk.instance;
        try {
            GatewayContext gatewayContext = ticketingSdk.getRceInstance();
            int version = RceApi.VERSION;
            try {
                // A failure here skips the write and ends in the middle handler.
                Context context = gatewayContext.getContext();
                try {
                    // Stores the NFC flag in the gateway's shared preferences.
                    SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(2132018574), Context.MODE_PRIVATE)
                            .edit();
                    editor.putBoolean(ByteArrayHolder.prefFlagKey, true);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the coroutine does not wait for storage.
                    editor.apply();
                } catch (Exception e) {
                    byte[][] data = ByteArrayHolder.byteArrays;
                }
            } catch (Exception e) {
                byte[][] data = ByteArrayHolder.byteArrays;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return Unit.INSTANCE;
    }

    public NfcFlagSaver(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
