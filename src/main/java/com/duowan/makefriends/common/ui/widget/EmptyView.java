/*
 * Shows a placeholder for an empty list or page: an icon, a tip line and an optional action
 * button, inflated from ww_layout_empty into this FrameLayout. An integer theme picks which icon,
 * text and button state updateEmptyTheme applies; it comes from XML attribute index 0 or from
 * changeEmptyTheme. The view starts hidden. changeEmptyTheme makes it visible, but a theme with no
 * case hides it again and logs an error. The setters let callers override single parts after a
 * theme has been applied.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.util.log.LogFacade;

/**
 * 不同主题的无内容提示视图
 *
 */
public class EmptyView extends FrameLayout{

    private ImageView mIvEmpty;
    private TextView mTvTip;
    private Button mBtnAction;
    /**
     * Current theme code, one of the THEME_ constants. It is 0 when the XML attribute is missing,
     * which matches no case and keeps the view hidden.
     */
    private int mEmptyTheme;
    /**
     * Root of the inflated layout. setBackgroundColor paints this child instead of the
     * FrameLayout.
     */
    View view;
    /**
     * The layout's rootView container, whose padding, gravity and background the two message
     * themes change.
     */
    LinearLayout rootView;

    /**
     * Theme codes accepted by changeEmptyTheme or XML. THEME_ME and THEME_OTHER have no case in
     * updateEmptyTheme and fall to the default branch.
     */
    public static final int THEME_FRIEND = 1;
    public static final int THEME_UNLOGIN = 2;
    public static final int THEME_MSG = 3;
    public static final int THEME_ME = 4;
    public static final int THEME_OTHER = 5;
    public static final int THEME_NEARBY = 6;
    public static final int THEME_FAVORITE_ROOM = 7;
    public static final int THEME_SEND_GIFT = 8;
    public static final int THEME_RECV_GIFT = 9;
    public static final int THEME_FOLLOW = 10;
    public static final int THEME_FOLLOW_RECOMMEND = 11;
    public static final int THEME_FANS = 12;
    public static final int THEME_MAIN_ROOMS = 13;
    public static final int THEME_TASK_BOX = 14;
    public static final int THEME_PROP = 15;
    public static final int THEME_ONLINE_FRIENDS = 16;
    public static final int THEME_SAME_GAME_USER = 17;
    public static final int THEME_RECOMMEND_GROUP = 18;
    public static final int THEME_NEARBY_PEOPLE = 19;
    public static final int THEME_PERSON_PHOTO = 20;
    public static final int THEME_MSG_ENCOUNTER = 21;
    public static final int THEME_MSG_GREET = 22;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute at index 0 of WW_EmptyView is the theme, defaulting to 0. The array is
        // recycled right after the read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WW_EmptyView);
        mEmptyTheme = array.getInteger(0, 0);
        array.recycle();
        initView();
    }

    private void initView(){
        // With a null root, the inflater does not apply the layout root's own layout parameters,
        // so addView gives the child default FrameLayout parameters.
        view = LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_empty, null);
        addView(view);
        // All four ids must exist in ww_layout_empty; a missing one leaves a null field that fails
        // on the first setter or theme call.
        rootView = (LinearLayout) view.findViewById(R.id.rootView);
        mBtnAction = (Button) view.findViewById(R.id.btn_empty_action);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        mTvTip = (TextView) view.findViewById(R.id.tv_empty_tip);
        // Hidden before the theme is applied, so even a theme set in XML stays invisible until
        // changeEmptyTheme or setVisibility shows the view.
        setVisibility(GONE);
        updateEmptyTheme();
    }

    public void setButtonText(int resId){
        mBtnAction.setText(resId);
    }

    public void setButtonText(String txt){
        mBtnAction.setText(txt);
    }

    public void setButtonVisible(boolean visible){
        mBtnAction.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTip(int resId){
        mTvTip.setText(resId);
    }

    public void setTip(String tip){
        mTvTip.setText(tip);
    }

    /**
     * Attaching a listener also shows the button, so a later setButtonVisible(false) is needed to
     * hide it again.
     */
    public void setAction(OnClickListener listener){
        mBtnAction.setVisibility(VISIBLE);
        mBtnAction.setOnClickListener(listener);
    }

    /**
     * Overridden to colour the inflated child; the FrameLayout's own background stays as it was.
     */
    @Override
    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setIcon(int resId){
        mIvEmpty.setImageResource(resId);
    }

    /**
     * Each case sets only the properties it names. Settings left by an earlier theme therefore
     * persist after a switch, such as the text colour, padding, gravity and background from the
     * message themes, or the login click listener. The view's own visibility is changed here only
     * in the default branch.
     */
    public void updateEmptyTheme(){
        switch (mEmptyTheme){
            case THEME_FRIEND:
                mIvEmpty.setImageResource(R.drawable.ww_icon_friend_empty);
                mTvTip.setText(R.string.ww_tip_no_friend);
                mBtnAction.setVisibility(GONE);
                break;
            case THEME_MSG:
                mIvEmpty.setImageResource(R.drawable.ww_empty_game_history);
                mTvTip.setText(R.string.ww_tip_no_msg);
                mBtnAction.setVisibility(GONE);
                break;
            // The only theme that shows the button. setAction makes it visible, and a click opens
            // the login flow through LoginActivity.navigateForm.
            case THEME_UNLOGIN:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_tip_no_login);
                setButtonText(R.string.ww_login_now);
                setAction(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.navigateForm(getContext());
                    }
                });
                break;
            case THEME_FAVORITE_ROOM:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_tip_no_follow);
                setButtonVisible(false);
                break;
            case THEME_NEARBY:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_tip_no_nearby);
                setButtonVisible(false);
                break;
            case THEME_SEND_GIFT:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_gift_exchange_no_send);
                setButtonVisible(false);
                break;
            case THEME_RECV_GIFT:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_gift_exchange_no_recv);
                setButtonVisible(false);
                break;
            case THEME_FOLLOW:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_no_recommend);
                setButtonVisible(false);
                break;
            case THEME_FOLLOW_RECOMMEND:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_no_follow_recommend);
                setButtonVisible(false);
                break;
            case THEME_FANS:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_no_fans);
                setButtonVisible(false);
                break;
            case THEME_MAIN_ROOMS:
                mIvEmpty.setImageResource(R.drawable.ww_icon_common_empty);
                mTvTip.setText(R.string.ww_no_tab_room);
                setButtonVisible(false);
                break;
            case THEME_TASK_BOX:
                mIvEmpty.setImageResource(R.drawable.ww_empty_game_history);
                mTvTip.setText(R.string.ww_no_service_tip);
                setButtonVisible(false);
                break;
            case THEME_PROP:
                mIvEmpty.setImageResource(R.drawable.ww_icon_empty_prop);
                mTvTip.setText(R.string.ww_no_prop_info);
                setButtonVisible(false);
                break;
            case THEME_ONLINE_FRIENDS:
                mIvEmpty.setImageResource(R.drawable.ww_icon_friend_empty);
                mTvTip.setText(R.string.ww_online_empty);
                mBtnAction.setVisibility(GONE);
                break;
            case THEME_SAME_GAME_USER:
                mIvEmpty.setImageResource(R.drawable.ww_icon_friend_empty);
                mTvTip.setText(R.string.ww_same_game_user_empty);
                mBtnAction.setVisibility(GONE);
                break;
            case THEME_NEARBY_PEOPLE:
                mIvEmpty.setImageResource(R.drawable.ww_icon_friend_empty);
                mTvTip.setText(R.string.ww_nearby_people_empty);
                mBtnAction.setVisibility(GONE);
                break;
            case THEME_RECOMMEND_GROUP:
                mIvEmpty.setImageResource(R.drawable.ww_empty_game_history);
                mTvTip.setText(R.string.ww_recommend_group_error);
                setButtonVisible(false);
                break;
            case THEME_PERSON_PHOTO:
                mIvEmpty.setImageResource(R.drawable.ww_empty_game_history);
                mTvTip.setText("暂无内容");
                setButtonVisible(false);
                break;
            // The two message themes use literal tip text and colour rather than resources. They
            // move the content to the top with 80 dp of top padding converted to pixels, and make
            // the container fully transparent.
            case THEME_MSG_ENCOUNTER:
                mIvEmpty.setImageResource(R.drawable.msg_encounter_empty);
                mTvTip.setText("最近没有邂逅过小伙伴\n去首页开启游戏匹配，看看会遇到谁？");
                mTvTip.setTextColor(0xFF9892AB);
                setButtonVisible(false);
                rootView.setPadding(0, DensityUtils.dipToPx(getContext(), 80.0f), 0, 0);
                rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootView.setBackgroundColor(0x00000000);
                break;
            case THEME_MSG_GREET:
                mIvEmpty.setImageResource(R.drawable.msg_greet_empty);
                mTvTip.setText("还没有人给你打过招呼\n完善资料可以被推荐上广场，\n 让更多人认识你哦~");
                mTvTip.setTextColor(0xFF9892AB);
                setButtonVisible(false);
                rootView.setPadding(0, DensityUtils.dipToPx(getContext(), 80.0f), 0, 0);
                rootView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                rootView.setBackgroundColor(0x00000000);
                break;
            // Any code without a case hides the whole view and logs an error; this includes the
            // initial 0 and THEME_ME or THEME_OTHER.
            default:
                setVisibility(GONE);
                LogFacade.error(this, "unknown theme");
                break;
        }
    }

    /**
     * Always makes the view visible, then reapplies the theme only when the code changes. Calling
     * it with the current theme skips updateEmptyTheme, so setters used since the last apply are
     * not undone. An unknown new code ends hidden again through the default branch.
     */
    public void changeEmptyTheme(int theme){
        setVisibility(VISIBLE);
        if(mEmptyTheme != theme){
            mEmptyTheme = theme;
            updateEmptyTheme();
        }
    }
}
