/*
 * Shows one of the top three rank slots. setData picks background and rank-icon drawables plus
 * pixel sizes for the given position, then bindData fills avatar, name and score, or an empty
 * placeholder. Clicking the avatar of a filled slot sends a profile-click report and opens the
 * user's info card, both through the fragment given to setFragment.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean;
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog;
import com.yy.duowan.voiceroom.R;

public class CpRoomRankTopView extends FrameLayout {

    /**
     * Used for image loading and for showing the info card; it is cast to IFragmentSupport on
     * click, so it must implement that interface.
     */
    Fragment fragment;

    ImageView bgView;

    ImageView rankIconView;

    PersonCircleImageView avatarView;

    TextView nameView;

    TextView scoreView;

    public CpRoomRankTopView(@NonNull Context context) {
        this(context, null);
    }

    public CpRoomRankTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpRoomRankTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.vr_cp_room_top_item, this, true);
        initViews();
    }

    private void initViews() {
        bgView = (ImageView) findViewById(R.id.vr_cp_room_rank_top_bg);
        avatarView = (PersonCircleImageView) findViewById(R.id.vr_cp_room_rank_top_avatar);
        rankIconView = (ImageView) findViewById(R.id.vr_cp_room_rank_top_rank);
        nameView = (TextView) findViewById(R.id.vr_cp_room_rank_top_name);
        scoreView = (TextView) findViewById(R.id.vr_cp_room_rank_top_score);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 展示排行数据
     */
    public void setData(RankItemBean bean, int pos) {
        // Rank 2 drawables are the defaults, so a pos other than 1, 2 or 3 shows rank 2 art while
        // leaving the current layout params unchanged.
        int bgResId = R.drawable.vr_cp_room_rank2;
        int iconResId = R.drawable.vr_cp_room_rank2_icon;
        RelativeLayout.LayoutParams scoreParams =
                (RelativeLayout.LayoutParams) scoreView.getLayoutParams();
        RelativeLayout.LayoutParams bgParams =
                (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        RelativeLayout.LayoutParams avatarParams =
                (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        // Sizes are raw pixel values written into the existing params. Position 1 gets a 280 px
        // background, a 220 px avatar and an 85 px bottom score margin. Positions 2 and 3 share
        // 240 and 180 px but use 60 and 34 px margins.
        switch (pos) {
            case 1:
                bgResId = R.drawable.vr_cp_room_rank1;
                iconResId = R.drawable.vr_cp_room_rank1_icon;
                scoreParams.setMargins(0, 0, 0, 85);
                bgParams.height = 280;
                bgParams.width = 280;
                avatarParams.height = 220;
                avatarParams.width = 220;
                break;
            case 2:
                bgResId = R.drawable.vr_cp_room_rank2;
                iconResId = R.drawable.vr_cp_room_rank2_icon;
                scoreParams.setMargins(0, 0, 0, 60);
                bgParams.height = 240;
                bgParams.width = 240;
                avatarParams.height = 180;
                avatarParams.width = 180;
                break;
            case 3:
                bgResId = R.drawable.vr_cp_room_rank3;
                iconResId = R.drawable.vr_cp_room_rank3_icon;
                scoreParams.setMargins(0, 0, 0, 34);
                bgParams.height = 240;
                bgParams.width = 240;
                avatarParams.height = 180;
                avatarParams.width = 180;
                break;
            default:
        }
        // The params objects are edited in place, so they are set back to make the views lay out
        // again with the new sizes.
        scoreView.setLayoutParams(scoreParams);
        bgView.setLayoutParams(bgParams);
        avatarView.setLayoutParams(avatarParams);
        bgView.setImageResource(bgResId);
        rankIconView.setImageResource(iconResId);
        bindData(bean);
    }

    private void bindData(final RankItemBean bean) {
        // A uid of 0 marks an empty slot: the placeholder is shown and this call sets no click
        // listener.
        if (bean.getUid() == 0) {
            showEmpty();
            return;
        }
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is read at click time, so clicks do nothing until setFragment has
                // been called.
                if (bean.getUid() != 0 && fragment != null) {
                    // The report's second argument is 1 when the current user owns the room and 2
                    // otherwise; the other arguments are the same.
                    if (Transfer.getImpl(IRoomLogic.class).isRoomOwner()) {
                        GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(5L, 1, bean.getUid());
                    } else {
                        GameRoomStatics.getInstance().getGameRoomAndCardReport().reportProfileClick(5L, 2 , bean.getUid());
                    }
                    UserInfoCardDialog.Companion.newInstance(bean.getUid()).show((IFragmentSupport) fragment);
                }
            }
        });
        // Without user info the avatar image and name keep whatever they showed before, while the
        // score is still set.
        if (bean.getUserInfo() != null) {
            Images.with(fragment).load(bean.getUserInfo().portrait).into(avatarView);
            nameView.setText(bean.getUserInfo().nickname);
        }
        scoreView.setText(String.valueOf(bean.getScore()));
    }

    /**
     * 空缺展示数据
     */
    private void showEmpty() {
        // Placeholder for an empty slot: a fixed image, a fixed name text and a score of 0.
        avatarView.setImageResource(R.drawable.vr_rank_top_empty);
        nameView.setText("虚位以待");
        scoreView.setText("0");
    }
}
