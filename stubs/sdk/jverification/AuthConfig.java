// Stand-in for the one-click login SDK's auth page settings (JVerification's JVerifyUIConfig),
// which is not served. The stand-in shows no auth page, so the settings are only kept.
package jverification;

public class AuthConfig {

    private int privacyOffsetY;
    private int privacyTextSize;
    private int privacyCheckboxSize;
    private boolean privacyCheckboxInCenter;
    private boolean privacyState;
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnTextSize;

    public void setPrivacyOffsetY(int privacyOffsetY) {
        this.privacyOffsetY = privacyOffsetY;
    }

    public void setPrivacyTextSize(int privacyTextSize) {
        this.privacyTextSize = privacyTextSize;
    }

    public void setPrivacyCheckboxSize(int privacyCheckboxSize) {
        this.privacyCheckboxSize = privacyCheckboxSize;
    }

    public void setPrivacyCheckboxInCenter(boolean privacyCheckboxInCenter) {
        this.privacyCheckboxInCenter = privacyCheckboxInCenter;
    }

    public void setPrivacyState(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public void setLogBtnWidth(int logBtnWidth) {
        this.logBtnWidth = logBtnWidth;
    }

    public void setLogBtnHeight(int logBtnHeight) {
        this.logBtnHeight = logBtnHeight;
    }

    public void setLogBtnTextSize(int logBtnTextSize) {
        this.logBtnTextSize = logBtnTextSize;
    }
}
