/*
 * Backs the friend search and face-to-face screens. searchByImid validates the typed text and
 * sends a uid lookup through IUserRelation. onSendQueryUidByImid receives the reply and, on
 * success, calls loadUserInfo, which follows that user's IPersonal info and posts each value to
 * userInfoResult. searchFriend and onFaceToFaceSuccess only raise flags for the UI. userInfoLive
 * and userInfoObserver hold the single active subscription, which is replaced on each successful
 * lookup and removed in onCleared.
 */
package com.duowan.makefriends.relation.viewmodel;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.callback.IAddFriend;
import com.duowan.makefriends.relation.callback.IPKCallback;
import com.duowan.makefriends.relation.callback.IUserRelationCallbacks;

public class SearchFriendViewModel extends BaseViewModel implements  IAddFriend.ISearchAction, IPKCallback.IFaceToFaceSuccessCallback,
        IUserRelationCallbacks.SendQueryUidByImidCallback {

    private SafeLiveData<Long> uidResult = new SafeLiveData<>();
    private SafeLiveData<Boolean> searchRequested = new SafeLiveData<>();
    private SafeLiveData<UserInfo> userInfoResult = new SafeLiveData<>();
    private SafeLiveData<Boolean> faceToFaceSuccess = new SafeLiveData<>();

    /**
     * Holds the number parsed from the last valid search input; it is set before the lookup is
     * sent.
     */
    private long searchedUid;

    private SafeLiveData<UserInfo> userInfoLive;
    private Observer<UserInfo> userInfoObserver;

    @Override
    protected void onCreate() {
        // The user's own id is requested as soon as the view model is created.
        Transfer.getImpl(IUserRelation.class).sendQueryMyImid();
    }

    public SafeLiveData<Boolean> getSearchRequested() {
        return searchRequested;
    }

    public SafeLiveData<UserInfo> getUserInfoResult() {
        return userInfoResult;
    }

    public long getSearchedUid() {
        return searchedUid;
    }

    public long getMyYyId() {
        Long myYYId = Transfer.getImpl(IUserRelation.class).getMyYYId().getValue();
        // Returns 0 while IUserRelation's live value is still unset.
        return myYYId != null ? myYYId : 0;
    }

    public void searchByImid(String imid) {
        SLog.info("SearchFriendViewModel", "Input search friend %s ", imid);
        // Empty input stops here with a toast, and no request is sent.
        if (FP.isEmpty(imid)) {
            ToastUtil.show6(AppContext.INSTANCE.getContext().getString(R.string.ww_str_search_null));
            return;
        }

        long imidT;
        try {
            // Input such as "12a" fails to parse and ends here with a toast; only a parsed number
            // updates searchedUid.
            imidT = Long.parseLong(imid);
        } catch (NumberFormatException e) {
            ToastUtil.show6("请输入数字");
            return;
        }

        searchedUid = imidT;
        Transfer.getImpl(IUserRelation.class).sendQueryUidByImid(searchedUid);
    }

    @Override
    public void onSendQueryUidByImid(long imid, long uid, int resCode) {
        // Only a zero result code together with a positive uid counts as found. Any other reply
        // shows a not-found toast and leaves userInfoResult unchanged.
        if (resCode == 0 && uid > 0) {
            uidResult.postValue(uid);
            loadUserInfo(uid);
        } else {
            ToastUtil.show6("未找到相关内容");
        }
    }

    @Override
    public void searchFriend() {
        searchRequested.setValue(true);
    }


    private void loadUserInfo(long uid) {
        SLog.info("SearchFriendViewModel", "request person info: %d", uid);

        // The previous search's observer is detached first, so updates for an older user cannot
        // overwrite the new result.
        if (userInfoLive != null && userInfoObserver != null) {
            userInfoLive.removeObserver(userInfoObserver);
        }
        userInfoLive = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        // A value that is already present is posted straight away, and the observer added below
        // posts each later value.
        if (userInfoLive.getValue() != null) {
            userInfoResult.postValue(userInfoLive.getValue());
        }

        userInfoObserver = new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                updateUserInfo(userInfo);
            }

            public void updateUserInfo(UserInfo userInfo) {
                userInfoResult.postValue(userInfo);
            }
        };
        // observeForever has no lifecycle owner, so the observer stays attached until the next
        // search or onCleared removes it.
        userInfoLive.observeForever(userInfoObserver);
    }

    public SafeLiveData<Boolean> getFaceToFaceSuccess() {
        return faceToFaceSuccess;
    }

    @Override
    public void onFaceToFaceSuccess() {
        faceToFaceSuccess.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only userInfoLive is checked, because it becomes non-null only in loadUserInfo, which
        // always assigns the observer as well.
        if (userInfoLive != null) {
            userInfoLive.removeObserver(userInfoObserver);
        }
    }
}
