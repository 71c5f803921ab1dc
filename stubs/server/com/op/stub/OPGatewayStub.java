/*
 * Serves order and order query form posts over HTTPS on a free local port. Each form body is
 * parsed into lastRequest, and the answer is an XML ncresponse whose attributes depend on whether
 * SHASIGN and PSPID are present and on the paid flag.
 */
package com.op.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the OP payment gateway (a billing service that can't be had here): an HTTPS server
 * on this machine for the order request (orderdirect.asp) and order query (querydirect.asp)
 * calls of com.op.android.net.OPSender. It answers every payment as refused (STATUS 2) unless the
 * test itself calls setPaid(true). Point the app at it with -Dop.url.test=url(); clients trust
 * it through trustContext() (a self-signed localhost certificate made for this stand-in).
 */
public final class OPGatewayStub {

    private static final String KEYSTORE = "MIIEEgIBAzCCA7wGCSqGSIb3DQEHAaCCA60EggOpMIIDpTCCASwGCSqGSIb3DQEHAaCCAR0EggEZMIIBFTCCAREGCyqGSIb3DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBTe4oJ3rUEpe8wWBVyE1wFs4gZ4VgICJxACASAwDAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEJ0TS60yGVwPBpC9snrNvdYEUMcLj4rfhnfEgSovliuUaTKC+YKhxnOEKEEg7x5neoNU7pdBXFqp1NF3GlGUf3LvuVfZvYAcVBumri7i5535XGI0DD5x/4VqwurNYLD0odrKMUIwHQYJKoZIhvcNAQkUMRAeDgBnAGEAdABlAHcAYQB5MCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTcyMDg5NzgyNjUwggJxBgkqhkiG9w0BBwagggJiMIICXgIBADCCAlcGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUUUzY8z76seJhUBQj+9OExfIZvkYCAicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBCnYFjuJxAUKdSGefsnhhm1gIIB4AV3kD7qDKPg3MSHkCLmWG4X2emgueq2pKVztL++1coH6hmqAbRzVKuJ6Mrz73NgHXxScEEdZMazVzFWIiC0iWU/xQBssT0UCkuynF6ZfUAbbM1P4KuaMrHXVrWASl5+PZUwzooipxwyJK5CxokX8rm1huuyywB9h0hp8S9+saeDN4ioBTkn5Th6cT9qxdNdTTckEXgimOvXx5iXoBHvp+8phoPPSJyvHARC1/mL4t/3vkpwWf1h8rqiQS1DG3BXG/URybqvbcqviUs8gGppo6nU8zMDQjZZ1kqnAPMi0aSnEMpglwkpr6vYrnHwWWwXC92E5wTtdqjYKdY0LJMioUW/tc95b/EEj3JXN7iOTu9w66hP+YthcGOH7dAl5LsaJuMAP9bDmi6VSELYxQuQBPGMBMEGihaK3c+pLP7uPO/PJ4ShdCWrdLlBNsofW6VWrNj2InG3ZZShpZuOdgAhwgkbe0D+cFGPgucjz2p5aPq0wm37jsUozlAwvIWbTV5GkCmpXkmMFWkruwxlCH/xkYxz0AsliS5rWlV6QpTiE7JChJiRJ+mmDCz3rb+93VPHiRmjAiOftyHYaQdYAw6i/Mv9sUyqdfjz077gVD50y2EUrIjWM1zRWuwB+yFxuWKFZzBNMDEwDQYJYIZIAWUDBAIBBQAEIJmfP55Mpt0BJkE2rlqBp1sIZY1TVX69tMDia+BQ13dtBBQcVR/JSWc+1Jenp5gg6Iv3mqFjWQICJxA=";

    private final HttpsServer server;
    private final SSLContext context;
    private volatile boolean paid;
    private volatile Map<String, String> lastRequest;
    private int payIds = 3000000;

    public OPGatewayStub() throws Exception {
        context = localhostContext();
        // The client reaches it as "localhost", which may resolve to ::1 or 127.0.0.1: listen on both.
        server = HttpsServer.create(new InetSocketAddress(0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Every path under /ncol/test/ reaches the same handler, so an order request and an order
        // query get the same kind of answer.
        server.createContext("/ncol/test/", this::handle);
        server.start();
    }

    /** A TLS context with this stand-in's localhost certificate, serving it and trusting it (also used by the card payment stand-in). */
    public static SSLContext localhostContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        // The phone's TLS (Conscrypt, which Robolectric installs only once a test's Application is set up):
        // a JDK context made before that would bring the JDK's TLS up under Conscrypt's EC parameters, which fails.
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }

    /** Base URL of the gateway, ending with a slash. */
    public String url() {
        return "https://localhost:" + server.getAddress().getPort() + "/ncol/test/";
    }

    /** Trusts this stand-in's certificate. */
    public SSLContext trustContext() {
        return context;
    }

    /** Only a test may let payments through. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The form fields of the last call. */
    public Map<String, String> lastRequest() {
        return lastRequest;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastRequest = form;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><ncresponse");
        attribute(xml, "orderID", form.get("ORDERID"));
        // Only the presence of SHASIGN and PSPID is checked. The signature is never compared with
        // the form fields, unlike the real gateway, which verifies it.
        if (form.get("SHASIGN") == null || form.get("PSPID") == null) {
            attribute(xml, "STATUS", "0");
            attribute(xml, "NCERROR", "50001111");
        } else if (paid) {
            attribute(xml, "PAYID", form.containsKey("PAYID") ? form.get("PAYID") : String.valueOf(++payIds));
            attribute(xml, "STATUS", "9");
            attribute(xml, "NCERROR", "0");
            attribute(xml, "ACCEPTANCE", "test123");
            attribute(xml, "amount", form.get("AMOUNT"));
            attribute(xml, "currency", form.get("CURRENCY"));
            attribute(xml, "PM", "CreditCard");
            attribute(xml, "BRAND", form.get("BRAND"));
        } else {
            // A refused answer always takes a fresh PAYID, even when the request named one.
            attribute(xml, "PAYID", String.valueOf(++payIds));
            attribute(xml, "STATUS", "2");
            attribute(xml, "NCSTATUS", "3");
            attribute(xml, "NCERROR", "30001001");
            attribute(xml, "NCERRORPLUS", "unpaid: payment refused by the gateway stand-in");
        }
        xml.append("></ncresponse>");
        byte[] answer = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void attribute(StringBuilder xml, String name, String value) {
        if (value != null) {
            xml.append(' ').append(name).append("=\"").append(value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"');
        }
    }
}
