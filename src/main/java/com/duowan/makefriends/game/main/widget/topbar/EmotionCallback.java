/*
 * Start and end callbacks for a user's emotion effect, shown on either an image or a text view.
 */
package com.duowan.makefriends.game.main.widget.topbar;

import android.widget.ImageView;
import android.widget.TextView;

public interface EmotionCallback {
    void onEmotionStart(long uid, ImageView headVoice);
    void onEmotionEnd(long uid, ImageView headVoice);
    void onEmotionTxtStart(long uid, TextView headVoice);
    void onEmotionTxtEnd(long uid, TextView headVoice);

}
