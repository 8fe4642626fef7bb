/*
 * Contract for user data: server tags, login reporting, photo liking, batch deletion, publishing
 * and paged photo listing, plus interest and label lookups; methods returning SafeLiveData hand
 * their result to observers rather than returning it directly.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.common.provider.personaldata.data.ServerTag;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

public interface IUserDataModel extends ICoreApi {
    void reqSeverTag();

    void reportUserLogin();

    ServerTag getServerTag();

    SafeLiveData<Boolean> likePhoto(long uid, String photoMid);

    SafeLiveData<Boolean> batchDelPhotoList(List<String> deleteMids);

    SafeLiveData<PublishPhotoResp> reqPublishPhoto(List<YyfriendsWwuserinfo.PublishPhotoInfo> infoList);

    /**
     * Paged by pageNo and pageSize; the returned LiveData carries that page's photo infos.
     */
    SafeLiveData<List<YyfriendsWwuserinfo.PhotoInfo>> reqGetPhotoListReq(long uid, int pageNo, int pageSize);

    List<String> getInterestsList();

    List<LabelData> getLabelDataList(final List<String> keyList);
}
