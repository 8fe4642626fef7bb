/*
 * Declares a touch-listening like control that can be shown or hidden, takes like counts, and
 * registers LikeListener callbacks receiving a count.
 */
package com.yy.mobile.ui.basicchanneltemplate.behavior;

import com.yy.mobile.ui.touch.ITouchListener;

public interface LikeComponentBehavior extends ITouchListener {
    boolean isGuest();
    void addCallback(LikeListener callback);
    void removeCallback(LikeListener callback);
    void hide();
    void show();
    void addLike(long count);
    interface LikeListener {
        void onLike(long count);
    }
}
