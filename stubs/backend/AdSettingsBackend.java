// Stand-in for the app's ad-settings backend: a small HTTP server on this machine. GET
// ads_api_master.php?app=ID answers {"data": "<that app's settings as JSON text>"}, the settings
// read on each request from a data file (stubs/backend/apps.json); an unknown app id gets 404.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdSettingsBackend {
    private final HttpServer server;

    /**
     * Starts the server on a free loopback port, serving the apps in the given JSON file.
     */
    public AdSettingsBackend(final String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads_api_master.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject apps = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
                String app = null;
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("app=")) {
                        app = URLDecoder.decode(pair.substring(4), "UTF-8");
                    }
                }
                int status = 404;
                String body = "{\"error\": \"unknown app\"}";
                if (app != null && apps.has(app)) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("data", apps.get(app).toString());
                    status = 200;
                    body = answer.toString();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    /**
     * The base URL the app's backend setting is pointed at.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
