// Stand-in for the RalveNor TV backend: helpers that build the JSON answers.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds answers as ordered maps, which Gson writes as JSON objects. */
final class Replies {

    static final int OK = 0;
    static final int REFUSED = 1;
    static final int UNAUTHORIZED = 401;

    private Replies() {
    }

    /** An ordered map from alternating keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The {code, msg} envelope, followed by any further keys and values. */
    static Map<String, Object> answer(int code, String msg, Object... keysAndValues) {
        Map<String, Object> answer = map("code", code, "msg", msg);
        answer.putAll(map(keysAndValues));
        return answer;
    }

    static Map<String, Object> ok(String msg, Object... keysAndValues) {
        return answer(OK, msg, keysAndValues);
    }

    static Map<String, Object> refused(String msg, Object... keysAndValues) {
        return answer(REFUSED, msg, keysAndValues);
    }
}
