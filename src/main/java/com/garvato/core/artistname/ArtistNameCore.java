/*
 * Requests a user's artist-name details and sends property updates over the ent channel, then
 * handles the matching replies. Outgoing requests are built from ArtistNameProtocol messages and
 * passed to sendEntRequest. Replies arrive through onReceive, which filters them by service id and
 * uri. A successful query reply becomes an ArtistNameInfo cached by uid in artistNameInfoMap, and
 * a successful set reply patches the cached entry for the uid named in its extendInfo. Each
 * recognised reply is also forwarded to IArtistNameClient listeners through notifyClients,
 * whatever its result.
 */
package com.garvato.core.artistname;

import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.artistname.ArtistNameProtocol.ArtistNameService;
import com.garvato.core.artistname.ArtistNameProtocol.QueryUserArtistNameInfoReq;
import com.garvato.core.artistname.ArtistNameProtocol.QueryUserArtistNameInfoRsp;
import com.garvato.core.artistname.ArtistNameProtocol.SetUserArtistPropReq;
import com.garvato.core.artistname.ArtistNameProtocol.SetUserArtistPropRsp;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ArtistNameCore extends AbstractBaseCore implements IArtistNameCore {
    /**
     * Holds the latest query result for each uid. Entries are added only by successful query
     * replies and are changed in place by set replies, and nothing here removes them.
     */
    public Map<Long, ArtistNameInfo> artistNameInfoMap = new HashMap();

    public ArtistNameCore() {
        // Registers this core with CoreManager3, then hands the four artist-name message classes
        // to EntProtocolRegistry.
        CoreManager3.registerCore(this);
        ArtistNameProtocol.registerProtocols();
    }

    @Override
    public void queryUserArtistNameInfo(Map<String, String> extendInfo) {
        LogFacade.info(this, new StringBuilder().append("pro --queryUserArtistNameInfo-- extendInfo ").append(extendInfo == null ? "null" : extendInfo).toString());
        QueryUserArtistNameInfoReq queryUserArtistNameInfoReq = new QueryUserArtistNameInfoReq();
        // A null argument keeps the request's own empty map, so the request still carries a map.
        if (extendInfo != null) {
            queryUserArtistNameInfoReq.extendInfo = extendInfo;
        }
        sendEntRequest(queryUserArtistNameInfoReq);
    }

    @Override
    public void setUserArtistPropReq(Map<Uint32, String> artistProp, Map<String, String> extendInfo) {
        LogFacade.info(this, new StringBuilder().append("pro--setUserArtistPropReq--extendInfo ").append(extendInfo == null ? "null" : extendInfo).append(" artistProp = ").append(artistProp == null ? "null" : artistProp).toString());
        SetUserArtistPropReq setUserArtistPropReq = new SetUserArtistPropReq();
        // Each null argument keeps the request's default empty map, and both maps are written by
        // marshall with artistProp first.
        if (artistProp != null) {
            setUserArtistPropReq.artistProp = artistProp;
        }
        if (extendInfo != null) {
            setUserArtistPropReq.extendInfo = extendInfo;
        }
        sendEntRequest(setUserArtistPropReq);
    }

    @CoreEvent(IEntClient.class)
    public void onReceive(EntMessage entMessage) {
        // Messages for other services are ignored, and within this service only the two reply uris
        // are handled.
        if (entMessage.getMax().equals(ArtistNameService.serviceId)) {
            if (entMessage.getMin().equals(QueryUserArtistNameInfoRsp.uri)) {
                QueryUserArtistNameInfoRsp queryUserArtistNameInfoRsp = (QueryUserArtistNameInfoRsp) entMessage;
                // Only a zero result is cached. Any other result skips the cache but is still
                // logged and sent to clients below.
                if (queryUserArtistNameInfoRsp.result.longValue() == 0) {
                    ArtistNameInfo artistNameInfo = new ArtistNameInfo();
                    artistNameInfo.uid = queryUserArtistNameInfoRsp.uid.longValue();
                    artistNameInfo.artistName = queryUserArtistNameInfoRsp.artistName;
                    artistNameInfo.artistNameDate = Uint32.toUInt(queryUserArtistNameInfoRsp.artistNameDate.longValue());
                    // The numeric style becomes its decimal text, so 3 becomes "3".
                    artistNameInfo.artistStyle = String.valueOf(queryUserArtistNameInfoRsp.artistStyle);
                    artistNameInfo.guild = queryUserArtistNameInfoRsp.guild;
                    artistNameInfo.styleList = queryUserArtistNameInfoRsp.styleList;
                    String str = queryUserArtistNameInfoRsp.extendInfo.get(QueryUserArtistNameInfoRsp.artistStyleEditableKey);
                    // The flag maps "0" to editable and "1" to not editable. A missing, empty or
                    // other value leaves the constructor default of true.
                    if (!StringUtils3.isNullOrEmpty(str)) {
                        if (str.equals("0")) {
                            artistNameInfo.bArtistStyleEditable = true;
                        } else if (str.equals("1")) {
                            artistNameInfo.bArtistStyleEditable = false;
                        }
                    }
                    // A later successful reply for the same uid replaces the earlier entry.
                    this.artistNameInfoMap.put(artistNameInfo.uid, artistNameInfo);
                }
                LogFacade.info(this, "pro onQueryUserArtistNameInfo PQueryUserArtistNameInfoRsp result=" + queryUserArtistNameInfoRsp.result.longValue() + " uid=" + queryUserArtistNameInfoRsp.uid.longValue() + " artistName=" + queryUserArtistNameInfoRsp.artistName + " artistNameDate=" + queryUserArtistNameInfoRsp.artistNameDate.longValue() + " artistStyle=" + queryUserArtistNameInfoRsp.artistStyle + " styleList=" + queryUserArtistNameInfoRsp.styleList + " guild=" + queryUserArtistNameInfoRsp.guild + " extendInfo=" + queryUserArtistNameInfoRsp.extendInfo);
                notifyClients(IArtistNameClient.class, "onQueryUserArtistNameInfo", queryUserArtistNameInfoRsp.result.longValue(), queryUserArtistNameInfoRsp.uid.longValue(), queryUserArtistNameInfoRsp.artistName, queryUserArtistNameInfoRsp.artistNameDate.longValue(), queryUserArtistNameInfoRsp.artistStyle, queryUserArtistNameInfoRsp.styleList, queryUserArtistNameInfoRsp.guild, queryUserArtistNameInfoRsp.extendInfo);
            } else if (entMessage.getMin().equals(SetUserArtistPropRsp.uri)) {
                SetUserArtistPropRsp setUserArtistPropRsp = (SetUserArtistPropRsp) entMessage;
                // The cache is patched only when the set succeeded and the reply names a uid. A
                // set for a uid that was never queried changes nothing.
                if (setUserArtistPropRsp.result.longValue() == 0 && setUserArtistPropRsp.extendInfo != null && setUserArtistPropRsp.extendInfo.containsKey(ArtistNameInfo.KEY_UID)) {
                    try {
                        // A uid that is not a number throws here and is only logged, so the
                        // notification below still goes out.
                        setArtistNameInfoMap(Long.parseLong(setUserArtistPropRsp.extendInfo.get(ArtistNameInfo.KEY_UID)), setUserArtistPropRsp.extendInfo);
                    } catch (Throwable e) {
                        LogFacade.error(this, e);
                    }
                }
                LogFacade.info(this, "pro onSetUserArtistPropRsp PSetUserArtistPropRsp result=" + setUserArtistPropRsp.result.longValue() + " extendInfo=" + setUserArtistPropRsp.extendInfo);
                notifyClients(IArtistNameClient.class, "onSetUserArtistPropRsp", setUserArtistPropRsp.result.longValue(), setUserArtistPropRsp.extendInfo);
            }
        }
    }

    @Override
    public ArtistNameInfo getArtistNameInfoMap(Long uid) {
        // Returns null when nothing is cached for the uid, including when the map is empty.
        if (this.artistNameInfoMap == null || this.artistNameInfoMap.size() <= 0 || !this.artistNameInfoMap.containsKey(uid)) {
            return null;
        }
        return this.artistNameInfoMap.get(uid);
    }

    @Override
    public void setArtistNameInfoMap(Long uid, Map<String, String> extendInfo) {
        // Delegates to ArtistNameInfo.setArtistNameInfo, which applies the update only if the
        // map's uid string also matches the entry's uid.
        if (this.artistNameInfoMap != null && this.artistNameInfoMap.size() > 0 && this.artistNameInfoMap.containsKey(uid)) {
            ArtistNameInfo artistNameInfo = this.artistNameInfoMap.get(uid);
            if (artistNameInfo != null && extendInfo != null) {
                artistNameInfo.setArtistNameInfo(extendInfo);
            }
        }
    }
}
