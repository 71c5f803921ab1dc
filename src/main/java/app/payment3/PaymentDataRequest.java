/*
 * Assembles the JSON for a card payment method request. The constructor sets apiVersion 2 and
 * apiVersionMinor 0 on baseRequest and copies the auth methods from PaymentConstants.
 * buildCardPaymentMethod then wraps the current auth methods and card networks, with
 * billingAddressRequired true, under "parameters" next to type "CARD".
 */
package app.payment3;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentDataRequest {
  public JSONArray allowedAuthMethods = new JSONArray();
  
  /**
   * Empty unless a caller assigns it, in which case the built card method lists no networks.
   */
  public JSONArray allowedCardNetworks = new JSONArray();
  
  public JSONObject baseRequest = new JSONObject();
  
  public JSONObject cardParameters = new JSONObject();

  public JSONObject merchantInfo = new JSONObject();
  
  public JSONObject tokenizationParams = new JSONObject();
  
  public PaymentDataRequest() throws JSONException {
    // JSONObject.put returns the same object, so the reassignment keeps baseRequest as the same
    // instance.
    JSONObject jSONObject = this.baseRequest.put("apiVersion", 2).put("apiVersionMinor", 0);
    Intrinsics.checkNotNullExpressionValue(jSONObject, "put(...)");
    this.baseRequest = jSONObject;
    // new JSONArray(Collection) copies the list, so later changes to the array do not touch the
    // constant.
    this.allowedAuthMethods = new JSONArray(PaymentConstants.PAN_AUTH_METHODS);
  }
  
  public final JSONObject buildCardPaymentMethod() throws JSONException {
    JSONObject jSONObject = new JSONObject();
    jSONObject = jSONObject.put("type", "CARD");
    JSONObject jSONObject2 = new JSONObject();
    // Reads the fields when called, so networks assigned after construction are included.
    JSONObject jSONObject1 = jSONObject2.put("allowedAuthMethods", this.allowedAuthMethods);
    jSONObject2 = jSONObject1.put("allowedCardNetworks", this.allowedCardNetworks);
    jSONObject1 = jSONObject2.put("billingAddressRequired", true);
    jSONObject = jSONObject.put("parameters", jSONObject1);
    Intrinsics.checkNotNullExpressionValue(jSONObject, "put(...)");
    return jSONObject;
  }
}
