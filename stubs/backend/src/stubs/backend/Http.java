// Stand-in for the app's backend (REST API of RestApi.kt): request parsing, routing and JSON helpers.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.LazilyParsedNumber;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Parses each recorded request into a Req, which holds the path without its leading slash, the
 * query values, the UTF-8 body and JSON read once on first use, and then matches it against Router
 * patterns built from "{name}" templates, filling req.params from the groups. Router.match answers
 * 405 when only the method differs and 404 when no pattern fits. Handlers throw Fail for errors,
 * and failure turns a Fail into a JSON response whose errors list also repeats code and message at
 * the top level. GSON writes nulls and writes BigDecimal in plain notation.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls()
            .registerTypeAdapter(BigDecimal.class, (JsonSerializer<BigDecimal>) (v, t, c) ->
                    new JsonPrimitive(new LazilyParsedNumber(v.toPlainString())))
            .create();

    /** An error answer in the shape ApiError.parse reads: {"errors":[{"code","message"}]}. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        final Object body;

        Fail(int status, String code, String message) {
            this(status, code, message, null);
        }

        Fail(int status, String code, String message, Object body) {
            super(message);
            this.status = status;
            this.code = code;
            this.body = body;
        }
    }

    static Fail bad(String code, String message) { return new Fail(400, code, message); }

    static Fail notFound(String what) { return new Fail(404, "not_found", what + " not found"); }

    /** One request as the handlers see it. */
    static final class Req {
        final String method, path;
        final RecordedRequest raw;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        Store.User user;
        Store.Token tokenRecord;
        private JsonObject json;

        Req(RecordedRequest r) {
            raw = r;
            method = r.getMethod();
            String target = r.getPath() == null ? "/" : r.getPath();
            int q = target.indexOf('?');
            path = target.substring(1, q < 0 ? target.length() : q);
            if (q >= 0) parseForm(target.substring(q + 1), query);
            body = r.getBody().readUtf8();
        }

        /** The same request sent on to another path (a CTA link names the endpoint it runs). */
        Req(Req q, String path) {
            raw = q.raw;
            method = q.method;
            this.path = path;
            body = q.body;
            user = q.user;
            tokenRecord = q.tokenRecord;
        }

        String header(String name) { return raw.getHeader(name); }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String needQ(String name) {
            String v = q(name);
            if (v == null || v.isBlank()) throw bad("missing_field", name + " is required");
            return v;
        }

        List<String> qs(String name) { return query.getOrDefault(name, List.of()); }

        String p(String name) { return params.get(name); }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    throw bad("invalid_json", "Request body is not valid JSON");
                }
            }
            return json;
        }

        /** A string from the JSON body (nested with "a.b"), or null. */
        String s(String key) {
            JsonElement e = json();
            for (String k : key.split("\\.")) {
                if (e == null || !e.isJsonObject()) return null;
                e = e.getAsJsonObject().get(k);
            }
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String key) {
            String v = s(key);
            if (v == null || v.isBlank()) throw bad("missing_field", key + " is required");
            return v.trim();
        }

        BigDecimal dec(String key) { return Http.dec(need(key), key); }

        Map<String, String> form() {
            Map<String, List<String>> m = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) return multipart(type);
            parseForm(body, m);
            Map<String, String> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(k, v.get(0)));
            return out;
        }

        private Map<String, String> multipart(String type) {
            Map<String, String> out = new LinkedHashMap<>();
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(boundary))) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (!m.find() || start < 0) continue;
                String value = part.substring(start + 4).replaceAll("\r\n$", "");
                out.merge(m.group(1), m.group(2) != null ? m.group(2) : value, (a, b) -> a + "," + b);
            }
            return out;
        }
    }

    static void parseForm(String s, Map<String, List<String>> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static BigDecimal dec(String v, String name) {
        try {
            return new BigDecimal(v.trim());
        } catch (RuntimeException e) {
            throw bad("invalid_amount", name + " is not a number");
        }
    }

    /** Routes "METHOD path/{param}/" to handlers; a trailing slash is optional. */
    static final class Router {
        record Route(String method, Pattern pattern, List<String> names, boolean auth, Function<Req, Object> handler) {}

        final List<Route> routes = new ArrayList<>();
        java.util.function.Consumer<Req> authenticate = q -> {}; // set by BackendStub: checks the Bearer token, sets q.user

        void add(String method, String template, boolean auth, Function<Req, Object> handler) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template.replaceAll("/$", ""));
            StringBuilder re = new StringBuilder();
            int last = 0;
            String t = template.replaceAll("/$", "");
            while (m.find()) {
                re.append(Pattern.quote(t.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(t.substring(last))).append("/?");
            routes.add(new Route(method, Pattern.compile(re.toString()), names, auth, handler));
        }

        /** A public endpoint. */
        void pub(String method, String template, Function<Req, Object> handler) { add(method, template, false, handler); }

        /** An endpoint that needs a signed-in user (Bearer access token). */
        void user(String method, String template, Function<Req, Object> handler) { add(method, template, true, handler); }

        /** A signed-in user's action that answers with an empty body. */
        void act(String method, String template, java.util.function.Consumer<Req> action) {
            add(method, template, true, q -> {
                action.accept(q);
                return null;
            });
        }

        Route match(Req req) {
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(req.path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(req.method)) continue;
                for (int i = 0; i < r.names.size(); i++) req.params.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                return r;
            }
            throw pathKnown ? new Fail(405, "method_not_allowed", req.method + " not allowed") : notFound("Endpoint /" + req.path);
        }
    }

    // ---- answers ----

    /** A JSON object from alternating keys and values (values: JSON, Map, List, String, Number, Boolean, null). */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) out.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return out;
    }

    static JsonArray arr(List<?> items) { return GSON.toJsonTree(items).getAsJsonArray(); }

    /** The usual envelope {"data": ...}. */
    static JsonObject data(Object d) { return o("data", d); }

    static JsonObject errorsFor(String field, String message) { return o("errors", o(field, List.of(message))); }

    static MockResponse json(int status, Object body) {
        MockResponse r = new MockResponse().setResponseCode(status);
        if (body != null) r.setHeader("Content-Type", "application/json").setBody(GSON.toJson(body));
        return r;
    }

    /** An error answers as a list ("errors") and, for the readers of the single-object form (code, message), at the top too. */
    static MockResponse failure(Fail f) {
        Object body = f.body != null ? f.body : o("errors", List.of(o("code", f.code, "message", f.getMessage())), "code", f.code, "message", f.getMessage());
        return json(f.status, body);
    }
}
