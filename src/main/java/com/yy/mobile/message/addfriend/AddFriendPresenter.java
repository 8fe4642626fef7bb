/*
 * Turns a typed numeric ID into a uid through a native query, then loads that person's info and
 * hands it to the view; it also runs the add-friend request. A cached profile is shown at once,
 * and a fresh copy arrives later through the onPersonInfo notification. That reply is matched
 * against the last queried uid stored in the fields. start() and stop() bracket the period in
 * which notifications are received.
 */
package com.yy.mobile.message.addfriend;

import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.widget.TipToast;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Core;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class AddFriendPresenter implements RelationCallback.SendAddFriendCallback,
        PersonCallBack.OnPersonInfoListener, IAddFriend.IPresenter {

    private static final String TAG = "AddFriendPresenter";
    private final IAddFriend.IView mView;
    /**
     * The uid and ID of the most recent successful lookup; onPersonInfo uses mQueryUid to drop
     * replies for earlier searches.
     */
    private long mQueryUid;
    private long mQueryYYId;

    public AddFriendPresenter(IAddFriend.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void stop() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void searchFriend(String input) {
        LogFacade.info(TAG, "Input search friend %s ", input);

        if(StringUtils2.isEmpty( input)){
            TipToast.show(VLApplication.getApplication(), VLApplication.getApplication().getString(R.string.ww_str_search_null), false );
            return;
        }

        final long yyId;
        try {
            // Input with non-digit text such as "12a" throws and ends with a toast. A leading
            // minus such as "-5" parses and is still sent to the query.
            yyId = Long.parseLong(input);
        } catch (NumberFormatException e) {
            Toast.makeText(VLApplication.getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
            return;
        }
        SmallRoomUserModel.sendQueryUidByImid(yyId, new SmallRoomUserModelCallback.SendQueryUidByImidCallback() {
            @Override
            public void sendQueryUidByImid(Types.TRoomResultType resultType, long uid) {
                // The callback unregisters itself on its first reply, so each search's callback
                // handles one answer only.
                Core.removeCallback(this);

                // A failed result or a non-positive uid clears the card and shows the empty state
                // with a toast.
                if (resultType != Types.TRoomResultType.kRoomResultTypeOk || uid <= 0) {
                    mView.showResult(null, 0);
                    TipToast.show(VLApplication.getApplication(), "未找到相关内容", false );
                } else {
                    requestPersonInfo(uid, yyId);
                    PersonInfoStatisticHelper.setCurEntrance(5);
                    PKStaticsHelper.setCurEntrance(5);
                }
            }
        });
    }

    @Override
    public void addFriend(long uid) {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        // Checks run in order: blacklist, existing friend, pending application. The request is
        // sent only when all three are false, and the button is then disabled with a sent label.
        if (relationModel.isInBlack(uid)) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail1);
        } else if (relationModel.isFriend(uid)) {
            MFToast.showInfo("对方已经是你的好友");
        } else if (WerewolfModel.instance.hadApplied(uid)) {
            MFToast.showWarning("已经发送过申请了");
        } else {
            WerewolfModel.instance.applyAddFriend(uid);
            PKStaticsHelper.reportAddFriendEvent("add_friend", uid).appendKeyValue("page_id", "0").report();
            relationModel.addFriend(uid, "", 2);
            MFToast.showOK("好友申请已发出");
            mView.setAddButtonStatus(false, "已发送");
        }
    }

    private void requestPersonInfo(long uid, long yyId) {
        LogFacade.info(TAG, "request person info: %d", uid);

        // Stored before the cache check so the asynchronous reply to the request below can be
        // matched to this search.
        mQueryUid = uid;
        mQueryYYId = yyId;

        PersonModel model = VLApplication.instance().getModel(PersonModel.class);
        Types.SPersonInfo personInfo = model.getPersonInfoByUid(uid);
        // A cache hit is shown immediately, but the fresh request below is still issued, so the
        // view may be filled twice. This cache path does not refresh the button state; only
        // onPersonInfo does.
        if (personInfo != null) {
            LogFacade.info(TAG, "has person info cache: %d", uid);

            mView.showResult(personInfo, mQueryYYId);
        }

        model.getPersonInfo(uid);
    }

    @Override
    public void onSendAddFriend(long uid) {
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode resultCode, long uid) {
    }

    private void refreshPersonInfoView(long uid) {
        boolean isFriend = MakeFriendsApplication.instance().getModel(RelationModel.class).isFriend(uid);
        boolean isAskFriend = WerewolfModel.instance.hadApplied(uid);
        // The button is enabled only when the person is neither a friend nor already applied to.
        // For example, an existing friend gets a disabled button with the same sent label.
        if (!isFriend && !isAskFriend) {
            mView.setAddButtonStatus(true, "添加");
        } else {
            mView.setAddButtonStatus(false, "已发送");
        }
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo person) {
        // A late reply is dropped if the user searched person A and then person B before A's info
        // arrived, because mQueryUid is now B's uid. Error codes and null payloads are dropped
        // too.
        if (code != Types.TResponseCode.kRespOK || person == null || person.uid != mQueryUid) return;

        LogFacade.info(TAG, "on person info: %d", person.uid);

        if (person.baseInfo != null) {
            // The button state is set before showResult makes the card visible.
            refreshPersonInfoView(person.baseInfo.uid);
        }

        mView.showResult(person, mQueryYYId);
    }
}
