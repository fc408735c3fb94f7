// Stand-in for UMeng's remote-config SDK listener, which is not served.
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {

    void onFetchComplete();

    void onActiveComplete();
}
