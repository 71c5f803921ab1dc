/*
 * A JSONObject built from JSON text; malformed text throws JSONException.
 */
package lyra.callback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRequest extends JSONObject {

    public PaymentRequest(String data) throws JSONException {
        super(data);
    }
}
