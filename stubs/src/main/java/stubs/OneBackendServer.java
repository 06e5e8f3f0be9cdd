/*
 * Stand-in for the OneBackend server, which can't be had here. POST users/requestToken takes a
 * registered client's id and secret and answers a JWT (HMAC-SHA256 signed, "exp" a set number of
 * seconds ahead); POST users takes that JWT as its body. Every other call but settings/ needs the
 * raw JWT in the Authorization header: one it signed and that has not expired, else 403. The
 * settings/{name} answer holds the speed-test stand-in's hosts; devices, measurements, ratings and
 * messages are stored.
 */
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OneBackendServer extends StubHttpServer {

    private final Map<String, String> clients = new ConcurrentHashMap<>();
    private final SpeedTestServer speedTest;
    private volatile byte[] key = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private volatile long tokenSeconds = 3600;

    public OneBackendServer(int port, SpeedTestServer speedTest) throws IOException {
        super(port);
        this.speedTest = speedTest;
    }

    /** Registers a client that may ask for tokens. */
    public void addClient(String clientId, String secret) {
        clients.put(clientId, secret);
    }

    /** How long the tokens handed out from now on stay valid. */
    public void setTokenSeconds(long seconds) {
        tokenSeconds = seconds;
    }

    /** Signs with a new key from now on, so every token handed out before is refused. */
    public void revokeTokens() {
        key = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    }

    /** What was sent to an endpoint ("measurements", "rating", "info/message", "users/device"), oldest first. */
    public List<JsonObject> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(String subject) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", subject);
        payload.addProperty("iss", "onebackend");
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + tokenSeconds);
        String content = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return content + "." + sign(content);
    }

    /** The token's subject when it is one this server signed and it has not expired, else null. */
    private String subject(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.trim().split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            return null;
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return payload.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? payload.get("sub").getAsString() : null;
    }

    @Override
    protected void handle(HttpExchange exchange, String path) throws IOException {
        String endpoint = path.replaceFirst("^/", "");
        if (endpoint.equals("users/requestToken")) {
            JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
            String clientId = request.get("cid").getAsString();
            if (!request.get("cls").getAsString().equals(clients.get(clientId))) {
                respond(exchange, 401, "application/json", "{}");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("act", token(clientId + "/" + (request.has("uid") ? request.get("uid").getAsString() : "")));
            json(exchange, 200, answer);
        } else if (endpoint.equals("users")) {
            String subject = subject(body(exchange));
            if (subject == null) {
                respond(exchange, 403, "application/json", "{}");
                return;
            }
            JsonObject user = new JsonObject();
            user.addProperty("nme", subject);
            user.addProperty("rlm", "DE");
            json(exchange, 200, user);
        } else if (endpoint.startsWith("settings/")) {
            json(exchange, 200, settings(endpoint.substring("settings/".length())));
        } else if (subject(exchange.getRequestHeaders().getFirst("Authorization")) == null) {
            respond(exchange, 403, "application/json", "{}");
        } else {
            JsonObject sent = JsonParser.parseString(body(exchange)).getAsJsonObject();
            received.computeIfAbsent(endpoint, e -> new ArrayList<>()).add(sent);
            json(exchange, 200, new JsonObject());
        }
    }

    private JsonObject settings(String name) {
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        String http = "http://" + host + ":" + speedTest.getHttpPort();
        JsonObject values = new JsonObject();
        values.addProperty("ping_host", host);
        values.addProperty("ping_count", "3");
        values.addProperty("ping_minimal_success_count", "2");
        values.addProperty("ping_pretest_count", "0");
        values.addProperty("ping_time_out", "6000");
        for (String test : new String[]{"download", "upload"}) {
            values.addProperty(test + "_measurement_times", "500,1000,1500");
            values.addProperty(test + "_pretest_duration", "1000");
            values.addProperty(test + "_ui_update_interval", "200");
            values.addProperty(test + "_minimum_thread_count", "2");
            values.addProperty(test + "_maximum_thread_count", "2");
            values.addProperty(test + "_connection_timeout", "5000");
        }
        values.addProperty("download_host", http + "/download/1GB.bin");
        values.addProperty("upload_host", http + "/upload/");
        values.addProperty("udp_host", host);
        values.addProperty("udp_port", String.valueOf(speedTest.getUdpPort()));
        values.addProperty("udp_packet_count", "10");
        values.addProperty("udp_packet_size", "512");
        values.addProperty("udp_time_out", "5000");
        JsonObject settings = new JsonObject();
        settings.addProperty("nme", name);
        settings.add("val", values);
        return settings;
    }
}
