// Stand-in for the analytics SDK's (hiidostatis) listener: the SDK asks the app for the uid it
// reports events under.
package com.yy.hiidostatis.api;

public interface OnStatisListener {
    long getCurrentUid();
}
