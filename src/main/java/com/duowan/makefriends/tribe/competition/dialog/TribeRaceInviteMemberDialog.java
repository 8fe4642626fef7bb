/*
 * Shows a full-screen dialog that lists the user's tribe and its members with an invite status for
 * each, so they can be invited to a tribe race. onCreateView binds the views, sets up a two-holder
 * recycler adapter, asks TribeCompetitionModel for the invite list and draws a first list at once.
 * The model's reply comes back through onTribeInviteListUpdate, which rebuilds mInviteItems.
 * User-info and invite notifications then patch those items in place and refresh the adapter. The
 * dialog listens through NotificationCenter from onAttach until onDetach, and closes itself when
 * the user is kicked or the tribe is disbanded.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.data.TribeRaceInviteTitle;
import com.duowan.makefriends.tribe.competition.data.TribeRaceInviteUser;
import com.duowan.makefriends.tribe.competition.holder.TribeRaceInviteItemHolder;
import com.duowan.makefriends.tribe.competition.holder.TribeRaceInviteTitleHolder;
import com.duowan.makefriends.tribe.detail.TribeInviteFriendsActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeRaceInviteMemberDialog extends SafeDialogFragment implements ITribeGroupCallback.ITribeBeDisbandCallback
        , ITribeGroupCallback.ITribeBeKickCallback, ITribeCompetitionCallback.IInviteCallback
        , ITribeCompetitionCallback.ITribeInviteList, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    @BindView(R.id.tribe_invite_friends_recycler)
    RecyclerView tribeInviteFriendsRecycler;
    @BindView(R.id.btn_invite_friends)
    Button btnInviteFriends;
    @BindView(R.id.tribe_no_enough_member_tip)
    TextView tribeNoEnoughMemberTip;
    @BindView(R.id.ll_no_enough_member_container)
    LinearLayout llNoEnoughMemberContainer;
    /**
     * Threshold on the combined size of both member lists: at 3 or more the too-few-members tip
     * and invite button are hidden. For example, 1 limited plus 1 dropped member gives 2, so both
     * are shown.
     */
    private static final int INVITE_MEMBER_COUNT = 3;
    private BaseRecyclerAdapter baseRecyclerAdapter;
    /**
     * Rebuilt from scratch on each list update, then edited in place by
     * onUserBaseInfoFetchedNotification and onInvited.
     */
    private List<BaseAdapterData> mInviteItems;



    /**
     * Shows the dialog only while the current activity is resumed, because a fragment transaction
     * committed after its state is saved throws.
     */
    public static void showInviteMembersDialog(){
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if(activity!=null&& activity.isMFActivityResumed()){
            TribeRaceInviteMemberDialog dialog = new TribeRaceInviteMemberDialog();
            dialog.show(activity.getSupportFragmentManager(),"TribeRaceInviteMemberDialog");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_tribe_invite_dialog,container,false);
        ButterKnife.bind(this, view);
        baseRecyclerAdapter = new BaseRecyclerAdapter(getContext());
        baseRecyclerAdapter.registerHolder(TribeRaceInviteTitleHolder.class, R.layout.ww_tribe_invite_title_layout);
        baseRecyclerAdapter.registerHolder(TribeRaceInviteItemHolder.class, R.layout.ww_tribe_invite_item_layout);
        tribeInviteFriendsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tribeInviteFriendsRecycler.setAdapter(baseRecyclerAdapter);
        // The request is asynchronous; its result arrives later through onTribeInviteListUpdate.
        TribeCompetitionModel.instance.sendGroupRaceInviteList();
        // Draws an initial list, including the tribe row, before the member lists have arrived.
        onTribeInviteListUpdate(null,null);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE,R.style.ww_group_race_invite_dialog);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here, before onCreateView, means callbacks can arrive while views and the
        // adapter are still null, so those callbacks null-check them.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog window to size.
        if(getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        // Only the close button or a dismiss from code closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NotificationCenter.INSTANCE.removeObserver(this);

    }

    @OnClick({R.id.btn_invite_friends,R.id.tribe_invite_close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tribe_invite_close:
                dismiss();
                break;
            case R.id.btn_invite_friends:
                Types.STribeGroupMeta tribe = TribeGroupModel.instance.getMyTribeGroup();
                if(getActivity()!=null&& tribe!=null){
                    // The last argument tells the invite screen whether the tribe is already full
                    // (userCount at or above userLimit).
                    TribeInviteFriendsActivity.navigateFrom(getActivity(),tribe.gid,tribe.userCount>=tribe.userLimit);
                }
                // Tells other invite-dialog observers to close the race dialog, and does so even
                // when no tribe was found and no navigation happened.
                NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.ITribeInviteDialogCallback.class).onDismissTribeRaceDialog();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTribeInviteListUpdate(List<Types.SInviteMember> limitMemberList, List<Types.SInviteMember> droppedMemberList) {
        // GONE once the members reach INVITE_MEMBER_COUNT, otherwise VISIBLE. The same value later
        // forces rows to status 4.
        int visibility = FP.size(limitMemberList)+FP.size(droppedMemberList)>=INVITE_MEMBER_COUNT?View.GONE:View.VISIBLE;
        // Views may not be bound yet if the model answers before onCreateView runs.
        if (llNoEnoughMemberContainer != null && btnInviteFriends != null) {
            llNoEnoughMemberContainer.setVisibility(visibility);
            btnInviteFriends.setVisibility(visibility);
        }
        mInviteItems = new ArrayList<BaseAdapterData>();
        List<Types.STribeGroupMeta> myTribeGroupMetas = TribeGroupModel.instance.getMyTribeGroupList();
        if (!FP.empty(myTribeGroupMetas)) {
            mInviteItems.add(new TribeRaceInviteTitle("部落"));
            // Only the first tribe in the list is shown.
            Types.STribeGroupMeta tribeGroupMeta = myTribeGroupMetas.get(0);
            // invite status: 2 invited, 1 not invited yet
            int inviteStatus = TribeCompetitionModel.instance.isInvited(0) ? 2 : 1;
            // status 4 while the tribe has too few members
            if (visibility == View.VISIBLE) {
                inviteStatus = 4;
            }
            // The tribe row uses uid 0, the same key passed to isInvited(0) above, so onInvited(0)
            // updates this row.
            mInviteItems.add(new TribeRaceInviteUser(0, tribeGroupMeta.logo, tribeGroupMeta.name,tribeGroupMeta.userCount,inviteStatus));
        }


        if (!FP.empty(droppedMemberList)) {
            mInviteItems.add(new TribeRaceInviteTitle("部落成员"));
            for (Types.SInviteMember member : droppedMemberList) {
                // Profile info may not be cached yet. A null result adds a row without name or
                // portrait, which onUserBaseInfoFetchedNotification fills in later.
                Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(member.uid);
                int status = TribeCompetitionModel.instance.isInvited(member.uid) ? 2 : 1;
                if (visibility == View.VISIBLE){
                    status = 4;
                }
                if (personBaseInfo != null) {
                    mInviteItems.add(new TribeRaceInviteUser(member.uid, personBaseInfo.portrait, personBaseInfo.nickname,member.offline, status));
                } else {
                    mInviteItems.add(new TribeRaceInviteUser(member.uid,member.offline, status));
                }
            }
        }


        // Members in this list always get status 3, whether or not the tribe has enough members.
        if (!FP.empty(limitMemberList)) {
            mInviteItems.add(new TribeRaceInviteTitle("已达到参赛次数上限成员"));
            for (Types.SInviteMember member : limitMemberList) {
                Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(member.uid);
                if (personBaseInfo != null) {
                    mInviteItems.add(new TribeRaceInviteUser(member.uid, personBaseInfo.portrait, personBaseInfo.nickname,member.offline,3));
                } else {
                    mInviteItems.add(new TribeRaceInviteUser(member.uid,member.offline, 3));
                }
            }
        }
        // The adapter is null if this runs before onCreateView.
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.setData(mInviteItems);
        }

    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Skips the update when there is no info or no list has been built yet.
        if(info == null || mInviteItems == null || mInviteItems.size()<= 0){
            return;
        }
        for (BaseAdapterData item : mInviteItems){
            if(item instanceof TribeRaceInviteUser){
                TribeRaceInviteUser user = (TribeRaceInviteUser) item;
                if(user.uid == info.uid){
                    user.nickname = info.nickname;
                    user.portrait = info.portrait;
                    // Stops at the first row with a matching uid, so only that row is updated.
                    break;
                }
            }
        }
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onInvited(long uid) {
        if(mInviteItems==null||mInviteItems.size()<=0){
            return;
        }
        for (BaseAdapterData item : mInviteItems){
            if(item instanceof TribeRaceInviteUser){
                TribeRaceInviteUser user = (TribeRaceInviteUser) item;
                // Sets status 2 only when the model also reports the uid as invited.
                if(user.uid == uid && TribeCompetitionModel.instance.isInvited(user.uid)){
                    user.inviteStatus = 2;
                    break;
                }
            }
        }
        if (baseRecyclerAdapter != null) {
            baseRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTribeBeKick(long uid) {
        // Closes the dialog on any kick callback; the uid is not checked.
        dismiss();
    }

    @Override
    public void onTribeBeDisband(long tribeSid) {
        dismiss();
    }




}
