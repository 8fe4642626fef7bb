package com.garvato.core.artist;

import com.garvato.core.CoreApi;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Set;

/**
 * The artist (anchor) core of the ym profile screens: fans lists and counts, sign-in info;
 * answers arrive through IArtistClient.
 */
public interface ArtistCore extends CoreApi {

    void queryUserFansNum(long uid);

    void queryUserFansList(long uid, int pageNo, int pageSize);

    void requestFansList(long anchorUid, int pageNo, int pageSize);

    void requestMyFansInfo(long uid, long anchorUid);

    void batchQueryFansNum(long uid, List<Uint32> uids);

    void queryArtistSignInfo(int type, Set<Uint32> artists, String context, int a, int b, int c, int d);

    void artistSign(long uid, long anchorUid, int a, int b, int c, int d, int e, String context);
}
