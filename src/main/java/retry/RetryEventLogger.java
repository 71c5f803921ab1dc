/*
 * Turns Failsafe event callbacks into console log lines, choosing its behavior from the integer
 * given at construction. Each index fixes both the message and the event class that the argument
 * is cast to. Registration code such as CardOperationCallFactory must therefore attach each index
 * to a hook that delivers the matching event type, or the cast throws ClassCastException.
 */
package retry;

import dev.failsafe.event.EventListener;
import dev.failsafe.event.ExecutionAttemptedEvent;
import dev.failsafe.event.ExecutionCompletedEvent;

import logging.ConsoleLogger;

public final class RetryEventLogger implements EventListener {
    /**
     * Selects the branch in accept; values outside 0–25 fall to the default branch.
     */
    public final int ENTRY;

    public RetryEventLogger(int i) {
        this.ENTRY = i;
    }

    @Override
    public final void accept(Object obj) {
        // Indexes 16, 17 and 25 expect an ExecutionCompletedEvent; every other index, the default
        // included, casts to ExecutionAttemptedEvent.
        switch (this.ENTRY) {
            // Even indexes up to 14, the odd indexes 19, 21 and 23, and the default all log the
            // attempt's last exception, which prints "null" if there is none.
            case 0:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            // Indexes 1, 3, 5, 7, 9, 11, 13, 18, 20, 22 and 24 read the attempt count and discard
            // it, so they produce no output.
            case 1:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 2:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 3:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 4:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 5:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 6:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 7:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 8:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 9:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 10:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 11:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 12:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 13:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 14:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            // Index 15 is the only retry branch that prints its attempt count, for example
            // "Failure Retrying.: 2" on the second attempt.
            case 15:
                ConsoleLogger.log("Failure Retrying.: " + ((ExecutionAttemptedEvent) obj).getAttemptCount());
                return;
            // Logs the completed result through string concatenation, so a null result prints as
            // "null".
            case 16:
                ConsoleLogger.log("Get service list ok " + ((ExecutionCompletedEvent) obj).getResult());
                return;
            // Calls getLocalizedMessage on the event's exception, so this index must only be
            // attached where completion carries a non-null exception.
            case 17:
                ConsoleLogger.log("Get service list not ok " + ((ExecutionCompletedEvent) obj).getException().getLocalizedMessage());
                return;
            case 18:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 19:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 20:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 21:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 22:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            case 23:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
            case 24:
                ((ExecutionAttemptedEvent) obj).getAttemptCount();
                return;
            // Index 25 has the same precondition as 17: the completed event must hold a non-null
            // exception.
            case 25:
                ConsoleLogger.log("Abort call for " + ((ExecutionCompletedEvent) obj).getException().getLocalizedMessage());
                return;
            default:
                ConsoleLogger.log("Connection attempt failed " + ((ExecutionAttemptedEvent) obj).getLastException());
                return;
        }
    }
}
