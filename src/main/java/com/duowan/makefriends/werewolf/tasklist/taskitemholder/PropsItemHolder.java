/*
 * Binds one prop entry into a recycler row. updateItem looks up the prop's display config by type
 * from the werewolf user model and fills in the icon, title, level badge and remaining time. It
 * then shows or hides the not-owned guide and the experience badge depending on whether the prop
 * is owned. A touch listener on the icon shrinks it on press, restores it on release or cancel,
 * and opens the detail dialog on release. ZoomIn and ZoomOut share the original size saved in
 * mImageHeight and mImageWidth.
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
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.PropsDetailDialog;
import com.duowan.makefriends.werewolf.tasklist.bean.Prop;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import nativemap.java.Types;

public class PropsItemHolder extends BaseViewHolder<Prop> {

    @BindView(R.id.item_reward_name)
    TextView mPropsName;
    @BindView(R.id.item_reward_img)
    ImageView mPropsImg;
    @BindView(R.id.item_reward_level)
    ImageView mPropsLevel;
    @BindView(R.id.item_reward_time_limit)
    ImageView mProsLimit;
    @BindView(R.id.view_no_open_guide)
    View viewNoOpenGuide;
    @BindView(R.id.ww_reward_limit_time)
    TextView mPropsTime;

    @BindView(R.id.item_privilege_list_parent)
    View mParent;

    @BindView(R.id.iv_pri_experience)
    ImageView ivPriExperience;

    public PropsItemHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override public int getContentViewId() {
        return R.layout.ww_task_reward_item;
    }

    /**
     * Original icon size saved by ZoomIn so that ZoomOut can restore it; both stay 0 until the
     * first press.
     */
    private int mImageHeight = 0;
    private int mImageWidth = 0;

    @Override
    public void updateItem(final Prop data, int position) {
        if (data == null) {
            return;
        }

        // Without a model instance or a matching config, the text, icon and badges keep whatever
        // this recycled row showed before; only the guide visibility and the touch listener below
        // are still updated.
        Types.SWerewolfItemConfigInfo itemConfig = null;
        if (WerewolfModel.instance != null) {
            itemConfig = WerewolfModel.instance.userModel().getItemConfigByType(data.type);
        }

        if (itemConfig != null) {
            Image.loadWerewolfPrivOrAchi(itemConfig.icon, mPropsImg);
            mPropsName.setText(itemConfig.title);
            mPropsLevel.setImageResource(WerewolfUserModel.getPropLevelImageId(itemConfig.level));
            mPropsTime.setText(TimeUtil.getPriHourTime(data.expireTime));
            // The time text is written first and then blanked for props the user does not own, so
            // an unowned prop shows no expiry.
            if (!data.hasItem) {
                mPropsTime.setText("");
            }
            // The experience badge needs both ownership and the config's showExp flag.
            ivPriExperience.setVisibility(data.hasItem && itemConfig.showExp ? View.VISIBLE : View.GONE);
        }
        viewNoOpenGuide.setVisibility(data.hasItem ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind, so the dialog opens with the current row's data
        // rather than the data of an earlier bind.
        mPropsImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(toString(), "action=" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ZoomIn();
                    // Returning true on press claims the gesture, so the following UP or CANCEL
                    // events are delivered to this listener.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The dialog opens on any release, including a release outside the icon;
                    // CANCEL only restores the size.
                    PropsDetailDialog.showDialog(PropsItemHolder.this.getContext(), data);
                    ZoomOut();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ZoomOut();
                }
                return false;
            }
        });

    }

    public void ZoomIn() {
        ViewGroup.LayoutParams layoutParams = mPropsImg.getLayoutParams();
        mImageHeight = layoutParams.height;
        mImageWidth = layoutParams.width;
        // Scales both sides to 96% and truncates, e.g. a height of 100 px becomes 96.
        layoutParams.height = (int) (layoutParams.height * 0.96);
        layoutParams.width = (int) (layoutParams.width * 0.96);
        mPropsImg.setLayoutParams(layoutParams);
    }

    public void ZoomOut() {
        ViewGroup.LayoutParams layoutParams = mPropsImg.getLayoutParams();
        // Restores the size saved by the most recent ZoomIn.
        layoutParams.height = mImageHeight;
        layoutParams.width = mImageWidth;
        mPropsImg.setLayoutParams(layoutParams);
    }


}
