/*
 * A relative layout that inflates the game-entry layout into itself and binds its name label and
 * icon view. Callers set the label text and colour, then pass two background resources to
 * setGameIcons, which shows the front one. changeSide then flips the icon between front and back.
 * setGameIcons must come first: until then all three ids are 0, so a flip only clears the
 * background.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.framework.ui.widget.layout.MakeFriendsRelativeLayout;

public class WerewolfGameEnterView extends MakeFriendsRelativeLayout {
    /**
     * Resource id the icon is showing now; changeSide compares it with mFrontResId to pick the
     * other side.
     */
    private int mCurShowResId = 0;
    private int mFrontResId = 0;
    private int mBackResId = 0;

    @BindView(R.id.game_enter_game_name)
    protected TextView mGameEnterGameName;
    @BindView(R.id.game_enter_game_icon)
    protected View mGameEnterGameIcon;

    public WerewolfGameEnterView(Context context) {
        this(context, null);
    }

    public WerewolfGameEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_werewolf_main_page_enter, this);
        ButterKnife.bind(this);
    }

    /**
     * textColor is a colour value, not a colour resource id.
     */
    public void setGameName(int resId, int textColor) {
        mGameEnterGameName.setText(resId);
        mGameEnterGameName.setTextColor(textColor);
    }

    public void setGameIcons(int front, int back) {
        mFrontResId = front;
        mBackResId = back;
        mGameEnterGameIcon.setBackgroundResource(mFrontResId);
        mCurShowResId = mFrontResId;
    }

    public View getGameIconView() {
        return mGameEnterGameIcon;
    }

    public void changeSide(){
        // If front and back are the same id, the icon never appears to change.
        if (mCurShowResId == mFrontResId){
            mCurShowResId = mBackResId;
            mGameEnterGameIcon.setBackgroundResource(mBackResId);
        }else{
            mCurShowResId = mFrontResId;
            mGameEnterGameIcon.setBackgroundResource(mFrontResId);
        }
    }

}
