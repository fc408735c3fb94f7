// Stand-in for the one-click login SDK's pre-login listener (JVerification's PreLoginListener),
// which is not served. Code 7000 is success.
package jverification;

public interface PreLoginCallback {

    void onResult(int code, String msg);
}
