/*
 * Shows one of the top three hall-of-fame entries as a compound view, inflated from its own layout
 * into itself. The constructors inflate, find the child views and register with
 * NotificationCenter, and onDetachedFromWindow removes that registration. setData copies the uid,
 * score and rank from a GameHallFameData and redraws, and the rank picks the ribbon, portrait
 * frame and text color. A tap on the view opens the profile for the uid last stored.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.TextViewUtils;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameData;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class GameHallFameTopView extends FrameLayout {
    private Context mContext;
    private View mRoot;
    private PersonCircleImageView mPortraitView;
    private TextView mNameView;
    private TextView mScoreView;
    private ImageView mPortratBackgroundView;
    private ImageView mRibbonView;

    private long mUid;
    private int mScore;
    private int mRank;
    /**
     * Kept so updateView can read the nested user info; the other fields hold copies of its uid,
     * score and rank.
     */
    private GameHallFameData mFameData;

    public GameHallFameTopView(@NonNull Context context) {
        this(context, null);
    }

    public GameHallFameTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHallFameTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // With attachToRoot true the layout becomes a child of this view, so mRoot is this view
        // and findViewById on either finds the same children.
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.ww_layout_game_hall_fame_top, this, true);
        findViews(mRoot);
        // Paired with removeObserver in onDetachedFromWindow, so the registration lasts while the
        // view is attached.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findViews(View root) {
        mPortraitView = root.findViewById(R.id.ww_hall_fame_top_portrait);
        mNameView = root.findViewById(R.id.ww_hall_fame_top_name);
        mScoreView = root.findViewById(R.id.ww_hall_fame_top_score);
        mPortratBackgroundView = root.findViewById(R.id.ww_hall_fame_top_portrait_bg);
        mRibbonView = findViewById(R.id.ww_hall_fame_top_ribbon);

        // The listener reads mUid at click time, so it follows later setData calls; before any
        // call it is 0.
        mRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonInfoActivity.navigateFrom(mContext, mUid);
            }
        });
    }

    /**
     * data must not be null, since its fields are read at once; each call replaces the previous
     * entry and redraws the whole view.
     */
    public void setData(GameHallFameData data) {
        mUid = data.uid;
        mScore = data.score;
        mRank = data.rank;
        mFameData = data;
        updateView();
    }

    private void updateView() {
        Types.SPersonBaseInfo info = mFameData.userInfo;
        // Without user info the portrait and name keep whatever an earlier call set.
        if (info != null) {
            Image.loadPortrait(info.portrait, mPortraitView);
            mNameView.setText(info.nickname);
        }

        // mScore is passed as the argument of a format string resource rather than set as bare
        // text.
        mScoreView.setText(MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_hall_fame_score_text, mScore));

        int colorId = 0;
        int ribbonId = 0;
        int portraitBackgroundId = 0;
        // Ranks 1, 2 and 3 select the first, second and third resources; any other rank, such as 0
        // or 4, leaves all three ids at 0, and those zeros are passed to the setters below.
        switch (mRank) {
            case 1:
                colorId = R.color.ww_hall_fame_top_first_name_color;
                ribbonId = R.drawable.ww_top_first_ribbon;
                portraitBackgroundId = R.drawable.ww_game_hall_fame_top_first_portrait_bg;
                break;
            case 2:
                colorId = R.color.ww_hall_fame_top_second_name_color;
                ribbonId = R.drawable.ww_top_second_ribbon;
                portraitBackgroundId = R.drawable.ww_game_hall_fame_top_second_portrait_bg;
                break;
            case 3:
                colorId = R.color.ww_hall_fame_top_third_name_color;
                ribbonId = R.drawable.ww_top_third_ribbon;
                portraitBackgroundId = R.drawable.ww_game_hall_fame_top_third_portrait_bg;
                break;
            default:
                break;
        }
        mRibbonView.setImageResource(ribbonId);
        // Name and score always share one color id.
        TextViewUtils.setTextColor(mNameView, colorId);
        TextViewUtils.setTextColor(mScoreView, colorId);
        mPortratBackgroundView.setImageResource(portraitBackgroundId);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before calling super so this view stops being an observer as it leaves the
        // window.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }
}
