/*
 * Contract for an artist component: a getter for records, two request methods taking an artist id,
 * and on-prefixed methods for batch, room start, update, invite, kick and sign-in events, each
 * taking a long artist id first.
 */
package com.garvato.core.artist;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreApi;

import java.util.List;
import java.util.Set;

public interface IArtistClient extends CoreApi {
    List<ArtistRecord> getArtistRecords();

    void requestArtistData(long artistId);

    void requestArtistList(long artistId, int offset, int count);

    void onArtistBatch(long artistId, List<Uint32> list);

    void onArtistRoomStart(long artistId, Set<Uint32> set, String roomName, int artistId2, int flag2, int artistId3, int artistId4);

    void onArtistUpdate(long artistId, long roomId, int level, int artistId2, int artistId3, int artistId4, int signinId, String text);

    void onArtistInvite(long artistId, Set<Uint32> uids, String roomId);

    void onArtistKick(long artistId, long uid);

    void onArtistSigninUpdate(long artistId, int level, int roomId);
}
