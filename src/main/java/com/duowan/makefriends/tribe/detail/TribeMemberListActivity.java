/*
 * Shows the members of one tribe, whose id arrives as the "gid" extra, as a score-ranked list
 * under a header describing the owner. onCreate binds the views, adds the header and asks
 * TribeGroupModel for the users. onTribeUserListAck receives the result, merges the owner into the
 * members, sorts them and hands them to MemberAdapter. When the current user is the owner, the
 * title's remove button switches the activity and adapter into a delete state. In that state
 * MemberViewHolder checkboxes collect uids in a list owned by the adapter, and a confirm dialog
 * sends those uids in a kick request.
 */
package com.duowan.makefriends.tribe.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.ConfirmDialog;
import com.duowan.makefriends.dialog.DialogInterface;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.bizmodel.login.LoginUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

/**
 * 部落成员列表，带头部成员身份信息。
 */
public class TribeMemberListActivity extends MakeFriendsActivity implements ITribeGroupCallback.ITribeUserListCallback {

    public static final String LIVENESS_TIP_URL = "http://game.example/a/grouprace/value.html";

    /**
     * Whether the list is in remove-selection mode; every change is followed by resetTitle and
     * adapter.setState so the title bar and rows agree.
     */
    private boolean inDelState = false;

    /**
     * Shared handler for the remove text button; what a tap does depends on inDelState.
     */
    private View.OnClickListener titleRightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRightBtnClick();
        }
    };

    /**
     * gid is read from the intent in onCreate, 0 when missing; ownerUid stays 0 until a user list
     * with an owner arrives, and both the owner header click and resetTitle use it.
     */
    private long gid = 0L;
    private long ownerUid = 0L;

    @BindView(value = R.id.iv_back)
    ImageView mIvBack;

    @BindView(value = R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(value = R.id.tv_del)
    TextView mTvDel;

    @BindView(value = R.id.member_list)
    ListView memberList;

    Unbinder unbinder;

    TextView tvMe;
    PersonCircleImageView ivHeader;
    TextView tvOwnerName;
    TextView tvMemberTitle;

    MemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_tribe_members);
        unbinder = ButterKnife.bind(this);

        initTitle();

        // The callback gets the size of the adapter's selected uid list after each checkbox
        // change, so the remove label reads 移除(3) with three picks and plain 移除 at zero.
        adapter = new MemberAdapter(new OnItemCheckListener() {
            @Override
            public void onItemCheckStateChanged(int checkedCount) {
                if (checkedCount > 0) {
                    mTvDel.setText(String.format("移除(%d)", checkedCount));
                } else {
                    mTvDel.setText("移除");
                }
            }
        });
        // The header is added before setAdapter; on Android versions before KitKat, calling
        // addHeaderView after setAdapter throws.
        initHeader(this);
        memberList.setAdapter(adapter);
        gid = getIntent().getLongExtra("gid", 0L);

        // The reply comes back through onTribeUserListAck, which fills the header and the adapter.
        TribeGroupModel.instance.sendQueryTribeUsers(gid);

        findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TribeMemberSearchActivity.navigateFrom(TribeMemberListActivity.this, gid);
            }
        });

        findViewById(R.id.tv_liveness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.navigateWebWithCloseDialog(LIVENESS_TIP_URL);
            }
        });
        findViewById(R.id.ll_owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a list with an owner has been received, since ownerUid starts at
                // 0.
                if (ownerUid > 0) {
                    WereWolfStatistics.reportTribeRaceEntrance("clan_menber_header_click", gid);
                    PersonInfoActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), ownerUid);
                }
            }
        });
    }

    /**
     * Looks up the owner widgets inside the head view itself and keeps them for onTribeUserListAck
     * to fill.
     */
    private void initHeader(Context context) {
        View head = new TribeMemberListHeadView(context);
        memberList.addHeaderView(head);
        tvMe = (TextView) head.findViewById(R.id.tv_me);
        ivHeader = (PersonCircleImageView)head.findViewById(R.id.iv_header);
        tvOwnerName = (TextView)head.findViewById(R.id.tv_owner_name);
        tvMemberTitle = (TextView)head.findViewById(R.id.tv_member_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets entrance 3 on both statistics helpers each time the screen resumes; onDestroy
        // clears only the PersonInfoStatisticHelper value.
        PersonInfoStatisticHelper.setCurEntrance(3);
        PKStaticsHelper.setCurEntrance(3);
    }

    private void initTitle() {
        // Starts in normal mode; the title controls are only adjusted once resetTitle runs.
        this.inDelState = false;
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves delete mode; setState also empties the selection.
                inDelState = false;
                resetTitle(ownerUid);
                adapter.setState(inDelState);
            }
        });

        mTvDel.setOnClickListener(titleRightBtnClickListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonInfoStatisticHelper.clearCurEntrance();
        // Unbinding nulls the four ButterKnife fields and would throw if done twice, so it happens
        // only here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Starts this screen for a tribe; onCreate reads the id back under the same "gid" key.
     */
    public static void navigateFrom(Activity activity, long gid) {
        Intent intent = new Intent(activity, TribeMemberListActivity.class);
        intent.putExtra("gid", gid);
        activity.startActivity(intent);
    }

    @Override
    public void onTribeUserListAck(Types.SQueryTribeUserResult sQueryTribeUserResult) {
        // Builds a fresh list: members are copied, then the owner is appended so the owner is
        // ranked and counted like everyone else.
        Types.STribeUser owner = sQueryTribeUserResult.owner;
        List<Types.STribeUser> members = new ArrayList<Types.STribeUser>();
        if (sQueryTribeUserResult.members != null) {
            members.addAll(sQueryTribeUserResult.members);
        }
        if (owner != null) {
            members.add(owner);
        }
        // Sorts by score descending: with o1.score 10 and o2.score 30 the difference is 20,
        // compare returns 1, and o2 goes first. Equal scores return 0, and Collections.sort is
        // stable, so ties keep their received order.
        Collections.sort(members, new Comparator<Types.STribeUser>() {
            @Override
            public int compare(Types.STribeUser o1, Types.STribeUser o2) {
                int result = o2.score - o1.score;
                if (result > 0) {
                    return 1;
                } else if (result == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // Only an owner fills the header and title bar; without one ownerUid is reset to 0 and the
        // title keeps its previous state.
        if (owner != null) {
            ownerUid = owner.uid;
            Image.loadPortrait(owner.header, ivHeader);
            tvOwnerName.setText(owner.nick);
            resetTitle(owner.uid);
            // tv_me is shown only when the viewer is the owner.
            if (ownerUid == LoginUtil.getCurrentUserId()) {
                tvMe.setVisibility(View.VISIBLE);
            } else {
                tvMe.setVisibility(View.GONE);
            }
        } else {
            ownerUid = 0;
        }
        // The count includes the owner: four members plus an owner show 5.
        tvMemberTitle.setText(getString(R.string.ww_tribe_member_title, members.size()));
        // New data neither leaves delete mode nor clears the selection; only setState does that.
        adapter.setDataList(members);
    }

    /**
     * 根据当前用户是否为部落长动态改变标题栏状态
     */
    private void resetTitle(long onwerUid) {
        // Only the owner sees the remove button. In delete mode the back arrow gives way to cancel
        // and the remove text turns red; outside it the text goes back to black. Both branches
        // reset the text to the plain string, dropping any count the check listener wrote.
        if (onwerUid ==  LoginUtil.getCurrentUserId()) {
            mTvDel.setVisibility(View.VISIBLE);
            if (!inDelState) {
                mTvDel.setText(R.string.ww_tribe_member_del);
                mTvDel.setTextColor(getResources().getColor(R.color.black1));
                mIvBack.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.GONE);
            } else {
                mTvDel.setText(R.string.ww_tribe_member_del);
                mTvDel.setTextColor(Color.parseColor("#ff4f4f"));
                mIvBack.setVisibility(View.GONE);
                mTvCancel.setVisibility(View.VISIBLE);
            }
        } else {
            mTvCancel.setVisibility(View.GONE);
            mTvDel.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户点击移除：进入删除状态，或在删除状态下确认移除
     */
    private void onRightBtnClick() {
        // The first tap enters delete mode; a tap while in it confirms the current selection.
        if (inDelState) {
            showDelMemberDialog();
        } else {
            inDelState = true;
            resetTitle(ownerUid);
            adapter.setState(inDelState);
        }
    }

    /**
     * 移除部落成员
     */
    private void showDelMemberDialog() {
        // An empty selection shows a toast instead of a dialog.
        if (FP.empty(adapter.getDelUids())) {
            ToastUtil.show("请选择需移除的成员");
            return;
        }

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setMessage("确定将该用户移除吗？");
        builder.setPositiveText(R.string.btn_confirm);
        builder.setNegativeText(R.string.btn_cancel);
        builder.setDialogListener(new DialogInterface.ConfirmDialogListener() {

            @Override
            public void onPositiveButtonClicked(int requestCode) {
                // Sends the selected uids in a kick request, then leaves delete mode through the
                // same three steps as cancel.
                TribeGroupModel.instance.sendKickMembersReq(gid, adapter.getDelUids());
                inDelState = false;
                resetTitle(ownerUid);
                adapter.setState(inDelState);
            }

            @Override
            public void onNegativeButtonClicked(int requestCode) {

            }

        });
        ConfirmDialog dialog = builder.build();
        dialog.show(this);
    }

    /**
     * Adapter over the sorted member list. It owns delUids, and every holder receives that same
     * list instance, so checkbox changes in any row edit it directly.
     */
    private static class MemberAdapter extends BaseAdapter {

        List<Types.STribeUser> memberList = new ArrayList<>();

        private boolean inDelState = false;
        private List<Long> delUids= new ArrayList<>();

        private OnItemCheckListener itemCheckListener;

        public MemberAdapter(OnItemCheckListener itemCheckListener) {
            this.itemCheckListener = itemCheckListener;
        }

        /**
         * Clears the list in place rather than replacing it, so holders still holding the
         * reference see the empty selection, then redraws rows for the new mode.
         */
        public void setState(boolean inDelState) {
            this.inDelState = inDelState;
            delUids.clear();
            notifyDataSetChanged();
        }

        public long getDelUid() {
            return FP.empty(delUids) ? 0 : delUids.get(0);
        }

        public List<Long> getDelUids() {
            return delUids;
        }

        /**
         * Copies into its own list, treating null as empty.
         */
        public void setDataList(List<Types.STribeUser> list) {
            memberList.clear();
            if (list != null) {
                memberList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return memberList.size();
        }

        @Override
        public Types.STribeUser getItem(int i) {
            return memberList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            MemberViewHolder viewHolder;
            // Rows are recycled: a new view stores its holder as the tag, a reused one returns it,
            // and update rebinds it to position i.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_tribe_member, parent, false);
                viewHolder = new MemberViewHolder(convertView, itemCheckListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MemberViewHolder) convertView.getTag();
            }
            viewHolder.update(getItem(i), i, inDelState, delUids);
            return convertView;
        }
    }

    /**
     * Holds one row's views and the member currently bound to it. update replaces member, delUids
     * and inDelState whenever the row is rebound, and both listeners read those fields at event
     * time.
     */
    private static class MemberViewHolder {

        ImageView levelImageView;

        ImageView headImageView;

        TextView nameTextView;

        TextView scoreTextView;

        TextView levelTextView;

        CheckBox checkBox;

        private View itemView;

        private OnItemCheckListener checkListener;

        private Types.STribeUser member;
        private List<Long> delUids;
        private boolean inDelState = false;

        public MemberViewHolder(View itemView, OnItemCheckListener checkListener) {
            this.itemView = itemView;
            this.checkListener = checkListener;

            levelImageView = (ImageView) itemView.findViewById(R.id.iv_level_icon);
            headImageView = (ImageView) itemView.findViewById(R.id.iv_header);
            nameTextView = (TextView) itemView.findViewById(R.id.tv_name);
            scoreTextView = (TextView) itemView.findViewById(R.id.tv_score);
            levelTextView = (TextView) itemView.findViewById(R.id.tv_level);

            checkBox = (CheckBox) itemView.findViewById(R.id.cb_member);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // delUids is null only before the first update. Rows with role 1 are forced
                    // back to unchecked; otherwise the member's uid is added once or removed, and
                    // the new selection count is reported.
                    if (delUids != null) {
                        if (MemberViewHolder.this.member.role == 1) {
                            compoundButton.setChecked(false);
                            return;
                        }
                        if (isChecked) {
                            if (!delUids.contains(MemberViewHolder.this.member.uid)) {
                                delUids.add(MemberViewHolder.this.member.uid);
                            }
                        } else {
                            delUids.remove(Long.valueOf(MemberViewHolder.this.member.uid));
                        }
                        if (MemberViewHolder.this.checkListener != null) {
                            MemberViewHolder.this.checkListener.onItemCheckStateChanged(delUids.size());
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside delete mode a tap opens the member's profile and reports the gid of
                    // the model's own tribe, or 0 when unknown. In delete mode it toggles the
                    // checkbox, which runs the check listener above.
                    if (member == null) return;
                    if (!inDelState) {
                        if (member.uid > 0) {
                            TribeGroupModel model = TribeGroupModel.instance;
                            Types.STribeGroupMeta meta = null;
                            if (model != null) {
                                meta = model.getMyTribeGroup();
                            }
                            WereWolfStatistics.reportTribeRaceEntrance("clan_menber_header_click",
                                    meta != null ? meta.gid : 0L);
                            PersonInfoActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), member.uid);
                        }
                    } else {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
            });
        }

        /**
         * member and delUids are assigned before setChecked because setChecked fires the check
         * listener, which must act on the new row's member and list.
         */
        public void update(Types.STribeUser sTribeUser, int position, boolean inDelState, List<Long> delUids) {
            member = sTribeUser;
            this.delUids = delUids;
            this.inDelState = inDelState;

            if (inDelState) {
                levelTextView.setVisibility(View.GONE);
                levelImageView.setVisibility(View.GONE);

                if (member.role == 1) { // 不能删除自己
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }

                // Restores the checkbox from the shared selection, since a recycled row may still
                // show its previous row's state.
                if (delUids.contains(member.uid)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }else {
                checkBox.setVisibility(View.GONE);
                // 设置level
                if (position <= 2) {
                    levelImageView.setVisibility(View.VISIBLE);
                    levelTextView.setVisibility(View.GONE);
                    if (position == 0) {
                        levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_1);
                    } else if(position == 1) {
                        levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_2);
                    } else if(position == 2) {
                        levelImageView.setImageResource(R.drawable.ww_icon_tribe_level_3);
                    }
                } else {
                    levelImageView.setVisibility(View.GONE);
                    levelTextView.setVisibility(View.VISIBLE);
                    levelTextView.setText("" + (position + 1));
                }
            }

            // Highlights the viewer's own row; resource 0 clears a background left over from a
            // recycled row.
            if (member.uid == LoginUtil.getCurrentUserId()) {
                itemView.setBackgroundResource(R.drawable.ww_bg_tribe_member_self);
            } else {
                itemView.setBackgroundResource(0);
            }

            Image.loadPortrait(sTribeUser.header, headImageView);
            nameTextView.setText(sTribeUser.nick);
            scoreTextView.setText("" + sTribeUser.score);
        }
    }

    private interface OnItemCheckListener {

        void onItemCheckStateChanged(int checkedCount);

    }
}
