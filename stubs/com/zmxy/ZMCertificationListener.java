// Stand-in for the Zhima (Sesame) credit certification SDK (com.zmxy, member names as the app calls them): no certification service here, every certification ends not passed.
package com.zmxy;

public interface ZMCertificationListener {
    void onFinish(boolean isCancel, boolean isSuccess, int errorCode);
}
