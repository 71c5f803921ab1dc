// Stand-in for the help centre's documentation API that the support screens read (it can't be had
// here): a small HTTP server on 127.0.0.1 answering the GET endpoints of app.api.ArticleApi with
// JSON from the categories and articles put in its maps; unknown ids and paths get 404.
package support;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HelpCentreServer {
    /** category id -> the category ("id", "name", ...), listed under the collection. */
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** article id -> the article ("id", "name", "text", "categories": [ids]). */
    public final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private HttpServer http;

    /** Starts on a free port and returns the base URL (ends with "/"). */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("items", items);
        JsonObject answer = new JsonObject();
        answer.add(name, page);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonObject answer = null;
        if (path.length == 3 && path[0].equals("collections") && path[2].equals("categories")) {
            JsonArray items = new JsonArray();
            categories.values().forEach(items::add);
            answer = list("categories", items);
        } else if (path.length == 3 && path[0].equals("categories") && path[2].equals("articles")
                && categories.containsKey(path[1])) {
            JsonArray items = new JsonArray();
            for (JsonObject article : articles.values()) {
                if (article.has("categories") && article.getAsJsonArray("categories").toString().contains("\"" + path[1] + "\"")) {
                    items.add(article);
                }
            }
            answer = list("articles", items);
        } else if (path.length == 2 && path[0].equals("articles") && articles.containsKey(path[1])) {
            answer = new JsonObject();
            answer.add("article", articles.get(path[1]));
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
