/*
 * Drives the album through IUserAlbumPool and IUserDataModel with two real sign-ins. The owner
 * pulls an empty album, publishes two photos and deletes one; a second account then likes the
 * remaining photo and pulls the owner's album again. Album contents come from the Albums callback
 * subscribed through Transfer, and each check reads its newest delivery. LiveData results are
 * gathered with observeForever, and every call is followed by idle() so replies land before the
 * asserts.
 */
package com.duowan.makefriends.personaldata.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;
import com.duowan.makefriends.personaldata.callback.UserAlbumCallback;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * Photo album from the program's start: photos a user publishes fill their album in the
 * order published and a deleted one leaves it; another user who likes a photo sees it liked, with
 * its like count, when they open that album; a like of a photo that is not in the album is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class AlbumPublishTest {

    // Records every album list delivered through UserAlbumCallback. Each list is copied on
    // arrival, so every entry keeps the contents as they were at that delivery.
    static final class Albums implements UserAlbumCallback {
        final List<List<YyfriendsWwuserinfo.PhotoInfo>> heard = new ArrayList<>();

        @Override
        public void onAlbumChange(long uid, List<YyfriendsWwuserinfo.PhotoInfo> photoList) {
            heard.add(new ArrayList<>(photoList));
        }

        /**
         * Returns the URLs of the newest delivery only. It throws if nothing has arrived yet, so a
         * check through it also requires that a callback came.
         */
        List<String> lastUrls() {
            List<String> urls = new ArrayList<>();
            for (YyfriendsWwuserinfo.PhotoInfo p : heard.get(heard.size() - 1)) {
                urls.add(p.getUrl());
            }
            return urls;
        }
    }

    // Runs the main looper ten times with a 20 ms sleep after each, then once more, so replies
    // from other threads are posted and run before the caller goes on.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    // Builds a one-photo publish request: private, sort order 2, with the given URL.
    private static List<YyfriendsWwuserinfo.PublishPhotoInfo> photo(String url) {
        YyfriendsWwuserinfo.PublishPhotoInfo p = new YyfriendsWwuserinfo.PublishPhotoInfo();
        p.setPublic(false);
        p.setPhotoUrl(url);
        p.setSortOrder(2);
        return Collections.singletonList(p);
    }

    @Test
    public void publishedPhotosFillTheAlbumAndLikesShowToTheLiker() {
        // The first account is created here and signed out, so it exists later to like the owner's
        // photo.
        login("13800000531");
        logout();
        long owner = login("13800000532");
        Albums albums = new Albums();
        Transfer.subscribe(albums);
        IUserAlbumPool pool = Transfer.getImpl(IUserAlbumPool.class);
        pool.startPullAlbum(owner);
        idle();
        // A new owner's album is empty. lastUrls also requires that the pull delivered a callback.
        assertEquals(0, albums.lastUrls().size());

        final List<PublishPhotoResp> published = new ArrayList<>();
        Observer<PublishPhotoResp> keep = new Observer<PublishPhotoResp>() {
            @Override
            public void onChanged(PublishPhotoResp r) {
                published.add(r);
            }
        };
        // Each publish is settled by idle() before the next starts, so the album order checked
        // below is the publish order.
        pool.publishPhoto(photo("http://img.example/a.jpg")).observeForever(keep);
        idle();
        pool.publishPhoto(photo("http://img.example/b.jpg")).observeForever(keep);
        idle();
        assertEquals(2, published.size());
        // Code 0 on the second publish result is the success the test expects.
        assertEquals(0, published.get(1).code);
        assertEquals(java.util.Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"), albums.lastUrls());

        // The photo is deleted by its URL; the next delivery must hold only b.
        pool.batchDelPhotoList(Collections.singletonList("http://img.example/a.jpg"));
        idle();
        assertEquals(Collections.singletonList("http://img.example/b.jpg"), albums.lastUrls());
        logout();

        // The first account signs in again and likes b in the owner's album. The pool fetched
        // while the owner was signed in is reused for the later pull.
        login("13800000531");
        final List<Boolean> liked = new ArrayList<>();
        Transfer.getImpl(IUserDataModel.class).likePhoto(owner, "http://img.example/b.jpg").observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                liked.add(b);
            }
        });
        idle();
        assertEquals(Collections.singletonList(true), liked);
        pool.startPullAlbum(owner);
        idle();
        // The first photo of the newest delivery, which after the delete is b.
        YyfriendsWwuserinfo.PhotoInfo seen = albums.heard.get(albums.heard.size() - 1).get(0);
        assertEquals("http://img.example/b.jpg", seen.getUrl());
        // As seen by the liker, b has one like and isLiked is true.
        assertEquals(1, seen.getLikeCount());
        assertTrue(seen.isLiked());
    }

    @Test
    public void aLikeOfAPhotoNotInTheAlbumReportsFailure() {
        // No photo is published for this account, so the liked URL is not in its album and the
        // observer must receive a single false.
        long owner = login("13800000533");
        final List<Boolean> liked = new ArrayList<>();
        Transfer.getImpl(IUserDataModel.class).likePhoto(owner, "http://img.example/gone.jpg").observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                liked.add(b);
            }
        });
        idle();
        assertEquals(Collections.singletonList(false), liked);
    }
}
