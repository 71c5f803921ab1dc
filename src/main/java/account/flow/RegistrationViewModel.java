/*
 * Holds the state of a multi-step account registration: the field values and error flags as
 * LiveData, and the step index and loading state as StateFlows. The constructor feeds the fields
 * into one MediatorLiveData per step through FormStateListener, so each edit clears that field's
 * error and recomputes the step's validity; a third mediator combines the two. The update*Errors
 * methods raise error flags only for non-empty invalid input. nextStep advances the index up to
 * the last page, and createAccount moves to index 3 and launches the account-creation coroutine on
 * the IO dispatcher.
 */
package account.flow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.sidesheet.JsonCredentialsParser;

import kotlinx.coroutines.Dispatchers;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import app.purchasehistory.FunctionObserver;

import android.util.Patterns;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import androidx.compose.ui.text.input.TextFieldValue;

import app.ui.UiUtils;
import app.util.AppUtils;

import j5.ByteOps;
import material.TextFieldComponent;

public class RegistrationViewModel extends AccountFormViewModel {
    public final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(CreateAccountState.LOADING);
    public final StateFlow loadingStateFlow = FlowKt.asStateFlow(loadingState);
    /**
     * Current page index, starting at 0; nextStep and createAccount change it.
     */
    public final MutableStateFlow mutableCurrentIndex = StateFlowKt.MutableStateFlow(0);
    public final StateFlow currentIndex = FlowKt.asStateFlow(mutableCurrentIndex);
    public final MutableLiveData emailField = new MutableLiveData(TextFieldComponent.value(""));
    /** The account form's identifier and phone number (PaymentCardLambda kind 0, the first step's card). */
    public final MutableLiveData<String> email = identifier;
    public final MutableLiveData<String> additionalInfo = phoneNumber;
    public final MutableLiveData<String> emailConfirmation = new MutableLiveData<>("");
    public final MutableLiveData<String> firstName = new MutableLiveData<>("");
    public final MutableLiveData<String> lastName = new MutableLiveData<>("");
    public final MutableLiveData termsAccepted;
    public final MutableLiveData<String> birthYear;
    public final MutableLiveData selectedOption;
    public final MutableLiveData secondStepLoading;
    public final MutableLiveData firstStepLoading;
    public final MutableLiveData firstStepError;
    public final MutableStateFlow pendingJob;
    public final StateFlow pendingJobState;
    public final MutableLiveData emailMissing;
    public final MutableLiveData firstNameError;
    public final MutableLiveData lastNameError;
    public final MutableLiveData birthYearError;
    public final MediatorLiveData firstStepValid;
    public final MediatorLiveData secondStepValid;

