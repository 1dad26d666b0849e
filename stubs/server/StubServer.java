/*
 * Stand-in for the app's back end (its information, audio and upload systems), which can't be had
 * here. Plain Java on the JDK's HTTP server, bound to 127.0.0.1, state kept in memory. The
 * catalogue is catalogue.tsv (name, category, file in music/), served from this folder.
 * start() points MyURL at it through the system properties belvonia.server and belvonia.upload.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer implements HttpHandler {

    private static final String DIR = "stubs/server/";
    private static String base;
    /** The address of the last request, as an access log shows it. */
    public static String lastRequest;

    private final List<Map<String, String>> tracks = new ArrayList<>();
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> collections = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new Gson();

    public static synchronized String start() throws IOException {
        if (base == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + http.getAddress().getPort();
            http.createContext("/", new StubServer());
            http.start();
            System.setProperty("belvonia.server", base);
            System.setProperty("belvonia.upload", base);
        }
        return base;
    }

    private StubServer() throws IOException {
        for (String line : Files.readAllLines(new File(DIR + "catalogue.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            Map<String, String> track = new LinkedHashMap<>();
            track.put("name", cols[0]);
            track.put("type", cols[1]);
            track.put("url", base + "/music/" + cols[2]);
            tracks.add(track);
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        lastRequest = exchange.getRequestURI().toString();
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = read(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        if (!contentType.startsWith("multipart/")) {
            parse(new String(body, StandardCharsets.UTF_8), p);
        }
        Object answer;
        Map<String, String> user = users.get(p.get("userid"));
        switch (name) {
            case "login.jsp":
                answer = user != null && user.get("password").equals(p.get("password"))
                        ? json("status", "ok", "UID", user.get("UID")) : json("status", "error");
                break;
            case "userinfo.jsp":
                if (users.containsKey(p.get("userid"))) {
                    answer = "1";
                } else {
                    users.put(p.get("userid"), json("UID", String.valueOf(users.size() + 1), "password", p.get("password"),
                            "name", p.get("name"), "autograph", "", "route", ""));
                    answer = "0";
                }
                break;
            case "user_info.jsp":
                user = byUid(p.get("userID"));
                answer = user == null ? "" : json("name", user.get("name"), "autograph", user.get("autograph"), "route", user.get("route"));
                break;
            case "updateuserinfo.jsp":
            case "uploadImage.jsp":
                user = byUid(p.get("userID"));
                for (String key : new String[]{"name", "autograph", "route"}) {
                    if (user != null && p.containsKey(key)) {
                        user.put(key, p.get(key));
                    }
                }
                answer = user == null ? "1" : "0";
                break;
            case "ResMusicListAll.jsp":
                answer = tracks;
                break;
            case "ResMusicList.jsp":
            case "findMusic.jsp":
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> track : tracks) {
                    if (name.equals("findMusic.jsp") ? track.get("name").contains(String.valueOf(p.get("string")))
                            : track.get("type").equals(p.get("type"))) {
                        found.add(track);
                    }
                }
                answer = found;
                break;
            case "collectMusic.jsp":
                answer = "1";
                for (Map<String, String> track : tracks) {
                    if (byUid(p.get("userID")) != null && track.get("name").equals(p.get("name"))) {
                        collections.computeIfAbsent(p.get("userID"), uid -> new ArrayList<>()).add(track);
                        answer = "0";
                    }
                }
                break;
            case "collectMusicList.jsp":
                answer = collections.getOrDefault(p.get("userID"), new ArrayList<>());
                break;
            case "UploadImagedy.php":
                String upload = uploads.size() + 1 + ".jpg";
                uploads.put(upload, part(body, contentType, "UpLoadFile"));
                answer = base + "/upload/" + upload;
                break;
            default:
                byte[] file = path.startsWith("/upload/") ? uploads.get(name) : null;
                File music = new File(DIR + "music/" + name);
                if (path.startsWith("/music/") && music.isFile()) {
                    file = Files.readAllBytes(music.toPath());
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
        }
        send(exchange, 200, (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, String> byUid(String uid) {
        for (Map<String, String> user : users.values()) {
            if (user.get("UID").equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> json(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The content of the multipart part with that name. */
    private static byte[] part(byte[] body, String contentType, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int at = text.indexOf("name=\"" + name + "\"");
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
