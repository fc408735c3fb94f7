// Stand-in for the one-click login SDK's auth page event listener (JVerification's
// AuthPageEventListener), which is not served.
package jverification;

public interface AuthEventListener {

    void onEvent(int cmd, String msg);
}
