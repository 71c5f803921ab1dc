/*
 * Holds the form's three inputs and their error flags as observable values. Each check sets its
 * field's flag and leaves an empty or null field unflagged, so a blank form shows no errors. The
 * identifier and password checks read the stored value, so the text must be stored before they
 * run. The phone check instead takes the number as an argument.
 */
package account.flow;

import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The account form of PaymentCardLambda (kind 0): identifier (an e-mail address), phone number and
 * password, each with its error flag. A field's error shows only once something was typed in it.
 * RegistrationViewModel is this form, as the first registration step shows it.
 */
public class AccountFormViewModel extends ViewModel {
    public final MutableLiveData<String> identifier = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> identifierError = new MutableLiveData<>(Boolean.FALSE);
    /** A message shown under the identifier's hint; null shows the hint alone. */
    public final MutableStateFlow identifierErrorMessage = StateFlowKt.MutableStateFlow(null);
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> phoneNumberError = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> password = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> passwordError = new MutableLiveData<>(Boolean.FALSE);

    public final void checkIdentifier() {
        String value = identifier.getValue();
        identifierError.setValue(value != null && value.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(value).matches());
    }

    /** Same rule as the registration form: 6 to 64 characters. */
    public final void checkPassword() {
        String value = password.getValue();
        // Example: a length of 5 is flagged, 6 and 64 pass, and 65 is flagged.
        passwordError.setValue(value != null && value.length() > 0 && (value.length() < 6 || value.length() > 64));
    }

    /** The number is read in the picker's country (ISO code) unless it starts with its own "+" code. */
    public final void checkPhoneNumber(String number, String countryCode) {
        boolean valid;
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // Parse failures and a null countryCode both land in the catch and count as invalid.
            valid = util.isValidNumber(util.parse(number, countryCode.toUpperCase(java.util.Locale.ROOT)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            valid = false;
        }
        phoneNumberError.setValue(number != null && number.length() > 0 && !valid);
    }
}
