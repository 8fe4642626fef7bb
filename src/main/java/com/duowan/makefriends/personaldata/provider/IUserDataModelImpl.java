/*
 * Serves user-profile data by delegating to the shared FriendsTemplateServiceLannoVo instance.
 * Photo publishing, listing, liking, batch deletion and login reporting pass straight through and
 * return the service's live data. The one piece of state is the cached server tag. reqSeverTag
 * fills it asynchronously, and the interest and label lookups read it, so until the reply arrives
 * they work from null.
 */
package com.duowan.makefriends.personaldata.provider;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.common.provider.personaldata.data.ServerTag;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.dispather.FriendsTemplateServiceLannoVo;
import com.duowan.makefriends.personaldata.utils.LabelUtils;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;

import net.lannovo.ProtoReceiver;

@HubInject(api = {IUserDataModel.class })
public class IUserDataModelImpl implements IUserDataModel {

    // Null until the first requestServerTag reply is delivered; each later reply replaces it.
    private ServerTag serverTag;

    @Override
    public void reqSeverTag() {
        FriendsTemplateServiceLannoVo.getInstance().requestServerTag("", 65535, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                // The reply is cast to ServerTag, so a non-null proto of any other type delivered
                // here throws ClassCastException.
                storeServerTag((ServerTag) proto);
            }

            private void storeServerTag(ServerTag proto) {
                serverTag = proto;
            }
        });
    }

    @Override
    public ServerTag getServerTag() {
        return serverTag;
    }

    @Override
    public SafeLiveData<PublishPhotoResp> reqPublishPhoto(List<YyfriendsWwuserinfo.PublishPhotoInfo> publishPhotoInfos) {
        return FriendsTemplateServiceLannoVo.getInstance().
                publishPhoto(publishPhotoInfos);
    }

    @Override
    public SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> reqGetPhotoListReq(long operatingUid, int offset, int limit) {
        return FriendsTemplateServiceLannoVo.getInstance().
                getPhotoList(operatingUid, offset, limit);
    }

    @Override
    public SafeLiveData<Boolean> likePhoto(long operatingUid, String photoId) {
        return FriendsTemplateServiceLannoVo.getInstance().likePhoto(operatingUid, photoId);
    }

    @Override
    public void reportUserLogin() {
        FriendsTemplateServiceLannoVo.getInstance().sendUserLogin();
    }

    @Override
    public List<String> getInterestsList() {
        // Reads the cached tag as it stands at call time. To get a populated result, call
        // reqSeverTag first and wait for its reply.
        return LabelUtils.getInterests(serverTag);
    }

    @Override
    public List<LabelData> getLabelDataList(List<String> labelIdlist) {
        // Has the same cached-tag dependency as getInterestsList: the ids are resolved against
        // whatever tag is stored now.
        return LabelUtils.getLabelDataList(labelIdlist, serverTag);
    }

    @Override
    public SafeLiveData<Boolean> batchDelPhotoList(List<String> deletedIdList) {
        return FriendsTemplateServiceLannoVo.getInstance()
                .batchDeletePhotos(deletedIdList);
    }

    @Override
    public void onCreate() {

    }
}
