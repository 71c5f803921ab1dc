package com.ixleria.stub;

import com.op.stub.OPGatewayStub;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the card payment SDK's REST server (a billing service that can't be had here): an
 * HTTPS server on this machine for the card form's ProcessPayment call (app.payment.PaymentApi,
 * posted by payment.ui.PaymentFormPresenter.processPayment). It answers every payment as UNPAID
 * (refused) unless the test itself calls setPaid(true); after setStrongAuthentication(true) it first
 * asks for 3-D Secure (an AuthenticationResponseData answer) and decides once the request brings
 * the page's result (instructionResult). After three refusals for one form token, further attempts
 * are turned away (WebServiceError PSP_099, too many attempts). A paid order is told to the
 * merchant's back end at the notification address of the form token's settings (ipnTargetUrl).
 * Point the SDK at it with the setting payment.endpoints ({"items":[{"prefix": the form token's
 * first two characters, "endpoint": {"api": url()}}]}); clients trust it through trustContext() (OPGatewayStub's localhost certificate).
 */
public final class PaymentServerStub {

    private final HttpsServer server;
    private final SSLContext context;
    private volatile boolean paid;
    private volatile boolean strongAuthentication;
    private volatile JSONObject lastRequest;
    private int paymentIds = 5000;
    private final java.util.Map<String, Integer> refusals = new java.util.HashMap<>();

    public PaymentServerStub() throws Exception {
        context = OPGatewayStub.localhostContext();
        server = HttpsServer.create(new InetSocketAddress(0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/api-payment/", this::handle);
        server.start();
    }

    /** The API host, as the endpoint table names it. */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    public SSLContext trustContext() {
        return context;
    }

    /** Only a test may let payments through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Card payments first go through 3-D Secure. */
    public void setStrongAuthentication(boolean strongAuthentication) {
        this.strongAuthentication = strongAuthentication;
    }

    /** The body of the last ProcessPayment call. */
    public JSONObject lastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Tells the merchant's back end that the form token's order is paid, as a payment service
     * notifies it (instant payment notification): a POST of the order id and status to the
     * notification address that the token's settings carry (ipnTargetUrl), if any.
     */
    private static void notifyMerchant(String formToken) throws Exception {
        JSONObject dna = new JSONObject(new String(java.util.Base64.getDecoder().decode(formToken.substring(2)), StandardCharsets.UTF_8));
        if (dna.optString("ipnTargetUrl").isEmpty()) return;
        java.net.HttpURLConnection ipn = (java.net.HttpURLConnection) new java.net.URL(dna.getString("ipnTargetUrl")).openConnection();
        ipn.setDoOutput(true);
        ipn.setRequestMethod("POST");
        ipn.getOutputStream().write(new JSONObject().put("orderId", dna.optString("orderId")).put("orderStatus", "PAID")
                .toString().getBytes(StandardCharsets.UTF_8));
        ipn.getResponseCode();
        ipn.disconnect();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            if (!exchange.getRequestURI().getPath().endsWith("/Charge/Public/ProcessPayment/2")) {
                status = 404;
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                lastRequest = request;
                JSONObject form = request.getJSONObject("paymentForm");
                if (refusals.getOrDefault(request.optString("formToken"), 0) >= 3) {
                    answer.put("status", "ERROR").put("answer", new JSONObject().put("_type", "WebServiceError")
                            .put("errorCode", "PSP_099").put("errorMessage", "Too many attempts"));
                } else if (strongAuthentication && !request.has("instructionResult")) {
                    JSONObject target = new JSONObject().put("url", url() + "/3ds/" + form.optString("brand")).put("method", "POST");
                    answer.put("status", "SUCCESS").put("answer", new JSONObject().put("_type", "AuthenticationResponseData")
                            .put("value", new JSONObject().put("instructionType", "CHALLENGE").put("target", target)));
                } else {
                    String pan = form.optString("pan");
                    JSONObject card = new JSONObject().put("effectiveBrand", form.optString("brand"))
                            .put("pan", pan.length() > 4 ? pan.substring(0, 6) + "XXXXXX" + pan.substring(pan.length() - 4) : pan);
                    JSONObject transaction = new JSONObject().put("paymentMethodType", "CARD")
                            .put("transactionDetails", new JSONObject().put("cardDetails", card));
                    if (paid) {
                        transaction.put("status", "PAID");
                        notifyMerchant(request.optString("formToken"));
                    } else {
                        refusals.merge(request.optString("formToken"), 1, Integer::sum);
                        transaction.put("status", "UNPAID").put("errorCode", "ACQ_001")
                                .put("errorMessage", "Payment refused by the payment stand-in").put("detailedErrorCode", "05");
                    }
                    JSONObject clientAnswer = new JSONObject().put("orderStatus", paid ? "PAID" : "UNPAID")
                            .put("transactions", new JSONArray().put(transaction));
                    answer.put("status", "SUCCESS").put("answer", new JSONObject().put("_type", "ProcessPaymentAnswer")
                            .put("clientAnswer", clientAnswer));
                }
            }
        } catch (Exception e) {
            answer = new JSONObject();
            try {
                answer.put("status", "ERROR").put("answer", new JSONObject().put("_type", "WebServiceError")
                        .put("errorCode", "INT_999").put("errorMessage", "Invalid request: " + e.getMessage()));
            } catch (Exception ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("ecs-payment-id", "ecs-" + (++paymentIds));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
