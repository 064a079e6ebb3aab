// Stand-in for the app's PHP web backend, which can't be had here. Accounts and images live in memory
// while it runs. Start it with: java stubs/server/gpr/GprBackend.java PORT
package gpr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GprBackend {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Serves on 127.0.0.1:port until stopped; every server starts with no accounts. */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> passwords = new HashMap<>();
        Map<String, List<String>> images = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/SignUp_user.php", exchange -> {
            Map<String, String> query = query(exchange);
            boolean isNew = passwords.putIfAbsent(query.get("email"), query.get("password")) == null;
            if (isNew) images.put(query.get("email"), new ArrayList<>());
            reply(exchange, 200, "[{\"message\":\"" + (isNew ? "SUCCESFUL INSERT" : "THIS USER IS FOUND") + "\"}]");
        });
        server.createContext("/SignIn.php", exchange -> {
            Map<String, String> query = query(exchange);
            String password = passwords.get(query.get("email"));
            String message = password == null ? "YOU DONT HAVE ACCUONT SIGN UP PLEAS"
                    : password.equals(query.get("password")) ? "SUCCESFUL INSERT" : "PASSWORD ERROR";
            reply(exchange, 200, "[{\"message\":\"" + message + "\"}]");
        });
        server.createContext("/uploud.php", exchange -> images(exchange, images, true));
        server.createContext("/select_images_GPR.php", exchange -> images(exchange, images, false));
        server.start();
        return server;
    }

    private static void images(HttpExchange exchange, Map<String, List<String>> images, boolean upload) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        List<String> list = images.get(field(body, "token"));
        if (list == null) {
            reply(exchange, 401, "{\"message\":\"unknown token\"}");
        } else if (upload) {
            list.add(field(body, "image"));
            reply(exchange, 200, "{\"message\":\"image " + list.size() + " uploaded\"}");
        } else {
            reply(exchange, 200, "{\"images\":[" + String.join(",", list.stream().map(image -> "{\"image\":\"" + image + "\"}").toList()) + "]}");
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    /** A string member of a flat JSON object. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
