/*
 * Sends protocol requests for one service app over the svc channel and matches the replies back to
 * them. Each send builds an envelope, stores an EntContext under its appData in pendingContexts,
 * and arms a main-thread timeout message that carries that context. Whichever of the reply path
 * (ResponseDispatcher on a background executor) or the timeout handler removes the map entry first
 * owns the request. Replies are decoded through the app's ProtosMapper and broadcast to IEntClient
 * listeners or to the JSONP sender. Timeouts either resend under the same RetryPolicy or report
 * onError. The connection state from svc channel events gates every send.
 */
package com.garvato.core.ent.v2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.sdkwrapper.yylive.utils.SvcUtils;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreEvent;
import com.garvato.core.Env;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntNoConnectionError;
import com.garvato.core.ent.EntTimeoutError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.IEntClient.SvcConnectState;
import com.garvato.core.ent.ISvcDataClient;
import com.garvato.core.ent.EntServiceImpl;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.DefaultEntRetryPolicy;
import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.EntService;
import com.garvato.core.ent.protos.PMobcli;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.jsonp.EntJSONPManager;
import com.garvato.core.jsonp.IEntJSONPSender;
import com.garvato.core.jsonp.IEntJSONPMessage;
import com.garvato.core.utils.ChannelCoreProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务core实现类
 *
 */
public class  EntCoreImpl implements EntCore {

    private final static String TAG = "EntCoreV2Impl";

    /**
     * Static and non-final, so one switch covers every instance; while it is false, the detailed
     * logs in the send, receive and timeout paths are skipped.
     */
    private static boolean DEBUG_LOG = false;

    //已发送ent协议,等待回复的上下文
    protected Map<String, EntContext> pendingContexts = new ConcurrentHashMap<>();

    /**
     * The constructor replaces this initial value at once with EntServiceImpl's current state;
     * sendWithRetry only sends while the value is STATE_READY.
     */
    protected SvcConnectState connectState = SvcConnectState.STATE_UNKNOW_ERROR;

    /**
     * Created on the first send attempted while offline, then reused for every later offline
     * onError.
     */
    private EntNoConnectionError noConnectionError;

    /**
     * Its getAppId filters incoming svc data and addresses outgoing data, and it is read on each
     * call, so it follows the app's current environment.
     */
    protected ServiceApp serviceApp;

    /**
     * Package-private, so instances are made from within this package, for example by
     * DefaultEntCoreFactory.
     */
    EntCoreImpl(ServiceApp serviceApp) {
        this.serviceApp = serviceApp;
        // Assumes the registered EntService core is an EntServiceImpl; if it is not, construction
        // throws ClassCastException.
        this.connectState = ((EntServiceImpl)CoreManager3.getCore(EntService.class))
                .getSvcConnectStateEx();
        // Registering with CoreManager3 is what delivers the @CoreEvent callbacks below;
        // unregister reverses it.
        CoreManager3.addClient(this);
    }


    /**
     * Payloads whose appId differs from this service's current app id are ignored; a matching
     * payload is handed to a ResponseDispatcher on TaskExecutor with no delay.
     */
    @CoreEvent(coreClientClass = ISvcDataClient.class)
    public void onSvcDataNotify(int appId, byte[] payload) {
        if (appId == serviceApp.getAppId()) {
            TaskExecutor.getInstance().execute(new ResponseDispatcher(this, payload), 0);
        }
    }

    @CoreEvent(coreClientClass = ISvcDataClient.class)
    public void onSvcChannelState(int state) {
        LogFacade.info(TAG, "SvcEvent.ETSvcChannelState=" + state);
        // The state is stored before listeners are told, so a send made from an onSvcConnectChange
        // callback already sees the new state.
        connectState = SvcConnectState.toSvcConnectState(state);
        CoreManager3.notifyClients(IEntClient.class,
                "onSvcConnectChange", connectState);
    }

    /**
     *
     * 响应消息分发(耗时),由于解析proto, 所以在异步线程进行
     *
     *
     */
    static class ResponseDispatcher implements Runnable {

        private EntCoreImpl owner;
        private byte[] payload;

        /**
         * Keeping the owning core gives the dispatcher access to its pending contexts, timeout
         * handler and service app.
         */
        public ResponseDispatcher(EntCoreImpl owner, byte[] payload) {
            this.owner = owner;
            this.payload = payload;
        }

