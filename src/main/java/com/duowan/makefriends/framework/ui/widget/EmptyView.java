/*
 * Shows a placeholder made of an icon, a tip text and an optional button, inflated from one layout
 * into this FrameLayout. A theme number picks the icon, text and button state in applyTheme. That
 * number comes from the fw_empty_theme attribute (default 0) or is passed to setTheme. The view
 * starts hidden. setTheme makes it visible and re-runs applyTheme only when the number changes,
 * while an unknown number hides it again and logs an error. The tip, button and icon setters
 * change the views directly, and a later theme change overwrites what they set.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;

public class EmptyView extends FrameLayout {

    private ImageView iconView;
    private Button actionButton;
    private TextView tipView;
    /**
     * Theme number chosen at construction or by setTheme; applyTheme switches on it, and setTheme
     * compares against it to skip reapplying the same theme.
     */
    private int theme;

    /**
     * Inner layout of the inflated content; only themes 21, 22 and 24 change its padding, gravity
     * or background.
     */
    LinearLayout rootLayout;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.fw_EmptyView);
        // Without the attribute the theme is 0, which falls to applyTheme's default branch, so a
        // plain construction logs an unknown-theme error and stays hidden.
        theme = typedArray.getInteger(R.styleable.fw_EmptyView_fw_empty_theme, 0);
        typedArray.recycle();
        initViews();
    }

    View contentView;

    private void initViews() {
        // Inflated with no parent, so the layout root's own layout params are dropped and addView
        // gives it FrameLayout's default params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.fw_relation_layout_empty, null);
        addView(contentView);
        rootLayout = (LinearLayout)contentView.findViewById(R.id.rootView);
        actionButton = (Button) contentView.findViewById(R.id.btn_empty_action);
        iconView = (ImageView) contentView.findViewById(R.id.iv_empty);
        tipView = (TextView) contentView.findViewById(R.id.tv_empty_tip);
        // Hidden until setTheme is called; the applyTheme call that follows fills the views
        // without showing them.
        setVisibility(GONE);
        applyTheme();
    }

    public void setButtonText(int textId) {
        actionButton.setText(textId);
    }

    public void setButtonText(String text) {
        actionButton.setText(text);
    }

    public void setButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTip(int tipId) {
        tipView.setText(tipId);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * Attaching a listener also makes the button visible, even after setButtonVisible(false) or a
     * theme that hid it.
     */
    public void setAction(OnClickListener onClickListener) {
        actionButton.setVisibility(VISIBLE);
        actionButton.setOnClickListener(onClickListener);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Colours the inflated content view instead of this FrameLayout's own background.
        contentView.setBackgroundColor(backgroundColor);
    }

    /**
     *  注意：请使用setTheme
     */
    public void setIcon(int resId) {
        // An icon set here is replaced whenever applyTheme runs.
        iconView.setImageResource(resId);
    }

    /**
     * Public, so it can be called again to restore a theme's icon, tip and button after the
     * individual setters changed them.
     */
    public void applyTheme() {
        switch (theme) {
            case 1:
                //没有好友
                iconView.setImageResource(R.drawable.fw_empty_friend);
                tipView.setText(R.string.fw_tip_no_friend);
                actionButton.setVisibility(GONE);
                break;
            case 3:
                //消息没人
                iconView.setImageResource(R.drawable.fw_empty_msg);
                actionButton.setVisibility(GONE);
                tipView.setText(R.string.fw_tip_no_msg);
                break;
            // The only case that shows the button: it sets the label, and setAction makes the
            // button visible and attaches a listener.
            case 2:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_tip_no_login);
                setButtonText(R.string.fw_login_now);
                setAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case 7:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_tip_no_follow);
                setButtonVisible(false);
                break;
            case 6:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_tip_no_nearby);
                setButtonVisible(false);
                break;

            case 8:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_gift_exchange_no_send);
                setButtonVisible(false);
                break;
            case 9:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_gift_exchange_no_recv);
                setButtonVisible(false);
                break;
            case 10:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_no_recommend);
                setButtonVisible(false);
                break;

            case 11:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_no_follow_recommend);
                setButtonVisible(false);
                break;

            case 12:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_no_fans);
                setButtonVisible(false);
                break;
            case 13:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_no_tab_room);
                setButtonVisible(false);
                break;

            case 14:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_no_service_tip);
                setButtonVisible(false);
                break;
            case 18:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_recommend_group_error);
                setButtonVisible(false);
                break;
            case 19:
                iconView.setImageResource(R.drawable.fw_empty_friend);
                tipView.setText(R.string.fw_nearby_people_empty);
                actionButton.setVisibility(GONE);
                break;
            case 20:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText("暂无内容");
                setButtonVisible(false);
                break;
            case 23:
                iconView.setImageResource(R.drawable.fw_icon_common_empty);
                tipView.setText(R.string.fw_rank_people_empty);
                setButtonVisible(false);
                break;
            case 15:
                iconView.setImageResource(R.drawable.fw_icon_empty_prop);
                tipView.setText(R.string.fw_no_prop_info);
                setButtonVisible(false);
                break;
            case 21:
                // Besides icon and text, this case sets the tip colour, an 80 dp top padding,
                // top-centred gravity and a transparent inner background; no other case resets
                // these, so they remain if the theme later changes.
                iconView.setImageResource(R.drawable.msg_encounter_empty);
                tipView.setText("最近没有邂逅过小伙伴\n去首页开启游戏匹配，看看会遇到谁？");
                tipView.setTextColor(0xff9892ab);
                setButtonVisible(false);
                rootLayout.setPadding(0, DimensionUtil.dpToPx(80.0F), 0, 0);
                rootLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 22:
                // Same layout, colour and padding changes as case 21, with its own icon and text.
                iconView.setImageResource(R.drawable.msg_greet_empty);
                tipView.setText("还没有人给你打过招呼");
                tipView.setTextColor(0xff9892ab);
                setButtonVisible(false);
                rootLayout.setPadding(0, DimensionUtil.dpToPx(80.0F), 0, 0);
                rootLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 24:
                // Only the background is changed here; padding and gravity keep whatever an
                // earlier theme left.
                iconView.setImageResource(R.drawable.fw_icon_common_xh_empty);
                tipView.setText("暂无排队用户");
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                setButtonVisible(false);
                break;
            default:
                // An unknown number hides the whole view, overriding the VISIBLE that setTheme set
                // just before calling here.
                setVisibility(GONE);
                SLog.e("EmptyView", "unknown theme");
        }
    }

    public void setTheme(int theme) {
        // Shown first, so calling with the current theme only reveals the view; applyTheme runs
        // only for a different number, and its default case can hide the view again.
        setVisibility(VISIBLE);
        if (this.theme != theme) {
            this.theme = theme;
            applyTheme();
        }
    }
}
