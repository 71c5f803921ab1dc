/*
 * Logs Failsafe execution events, choosing the message by the kind fixed at construction. Each
 * kind casts the event to ExecutionAttemptedEvent and then does one of three things: logs
 * "Connection attempt failed" or "Attempt failed" with the last exception, logs "Failure
 * Retrying.:" with the attempt count, or only reads the attempt count. Messages go to ByteOps.log,
 * except for kinds 6, 20, 22, 24, 26, 27 and 28, which use PaymentUtils.logChunked.
 */
package support.retry;

import dev.failsafe.event.EventListener;
import dev.failsafe.event.ExecutionAttemptedEvent;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.payment4.PaymentUtils;

import j5.ByteOps;

public final class RetryLogListener implements EventListener {


    /**
     * Selects the branch of accept, so a given listener always produces the same kind of message.
     * The values 7, 21, 23 and 25, and any value outside 0 to 28, log nothing.
     */
    public final int kind;

    public RetryLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // For example, kind 1 with an event whose getAttemptCount() returns 2 logs "Failure
        // Retrying.: 2". Kind 0 logs "Attempt failed " followed by the last exception's string
        // form, or by null when there is none.
        switch (kind){
            case 0:
                ByteOps.log("Attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 1:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 2:
                ByteOps.log("Attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 3:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 4:
                ByteOps.log("Attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 5:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 6:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            // Reads the attempt count and discards it, so nothing is logged for this kind.
            case 7:
                ((ExecutionAttemptedEvent)obj).getAttemptCount();
                break;
            case 8:
                ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 9:
                ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            // Kinds 8 and 9 produce identical output, as do kinds 10 and 11, so listeners built
            // with either value of a pair log alike.
            case 10:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 11:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 12:
                ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 13:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 14:
                ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 15:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 16:
                ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 17:
                ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            // Only kinds 18 and 19 catch exceptions, including a failed cast, and pass them to
            // toTreat; in every other kind such an exception propagates to the caller of accept.
            case 18:
                try {
                    ByteOps.log("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                } catch (Exception e){
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            case 19:
                try {
                    ByteOps.log("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                } catch (Exception e){
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            case 20:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 21:
                ((ExecutionAttemptedEvent)obj).getAttemptCount();
                break;
            case 22:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 23:
                ((ExecutionAttemptedEvent)obj).getAttemptCount();
                break;
            case 24:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 25:
                ((ExecutionAttemptedEvent)obj).getAttemptCount();
                break;
            case 26:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            case 27:
                PaymentUtils.logChunked("Failure Retrying.: " + ((ExecutionAttemptedEvent)obj).getAttemptCount());
                break;
            case 28:
                PaymentUtils.logChunked("Connection attempt failed " + ((ExecutionAttemptedEvent)obj).getLastException());
                break;
            // Any kind not listed above behaves like kind 7 and only reads the attempt count.
            default:
                ((ExecutionAttemptedEvent)obj).getAttemptCount();
                break;
        }
    }
}
