package binding;

import org.json.JSONException;

import model.PaymentData;

/** Binds one form field to its value in the payment data, under the field's name. */
public class BinderCallback {
    public final PaymentData paymentData;
    public final String name;

    public BinderCallback(PaymentData paymentData, String name) {
        this.paymentData = paymentData;
        this.name = name;
    }

    public String getValue() {
        return paymentData.optString(name);
    }

    public void setValue(String value) {
        try {
            paymentData.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A field reports its new value. */
    public void onValueChanged(String value) {
        setValue(value);
    }
}
