/*
 * Shows a long toast near the bottom of the screen, with its text in a rounded red box with white
 * lettering; each view is created on the application instance. It runs as a coroutine body: invoke
 * builds a fresh copy through create and runs invokeSuspend at once, which never suspends and
 * returns Unit. Any exception while building or showing the toast goes to toTreat instead of
 * reaching the caller.
 */
package app.connectivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.ResultKt;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function2;

/**
 * Classe para exibir toast personalizado de erro com fundo vermelho
 */
public final class ErrorToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Text shown in the toast; create passes it on to each new instance.
     */
    public final String message;

    public ErrorToastJob(String str, Continuation continuation) {
        super(2, continuation);
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorToastJob(this.message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorToastJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any view is built.
        ResultKt.throwOnFailure(obj);
        final String str = this.message;
        try {
            NfcNiceTicketApplication instance2 = NfcNiceTicketApplication.Companion.getInstance();
            Toast toast = new Toast(instance2);
            // Duration 1 is Toast.LENGTH_LONG and gravity 80 is Gravity.BOTTOM; the y offset lifts
            // the toast 100 pixels.
            toast.setDuration(1);
            toast.setGravity(80, 0, 100);
            NfcNiceTicketApplication instance3 = NfcNiceTicketApplication.Companion.getInstance();


            LinearLayout layout = new LinearLayout(instance3);
            // The outer layout stays transparent with no padding, so only the text view's rounded
            // red background shows.
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.setPadding(0, 0, 0, 0);

            // Criar fundo vermelho arredondado
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(32f);
            background.setColor(Color.RED);

            NfcNiceTicketApplication instance6 = NfcNiceTicketApplication.Companion.getInstance();
            TextView textView = new TextView(instance6);
            textView.setText(str);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            textView.setPadding(40, 25, 40, 25);
            textView.setBackground(background);

            layout.addView(textView);
            toast.setView(layout);
            toast.show();
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
        return Unit.INSTANCE;
    }
}
