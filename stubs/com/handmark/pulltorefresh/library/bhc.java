// Stand-in for the pull-to-refresh library (the app's fork), its interface under the short name
// bhc: told when the user pulled past the refresh threshold (mfl).
package com.handmark.pulltorefresh.library;

public interface bhc {
    void mfl();
}
