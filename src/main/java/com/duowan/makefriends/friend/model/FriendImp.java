/*
 * Keeps the signed-in user's friend and blacklist uids in memory, mirrors them into the local
 * database and LiveData, and relays relation-server replies to listeners. Outgoing requests go out
 * through RelationDispatcher, and replies come back through the on* methods. Those methods update
 * friendSet or blacklistSet, write rows through IFriendDaoApi or IBlackDaoApi, and fan results out
 * through Transfer dispatchers. onCreate must run before anything else because it fetches the
 * personal and login services the other methods use. onSvcReady pulls both lists, and
 * onLoginSuccess empties the in-memory state so nothing from an earlier account remains.
 */
package com.duowan.makefriends.friend.model;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation.CheckRelationInfoResp;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation.FriendMessage;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation.SetFriendVerifyStatusResp;
import com.duowan.makefriends.common.provider.db.im.api.IBlackDaoApi;
import com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.common.provider.friend.Constants.TRelationResponseCode;
import com.duowan.makefriends.common.provider.friend.Friend;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.AddBlacklistCallback;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.AddFriendCallback;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.BecomeFriendNotify;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.CheckRelationInfoCallBack;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.RemoveBlacklistCallback;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.RemoveFriendCallback;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.RemoveFriendNotify;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack.SetFriendVerifyStatusCallback;
import com.duowan.makefriends.common.provider.friend.bean.RelationInfo;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.api.ISessionProvider;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.friend.api.IFriendRelation;
import com.duowan.makefriends.friend.callback.IFriendViewModelCallBack;
import com.duowan.makefriends.friend.dispatcher.RelationDispatcher;
import com.duowan.makefriends.friend.ui.ChooseFriendFragment;
import com.duowan.makefriends.friend.ui.MsgFriendFragment;
import com.duowan.makefriends.friend.util.FriendUtil;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import static com.duowan.makefriends.common.provider.friend.Constants.TRelationResponseCode.kRelationRespOk;
import static com.duowan.makefriends.common.provider.friend.Constants.TRelationResponseCode.valueOf;

/**
 * Implements LoginSuccess and SvcCallback and subscribes itself in onCreate, so onSvcReady and
 * onLoginSuccess at the bottom are its entry points for those events.
 */
@SuppressLint("CheckResult")
@HubInject(api = {IFriendRelation.class, IFriend.class})
public class FriendImp implements IFriend, LoginCallback.LoginSuccess, SvcCallback, IFriendRelation {

    private static final String TAG = "friend_FriendImp";

    // Uids of current friends. This same instance is what gets posted to friendListLiveData, so it
    // is changed in place (clear, add, remove) rather than reassigned.
    private Set<Long> friendSet = new HashSet<>();
    // Answers isInBlack. It is filled only from server replies and successful add or remove
    // replies, never from the database.
    private Set<Long> blacklistSet = new HashSet<>();
    // Uids an add request was sent to since the last login. The contains check in addFriend keeps
    // it free of duplicates, removeFriend drops an entry, and onLoginSuccess empties it.
    private List<Long> pendingAddUids = new ArrayList<>();
    private IPersonal personal;
    private ILogin login;
    // Set by loadBlackListFromDB with the full stored list, and by saveBlacklistToDB with the rows
    // built for the latest successful add.
    private SafeLiveData<List<BlackDBBean>> blacklistLiveData = new SafeLiveData<>();
    private SafeLiveData<Set<Long>> friendListLiveData = new SafeLiveData<>();

    @Override
    public void onCreate() {
        // personal and login are assigned only here, so any request or reply method that reaches
        // them before onCreate would dereference null.
        Transfer.subscribe(this);
        personal = Transfer.getImpl(IPersonal.class);
        login = Transfer.getImpl(ILogin.class);
    }

    @Override
    public SafeLiveData<List<BlackDBBean>> getmBlacklistLiveData() {
        return blacklistLiveData;
    }

    @Override
    public SafeLiveData<Set<Long>> getFriendList() {
        return friendListLiveData;
    }

    @Override
    public void toChooseFriend(BaseSupportFragment from, String title) {
        from.start(ChooseFriendFragment.Companion.newInstance(title));
    }

    @Override
    public void requestGetFriendList() {
        // Skipping the request when logged out means onSvcReady before login sends nothing, and
        // the list is not fetched until some later call.
        if(!login.isLogin()) {
            // 还未登录，不处理
            return;
        }
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendGetFriendListReq();
    }

