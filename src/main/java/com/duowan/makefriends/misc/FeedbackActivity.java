/*
 * A screen where the user types feedback and submits it from the title bar's right text button.
 * Submitting first needs a network connection, and empty text brings up a tip box instead of
 * sending. Non-empty text is handed to a scheduled block that sends it through MiscModel and also
 * as a message through MsgModel. A confirmation box is then shown whose OK button closes the
 * activity.
 */
package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;

public class FeedbackActivity extends MakeFriendsActivity {

    private EditText mEditFeedBack;
    private MiscModel mMiscModel;
    private ImageButton mBntBack;
    private TextView mTextSubmit;


    /**
     * This is a separate field from mEditFeedBack; the two differ only in letter case. It is bound
     * to feedback_qq and made non-editable at the end of onCreate.
     */
    private EditText mEditFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMiscModel = getModel(MiscModel.class);
        setContentView(R.layout.misc_activity_feedback);
        mEditFeedBack  = (EditText) findViewById(R.id.miscFeedBackPageEditFeedBack);
        MFTitle titleLayout = (MFTitle) findViewById(R.id.mf_title);
        titleLayout.setTitle(R.string.misc_feedback_page_title);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleLayout.setRightTextBtn(R.string.misc_feedback_page_submit, R.color.main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a network, a toast is shown and nothing is sent. The typed text stays in
                // the field.
                if (!getModel(CommonModel.class).hasNetwork()) {
                    Toast.makeText(FeedbackActivity.this, R.string.prelogin_noNetworkTip, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The text is captured in a final local, so the scheduled block sends exactly what
                // was typed at click time. isEmpty is false for text made only of spaces, so such
                // text is sent.
                final String fb = mEditFeedBack.getText().toString();
                if (fb.isEmpty()) {
                    final MessageBox messageBox = new MessageBox(FeedbackActivity.this);
                    messageBox.setText(R.string.misc_feedback_page_tip);
                    messageBox.setButtonText(R.string.misc_feedback_page_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                        }
                    });
                    messageBox.showMsgBox();
                } else {
                    // The confirmation below is shown straight after this block is scheduled,
                    // without waiting for it. It therefore says nothing about whether the send
                    // succeeded.
                    VLScheduler.instance.run(3, new VLBlock() {
                        @Override
                        protected void process(boolean isCancel) {
                            mMiscModel.sendFeedback(fb);
                            getModel(MsgModel.class).sendMessageWithPushTitle(10L, fb, "", 7, false);
                        }
                    });

                        final MessageBox messageBox = new MessageBox(FeedbackActivity.this);
                        messageBox.setText(R.string.misc_feedback_page_tip2);
                        messageBox.setButtonText(R.string.misc_feedback_page_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageBox.hideMsgBox();
                                // Hiding the box before finish closes the dialog first and then
                                // leaves the screen.
                                FeedbackActivity.this.finish();
                            }
                        });
                        messageBox.showMsgBox();
                }
            }
        });

        // read-only field
        mEditFeedback = (EditText) findViewById(R.id.feedback_qq);
        // A null key listener stops keyboard input while the field stays displayed.
        mEditFeedback.setKeyListener(null);
    }
}
