/*
 * Lifecycle hooks, resume and destroy, that a title-bar control implements.
 */
package com.yy.mobile.ui.onepiece.title;

public interface IOnePieceTitleApi {
    void onResume();

    void onDestroy();
}