    @Override
    public void onGetFriendList(List<Friend> dataList, HashSet<Long> uids) {
        // friendSet is rebuilt from uids alone. dataList is only used for the debug log, and a
        // null dataList logs an empty size.
        updateFriendSet(new ArrayList<>(uids));

        if (SLog.isDebuggable()) {
            SLog.debug(TAG, "onGetFriendList size = " + (dataList == null ? "" : dataList.size()));
        }
    }

    @Override
    public void requestGetBlacklist() {
        if (!login.isLogin()) {
            // 还未登录，不处理
            return;
        }
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendGetBlackListReq();
    }

    @Override
    public void addFriend(long uid, int fromType) {
        addFriend(uid, "", fromType);
    }

    @Override
    public void addFriend(long uid, String verifyMsg, int fromType) {
        // A negative fromType sends an empty extra. For example, fromType 1 produces the extra
        // {"addFriendFrom":1}.
        String addFriendExtra = "";
        if(fromType >= 0){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("addFriendFrom", fromType);
                addFriendExtra = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendAddFriendReq(uid, verifyMsg, addFriendExtra);
        // The uid is recorded as soon as the request is sent, whatever the server later answers.
        // onAddFriend does not touch this list.
        if(!pendingAddUids.contains(uid)){
            pendingAddUids.add(uid);
        }
    }

    @Override
    public int getAddFriendFromTypeByUid(long uid) {
        // Returns 1 when the uid's session is an encounter session and 0 otherwise, in the same
        // form addFriend takes as fromType.
        if(Transfer.getImpl(ISessionProvider.class).isEncounter(uid)){
            return 1;
        }
        return 0;
    }

    @Override
    public void onAddFriend(int resCode, long uid) {
        // Only forwards the result. friendSet changes only when a verify notify or verify-status
        // reply arrives.
        Transfer.getDispatcher(AddFriendCallback.class).onAddFriend(valueOf(resCode), uid);
    }

    @Override
    public void removeFriend(long uid) {
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendRemoveFriendReq(uid);
        // uid is a long, which cannot narrow to int, so it boxes to Long and List.remove(Object)
        // removes by value rather than by index.
        if(pendingAddUids.contains(uid)){
            pendingAddUids.remove(uid);
        }
    }

    @Override
    public void onRemoveFriend(int resCode, long uid) {
        TRelationResponseCode code = valueOf(resCode);

        // The local set and DB change only on success, but both callbacks below fire for every
        // result code.
        if (code == kRelationRespOk) {
            removeFriendLocally(uid);
        }
        Transfer.getDispatcher(RemoveFriendCallback.class).onRemoveFriend(code, uid);
        Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
    }

    @Override
    public boolean isFriend(long uid) {
        return friendSet.contains(uid);
    }

    @Override
    public void onGetBlackListResp(HashSet<Long> uids) {
        // The set from the server replaces the local one (null, a failed reply, keeps it), and
        // later add and remove calls change that same instance. It is assigned before the pull, so
        // any isInBlack call made during the pull already sees the new list.
        if (uids != null) {
            blacklistSet = uids;
        }
        // 获取黑名单后拉取离线消息
        Transfer.getImpl(IImProvider.class).pullOfflineMsg();
    }

    @Override
    public void addBlacklist(long uid, boolean shouldClearWord) {
        // Nothing changes locally here. blacklistSet and the DB are updated only when
        // onAddBlackList reports success.
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendAddBlackListReq(uid, shouldClearWord);
    }

    @Override
    public void onAddBlackList(int resCode, long uid) {
        TRelationResponseCode code = valueOf(resCode);
        // On failure the listeners get the code and local state is left untouched.
        if (code != kRelationRespOk) {
            Transfer.getDispatcher(AddBlacklistCallback.class).onAddBlackList(code, uid);
            return;
        }
        // Blacklisting also ends the friendship locally: the uid leaves friendSet, its friend row
        // is deleted, and a friends-update event fires.
        removeFriendLocally(uid);

        blacklistSet.add(uid);
        Transfer.getDispatcher(AddBlacklistCallback.class).onAddBlackList(valueOf(resCode), uid);
        Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        // User info for the one uid is fetched so a blacklist row with nickname and portrait can
        // be stored. observeForever is used because there is no lifecycle owner here.
        SafeLiveData<List<UserInfo>> listSafeLiveData = personal.getListUserInfo(uids, true);
        Observer<List<UserInfo>> listObserver = new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> userInfos) {
                onUserInfosLoaded(userInfos);
            }

            public void onUserInfosLoaded(@Nullable List<UserInfo> userInfos) {
                personal.getListUserInfo(uids, true).removeObserver(this);
                saveBlacklistToDB(userInfos);
            }
        };
        listSafeLiveData.observeForever(listObserver);
    }

    private void saveBlacklistToDB(List<UserInfo> userInfos) {
        // Null or empty info leaves both blacklistLiveData and the blacklist table unchanged.
        if(userInfos == null || userInfos.isEmpty()) {
            return;
        }

        List<BlackDBBean> dbBeans = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            BlackDBBean blackDBBean = new BlackDBBean();
            blackDBBean.nickName = userInfo.nickname;
            blackDBBean.uid = userInfo.uid;
            blackDBBean.portrait = userInfo.portrait;
            // The stored time is in seconds. For example, 12_345_678 ms becomes 12_345 after the
            // integer division.
            blackDBBean.timeStamp = System.currentTimeMillis() / 1000;
            dbBeans.add(blackDBBean);
        }
        blacklistLiveData.safeSetValue(dbBeans);
        // The save is subscribed with no handlers, so its result and any error are not observed
        // here.
        Transfer.getImpl(IBlackDaoApi.class).saveOrReplaceBlacks(dbBeans).subscribe();
    }


    @Override
    public void removeBlacklist(long uid) {
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendRemoveBlackListReq(uid);
    }

    @Override
    public void onRemoveFromBlackList(int resCode, long uid) {
        if (SLog.isDebuggable()) {
            SLog.debug(TAG, "onRemoveFromBlackList %d uid %d", resCode, uid);
        }
        TRelationResponseCode code = valueOf(resCode);

        if (code == kRelationRespOk) {
            // A uid that was not in the set is skipped, but the DB delete and the callback below
            // still run.
            if(blacklistSet.contains(uid)){
                blacklistSet.remove(uid);
            }
            // After the row is deleted, the whole list is reloaded from the DB so
            // blacklistLiveData shows the removal. The deleted-count value is not used.
            Transfer.getImpl(IBlackDaoApi.class).removeBlack(uid).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    onRemoved(integer);
                }

                private void onRemoved(Integer integer) throws Exception {
                    loadBlackListFromDB();
                }
            });
        }
        // Listeners are told the result for every code, including failures where nothing local
        // changed.
        Transfer.getDispatcher(RemoveBlacklistCallback.class).onRemoveBlackList(code, uid);
    }

    @Override
    public void loadBlackListFromDB() {
        if(!login.isLogin()) {
            // 还未登录，不处理
            return;
        }
        Transfer.getImpl(IBlackDaoApi.class).getBlackList().subscribe(new SafeConsumer<List<BlackDBBean>>() {
            @Override
            public void safeAccept(List<BlackDBBean> blackDBBeans) throws Exception {
                // Observers always receive a list: a null or empty query result becomes a fresh
                // empty ArrayList.
                List<BlackDBBean> resultList = FP.isEmpty(blackDBBeans) ? new ArrayList<BlackDBBean>() : blackDBBeans;
                blacklistLiveData.safeSetValue(resultList);
                if (SLog.isDebuggable()) {
                    SLog.debug(TAG, "loadBlackListFromDB size = " + (blackDBBeans == null ? "0" : blackDBBeans.size()));
                }
            }
        });
    }

    @Override
    public void requestcheckRelationInfo(long uid) {
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendCheckRelationInfoReq(uid);
    }

    @Override
    public boolean isInBlack(long uid) {
        return blacklistSet.contains(uid);
    }

    @Override
    public void showInBackToast() {
        MFToast.show("对方已被你拉进黑名单");
    }

    @Override
    public boolean hadSendAddRequestBefore(long uid) {
        // Reflects pendingAddUids. It stays true after a rejected or failed add until removeFriend
        // or the next login clears it.
        return pendingAddUids.contains(uid);
    }

    @Override
    public BaseFragment provideFriendListFragment() {
        return new MsgFriendFragment();
    }


    // Writes one friend row per user and fires onFriendsUpdate only after the save succeeds. Save
    // errors are just logged.
    private void saveFriendsToDB(List<UserInfo> userInfos) {
        if(userInfos == null || userInfos.isEmpty()) {
            return;
        }
        List<FriendDBBean> bleans = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            FriendDBBean dbBean = new FriendDBBean();
            dbBean.nickName = userInfo.nickname;
            // firstLetter is derived from the nickname through FriendUtil and stored alongside it.
            dbBean.firstLetter = FriendUtil.getFirstLetter(userInfo.nickname);
            dbBean.uid = userInfo.uid;
            dbBean.portrait = userInfo.portrait;
            // The sex value is stored as its int value, not as the enum.
            dbBean.sex = userInfo.sex.getValue();
            dbBean.birthday = userInfo.birthday;
            bleans.add(dbBean);
        }
        Transfer.getImpl(IFriendDaoApi.class).saveOrReplaceFriends(bleans)
                .subscribe(new SafeConsumer<Boolean>() {
                    @Override
                    public void safeAccept(Boolean aBoolean) throws Exception {
                        Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
                    }
                },new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.e(TAG, "saveDB exception = " + throwable.getMessage());
                    }
                });

    }

    // There is no null check here. Both callers, in addFriendLocally, pass only non-null info.
    private void saveFriendToDB(UserInfo userInfo) {
        List<FriendDBBean> bleans = new ArrayList<>();
        FriendDBBean dbBean = new FriendDBBean();
        dbBean.nickName = userInfo.nickname;
        dbBean.firstLetter = FriendUtil.getFirstLetter(userInfo.nickname);
        dbBean.uid = userInfo.uid;
        dbBean.portrait = userInfo.portrait;
        dbBean.sex = userInfo.sex.getValue();
        dbBean.birthday = userInfo.birthday;
        bleans.add(dbBean);
        Transfer.getImpl(IFriendDaoApi.class).saveOrReplaceFriends(bleans)
                .subscribe(new SafeConsumer<Boolean>() {
                    @Override
                    public void safeAccept(Boolean aBoolean) throws Exception {
                        Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
                    }
                },new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.e(TAG, "saveDB exception = " + throwable.getMessage());
                    }
                });

    }

    // Clearing and refilling, rather than assigning a new set, keeps the instance already held by
    // friendListLiveData. For example, uids [5, 9] leave friendSet holding exactly {5, 9}.
    private void updateFriendSet(List<Long> uids) {
        friendSet.clear();
        friendSet.addAll(uids);
        friendListLiveData.safePostValue(friendSet);
        // For a non-empty list the friend table is replaced only once user info has loaded. An
        // empty list clears the table right away and fires onFriendsUpdate.
        if(!friendSet.isEmpty()) {
            SafeLiveData<List<UserInfo>> listSafeLiveData = personal.getListUserInfo(new ArrayList<>(uids), true);
            Observer<List<UserInfo>> listObserver = new Observer<List<UserInfo>>() {
                @Override
                public void onChanged(@Nullable List<UserInfo> userInfos) {
                    onUserInfosLoaded(userInfos);
                }

                public void onUserInfosLoaded(@Nullable final List<UserInfo> usereInfos) {
                    // When info arrives as null, nothing is cleared. The table is emptied only
                    // when replacement rows are ready, and then only through clearFriendDB's
                    // success path.
                    if(usereInfos != null) {
                        clearFriendDB(new SafeConsumer<Boolean>() {
                            @Override
                            public void safeAccept(Boolean aBoolean) throws Exception {
                                // 把好友列表写入到数据库
                                saveFriendsToDB(usereInfos);
                            }
                        });
                    }
                }
            };
            listSafeLiveData.observeForever(listObserver);
        } else {
            clearFriendDB(new SafeConsumer<Boolean>() {
                @Override
                public void safeAccept(Boolean aBoolean) throws Exception {
                    Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
                }
            });
        }
    }

    // onSuccess runs only if removeAllFriend succeeds. On failure it only logs, so in
    // updateFriendSet a failed clear also skips the save and the update event.
    private void clearFriendDB(final SafeConsumer<Boolean> onSuccess) {
        Transfer.getImpl(IFriendDaoApi.class).removeAllFriend().subscribe(onSuccess, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.e(TAG, "cleanDB exception = " + throwable.getMessage());
            }
        });
    }

    private void addFriendLocally(long uid) {
        // A value is posted only when the uid is new. The DB save below still runs for a uid that
        // was already present.
        if (!friendSet.contains(uid)) {
            // 把uid添加到好友列表
            friendSet.add(uid);
            friendListLiveData.safePostValue(friendSet);
        }

        // Cached info is saved immediately. Otherwise the observer waits for the value and saves
        // the first non-null one it receives.
        SafeLiveData<UserInfo> userInfoSafeLiveData = personal.getUserInfo(uid);
        UserInfo userInfo = userInfoSafeLiveData.safeGetValue();
        if(userInfo != null) {
            // 把用户信息存到数据库
            saveFriendToDB(userInfo);
        } else {
            Observer<UserInfo> userInfoObserver = new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    onUserInfoLoaded(userInfo);
                }

                public void onUserInfoLoaded(final UserInfo usereInfo) {
                    if(usereInfo != null) {
                        // 把用户信息存到数据库
                        saveFriendToDB(usereInfo);
                    }
                }
            };
            userInfoSafeLiveData.observeForever(userInfoObserver);

        }
    }

    private void removeFriendLocally(long uid) {
        // The DB delete below runs even when the uid was not in the set, so a row left over in the
        // table is still removed.
        if (friendSet.contains(uid)) {
            friendSet.remove(uid);
            friendListLiveData.safePostValue(friendSet);
        }
        Transfer.getImpl(IFriendDaoApi.class).removeFriend(uid)
                .subscribe(new SafeConsumer<Integer>() {
                    @Override
                    public void safeAccept(Integer result) throws Exception {
                        Transfer.getDispatcher(IFriendViewModelCallBack.class).onFriendsUpdate();
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable e) throws Exception {
                        SLog.logThrowable(TAG, "Remove friend fail, reason:%s", e);
                    }
                });
    }

    @Override
    public void setFriendVerifyStatus(long uid, FriendMsg message) {
        // Copies the FriendMsg fields onto the proto message. Note that message.uid goes into
        // messageId, not into the target uid.
        FriendMessage friendMessage = new FriendMessage();
        friendMessage.setMessageId(message.uid);
        friendMessage.setRead(message.isRead);
        friendMessage.setContent(message.info);
        friendMessage.setTimestamp(message.timestamp);
        friendMessage.setStatus(message.status);
        friendMessage.setExtra(message.extra);
        SvcDispatcher.INSTANCE
                .getDispatcher(RelationDispatcher.class)
                .sendSetFriendVerifyStatusReq(uid, friendMessage);
    }

    @Override
    public void onSetFriendVerifyStatus(SetFriendVerifyStatusResp resp) {
        int responseCode = resp.header.code;
        FriendMsg fm = FriendMsg.fromProto(resp.message);

        // Local state changes only when the reply code is OK and the returned message status is 0.
        if (responseCode == TRelationResponseCode.kRelationRespOk.getValue() && fm.status == 0) {
            // 同步到数据库和缓存
            addFriendLocally(resp.getTimestamp());
        }

        // The callback fires for every reply, carrying the converted code and the parsed message.
        Transfer.getDispatcher(SetFriendVerifyStatusCallback.class).onSetFriendVerifyStatus(valueOf(responseCode), resp.getTimestamp(), fm);
    }

    @Override
    public void onCheckRelationInfo(CheckRelationInfoResp resp) {
        // info stays null unless the code is OK, so listeners must handle a null RelationInfo on
        // any failure.
        TRelationResponseCode e = valueOf(resp.header.code);
        RelationInfo info = null;
        if (e == kRelationRespOk) {
            info = RelationInfo.fromProto(resp);
        }
        Transfer.getDispatcher(CheckRelationInfoCallBack.class).onCheckRelationInfo(e, info);
    }

    @Override
    public void onFriendVerifyNotify(long uid, FriendMessage message) {
        // Only status 0 is handled. Any other status is dropped with no local change and no
        // callback.
        if (message.getStatus() == 0) {
            // 同意
            FriendMsg fm = FriendMsg.fromProto(message);
            // The notify's uid overwrites whatever uid the proto conversion produced, so listeners
            // see the other user's uid.
            fm.uid = uid;
            addFriendLocally(uid);
            Transfer.getDispatcher(BecomeFriendNotify.class).onBecomeFriend(fm);
            SLog.info(TAG, "onFriendVerifyNotify %s", fm.uid);
        }
    }

    @Override
    public void onRemoveFriendNotify(long uid) {
        // Removal runs with no result code to check. Listeners are then told, and IRelation drops
        // that user's apply entry.
        removeFriendLocally(uid);
        Transfer.getDispatcher(RemoveFriendNotify.class).onRemoveFriend(uid);
        Transfer.getImpl(IRelation.class).removeApply(uid);
    }

    @Override
    public void onSvcReady() {
        // Both requests are skipped when not logged in, because each one checks login itself.
        requestGetFriendList();
        requestGetBlacklist();
    }

    @Override
    public void onLoginSuccess(long uid) {
        // The set is cleared in place and the now-empty instance is posted, so observers see no
        // friends until the next list reply.
        friendSet.clear();
        friendListLiveData.safePostValue(friendSet);
        // If onGetBlackListResp had assigned the server's set, that same set object is emptied
        // here.
        blacklistSet.clear();
        pendingAddUids.clear();
    }

}
