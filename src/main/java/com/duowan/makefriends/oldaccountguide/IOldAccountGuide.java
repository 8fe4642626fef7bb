/*
 * Declares the observer callback fired after old-account guide settings are reloaded.
 */
package com.duowan.makefriends.oldaccountguide;

public class IOldAccountGuide {

    public interface showGuideCallBack {
        void onGuideConfigUpdate();
    }

}
