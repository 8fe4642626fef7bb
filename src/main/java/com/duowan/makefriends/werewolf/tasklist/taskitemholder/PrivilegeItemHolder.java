/*
 * Binds one Privilege to a reward row. It shows the icon, title, level image, a guide overlay for
 * entries not yet opened and an expiry label, and keeps the bound Privilege for tap handling. A
 * touch listener on the icon shrinks it on press and restores the saved size on release or cancel.
 * On release it also opens either a web dialog or the privilege detail dialog. The view fields are
 * assigned by PrivilegeItemHolder_ViewBinding.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.tasklist.PrivilegeDetailDialog;
import com.duowan.makefriends.werewolf.tasklist.bean.Privilege;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

public class PrivilegeItemHolder extends BaseViewHolder<Privilege> {

    @BindView(R.id.item_reward_img)
    ImageView itemRewardImg;
    @BindView(R.id.item_reward_name)
    TextView itemRewardName;
    @BindView(R.id.item_reward_level)
    ImageView itemRewardLevel;
    @BindView(R.id.item_reward_time_limit)
    ImageView itemRewardTimeLimit;
    @BindView(R.id.ww_reward_limit_time)
    TextView wwRewardLimitTime;
    @BindView(R.id.view_no_open_guide)
    View viewNoOpenGuide;
    @BindView(R.id.iv_pri_experience)
    ImageView ivPriExperience;

    /**
     * Icon size saved by ZoomIn so that ZoomOut can restore it exactly.
     */
    private int mImageHeight = 0;
    private int mImageWidth = 0;
    /**
     * Last Privilege passed to updateItem, read by showPrivDialog when the icon is tapped.
     */
    private Privilege data;

    public PrivilegeItemHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        itemRewardImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(toString(), "action=" + event.getAction());
                // Returning true only on ACTION_DOWN claims the gesture, so the later ACTION_UP or
                // ACTION_CANCEL is delivered to this listener; a cancel restores the size without
                // opening any dialog.
                boolean holdTouch = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZoomIn();
                    holdTouch = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    showPrivDialog();
                    ZoomOut();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ZoomOut();
                }
                return holdTouch;
            }
        });

    }

    /**
     * The web dialog opens only for an opened privilege whose config type is 2. Every other case,
     * including a missing config, shows the detail dialog for the stored data.
     */
    public void showPrivDialog() {
        if (data != null && data.opened && data.configInfo != null && data.configInfo.type == 2) {
            WebActivity.navigateWebDialog("http://game.example/a/mostplayer/", "", true, true, true, false);
        } else {
            PrivilegeDetailDialog.showDialog(getContext(), data);
        }
    }

    /**
     * Saves the current size before shrinking to 96 percent; for example a height of 100 becomes
     * (int) 96.0, which is 96.
     */
    public void ZoomIn() {
        ViewGroup.LayoutParams layoutParams = itemRewardImg.getLayoutParams();
        mImageHeight = layoutParams.height;
        mImageWidth = layoutParams.width;
        layoutParams.height = (int) (layoutParams.height * 0.96);
        layoutParams.width = (int) (layoutParams.width * 0.96);
        itemRewardImg.setLayoutParams(layoutParams);
    }

    public void ZoomOut() {
        ViewGroup.LayoutParams layoutParams = itemRewardImg.getLayoutParams();
        layoutParams.height = mImageHeight;
        layoutParams.width = mImageWidth;
        itemRewardImg.setLayoutParams(layoutParams);
    }

    @Override
    public void updateItem(Privilege data, int position) {
        // The data is stored even when configInfo is null, so taps still use it, but in that case
        // no views change.
        if (data != null) {
            this.data = data;
            if (data.configInfo != null) {
                Image.loadWerewolfPrivOrAchi(data.configInfo.icon, itemRewardImg);
                itemRewardName.setText(data.configInfo.title);
                itemRewardLevel.setImageResource(WerewolfUserModel.getPropLevelImageId(data.configInfo.level));
                boolean isExperience = data.isLocal();
                // The guide overlay is hidden for opened entries and for local ones.
                viewNoOpenGuide.setVisibility(data.opened || isExperience ? View.GONE : View.VISIBLE);
                if (isExperience) {
                    // Local entries always show the permanent label instead of an expiry time.
                    wwRewardLimitTime.setText("永久");
                } else {
                    if (data.privBonusInfo != null) {
                        wwRewardLimitTime.setText(TimeUtil.getPriHourTime(data.privBonusInfo.expireTime));
                    }
                    // Runs after the expiry text is set, so an unopened entry always ends with an
                    // empty label even when bonus info exists.
                    if (!data.opened) {
                        wwRewardLimitTime.setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_task_reward_item;
    }
}
