/*
 * Shows a small, square, untitled dialog that displays one of several fixed prompts and then
 * closes itself. The constructor builds the window once and looks up a background layout and two
 * text lines. Each show(type, text) call restyles those same views for the type, shows the dialog
 * and schedules a block on the shared scheduler that closes it. hide() is routed to dismiss(), so
 * the timed block and any outside caller close the dialog the same way.
 */
package com.duowan.makefriends.engagement.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;

public class PromptDialog extends SafeDialog {
    private RelativeLayout mlayout;
    private TextView mTextView1;
    private TextView mTextView2;
    /**
     * Each constant picks a background and a message in show(). joinCancel has no case of its own
     * and is handled by the default branch, and only joinSuccess uses the extra text.
     */
    public enum PromptDialogType {
        sayHi,
        sendHi,
        sendHiFail,
        favSuccess,
        favFail,
        favCancel,
        loved,
        lovedMore,
        joinSuccess,
        joinCancel,
        chooseIsomerism
    }
    public PromptDialog(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        setOwnerActivity((Activity) context);
        init();
    }

    @Override
    public void  show(){
        // With no arguments the dialog shows the joinCancel prompt, which reaches the default
        // branch.
        show(PromptDialogType.joinCancel);
    }

    public void  show(PromptDialogType dialogType, String... text){
        // Only the first vararg is used. A null array, an empty array or a null first element
        // leaves the second line empty.
        String content = "";
        if(text != null && text.length > 0 && text[0] != null) {
            content = text[0];
        }

        // The views are reused across calls, so the second line is hidden first and only
        // joinSuccess makes it visible again. Without this step, text from an earlier joinSuccess
        // would stay on screen.
        mTextView2.setVisibility(View.GONE);
        switch (dialogType) {
            case sayHi:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_sayhi);
                mTextView1.setText(R.string.engagement_sayHi);
                break;
            case sendHi:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_sayhi);
                mTextView1.setText(R.string.engagement_sendHi);
                break;
            case sendHiFail:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_cancel);
                mTextView1.setText(R.string.engagement_sayHiFail);
                break;
            case favSuccess:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_fav);
                mTextView1.setText(R.string.engagement_favSuccess);
                break;
            case favFail:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_fav);
                mTextView1.setText(R.string.engagement_favFail);
                break;
            case favCancel:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_cancel);
                mTextView1.setText(R.string.engagement_favCancel);
                break;
            case loved:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_love);
                mTextView1.setText(R.string.engagement_loved);
                break;
            case lovedMore:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_love);
                mTextView1.setText(R.string.engagement_lovedMore);
                break;
            case joinSuccess:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_join);
                mTextView1.setText(R.string.engagement_joinSuccess);
                mTextView2.setText(content);
                mTextView2.setVisibility(View.VISIBLE);
                break;
            case chooseIsomerism:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_cancel);
                mTextView1.setText(R.string.engagement_choose_isomerism);
                break;
            default:
                mlayout.setBackgroundResource(R.drawable.engagement_dialog_prompt_cancel);
                mTextView1.setText(R.string.engagement_joinCancel);
                break;
        }
        super.show();
        // Auto-close: once the scheduler's 2000 delay has passed, the block calls hide(), which
        // dismisses the dialog, unless the scheduler reports the block as canceled.
        VLScheduler.instance.schedule(2000, 0, new VLBlock(){
            @Override
            protected void process(boolean isCanceled) {
                if(!isCanceled){
                    PromptDialog.this.hide();
                }
            }
        });
    }

    @Override
    public void hide() {
        dismiss();
    }

    private void init() {
        Window promptWindow = getWindow();
        // The transparent window background lets the layout's own drawable, set per type in
        // show(), form the visible shape.
        promptWindow.setBackgroundDrawableResource(R.color.transparent);
        // requestFeature must come before setContentView, because Android rejects window features
        // once content has been added.
        promptWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // Touching outside closes the dialog before the timer does.
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.engagement_dialog_prompt, null);
        setContentView(view);
        // Width and height both come from the same dimension, so the window is square.
        promptWindow.setLayout((int) (getContext().getResources().getDimension(R.dimen.engagement_prompt_dialog_size)),
                (int) (getContext().getResources().getDimension(R.dimen.engagement_prompt_dialog_size)));
        mlayout = (RelativeLayout) view.findViewById(R.id.engagement_dialog_prompt_layout);
        mTextView1 = (TextView) view.findViewById(R.id.engagement_dialog_prompt_text1);
        mTextView2 = (TextView)view.findViewById(R.id.engagement_dialog_prompt_text2);
    }
}
