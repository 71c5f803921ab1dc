/*
 * Bundles three one-argument callbacks in one class, and caseIndex picks which one runs. Case 0
 * handles phone number typing. Case 1 sets a navigation flag and then calls the navigator. The
 * default case filters a country list by search text. The four captured slots hold different types
 * in each case and are cast on every call, so a constructor caller must pass them in the order
 * that case expects. Every case returns the same Rd.F_2.a value.
 */
package account.flow;

import Gf.f0_2;

import X.o0_2;

import android.content.Context;
import android.os.Bundle;

import app.binding2.BindingAdapters;
import app.country.Country;
import app.phone.CountryPhoneState;
import app.phone.PhoneInputState;
import app.text.normalize.Diacritics;

import com.google.i18n.phonenumbers.NumberParseException;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public final class InputHandlerLambda implements ge.k_2 {
    /**
     * Picks the switch branch invoke runs; any value other than 0 and 1 runs the country filter.
     */
    public final int caseIndex;
    /**
     * Untyped slots whose meaning depends on caseIndex; the default case reads captured3 as the
     * query state and captured2 as the result state.
     */
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    public InputHandlerLambda(Object object, Object object2, Object object3, Object object4, int n) {
        this.caseIndex = n;
        this.captured0 = object;
        this.captured1 = object2;
        this.captured2 = object3;
        this.captured3 = object4;
    }

    @Override
    public final Object invoke(Object object) {
        int index = this.caseIndex;
        // These are the fallbacks when a step fails: the number counts as invalid and the phone
        // text stays empty, so a failed join below ends with null being stored.
        boolean valid = false;
        String phoneNumber = "";
        Rd.F_2 unit = Rd.F_2.a;
        switch (index) {
            case 0: {
                PhoneInputState phoneInputState = (PhoneInputState) this.captured0;
                RegistrationViewModel viewModel = (RegistrationViewModel) this.captured1;
                Gf.y_2 scope = (Gf.y_2) this.captured2;
                o0_2 validationJob = (o0_2) this.captured3;
                String input = (String) object;
                try {
                    // Joins the typed text with the selected country's dial code; any exception
                    // goes to toTreat and phoneNumber keeps its empty default.
                    phoneNumber = FirstStepScreen.prependTrimmed(input,
                            BindingAdapters.countryDetails(((CountryPhoneState) phoneInputState).selectedCountry()).dialCode);
                } catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
                try {
                    // The joined number goes through Df.D_2.Q and then the l7.e_2 calls; a
                    // NumberParseException leaves valid false.
                    l7.k_2 parsed = l7.e_2.d().r(Df.D_2.Q(phoneNumber).toString());
                    valid = l7.e_2.d().l(parsed);
                } catch (NumberParseException numberParseException) {
                    numberParseException.printStackTrace();
                }
                // Only a number that passed the check is stored; otherwise the field gets null, so
                // an earlier valid number does not stay behind.
                if (valid) {
                    viewModel.emailRequired.k(phoneNumber);
                } else {
                    viewModel.emailRequired.k(null);
                }
                // confirmField receives the raw input, not the number with the dial code in front.
                viewModel.confirmField.k(input);
                // Cancel the previous validation before starting a new one
                f0_2 previousJob = (f0_2) validationJob.getValue();
                if (previousJob != null) {
                    previousJob.d(null);
                }
                // The new job is stored in validationJob, where the next call reads it back as
                // previousJob.
                validationJob.setValue(g6.a_2.P(scope, null, null, new PhoneValidationCoroutine(viewModel, null), 3));
                return unit;
            }
            case 1: {
                he.z_2 navigated = (he.z_2) this.captured0;
                p2.i navigator = (p2.i) this.captured1;
                app.dispatch3.E_2 entry = (app.dispatch3.E_2) this.captured2;
                Bundle bundle = (Bundle) this.captured3;
                m2.t_2 destination = (m2.t_2) object;
                int defaultId = p2.i.A;
                // The flag is set before the navigator call, so it is already true even if that
                // call throws.
                navigated.b = true;
                navigator.a(entry, bundle, destination, Sd.J_2.b);
                return unit;
            }
            default: {
                Iterable iterable = (List) this.captured0;
                Context context = (Context) this.captured1;
                o0_2 queryState = (o0_2) this.captured3;
                o0_2 resultState = (o0_2) this.captured2;
                String searchStr = (String) object;
                // The query is stored first, so it updates even when no country matches and the
                // result list is empty.
                queryState.setValue(searchStr);
                // Keep countries whose localized name, name or codes contain the search text
                ArrayList<Object> list = new ArrayList<>();
                for (Object item : iterable) {
                    Country country = (Country) item;
                    String localizedName;
                    boolean matchesLocalized;
                    // The localized name is tried only when a Context exists and the resource
                    // lookup gives a non-null string.
                    if (context != null
                            && (localizedName = context.getString(BindingAdapters.countryNameResId(country.code))) != null) {
                        // NFD splits an accented letter such as é into e plus a combining accent,
                        // so the marks can be handled apart from the base letters before
                        // comparing.
                        String normalized = Normalizer.normalize(localizedName, Normalizer.Form.NFD);
                        matchesLocalized = Df.D_2.o(Diacritics.marksRegex.e(normalized, ""), searchStr, true);
                    } else {
                        matchesLocalized = false;
                    }
                    boolean matches;
                    // These fallbacks run only when the localized name did not match: the plain
                    // name, then the dial code, then the country code, stopping at the first hit.
                    if (!matchesLocalized) {
                        String normalized = Normalizer.normalize(country.name, Normalizer.Form.NFD);
                        matches = Df.D_2.o(Diacritics.marksRegex.e(normalized, ""), searchStr, true)
                                || Df.D_2.o(country.dialCode, searchStr, true)
                                || Df.D_2.o(country.code, searchStr, true);
                    } else {
                        matches = true;
                    }
                    if (matches) {
                        list.add(item);
                    }
                }
                // The matches, in the list's original order, replace the previous result as one
                // value.
                resultState.setValue(Sd.H_2.f0(list));
                return unit;
            }
        }
    }

    /**
     * Shortcut for the country filter: it fixes caseIndex at 2 and puts queryState in captured3
     * and resultState in captured2, the slots the default case reads.
     */
    public InputHandlerLambda(List list, Context context, o0_2 queryState, o0_2 resultState) {
        this.caseIndex = 2;
        this.captured0 = list;
        this.captured1 = context;
        this.captured3 = queryState;
        this.captured2 = resultState;
    }
}
