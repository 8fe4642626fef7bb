/*
 * Loads a user's photo album page by page into one shared list and announces the list through
 * UserAlbumCallback once paging stops. Each page request runs from pullAlbumTask, posted on a
 * Handler, and its reply either posts the next page or, when no more are expected, fires
 * onAlbumChange. Starting a pull, a successful publish and a successful batch delete all reset the
 * paging state and restart from offset zero. A generation counter, bumped on every reset, works
 * with the captured uid so that replies from an earlier pull are dropped instead of mixed into the
 * new list.
 */
package com.duowan.makefriends.personaldata.provider;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;
import com.duowan.makefriends.personaldata.callback.UserAlbumCallback;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@HubInject(api = {IUserAlbumPool.class })
public class UserAlbumPoolImpl implements IUserAlbumPool {

    long albumUid;
    List<YyfriendsWwuserinfo.PhotoInfo> photos = new ArrayList<>();

    int loadedCount = 0;
    boolean hasMore = true;
    // Incremented on each reset; a reply is applied only if the generation captured when its
    // request was sent still matches.
    int pullGeneration = 0;
    // Built with no explicit looper, so it posts to the looper of the thread that constructs this
    // object.
    Handler handler = new Handler();

    @Override
    public void startPullAlbum(long uid) {
        SLog.info("UserAlbumPoolImpl", "startPullAlbum %d", uid);
        albumUid = uid;
        pullGeneration++;
        loadedCount = 0;
        hasMore = true;
        photos.clear();
        // Drops a queued but not yet run page task, so only one pull starts from the fresh state.
        handler.removeCallbacks(pullAlbumTask);
        handler.post(pullAlbumTask);
    }

    @Override
    @NotNull
    public List<YyfriendsWwuserinfo.PhotoInfo> getUserAlbum() {
        // Returns the list instance itself, so holders see it cleared and refilled by later pulls.
        return photos;
    }

    @Override
    public SafeLiveData<PublishPhotoResp> publishPhoto(List<YyfriendsWwuserinfo.PublishPhotoInfo> publishPhotoInfoList) {
        final SafeLiveData<PublishPhotoResp> liveData = Transfer.getImpl(IUserDataModel.class).reqPublishPhoto(publishPhotoInfoList);
        liveData.observeForever(new Observer<PublishPhotoResp>() {
            @Override
            public void onChanged(@Nullable final PublishPhotoResp publishPhotoResp) {
                // One-shot observer: it detaches on the first value so observeForever does not
                // keep it registered.
                liveData.removeObserver(this);
                if (publishPhotoResp.code == 0) {
                    pullGeneration++;
                    loadedCount = 0;
                    hasMore = true;
                    photos.clear();
                    handler.post(pullAlbumTask);
                }
            }
        });

        return liveData;
    }

    @Override
    public SafeLiveData<Boolean> batchDelPhotoList(List<String> delIdList) {
        final SafeLiveData<Boolean> liveData = Transfer.getImpl(IUserDataModel.class).batchDelPhotoList(delIdList);
        liveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean val) {
                liveData.removeObserver(this);
                if (val) {
                    pullGeneration++;
                    loadedCount = 0;
                    hasMore = true;
                    photos.clear();
                    handler.post(pullAlbumTask);
                }
            }
        });

        return liveData;
    }

    Runnable pullAlbumTask = new Runnable() {
        int pageSize = 200;
        @Override
        public void run() {
            // Removes any extra queued copies of this task, so several posts before it runs still
            // send one request.
            handler.removeCallbacks(this);
            final SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> liveData =
                    Transfer.getImpl(IUserDataModel.class).reqGetPhotoListReq(albumUid,
                            loadedCount, loadedCount + pageSize);

            final long uid = albumUid;
            final int generation = pullGeneration;
            liveData.observeForever(new Observer<List<YyfriendsWwuserinfo.PhotoInfo>>() {
                @Override
                public void onChanged(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfos) {
                    liveData.removeObserver(this);
                    // Example: a pull for uid 5 is under way when startPullAlbum(7) runs; the uid
                    // 5 reply then finds albumUid 7 and is ignored.
                    if (uid != albumUid || generation != pullGeneration) {
                        return;
                    }
                    int result = FP.size(photoInfos);
                    SLog.info("UserAlbumPoolImpl", "photoInfos size %d", result);
                    if (result == 0) {
                        hasMore = false;
                    } else {
                        // A full page of 200 means more may follow, while a short page such as 150
                        // ends paging. Five full pages bring loadedCount to 1000, where the cap
                        // below stops it.
                        hasMore = result == pageSize;
                        photos.addAll(photoInfos);
                        SLog.info("UserAlbumPoolImpl", "photoInfos after add size %d", photos.size());
                        loadedCount += result;
                        // stop pulling once 1000 photos are loaded
                        if (loadedCount == 1000){
                            hasMore = false;
                        }
                    }

                    if (hasMore) {
                        handler.post(pullAlbumTask);
                    } else {
                        // Fires only when paging ends, passing the uid captured for this request
                        // and the shared list.
                        Transfer.getDispatcher(UserAlbumCallback.class).onAlbumChange(uid, photos);
                    }
                }
            });
        }
    };

    @Override
    public void onCreate() {
    }
}
