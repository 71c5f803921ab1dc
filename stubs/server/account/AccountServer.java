// Stand-in for the ticketing back end's user calls (it can't be had here): a small HTTP server on
// 127.0.0.1 answering TicketRemoteDataSource's POST endpoints with JSON, keeping users and session
// tokens in memory. startShared() starts one per class loader and points account.server.url at it.
package account;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer {
    /** login (e-mail) -> the user's "complete-user-information", password included. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** session token -> login. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** password-reset token -> login. */
    public final Map<String, String> resetTokens = new LinkedHashMap<>();
    private HttpServer http;
    private static AccountServer shared;

    private static String sharedUrl;

    /** The setting is set again on each call: a class loader of another sandbox (a test of another graphics mode) has its own server. */
    public static synchronized AccountServer startShared() throws IOException {
        if (shared == null) {
            shared = new AccountServer();
            sharedUrl = shared.start();
        }
        System.setProperty("account.server.url", sharedUrl);
        return shared;
    }

    /** Starts on a free port; returns the base URL. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/services/users/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JsonObject addUser(String email, String password, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("user-id", UUID.randomUUID().toString());
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("phone", phone);
        users.put(email, user);
        return user;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String token = exchange.getRequestHeaders().getFirst("application-user-session-token");
            String user = token == null ? null : sessions.get(token);
            String path = exchange.getRequestURI().getPath().substring("/services/users/".length());
            switch (path) {
                case "login": {
                    JsonObject found = users.get(text(request, "login"));
                    if (found == null) {
                        status = 404;
                        body = "{\"message\":\"user not found\"}";
                    } else if (!found.get("password").getAsString().equals(text(request, "password"))) {
                        status = 401;
                        body = "{\"message\":\"wrong password\"}";
                    } else {
                        status = 200;
                        body = session(found.get("email").getAsString());
                    }
                    break;
                }
                case "creation": {
                    JsonObject info = request.getAsJsonObject("user-information");
                    String email = text(info, "email");
                    if (email.isEmpty()) {
                        status = 400;
                        body = "{}";
                    } else if (users.containsKey(email)) {
                        status = 409;
                        body = "{}";
                    } else {
                        users.put(email, info);
                        status = 201;
                        body = session(email);
                    }
                    break;
                }
                case "password-update":
                    if (user == null) {
                        status = 401;
                        body = "{}";
                    } else {
                        users.get(user).addProperty("password", text(request, "new-password"));
                        status = 200;
                        body = "{}";
                    }
                    break;
                case "phone-update":
                    if (user == null) {
                        status = 401;
                        body = "{}";
                    } else {
                        users.get(user).addProperty("phone", text(request, "phone"));
                        status = 200;
                        body = users.get(user).toString();
                    }
                    break;
                case "password-reset": {
                    String login = resetTokens.remove(text(request, "password-token"));
                    if (login == null) {
                        status = 401;
                    } else {
                        users.get(login).addProperty("password", text(request, "password"));
                        status = 200;
                    }
                    body = "{}";
                    break;
                }
                default:
                    status = 404;
                    body = "{}";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String session(String email) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, email);
        JsonObject reply = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("application-user-session-token", token);
        reply.add("session-info", info);
        reply.add("complete-user-information", users.get(email));
        return reply.toString();
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
