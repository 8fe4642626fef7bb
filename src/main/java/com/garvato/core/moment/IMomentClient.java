package com.garvato.core.moment;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.moment.msgParser.msg.ImgMsg;

import java.util.List;

/**
 * Callbacks for publishing, querying, photo upload and push notices of moments. Implementers must
 * supply every method, because none has a body.
 */
public interface IMomentClient extends ICoreClient {
    /**
     * 发布动态回调
     * @param expireTime
     * @param reason
     * @param imgUrl
     */
    public void onPublishMomentResult(long expireTime, String reason, String imgUrl);

    /**
     * 拉取界面动态回调
     *
     * @param hasprev
     * @param info
     */
    public void onQueryMomentRsp(int hasprev, List<MomentInfo> info);

    /**
     * movement查询错误的回调
     */
    public void showReloadView();

    /**
     * 拉取动态详情回调
     *
     * @param startseq
     * @param count
     * @param info
     * @param errReason
     */
    public void onQueryMomentDetailListRsp(int startseq, int count, List<MomentInfo> info, String errReason);

    /**
     * request EntError
     * @param error
     */
    public void MomentDetailListReqError(EntError error);

    /**
     * moment 上传图片返回门面
     * @param isSucc
     * @param imgMsg
     */
    public void onMomentUpLoadPhotoResult(boolean isSucc, ImgMsg imgMsg);

    /**
     * 接收推送新增动态返回的
     * @param newmomentnum
     */
    public void onMomentNotify(long newmomentnum);

    /**
     * 接收推送新增评论返回的数据
     * @param momentid
     * @param msg
     */
    public void onCommentNotify(int momentid, String msg);

    /**
     * Takes the user id as a String, while the list callbacks take uids as long.
     */
    public void MomentBodyListTabPosition(int position, String userId);

    /**
     * 更新动态列表（我的动态）
     * @param myuid
     * @param list
     */
    void onQueryMyMomentsListRsp(long myuid, List<MomentInfo> list);
    /**
     * 更新动态列表（关注动态）
     * @param momentnum
     * @param list
     */
    void onQueryMomentsListRsp(long momentnum, List<MomentInfo> list,int loveNum);

}
