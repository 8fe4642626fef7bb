/*
 * Displays one of the top three rank slots: a medal icon and background chosen by ranking, then
 * the player's portrait, nickname, score and prize from a RoomGameResult. A uid of 0 renders a
 * vacant placeholder with no score or prize. User info comes from IPersonal as SafeLiveData. Any
 * cached value is shown immediately, and one update is taken from an observer bound to the
 * fragment, so setFragment must run before setData.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.gameroom.data.RoomGameResult;
import com.yy.duowan.voiceroom.R;

public class RankTopView extends FrameLayout {

    View container;
    ImageView rankIcon;
    PersonCircleImageView portraitView;
    TextView nameView;
    View scoreContainer;
    TextView scoreView;
    TextView beanView;
    View beanContainer;

    /**
     * Lifecycle owner for image loads and the user-info observer; setData uses it, so it must be
     * set first.
     */
    Fragment fragment;

    public RankTopView(@NonNull Context context) {
        this(context, null);
    }

    public RankTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this FrameLayout and caches every child view once through bindViews.
     */
    public RankTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext())
                .inflate(R.layout.vr_view_game_rank_top, this);

        bindViews();

    }

    private void bindViews() {
        container = findViewById(R.id.vr_game_rank_top_container);
        rankIcon = (ImageView) findViewById(R.id.vr_game_rank_top_icon);
        portraitView = (PersonCircleImageView) findViewById(R.id.vr_game_rank_top_portrait);
        nameView = (TextView) findViewById(R.id.vr_game_rank_top_name);
        scoreContainer = findViewById(R.id.vr_game_rank_top_score_container);
        scoreView = (TextView) findViewById(R.id.vr_game_rank_top_score);
        beanView = (TextView) findViewById(R.id.vr_game_rank_top_bean);
        beanContainer = findViewById(R.id.vr_game_rank_top_bean_container);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ranking 1 and any value outside 1 to 3 keep the first-place drawables; 2 and 3 switch both
     * the icon and the background.
     */
    public void setData(RoomGameResult data, int ranking) {

        int piece = R.drawable.vr_game_rank_first_icon;
        int bg = R.drawable.vr_bg_game_rank_top_first;

        switch (ranking) {
            case 1:
                break;
            case 2:
                piece = R.drawable.vr_game_rank_second_icon;
                bg = R.drawable.vr_bg_game_rank_top_second;
                break;
            case 3:
                piece = R.drawable.vr_game_rank_third_icon;
                bg = R.drawable.vr_bg_game_rank_top_third;
                break;
            default:
                break;
        }


        container.setBackgroundResource(bg);
        rankIcon.setImageResource(piece);

        // The medal and background are set before the result, so they update even for a vacant
        // slot.
        bindResult(data);

    }

    private void bindResult(RoomGameResult data) {

        // uid 0 marks a vacant slot.
        if (data.getUid() == 0) {
            showEmptySlot();
        } else {
            SafeLiveData<UserInfo> userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(data.getUid());
            // With no LiveData, the slot keeps whatever portrait, name, score and prize it showed
            // before.
            if (userInfo == null) {
                return;
            }
            // Shows a cached user at once, so the slot is not blank while waiting for the
            // observer.
            if (userInfo.getValue() != null) {
                Images.with(fragment).load(userInfo.getValue().portrait).into(portraitView);
                nameView.setText(userInfo.getValue().nickname);
            }
            // The observer removes itself on its first callback, so it handles at most one value,
            // even a null one. Because LiveData delivers the current value to a new active
            // observer, a cached user can be loaded a second time.
            userInfo.observe(fragment, new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    updateUserInfo( userInfo);
                }

                public void updateUserInfo(@Nullable UserInfo info) {
                    userInfo.removeObserver(this);
                    if (info == null) {
                        return;
                    }
                    Images.with(fragment).load(info.portrait).into(portraitView);
                    nameView.setText(info.nickname);
                }
            });


            // Score and prize are set and shown whether or not user info has arrived; this undoes
            // the hiding done by showEmptySlot.
            scoreView.setText(String.valueOf(data.getScore()));
            beanView.setText(String.valueOf(data.getPrize()));
            scoreContainer.setVisibility(VISIBLE);
            beanContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the portrait, name and the two containers change; the rank icon and background set in
     * setData stay.
     */
    private void showEmptySlot() {
        portraitView.setImageResource(R.drawable.vr_rank_top_empty);
        nameView.setText("虚位以待");
        scoreContainer.setVisibility(GONE);
        beanContainer.setVisibility(GONE);
    }
}
