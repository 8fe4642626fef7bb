/*
 * Shows a placeholder for empty screens: an icon, a tip text and an optional action button,
 * inflated from layout_empty into this frame. The view starts hidden and becomes visible through
 * changeEmptyTheme, which fills icon, tip and button from one of nine preset themes. The
 * individual setters let callers change each part directly instead.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.TopicCreateMessageActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.logging.Logger;

public class EmptyView extends FrameLayout {

    private Button mBtnAction;
    private ImageView mIvEmpty;
    private TextView mTvTip;


    /**
     * Last theme applied by changeEmptyTheme. It starts at 0, which matches no preset, so the
     * first call with any theme from 1 to 9 applies it.
     */
    private int mEmptyTheme;

    /**
     * Root of the inflated layout; background colour changes go to it rather than to this frame.
     */
    View view;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The inflated layout is added as the only child here, and the whole view stays hidden
        // until a theme is chosen.
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        this.addView(view);
        mBtnAction = (Button) view.findViewById(R.id.btn_empty_action);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        mTvTip = (TextView) view.findViewById(R.id.tv_empty_tip);
        setVisibility(GONE);
    }

    public void setButtonText(int text) {
        mBtnAction.setText(text);
    }

    public void setButtonText(String text) {
        mBtnAction.setText(text);
    }

    public void setButtonVisible(boolean bVisible) {
        mBtnAction.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    public void setTip(int text) {
        mTvTip.setText(text);
    }

    public void setTip(String text) {
        mTvTip.setText(text);
    }

    /**
     * Setting an action also makes the button visible, so presets that use it need no separate
     * visibility call.
     */
    public void setAction(OnClickListener listener) {
        mBtnAction.setVisibility(View.VISIBLE);
        mBtnAction.setOnClickListener(listener);
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setIcon(int res) {
        mIvEmpty.setImageResource(res);
    }



    /**
     * Always makes the view visible, then restyles only when the theme differs from the last one,
     * so repeated calls with the same theme just show it again. Themes 1 and 3 hide the button, 2
     * and 4 give it an action, and 5 to 9 show only a tip. An unknown value hides the view and
     * logs, and is still recorded as the last theme. A first call with 0 matches the starting
     * value, so the layout's own content is shown unchanged.
     */
    public void changeEmptyTheme(int theme) {
        this.setVisibility(View.VISIBLE);
        if (mEmptyTheme != theme) {
            switch (theme) {
                case 1:
                    mIvEmpty.setImageResource(R.drawable.icon_friend_empty);
                    mTvTip.setText(R.string.tip_no_friend);
                    mBtnAction.setVisibility(View.GONE);
                    break;
                case 2:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.tip_no_login);
                    setButtonText(R.string.login_now);
                    setAction(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginActivity.navigateForm(getContext());
                        }
                    });
                    break;
                case 3:
                    mIvEmpty.setImageResource(R.drawable.icon_msg_empty);
                    mTvTip.setText(R.string.tip_no_msg);
                    mBtnAction.setVisibility(View.GONE);
                    break;
                case 4:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.tip_no_topic_me);
                    setButtonText(R.string.topic_send_first_topic);
                    setAction(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login type 1 sends the user to the login screen; any other value
                            // opens topic creation.
                            if (VLApplication.instance().getModelManager().getModel(PreLoginModel.class).getLoginType() == 1){
                                LoginActivity.navigateForm(getContext());
                            }else{
                                TopicCreateMessageActivity.navigateFrom(getContext());
                            }
                        }
                    });

                    break;
                case 5:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.tip_no_login_other);
                    setButtonVisible(false);
                    break;
                case 6:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.tip_no_nearby);
                    setButtonVisible(false);
                    break;
                case 7:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.tip_no_follow);
                    setButtonVisible(false);
                    break;

                case 8:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.gift_exchange_no_send);
                    setButtonVisible(false);
                    break;
                case 9:
                    mIvEmpty.setImageResource(R.drawable.icon_common_empty);
                    mTvTip.setText(R.string.gift_exchange_no_recv);
                    setButtonVisible(false);
                    break;
                default:
                    setVisibility(GONE);
                    Logger.error(this, "unknown theme");
                    break;
            }
            mEmptyTheme = theme;
        }
    }

}
