// Stand-in for the help centre's documentation API that the support screen reads (it can't be had
// here): a small HTTP server on 127.0.0.1 answering ArticleApi's GET calls with JSON from the
// collections, categories and articles it holds in memory; an unknown id gets 404.
package support;

import com.google.gson.Gson;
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

public class SupportServer {
    /** collection id -> its categories ("id", "name"). */
    public final Map<String, JsonArray> collections = new LinkedHashMap<>();
    /** category id -> its articles ("id", "name"). */
    public final Map<String, JsonArray> categories = new LinkedHashMap<>();
    /** article id -> the article ("id", "name", "text"). */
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

    public synchronized void addCategory(String collectionId, String id, String name) {
        collections.computeIfAbsent(collectionId, k -> new JsonArray()).add(entry(id, name));
        categories.putIfAbsent(id, new JsonArray());
    }

    public synchronized void addArticle(String categoryId, String id, String name, String text) {
        categories.computeIfAbsent(categoryId, k -> new JsonArray()).add(entry(id, name));
        JsonObject article = entry(id, name);
        article.addProperty("text", text);
        articles.put(id, article);
    }

    private static JsonObject entry(String id, String name) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("name", name);
        return entry;
    }

    private static JsonObject page(String name, JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("items", items);
        JsonObject answer = new JsonObject();
        answer.add(name, page);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        JsonObject answer = null;
        synchronized (this) {
            if (path.length == 3 && path[0].equals("collections") && path[2].equals("categories") && collections.containsKey(path[1])) {
                answer = page("categories", collections.get(path[1]));
            } else if (path.length == 3 && path[0].equals("categories") && path[2].equals("articles") && categories.containsKey(path[1])) {
                answer = page("articles", categories.get(path[1]));
            } else if (path.length == 2 && path[0].equals("articles") && articles.containsKey(path[1])) {
                answer = new JsonObject();
                answer.add("article", articles.get(path[1]));
            }
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
