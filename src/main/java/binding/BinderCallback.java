/*
 * Adapter between a form field and the PaymentData store. Reads go straight to the value stored
 * under name; writes pass through the optional formatter first. onValueChanged is the field's
 * entry point and ends in the same write.
 */
package binding;

import org.json.JSONException;

import format.PanFormatter;
import model.PaymentData;

/** Binds one form field to its value in the payment data, under the field's name. */
public class BinderCallback {
    public final PaymentData paymentData;
    public final String name;
    /** Applied to each value before it is stored; null stores values as they are. */
    public final PanFormatter formatter;

    public BinderCallback(PaymentData paymentData, String name) {
        this(paymentData, name, null);
    }

    public BinderCallback(PaymentData paymentData, String name, PanFormatter formatter) {
        this.paymentData = paymentData;
        this.name = name;
        this.formatter = formatter;
    }

    public String getValue() {
        return paymentData.optString(name);
    }

    public void setValue(String value) {
        try {
            // A null value skips the formatter and is stored as null. A JSONException from put is
            // rethrown unchecked, so callers need no throws clause.
            paymentData.put(name, formatter != null && value != null ? formatter.format(value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A field reports its new value. */
    public void onValueChanged(String value) {
        setValue(value);
    }
}
