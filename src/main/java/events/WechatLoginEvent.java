/*
 * Holds one code string, stored and returned unchanged.
 */
package events;

public class WechatLoginEvent {

    private final String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
