/*
 * A vertical variant of the recommended-friend row that adds an add-friend button. It reuses the
 * parent's four bound views but has its own layout and updateItem: the whole row opens the
 * profile, the distance gets a text prefix, and a tap on the button sends a friend request through
 * RelationModel unless the uid is blacklisted. Uids already requested from this holder are kept in
 * mSendAddFriendMap, which lives as long as the holder. updateAddFriendStatus switches the button
 * between its clickable add look and its pending look.
 */
package com.duowan.makefriends.tribe.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.tribe.bean.FriendRecommendBean;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.message.AddGroupActivity;

import java.util.HashMap;
import java.util.Map;

import nativemap.java.Types;

public class FriendRecommendVerticalHolder extends FriendRecommendHolder
{
    /**
     * Assigned by FriendRecommendVerticalHolder_ViewBinding, which needs direct field access.
     */
    @BindView(R.id.add_friend)      protected TextView addFriendTv;

    /**
     * Keyed by uid, with the requested bean as the value. Only the keys are read, to decide
     * whether a request was already sent from this holder.
     */
    private Map<Long, BaseAdapterData> mSendAddFriendMap = new HashMap<>();
    private RelationModel mRelationModel;

    public FriendRecommendVerticalHolder(View itemView, BaseRecyclerAdapter adapter)
    {
        super(itemView, adapter);
        // Fetched once per holder and reused by every button click.
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
    }

    @Override
    public int getContentViewId()
    {
        // Besides add_friend, this layout must also contain the parent's head, online, name and
        // distance ids, because the parent binding looks them all up.
        return R.layout.ww_item_friend_recommend_vertical;
    }

    @Override
    public void updateItem(final FriendRecommendBean data, int index)
    {
        if (data == null)
        {
            return;
        }
        // Final so both click listeners can capture it; it may be null when the person's info is
        // not loaded.
        final Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getUid());
        if (info != null)
        {
            Image.loadPortrait(info.portrait, mPortraitView);
            mNameView.setText(info.nickname);
            mNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    info.sex.getValue() == Types.TSex.EMale.getValue() ? R.drawable.ww_male_icon2 : R.drawable.ww_female_icon2, 0);
        } else {
            Image.loadPortrait("", mPortraitView);
            mNameView.setText("");
            mNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A fixed text prefix is joined in front of the bean's distance string, unlike the parent,
        // which shows the distance alone.
        mDistanceView.setText("距离你" + data.getDist());
        mOnlineView.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
        // The tap target is the whole row here, where the parent uses only the portrait.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PersonInfoActivity.navigateFromSearchDialog(v.getContext(), data.getUid());

                MakeFriendsActivity activity = (MakeFriendsActivity) MakeFriendsApplication.instance().getCurrentActivity();
                if (activity instanceof AddGroupActivity)
                {
                    WereWolfStatistics.reportTribeCreate("", "recommend_friend_header_click", 0);
                }
                // The info is captured at bind time, so if it was null then, this tap reports no
                // tab event even if the info has loaded since.
                if (info != null)
                {
                    WereWolfStatistics.reportMsgTabChangeEvent("add_friend_recommend_header", info.uid);
                }
            }
        });

        if (info != null)
        {
            // For a uid already in the map, the button only becomes non-clickable; its text and
            // colours are not changed in this branch.
            if (mSendAddFriendMap.containsKey(info.uid))
            {
                //已经申请好友
                addFriendTv.setClickable(false);
            } else
            {
                // Resets the add look first, because a recycled view may still show the pending
                // look left by another uid.
                updateAddFriendStatus(false);
                addFriendTv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Checked again at tap time, so a uid already recorded never sends a
                        // second request.
                        if (!mSendAddFriendMap.containsKey(info.uid))
                        {
                            // A blacklisted uid gets an error toast only: nothing is recorded and
                            // the button stays clickable.
                            if (mRelationModel.isInBlack(info.uid))
                            {
                                MFToast.showError(R.string.ww_person_add_friend_send_fail1);
                            } else
                            {
                                // The steps run in order: report, send the request, show a success
                                // toast right away without waiting for a result, record the uid,
                                // then switch to the pending look.
                                PKStaticsHelper.reportAddFriendEvent("add_friend", info.uid).appendKeyValue("page_id", "0").report();
                                mRelationModel.addFriend(info.uid, "");
                                MFToast.showOK("好友申请发送成功");
                                mSendAddFriendMap.put(info.uid, data);
                                updateAddFriendStatus(true);

                                WereWolfStatistics.reportMsgTabChangeEvent("add_friend_recommend_addfriend", info.uid);
                            }
                        }
                    }
                });
            }
        } else
        {
            // Without person info the old listener is removed, so a tap runs no handler and cannot
            // act on a previous row's uid.
            addFriendTv.setOnClickListener(null);
        }
    }

    /**
     * With pending true, the button becomes non-clickable with a pending label, gray text and a
     * transparent background. With false, it becomes clickable with the add label, dark text and
     * the button background.
     */
    private void updateAddFriendStatus(boolean pending)
    {
        if (pending)
        {
            addFriendTv.setClickable(false);
            addFriendTv.setText("待通过");
            addFriendTv.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_shallow_gray));
            addFriendTv.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else
        {
            addFriendTv.setClickable(true);
            addFriendTv.setText(R.string.ww_add);
            addFriendTv.setTextColor(getContext().getResources().getColor(R.color.ww_werewolf_deep_black));
            addFriendTv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ww_bg_btn_nearby_add_friend));
        }
    }
}
