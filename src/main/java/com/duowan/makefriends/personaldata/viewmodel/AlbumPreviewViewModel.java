/*
 * Backs a photo preview screen. It tells whether a uid is the logged-in user, forwards likes, and
 * deletes one photo through one of two services picked by a flag. setFromAlbum must be called
 * before batchDelPhoto for the deletion to go through IUserAlbumPool; otherwise IUserDataModel
 * handles it. getAlbumPictures reads the pool's current album and converts each entry that has a
 * url.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewViewModel extends BaseViewModel {

    /**
     * Picks the deletion service; it starts false, so without setFromAlbum(true) deletions go to
     * IUserDataModel.
     */
    private boolean fromAlbum = false;
    @Override
    protected void onCreate() {
    }

    public boolean isMyself(long uid) {
        // A uid of 0 never counts as myself, even if getMyUid also returns 0.
        return uid != 0 && uid == Transfer.getImpl(ILogin.class).getMyUid();
    }

    public SafeLiveData<Boolean> likePhoto(long uid, String photoUrl) {
        return Transfer.getImpl(IUserDataModel.class).likePhoto(uid, photoUrl);
    }

    public SafeLiveData<Boolean> batchDelPhoto(String photoUrl) {
        SLog.info("AlbumPreviewViewModel", "batchDelPhotoList fromAlbum %b", fromAlbum);
        // The single url is wrapped in a one-element list because both services take a list.
        List<String> photoList = new ArrayList<>();
        photoList.add(photoUrl);
        if (fromAlbum) {
            return Transfer.getImpl(IUserAlbumPool.class).batchDelPhotoList(photoList);
        }
        return Transfer.getImpl(IUserDataModel.class).batchDelPhotoList(photoList);
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public List<AlbumPictureInfo> getAlbumPictures() {
        SLog.info("AlbumPreviewViewModel", "getPhotoListFromPool");
        List<AlbumPictureInfo> pictureInfos = new ArrayList<>();
        List<YyfriendsWwuserinfo.PhotoInfo> photoInfos = Transfer.getImpl(IUserAlbumPool.class).getUserAlbum();

        for (int i = 0 ; i < photoInfos.size() ; i++) {
            // Entries whose url FP.isEmpty reports as empty are skipped, so 5 pool photos with one
            // blank url give 4 pictures.
            if (!FP.isEmpty(photoInfos.get(i).getUrl())) {
                pictureInfos.add(AlbumPictureInfo.fromPhotoInfo(photoInfos.get(i)));
            }
        }
        return pictureInfos;
    }

}
