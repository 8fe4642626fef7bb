/*
 * Binds an EmotionHolder's icon and name views from its item view and routes clicks on both to
 * onViewClicked through debouncing listeners. The view references are kept so that unbind can
 * clear the listeners and the holder fields. unbind may run only once, because a second call
 * throws.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class EmotionHolder_ViewBinding<T extends EmotionHolder> implements Unbinder {
    protected T target;

    private View iconViewRef;
    private View nameViewRef;

    @UiThread
    public EmotionHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view has
        // another type; the quoted text names the field in that error.
        view = Utils.findRequiredView(source, R.id.ww_game_emotion_icon, "field 'mWwGameEmotionIcon' and method 'onViewClicked'");
        target.mWwGameEmotionIcon = Utils.castView(view, R.id.ww_game_emotion_icon, "field 'mWwGameEmotionIcon'", ImageView.class);
        iconViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ww_game_emotion_name, "field 'mWwGameEmotionName' and method 'onViewClicked'");
        target.mWwGameEmotionName = Utils.castView(view, R.id.ww_game_emotion_name, "field 'mWwGameEmotionName'", TextView.class);
        nameViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWwGameEmotionIcon = null;
        target.mWwGameEmotionName = null;

        // Removing the listeners stops clicks after unbinding from calling into a holder whose
        // view fields are now null.
        iconViewRef.setOnClickListener(null);
        iconViewRef = null;
        nameViewRef.setOnClickListener(null);
        nameViewRef = null;

        this.target = null;
    }
}
