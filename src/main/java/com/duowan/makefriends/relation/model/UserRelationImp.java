/*
 * Implements IUserRelation by delegating ID lookups to UserDispatcher and PK-code requests to
 * PKInfoLannoVo. It also keeps in memory the fetched PK code, the login user's imid and a list of
 * uids that have been applied to. UserDispatcher calls back into onSendQueryUidByImid and
 * onSendQueryImidByUid, which rebroadcast the results to callback listeners. When a reply is for
 * the logged-in uid, onSendQueryImidByUid also publishes the imid through myYYIdLiveData.
 */
package com.duowan.makefriends.relation.model;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.relation.callback.IRelationProviderCallbacks;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.callback.IUserRelationCallbacks;
import com.duowan.makefriends.relation.dispatcher.PKInfoLannoVo;
import com.duowan.makefriends.relation.dispatcher.UserDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.ProtoReceiver;

@HubInject(api = IUserRelation.class)
public class UserRelationImp implements IUserRelation {
    /**
     * Set only by a successful imid lookup whose uid equals the current login uid.
     */
    private SafeLiveData<Long> myYYIdLiveData = new  SafeLiveData<>();
    /**
     * Starts empty. ShareImpl treats an empty value as "not fetched yet" and requests it.
     */
    private String pkCode = "";
    /**
     * A plain ArrayList with no synchronization. addApplyUid does not check for duplicates, so the
     * same uid can appear more than once.
     */
    private List<Long> applyedUids = new ArrayList<>();
    @Override
    public void onCreate() {

    }

    @Override
    public void sendQueryUidByImid(long imid) {
        SvcDispatcher.INSTANCE.getDispatcher(UserDispatcher.class).sendQueryUidByImid(imid);
    }

    @Override
    public void sendQueryImidByUid(long uid) {
        SvcDispatcher.INSTANCE.getDispatcher(UserDispatcher.class).sendQueryImidByUid(uid);
    }

    @Override
    public void removeApply(long uid) {
        if (isApplyed(uid)){
            // Long.valueOf makes this call remove(Object), not remove(int index). It removes only
            // the first matching occurrence.
            applyedUids.remove(Long.valueOf(uid));
        }
    }

    @Override
    public void cleanApplyUid() {
        applyedUids.clear();
    }

    @Override
    public void sendQueryMyImid() {
        // The reply comes back through onSendQueryImidByUid, where the uid match fills
        // myYYIdLiveData.
        sendQueryImidByUid(getMyUid6());
    }

    @Override
    public void onSendQueryUidByImid(long imid,long uid,int result) {
        SLog.info("UserRelationImp", "onSendQueryUidByImid %d", uid);
        Transfer.getDispatcher(IUserRelationCallbacks.SendQueryUidByImidCallback.class).onSendQueryUidByImid(imid,uid, result);
    }

    @Override
    public void onSendQueryImidByUid(long imid,long uid,int result) {
        // Non-zero results produce no callbacks at all. On success, MyYYIdCallback fires only for
        // the login uid, while SendQueryImidByUidCallback fires for every uid.
        if (result == 0) {
            if (uid == getMyUid6()) {
                myYYIdLiveData.setValueIfActive(imid);
                Transfer.getDispatcher(IUserRelationCallbacks.MyYYIdCallback.class).omMyYYId();
            }
            Transfer.getDispatcher(IRelationProviderCallbacks.SendQueryImidByUidCallback.class).onSendQueryImidByUidCallback(uid, imid);
        }
    }

    @Override
    public SafeLiveData<Long> getMyYYId() {
        return myYYIdLiveData;
    }

    @Override
    public String getPKCode() {
        return pkCode;
    }

    @Override
    public void sendPKGetPKCode() {
        PKInfoLannoVo.getInstance().sendPKGetPKCodeReq(new ProtoReceiver() {
            @Override
            public void onProto(Object obj) {
                // The reply is cast to PKInfoProto. A reply of another type throws here, outside
                // the try below.
                onPKCodeResult((XhPkInfo.PKInfoProto) obj);


            }

            public void onPKCodeResult(XhPkInfo.PKInfoProto rsp) {
                try {
                    int result = rsp.header.result.code;
                    SLog.info("UserRelationImp","sendGetPKCode result:%d",result);
                    if (result == 0){
                        XhPkInfo.PKGetPKCodeRes pkGetPKCodeRes = rsp.pkGetPKCodeRes;
                        String pkCodeResult =   pkGetPKCodeRes.getPkCode();
                        // The code is stored only on a zero result. Any exception below is
                        // swallowed, leaving the previous value.
                        pkCode = pkCodeResult;
                    }
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void addApplyUid(long uid) {
        applyedUids.add(uid);
    }

    @Override
    public boolean isApplyed(long uid) {
        // The primitive uid is autoboxed to Long, so contains matches by value.
        return applyedUids.contains(uid);
    }


    public long getMyUid6() {
        return Transfer.getImpl(ILogin.class).getMyUid();
    }


}
