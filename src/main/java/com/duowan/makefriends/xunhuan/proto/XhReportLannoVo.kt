/*
 * Sends illegal-content reports over the XhReportIllegal protocol through a queued request sender,
 * and tells the caller the outcome as a flag plus a user-facing message. sendReportReq fills a
 * ReportIllegalReq, wraps it in an XhReportIllegalProto and enqueues it on the shared instance.
 * The onProtoPreProcess hook then gives each proto a fresh FTS user header. The response handler
 * looks only at the header result code, and queue errors go to a separate error callback.
 * Notifications on this protocol are only logged.
 */
package com.duowan.makefriends.xunhuan.proto

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.XhReportIllegal
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

/**
 * 举报协议队列
 */

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract  class XhReportLannoVo:BaseLannoVo<XhReportIllegal.XhReportIllegalProto, Long>(){

    companion object{
        /**
         * The class is abstract, so the only instance comes from LannoVoBuilder against the
         * default registry. It is created once, on first use, under a lock.
         */
        val instance: XhReportLannoVo by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LannoVoBuilder.newBuilder(XhReportLannoVo::class.java, BaseLannoVo.sender).build() as XhReportLannoVo
        }
    }

    /**
     * Resolved once through Transfer when the instance is built; applyHeader uses it to fill every
     * outgoing header.
     */
    private val  headerAppender: IProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender::class.java);

    override fun onNotificationData(data: XhReportIllegal.XhReportIllegalProto) {
        // Data that is not an XhReportIllegalProto throws ClassCastException on the way in.
        logNotification(data)
    }

    override fun onProtoPreProcess(data: XhReportIllegal.XhReportIllegalProto) {
        applyHeader(data)
    }

     /**
      * A new PHeader replaces any header already on the proto, and the appender then fills it. The
      * appender is given the singleton instance as context rather than this.
      */
     protected open fun applyHeader(proto: XhReportIllegal.XhReportIllegalProto) {
        var  pHeader: FtsCommon.PHeader =  FtsCommon.PHeader();
        proto.header = pHeader;
        headerAppender.applyFtsUserHeader(pHeader,instance)
    }

    /**
     * Supplies the app id the base class asks for, taken from SvcApp.XhIlligalReportId.
     */
    override fun getOwnAppId(): Int {
       return SvcApp.XhIlligalReportId.getAppid();
    }

     protected open fun logNotification(proto: XhReportIllegal.XhReportIllegalProto) {
        SLog.i("XhReportLannoVo", "onNotificationData 此协议暂未接入通知");
    }


    /**
     * 发送举报请求
     */
    fun sendReportReq(uid: Long,
                           sid: Long,
                           ssid: Long,
                           bizType:Int,
                           reportType: Int,
                           includeVoice:Boolean,
                           desc: String?,
                           pictures: List<String>?,
                           extendMap: Array<XhReportIllegal.ReportIllegalReq.ExtendEntry >?,
                           roomOwner:Long,
                           isChat:Boolean,
                           callBack: (Boolean, String) -> Unit ){

        SLog.i("XhReportLannoVo","[sendReportReq] uid: $uid, sid: $sid, ssid: $ssid, " +
                "bizType: $bizType, reportType:$reportType, " +
                "includeVoice: $includeVoice  desc:$desc picture:${pictures?.toString()} extendMap:${extendMap?.toString()}" +
                ", roomOwner:${roomOwner}  isChat:${isChat}" );

        var  reportIllegalReq : XhReportIllegal.ReportIllegalReq =  XhReportIllegal.ReportIllegalReq()

        var proto = XhReportIllegal.XhReportIllegalProto();

        reportIllegalReq.bizType = bizType;
        reportIllegalReq.reportType = reportType;
        reportIllegalReq.setReporterUid(uid);
        reportIllegalReq.setTargetUid(sid);
        reportIllegalReq.setRoomId(ssid);
        reportIllegalReq.setAnonymous(includeVoice);
        // A null description is sent as an empty string, while null pictures or extras stay null
        // on the request.
        reportIllegalReq.setDescription(desc ?: "");
        reportIllegalReq.pictures = pictures?.toTypedArray() ;
        reportIllegalReq.extras = extendMap;
        reportIllegalReq.setTimestamp(roomOwner);
        reportIllegalReq.setScreenshot(isChat);
        // The request carries packet type 1001, and 1002 is passed to newQueueParameter together
        // with the handler for the matched response.
        proto.packetType = 1001;
        proto.reportIllegalReqData = reportIllegalReq;
        instance.newQueueParameter(proto,1002) {
                    // Success needs a result code of exactly 0. A missing result gives null, which
                    // falls to the failure branch, so a reply without a result is reported as
                    // failed.
                    val result = it.header.result?.code
                    SLog.i("XhReportLannoVo", "[sendReportReq] result: $result");
                    if (result == 0) {
                        callBack(true, "举报成功")
                    }else {
                        callBack(false, "举报失败,请稍后重试")
                    }
                }
                .setErrorCallback {                    SLog.e("XhReportLannoVo", "sendReportReq error", it);
                    callBack(false, "当前网络不可用，请检查网络设置")}
                .enqueue();
    }

}
