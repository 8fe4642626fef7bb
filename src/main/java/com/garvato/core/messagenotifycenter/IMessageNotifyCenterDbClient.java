package com.garvato.core.messagenotifycenter;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * 消息通知中心相关数据库操作接口
 */
public interface IMessageNotifyCenterDbClient extends ICoreClient {      
    
    /**
     * 当认证之后通知 DB 库可以打开
     */
    public void onAuthLoginMessageNotifyCenterDbReady(String yyNumber);

    /**
     * 在没有登录之前，最后一个帐号对应的数据库是可以打开的
     */
    public void onLastAccountMessageNotifyCenterDbReady(String yyNumber);
    
    /**
     * 创建或更新消息数据库结果返回回调
     * 
     * @param updateMsgIds
     * @param errorInfo
     */
    public void onCreateOrUpdateMessageNotifyCenter(List<Uint64> updateMsgIds, CoreError errorInfo);
    
    /**
     * 查询服务器删除状态消息ID返回回调
     * 
     * @param uint64Seqids
     * @param errorInfo
     */
    public void onQueryMessageNotifyCenterSeverNotDeleteStatus(List<Uint64> uint64Seqids, CoreError errorInfo);

    /**
     * 更新消息服务器删除状态返回回调
     * 
     * @param uint64Seqids
     * @param errorInfo
     */
    public void onUpdateMessageNotifyCenterSeverDeleteStatus(List<Uint64> uint64Seqids, CoreError errorInfo);

    /**
     * 按消息类别查询数据库中对应的消息返回回调
     * 
     * @param messageNotifyCenterInfoList
     * @param errorInfo
     */
    public void onQueryMessageNotifyCenterByClassifyId(List<MessageNotifyCenterInfo> messageNotifyCenterInfoList,
            CoreError errorInfo);

    /**
     * 查询消息列表前面三条消息及消息分类所需信息返回回调
     * 
     * @param messageNotifyCenterClassifyAndMessageInfoList
     * @param errorInfo
     */
    public void onQueryMessageNotifyCenterClassifyAndThreeMessage(
            List<MessageNotifyCenterClassifyAndMessageInfo> messageNotifyCenterClassifyAndMessageInfoList,
            CoreError errorInfo);
    
}
