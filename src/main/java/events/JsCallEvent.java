/*
 * Carries one function name string, stored as passed, null included.
 */
package events;

public class JsCallEvent {

    private final String functionName;

    public JsCallEvent(String functionName) {
        this.functionName = functionName;
    }

    public String getFunctionName() {
        return functionName;
    }
}