        /**
         * Decoding happens in two stages: the outer envelope supplies the header and the raw body
         * bytes, and the body is only decoded once its (max, min) pair resolves to a registered
         * class.
         */
        @Override
        public void run() {
            try {
                PMobcli.EntEnvelope entMessage = new PMobcli.EntEnvelope();
                entMessage.unmarshall(new ProtocolPacket(payload));
                ProtocolPacket entPacket = new ProtocolPacket(entMessage.body);
                // max and min identify the protocol type, and appData identifies which request, if
                // any, this message answers.
                int max = entMessage.header.max.intValue();
                int min = entMessage.header.min.intValue();
                String appData = entMessage.header.getAppData();
                if (DEBUG_LOG) {
                    LogFacade.debug(TAG, "recv Resp,max.min=%d.%d,appData=%s", max, min, appData);
                }
                EntContext entContext = null;
                // A message without appData can't be matched to a request, but it is still decoded
                // and broadcast without a context.
                if (appData != null) {
                    entContext = owner.getPendingContexts().get(appData);
                    if (entContext != null) {
                        entContext.setReceiveTime(System.currentTimeMillis());
                        if (DEBUG_LOG) {
                            LogFacade.debug(TAG, "Resp OK,max.min=%d.%d,appData=%s", max, min, appData);
                        }
                    } else { // receive timeout message
                        if (DEBUG_LOG) {
                            LogFacade.debug(TAG, "Resp Timeout,max.min=%d.%d,appData=%s", max, min, appData);
                        }
                        // With no pending context, the message either answers a request whose
                        // timeout already claimed it, or it was never requested; only down-stream
                        // messages carry on, and anything else is dropped here.
                        boolean isDownStream = entMessage.header.isDownStream();
                        if (!isDownStream) {
                            LogFacade.verbose(TAG, "Drop timeout message max=%d,min=%d,appdata=%s", max, min, appData);
                            return;
                        }
                    }
                } else {
                    if (DEBUG_LOG) {
                        LogFacade.warn(TAG, "recv Resp,max.min=%d.%d,appData=null", max, min);
                    }
                }
                // The lookup uses the mapper of this core's own service app; a reply with max 3
                // and min 7 only resolves if a class reporting that pair was registered there.
                Class entClass = ProtosMapper.forServiceApp(owner.serviceApp).getProtocolClass(max, min);
                if (entClass == null) {
                    LogFacade.warn(TAG, "OnSvcData ProtosMapper can't not find max %d min %d appdata %s",max,min,appData);
                    return;
                }

                // The mapped class needs an accessible no-arg constructor, or the Throwable catch
                // below swallows the failure.
                EntMessage entProtocol = (EntMessage) entClass.newInstance();

                entProtocol.unmarshall(entPacket);
                // The body is decoded before the context is claimed, so a decode failure leaves
                // the entry and its timeout in place, and the request later ends as a timeout.
                if (entContext != null) {
                    // Claim the context atomically; if the timeout handler already took it, drop this reply.
                    if (owner.getPendingContexts().remove(appData) == null) {
                        return;
                    }
                    // Cancels the armed timeout message, whose obj is this context, so no resend
                    // happens for a reply that is being delivered.
                    owner.timeoutHandler.removeCallbacksAndMessages(entContext);
                }
                // For a matched reply the entry was already removed above, so this is a no-op; for
                // a null appData it returns at once.
                owner.doRemoveContext(appData);    // 已经处理了，移除掉吧

                // 区分是否支持JSONP协议
                if (EntJSONPManager.getInstance().isSupportJSONP(max, min) && entProtocol instanceof IEntJSONPMessage) {
                    // JSONP-capable protocols go only to IEntJSONPSender, and IEntClient listeners
                    // get nothing for them.
                    IEntJSONPMessage jsonpEntMessage = (IEntJSONPMessage) entProtocol;
                    // 调用jsonp
                    CoreManager3.getCore(IEntJSONPSender.class).dispatch(jsonpEntMessage);
                } else {
                    // 调用非jsonp的
                    CoreManager3.getCore(ChannelCoreProxy.class).notifyClients(
                            IEntClient.class,
                            "onReceive", entProtocol);
                    // Every listener gets onReceive, but only replies tied to a request also get
                    // onReceiveWithContext, which carries the send and receive times.
                    if (entContext != null) {
                        CoreManager3.getCore(ChannelCoreProxy.class).notifyClients(
                                IEntClient.class,
                                "onReceiveWithContext", entProtocol,entContext);
                    }
                }
            } catch (Throwable e) {
                // Any failure in parsing, mapping or dispatch is only logged, and the message is
                // lost.
                LogFacade.exception(TAG, "onSvcData error", e);
            }
        }
    }

