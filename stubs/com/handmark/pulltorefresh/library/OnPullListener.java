// Stand-in for the pull-to-refresh library (the app's fork), its interface told when the user
// pulled past the refresh threshold (onPull).
package com.handmark.pulltorefresh.library;

public interface OnPullListener {
    void onPull();
}
