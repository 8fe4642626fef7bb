/*
 * Holds the state for a photo-album screen: whose album is shown and a live list of that user's
 * photos. Pulling the album goes through the album pool, and the pool reports back through
 * onAlbumChange, which filters by the stored user id and hands the list to photoList observers.
 * Uploading a file to BS2 storage, publishing an album entry by url and batch-deleting by url are
 * separate calls. Each of these returns the provider's Observable or live data so the caller can
 * follow the outcome.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;
import com.duowan.makefriends.personaldata.callback.UserAlbumCallback;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotoAlbumFragmentViewModel extends BaseViewModel implements UserAlbumCallback{
    private long userId = 0L;
    private SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> photoList = new SafeLiveData<>();


    @Override
    protected void onCreate() {

    }

    /**
     * A user id of zero means none was set, so the logged-in user's uid is returned instead and
     * the screen reads as the own album. Example: userId 0 and own uid 123 give 123; userId 456
     * gives 456.
     */
    public long getUserId(){
        if(userId == 0){
            return Transfer.getImpl(ILogin.class).getMyUid();
        }
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Compares against the stored field directly, without the zero fallback that getUserId
     * applies.
     */
    public boolean isSelfAlbum() {
        ILogin iLogin = Transfer.getImpl(ILogin.class);
        return  iLogin.getMyUid() == userId;
    }

    /**
     * Nothing is returned; the pulled album arrives later through onAlbumChange.
     */
    public void pullAlbum() {
        Transfer.getImpl(IUserAlbumPool.class).startPullAlbum(userId);
    }

    public SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> getPhotoList() {
        return photoList;
    }

    public Observable<ImageUploadStatus> uploadImage(String path) {
        return Transfer.getImpl(IBS2FileUpload.class).uploadImageToBs2(path);
    }

    /**
     * Wraps one entry, marked non-public with sort order 2, in a single-element list for the pool;
     * width and height only go to the log.
     */
    public SafeLiveData<PublishPhotoResp> publishAlbumPhoto(String url, int width, int height) {
        SLog.info("PhotoAlbumFragmentViewModel", "sendUploadAlbumReq %s w %d h %d", url, width, height);
        YyfriendsWwuserinfo.PublishPhotoInfo publishPhotoInfo = new YyfriendsWwuserinfo.PublishPhotoInfo();
        publishPhotoInfo.setPublic(false);
        publishPhotoInfo.setPhotoUrl(url);
        publishPhotoInfo.setSortOrder(2);

        List<YyfriendsWwuserinfo.PublishPhotoInfo> publishPhotoInfoList = new ArrayList<>();
        publishPhotoInfoList.add(publishPhotoInfo);

        return Transfer.getImpl(IUserAlbumPool.class).publishPhoto(publishPhotoInfoList);
    }

    public SafeLiveData<Boolean> deletePhotos(List<String> urls){
        return Transfer.getImpl(IUserAlbumPool.class).batchDelPhotoList(urls);
    }

    @Override
    public void onAlbumChange(long userId, @NotNull List<YyfriendsWwuserinfo.PhotoInfo> photoInfoList){
        // Album changes reported for any other user are ignored, so only the viewed user's list
        // reaches observers.
        if(this.userId != userId){
            return;
        }
       photoList.postValueSafely(photoInfoList);
    }


}