    /**
     * Null or empty appData is ignored. The stored context's timeout message is cancelled before
     * the entry is removed, so a removed request can no longer time out and resend.
     */
    private void doRemoveContext(String appData) {
        if (appData == null || appData.length() <= 0) {
            return;
        }
        EntContext entContext = pendingContexts.get(appData);
        if (entContext != null) {
            timeoutHandler.removeCallbacksAndMessages(entContext);
            LogFacade.debug(TAG, "remove timeout check msg from handler,appData=%s", appData);
        }
        EntContext result = pendingContexts.remove(appData);
        if (DEBUG_LOG) {
            LogFacade.debug(TAG, "EntContext removed from map?(%b), appData=%s", result != null, appData);
        }
    }

    /**
     * Uses a fresh DefaultEntRetryPolicy with no header extras.
     */
    @Override
    public String sendRequest(EntMessage entProtocol) {
        return send(entProtocol, new DefaultEntRetryPolicy(), null);
    }


    @Override
    public String send(EntMessage entProtocol, RetryPolicy config) {
        return send(entProtocol, config, null);
    }


    /**
     * Every public send path ends here with a budget of three retries for a channel that is not
     * yet ready.
     */
    @Override
    public String send(EntMessage entProtocol, RetryPolicy entRetryPolicy, Map<Uint16, String> extras) {
        return sendWithRetry(entProtocol, entRetryPolicy, extras, 3);
    }

    /**
     * send request to ent server
     *
     * @return appData
     */
    public String sendWithRetry(final EntMessage protocol,
                                final RetryPolicy currentRetryPolicy, final Map<Uint16, String> extras,
                                final int maxRetry) {
        // Returns the new request's appData, or null when nothing was sent on this call (offline,
        // channel not ready, or an exception); the appData from a delayed retry never reaches the
        // original caller.
        String appData = null;
        try {
            // The do-while(false) serves as a block that can be left with break, so every early
            // exit reaches the single return.
            do {
                // Offline sends are not retried; listeners receive onError with the shared
                // no-connection error.
                if (!NetworkUtils2.isNetworkAvailable(AppConfig.getInstance().getContext())) {
                    LogFacade.debug(TAG, "EntCore send message,network not available!");
                    if (noConnectionError == null) {
                        noConnectionError = new EntNoConnectionError("network not available");
                        LogFacade.warn(this, "Svc network not available");
                    }
                    CoreManager3.notifyClients(IEntClient.class,
                            "onError", protocol, noConnectionError);
                    break;
                }
                if (DEBUG_LOG) {
                    LogFacade.debug(TAG, "send Ent ProReq,max.min=%d.%d, retry=%d,currtimeout=%d", protocol
                            .getMax().intValue(), protocol.getMin().intValue(),
                            currentRetryPolicy.getCurrentRetryCount(), currentRetryPolicy.getCurrentTimeout());
                }

                if (connectState != SvcConnectState.STATE_READY) {
                    LogFacade.warn(TAG, "SvcConnect not ready,state=%d", connectState.ordinal());
                    // Each retry waits 3000 ms and lowers the budget by one: starting from 3, the
                    // calls see 3, 2, 1 and 0, so there are at most three retries over about nine
                    // seconds, and the call that sees 0 gives up without notifying anyone.
                    if (maxRetry > 0) {
                        // The retry is posted to the main-looper timeout handler, so the retried
                        // send runs on the main thread.
                        timeoutHandler.postDelayed(new Runnable() {public void run() {
                            if (DEBUG_LOG) {
                                LogFacade.info(TAG, "SvcConnect not ready, retry req(maxRetry=%d),max.min=%d.%d",
                                        maxRetry, protocol.getMax().intValue(), protocol.getMin().intValue());
                            }
                            sendWithRetry(protocol, currentRetryPolicy, extras, maxRetry - 1);
                        }
                }, 3000);
                    }
                    break;
                }
                ProtocolPacket entPacket = new ProtocolPacket();
                // Building also stores the pending context and arms its timeout, so both exist
                // before the data reaches SvcUtils; the header takes the sub sid, while sendData
                // below takes the top sid.
                appData = buildRequest(protocol, entPacket, extras, CoreManager3.getCore(EntChannelInfo.class).getChannelInfoSubSid(), false, currentRetryPolicy);

                int svcState = SvcUtils.sendData(entPacket.toBytes(), serviceApp.getAppId(), CoreManager3.getCore(EntChannelInfo.class).getChannelInfoTopSid());
                // A non-zero state is only logged; appData is still returned and the timeout stays
                // armed, so a failed send shows up later as a timeout or a retry.
                if (svcState != 0) {
                    LogFacade.warn(TAG, "EntReq failed,max.min=%d.%d,state=%d,"
                            , protocol.getMax().intValue(), protocol
                            .getMin().intValue(), svcState);
                }
            } while (false);
        } catch (Throwable e) {
            // Because appData is reset to null, a caller can't tell an exception here apart from
            // an offline or not-ready send.
            LogFacade.exception(TAG, "Send ent protocol error", e);
            appData = null;
        }

        return appData;
    }

