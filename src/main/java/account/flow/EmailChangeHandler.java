/*
 * Handles edits to an email input. Each value is passed to onValueChange at once, any coroutine
 * still held in pendingJobState is cancelled, and a new one is launched in scope carrying
 * onEmailChanged and the value. Kind 0 takes a TextFieldValue and forwards its text; any other
 * kind takes a plain String. The shared state holds one job at a time, so a quick run of edits
 * leaves only the last launched job uncancelled.
 */
package account.flow;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.sidesheet.JsonCredentialsParser;

import kotlin.Unit;

public final class EmailChangeHandler implements Function1 {
    public final int kind;
    public final Function1 onValueChange;
    public final CoroutineScope scope;
    public final MutableState pendingJobState;
    public final Function1 onEmailChanged;

    public EmailChangeHandler(
            Function1 onValueChange,
            CoroutineScope scope,
            MutableState pendingJobState,
            Function1 onEmailChanged,
            int kind
    ) {
        this.kind = kind;
        this.onValueChange = onValueChange;
        this.scope = scope;
        this.pendingJobState = pendingJobState;
        this.onEmailChanged = onEmailChanged;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                TextFieldValue annotatedValue = (TextFieldValue) value;
                Intrinsics.checkNotNullParameter(annotatedValue, "value");

                String emailString = annotatedValue.getText();

                // The text is forwarded synchronously, before any of the coroutine work below.
                this.onValueChange.invoke(emailString);

                // Cancel the previous pending check before starting a new one
                Job currentJob = (Job) this.pendingJobState.getValue();
                if (currentJob != null) {
                    currentJob.cancel(null);
                }

                // The coroutine body is given onEmailChanged and the whole TextFieldValue, not
                // just its text.
                Job newJob = JsonCredentialsParser.launch(
                        this.scope,
                        null,
                        null,
                        new DelayedServiceInvoke(this.onEmailChanged, annotatedValue, null),
                        3
                );

                // Storing the new job lets the next call cancel it; a null value in the state
                // means no job is pending.
                this.pendingJobState.setValue(newJob);
                break;

            default:
                String email = (String) value;
                Intrinsics.checkNotNullParameter(email, "email");
                this.onValueChange.invoke(email);

                Job job1 = (Job) this.pendingJobState.getValue();
                if (job1 != null) {
                    job1.cancel(null);
                }

                // Follows the same sequence as kind 0, but the coroutine body is given the String
                // itself.
                Job job2 = JsonCredentialsParser.launch(
                        this.scope,
                        null,
                        null,
                        new DelayedStringInvoke(this.onEmailChanged, email, null),
                        3
                );
                this.pendingJobState.setValue(job2);
                break;
        }
        return Unit.INSTANCE;
    }
}
