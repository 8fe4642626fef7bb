/*
 * Sends user-related requests to the Ent service and turns the matching responses into
 * IUserInfoClient callbacks. Each request method fills one request object with the uid and sends
 * it. Replies arrive later through onReceive, which picks a branch by the message's max URI and
 * then by its min URI. Certificate-status replies are also cached per uid in a static map read by
 * setFollowState and getVerifyStatus, so those two methods only know a uid after such a reply has
 * arrived. The constructor registers the instance with CoreManager3 and registers the protocol
 * definitions.
 */
package com.garvato.core.user;

import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.EntService;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.user.UserProtocolRegistry.CertificateStatus;
import com.garvato.core.user.UserProtocolRegistry.FindCertificateStatusReq;
import com.garvato.core.user.UserProtocolRegistry.FindCertificateStatusRsp;
import com.garvato.core.user.UserProtocolRegistry.FindRealNameCertificateStatusReq;
import com.garvato.core.user.UserProtocolRegistry.FindRealNameCertificateStatusRsp;
import com.garvato.core.user.UserProtocolRegistry.GalleryInfoReq;
import com.garvato.core.user.UserProtocolRegistry.GalleryInfoRsp;
import com.garvato.core.user.UserProtocolRegistry.LiveTieziInfoReq;
import com.garvato.core.user.UserProtocolRegistry.LiveTieziInfoRsp;
import com.garvato.core.user.UserProtocolRegistry.QuerySingerIsStarReq;
import com.garvato.core.user.UserProtocolRegistry.QuerySingerIsStarRsp;
import com.garvato.core.user.UserProtocolRegistry.QupaiInfoRsp;
import com.garvato.core.user.UserProtocolRegistry.ShenquInfoRsp;
import com.garvato.core.user.UserProtocolRegistry.ShenquRelationInfoReq;
import com.garvato.core.user.UserProtocolRegistry.TieziInfoReq;
import com.garvato.core.user.UserProtocolRegistry.TieziInfoRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoCoreImpl extends AbstractBaseCore implements UserRelationManager {

	/**
	 * The map is static, so every instance shares it. It holds uid to status only from
	 * FindCertificateStatusRsp replies, and entries are added or overwritten but never removed
	 * here, so a cached value stays until a newer reply replaces it.
	 */
	private static HashMap<Long, Integer> verifyStatusMap = new HashMap<Long, Integer>();

	public UserInfoCoreImpl() {
		CoreManager3.register(this);
		UserProtocolRegistry.registerProtocols();
	}

	@CoreEvent(value = IEntClient.class)
	public void onReceive(EntMessage message) {
        // Messages whose max or min URI matches none of the branches below are ignored without
        // logging.
        if (message.getMax().equals(UserProtocolRegistry.ServiceUris.serviceUriA)) {
            if (message.getMin().equals(TieziInfoRsp.responseUri)) {
                TieziInfoRsp rsp = (TieziInfoRsp) message;
                // count is parsed as an int and past as a long before notifying, so a non-numeric
                // value in either field throws NumberFormatException out of this handler and no
                // callback is sent.
                notifyClients(IUserInfoClient.class, "onTieziInfoRsp", Integer.parseInt(rsp.count), Long.parseLong(rsp.past), rsp.title, rsp.stats);
                LogFacade.debug("hsj", "UserInfoCoreImpl TieziInfoRsp result=" + rsp.count
                        + " uid=" + rsp.past + " url=" + rsp.title + " contentInfo" + rsp.stats.toString());
            } else if (message.getMin().equals(LiveTieziInfoRsp.responseUri)) {
                LiveTieziInfoRsp rsp = (LiveTieziInfoRsp) message;
                notifyClients(IUserInfoClient.class, "onLiveTieziInfoRsp", Integer.parseInt(rsp.count), Long.parseLong(rsp.past), rsp.title, rsp.stats);
                LogFacade.debug("hsj", "UserInfoCoreImpl liveTieziInfoRsp result=" + rsp.count
                        + " uid=" + rsp.past + " url=" + rsp.title + " contentInfo" + rsp.stats.toString());
            }
        } else if (message.getMax().equals(UserProtocolRegistry.ServiceUris.serviceUriB)) {
            if (message.getMin().equals(QupaiInfoRsp.responseUri)) {
                QupaiInfoRsp rsp = (QupaiInfoRsp) message;
                notifyClients(IUserInfoClient.class, "onQupaiInfoRsp", Integer.parseInt(rsp.count), Long.parseLong(rsp.past), rsp.title, rsp.stats);
                LogFacade.debug("hsj", "UserInfoCoreImpl onQupaiInfoRsp result=" + rsp.count
                        + " uid=" + rsp.past + " url=" + rsp.title + " contentInfo" + rsp.stats.toString());
            } else if (message.getMin().equals(ShenquInfoRsp.responseUri)) {
                ShenquInfoRsp rsp = (ShenquInfoRsp) message;
                notifyClients(IUserInfoClient.class, "onShenquInfoRsp", Integer.parseInt(rsp.count), Long.parseLong(rsp.past), rsp.title, rsp.stats);
                LogFacade.debug("hsj", "UserInfoCoreImpl onShenquInfoRsp result=" + rsp.count
                        + " uid=" + rsp.past + " url=" + rsp.title + " contentInfo" + rsp.stats.toString());
            }

        } else if (message.getMax().equals(UserProtocolRegistry.ServiceUris.serviceUriC)) {
            if (message.getMin().equals(GalleryInfoRsp.responseUri)) {
                GalleryInfoRsp rsp = (GalleryInfoRsp) message;
                notifyClients(IUserInfoClient.class, "onGalleryInfoRsp", Integer.parseInt(rsp.count), Long.parseLong(rsp.past), rsp.title, rsp.stats);
                LogFacade.debug("zy", "UserInfoCoreImpl onGalleryInfoRsp result=" + rsp.count
                        + " uid=" + rsp.past + " url=" + rsp.title + " contentInfo" + rsp.stats.toString());
            }

        } else if (message.getMax().equals(UserProtocolRegistry.ServiceUris.serviceUriD)) {
            if (message.getMin().equals(FindCertificateStatusRsp.responseUri)) {
				LogFacade.info(this, "FindCertificateStatusRsp " + message);
				FindCertificateStatusRsp rsp = (FindCertificateStatusRsp) message;
				// Each status in the list is cached and then reported in its own callback, and all
				// callbacks share the reply's errcode. A null or empty list produces no callback,
				// so the caller hears nothing back for that request.
				if (rsp.vstatuses != null && rsp.vstatuses.size() > 0)
					for (CertificateStatus status : rsp.vstatuses) {
						if (verifyStatusMap != null)
							verifyStatusMap.put(status.uid.longValue(), status.status.intValue());
						notifyClients(IUserInfoClient.class, "onRequestVerifyStatus", rsp.errcode.intValue(),
								status.uid.longValue(), status.status.intValue());
					}
			} else if  (message.getMin().equals(FindRealNameCertificateStatusRsp.responseUri)) {
				LogFacade.info(this, "FindRealNameCertificateStatusRsp " + message);
				FindRealNameCertificateStatusRsp rsp = (FindRealNameCertificateStatusRsp) message;
				// Real-name statuses are only forwarded and not cached, so getVerifyStatus and
				// setFollowState never see them.
				if (rsp.vstatuses != null && rsp.vstatuses.size() > 0)
					for (CertificateStatus status : rsp.vstatuses) {
						notifyClients(IUserInfoClient.class, "onRequestRealNameVerifyStatus", rsp.errcode.intValue(),
								status.uid.longValue(), status.status.intValue());
					}
			}
			
        } else if (message.getMax().equals(UserProtocolRegistry.ServiceUris.serviceUriE)){
        	if (message.getMin().equals(QuerySingerIsStarRsp.responseUri)) {
        		LogFacade.info(this,"PQuerySingerIsStarRsp " + message);
        		QuerySingerIsStarRsp rsp = (QuerySingerIsStarRsp) message;
        		// Unwraps the unsigned result, uid and state into plain int and long values for
        		// the client.
        		notifyClients(IUserInfoClient.class, "onResponeAgentPersonalStatus",rsp.result.intValue(), rsp.uid.longValue(), rsp.state.intValue());
        	}
        }
	}

    /**
     * 请求用户的 Qupai 信息
     */
    @Override
    public void addFollower(long uid) {
        // Sends a ListCountReq with the uid written as a decimal string in its count field, so uid
        // 42 is sent as "42".
        UserProtocolRegistry.ListCountReq req = new UserProtocolRegistry.ListCountReq();
        req.count = String.valueOf(uid);
		sendEntRequest(req);
        LogFacade.debug("hsj", "UserInfoCoreImpl requestQupaiInfo userid=" + uid);
    }

    @Override
    public void requestTieziInfo(long uid) {
        // Goes through sendEntRequest with no explicit retry policy, unlike addVip and
        // queryRealNameVerifyStatus.
        TieziInfoReq req = new TieziInfoReq();
        req.count = String.valueOf(uid);
		sendEntRequest(req);
        LogFacade.debug("hsj", "UserInfoCoreImpl requestTieziInfo userid=" + uid);
    }

    /**
     * 请求用户的直播 Tiezi 信息
     */
    @Override
    public void addBlacklist(long uid) {
        // Sends a LiveTieziInfoReq. As in most requests here, the uid travels as a string in
        // count; addVip, queryRealNameVerifyStatus and syncFollow are the exceptions.
        LiveTieziInfoReq req = new LiveTieziInfoReq();
        req.count = String.valueOf(uid);
		sendEntRequest(req);
        LogFacade.debug("hsj", "UserInfoCoreImpl requestLiveTieziInfo userid=" + uid);
    }

    /**
     * 请求用户的 Shenqu 信息
     */
    @Override
    public void removeBlacklist(long uid) {
        // Sends a plain ShenquRelationInfoReq; requestTinyVideoDescCount sends the same request
        // type plus one extra entry.
        ShenquRelationInfoReq req = new ShenquRelationInfoReq();
        req.count = String.valueOf(uid);
		sendEntRequest(req);
        LogFacade.debug("hsj", "UserInfoCoreImpl requestShenquInfo userid=" + uid);
    }

	@Override
    public void requestTinyVideoDescCount(long uid) {
		ShenquRelationInfoReq req = new ShenquRelationInfoReq();
		req.count = String.valueOf(uid);
        // This extendInfo entry is the only difference from the request built by removeBlacklist.
        req.extendInfo.put("tinyvideo", "1");
		sendEntRequest(req);
	}

	@Override
	public void requestGalleryInfo(long uid) {
		GalleryInfoReq req = new GalleryInfoReq();
		req.count = String.valueOf(uid);
		sendEntRequest(req);
		LogFacade.debug("zy", "UserInfoCoreImpl galleryInfoReq userid=" + uid);
	}
	
	/**
	 * 请求用户的认证状态
	 */
	@Override
	public void addVip(long uid) {
		// The certificate-status request takes a list of unsigned 64-bit ids, and only this one
		// uid is put in it. The request goes straight to EntService with its own EntRetryPolicy
		// rather than through sendEntRequest.
		FindCertificateStatusReq req = new FindCertificateStatusReq();
		List<Uint64> list = new ArrayList<>();
		list.add(Uint64.toUInt(uid));
		req.vuids = list;
		CoreManager3.getCore(EntService.class).request(req, new EntRetryPolicy(5000, 2, 0.5f));
	}
	
	@Override
	public void queryRealNameVerifyStatus(long uid) {
		// Same request shape and retry policy as addVip, but the real-name reply is never stored
		// in verifyStatusMap.
		FindRealNameCertificateStatusReq req = new FindRealNameCertificateStatusReq();
		List<Uint64> list = new ArrayList<>();
		list.add(Uint64.toUInt(uid));
		req.vuids = list;
		CoreManager3.getCore(EntService.class).request(req, new EntRetryPolicy(5000, 2, 0.5f));
	}

	/**
	 * 允许使用缓存且已有缓存时直接通知认证状态，否则重新请求
	 */
	@Override
	public void setFollowState(long uid, boolean isFollow) {
		// A cached status is reported at once only when isFollow is true, with errcode 0 since no
		// reply is involved. Otherwise, including every call with isFollow false, a new request is
		// sent through addVip and the answer comes later through onReceive. For example, once a
		// reply has cached status 1 for uid 5, setFollowState(5, true) notifies (0, 5, 1)
		// immediately.
		if(isFollow&&verifyStatusMap!=null&&verifyStatusMap.size()>0 && verifyStatusMap.get(uid)!=null)
			notifyClients(IUserInfoClient.class, "onRequestVerifyStatus", 0, uid, verifyStatusMap.get(uid));
		else 
			addVip(uid);
	}
	
	@Override
	public int getVerifyStatus(long uid) {
		// Returns -1 for any uid not yet seen in a certificate-status reply; otherwise it returns
		// whatever the last reply stored, with no expiry.
		if(verifyStatusMap!=null&&verifyStatusMap.size()>0 && verifyStatusMap.get(uid)!=null) {
			return verifyStatusMap.get(uid);
		}
		return -1;
	}

	/**
	 * 查询主播的经纪身份状态
	 */
	@Override
	public void syncFollow(long uid) {
		// This request carries the uid in a Uint32 field rather than as the string count that most
		// other requests here use.
		QuerySingerIsStarReq req = new QuerySingerIsStarReq();
		req.uid = new Uint32(uid);
		sendEntRequest(req);
	}

}
