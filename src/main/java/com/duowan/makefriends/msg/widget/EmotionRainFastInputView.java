/*
 * Shows a set of tappable quick-phrase text items. Tapping one hands that phrase to the registered
 * listener and reports a statistics event tagged with the uid set through setClientUid. The view
 * registers with NotificationCenter when constructed and unregisters when it is detached from the
 * window.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

public class EmotionRainFastInputView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in initView through the generated binding class.
     */
    @BindView(R.id.fast_input_container)
    LinearLayout fastInputContainer;
    private EmotionFastInputListener listener;
    private long uid;

    /**
     * Receives the text of the quick phrase that was tapped.
     */
    public interface EmotionFastInputListener {
        void onSendEmotionFastMsg(String text);
    }

    public void setListener(EmotionFastInputListener listener) {
        this.listener = listener;
    }

    public EmotionRainFastInputView(Context context) {
        super(context);
        initView(context);
    }

    public EmotionRainFastInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmotionRainFastInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_view_msg_emotion_fast_input, this, true);
        // Binding must come after the inflate, because it looks up fast_input_container among the
        // children just inflated.
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void setClientUid(long uid) {
        this.uid = uid;
    }

    /**
     * Appends items without removing earlier ones, so two calls show both lists one after the
     * other.
     */
    public void setContent(List<String> itemList) {
        addItemView(itemList);
    }

    private void addItemView(List<String> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            final String text = itemList.get(i);
            // Each string becomes its own TextView, added to the container in list order. The
            // layout is inflated against this view for layout params but is not attached here.
            final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ww_view_msg_emotion_fast_input_item, this, false);
            textView.setText(text);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing and sends no statistics event. The uid
                    // is read at tap time, so setClientUid may be called after setContent.
                    if (listener != null) {
                        listener.onSendEmotionFastMsg(textView.getText().toString());
                        WereWolfStatistics.reportMsgEmotionRainEvent("fast_word_click", uid, textView.getText().toString());
                    }
                }
            });
            fastInputContainer.addView(textView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