    @Override
    public SvcConnectState getConnectState() {
        return connectState;
    }

    /**
     * build ent request
     *
     * @return appdata
     */
    private String buildRequest(final EntMessage protocol,
                                ProtocolPacket buf, final Map<Uint16, String> extras, final long sid,
                                boolean isEcho, RetryPolicy currentConfig) {
        // max and min are copied into the header so the reply path can map the answer back to a
        // protocol class.
        PMobcli.EntEnvelope reqEntMessage = new PMobcli.EntEnvelope();
        reqEntMessage.header.max = new Uint16(protocol.getMax().intValue());
        reqEntMessage.header.min = new Uint16(protocol.getMin().intValue());

        // The sid is the channel sub sid, or 0 when no channel information is available.
        reqEntMessage.header.setSid(sid);
        reqEntMessage.header.fillSubSid();
        reqEntMessage.header.fillSourceType();

        // The timestamp is taken from the retry policy, so a resend under the same policy uses
        // whatever that policy reports at that point.
        reqEntMessage.header.setTimestamp(currentConfig.getTimestamp());
        reqEntMessage.header.fillAuthToken();
        reqEntMessage.header.fillTicket();
        // This fills the appData that keys the pending context and that a reply carries back for
        // matching.
        reqEntMessage.header.fillAppData();
        // Extras are merged after the standard fields are filled, so an extra can overwrite an
        // extendInfo entry those fills wrote; they are skipped when StringUtils2.isEmpty reports
        // them empty.
        if (!StringUtils2.isEmpty(extras)) {
            reqEntMessage.header.extendInfo.putAll(extras);
        }

        // The only caller passes false, so this branch is not taken.
        if (isEcho) {
            reqEntMessage.header.putExtendInfo("mobEchoApp", 1);
        }

        // The body is marshalled on its own and stored as bytes inside the envelope, which matches
        // the two-stage decode in ResponseDispatcher.
        ProtocolPacket bodyEntMessage = new ProtocolPacket();
        protocol.marshall(bodyEntMessage);
        reqEntMessage.body = bodyEntMessage.toBytes();

        reqEntMessage.marshall(buf);

        // The context is saved after the header is complete, so the appData it is stored under is
        // the one written into buf.
        saveContext(protocol, currentConfig, reqEntMessage);

        long max = protocol.getMax().longValue();
        long min = protocol.getMin().longValue();
        String appData = reqEntMessage.header.getAppData();

        LogFacade.verbose(
                TAG,
                "Send entProtocol max=%d,min=%d,appData=%s,entProtocol=%s,sid=%d",
                max, min, appData, protocol.getClass().getSimpleName(), sid);
        return reqEntMessage.header.getAppData();
    }