    public RegistrationViewModel() {
        Boolean bool = Boolean.FALSE;
        this.termsAccepted = new MutableLiveData(bool);
        this.birthYear = new MutableLiveData<>("");
        this.selectedOption = new MutableLiveData(null);
        this.secondStepLoading = new MutableLiveData(bool);
        this.firstStepLoading = new MutableLiveData(bool);
        // firstStepError is the inherited identifierError, so both names refer to the same
        // LiveData.
        this.firstStepError = identifierError;
        this.pendingJob = StateFlowKt.MutableStateFlow(null);
        this.pendingJobState = FlowKt.asStateFlow(this.pendingJob);
        this.emailMissing = new MutableLiveData(bool);
        this.firstNameError = new MutableLiveData(bool);
        this.lastNameError = new MutableLiveData(bool);
        this.birthYearError = new MutableLiveData(bool);
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Each source gets a listener bound to this same mediator, so an edit to any first-step
        // field rewrites firstStepValid.
        mediatorLiveData.addSource(this.email, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData, 0)));
        mediatorLiveData.addSource(this.emailConfirmation, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData, 1)));
        mediatorLiveData.addSource(this.password, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData, 2)));
        this.firstStepValid = mediatorLiveData;
        MediatorLiveData mediatorLiveData2 = new MediatorLiveData();
        mediatorLiveData2.addSource(this.firstName, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData2, 3)));
        mediatorLiveData2.addSource(this.lastName, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData2, 4)));
        mediatorLiveData2.addSource(this.birthYear, new FunctionObserver(1, new FormStateListener(this, mediatorLiveData2, 5)));
        mediatorLiveData2.addSource(this.termsAccepted, new FunctionObserver(1, new FormStateListener(mediatorLiveData2, this, 6)));
        this.secondStepValid = mediatorLiveData2;
        MediatorLiveData mediatorLiveData3 = new MediatorLiveData();
        mediatorLiveData3.addSource(this.firstStepValid, new FunctionObserver(1, new FormStateListener(mediatorLiveData3, this, 7)));
        mediatorLiveData3.addSource(this.secondStepValid, new FunctionObserver(1, new FormStateListener(mediatorLiveData3, this, 8)));
    }

    public final boolean isBirthYearInvalid() {
        // The year string is parsed as a date and turned into an age. A null value becomes the
        // text "null" before parsing.
        int age = UiUtils.getAge(AppUtils.parseDate(String.valueOf(this.birthYear.getValue())));
        // Ages 4 to 117 inclusive pass; an age of 3 or 118 makes the year invalid.
        if (4 <= age && age < 118) {
            return false;
        }
        return true;
    }

    public final void createAccount() {
        // Index 3 is set before the launch, so observers change page even if the launch throws and
        // the exception goes to toTreat.
        this.mutableCurrentIndex.setValue(Integer.valueOf(3));
        try {
            JsonCredentialsParser.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), null, new CreateAccountFlow(this, null), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final boolean hasEmailError() {
        boolean z;
        boolean z2 = false;
        // A null email counts as no error, so an untouched field is not flagged; a non-null value
        // must match the platform email pattern.
        if (this.email.getValue() != null) {
            LiveData liveData = this.email;
            Object d = liveData.getValue();
            Intrinsics.checkNotNull(d);
            String str = (String) d;
            try {
                // If the matcher throws, the exception goes to toTreat and the value counts as an
                // address that does not match.
                z = Patterns.EMAIL_ADDRESS.matcher(str).matches();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                z = false;
            }
            if (!z) {
                z2 = true;
            }
        }
        return z2;
    }

    public final void nextStep() {
        MutableStateFlow mutableStateFlow = this.mutableCurrentIndex;
        Object value = mutableStateFlow.getValue();
        // The page count comes from DependencyProviderLambda kind 0, and the index stops at count
        // minus one; with 4 pages it goes 0, 1, 2, 3 and then stays at 3.
        int b = ((Number) new DependencyProviderLambda(0).invoke()).intValue();
        if (((Number) value).intValue() < b - 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("SET CURRENT INDEX ");
            Object value2 = mutableStateFlow.getValue();
            sb.append(((Number) value2).intValue() + 1);
            ByteOps.log(sb.toString());
            mutableStateFlow.setValue(Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
            StringBuilder sb2 = new StringBuilder();
            sb2.append("CURRENT INDEX IS ");
            sb2.append(mutableStateFlow.getValue());
            ByteOps.log(sb2.toString());
        }
    }

    public final boolean isFirstStepValid() {
        boolean c = hasEmailError();
        StringBuilder sb = new StringBuilder();
        sb.append("EMAIL HAS ERROR ");
        sb.append(c);
        ByteOps.log(sb.toString());
        // The step is valid only when a confirmation value exists and neither the email check nor
        // the password check reports an error. A null email passes both checks.
        if (this.emailConfirmation.getValue() == null || hasPasswordError() || c) {
            return false;
        }
        return true;
    }

    public final boolean hasPasswordError() {
        // The password is checked only once an email value exists, and its length must be 6 to 64;
        // a password of 5 or 65 characters is an error.
        if (this.email.getValue() == null) {
            return false;
        }
        LiveData liveData = this.password;
        Object d = liveData.getValue();
        Intrinsics.checkNotNull(d);
        int length = ((String) d).length();
        if (6 <= length && length < 65) {
            return false;
        }
        return true;
    }

    public final boolean isSecondStepValid() {
        // The checks run in the order birth year, first name, last name, terms, and the first
        // failure returns false.
        if (isBirthYearInvalid()) {
            return false;
        }
        CharSequence charSequence = (CharSequence) this.firstName.getValue();
        if (charSequence == null || charSequence.length() == 0) {
            return false;
        }
        CharSequence charSequence2 = (CharSequence) this.lastName.getValue();
        if (charSequence2 == null || charSequence2.length() == 0) {
            return false;
        }
        Boolean d3 = (Boolean) this.termsAccepted.getValue();
        if (d3 == null || !d3.booleanValue()) {
            return false;
        }
        return true;
    }

    public final void updateFirstStepErrors() {
        MutableLiveData state = this.firstStepError;
        boolean c = hasEmailError();
        boolean z = true;
        // An email error is shown only for non-empty text, so clearing the field removes the flag
        // instead of raising it.
        if (c) {
            LiveData liveData = this.email;
            if (liveData.getValue() != null) {
                Object d = liveData.getValue();
                Intrinsics.checkNotNull(d);
                z = ((CharSequence) d).length() > 0;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        state.setValue(Boolean.valueOf(z));
        MutableLiveData state2 = this.passwordError;
        boolean f = hasPasswordError();
        boolean z2 = true;
        // The password follows the same rule: a short but non-empty value such as "abc" raises the
        // flag, while an empty value does not.
        if (f) {
            LiveData liveData2 = this.password;
            if (liveData2.getValue() != null) {
                Object d2 = liveData2.getValue();
                Intrinsics.checkNotNull(d2);
                z2 = ((CharSequence) d2).length() > 0;
            } else {
                z2 = false;
            }
        } else {
            z2 = false;
        }
        state2.setValue(Boolean.valueOf(z2));
        MutableLiveData state3 = this.emailMissing;
        // emailMissing becomes true only when the confirmation value is null; an empty string does
        // not count as missing.
        state3.setValue(Boolean.valueOf(this.emailConfirmation.getValue() == null));
    }

    public final void updateSecondStepErrors() {
        boolean z = false;
        // A birth-year error is raised only for an invalid, non-empty year, which mirrors the
        // first-step rule.
        if (isBirthYearInvalid()) {
            CharSequence d = (CharSequence) this.birthYear.getValue();
            if (d != null && d.length() > 0) {
                z = true;
            }
        }
        ByteOps.log("IS THERE AN ERROR ON updateSecondStepErrors => " + z);
        MutableLiveData state = this.birthYearError;
        state.setValue(Boolean.valueOf(z));
    }
}
