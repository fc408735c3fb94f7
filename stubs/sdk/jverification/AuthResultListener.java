// Stand-in for the one-click login SDK's result listener (JVerification's VerifyListener), which
// is not served. Code 6000 carries the login token in content.
package jverification;

public interface AuthResultListener {

    void onResult(int code, String content, String operator);
}
