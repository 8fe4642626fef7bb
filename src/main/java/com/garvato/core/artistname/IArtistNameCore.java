/*
 * Contract of the artist-name core: send a query or a set-property request, and read or patch
 * cached ArtistNameInfo by uid.
 */
package com.garvato.core.artistname;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreApi;

import java.util.Map;

public interface IArtistNameCore extends CoreApi {
    ArtistNameInfo getArtistNameInfoMap(Long uid);

    void queryUserArtistNameInfo(Map<String, String> extendInfo);

    void setArtistNameInfoMap(Long uid, Map<String, String> extendInfo);

    void setUserArtistPropReq(Map<Uint32, String> artistProp, Map<String, String> extendInfo);
}
