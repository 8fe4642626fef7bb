package com.duowan.makefriends.common.provider.relation;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

/**
 *
 * 关注接口
 */
public interface IRelation extends ICoreApi {

    /**
     * Called once the service is ready; the send and query methods below rely on it.
     */
    void onSvcReady();

    /**
     * 退出登录重新加载
     */
    void leaveIm();

    /**
     * 发送查询自己的 imid，这里不检测返回
     */
    void sendQueryMyImid();

    /**
     * Holds the own YY id as live data, so observers get it whenever the query answers.
     */
    SafeLiveData<Long> getMyYYId();

    /**
     * @param uid 被请求用户的uid
     */
    void sendQueryImidByUid(long uid);

    /**
     * Clears the face-to-face flag reported by isFaceToFaceFrom.
     */
    void cleanFaceToFace();

    /**
     * 是否是互加好友面对面添加
     *
     * @return true:互加好友面对面，false:其他途径
     */
    boolean isFaceToFaceFrom();


    boolean isTrusted();

    boolean isSafeModeSwitchEnable();

    /**
     * Handles the server notice that changes the trusted state read by isTrusted.
     */
    void onUserTrustedNotify(FtsUser.PUserTrustedNotify notify);
    /**
     * call to remove the record of an friend apply
     *
     * @param removeYyId yyId for the apply
     */
    void removeApply(long removeYyId);

    /**
     * 显示发现好友或者群界面
     *
     * @param fragmentSupport
     */
    void showSearchFriendOrGroupActivity(IFragmentSupport fragmentSupport);
}
