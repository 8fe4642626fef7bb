/*
 * Keeps share configuration in memory and on disk. The constructor registers the timestamp
 * protocol, subscribes to ent messages and starts two HTTP fetches: one for share templates and
 * one for default share language. Each reply is parsed on a TaskExecutor worker and its raw text
 * saved to a file under the app files directory. On an HTTP error the saved text is read back
 * (file first, then preference) and parsed instead. Templates fill eight ShareDetailInfo fields
 * read by getTemplateText, and language entries fill a map read by getDefaultLanguageInfo, while
 * refreshConfig and onReceive keep a server clock that getTimestamp extrapolates.
 */
package com.garvato.core.share;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.ui.basicfunction.BasicFunctionUrls;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.UrlConfig;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.share.model.ShareDetailInfo;
import com.garvato.core.share.model.ShareIntoType;
import com.garvato.core.utils.CommonParamUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareInfoCoreImpl extends AbstractBaseCore implements ShareConfigService {

    public static final String TAG = "Share_Info_Core_Impl";
    public static final String PLATFORM_ID_KEY = "platformId";
    /**
     * Older preference copy of the template reply; readShareFile uses it only when the file is
     * empty or missing, and a fresh successful fetch removes it.
     */
    private static final String SHARE_JSON_INFO_KEY = "share_json_info";
    private static final String MY_SHARE_INFO_FILE = "myshareinfo.txt";

    private static final String MY_SHARE_LANGUAGE_FILE = "mysharelanguage.txt";
    /**
     * Preference fallback for the language reply, handled the same way as SHARE_JSON_INFO_KEY.
     */
    private static final String SHARE_LANGUAGE_INFO_KEY = "key_share_language_info";

    /**
     * Parsed template blocks, one per content kind and side; each stays null until parseShareInfo
     * has run, and getTemplateText returns null for a null block.
     */
    private ShareDetailInfo liveMine;
    private ShareDetailInfo liveTheirs;
    private ShareDetailInfo shenquMine;
    private ShareDetailInfo shenquTheirs;
    private ShareDetailInfo duanpaiMine;
    private ShareDetailInfo duanpaiTheirs;
    private ShareDetailInfo previewTheirs;
    private ShareDetailInfo topicTheirs;

    /**
     * Server time in seconds from the latest timestamp reply; zero means no reply yet, which
     * refreshConfig and getTimestamp both treat as unknown.
     */
    private long serverTimestamp = 0;
    /**
     * Local time in seconds taken when serverTimestamp was stored, so elapsed local time can be
     * added to it.
     */
    private long clientTimestamp = 0;
    private String shareInfoUrl = UrlConfig.share2ConfigUrl;
    private String shareLanguageUrl = UrlConfig.shareLanguageDefaultUrl;
    /**
     * Default language entries keyed by content type, sub type and share type; replaced as a whole
     * by each successful parseShareLanguage.
     */
    private  Map<ShareIntoType, ShareLanguageDefaultInfo> languageInfoMap;

    /**
     * Both fetches are only started here, and their results arrive later through callbacks, so
     * lookups made right after construction can return null.
     */
    public ShareInfoCoreImpl() {
        languageInfoMap = new HashMap<>();
        ShareProtocols.registerProtocols();
        CoreManager3.addClient(this);
        requestShareInfo();
        requestShareLanguage();
    }
    /**
     * Fetches the template JSON with no extra parameters; success stores and parses it, failure
     * falls back to the last stored copy.
     */
    public void requestShareInfo() {
        HttpRequestManager.getInstance().getString(shareInfoUrl, null, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleShareInfoResponse((String) response);
            }

            public void handleShareInfoResponse(final String content) {
                // A blank reply is only logged, so templates parsed earlier stay in place.
                if (StringUtils2.isBlank(content)) {
                    LogFacade.error(TAG, "response is empty or is not Success!");
                } else {
                    TaskExecutor.instance().execute(new Runnable() {

                        @Override
                        public void run() {
                            // Parsing comes first; the preference copy is then dropped because the
                            // file written next is read ahead of it by readShareFile.
                            ShareInfoCoreImpl.this.parseShareInfo(content);
                            if (PreferenceManager2.instance().contains(SHARE_JSON_INFO_KEY)) {
                                PreferenceManager2.instance().remove(SHARE_JSON_INFO_KEY);
                            }
                            ShareInfoCoreImpl.writeShareInfoFile(content);
                        }
                    }, 0);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                TaskExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the file, or the preference when the file is empty, so templates
                        // can still load when the request fails; blank text leaves the fields
                        // unchanged.
                        String content = ShareInfoCoreImpl.readShareInfoFile();
                        if (StringUtils2.isBlank(content)) {
                            LogFacade.info(TAG, "response is null");
                        } else {
                            ShareInfoCoreImpl.this.parseShareInfo(content);
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Expects a top-level object with live, shenqu and duanpai blocks holding mine and theirs, and
     * preview and topic blocks holding only theirs; all eight fields are overwritten on each call.
     */
    private void parseShareInfo(String content) {
        JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
        liveMine = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("live").get("mine"), ShareDetailInfo.class);
        liveTheirs = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("live").get("theirs"), ShareDetailInfo.class);
        shenquMine = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("shenqu").get("mine"), ShareDetailInfo.class);
        shenquTheirs = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("shenqu").get("theirs"), ShareDetailInfo.class);
        duanpaiMine = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("duanpai").get("mine"), ShareDetailInfo.class);
        duanpaiTheirs = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("duanpai").get("theirs"), ShareDetailInfo.class);
        previewTheirs = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("preview").get("theirs"), ShareDetailInfo.class);
        topicTheirs = JsonHelper2.fromJsonElement(jsonObject.getAsJsonObject("topic").get("theirs"), ShareDetailInfo.class);
    }

    @Override
    public String getTemplateText(int type, int position, int kind) {
        ShareDetailInfo temp = null;
        String result = null;
        // Type selects the block: 0 live, 1 shenqu, 2 duanpai, 3 preview, 4 topic. Position 0
        // picks the mine block and any other value the theirs block. Types 3 and 4 ignore
        // position, and any other type leaves temp null, so the result is null.
        switch (type) {
            case 0:
                temp = position == 0 ? liveMine : liveTheirs;
                break;
            case 1:
                temp = position == 0 ? shenquMine : shenquTheirs;
                break;
            case 2:
                temp = position == 0 ? duanpaiMine : duanpaiTheirs;
                break;
            case 3:
                temp = previewTheirs;
                break;
            case 4:
                temp = topicTheirs;
                break;
        }

        if (temp != null) {
            // Kind selects the field: 0 picks one random entry of shareWords, and 1 to 6 read
            // single strings. An unknown kind is logged and yields null, for example type 0,
            // position 1, kind 9 returns null after logging liveTheirs.
            switch (kind) {
                case 0:
                    result = pickRandomUrl(temp.shareWords);
                    break;
                case 1:
                    result = temp.weiboTopic;
                    break;
                case 2:
                    result = temp.titleFormat;
                    break;
                case 3:
                    result = temp.spaceTitle;
                    break;
                case 4:
                    result = temp.descFormat;
                    break;
                case 5:
                    result = temp.defaultDesc;
                    break;
                case 6:
                    result = temp.initDesc;
                    break;
                default:
                    LogFacade.info(TAG, "type:" + type + "position:" + position + "kind:" + kind + "temp:" + temp);
                    break;
            }
        }
        return result;
    }

    @Override
    public ShareText buildShareContent(int shareType, int platform, String reportSource, String displayPosition) {
        // Text assembly is delegated entirely to the ShareTextBuilder singleton.
        return ShareTextBuilder.getInstance().buildShareInfo(shareType, platform, reportSource, displayPosition);
    }

    @Override
    public void refreshConfig() {
        // Without a server time it always sends a TimestampRequest. Once one is held, it sends
        // only when BasicFunctionUrls.isExpired says the local capture time is stale. The reply is
        // handled in onReceive.
        if (serverTimestamp > 0) {
            if (BasicFunctionUrls.isExpired(clientTimestamp, System.currentTimeMillis() / 1000)) {
                LogFacade.info(TAG, "[ServerTimestamp] reqMobTimestamp ts=" + System.currentTimeMillis() / 1000);
                sendEntRequest(new ShareProtocols.TimestampRequest());
            }
        } else {
            LogFacade.info(TAG, "[ServerTimestamp] reqMobTimestamp ts=" + System.currentTimeMillis() / 1000);
            sendEntRequest(new ShareProtocols.TimestampRequest());
        }
    }

    @Override
    public long getTimestamp() {
        long currentTime;
        // Adds local seconds elapsed since capture to the server time: serverTimestamp 1000,
        // clientTimestamp 900 and a local clock of 950 give 1050.
        if (serverTimestamp > 0) {
            currentTime = serverTimestamp + (System.currentTimeMillis() / 1000 - clientTimestamp);
        } else {
            // Before any reply arrives, the plain local clock in seconds is returned and a warning
            // is logged.
            currentTime = System.currentTimeMillis() / 1000;
            LogFacade.warn(TAG, "[getTimestamp] mServerTimestmap is not obtain!!!  currentTimestmap=" + currentTime);
        }
        return currentTime;
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage entMessage) {
        // Only the share service code paired with the response code is handled, which makes the
        // cast below match the registered TimestampResponse; other ent messages are ignored.
        if (entMessage.getMax().equals(ShareProtocols.ShareServiceCode.serviceCode) && entMessage.getMin().equals(ShareProtocols.ShareMessageCode.responseCode)) {
            ShareProtocols.TimestampResponse timestampResponse = (ShareProtocols.TimestampResponse) entMessage;
            // Local capture time is taken at receipt so getTimestamp measures drift from this
            // moment.
            clientTimestamp = System.currentTimeMillis() / 1000;
            serverTimestamp = timestampResponse.serverTimestamp.longValue();
            LogFacade.info(TAG, "[ServerTimestamp] receive ts=" + serverTimestamp + ",currentTimestmap=" + clientTimestamp);
        }
    }

    @Override
    public String toString() {
        return "ShareInfoCoreImpl{" +
                "shareInfoUrl='" + shareInfoUrl + '\'' +
                ", LiveMine=" + liveMine +
                ", LiveThier=" + liveTheirs +
                ", ShenquMine=" + shenquMine +
                ", ShenquThier=" + shenquTheirs +
                ", DuanpaiMine=" + duanpaiMine +
                ", DuanpaiThier=" + duanpaiTheirs +
                ", PreviewThier=" + previewTheirs +
                ", TopicThier=" + topicTheirs +
                ", mServerTimestmap=" + serverTimestamp +
                ", mClientTimestmap=" + clientTimestamp +
                '}';
    }

    private String pickRandomUrl(String[] urls) {
        // Null or empty arrays give null instead of indexing.
        if (null == urls || urls.length == 0) {
            return null;
        }
        // Math.random is in [0, 1), so with 3 entries the product is below 3 and the cast yields
        // 0, 1 or 2, never the length.
        int position = (int) (Math.random() * urls.length);
        return urls[position];
    }

    private static void writeShareInfoFile(String strShareData) {
        // A null reply is written as an empty file.
        if (strShareData == null) {
            strShareData = "";
        }
        // Locks on the interned file name literal, the same object readShareFile locks when given
        // this constant, so a read and a write of the file do not overlap. Bytes use the platform
        // default charset, matching new String in readShareFile.
        synchronized (MY_SHARE_INFO_FILE) {
            FileUtil.writeBytes(AppConfig.getInstance().getContext().getFilesDir().getPath(), MY_SHARE_INFO_FILE, strShareData.getBytes());
        }
    }

    public static String readShareInfoFile() {
        return readShareFile(MY_SHARE_INFO_FILE, SHARE_JSON_INFO_KEY);
    }

    /**
     * Returns the file text when the file has bytes, else the preference value when the key
     * exists, else the starting empty string.
     */
    private static String readShareFile(String fileName, String preferenceKey) {
        String strSubscribe = "";
        byte[] content = null;
        File file = new File(AppConfig.getInstance().getContext().getFilesDir().getPath(), fileName);

        synchronized (fileName) {
            content = FileUtils.readFile(file);
        }
        if (content != null && content.length > 0) {
            strSubscribe = new String(content);
        } else if (PreferenceManager2.instance().contains(preferenceKey)) {
            strSubscribe = PreferenceManager2.instance().getString(preferenceKey);
        }

        return strSubscribe;

    }

    private void requestShareLanguage() {
        RequestParams2 requestParams = CommonParamUtil.createCommonParams();
        // platformId is "1" only when the host app id equals this literal, otherwise "0"; the
        // common parameters are sent alongside it.
        if ("yym35and".equals(HostStateStore.INSTANCE.getState().getAppId())) {
            requestParams.put(PLATFORM_ID_KEY, "1");
        } else {
            requestParams.put(PLATFORM_ID_KEY, "0");
        }
        HttpRequestManager.getInstance().getString(shareLanguageUrl, requestParams, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                handleShareLanguageResponse((String) response);
            }

            public void handleShareLanguageResponse(final String content) {
                // A blank reply is only logged, leaving the current map and stored file as they
                // are.
                if (StringUtils2.isBlank(content)) {
                    LogFacade.error(TAG, "response is null");
                } else {
                    TaskExecutor.instance().execute(new Runnable() {

                        @Override
                        public void run() {
                            // Same order as the template path: parse, drop the preference copy,
                            // then save the raw text.
                            ShareInfoCoreImpl.this.parseShareLanguage(content);
                            if (PreferenceManager2.instance().contains(SHARE_LANGUAGE_INFO_KEY)) {
                                PreferenceManager2.instance().remove(SHARE_LANGUAGE_INFO_KEY);
                            }
                            writeShareLanguageFile(content);
                        }
                    }, 0);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                TaskExecutor.instance().execute(new Runnable() {
                    @Override
                    public void run() {

                        // On failure the stored language reply is parsed, so the map can still be
                        // filled without the network.
                        String content = ShareInfoCoreImpl.readShareFile(MY_SHARE_LANGUAGE_FILE, SHARE_LANGUAGE_INFO_KEY);
                        if (StringUtils2.isBlank(content)) {
                            LogFacade.info(TAG, "response is null");
                        } else {
                            ShareInfoCoreImpl.this.parseShareLanguage(content);
                        }
                    }
                }, 0);
            }
        });
    }

    private void parseShareLanguage(String str) {
        // Blank input, a nonzero code or a missing data array all return before the map is
        // touched, so older entries survive a bad reply.
        if (StringUtils3.isNullOrEmpty(str)) {
            LogFacade.info(TAG, "parserJson response is null");
            return;
        }
        try {
            JSONObject resultObj = new JSONObject(str);
            // optInt gives 0 when code is absent, so a reply without a code field is treated as
            // success.
            int code = resultObj.optInt("code");
            if (code != 0) {
                LogFacade.info(TAG, "parserJson code = " + code);
                return;
            }
            JSONArray dataObj = resultObj.optJSONArray("data");
            if (dataObj == null) {
                LogFacade.info(TAG, "parserJson data = " + dataObj);
                return;
            }
            // Cleared only after the reply has passed the checks, then refilled from every object
            // in the data array.
            languageInfoMap.clear();
            for(int i=0;i<dataObj.length();i++) {
                JSONObject mObject = dataObj.optJSONObject(i);
                if (mObject != null) {
                    ShareLanguageDefaultInfo defaultInfo = JsonHelper2.fromJson(mObject.toString(), ShareLanguageDefaultInfo.class);
                    if (defaultInfo != null) {
                        // Entries are keyed by the triple; when two entries give keys equal under
                        // ShareIntoType, the later one replaces the earlier.
                        ShareIntoType tripleKey = new ShareIntoType(defaultInfo.contentType, defaultInfo.contentTypeSub, defaultInfo.shareType);
                        languageInfoMap.put(tripleKey, defaultInfo);
                    }
                }
            }
            LogFacade.debug(TAG, "parserJson - " + languageInfoMap );
        } catch (Exception e) {
            LogFacade.error(TAG, "parserJson exception = " + e);
        }
    }

    // 将获取的语言信息，保存到文件中
    private static void writeShareLanguageFile(String strShareData) {
        // Null or empty text is written as an empty file so the file still exists.
        if (StringUtils3.isNullOrEmpty(strShareData)) {
            strShareData = "";
            LogFacade.info(TAG, "strShareData is null");
        }
        synchronized (MY_SHARE_LANGUAGE_FILE) {
            FileUtil.writeBytes(AppConfig.getInstance().getContext().getFilesDir().getPath(), MY_SHARE_LANGUAGE_FILE, strShareData.getBytes());
            LogFacade.debug(TAG, "writeBytes strShareData = " + strShareData);
        }
    }

    @Override
    public ShareLanguageDefaultInfo getDefaultLanguageInfo(int contentType, int contentTypeSub, int shareType) {
        // Builds the same triple key used by parseShareLanguage; an empty map or an absent key
        // returns null.
        if (null != languageInfoMap && languageInfoMap.size() > 0) {
            ShareIntoType keyInTripleMap = new ShareIntoType(contentType, contentTypeSub, shareType);
            if (languageInfoMap.containsKey(keyInTripleMap)) {
                ShareLanguageDefaultInfo info = languageInfoMap.get(keyInTripleMap);
                return info;
            }
        }
        return null;
    }
}