    /**
     * A null policy is replaced by a new EntRetryPolicy; whichever policy ends up here is the one
     * the timeout handler retries and resends with.
     */
    private void saveContext(EntMessage protocol,
                             RetryPolicy currentConfig, PMobcli.EntEnvelope message) {
        RetryPolicy config = currentConfig;
        if (config == null) {
            config = new EntRetryPolicy();
        }

        // The context becomes the message's obj, which is also the token that
        // removeCallbacksAndMessages uses to cancel this timeout.
        Message handlerMsg = Message.obtain();
        EntContext context = new EntContext(serviceApp, message, config,
                protocol);
        // save status
        context.markSendTime();
        handlerMsg.obj = context;

        if (DEBUG_LOG) {
            if (config.getCurrentTimeout() > 5000) {
                LogFacade.debug(TAG,
                        "save max.min=%d.%d to timeout handler, currretry=%d, currentTimeout=%d",
                        protocol.getMax().longValue(), protocol
                                .getMin().longValue(), config.getCurrentRetryCount(),
                        config.getCurrentTimeout());
            }
        }
        // The delay is the policy's current timeout in milliseconds, so a value of 5000 fires five
        // seconds after sending unless it is cancelled first.
        timeoutHandler
                .sendMessageDelayed(handlerMsg, config.getCurrentTimeout());
        // The message is queued before the map entry is written; a timeout that fires in between
        // finds no entry and returns.
        pendingContexts.put(message.header.getAppData(), context);
    }


    /**
     * Passes the timeout to the policy; if the policy throws EntError, the handler treats the
     * request as finished and reports onError instead of resending.
     */
    protected void handleTimeout(RetryPolicy config, EntError timeout)
            throws EntError {
        // timeout retry
        try {
            config.retry(timeout);
        } catch (EntError e) {
            throw e;
        }

        LogFacade.verbose(TAG, "Retry timeout " + config.getCurrentTimeout());
    }

    /**
     * 请求超时检测
     */
    private Handler timeoutHandler = new UiHandler(Looper.getMainLooper()) {
        // Runs on the main thread for each armed timeout that was not cancelled.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                EntContext context = (EntContext) msg.obj;
                PMobcli.EntEnvelope entMessage = context.getMessage();
                RetryPolicy config = context.getConfig();
                EntMessage protocol = context.getProtocol();

                // This removal is the claim shared with ResponseDispatcher: whichever side removes
                // the entry first handles the request, and a null result here means a reply got
                // there first.
                EntContext previousContext = EntCoreImpl.this.pendingContexts.remove(
                        entMessage.header.getAppData());
                if (previousContext == null) {
                    LogFacade.debug(TAG, "Can't find EntContextV2, maybe receive data before.");
                    return;
                }

                // Here the receive time marks when the timeout was handled, not an actual reply.
                context.setReceiveTime(System.currentTimeMillis());
                EntTimeoutError timeout = new EntTimeoutError();
                // Captured before the policy is asked to retry, so the log reports the timeout
                // that just elapsed.
                int timeSpan = config.getCurrentTimeout();
                try {
                    if (DEBUG_LOG) {
                        int max = protocol.getMax()
                                .intValue();
                        int min = protocol.getMin()
                                .intValue();
                        LogFacade.debug(TAG,
                                "Req max.min=%d.%d timeout,retry=%d",
                                max, min, config.getCurrentRetryCount());
                    }
                    EntCoreImpl.this.handleTimeout(config, timeout);
                } catch (EntError e) {
                    LogFacade.debug(
                            TAG,
                            "Ent protocol max.min=%d.%d recv %dms timeout, "
                                    + "retry=%d context:%s,entProtocol: %s",
                            protocol.getMax()
                                    .intValue(), protocol.getMin()
                                    .intValue(), timeSpan, config.getCurrentRetryCount(),
                            entMessage.header.getAppData(), protocol);
                    // Listeners receive the EntTimeoutError created above, not the exception the
                    // policy threw.
                    CoreManager3.notifyClients(
                            IEntClient.class, "onError",
                            protocol, timeout);
                    return;
                }

                // The resend goes through send, which gives it a new appData and a fresh not-ready
                // budget of three, but it keeps the same policy object, so the retry state carries
                // over.
                EntCoreImpl.this.send(protocol, config);
            } catch (Throwable e) {
                LogFacade.exception(TAG, "Handler timeout msg error.", e);
            }
        }
    };

    /**
     * True only when the svc setting is Dev or Test.
     */
    public boolean isDebugEnv() {
        return Env.instance().getSvcSetting() == BaseEnv.SvcSetting.Dev
                || Env.instance().getSvcSetting() == BaseEnv.SvcSetting.Test;
    }

    private Map<String, EntContext> getPendingContexts() {
        return pendingContexts;
    }

    @Override
    public void removeContext(String appData) {
        doRemoveContext(appData);
    }

    /**
     * Only event delivery stops; contexts that are still pending and their armed timeouts remain
     * and can still resend.
     */
    @Override
    public void unregister() {
        CoreManager3.removeClient(this);
    }

}
