/*
 * Holds the anchor-tag state and talks to two back ends: Ent requests to fetch or submit tags, and
 * HTTP GETs for anchor labels and live-room labels. Each Ent request stores the context string
 * returned by sendRequest. A newer request cancels the pending one, and onReceive or onError
 * clears the context, so a response that arrives with no pending context is dropped. A tag
 * response is split by setTagsData into numbered pages of eight, page 1 goes to clients, and
 * getNextTagPage then cycles through the pages. The HTTP callbacks parse JSON and notify
 * IAnchorTagClient listeners through ChannelCoreProxy; live labels are also cached for
 * getLiveLabels.
 */
package com.garvato.core.anchortag;

import android.util.SparseArray;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.http.TimeoutError;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.LianMaiUrls;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntRetryPolicy;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.utils.ChannelCoreProxy;
import com.garvato.core.utils.CommonParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnchorTagCoreImpl extends AbstractBaseCore implements AnchorTagCore {

    public static final String TAG = "AnchorTagImpl";
    /**
     * A page can hold fewer than this when entries are null or empty.
     */
    private static final int TAGS_PER_PAGE = 8;  // 每页标签数量

    /**
     * Page number most recently handed out, counted from 1. Because it starts at 0, a
     * getNextTagPage call before any response also yields page 1 when pages exist.
     */
    private int currentPage = 0;  // 当前请求到第几页标签
    /**
     * onReceive passes this same field back into setTagsData, so a tag response leaves it
     * unchanged; the response's tagIndex goes to clients instead.
     */
    private int tagVersion = 0;
    /**
     * Context of the pending tag fetch; an empty string means none is pending.
     */
    private String anchorTagContext = "";
    private String anchorTagInputContext = "";
    private List<String> userTags = new ArrayList<>();
    /**
     * Pages are keyed from 1, so key 0 is never used.
     */
    private SparseArray<List<String>> pagedTags = new SparseArray<>();
    private List<String> liveLabels = new ArrayList<>();

    public AnchorTagCoreImpl() {
        // Registers this object as a CoreManager3 client and registers the tag message classes,
        // both before any request is sent.
        CoreManager3.addClient(this);
        AnchorTagProtocol.registerProtocols();
    }

    /**
     * 获取下一页标签
     */
    @Override
    public List<String> getNextTagPage() {
        List<String> result = null;
        // Needs at least one page and a currentPage no greater than the page count; otherwise the
        // result is null. With three pages, successive calls after a response go to page 2, then
        // page 3, then wrap to page 1.
        if (null != pagedTags && pagedTags.size() > 0 && currentPage <= pagedTags.size()) {
            ++currentPage;
            if (currentPage > pagedTags.size()) {  // 已请求到最后一页，从第一页重新开始滑动
                currentPage = 1;
            }
            result = pagedTags.get(currentPage);
        }
        return result;
    }

    /**
     * A non-empty tags list replaces every page, while a null or empty one keeps the old pages.
     * Null or empty strings are logged and skipped, so a page can come out short.
     */
    public void setTagsData(List<String> tags, List<String> mUserTags, int tagIndex) {
        if (tags != null && tags.size() > 0) {
            pagedTags.clear();
            List<String> eightSteTagArray;
            // 计算需要分成几页，每页 8 个标签
            int pageIndex = tags.size() / TAGS_PER_PAGE;

            int j = 1;
            int tmpIndex = 0;
            for (int i = tmpIndex; i < pageIndex * TAGS_PER_PAGE; i++) {
                if (i % TAGS_PER_PAGE == 0) {
                    // tmpIndex already advances by eight per page, so at i = 8 it equals i and
                    // this assignment leaves it unchanged.
                    if (tmpIndex > 0 && tmpIndex % TAGS_PER_PAGE == 0) {
                        tmpIndex = i;
                    }
                    eightSteTagArray = new ArrayList<>();
                    for (int k = tmpIndex; k < tmpIndex + TAGS_PER_PAGE; k++) {
                        String steText = tags.get(k);
                        if (steText == null || steText.isEmpty()) {
                            LogFacade.info("setTagsData", "anchorTags steText = " + steText + ", i = " + k);
                        } else {
                            eightSteTagArray.add(steText);
                        }
                    }
                    pagedTags.put(j, eightSteTagArray);
                    tmpIndex += TAGS_PER_PAGE;
                    j++;
                }
            }

            // Leftover entries form one last page under key j; with 20 tags, indices 16-19 become
            // page 3. With exactly 16 tags no extra page is made.
            if (tags.size() % TAGS_PER_PAGE > 0) {  // 不足一页的标签
                eightSteTagArray = new ArrayList<>();
                for (int i = pageIndex * TAGS_PER_PAGE; i < tags.size(); i++) {
                    String routeSteText = tags.get(i);
                    if (routeSteText == null || routeSteText.isEmpty()) {
                        LogFacade.info("setTagsData", "anchorTags steText = " + routeSteText + ", i = " + i);
                    } else {
                        eightSteTagArray.add(routeSteText);
                    }
                }
                pagedTags.put(j, eightSteTagArray);
            }
        }

        // A null list keeps the previous user tags, while an empty list clears them.
        if (mUserTags != null) {  // 允许为空数组
            userTags.clear();
            for (int i = 0; i < mUserTags.size(); i++) {
                String customSteText = mUserTags.get(i);
                if (customSteText == null || customSteText.isEmpty()) {
                    LogFacade.info("setTagsData", "userTags steText = " + customSteText + ", i = " + i);
                } else {
                    userTags.add(customSteText);
                }
            }
        }

        tagVersion = tagIndex;
    }

    @Override
    public void requestAnchorTag(long anchorId) {
        if (null == CoreManager3.getEntCore()) {
            LogFacade.info("questAnchorTag", "CoreManager3.getEntCore = null");
            return;
        }
        // Only one tag fetch is pending at a time; the older one is cancelled and its context
        // replaced.
        if (null != anchorTagContext && !anchorTagContext.isEmpty()) {
            CoreManager3.getEntCore().cancelRequest(anchorTagContext);
        }
        // 发请求拉取标签数据
        AnchorTagProtocol.AnchorTagReq anchorTagReq = new AnchorTagProtocol.AnchorTagReq();
        anchorTagReq.anchorId = Uint32.toUInt(anchorId);
        anchorTagContext = CoreManager3.getEntCore().sendRequest(anchorTagReq,
                new EntRetryPolicy(3000, 2, 0f, false));
    }

    @Override
    public void requestAnchorTagInput(long anchorId, boolean isInput, List<String> tags) {
        if (null == CoreManager3.getEntCore()) {
            LogFacade.info("questAnchorTagInput", "CoreManager3.getEntCore = null");
            return;
        }
        if (null != anchorTagInputContext && !anchorTagInputContext.isEmpty()) {
            CoreManager3.getEntCore().cancelRequest(anchorTagInputContext);
        }
        AnchorTagProtocol.AnchorTagInputReq anchorTagInputReq = new AnchorTagProtocol.AnchorTagInputReq();
        anchorTagInputReq.anchorId = Uint32.toUInt(anchorId);
        anchorTagInputReq.inputFlag = isInput ? Uint32.toUInt(1) : Uint32.toUInt(0);
        anchorTagInputReq.tags = tags;
        anchorTagInputContext = CoreManager3.getEntCore().sendRequest(anchorTagInputReq,
                new EntRetryPolicy(3000, 2, 0f, false));
    }


    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage message) {
        // Only responses for this service are handled; other Ent messages are ignored here.
        if (message.getMax().equals(AnchorTagProtocol.AnchorTagServiceType.SERVICE_ID)) {
            if (message.getMin().equals(AnchorTagProtocol.AnchorTagMsgType.TAG_RSP)) {
                // An empty context means no fetch is pending, for example after an earlier
                // response, so the message is ignored.
                if (StringUtils2.isEmpty(anchorTagContext)) {
                    LogFacade.error("onReceive", "ANCHOR_TAG_MIN_RSP requestAnchorTagContext empty");
                    return;
                }
                // Cleared before processing, so a second copy of the same response is dropped.
                anchorTagContext = "";
                AnchorTagProtocol.AnchorTagRsp anchorTagRsp = (AnchorTagProtocol.AnchorTagRsp) message;
                setTagsData(anchorTagRsp.anchorTags, anchorTagRsp.userTags, tagVersion);
                // A fresh response restarts paging; page 1 goes out now, so the next
                // getNextTagPage returns page 2.
                currentPage = 1;
                AnchorTagData data = new AnchorTagData();
                data.tagIndex = anchorTagRsp.tagIndex.intValue();
                if (null != pagedTags && pagedTags.size() > 0) {
                    // If the response carried no tags, this is page 1 of the previous response,
                    // because setTagsData keeps the old pages.
                    data.tags = pagedTags.get(currentPage);
                }
                if (null != userTags && userTags.size() > 0) {
                    // Clients receive the internal list itself, which the next tag response clears
                    // and refills.
                    data.userTags = userTags;
                }
                notifyClients(IAnchorTagClient.class, "onAnchorTag", anchorTagRsp.resultCode.intValue(), data);
            } else if (message.getMin().equals(AnchorTagProtocol.AnchorTagMsgType.TAG_INPUT_RSP)) {
                if (StringUtils2.isEmpty(anchorTagInputContext)) {
                    LogFacade.error("onReceive", "ANCHOR_TAG_INPUT_MIN_RSP requestAnchorTagInputContext empty");
                    return;
                }
                anchorTagInputContext = "";
                AnchorTagProtocol.AnchorTagInputRsp listPlaylistInfoRsp = (AnchorTagProtocol.AnchorTagInputRsp) message;
                notifyClients(IAnchorTagClient.class, "onAnchorTagInput", listPlaylistInfoRsp.result.intValue());
            }
        }
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onError(EntMessage message, EntError e) {
        if (message.getMax().equals(AnchorTagProtocol.AnchorTagServiceType.SERVICE_ID)) {
            if (message.getMin().equals(AnchorTagProtocol.AnchorTagMsgType.TAG_RSP)) {
                // Clearing the context makes a late response of this type be ignored; clients get
                // the result code read from the message.
                anchorTagContext = "";
                AnchorTagProtocol.AnchorTagRsp anchorTagRsp = (AnchorTagProtocol.AnchorTagRsp) message;
                notifyClients(IAnchorTagClient.class, "onAnchorTagError", anchorTagRsp.resultCode.intValue());
                LogFacade.info("onError", "ANCHOR_TAG_MIN_RSP error =  " + e);

            } else if (message.getMin().equals(AnchorTagProtocol.AnchorTagMsgType.TAG_INPUT_RSP)) {
                anchorTagInputContext = "";
                AnchorTagProtocol.AnchorTagInputRsp anchorTagInputRsp = (AnchorTagProtocol.AnchorTagInputRsp) message;
                notifyClients(IAnchorTagClient.class, "onAnchorTagInputError", anchorTagInputRsp.result.intValue());
                LogFacade.info("onError", "ANCHOR_TAG_INPUT_MIN_RSP error =  " + e);
            }
        }
    }

    private class AnchorLabelCallback implements ErrorListener, SuccessListener<String> {
        /**
         * Set by requestAnchorLabels after construction and sent back to clients with the result.
         */
        long anchorId = 0;

        public AnchorLabelCallback() {

        }

        @Override
        public void onResponse(String data) {
            handleAnchorLabelResponse(data);
        }

        /**
         * Failures are only logged; no client is notified.
         */
        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                LogFacade.error(this, "request time out.");
            }
            if ((error.responseData != null)) {
                LogFacade.error(this, "request fail. code:%d", error.responseData.statusCode);
            }
        }

        public void handleAnchorLabelResponse(String jsonSrc) {
            try {
                LogFacade.debug("hsj", "AnchorLabelResponse " + jsonSrc);
                // Text that is not a JSON object throws, the catch below logs it, and no client is
                // notified. A missing code reads as 0 and a missing data array as null.
                JSONObject jsonRootObj = new JSONObject(jsonSrc);
                int code = jsonRootObj.optInt("code");
                JSONArray labelsArr = jsonRootObj.optJSONArray("data");
                ChannelCoreProxy proxy = CoreManager3.getCore(ChannelCoreProxy.class);

                proxy.notifyClients(IAnchorTagClient.class, "onAnchorLabelResponse", code, anchorId, labelsArr);

                LogFacade.debug("hsj", "AnchorLabelResponse resultCode is " + code);
            } catch (Exception e) {
                LogFacade.info("hsj", "AnchorLabelResponse Exception:" + e);
            }
        }
    }

    @Override
    public void requestAnchorLabels(long anchorId) {
        AnchorLabelCallback anchorLabelCallback = new AnchorLabelCallback();
        anchorLabelCallback.anchorId = anchorId;
        String queryUrl = LianMaiUrls.ANCHOR_LABEL_URL;
        RequestParams2 params = CommonParamUtil.createCommonParams();
        params.put("aid", String.valueOf(anchorId));
        HttpRequestManager.getInstance().getString(queryUrl, params, anchorLabelCallback, anchorLabelCallback);
    }

    @Override
    public void requestLiveLabelData(long channelid) {
        // Channel id 0 sends no request and notifies no client.
        if (channelid == 0) {
            return;
        }
        LiveLabelCallback labelCallback = new LiveLabelCallback();
        // The channel id is appended straight to the base URL, not sent as a parameter.
        String queryUrl = LianMaiUrls.LIVE_LABEL_URL + channelid;
        LogFacade.debug("TAG", "requestLiveLabelData " + queryUrl);
        RequestParams2 params = CommonParamUtil.createCommonParams();
        HttpRequestManager.getInstance().getString(queryUrl, params, labelCallback, labelCallback);
    }

    @Override
    public List<String> getLiveLabels() {
        // Returns the cached list itself, which each successful live-label response clears and
        // refills.
        return liveLabels;
    }

    private class LiveLabelCallback implements ErrorListener, SuccessListener<String> {
        LiveLabelCallback() {

        }

        @Override
        public void onResponse(String data) {
            handleLiveLabelResponse(data);
        }

        @Override
        public void onErrorResponse(RequestError error) {
            if (error instanceof TimeoutError) {
                LogFacade.error(this, "request time out.");
            }

            if ((error.responseData != null)) {
                LogFacade.error(this, "request fail. code:%d", error.responseData.statusCode);
            }
            ChannelCoreProxy proxy = CoreManager3.getCore(ChannelCoreProxy.class);
            AnchorTagData data = new AnchorTagData();
            proxy.notifyClients(IAnchorTagClient.class, "onAnchorLiveLabelResponse", 0, data);
        }

        public void handleLiveLabelResponse(String jsonSrc) {
            try {
                LogFacade.debug(TAG, "AnchorLiveLabelResponse " + jsonSrc);

                AnchorTagData data = new AnchorTagData();
                JSONObject jsonRootObj = new JSONObject(jsonSrc);
                int result = jsonRootObj.optInt("code");
                long channelId = 0;
                // A non-zero code notifies clients with channel 0 and empty data and leaves
                // liveLabels as it was.
                if (0 != result) {  // 推荐接口返回错误
                    ChannelCoreProxy proxy = CoreManager3.getCore(ChannelCoreProxy.class);
                    proxy.notifyClients(IAnchorTagClient.class, "onAnchorLiveLabelResponse", channelId, data);
                } else {
                    JSONObject mJsonObject = jsonRootObj.optJSONObject("data");
                    if (mJsonObject != null) {
                        // The channel id sent to clients is the response's uid field, not the id
                        // that was requested.
                        channelId = mJsonObject.optLong("uid");
                        JSONArray arr = mJsonObject.optJSONArray("tags");
                        if (arr != null) {
                            for (int j = 0; j < arr.length(); j++) {
                                data.tags.add(arr.optString(j));
                            }
                        }
                    }
                    // Replaced even when data or tags is missing, which leaves the cache empty.
                    liveLabels.clear();
                    liveLabels.addAll(data.tags);
                    ChannelCoreProxy proxy = CoreManager3.getCore(ChannelCoreProxy.class);
                    proxy.notifyClients(IAnchorTagClient.class, "onAnchorLiveLabelResponse", channelId, data);
                }
            } catch (Throwable e) {
                ChannelCoreProxy proxy = CoreManager3.getCore(ChannelCoreProxy.class);
                AnchorTagData data = new AnchorTagData();
                proxy.notifyClients(IAnchorTagClient.class, "onAnchorLiveLabelResponse", 0, data);
                LogFacade.info(TAG, "AnchorLiveLabelResponse Exception:" + e);
            }
        }

    }

}
