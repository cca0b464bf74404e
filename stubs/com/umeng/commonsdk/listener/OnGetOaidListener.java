// Stand-in for the Umeng SDK's OnGetOaidListener, which no registry serves: receives the device OAID, or null.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
