/*
 * Renders each answer of a TrueWordMsg as a clickable row and turns a tap into an outgoing answer
 * message. setAnswers rebuilds the rows from msg.answers. On the first answer, a tap sends at
 * once, marks the message answered and passes it to IImLogic.update. Once the message is marked, a
 * tap opens a MessageBox that asks for confirmation before sending again.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.extend.uimsg.TrueWordMsg;

/**
 * 真心话消息的答案选择View
 */
public class TrueWordAnswerView extends LinearLayout {

    public TrueWordAnswerView(Context context) {
        this(context, null);
    }

    public TrueWordAnswerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrueWordAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.im_layout_trueword_answer, this);
        setOrientation(VERTICAL);
    }

    public void setAnswers(final long questionId, final TrueWordMsg msg) {
        // Drops the old rows and also the children the constructor inflated, so each call leaves
        // exactly one row per answer; an empty answers list leaves the view empty.
        removeAllViews();
        for (final String answer : msg.answers) {
            // Inflated without a parent, so the layout params are supplied to addView below.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.im_view_item_trueword_answer, null);
            textView.setText(answer);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On this already-answered path, confirming only sends again; markSelfAnswered
                    // and update are not called here.
                    if (msg.hasSelfAnswer) {
                        final MessageBox messageBox = new MessageBox(getContext());
                        messageBox.setTitleText("\u5df2\u7ecf\u56de\u7b54\u8fc7\u4e86\uff0c\u8fd8\u8981\u91cd\u65b0\u56de\u7b54\u5417\uff1f");
                        messageBox.setButtons(R.string.im_answer_again, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendAnswer(questionId, answer);
                                messageBox.dismissBox();
                            }
                        }, R.string.fw_cancel, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageBox.dismissBox();
                            }
                        });
                        messageBox.showFullWidth();
                    } else {
                        sendAnswer(questionId, answer);
                        // Sets the flag on the shared msg object, so later taps on any row of this
                        // message take the confirm path.
                        msg.markSelfAnswered();
                        Transfer.getImpl(IImLogic.class).update(msg.message);
                    }
                }
            });
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Adds a 9 dp gap above every row, including the first.
            layoutParams.topMargin = DimensionUtil.dipToPx(9f);
            addView(textView, layoutParams);
        }
    }

    /**
     * Wraps the chosen answer text and the question id in a self message and hands it to IImLogic
     * for sending.
     */
    private void sendAnswer(long questionId, String answer) {
        ImMessage message = MsgFactory.createSelfMsg(questionId, answer);
        Transfer.getImpl(IImLogic.class).send(message);
    }
}
