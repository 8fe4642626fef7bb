/*
 * Holds state for a profile edit screen: user info reads and updates go straight to IPersonal,
 * while two LiveData fields carry results worked out here. uploadAvatar checks that the chosen
 * image is over 300 pixels on each side, uploads it and posts the returned url to avatarUrl. If
 * the path is empty or the image is too small, it sets an empty string instead. loadAlbumPercent
 * requests the user's photo list and posts a completeness percent derived from the user info and
 * the photo count.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import android.arch.lifecycle.Observer;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.utils.UserInfoFullPercent;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonEditActivityViewModel extends BaseViewModel {

    /**
     * An empty string here means the avatar was rejected, while a successful upload posts the url,
     * so observers must tell the two apart.
     */
    private SafeLiveData<String> avatarUrl = new SafeLiveData<>();
    private SafeLiveData<Integer> percent = new SafeLiveData<>();

    public SafeLiveData<Integer> getPercent() {
        return percent;
    }

    public SafeLiveData<UserInfo> getMyUserInfo() {
        return Transfer.getImpl(IPersonal.class).getMyUserInfo();
    }

    public SafeLiveData<UpdateUserInfoResp> updateUserInfo(UserInfo userInfo) {
        return Transfer.getImpl(IPersonal.class).updateUserInfo(userInfo, false);
    }

    public SafeLiveData<String> getAvatarUrlLiveData() {
        return avatarUrl;
    }

    public void uploadAvatar(String avatarPath, BaseActivity activity) {
        SLog.info("PersonEditActivityViewModel", "uploadAvatar %s", avatarPath);
        // 检测图片是否合法, 宽高是否大于300
        if (!FP.isEmpty(avatarPath) && checkAvatarSize(avatarPath)) {
            Transfer.getImpl(IPersonal.class).uploadPicture(avatarPath)
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Consumer<ImageUploadStatus>() {
                        @Override
                        public void accept(ImageUploadStatus imageUploadStatus) throws Exception {
                            // postValue is used because the upload result may arrive off the main
                            // thread; observers still receive it on the main thread.
                            avatarUrl.postValue(imageUploadStatus.url);
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        } else {
            // setValue delivers at once and must run on the main thread, so uploadAvatar itself
            // has to be called there.
            avatarUrl.setValue("");
        }
    }

    private boolean checkAvatarSize(String avatarPath) {
        final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile reads only the image header to fill outWidth and
        // outHeight, without allocating pixels.
        sizeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(avatarPath, sizeOptions);
        SLog.info("PersonEditActivityViewModel", "checkAvatarWidthAndHeight %d %d", sizeOptions.outWidth, sizeOptions.outHeight);
        // Both sides must exceed 300, so a 300x800 image fails. An unreadable file leaves both
        // sizes at -1 and also fails.
        return sizeOptions.outWidth > 300 && sizeOptions.outHeight > 300;
    }

    @Override
    protected void onCreate() {
    }

    public void loadAlbumPercent(final UserInfo userInfo) {
        // A null user gives no percent update at all.
        if (userInfo == null) {
            return;
        }
        final SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> photoListLiveData =
                Transfer.getImpl(IUserDataModel.class).reqGetPhotoListReq(userInfo.uid, 0, 9 + 6);
        // observeForever has no lifecycle owner, so the observer removes itself on the first value
        // rather than staying registered.
        photoListLiveData.observeForever(new Observer<List<YyfriendsWwuserinfo.PhotoInfo>>() {
            @Override
            public void onChanged(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfos) {

                onPhotoListLoaded(photoInfos);
            }

            public void onPhotoListLoaded(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfos) {
                // Removing first means only the first emission is counted; later changes to the
                // list are ignored.
                photoListLiveData.removeObserver(this);
                int photoNum = FP.size(photoInfos);
                // The photo count and the user info together decide the percent; for example, 6
                // photos pass photoNum 6 to calculate.
                percent.postValue(UserInfoFullPercent.calculate(userInfo, photoNum));
            }
        });
    }
}
