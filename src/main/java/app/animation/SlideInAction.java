/*
 * Deferred action for Kotlin's Function0 whose target and two numbers change meaning with kind: a
 * view to fade and slide into place, or an OkHttp HTTP/2 connection to send a flow-control window
 * update on. invoke does the work and returns Unit, so a scheduler can run it later without
 * knowing which case it holds.
 */
package app.animation;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;

public final class SlideInAction implements Function0 {

    public final int kind;
    public final Object target;
    public final int distance;
    public final long delay;

    public SlideInAction(Object target, int distance, long delay, int kind) {
        this.kind = kind;
        this.target = target;
        this.distance = distance;
        this.delay = delay;
    }

    // Kind 0 slides the target view in; any other kind hands the target connection to Http2Connection
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View view = (View) target;
                // Alpha and offset are set before VISIBLE, so the view does not flash at its final
                // spot before the animation starts.
                view.setAlpha(0.0f);
                // The start offset is half the height times distance; a height of 200 with
                // distance 1 starts it 100 px lower and animates it back to 0.
                view.setTranslationY(0.5f * view.getHeight() * distance);
                view.setVisibility(View.VISIBLE);
                view.animate()
                        .translationY(0.0f)
                        .setListener(new NoOpAnimatorListener())
                        .alpha(1.0f)
                        .setStartDelay(delay);
                return Unit.INSTANCE;
            default:
                Http2Connection connection = (Http2Connection) target;
                try {
                    // On this path distance is the stream id and delay is the window size
                    // increment passed to the writer.
                    connection.getWriter().windowUpdate(distance, delay);
                } catch (java.io.IOException e) {
                    // A failed write closes the connection with PROTOCOL_ERROR for both the
                    // connection and its streams, keeping the IOException as the cause.
                    connection.close$okhttp(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e);
                }
                return Unit.INSTANCE;
        }
    }
}
