/*
 * Stand-in for the app's config server and the weather service (neither can be reached here): one
 * small HTTP server answering from the data files under stubs/data.
 *   POST .../api/queryConfigByKey  form key=K  -> config/K.json, or {"code":0,...} for an unknown key
 *   GET  /wtr-v3/weather/all?locationKey=weathercn:N&...  -> weather/N.json, or 404
 * Run: java stubserver.StubServer [port]; the app finds it through the system properties
 * api.baseUrl (http://127.0.0.1:PORT/m/) and weather.baseUrl (http://127.0.0.1:PORT/).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    private static final byte[] UNKNOWN_KEY = "{\"code\":0,\"msg\":\"未找到该应用的配置\"}".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final Path data;

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/api/queryConfigByKey")) {
                String key = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("key");
                Path file = key == null || !key.matches("[\\w.]+") ? null : data.resolve("config/" + key + ".json");
                send(exchange, 200, file != null && Files.exists(file) ? Files.readAllBytes(file) : UNKNOWN_KEY);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/wtr-v3/weather/all")) {
                String location = form(exchange.getRequestURI().getRawQuery()).getOrDefault("locationKey", "");
                String city = location.startsWith("weathercn:") ? location.substring(10) : "";
                Path file = data.resolve("weather/" + city + ".json");
                if (city.matches("\\d+") && Files.exists(file)) send(exchange, 200, Files.readAllBytes(file));
                else send(exchange, 404, "{\"status\":404}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        if (body == null) return fields;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/data"));
        System.out.println("api.baseUrl=http://127.0.0.1:" + server.getPort() + "/m/");
        System.out.println("weather.baseUrl=http://127.0.0.1:" + server.getPort() + "/");
    }
}
