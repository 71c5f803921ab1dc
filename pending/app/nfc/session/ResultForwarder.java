/*
 * Turns a Result into the value the downstream callback expects, stores that same value in the
 * shared holder, and then invokes the callback. On success it builds a Pair of the success value
 * and the pending operations as a list, using an empty list when the array is null. On failure it
 * converts the carried throwable, or a new Exception with a fixed message when there is none, into
 * a Failure. Variant 0 also releases the NfcAdapterManager singleton after the callback and
 * swallows any Exception thrown along the way. Every other variant does the same work without the
 * release or the catch.
 */
package app.nfc.session;

import results.Failure;
import results.Result;
import results.Unit;

import app.media.model.PendingOperation;

import android.util.Pair;

import com.bumptech.glide.Helpers;
import com.google.android.gms.internal.measurement.SuspendResultChecker;

import runtime.ResultHolder2;

import nfcadapter.NfcAdapterManager;
import holders.ByteArrayHolder;

import functions.ActionInvoker;

public final class ResultForwarder implements ActionInvoker {
    /**
     * 0 selects the branch that releases the NFC adapter, and any other value takes the default
     * branch.
     */
    public final int variant;
    public final ResultHolder2 resultHolder;
    public final PendingOperation[] functions;
    public final ActionInvoker callback;

    public ResultForwarder(ResultHolder2 resultHolder, PendingOperation[] pendingOperationArr, ActionInvoker callback, int variant) {
        this.variant = variant;
        this.resultHolder = resultHolder;
        this.functions = pendingOperationArr;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object resultProvided) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ActionInvoker callback = this.callback;
        PendingOperation[] functions = this.functions;
        ResultHolder2 resultHolder = this.resultHolder;
        // The argument must be a Result, or the cast throws ClassCastException before any branch
        // runs.
        Result result = (Result) resultProvided;
        switch (variant) {
            case 0:
                // Same as the default branch, but also releases the NFC adapter afterwards.
                try {
                    Object value = result.value;
                    if (!(value instanceof Failure)) {
                        int marker = Result.marker;
                        Object current = result.value;
                        // The first element is always the success value here, because the outer
                        // test has already excluded Failure. For example, a null functions array
                        // gives Pair(value, empty list).
                        Pair pair = (Pair) (resultHolder.element = new Pair<>(!(current instanceof Failure) ? current : null,
                                Helpers.toList(functions == null ? new PendingOperation[0] : functions)));
                        // resultHolder is written before the callback runs, so the holder already
                        // carries the same pair the callback receives.
                        callback.invoke(new Result(pair));
                        // Release follows the callback on this path. getInstance can return null,
                        // and in that case release is skipped.
                        NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                        if (nfcAdapterManager != null) {
                            nfcAdapterManager.release();
                        }
                    } else {
                        // When exceptionOrNull yields no throwable, a new Exception with the fixed
                        // message is used, so the callback always gets a non-null cause.
                        Throwable error = Result.exceptionOrNull(value);
                        Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(error == null ? new Exception("Unable to execute the function")
                                : error));
                        callback.invoke(new Result(failure));
                        // The failure path releases the adapter as well, so in variant 0 the
                        // release happens whatever the outcome.
                        NfcAdapterManager nfcAdapterManager = NfcAdapterManager.Companion.getInstance();
                        if (nfcAdapterManager != null) {
                            nfcAdapterManager.release();
                        }
                    }
                } catch (Exception e) {
                    byte[][] array = ByteArrayHolder.bytes;
                }
                return unit;
            default:
                {
                    // Same success and failure handling as variant 0, but nothing is released, and
                    // exceptions from the callback propagate to the caller.
                    Object value = result.value;
                    if (!(value instanceof Failure)) {
                        int marker = Result.marker;
                        Object current = result.value;
                        Pair pair = (Pair) (resultHolder.element = new Pair<>(!(current instanceof Failure) ? current : null,
                                Helpers.toList(functions == null ? new PendingOperation[0] : functions)));
                        callback.invoke(new Result(pair));
                    } else {
                        Throwable error = Result.exceptionOrNull(value);
                        Failure failure = (Failure) (resultHolder.element = SuspendResultChecker.toFailure(error == null ? new Exception("Unable to execute the function")
                                : error));
                        callback.invoke(new Result(failure));
                    }
                    return unit;
                }
        }
    }
}
