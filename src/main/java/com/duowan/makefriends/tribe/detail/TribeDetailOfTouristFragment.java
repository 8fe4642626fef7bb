/*
 * Shows the tribe detail to a user who is not a member and sets up a single action button from the
 * join status in the inherited query result. Depending on that status, the button starts a
 * join-condition check, shows that an application is pending, or accepts an owner's invitation.
 * The join-condition reply arrives in onJoinGroupConditionAck, which either reports the per-user
 * tribe limit or opens the application dialog.
 */
package com.duowan.makefriends.tribe.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.dialog.ApplyForGroupDialog;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

/**
 * 游客状态的展示
 */
public class TribeDetailOfTouristFragment extends TribeDetailFragment implements ITribeGroupCallback.IJoinGroupConditionCallback {

    /**
     * Read from the fragment arguments; when non-empty it is reported along with join clicks.
     */
    private String tokenId;
    //部落id
    private long gid;
    /**
     * Set by initAction only for statuses that have an action; it stays null for status 2 and for
     * unknown statuses, leaving the button without a click handler.
     */
    private View.OnClickListener actionListener = null;
    private Button btnAction;
    private TextView tvActionTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.rl_action).setVisibility(View.VISIBLE);
        btnAction = (Button) view.findViewById(R.id.btn_action);
        tvActionTip = (TextView) view.findViewById(R.id.tv_action_tip);
        // initAction runs before tokenId and gid are read, which works because its listeners only
        // read those fields when clicked.
        initAction();
        tokenId = getArguments().getString("tokenId");
        gid = getArguments().getLong("gid");
        if (actionListener != null) {
            btnAction.setOnClickListener(actionListener);
        }
        // Visitors get no tools menu and no invite button in the member bar.
        ivTools.setVisibility(View.GONE);
        memberBar.hideInviteButton();
    }


    private void initAction() {
        if (queryResult != null && queryResult.tribeMeta != null) {
            //初始化访客的动作，是申请加入还是同意加入，or just check
            LogFacade.debug(this, "query result,id:%d,joinStatus:%d", queryResult.tribeMeta.gid, queryResult.joinStatus);
            // Statuses 1 and 5 both start a join-condition check and differ only in the tip shown
            // (none for 1); status 2 disables the button; status 3 accepts the owner's invitation
            // directly.
            switch (queryResult.joinStatus) {
                case 1:
                    btnAction.setText(R.string.ww_join_tribe_btn);
                    actionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply comes back later in onJoinGroupConditionAck; the
                            // statistics report is skipped when no tokenId was passed.
                            TribeGroupModel.instance.sendJoinGroupConditionReq(gid, queryResult.tribeMeta.name);
                            if (!StringUtils.isNullOrEmpty(tokenId)) {
                                WereWolfStatistics.reportTribeCreate(tokenId, "clan_info_add_clan", gid);
                            }
                        }
                    };
                    break;
                case 2:
                    btnAction.setText(R.string.ww_join_tribe_ing_btn);
                    btnAction.setEnabled(false);
                    break;
                case 3:
                    btnAction.setText(R.string.ww_agree_join_tribe_btn);
                    actionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins directly with an empty second argument, skipping the condition
                            // check used for statuses 1 and 5.
                            TribeGroupModel.instance.sendJoinTribeGroupReq(queryResult.tribeMeta.gid, "");
                        }
                    };
                    tvActionTip.setVisibility(View.VISIBLE);
                    tvActionTip.setText(R.string.ww_invitation_from_owner);
                    break;
                case 5:
                    btnAction.setText(R.string.ww_join_tribe_btn);
                    actionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TribeGroupModel.instance.sendJoinGroupConditionReq(gid, queryResult.tribeMeta.name);
                            if (!StringUtils.isNullOrEmpty(tokenId)) {
                                WereWolfStatistics.reportTribeCreate(tokenId, "clan_info_add_clan", gid);
                            }
                        }
                    };
                    tvActionTip.setVisibility(View.VISIBLE);
                    tvActionTip.setText(R.string.ww_invitation_from_friend);
                    break;
                default:
                    break;
            }
        } else {
            // Without a query result there is nothing to show, so the hosting activity is closed.
            getActivity().finish();
        }
    }

    @Override
    public void onJoinGroupConditionAck(Types.SJoinGroupCondition joinGroupCondition) {
        // When the condition fails, joinLimit is formatted into the toast, so a limit of 3 puts 3
        // in the message; otherwise the application dialog opens for the current tribe with false
        // as its last flag.
        if (!joinGroupCondition.condition) {
            ToastUtil.show(String.format("当前每人仅能加%d个部落哦", joinGroupCondition.joinLimit));
        } else {
            ApplyForGroupDialog.showDialog(getContext(), queryResult.tribeMeta.gid, queryResult.tribeMeta.name, false);
        }
    }
}
