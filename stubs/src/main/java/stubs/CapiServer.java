/*
 * Stand-in for the CAPI server (customer API and its OAuth sign-in), which can't be had here.
 * - Sign-in: GET /oauth2/authorize redirects straight to the redirect_uri with a fresh code (and
 *   the scope and state asked for); POST /oauth2/token takes a registered client's Basic
 *   credentials and an unused code and returns a bearer token.
 * - Data: every call needs a token it issued (401 otherwise) and the call's vnd media type (406 or
 *   415 otherwise). GET /account/current and GET /r/<label> serve the customer's resources from
 *   the data file stubs/capi-customer.json, each with "Resources" linking its children; POST, PUT
 *   and DELETE on /r/<label> store what they are sent; a NetworkScan post with a scan_id updates
 *   that scan. RegisterDevice answers AppUserId/PhoneId, NetworkScan ScanId, NetworkEvent EventId,
 *   PaymentCreate a Location, computed from what is stored.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CapiServer extends StubHttpServer {

    private static final String MEDIA_TYPE = "application/vnd.capi.valsaro.nl.";

    private final JsonObject customer;
    private final JsonObject resources;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();

    public CapiServer(int port) throws IOException {
        super(port);
        try (InputStreamReader reader = new InputStreamReader(
                CapiServer.class.getResourceAsStream("capi-customer.json"), StandardCharsets.UTF_8)) {
            customer = JsonParser.parseReader(reader).getAsJsonObject();
        }
        resources = customer.getAsJsonObject("resources");
    }

    /** From now on posts to this call are answered 503, as by a server that is down for it. */
    public void refuse(String label) {
        refused.add(label);
    }

    /** What was posted to a call, oldest first. */
    public List<JsonObject> received(String label) {
        return new ArrayList<>(received.getOrDefault(label, new ArrayList<>()));
    }

    @Override
    protected void handle(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/oauth2/authorize")) {
            authorize(exchange);
        } else if (path.equals("/oauth2/token")) {
            token(exchange);
        } else if (path.equals("/account/current")) {
            call(exchange, "Account");
        } else if (path.equals("/cookiesettings")) {
            call(exchange, "CookieSettings");
        } else if (path.startsWith("/r/")) {
            call(exchange, path.substring(3).split("/")[0]);
        } else {
            respond(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    private boolean isClient(String clientId, String secret) {
        for (JsonElement client : customer.getAsJsonArray("clients")) {
            JsonObject c = client.getAsJsonObject();
            if (c.get("id").getAsString().equals(clientId) && (secret == null || c.get("secret").getAsString().equals(secret))) {
                return true;
            }
        }
        return false;
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String redirect = query.get("redirect_uri");
        if (redirect == null || !isClient(query.get("client_id"), null)) {
            respond(exchange, 400, "text/plain", "unknown client or no redirect_uri");
            return;
        }
        String scope = query.getOrDefault("scope", "");
        String code = UUID.randomUUID().toString();
        codes.put(code, scope);
        exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                + "code=" + code + "&scope=" + scope + "&state=" + query.getOrDefault("state", ""));
        respond(exchange, 302, null, "");
    }

    private void token(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String[] credentials = authorization == null || !authorization.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        if (credentials.length != 2 || !isClient(credentials[0], credentials[1])) {
            respond(exchange, 401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        Map<String, String> fields = form(body(exchange));
        String code = fields.get("code");
        // Only the grant type and an unused code are checked, while an OAuth 2.0 token endpoint
        // must also refuse a code issued to another client or one whose redirect_uri differs from
        // the authorization request's.
        if (!"authorization_code".equals(fields.get("grant_type")) || code == null || codes.remove(code) == null) {
            respond(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 3600);
        json(exchange, 200, answer);
    }

    private void call(HttpExchange exchange, String label) throws IOException {
        JsonObject resource = resources.getAsJsonObject(label);
        if (resource == null) {
            respond(exchange, 404, "text/plain", "No resource " + label);
            return;
        }
        boolean tokenFree = resource.has("noToken") && resource.get("noToken").getAsBoolean();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!tokenFree && (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", "")))) {
            respond(exchange, 401, "application/json", "{\"ApiErrorCode\":401,\"ErrorMessage\":\"Unauthorized\"}");
            return;
        }
        String mediaType = MEDIA_TYPE + label.toLowerCase(Locale.US) + ".v" + resource.get("version").getAsInt() + "+json";
        String method = exchange.getRequestMethod();
        if (method.equals("GET")) {
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            if (accept == null || !accept.contains(mediaType)) {
                respond(exchange, 406, "text/plain", "Accept " + mediaType);
                return;
            }
            exchange.getResponseHeaders().set("Cache-Control", "max-age=60");
            respond(exchange, 200, mediaType, representation(label, resource).toString());
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.startsWith(mediaType)) {
            respond(exchange, 415, "text/plain", "Content-Type " + mediaType);
            return;
        }
        if (refused.contains(label)) {
            respond(exchange, 503, "text/plain", "Unavailable: " + label);
            return;
        }
        String text = body(exchange);
        JsonObject sent = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        sent.addProperty("method", method);
        List<JsonObject> stored = received.computeIfAbsent(label, l -> new ArrayList<>());
        int number;
        synchronized (stored) {
            if (label.equals("NetworkScan") && sent.has("scan_id")) {
                // a scan update: the fields it sends change the scan it names
                number = sent.get("scan_id").getAsInt();
                if (number < 1 || number > stored.size()) {
                    respond(exchange, 404, "text/plain", "No scan " + number);
                    return;
                }
                JsonObject scan = stored.get(number - 1);
                sent.entrySet().forEach(field -> scan.add(field.getKey(), field.getValue()));
            } else {
                stored.add(sent);
                number = stored.size();
            }
        }
        switch (label) {
            case "RegisterDevice":
                exchange.getResponseHeaders().set("AppUserId", String.valueOf(userId(sent)));
                exchange.getResponseHeaders().set("PhoneId", String.valueOf(number));
                break;
            case "NetworkScan":
                exchange.getResponseHeaders().set("ScanId", String.valueOf(number));
                break;
            case "NetworkEvent":
                exchange.getResponseHeaders().set("EventId", String.valueOf(number));
                break;
            case "PaymentCreate":
                exchange.getResponseHeaders().set("Location", getUrl() + "/r/paymentstatus/" + number);
                break;
            default:
                break;
        }
        respond(exchange, method.equals("POST") ? 201 : 204, null, "");
    }

    /** One user a device hash: the same device registering again gets its user id back. */
    private int userId(JsonObject registration) {
        String device = registration.has("hash") ? registration.get("hash").getAsString() : "";
        synchronized (userIds) {
            return userIds.computeIfAbsent(device, d -> userIds.size() + 1);
        }
    }

    private JsonObject representation(String label, JsonObject resource) {
        JsonObject body = resource.has("body") ? resource.getAsJsonObject("body").deepCopy() : new JsonObject();
        JsonArray links = new JsonArray();
        if (resource.has("links")) {
            for (JsonElement link : resource.getAsJsonArray("links")) {
                // "Label" or "Label=Resource" when the parent names its child differently
                String[] labelAndChild = link.getAsString().split("=");
                String child = labelAndChild[labelAndChild.length - 1];
                JsonObject entry = new JsonObject();
                entry.addProperty("Label", labelAndChild[0]);
                entry.addProperty("Availability", resources.has(child) ? "Available" : "NotAvailable");
                entry.addProperty("Url", getUrl() + "/r/" + child);
                links.add(entry);
            }
        }
        body.add("Resources", links);
        return body;
    }
}
