/*
 * Floating entry that tries to take the user into a game room when tapped. Callers set the session
 * id, the owner uid, the label text and the statistics type and position. On a click it reports a
 * statistic for the album and small-video types. It requests the room only when an activity is
 * current and both ids are non-zero, and it always asks the IPluginGameFloatCallBack observer to
 * hide the float. The view registers with NotificationCenter when constructed and unregisters when
 * detached. The showing flag is set by callers and is not read by this view's own code.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

/**
 * 游戏浮窗的View
 */

public class GameFloatView extends FrameLayout {

    /**
     * Values for mType; only these two types make a click send the statistic.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_SMALL_VIDEO = 2;

    Context mContext;
    View mRootView; // 浮窗
    View mFloatRootView;
    TextView mGameText;
    /**
     * 0 means unset; a click with either id still 0 skips the room request.
     */
    public long mSsid = 0;
    public long mUid = 0; //游戏或厅所属者的uid

    private boolean showing = false;
    private int mType = 0;
    /**
     * Zero-based position; the statistic reports it plus one, so the default -1 sends 0.
     */
    private int mStatisticPos = -1;

    public GameFloatView(@NonNull Context context) {
        this(context, null);
    }

    public GameFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameFloatView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_game_float_layou, this, true);
        findViews(mRootView);
        NotificationCenter.INSTANCE.addObserver(this);
    }


    private void findViews(View view) {
        mFloatRootView = view.findViewById(R.id.ww_game_float_root);
        mGameText = (TextView) view.findViewById(R.id.ww_game_float_type_text);
        mFloatRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mType == TYPE_ALBUM || mType == TYPE_SMALL_VIDEO){
                    // The position is sent one-based: a pos of 2 is reported as 3.
                    ABTestStatisticHelper.start().addFunctionId("game_ent")
                            .addPosition(mStatisticPos+1)
                            .addTabId(8)
                            .end();
                }
                if (MakeFriendsApplication.instance().getCurrentActivity() != null && mSsid != 0 && mUid != 0) {
                    WerewolfBaseModel.setFollowGameInfo(mUid, false, 1);
                    WerewolfModel.instance.sendGetGameRoomBySid(mSsid, mSsid);
                }
                // Runs even when the room request was skipped, so a tap always dismisses the
                // float.
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IPluginGameFloatCallBack.class).onHideGameFloat();
            }
        });
    }


    public void setSSid(long pSsid) {
        mSsid = pSsid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setText(String pGameType) {
        if (mGameText != null) {
            mGameText.setText(pGameType);
        }
    }

    public void setStatisticData(int type, int pos) {
        mType = type;
        mStatisticPos = pos;
    }

    public void setShow(boolean pShow) {
        showing = pShow;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with addObserver in the constructor so the notification center stops holding this
        // view.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
}
