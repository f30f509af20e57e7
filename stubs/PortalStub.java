// Stand-in for the recharge portal and the store page, which no machine here reaches.
// Run: java stubs/PortalStub.java stubs/portal-data.txt <keystore.p12> <password>
// HTTPS on 127.0.0.1:443 answers the portal's AndroidApi.asmx and APIs.aspx calls, HTTP on
// 127.0.0.1:80 the store page; every answer is computed from the data file and the request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Reads the pipe-separated data file into static user, outstanding-amount, news and store-version
 * state before either server starts, and requests only read that state afterwards; an unknown
 * record type stops start-up. Both listeners share one handler, which routes on the lowercased
 * path. The API methods and the news command first match a mobile number and PIN against the user
 * records and otherwise return an error. API answers wrap their data in a Status, Message and Data
 * JSON object. The child list names the users whose parent field equals the caller's mobile, or,
 * when UserId is given, that user's mobile.
 */
public class PortalStub {

    record User(String id, String mobile, String pin, String type, String userName,
                String firstName, String lastName, String parent, String balance) {}

    static final List<User> users = new ArrayList<>();
    static final Map<String, List<String>> outstanding = new HashMap<>();
    static String news = "";
    static String storeVersion = "";

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user" -> users.add(new User(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9]));
                case "outstanding" -> outstanding.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[2]);
                case "news" -> news = f[1];
                case "store" -> storeVersion = f[1];
                default -> throw new IllegalArgumentException("unknown record: " + line);
            }
        }
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : List.of(https, http)) {
            server.createContext("/", PortalStub::handle);
            server.start();
        }
        System.out.println("PortalStub listening on 127.0.0.1:443 and 127.0.0.1:80");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String type = "text/html; charset=utf-8";
        String body;
        if (path.equals("/store/apps/details")) {
            body = "<html><body><div><div>Current Version</div><span>" + storeVersion + "</span></div></body></html>";
        } else if (path.endsWith("/apis.aspx")) {
            body = command(query);
        } else if (path.contains("/androidapi.asmx/")) {
            type = "application/json; charset=utf-8";
            body = api(path.substring(path.lastIndexOf('/') + 1), query);
        } else {
            status = 404;
            body = "Not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static User login(String mobile, String pin) {
        for (User user : users) {
            if (user.mobile().equals(mobile) && user.pin().equals(pin)) return user;
        }
        return null;
    }

    // APIs.aspx?Mob=<mobile>&message=<command> <pin>: the SMS-style commands, of which the app sends "news".
    static String command(Map<String, String> query) {
        String[] words = query.getOrDefault("message", "").trim().split("\\s+");
        if (words.length != 2 || login(query.get("Mob"), words[1]) == null) return "Invalid mobile number or PIN.";
        return words[0].equalsIgnoreCase("news") ? news : "Unknown command.";
    }

    static String api(String method, Map<String, String> query) {
        User caller = login(query.get("MobileNo"), query.get("PinNo"));
        if (caller == null) return answer("False", "Invalid mobile number or PIN.", "\"\"");
        switch (method) {
            case "authentication":
                return answer("True", "Login successful.",
                        "{\"UserName\":" + quote(caller.userName()) + ",\"UserType\":" + quote(caller.type()) + "}");
            case "balance":
                return answer("True", "Dear " + caller.userName() + ", your balance is Rs. " + caller.balance() + ".",
                        "{\"Balance\":" + quote(caller.balance()) + "}");
            case "outstadingbalance": {
                StringJoiner data = new StringJoiner(",", "[", "]");
                for (String amount : outstanding.getOrDefault(caller.mobile(), List.of())) {
                    data.add("{\"Outstatding\":" + quote(amount) + "}");
                }
                return answer("True", "Outstanding of " + caller.userName() + ".", data.toString());
            }
            case "getchiledtree": {
                String userId = query.getOrDefault("UserId", "");
                String parent = userId.isEmpty() ? caller.mobile() : "";
                for (User user : users) {
                    if (user.id().equals(userId)) parent = user.mobile();
                }
                StringJoiner data = new StringJoiner(",", "[", "]");
                for (User child : users) {
                    if (!parent.isEmpty() && child.parent().equals(parent)) {
                        data.add("{\"UserId\":" + quote(child.id()) + ",\"UserName\":" + quote(child.userName())
                                + ",\"FirstName\":" + quote(child.firstName()) + ",\"LastName\":" + quote(child.lastName())
                                + ",\"MobileNo\":" + quote(child.mobile()) + ",\"Balance\":" + quote(child.balance()) + "}");
                    }
                }
                return answer("True", "Child list.", data.toString());
            }
            default:
                return answer("False", "Unknown request.", "\"\"");
        }
    }

    static String answer(String status, String message, String data) {
        return "{\"Status\":" + quote(status) + ",\"Message\":" + quote(message) + ",\"Data\":" + data + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
