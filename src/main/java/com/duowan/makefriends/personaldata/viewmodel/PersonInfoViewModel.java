/*
 * Backs a user profile screen by bridging the UI to friend, attention, game, location, photo,
 * avatar and room services obtained through Transfer.getImpl. Most getters hand back SafeLiveData:
 * some are fields this class fills from its callback methods, others come straight from a
 * provider. Flow starts with setTargetUid, which stores the profiled uid and asks whether it is
 * followed. The attention and gift callbacks drop any result whose uid differs from that stored
 * uid. The follow toggle needs the follow state to have arrived first, and the room list is posted
 * only after two separate requests have both answered.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.KxdRoomHome;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.friend.Constants;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.friend.bean.RelationInfo;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.GiftCharmBean;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback;
import com.duowan.makefriends.common.provider.relation.callback.IRelationProviderCallbacks;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ColdTimer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;
import com.duowan.makefriends.personaldata.bean.PersonRoomItem;
import com.duowan.makefriends.personaldata.bean.PhotoData;
import com.duowan.makefriends.personaldata.bean.RecentlyGameData;
import com.duowan.makefriends.personaldata.dispather.KxdRoomHomeLannoVo;
import com.duowan.makefriends.personaldata.statics.PersonInfoStatics;
import com.duowan.makefriends.personaldata.ui.activity.PersonEditActivity;
import com.duowan.makefriends.personaldata.utils.LabelUtils;
import com.duowan.makefriends.personaldata.utils.UserInfoFullPercent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.lannovo.ProtoReceiver;

/**
 * Each implemented callback turns a service result into a value on one of the live data fields.
 * Only the attention and gift callbacks filter on targetUid; the friend, imid and service-ready
 * callbacks accept any result.
 */
