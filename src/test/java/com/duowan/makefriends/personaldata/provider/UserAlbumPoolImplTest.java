package com.duowan.makefriends.personaldata.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.personaldata.api.IUserAlbumPool;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.proto.ProtoPacker;
import com.duowan.makefriends.framework.proto.ProtoUnpacker;
import com.duowan.makefriends.personaldata.callback.UserAlbumCallback;
import com.duowan.makefriends.personaldata.dispather.FriendsTemplateServiceLannoVo;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.ProtoSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Photo album: a user's album is pulled page by page (200 photos a page) until a page
 * comes back short; the album screens then hear once, with every photo of all pages. A page that
 * arrives after the screen switched to another user's album, or pulled the same album again, is
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAlbumPoolImplTest {

    private final List<byte[]> sent = new ArrayList<>();
    private int sentApp;

    private YyfriendsWwuserinfo.FriendsTemplateService request(int i) throws Exception {
        return YyfriendsWwuserinfo.FriendsTemplateService.parseFrom(new ProtoUnpacker().unpackData(sent.get(i)));
    }

    private static byte[] page(YyfriendsWwuserinfo.FriendsTemplateService request, int photos) {
        YyfriendsWwuserinfo.FriendsTemplateService reply = new YyfriendsWwuserinfo.FriendsTemplateService();
        reply.clientVersion = 3523;
        reply.setSessionId(request.getSessionId());
        reply.getPhotoListResp = new YyfriendsWwuserinfo.GetPhotoListResp();
        reply.getPhotoListResp.header = new YyfriendsWwuserinfo.ResponseHeader();
        reply.getPhotoListResp.photos = new YyfriendsWwuserinfo.PhotoInfo[photos];
        for (int i = 0; i < photos; i++) {
            reply.getPhotoListResp.photos[i] = new YyfriendsWwuserinfo.PhotoInfo().setUrl("p" + i);
        }
        return new ProtoPacker().packData(3523, MessageNano.toByteArray(reply));
    }

    @Test
    public void albumIsPulledPageByPageAndHeardOnceWhole() throws Exception {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<Long> heardUids = new ArrayList<>();
        final List<Integer> heardSizes = new ArrayList<>();
        Transfer.subscribe(new UserAlbumCallback() {
            @Override
            public void onAlbumChange(long uid, List<YyfriendsWwuserinfo.PhotoInfo> photoList) {
                heardUids.add(uid);
                heardSizes.add(photoList.size());
            }
        });
        ProtoSender svc = BaseLannoVo.getSender();
        // the queue is built with the sender set now; the svc sender is put back for other queues
        BaseLannoVo.setSender(new ProtoSender() {
            @Override
            public void onSend(int appId, byte[] data, long sid, long ssid) {
                sentApp = appId;
                sent.add(data);
            }
        });
        try {
            IUserAlbumPool album = Transfer.getImpl(IUserAlbumPool.class);
            FriendsTemplateServiceLannoVo queue = FriendsTemplateServiceLannoVo.getInstance();
            sent.clear();

            // a page of user 42 that comes after the switch to user 43 is dropped
            album.startPullAlbum(42L);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, sent.size());
            assertEquals(42, request(0).getPhotoListReq.getTargetUid());
            album.startPullAlbum(43L);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, sent.size());
            queue.onSvcData(sentApp, page(request(0), 3));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, album.getUserAlbum().size());

            // user 43: a full page asks for the next one; a short page ends the pull
            queue.onSvcData(sentApp, page(request(1), 200));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, sent.size());
            assertEquals(43, request(2).getPhotoListReq.getTargetUid());
            assertEquals(0, heardUids.size());

            queue.onSvcData(sentApp, page(request(2), 5));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, sent.size());
            assertEquals(205, album.getUserAlbum().size());
            assertEquals(1, heardUids.size());
            assertEquals(Long.valueOf(43L), heardUids.get(0));
            assertEquals(Integer.valueOf(205), heardSizes.get(0));

            // the same album pulled again (as after a publish) while a page is on its way
            album.startPullAlbum(43L);
            shadowOf(Looper.getMainLooper()).idle();
            album.startPullAlbum(43L);
            shadowOf(Looper.getMainLooper()).idle();
            queue.onSvcData(sentApp, page(request(3), 3));
            shadowOf(Looper.getMainLooper()).idle();
            queue.onSvcData(sentApp, page(request(4), 5));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, album.getUserAlbum().size());
        } finally {
            BaseLannoVo.setSender(svc);
        }
    }
}
