/*
 * Stand-in for the Oberon API server (the app's own backend), which can't be had here. Every
 * POST carries the form fields data, t and h; h must be the SHA-256 (lower-case hex) of
 * t + secret + data, as the app computes it, or the call is refused (403). settings/ answers the
 * test settings with the speed-test hosts of the speed-test stand-in; the other endpoints store
 * what they get and answer their response types with ids they count. GET coverage/ and help/
 * serve the pages the app links to.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OberonServer extends StubHttpServer {

    private final String secret;
    private final SpeedTestServer speedTest;
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();

    /** The secret is the app's api_secret; the settings point at the given speed-test server. */
    public OberonServer(int port, String secret, SpeedTestServer speedTest) throws IOException {
        super(port);
        this.secret = secret;
        this.speedTest = speedTest;
    }

    /** The data sent to an endpoint ("complaint/dt/save/", …), oldest first. */
    public List<JsonObject> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void handle(HttpExchange exchange, String path) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            if (path.startsWith("/coverage") || path.startsWith("/help")) {
                respond(exchange, 200, "text/html", "<html><body><h1>" + path + "</h1></body></html>");
            } else {
                respond(exchange, 404, "text/plain", "Not found: " + path);
            }
            return;
        }
        Map<String, String> fields = form(body(exchange));
        String data = fields.getOrDefault("data", "");
        String t = fields.getOrDefault("t", "");
        if (!sha256(t + secret + data).equals(fields.get("h"))) {
            respond(exchange, 403, "application/json", "{\"errorCode\":403,\"errorMessage\":\"wrong hash\"}");
            return;
        }
        String endpoint = path.substring(1);
        JsonObject sent = JsonParser.parseString(data).getAsJsonObject();
        List<JsonObject> stored = received.computeIfAbsent(endpoint, e -> new ArrayList<>());
        int number;
        synchronized (stored) {
            stored.add(sent);
            number = stored.size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", 0);
        answer.addProperty("errorMessage", "");
        switch (endpoint) {
            case "settings/":
                settings(answer);
                break;
            case "user/register/":
                answer.addProperty("user_id", number);
                answer.addProperty("phone_id", number);
                break;
            case "scan/save/": {
                JsonArray saved = new JsonArray();
                for (JsonElement scan : sent.getAsJsonArray("scans")) {
                    JsonObject id = new JsonObject();
                    id.addProperty("id", scan.getAsJsonObject().get("id").getAsString());
                    id.addProperty("scan_id", String.valueOf(number * 1000 + saved.size()));
                    saved.add(id);
                }
                answer.addProperty("updateCount", saved.size());
                answer.add("scans", saved);
                break;
            }
            case "scan/update/":
                answer.add("scan_id", sent.get("scan_id"));
                answer.addProperty("updated", true);
                break;
            case "event/save/":
                answer.addProperty("event_id", number);
                break;
            case "scan/report/":
                answer.addProperty("url", getUrl() + "/report/" + number);
                break;
            default:
                break;
        }
        json(exchange, 200, answer);
    }

    private void settings(JsonObject answer) {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        String http = "http://" + host + ":" + speedTest.getHttpPort();
        answer.addProperty("id", 1);
        answer.addProperty("wifi", false);
        answer.addProperty("pingHost", host);
        answer.addProperty("pingCount", 3);
        answer.addProperty("pingMinimalSuccessCount", 2);
        answer.addProperty("pingPretestCount", 0);
        answer.addProperty("pingTimeout", 6000);
        answer.add("downloadURL", urls(http + "/download/1GB.bin"));
        answer.add("uploadURL", urls(http + "/upload/"));
        answer.add("downloadTimes", times());
        answer.add("uploadTimes", times());
        answer.addProperty("downloadTimeout", 5000);
        answer.addProperty("uploadTimeout", 5000);
        answer.addProperty("minDownloadThreadCount", 2);
        answer.addProperty("maxDownloadThreadCount", 2);
        answer.addProperty("minUploadThreadCount", 2);
        answer.addProperty("maxUploadThreadCount", 2);
        answer.addProperty("downloadPretestDuration", 1000);
        answer.addProperty("uploadPretestDuration", 1000);
        answer.addProperty("downloadUiUpdateInterval", 200);
        answer.addProperty("uploadUiUpdateInterval", 200);
        answer.addProperty("udpHost", host);
        answer.addProperty("udpPort", speedTest.getUdpPort());
        answer.addProperty("udpPacketCount", 10);
        answer.addProperty("udpPacketSize", 512);
        answer.addProperty("udpTimeout", 5000);
        answer.addProperty("minBackgroundInterval", 60);
        answer.addProperty("maxBackgroundInterval", 180);
    }

    private static JsonArray urls(String url) {
        JsonArray urls = new JsonArray();
        for (String network : new String[]{"cellular", "wifi"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty(network, url);
            urls.add(entry);
        }
        return urls;
    }

    private static JsonArray times() {
        JsonArray times = new JsonArray();
        for (int time : new int[]{500, 1000, 1500}) times.add(time);
        return times;
    }
}