public class PersonInfoViewModel extends BaseViewModel implements IFriendCallBack.AddBlacklistCallback,
        IFriendCallBack.AddFriendCallback, IFriendCallBack.CheckRelationInfoCallBack,
        IFriendCallBack.RemoveBlacklistCallback, IFriendCallBack.RemoveFriendCallback,
        IGiftCallback.IQueryGiftCharmCallback, SvcCallback, IAttentionCallback.IFollowsStatusCallback,
        IAttentionCallback.INumCallback, IRelationProviderCallbacks.SendQueryImidByUidCallback {

    private static final String TAG = "PersonInfoViewModel";

    /**
     * Carries one KxdRoomInfo's title and three numeric fields into the shape PersonRoomItem
     * takes. It is built only inside loadRoomItems, for entries whose room type passed the
     * validity check.
     */
    public class RoomItemInfo {
        public String roomName;
        public Long roomType;
        public Long ownerUid;
        public Long roomId;

        RoomItemInfo(KxdRoomHome.KxdRoomInfo info) {
            roomName = info.getTitle();
            roomId = info.getViewerCount();
            ownerUid = info.getRoomId();
            roomType = info.getStartTime();
        }
    }
    /**
     * Assigned in onCreate, so addFriend must not run before onCreate. The other friend methods
     * fetch IFriend again on each call.
     */
    private IFriend friendService;
    /**
     * Limits follow toggles: changeFollowStatus drops a click while checkInterval() reports true.
     */
    private ColdTimer clickTimer = new ColdTimer(500);
    /**
     * The profiled user. It filters onAttentionNum, onChangedStatus, onCheckFollowed and
     * onQueryGiftChard, and it is the uid that changeFollowStatus acts on.
     */
    private long targetUid;
    /**
     * One holder shared by every queryImid call; it keeps whichever imid arrived last.
     */
    private SafeLiveData<Long> imidLiveData = new SafeLiveData<>();
    private SafeLiveData<Long> sendTimeLiveData = new SafeLiveData<>();
    private SafeLiveData<Boolean> friendFlagLiveData = new SafeLiveData<>();
    private SafeLiveData<List<RecentlyGameData.RecentlyGameItem>> recentGamesLiveData = new SafeLiveData<>();
    /**
     * Only ever set to true, by onAddFriend on a successful response; a failure leaves it
     * unchanged.
     */
    private SafeLiveData<Boolean> addFriendSuccessLiveData = new SafeLiveData<>();
    /**
     * Set to true only when the relation check shows this user is in the target's blacklist;
     * nothing here sets it back to false.
     */
    private SafeLiveData<Boolean> inBlacklistLiveData = new SafeLiveData<>();
    /**
     * Filled by copying in setAlbumPictures; getAlbumPictures hands out this same list.
     */
    private ArrayList<AlbumPictureInfo> albumPictures = new ArrayList<>();
    private SafeLiveData<Integer> fullPercentLiveData = new SafeLiveData<>();
    /**
     * Holds an empty string when the avatar file fails the size check, and otherwise the uploaded
     * URL.
     */
    private SafeLiveData<String> avatarUrlLiveData = new SafeLiveData<>();
    private SafeLiveData<Boolean> svcReadyLiveData = new SafeLiveData<>();
    /**
     * Holds a string resource id picked by the remove-friend and blacklist callbacks, for the
     * screen to show as a toast.
     */
    private SafeLiveData<Integer> toastResLiveData = new SafeLiveData<>();
    /**
     * Holds the following count of targetUid only; the follower count is logged but not stored.
     */
    private SafeLiveData<Long> attentionNumLiveData = new SafeLiveData<>();
    /**
     * Stays null until onCheckFollowed or a successful onChangedStatus fills it, and
     * changeFollowStatus does nothing while it is null.
     */
    private SafeLiveData<Boolean> followStatusLiveData = new SafeLiveData<>();
    private SafeLiveData<Integer> giftCharmLiveData = new SafeLiveData<>();
    /**
     * Posted from loadRoomItems once both room sources have answered.
     */
    private SafeLiveData<List<PersonRoomItem>> roomItemsLiveData = new SafeLiveData<>();

    @Override
    protected void onCreate() {
        // Must run before addFriend, which uses this cached service instead of looking it up
        // again.
        friendService = Transfer.getImpl(IFriend.class);
    }

    /**
     * Resetting the target also starts a new follow check. Callbacks for the previous uid are
     * ignored from then on, because they no longer match targetUid.
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
        checkFollowed();
    }

    public void navigateToEdit(Context context) {
        PersonEditActivity.start(context);
    }

    /**
     * For the logged-in uid this returns the provider's own-profile data without a new fetch; for
     * any other uid it forces a fetch. Unlike isMe, a uid of 0 is not treated specially here, so 0
     * matches only if getMyUid also returns 0.
     */
    public SafeLiveData<UserInfo> getUserInfoLiveData(long uid) {
        if (uid == Transfer.getImpl(ILogin.class).getMyUid()) {
            return Transfer.getImpl(IPersonal.class).getMyUserInfo();
        } else {
            return Transfer.getImpl(IPersonal.class).forceUserInfo(uid);
        }
    }

    public SafeLiveData<List<PersonRoomItem>> getRoomItemsLiveData() {
        return roomItemsLiveData;
    }

    /**
     * A uid of 0 never counts as the current user, even if getMyUid also returns 0, so an unset
     * targetUid is treated as someone else.
     */
    public boolean isMe(long uid) {
        return uid != 0 && uid == Transfer.getImpl(ILogin.class).getMyUid();
    }

    public void navigateToIm(IFragmentSupport iFragmentSupport, long uid) {
        SLog.info(TAG, "navigateToIm %d", uid);
        // Marks the chat as opened from the data card so the IM side knows where it came from.
        ChatArguments chatArguments = new ChatArguments.ArgumentBuilder(uid).chatFrom(ChatFrom.DataCard).build();
        Transfer.getImpl(IImProvider.class).toChat(iFragmentSupport, chatArguments);
    }

    public boolean isMeInVoiceRoom() {
        return Transfer.getImpl(IVoiceRoomProvider.class).isMeInVoiceRoom();
    }

    public void addFriend(long uid) {
        SLog.info(TAG, "addFriend %d", uid);
        // Passes along the add-from type that the friend service records for this uid. The outcome
        // arrives later in onAddFriend.
        friendService.addFriend(uid, friendService.getAddFriendFromTypeByUid(uid));

    }

    public boolean isFriend(long uid) {
        return Transfer.getImpl(IFriend.class).isFriend(uid);
    }

    public boolean isInBlacklist(long uid) {
        return Transfer.getImpl(IFriend.class).isInBlack(uid);
    }

    public void removeFriend(long uid) {
        Transfer.getImpl(IFriend.class).removeFriend(uid);
    }

    public void addToBlacklist(long uid) {
        Transfer.getImpl(IFriend.class).addBlacklist(uid, false);
    }

    public void removeFromBlacklist(long uid) {
        Transfer.getImpl(IFriend.class).removeBlacklist(uid);
    }

    /**
     * Returns the shared holder right away; its value is filled later by
     * onSendQueryImidByUidCallback.
     */
    public SafeLiveData<Long> queryImid(long uid) {
        Transfer.getImpl(IRelation.class).sendQueryImidByUid(uid);
        return imidLiveData;
    }

    @Override
    public void onSendQueryImidByUidCallback(long uid, long imid) {
        // Does not compare uid, so with overlapping queries the last reply wins for all observers.
        imidLiveData.setValue(imid);
    }


    /**
     * Uses the location service's coordinates, or the user's own stored profile position when the
     * service reports (0, 0). A (0, 0) pair on either side means no position is known, and the
     * result is then 0.
     */
    public double calcDistanceKm(UserInfo info) {
        ILocation iLocation = Transfer.getImpl(ILocation.class);
        double curLong = iLocation.getLongitude();
        double curLat = iLocation.getLatitude();
        if (curLong == 0 && curLat == 0) {
            UserInfo myInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
            if (myInfo != null) {
                curLong = myInfo.lang;
                curLat = myInfo.lat;
            }
        }
        double checkLong = info.lang;
        double checkLat = info.lat;
        // A pair counts as unknown only when both parts are exactly zero; a point with just one
        // zero coordinate is still measured.
        if ((curLong == 0 && curLat == 0) || (checkLong == 0 && checkLat == 0)) {
            return 0;
        }

        // The provider result is divided by 1000 and treated as kilometres. Very close users are
        // raised to a floor: a raw value of 5 gives 0.005, which becomes 0.01, so a known distance
        // never shows as 0.
        double res = iLocation.getDistanceFromLongLat(curLong, curLat, checkLong, checkLat) / 1000D;
        if (res <= 0.01) {
            res = 0.01;
        }
        return res;
    }

    /**
     * Own grade comes from cached data. For anyone else a grade request is sent first, and the
     * uid-keyed live data is returned for the reply to fill.
     */
    public SafeLiveData<GradeInfo> getGradeInfoLiveData(long uid) {
        if (isMe(uid)) {
            return Transfer.getImpl(IGame.class).getMyGradeInfo();
        } else {
            Transfer.getImpl(IGame.class).sendGetGradeReq(uid);
            return Transfer.getImpl(IGame.class).getGradeInfoByUid(uid);
        }
    }

    public SafeLiveData<Long> getLastActivityTimeLiveData(long uid) {
        return Transfer.getImpl(ITaketurns.class).getLastActivityTime(uid);
    }
    public Drawable getGradeIcon(PKGradeInfo gradeInfo, int tipType) {
        // A null grade falls back to grade id 1, so the icon lookup always gets an id.
        int gradeId = 1;
        if (gradeInfo != null) {
            gradeId = gradeInfo.gradeId;
        }
        return Transfer.getImpl(IShareResource.class).getGradeIconDrawable(gradeId, tipType);
    }

    /**
     * Each call adds another observer tied to the fragment's lifecycle, and every result is
     * written to the same recentGamesLiveData.
     */
    public SafeLiveData<List<RecentlyGameData.RecentlyGameItem>> loadRecentGames(Fragment fragment, long uid) {
        Transfer.getImpl(IGame.class).getGameRecordByUid(uid).observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleGameRecords((List<GameRecord>) o);
            }

            public void handleGameRecords(@Nullable List<GameRecord> gameRecords) {
                // A null record list is ignored and leaves the previous value in place. An empty
                // list posts an empty result.
                if (gameRecords != null) {
                    List<RecentlyGameData.RecentlyGameItem> recentGames = new ArrayList<RecentlyGameData.RecentlyGameItem>();
                    for (GameRecord record : gameRecords) {
                        // Records missing either a game key or a name are skipped; the key is only
                        // checked and not copied.
                        if (!TextUtils.isEmpty(record.gameKey) && !TextUtils.isEmpty(record.gameName)) {
                            RecentlyGameData.RecentlyGameItem data = new RecentlyGameData.RecentlyGameItem();
                            data.gameName = record.gameName;
                            data.gameIcon = record.gameIcon;
                            data.gameId = record.gameId;
                            recentGames.add(data);
                        }
                    }
                    recentGamesLiveData.setValue(recentGames);
                }
            }
        });
        return recentGamesLiveData;
    }

    /**
     * Matches the user's tags against the server tag table. A null result from LabelUtils becomes
     * an empty list so callers can iterate without a null check.
     */
    public List<LabelData> getLabels(UserInfo userInfo) {
        List<LabelData> labels = LabelUtils.getLabelList(userInfo.tags,
                Transfer.getImpl(IUserDataModel.class).getServerTag());
        if (labels == null) {
            labels = new ArrayList<>();
        }

        return labels;
    }

    @Override
    public void onAddFriend(Constants.TRelationResponseCode res, long friendUid) {
        if (res == Constants.TRelationResponseCode.kRelationRespOk) {
            addFriendSuccessLiveData.setValue(true);
        }
    }

    public SafeLiveData<Boolean> getAddFriendSuccessLiveData() {
        return addFriendSuccessLiveData;
    }

    public boolean hadSendAddRequest(long uid) {
        return Transfer.getImpl(IFriend.class).hadSendAddRequestBefore(uid);
    }

    public void checkRelationInfo(long uid) {
        Transfer.getImpl(IFriend.class).requestcheckRelationInfo(uid);
    }

    @Override
    public void onCheckRelationInfo(Constants.TRelationResponseCode res, RelationInfo relation) {
        if (res == Constants.TRelationResponseCode.kRelationRespOk) {
            // Only the in-his-blacklist status is acted on; any other relation code, or a failed
            // response, posts nothing.
            if (relation.getRelationCode() == Constants.TFriendStatus.kFriendStatusInHisBlacklist.getValue()) {
                inBlacklistLiveData.setValue(true);
            }
        }
    }

    public SafeLiveData<Boolean> getInBlacklistLiveData() {
        return inBlacklistLiveData;
    }

    public SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> getPhotoListLiveData(long targetUid, int pageNo, int pageSize) {
        return Transfer.getImpl(IUserDataModel.class).reqGetPhotoListReq(targetUid, pageNo, pageSize);
    }

    /**
     * Shows at most eight photos, indexed 0 to 7 by position, and adds a More tile when there are
     * more than eight. On the user's own profile an edit tile is put first. Example: ten images on
     * one's own profile give the edit tile, eight photos and More, eleven items in all. The images
     * list must not be null.
     */
    public List<BaseAdapterData> buildPhotoItems(long uid, List<PhotoData.ImageData> images) {
        List<BaseAdapterData> photoItems = new ArrayList<>();
        if (images.size() > 0) {
            for (int i = 0; i < Math.min(images.size(), 8); i++) {
                photoItems.add(new PhotoData.ImageData(images.get(i).getPath(), i));
            }

            if (images.size() > 8) {
                photoItems.add(new PhotoData.MoreData());
            }
        }

        if (isMe(uid)) {
            int tipsId;
            int picId;
            // The edit tile text depends on whether photos already exist: upload-or-edit when some
            // do, plain upload-photo when none do.
            if (images.size() > 0) {
                tipsId = R.string.pd_upload_or;
                picId = R.string.pd_edit;
            } else {
                tipsId = R.string.pd_upload;
                picId = R.string.pd_photo;
            }
            photoItems.add(0, new PhotoData.EditData(tipsId, picId));
        }
        return photoItems;
    }

    public ArrayList<AlbumPictureInfo> getAlbumPictures() {
        return albumPictures;
    }

    /**
     * Copies the entries so later changes to the caller's list don't affect this one; a null
     * argument would throw from addAll.
     */
    public void setAlbumPictures(List<AlbumPictureInfo> albumPictures) {
        this.albumPictures.clear();
        this.albumPictures.addAll(albumPictures);
    }

    public void queryOnlineStatus(long uid) {
        // The result is read through getOnlineStatusLiveData, which returns the provider's cached
        // status for the uid.
        Transfer.getImpl(IUserOnlineStatus.class).queryOnlineStatus(uid, 0);
    }

    public SafeLiveData<OnlineStatus> getOnlineStatusLiveData(long uid) {
        return Transfer.getImpl(IUserOnlineStatus.class).getCachedOnlineStatus(uid);
    }

    public void updateFullPercent(UserInfo userInfo, int position) {
        // The position argument is passed unchanged to UserInfoFullPercent, which computes the
        // percentage.
        int percent = UserInfoFullPercent.getFullPercent(userInfo, position);
        fullPercentLiveData.setValue(percent);
    }

    public SafeLiveData<Integer> getFullPercentLiveData() {
        return fullPercentLiveData;
    }

    public Observable<ImageUploadStatus> uploadImage(String path) {
        return Transfer.getImpl(IBS2FileUpload.class)
                .uploadImageToBs2(path);
    }

    /**
     * Reads only the image bounds, without loading pixels. Both sides must be larger than 300:
     * 301×500 passes, while 300×800 fails. A file that can't be decoded reports no size above 300
     * and so fails too.
     */
    private boolean checkAvatarSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        SLog.info(TAG, "checkAvatarWidthAndHeight %d %d", options.outWidth, options.outHeight);
        return (options.outWidth > 300) && (options.outHeight > 300);
    }

    /**
     * Publishes one photo as a single-item request, marked not public and given a fixed sort
     * order. Width and height are only logged.
     */
    public SafeLiveData<PublishPhotoResp> publishAlbumPhoto(String path, int width, int height) {
        SLog.info(TAG, "sendUploadAlbumReq %s w %d h %d", path, width, height);
        YyfriendsWwuserinfo.PublishPhotoInfo photoInfo = new YyfriendsWwuserinfo.PublishPhotoInfo();
        photoInfo.setPublic(false);
        photoInfo.setPhotoUrl(path);
        photoInfo.setSortOrder(2);

        List<YyfriendsWwuserinfo.PublishPhotoInfo> photoReq = new ArrayList<>();
        photoReq.add(photoInfo);

        return Transfer.getImpl(IUserDataModel.class).reqPublishPhoto(photoReq);
    }

    public SafeLiveData<String> getAvatarUrlLiveData() {
        return avatarUrlLiveData;
    }

    /**
     * The result is reported through avatarUrlLiveData: an empty string means the size check
     * failed, and a URL means the upload succeeded. Upload errors set nothing, so observers see no
     * change.
     */
    @SuppressLint("CheckResult")
    public void uploadAvatar(String path) {
        // The size check runs before the empty-path test, so an empty path is rejected here with
        // an empty string and never reaches the return below.
        if (!checkAvatarSize(path)) {
            avatarUrlLiveData.setValue("");
            return;
        }
        SLog.info(TAG, "uploadAvatar %s", path);
        if (FP.isEmpty(path)) {
            return;
        }
        Observable<ImageUploadStatus> obvAvatar = Transfer.getImpl(IPersonal.class).uploadPicture(path);
        obvAvatar.subscribe(new Consumer() {
            @Override
            public void accept(Object result) throws Exception {
                handleUploadStatus((ImageUploadStatus) result);
            }

            public void handleUploadStatus(ImageUploadStatus status) throws Exception {
                // Each status the upload observable emits overwrites the live value with its url.
                avatarUrlLiveData.setValue(status.url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable result) throws Exception {
                handleUploadError(result);

            }

            public void handleUploadError(Throwable e) throws Exception {
            }
        });
    }

    public SafeLiveData<UpdateUserInfoResp> updateUserInfo(UserInfo userInfo) {
        // The false flag is passed to the provider unchanged; the reply arrives on the returned
        // live data.
        return Transfer.getImpl(IPersonal.class).updateUserInfo(userInfo, false);
    }

    @Override
    public void onSvcReady() {
        // Observers of svcReadyLiveData use this to know the service connection is up.
        svcReadyLiveData.setValue(true);
        SLog.info(TAG, "Service ready!");
    }

    public SafeLiveData<Integer> getToastResLiveData() {
        return toastResLiveData;
    }

    @Override
    public void onRemoveFriend(Constants.TRelationResponseCode code, long uid) {
        int strId;
        // The toast is chosen only by response code; the uid is not checked, so any remove-friend
        // result updates the screen's toast.
        if (code == Constants.TRelationResponseCode.kRelationRespOk) {
            strId = R.string.pd_person_remove_friend_success;
        } else {
            strId = R.string.pd_person_remove_friend_failed;
        }
        toastResLiveData.setValue(strId);
    }

    @Override
    public void onAddBlackList(Constants.TRelationResponseCode code, long uid) {
        int strId;
        // Same pattern as onRemoveFriend: success and failure each map to their own string
        // resource.
        if (code == Constants.TRelationResponseCode.kRelationRespOk) {
            strId = R.string.pd_person_add_black_success;
        } else {
            strId = R.string.pd_person_add_black_failed;
        }
        toastResLiveData.setValue(strId);
    }

    @Override
    public void onRemoveBlackList(Constants.TRelationResponseCode code, long uid) {
        int strId;
        // Same pattern again, for removal from the blacklist.
        if (code == Constants.TRelationResponseCode.kRelationRespOk) {
            strId = R.string.pd_person_remove_black_success;
        } else {
            strId = R.string.pd_person_remove_black_failed;
        }
        toastResLiveData.setValue(strId);
    }

    public SafeLiveData<RoomInfo> findRoomByUid(long uid) {
        // Returns live data for the room the uid is currently in, as tracked by the voice room
        // provider.
        return Transfer.getImpl(IVoiceRoomProvider.class).findUserInRoomInfo(uid);
    }

    public void enterRoom(BaseSupportFragment fragment, long masterUid, long roomId) {
        // Enters the voice room as a step-on-user join, not the quiet (false) variant, for the
        // given owner and room id.
        Transfer.getImpl(IVoiceRoomProvider.class).entryRoomWithExtension(fragment, masterUid,
                false, JoinType.STEPONUSER, roomId);
    }

    public void joinRoom(BaseSupportFragment fragment, RoomKey roomKeyData) {
        // Enters a room of the other room system, identified by its RoomKey; the final argument is
        // passed as null.
        Transfer.getImpl(IXhRoomApi.class).joinRoom(fragment, false, roomKeyData, null);
    }

    public void requestAttentionNum(long uid) {
        // The counts arrive in onAttentionNum, which keeps them only for targetUid.
        Transfer.getImpl(IAttention.class).getAttentionNum(uid);
    }

    @Override
    public void onAttentionNum(long uid, long followerCount, long followingCount) {
        if (uid != targetUid) {
            return;
        }
        SLog.info(TAG, "onAttentionNum followNum: %d, funsNum: %d", followerCount, followingCount);
        attentionNumLiveData.setValue(followingCount);
    }

    public SafeLiveData<Long> getAttentionNumLiveData() {
        return attentionNumLiveData;
    }

    /**
     * Following oneself has no meaning, so no check is sent for the user's own profile, and
     * followStatusLiveData then stays null.
     */
    private void checkFollowed() {
        if (!isMe(targetUid)) {
            Transfer.getImpl(IAttention.class).checkFollowed(targetUid);
        }
    }

    /**
     * Flips the follow state. It does nothing until the current state is known, and drops clicks
     * that come too quickly.
     */
    public void changeFollowStatus() {
        if (followStatusLiveData.getValue() == null) {
            SLog.info(TAG, "changeFollowStatus has follow is null");
            return;
        }

        if (clickTimer.checkInterval()) {
            SLog.info(TAG, "click follow too often");
            return;
        }

        // The third argument is 1 when not yet followed and 2 when already followed. The report
        // uses the same test to log "follow" or "unfollow". The live value is not changed here; it
        // changes only when onChangedStatus confirms.
        Transfer.getImpl(IAttention.class)
                .changeAttentionStatus(3, targetUid, !followStatusLiveData.getValue() ? 1 : 2);
        PersonInfoStatics.getInstance()
                .getFollowAndFansReport().report("2", targetUid, 0, 0, !followStatusLiveData.getValue() ? "follow" : "unfollow");
    }

    @Override
    public void onChangedStatus(long uid, int status, boolean isSuc) {
        if (uid != targetUid) {
            return;
        }

        // On success the live value becomes true only for status 1. The counts are requested again
        // so the number on screen follows the change. A failure changes nothing.
        if (isSuc) {
            followStatusLiveData.setValue(status == 1);
            if (status == 1) {
                ToastUtil.showStringResToast(R.string.pd_person_has_follow);
            }
            requestAttentionNum(targetUid);
        }
    }

    @Override
    public void onCheckFollowed(long uid, boolean follow) {
        if (uid != targetUid) {
            return;
        }
        followStatusLiveData.setValue(follow);
    }

    public SafeLiveData<Boolean> getFollowStatusLiveData() {
        return followStatusLiveData;
    }

    @Override
    public void onQueryGiftChard(GiftCharmBean gift) {
        // A null bean, or charm for another user, is ignored.
        if (gift != null && gift.id == targetUid) {
            giftCharmLiveData.setValue(gift.value);
        }
    }
    /**
     * Each call builds a fresh counter and list inside an anonymous Runnable that runs at once on
     * the calling thread. The two requests' callbacks share that state, and whichever answers
     * second posts the combined list. If either request never answers, nothing is posted.
     */
    public void loadRoomItems(long uid) {
        // Two requests run side by side; the merged list is posted once both have answered.
        new Runnable() {
            private int callbackCount = 0;
            private List<PersonRoomItem> roomItems = new ArrayList<>();
            @Override
            public void run() {
                // First source: it keeps only entries with a valid room type. Entries of the first
                // room type are each inserted at index 0, so they appear in reverse arrival order,
                // ahead of the other types.
                KxdRoomHomeLannoVo.Companion.getInstance().sendPKxdRoomHomeUserRoomInfoReq(uid, new Function2() {
                    @Override
                    public Object invoke(Object o, Object o1) {
                        return handleRoomInfos((KxdRoomHome.KxdRoomInfo[]) o, (Long) o1);
                    }

                    public Unit handleRoomInfos(KxdRoomHome.KxdRoomInfo[] roomInfos, Long uid) {
                        // Counted even for a null or empty reply, so an empty answer still lets
                        // the other source's result be posted.
                        callbackCount++;
                        List<PersonRoomItem> items = new ArrayList<>();
                        if (roomInfos != null && roomInfos.length != 0) {
                            for (int i = 0; i < roomInfos.length; i++) {
                                if (RoomInfo.isValidRoomType(roomInfos[i].getStartTime())) {
                                    if (roomInfos[i].getStartTime() == RoomInfo.Companion.getFirstRoomType()) {
                                        items.add(0, new PersonRoomItem(new RoomItemInfo(roomInfos[i])));
                                    } else {
                                        items.add(new PersonRoomItem(new RoomItemInfo(roomInfos[i])));
                                    }
                                }
                            }
                            roomItems.addAll(items);
                            // Logs the raw reply length, which may be larger than the number of
                            // entries kept.
                            SLog.info(TAG, "Room size = " + roomInfos.length);
                        }
                        if (callbackCount == 2) {
                            // postValue is used because these callbacks may not run on the main
                            // thread.
                            roomItemsLiveData.postValue(roomItems);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Second source: only the first room returned for the uid is used.
                Transfer.getImpl(IXhRoomProtoApi.class).sendGetRoomInfoForUidRequest(Collections.singletonList(uid), new ProtoReceiver() {
                    @Override
                    public void onProto(Object data) {
                        handleRoomInfoList((List<com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo>) data);
                    }

                    public void handleRoomInfoList(List<com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo> roomInfos) {
                        callbackCount++;
                        if (roomInfos != null) {
                            Iterator<com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo> roomInfo = roomInfos.iterator();
                            if (roomInfo.hasNext()) {
                                com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo info = roomInfo.next();
                                // Inserted at the head, so this room is first in the list whether
                                // it answers before or after the first source.
                                roomItems.add(0, new PersonRoomItem(info));
                            }
                        }
                        if (callbackCount == 2) {
                            roomItemsLiveData.postValue(roomItems);
                        }
                    }
                });
            }
        }.run();
    }
}
