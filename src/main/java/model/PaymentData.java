package model;

import org.json.JSONObject;

/** The payment form's entered values, by field name, as the payment request sends them. */
public class PaymentData extends JSONObject {
}
