// Stand-in for the ticketing back end that the SDK's HTTP gateways call (it can't be had here):
// a small HTTP server on 127.0.0.1 answering the POST endpoints of the gateway interfaces with
// JSON, keeping services, tokens, tariffs, baskets, orders, validations and acknowledgements in
// memory. Requests without a login in their header get execution code 1; unknown paths get 404.
// It also answers the HCE personalisation call that a tested job reaches (calypso/sse/sse-registration
// of app.calypso.api.PersoApi, at hce.server.url).
package sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SdkBackendServer {
    /** service-id -> the service as listed ("service-id", "aid", "name", "description"). */
    public final Map<String, JsonObject> services = new LinkedHashMap<>();
    /** service-id -> its context information ("service-id", "faq-url", ...). */
    public final Map<String, JsonObject> serviceInfo = new LinkedHashMap<>();
    /** service-id -> serial number given by the last token update. */
    public final Map<String, String> serialNumbers = new LinkedHashMap<>();
    /** the tariff catalogue, as TariffInfo objects ("tariff-id", "name", "articles", ...). */
    public final List<JsonObject> tariffs = new ArrayList<>();
    /** coupon value -> tariff ids it applies to. */
    public final Map<String, List<String>> coupons = new LinkedHashMap<>();
    /** coupon value -> the execution code that its check is refused with (1 invalid, 2 already used, 4 expired); a coupon in neither map is unknown (3). */
    public final Map<String, Integer> refusedCoupons = new LinkedHashMap<>();
    /** login -> basket elements ("article-code", "quantity", "coupon-value"). */
    public final Map<String, JsonArray> baskets = new LinkedHashMap<>();
    /** transaction-id -> last payment status it was answered (psp-order-status). */
    public final Map<String, Integer> orders = new LinkedHashMap<>();
    /**
     * The payment stand-in's switch: false (unpaid) until a test's own call sets it; while false
     * every payment is declined.
     */
    public boolean paid;
    public final List<JsonObject> validations = new ArrayList<>();
    public final List<JsonObject> executionResults = new ArrayList<>();
    public final List<JsonObject> transactionStatuses = new ArrayList<>();
    /** transaction ids whose tariff was asked to be loaded, in order. */
    public final List<String> loads = new ArrayList<>();
    public int cardUpdates;
    /** app version -> the check-version-result it gets (1 front update needed, 2 wallet update needed); others are up to date. */
    public final Map<String, Integer> versionResults = new LinkedHashMap<>();
    /** login -> the customer id that the eligibility check gave it (a number, as the SDK reads it). */
    public final Map<String, String> customerIds = new LinkedHashMap<>();
    /** customer-id -> the public key that the phone's secure element registered with (calypso/sse/sse-registration). */
    public final Map<String, String> sseKeys = new LinkedHashMap<>();
    private int nextSerial = 1;
    private int nextTransaction = 1;
    private HttpServer http;

    /** Starts on a free port and returns the base URL (ends with "/"). */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.createContext("/services/check-version", this::checkVersion);
        http.createContext("/calypso/", this::calypso);
        http.createContext("/psp/ipn", this::ipn);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer = new JsonObject();
        int code;
        synchronized (this) {
            code = login(request).isEmpty() ? 1 : answer(path, request, answer);
        }
        if (code == 404) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject returned = new JsonObject();
        returned.addProperty("execution-code", code);
        returned.addProperty("execution-message", code == 0 ? "OK" : "ERROR");
        answer.add("returned-data", returned);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String login(JsonObject request) {
        JsonObject info = object(object(request, "header"), "application-info");
        return info != null && info.has("login") ? info.get("login").getAsString() : "";
    }

    private static String serviceId(JsonObject request) {
        JsonObject info = object(object(request, "header"), "application-info");
        return info != null && info.has("service-id") ? info.get("service-id").getAsString() : "";
    }

    private static JsonObject object(JsonObject parent, String name) {
        return parent != null && parent.has(name) && parent.get(name).isJsonObject() ? parent.getAsJsonObject(name) : null;
    }

    private static String text(JsonObject request, String name) {
        JsonElement value = request.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Fills [answer] for the endpoint and returns the execution code (0 done, 2 unknown, 404 no endpoint). */
    private int answer(String path, JsonObject request, JsonObject answer) {
        switch (path) {
            case "services/list": {
                JsonArray list = new JsonArray();
                services.values().forEach(list::add);
                answer.add("service-list", list);
                return 0;
            }
            case "services/info": {
                JsonObject info = serviceInfo.get(serviceId(request));
                if (info == null) return 2;
                answer.add("service-info", info);
                return 0;
            }
            case "services/token-update": {
                if (!services.containsKey(serviceId(request))) return 2;
                String serial = String.format("%016d", nextSerial++);
                serialNumbers.put(serviceId(request), serial);
                answer.addProperty("serial-number", serial);
                return 0;
            }
            case "sse/eligibility":
                answer.addProperty("customer-id", customerIds.computeIfAbsent(login(request), l -> String.valueOf(customerIds.size() + 1)));
                return 0;
            case "services/pending-action":
                answer.addProperty("action", 0);
                answer.add("transaction-id-list", new JsonArray());
                return 0;
            case "services/cards/contracts/invalidation":
                return services.containsKey(serviceId(request)) ? 0 : 2;
            case "services/tariffs/list": {
                JsonArray list = new JsonArray();
                tariffs.forEach(list::add);
                answer.add("tariff-list", list);
                answer.addProperty("nb-empty-contracts", 4);
                return 0;
            }
            case "services/tariffs/list-with-coupon": {
                List<String> ids = coupons.get(text(request, "coupon-value"));
                if (ids == null) return refusedCoupons.getOrDefault(text(request, "coupon-value"), 3);
                JsonArray list = new JsonArray();
                tariffs.stream().filter(t -> ids.contains(text(t, "tariff-id"))).forEach(list::add);
                answer.add("tariff-list", list);
                return 0;
            }
            case "services/basket": {
                JsonArray elements = request.has("basket-element-list") ? request.getAsJsonArray("basket-element-list") : new JsonArray();
                baskets.put(login(request), elements);
                JsonObject basket = new JsonObject();
                basket.add("tariffs", elements);
                answer.add("basket-information", basket);
                return 0;
            }
            case "services/baskets/deletion":
                // Clearing leaves the user's basket empty, whether it held anything or not.
                baskets.remove(login(request));
                return 0;
            case "services/tariffs/order/status-update": {
                String transaction = text(request, "transaction-id");
                if (transaction.isEmpty()) transaction = "T" + nextTransaction++;
                // A web payment's first step (browser details, no return address "urldata") gets the
                // card page to pay on (1); a refusal from that page (302) or an unpaid order is
                // declined (3); a paid one accepted (2).
                String params = request.has("psp-param") ? request.get("psp-param").toString() : "";
                int status = request.has("status") ? request.get("status").getAsInt() : 0;
                // A card payment's first step (PSP galrezo) gets the card form's token instead (1); the
                // order is paid when the card payment stand-in tells psp/ipn.
                boolean card = params.contains("galrezo") && text(request, "transaction-id").isEmpty();
                int psp = card || params.contains("BROWSERACCEPTHEADER") && !params.contains("urldata") ? 1 : status != 302 && paid ? 2 : 3;
                orders.put(transaction, psp);
                // A payment cancelled on the card page is refused with the order's basket, as the back end answers it.
                if (status == 302) {
                    answer.add("basket-information", basketInformation(login(request)));
                    return 2;
                }
                answer.addProperty("transaction-id", transaction);
                answer.addProperty("psp-order-status", psp);
                answer.add("basket-information", basketInformation(login(request)));
                String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/psp/";
                if (psp == 1) answer.addProperty("psp-information", card ? formToken(transaction, amount(login(request)), base + "ipn") : base + "pay");
                return 0;
            }
            case "services/tariffs/loading":
                loads.add(text(request, "transaction-id"));
                return Integer.valueOf(2).equals(orders.get(text(request, "transaction-id"))) ? 0 : 2;
            case "services/validation":
                if (request.has("validation-list")) request.getAsJsonArray("validation-list").forEach(v -> validations.add(v.getAsJsonObject()));
                return 0;
            case "services/execution-result":
                executionResults.add(request);
                return 0;
            case "services/tariffs/transactions/status":
                transactionStatuses.add(request);
                return 0;
            case "services/cards/update":
                cardUpdates++;
                return 0;
            case "services/users/remote-action":
                return services.containsKey(serviceId(request)) ? 0 : 2;
            default:
                return 404;
        }
    }

    /** The user's basket as an order answer gives it: each element's tariff of the catalogue, with the element's article and quantity. */
    private JsonObject basketInformation(String login) {
        JsonArray list = new JsonArray();
        for (JsonElement element : baskets.getOrDefault(login, new JsonArray())) {
            for (JsonObject tariff : tariffs) {
                for (JsonElement article : tariff.has("articles") ? tariff.getAsJsonArray("articles") : new JsonArray()) {
                    if (!text(article.getAsJsonObject(), "article-code").equals(text(element.getAsJsonObject(), "article-code"))) continue;
                    JsonObject bought = article.getAsJsonObject().deepCopy();
                    bought.add("quantity", element.getAsJsonObject().get("quantity"));
                    JsonObject boughtTariff = tariff.deepCopy();
                    boughtTariff.add("articles", new JsonArray());
                    boughtTariff.getAsJsonArray("articles").add(bought);
                    list.add(boughtTariff);
                }
            }
        }
        JsonObject basket = new JsonObject();
        basket.add("tariffs", list);
        return basket;
    }

    /**
     * The card payment's form token, as the card payment SDK reads it: "69" (the prefix that the
     * setting payment.endpoints maps to the card payment stand-in) and the payment's settings in
     * base64 (the card fields and their rules, the brands), with the order and the address that the
     * payment service tells once the order is paid.
     */
    public static String formToken(String order, long amount, String ipn) {
        String fields = "{\"pan\":{\"required\":true,\"validators\":[\"NUMERIC\",\"LUHN\"]},"
                + "\"expiryDate\":{\"required\":true},\"securityCode\":{\"required\":true}}";
        String dna = "{\"amount\":" + amount + ",\"currency\":\"EUR\",\"mode\":\"TEST\",\"version\":4,\"shopName\":\"Transit\","
                + "\"country\":\"FR\",\"brandPriority\":[\"VISA\",\"MASTERCARD\"],\"cards\":{\"DEFAULT\":{\"fields\":" + fields
                + "},\"VISA\":{\"copyFrom\":\"DEFAULT\"},\"MASTERCARD\":{\"copyFrom\":\"DEFAULT\"}},\"categories\":"
                + "{\"creditCards\":{\"brands\":[\"VISA\",\"MASTERCARD\"]}},\"orderId\":\"" + order + "\",\"ipnTargetUrl\":\"" + ipn + "\"}";
        return "69" + java.util.Base64.getEncoder().encodeToString(dna.getBytes(StandardCharsets.UTF_8));
    }

    /** The price in cents of the user's basket: each element's article price in the catalogue (in cents, as the program reads it), times its quantity. */
    private long amount(String login) {
        long cents = 0;
        for (JsonElement tariff : basketInformation(login).getAsJsonArray("tariffs")) {
            JsonObject article = tariff.getAsJsonObject().getAsJsonArray("articles").get(0).getAsJsonObject();
            cents += Math.round(article.get("price").getAsDouble()) * article.get("quantity").getAsInt();
        }
        return cents;
    }

    /** psp/ipn: the card payment service tells that an order ("orderId") is paid ("orderStatus" PAID). */
    private void ipn(HttpExchange exchange) throws IOException {
        JsonObject notice = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (this) {
            if ("PAID".equals(text(notice, "orderStatus"))) orders.put(text(notice, "orderId"), 2);
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /**
     * services/check-version, asked before any login (its body is the header itself): answers the
     * result held for the version in the application info.
     */
    private void checkVersion(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject info = object(request, "application-info");
        JsonObject answer = new JsonObject();
        synchronized (this) {
            answer.addProperty("check-version-result", versionResults.getOrDefault(info == null ? "" : text(info, "version"), 0));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The secure element's registration: keeps the phone's public key under its customer id and
     * answers status "00"; a request without customer id, key or signature gets "01". The other
     * personalisation calls are not served (404): the application registration's certificates must
     * chain to the root key that the app holds, which no stand-in can sign.
     */
    private void calypso(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!path.equals("calypso/sse/sse-registration")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject customer = object(request, "he00002202");
        JsonObject key = object(request, "he00008207");
        String customerId = customer == null ? "" : text(customer, "customer-id");
        JsonObject answer = new JsonObject();
        synchronized (this) {
            boolean complete = !customerId.isEmpty() && key != null && !text(key, "key").isEmpty() && !text(request, "signature").isEmpty();
            if (complete) sseKeys.put(customerId, text(key, "key"));
            answer.addProperty("status", complete ? "00" : "01");
        }
        if (customer != null) answer.add("he00002202", customer);
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
