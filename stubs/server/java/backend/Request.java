// Stand-in for the RalveNor TV backend: one HTTP request, with its parameters and body.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The parameters of a request (query string and form body) and its JSON body, if any. */
final class Request {

    private static final Gson GSON = new Gson();

    private final Map<String, String> params = new HashMap<>();
    private final String body;
    private final String remoteAddress;

    private Request(String body, String remoteAddress) {
        this.body = body;
        this.remoteAddress = remoteAddress;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Request request = new Request(body, exchange.getRemoteAddress().getAddress().getHostAddress());
        // The client's query strings encode a space as %20, so a '+' there is a plus sign.
        request.addParams(exchange.getRequestURI().getRawQuery(), false);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            request.addParams(body, true);
        }
        return request;
    }

    private void addParams(String encoded, boolean plusIsSpace) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name, plusIsSpace), decode(value, plusIsSpace));
        }
    }

    private static String decode(String text, boolean plusIsSpace) {
        String escaped = plusIsSpace ? text : text.replace("+", "%2B");
        return URLDecoder.decode(escaped, StandardCharsets.UTF_8);
    }

    /** The parameter, trimmed; "" when absent. */
    String param(String name) {
        return params.getOrDefault(name, "").trim();
    }

    /** The parameter as a number; 0 when absent or not a number. */
    long number(String name) {
        try {
            return Long.parseLong(param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The JSON body read as the given type; a JsonParseException when it is not that. */
    <T> T json(Type type) {
        T value = GSON.fromJson(body, type);
        if (value == null) {
            throw new JsonParseException("empty body");
        }
        return value;
    }

    /** The JSON body read as a list of the given type; a JsonParseException when it is not that. */
    <T> List<T> jsonList(Class<T> elementType) {
        List<T> list = json(TypeToken.getParameterized(List.class, elementType).getType());
        if (list.contains(null)) {
            throw new JsonParseException("null element");
        }
        return list;
    }

    String remoteAddress() {
        return remoteAddress;
    }
}
