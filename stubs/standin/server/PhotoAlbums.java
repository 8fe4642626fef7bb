// Stand-in for the photo-album part of the profile server (svc app MakeFriendsInfoAppId,
// YyfriendsWwuserinfo.FriendsTemplateService in ProtoPacker's frame, clientVersion as the command;
// what personaldata's FriendsTemplateServiceLannoVo sends; the profile commands are in Profiles).
// An album holds the photos its owner published (3531 -> 3532), in the order published; a photo is
// known by its url (the client deletes and likes photos by url), so a url already in the album is
// not added twice. 3522 answers (3523) a user's photos [pageIndex, pageSize): the client sends the
// offset of the page and the offset of its end (UserAlbumPoolImpl: loaded, loaded + 200). 3529
// deletes the caller's photos of the given urls (3530, the urls deleted; none found is an error).
// 3527 likes a photo (3528): the owner's uid comes in photoId, the url in sourceTag; a user's like
// counts once. A photo answered carries its like count and whether the asking user liked it. A photo
// published as not public (every client publish) is answered with isPrivate set; who may see such a
// photo is not known from the code, so every album is answered in full to anyone. The album's limit
// is not given by the code either: the client stops pulling at 1000 photos, so the server refuses a
// publish beyond 1000 (the client reports that failure as "album full"). Views are not counted.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.FriendsTemplateService;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PhotoAlbums implements SignalServer.Module {
    static final int CMD_LIST = 3522;
    static final int CMD_LIKE = 3527;
    static final int CMD_DELETE = 3529;
    static final int CMD_PUBLISH = 3531;
    static final int MAX_PHOTOS = 1000;
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_ALBUM_FULL = 413;
    /** PhotoInfo fields without setters. */
    static final int FIELD_WIDTH = 3;
    static final int FIELD_HEIGHT = 4;
    static final int FIELD_PRIVATE = 5;
    static final int FIELD_DESCRIPTION = 6;
    static final int FIELD_LIKE_COUNT = 7;
    static final int FIELD_LIKED = 9;

    private static final class Photo {
        final String url;
        final boolean isPrivate;
        final long width;
        final long height;
        final String description;
        final Set<Long> likers = new HashSet<>();

        Photo(String url, boolean isPrivate, long width, long height, String description) {
            this.url = url;
            this.isPrivate = isPrivate;
            this.width = width;
            this.height = height;
            this.description = description;
        }
    }

    /** owner uid -> album, in the order published. */
    private final Map<Long, List<Photo>> albums = new HashMap<>();

    private List<Photo> album(long uid) {
        List<Photo> a = albums.get(uid);
        if (a == null) {
            a = new ArrayList<>();
            albums.put(uid, a);
        }
        return a;
    }

    private static Photo find(List<Photo> album, String url) {
        for (Photo p : album) {
            if (p.url.equals(url)) {
                return p;
            }
        }
        return null;
    }

    /** Adds the photos not yet in the album; false (nothing added) if the album would go over the limit. */
    synchronized boolean publish(long uid, YyfriendsWwuserinfo.PublishPhotoInfo[] photos) {
        List<Photo> album = album(uid);
        List<Photo> added = new ArrayList<>();
        for (YyfriendsWwuserinfo.PublishPhotoInfo info : photos) {
            String url = (String) Nano.field(info, "photoUrl");
            if (url.isEmpty() || find(album, url) != null || find(added, url) != null) {
                continue;
            }
            added.add(new Photo(url, !(Boolean) Nano.field(info, "isPublic"), Nano.read(info, "width"),
                    Nano.read(info, "height"), (String) Nano.field(info, "description")));
        }
        if (album.size() + added.size() > MAX_PHOTOS) {
            return false;
        }
        album.addAll(added);
        return true;
    }

    synchronized List<String> delete(long uid, String[] urls) {
        List<String> deleted = new ArrayList<>();
        List<Photo> album = album(uid);
        for (String url : urls) {
            Photo p = find(album, url);
            if (p != null) {
                album.remove(p);
                deleted.add(url);
            }
        }
        return deleted;
    }

    synchronized boolean like(long liker, long owner, String url) {
        Photo p = find(album(owner), url);
        if (p == null) {
            return false;
        }
        p.likers.add(liker);
        return true;
    }

    /** The owner's photos [from, to) as the asking user sees them. */
    synchronized List<YyfriendsWwuserinfo.PhotoInfo> list(long owner, long viewer, int from, int to) {
        List<YyfriendsWwuserinfo.PhotoInfo> out = new ArrayList<>();
        List<Photo> album = album(owner);
        for (int i = Math.max(from, 0); i < Math.min(to, album.size()); i++) {
            Photo p = album.get(i);
            YyfriendsWwuserinfo.PhotoInfo info = new YyfriendsWwuserinfo.PhotoInfo().setUrl(p.url);
            info = Nano.withVarint(info, FIELD_WIDTH, p.width);
            info = Nano.withVarint(info, FIELD_HEIGHT, p.height);
            info = Nano.withVarint(info, FIELD_PRIVATE, p.isPrivate ? 1 : 0);
            info = Nano.withString(info, FIELD_DESCRIPTION, p.description);
            info = Nano.withVarint(info, FIELD_LIKE_COUNT, p.likers.size());
            out.add(Nano.withVarint(info, FIELD_LIKED, p.likers.contains(viewer) ? 1 : 0));
        }
        return out;
    }

    private static YyfriendsWwuserinfo.ResponseHeader header(int code) {
        YyfriendsWwuserinfo.ResponseHeader h = new YyfriendsWwuserinfo.ResponseHeader();
        h.resultCode = code;
        return h;
    }

    private static FriendsTemplateService reply(SvcService.Call<FriendsTemplateService> call, int uri) {
        FriendsTemplateService res = call.reply(uri);
        res.setSessionId(call.request.getSessionId());
        return res;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().packedApp(SvcApp.MakeFriendsInfoAppId, FriendsTemplateService.class, "clientVersion")
                .on(CMD_LIST, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        YyfriendsWwuserinfo.GetPhotoListReq req = call.request.getPhotoListReq;
                        long owner = req == null ? 0 : Nano.read(req, "targetUid") & 0xffffffffL;
                        FriendsTemplateService res = reply(call, CMD_LIST + 1);
                        res.getPhotoListResp = new YyfriendsWwuserinfo.GetPhotoListResp();
                        if (server.accounts().find(owner) == null) {
                            res.getPhotoListResp.header = header(CODE_NOT_FOUND);
                        } else {
                            res.getPhotoListResp.header = header(0);
                            res.getPhotoListResp.photos = server.store(PhotoAlbums.class)
                                    .list(owner, call.uid, (int) Nano.read(req, "pageIndex"), (int) Nano.read(req, "pageSize"))
                                    .toArray(new YyfriendsWwuserinfo.PhotoInfo[0]);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_PUBLISH, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        YyfriendsWwuserinfo.PublishPhotoReq req = call.request.publishPhotoReq;
                        YyfriendsWwuserinfo.PublishPhotoInfo[] photos = req == null
                                ? new YyfriendsWwuserinfo.PublishPhotoInfo[0] : req.photos;
                        FriendsTemplateService res = reply(call, CMD_PUBLISH + 1);
                        res.publishPhotoResp = new YyfriendsWwuserinfo.PublishPhotoResp();
                        if (server.store(PhotoAlbums.class).publish(call.uid, photos)) {
                            res.publishPhotoResp.header = header(0);
                            res.publishPhotoResp.photos = photos;
                        } else {
                            res.publishPhotoResp.header = header(CODE_ALBUM_FULL);
                        }
                        call.send(res);
                    }
                })
                .on(CMD_DELETE, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        String[] urls = call.request.batchDelPhotoReq == null ? new String[0] : call.request.batchDelPhotoReq.photoIds;
                        List<String> deleted = server.store(PhotoAlbums.class).delete(call.uid, urls);
                        FriendsTemplateService res = reply(call, CMD_DELETE + 1);
                        res.batchDelPhotoResp = new YyfriendsWwuserinfo.BatchDelPhotoResp();
                        res.batchDelPhotoResp.header = header(deleted.isEmpty() ? CODE_NOT_FOUND : 0);
                        res.batchDelPhotoResp.photoIds = deleted.toArray(new String[0]);
                        call.send(res);
                    }
                })
                .on(CMD_LIKE, new SvcService.Route<FriendsTemplateService>() {
                    @Override
                    public void answer(SvcService.Call<FriendsTemplateService> call) {
                        YyfriendsWwuserinfo.LikePhotoReq req = call.request.likePhotoReq;
                        boolean liked = req != null && server.store(PhotoAlbums.class).like(call.uid,
                                Nano.read(req, "photoId") & 0xffffffffL, (String) Nano.field(req, "sourceTag"));
                        FriendsTemplateService res = reply(call, CMD_LIKE + 1);
                        res.likePhotoResp = new YyfriendsWwuserinfo.LikePhotoResp();
                        res.likePhotoResp.header = header(liked ? 0 : CODE_NOT_FOUND);
                        call.send(res);
                    }
                });
    }
}
