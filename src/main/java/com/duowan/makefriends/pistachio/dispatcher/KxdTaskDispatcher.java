/*
 * Sends the three happy-bean task requests (fetch the task list, report a finished task, claim a
 * task bonus) under the KxdTask service app id and passes decoded replies to the IPTask service.
 * Each send method builds a KxdTaskProto with a request message type. It then enqueues it on the
 * shared instance together with the reply type it waits for and a receiver, which reads the result
 * code from the reply header before parsing. onProtoPreProcess replaces a proto's header with a
 * new one filled in by IProtoHeaderAppender. The class is abstract; getInstance returns the single
 * object LannoVoBuilder builds for it.
 */
package com.duowan.makefriends.pistachio.dispatcher;

import android.support.annotation.NonNull;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.PTask;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.common.provider.pistachio.data.PTaskFinish;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

/**
 * The context literal names the header's sequence id, the same value the _Impl subclass returns
 * from getProtoContext.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public abstract class KxdTaskDispatcher extends BaseLannoVo<PTask.KxdTaskProto, Long> {

    public static final KxdTaskDispatcher getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        /**
         * Built on the first getInstance call, because the JVM initialises the holder class only
         * when it is first accessed; it uses the shared BaseLannoVo sender.
         */
        private final static KxdTaskDispatcher INSTANCE = LannoVoBuilder.newBuilder(KxdTaskDispatcher.class, BaseLannoVo.getSender()).build();
    }

    private static final String TAG="HappyBean.KxdTaskDispatcher";
    /**
     * Used both to stamp outgoing headers and to read result codes from reply headers.
     */
    private final IProtoHeaderAppender iProtoHeaderAppender;

    public KxdTaskDispatcher() {
        this.iProtoHeaderAppender = Transfer.getImpl(IProtoHeaderAppender.class);
    }

    @Override
    protected int getOwnAppId() {
        return SvcApp.KxdTaskAppId.getAppid();
    }

    @Override
    protected void onNotificationData(PTask.KxdTaskProto proto) {

    }

    @Override
    protected void onProtoPreProcess(@NonNull PTask.KxdTaskProto kxdTaskProto) {
        // A fresh header is created each time, so any header already on the proto is discarded.
        kxdTaskProto.header = new XhCommon.WerwolfPHeader();
        iProtoHeaderAppender.applyWerewolfHeader(kxdTaskProto.header, KxdTaskDispatcher.getInstance());
    }

    private void parseTaskOver(PTask.PTaskGetRes res) {
        if (res != null) {
            Transfer.getImpl(IPTask.class).onReceiveBonus(res.getMessage());
        }
    }

    // 9600 and 9601 are server codes that are still reported as a finished task
    private void parseTaskReport(PTask.PTaskReportRes res, int errorCode) {
        if (errorCode == 0 || errorCode == 9600 || errorCode == 9601) {
            // A reply without a finish block is dropped even when its code is accepted.
            if (res != null && res.finish != null) {
                PTask.KxdTaskFinish kxdFinish = res.finish;
                PTaskFinish data = new PTaskFinish();
                data.copyFromTaskFinish(kxdFinish);
                Transfer.getImpl(IPTask.class).onTaskReport(data, errorCode);
            }
        }
    }

    private void parseGetTaskList(PTask.PTaskListRes res) {
        if (res != null) {
            PTask.KxdTaskInfo[] kxdInfos = res.tasks;
            if (kxdInfos != null) {
                List<KxdPTask> tasks = new ArrayList<>();
                for (PTask.KxdTaskInfo info : kxdInfos) {
                    KxdPTask kxdPTask = new KxdPTask();
                    kxdPTask.copyFromTaskInfo(info);
                    tasks.add(kxdPTask);
                }
                // A null or empty task array produces no callback, so listeners are never told the
                // list is empty.
                if (tasks.size() > 0) {
                    Transfer.getImpl(IPTask.class).onGetTaskList(tasks);
                }
            }
        }
    }

    public void sendGetTaskList() {
        SLog.info(TAG, "sendGetTaskList");
        PTask.KxdTaskProto request = new PTask.KxdTaskProto();

        PTask.PTaskListReq req = new PTask.PTaskListReq();

        // 81001 is the list request type and 81002 the reply type the receiver waits for; the
        // other requests follow the same pairing, 81003/81004 and 81005/81006.
        request.msgType = 81001;
        request.listReq = req;

        getInstance().enqueue(request, 81002, new ProtoReceiver<PTask.KxdTaskProto>() {
            @Override
            public void onProto(PTask.KxdTaskProto kxdTaskProto) {
                // Non-zero result codes are dropped without a callback; only a successful reply
                // reaches parseGetTaskList.
                int errorCode = iProtoHeaderAppender.getResultCode(kxdTaskProto.header);
                if (errorCode == 0) {
                    parseGetTaskList(kxdTaskProto.listRes);
                }
            }
        });
    }

    public void sendTaskReport(String taskId, String deviceId, String channel) {
        SLog.info(TAG, "sendTaskReport taskId=" + taskId);
        PTask.KxdTaskProto request = new PTask.KxdTaskProto();
        PTask.PTaskReportReq req = new PTask.PTaskReportReq();
        req.key = taskId;
        // A null or empty device id or channel leaves that field unset instead of sending an empty
        // string.
        if (deviceId != null && !deviceId.equals("")) {
            req.setDeviceId(deviceId);
        }
        if (channel != null && !channel.equals("")) {
            req.setChannel(channel);
        }

        request.msgType = 81003;
        request.reportReq = req;

        getInstance().enqueue(request, 81004, new ProtoReceiver<PTask.KxdTaskProto>() {
            @Override
            public void onProto(PTask.KxdTaskProto kxdTaskProto) {
                int errorCode = iProtoHeaderAppender.getResultCode(kxdTaskProto.header);
                SLog.info(TAG, "sendTaskReport res, errorcode=" + errorCode + " taskId=" + taskId);
                // Unlike the other two replies, every result code is passed on here, and
                // parseTaskReport decides which ones count.
                parseTaskReport(kxdTaskProto.reportRes, errorCode);
            }
        });
    }

    public void sendReceiveBonus(final String taskId) {
        SLog.info(TAG, "sendReceiveBonus");
        PTask.KxdTaskProto request = new PTask.KxdTaskProto();
        PTask.PTaskGetReq req = new PTask.PTaskGetReq();
        req.key = taskId;
        request.msgType = 81005;
        request.getReq = req;

        getInstance().enqueue(request, 81006, new ProtoReceiver<PTask.KxdTaskProto>() {
            @Override
            public void onProto(PTask.KxdTaskProto kxdTaskProto) {
                int errorCode = iProtoHeaderAppender.getResultCode(kxdTaskProto.header);
                // The bonus message is forwarded only on success, and parseTaskOver also ignores a
                // reply whose getRes is null.
                if (errorCode == 0) {
                    parseTaskOver(kxdTaskProto.getRes);
                }
            }
        });
    }
}
