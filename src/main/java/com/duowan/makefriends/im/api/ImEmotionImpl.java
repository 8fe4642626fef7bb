/*
 * Keeps a fixed emoji array and the dynamic emotion configs fetched through BigEmotionService.
 * queryImEmotionGroupList fetches the group list, then sends one list request per group and stores
 * each result in emotionGroupConfigs. getImEmotionConfig searches that map and the emotionConfigs
 * list; on a miss it starts a single-emotion fetch that later appends to emotionConfigs. Each
 * request runs and is parsed on the io scheduler through a ResponseExplain subclass, and its
 * result is applied on the Android main thread, so both collections are only written there.
 */
package com.duowan.makefriends.im.api;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.http.wolfkillhost.HttpBasicVo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.ImEmotionGroup;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

@SuppressLint("CheckResult")
@HubInject(api = IImEmotion.class)
public class ImEmotionImpl implements IImEmotion {

    /**
     * Group to emotion list, filled by queryEmotionListByGroup. getAllDynamicEmotionConfig hands
     * out this same map, so callers see entries that arrive later.
     */
    final Map<ImEmotionGroup, List<DynamicEmotionConfig>> emotionGroupConfigs = new HashMap<>();
    /**
     * Configs fetched one by one by id through queryEmotionById. Entries are unique by emotionId
     * and are never removed.
     */
    final ArrayList<DynamicEmotionConfig> emotionConfigs = new ArrayList<>();

    /**
     * Null until the first getEmojiEmotionArray call builds it.
     */
    private String[] emojiArray;

    @Override
    public String[] getEmojiEmotionArray() {
        // Built on the first call and cached. Every later call returns the same array instance, so
        // a caller writing into it changes what all callers see.
        if(emojiArray == null) {
            // Holds 105 entries: five runs of 20 emoji strings, each run followed by EMOTION_DEL.
            // The delete markers therefore sit at indices 20, 41, 62, 83 and 104.
            // Character.toChars yields two chars for code points above 0xFFFF and one char for the
            // rest, so entry lengths differ.
            emojiArray = new String[]{
                    String.valueOf(Character.toChars(0x1F603)),
                    String.valueOf(Character.toChars(0x1F601)),
                    String.valueOf(Character.toChars(0x1F602)),
                    String.valueOf(Character.toChars(0x1F632)),
                    String.valueOf(Character.toChars(0x1F633)),
                    String.valueOf(Character.toChars(0x1F618)),
                    String.valueOf(Character.toChars(0x1F60C)),
                    String.valueOf(Character.toChars(0x1F62D)),
                    String.valueOf(Character.toChars(0x1F630)),
                    String.valueOf(Character.toChars(0x1F609)),
                    String.valueOf(Character.toChars(0x1F60A)),
                    String.valueOf(Character.toChars(0x1F61C)),
                    String.valueOf(Character.toChars(0x1F60C)),
                    String.valueOf(Character.toChars(0x1F60D)),
                    String.valueOf(Character.toChars(0x1F621)),
                    String.valueOf(Character.toChars(0x1F624)),
                    String.valueOf(Character.toChars(0x1F631)),
                    String.valueOf(Character.toChars(0x1F612)),
                    String.valueOf(Character.toChars(0x1F637)),
                    String.valueOf(Character.toChars(0x1F616)),
                    EMOTION_DEL,

                    String.valueOf(Character.toChars(0x1F605)),
                    String.valueOf(Character.toChars(0x1F61A)),
                    String.valueOf(Character.toChars(0x1F613)),
                    String.valueOf(Character.toChars(0x1F61D)),
                    String.valueOf(Character.toChars(0x1F61E)),
                    String.valueOf(Character.toChars(0x1F620)),
                    String.valueOf(Character.toChars(0x1F622)),
                    String.valueOf(Character.toChars(0x1F627)),
                    String.valueOf(Character.toChars(0x1F60F)),
                    String.valueOf(Character.toChars(0x1F623)),
                    String.valueOf(Character.toChars(0x1F628)),
                    String.valueOf(Character.toChars(0x1F614)),
                    String.valueOf(Character.toChars(0x1F62A)),
                    String.valueOf(Character.toChars(0x1F47F)),
                    String.valueOf(Character.toChars(0x1F60A)),
                    String.valueOf(Character.toChars(0x1F604)),
                    String.valueOf(Character.toChars(0x1F623)),
                    String.valueOf(Character.toChars(0x1F634)),
                    String.valueOf(Character.toChars(0x1F614)),
                    String.valueOf(Character.toChars(0x1F61F)),
                    EMOTION_DEL,

                    String.valueOf(Character.toChars(0x1F466)),
                    String.valueOf(Character.toChars(0x1F467)),
                    String.valueOf(Character.toChars(0x1F468)),
                    String.valueOf(Character.toChars(0x1F469)),
                    String.valueOf(Character.toChars(0x1F46B)),
                    String.valueOf(Character.toChars(0x1F46A)),
                    String.valueOf(Character.toChars(0x1F48F)),
                    String.valueOf(Character.toChars(0x1F645)),
                    String.valueOf(Character.toChars(0x270B)),
                    String.valueOf(Character.toChars(0x1F647)),
                    String.valueOf(Character.toChars(0x1F648)),
                    String.valueOf(Character.toChars(0x1F437)),
                    String.valueOf(Character.toChars(0x1F436)),
                    String.valueOf(Character.toChars(0x1F47B)),
                    String.valueOf(Character.toChars(0x1F440)),
                    String.valueOf(Character.toChars(0x1F3E0)),
                    String.valueOf(Character.toChars(0x1F446)),
                    String.valueOf(Character.toChars(0x1F447)),
                    String.valueOf(Character.toChars(0x1F448)),
                    String.valueOf(Character.toChars(0x1F449)),
                    EMOTION_DEL,

                    String.valueOf(Character.toChars(0x1F44C)),
                    String.valueOf(Character.toChars(0x1F44F)),
                    String.valueOf(Character.toChars(0x1F44A)),
                    String.valueOf(Character.toChars(0x1F44D)),
                    String.valueOf(Character.toChars(0x1F44E)),
                    String.valueOf(Character.toChars(0x1F44B)),
                    String.valueOf(Character.toChars(0x1F450)),
                    String.valueOf(Character.toChars(0x1F4AA)),
                    String.valueOf(Character.toChars(0x1F64C)),
                    String.valueOf(Character.toChars(0x1F64F)),
                    String.valueOf(Character.toChars(0x1F485)),
                    String.valueOf(Character.toChars(0x1F4A2)),
                    String.valueOf(Character.toChars(0x2757)),
                    String.valueOf(Character.toChars(0x2753)),
                    String.valueOf(Character.toChars(0x2B55)),
                    String.valueOf(Character.toChars(0x274C)),
                    String.valueOf(Character.toChars(0x1F6AB)),
                    String.valueOf(Character.toChars(0x1F51E)),
                    String.valueOf(Character.toChars(0x1F525)),
                    String.valueOf(Character.toChars(0x1F389)),
                    EMOTION_DEL,

                    String.valueOf(Character.toChars(0x2728)),
                    String.valueOf(Character.toChars(0x1F4A5)),
                    String.valueOf(Character.toChars(0x1F494)),
                    String.valueOf(Character.toChars(0x2764)),
                    String.valueOf(Character.toChars(0x1F493)),
                    String.valueOf(Character.toChars(0x1F300)),
                    String.valueOf(Character.toChars(0x1F4A6)),
                    String.valueOf(Character.toChars(0x1F3B5)),
                    String.valueOf(Character.toChars(0x1f3ae)),
                    String.valueOf(Character.toChars(0x1F3C0)),
                    String.valueOf(Character.toChars(0x1F459)),
                    String.valueOf(Character.toChars(0x1F3CA)),
                    String.valueOf(Character.toChars(0x1F6B6)),
                    String.valueOf(Character.toChars(0x1F3C3)),
                    String.valueOf(Character.toChars(0x1F335)),
                    String.valueOf(Character.toChars(0x1F340)),
                    String.valueOf(Character.toChars(0x1F343)),
                    String.valueOf(Character.toChars(0x1F339)),
                    String.valueOf(Character.toChars(0x1F33B)),
                    String.valueOf(Character.toChars(0x1F33C)),
                    EMOTION_DEL,
            };
        }
        return emojiArray;
    }

    /**
     * Returns null on a miss after scheduling queryEmotionById. The fetched config only lands in
     * emotionConfigs once the response arrives, so the caller has to call again to get it. Until
     * then, each repeated miss sends another request.
     */
    @Override
    public DynamicEmotionConfig getImEmotionConfig(int id) {
        // Searches the per-group lists, in map order, then the by-id list, and returns the first
        // config whose emotionId matches.
        for (List<DynamicEmotionConfig> emotionConfigs : emotionGroupConfigs.values()) {
            // The loop variable shadows the emotionConfigs field, which is why the second loop
            // must name this.emotionConfigs.
            for (DynamicEmotionConfig emotionConfig : emotionConfigs) {
                if(emotionConfig.emotionId == id) {
                    return emotionConfig;
                }
            }
        }
        for (DynamicEmotionConfig emotionConfig : this.emotionConfigs) {
            if(emotionConfig.emotionId == id) {
                return emotionConfig;
            }
        }
        queryEmotionById(id);
        return null;
    }

    @Override
    public Map<ImEmotionGroup, List<DynamicEmotionConfig>> getAllDynamicEmotionConfig() {
        // The live map is returned, not a copy. Its entries are added or replaced on the main
        // thread as group list responses arrive.
        return emotionGroupConfigs;
    }

    /**
     * Step one of the group fetch: request all groups, then fan out to queryEmotionListByGroup for
     * each one.
     */
    @Override
    public void queryImEmotionGroupList() {
        Map<String, String> params = new HashMap<>();
        // The web token is read at call time and sent as the sign parameter on every emotion
        // request.
        params.put("sign", String.valueOf(Transfer.getImpl(ILogin.class).getWebToken()));
        // Network and parsing run on the io scheduler; the consumers run on the main thread. When
        // explainResponse returns null, RxJava's map rejects the null value with a
        // NullPointerException, so that case reaches the error consumer rather than the success
        // one.
        HttpHelper.getService(BigEmotionService.class).getBigEmotionGroupList(params)
                .subscribeOn(Schedulers.io())
                .map((Response<ResponseBody> response) -> new EmotionGroupExplain().explainResponse(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<HttpBasicVo<List<ImEmotionGroup>>>() {
                    @Override
                    public void safeAccept(HttpBasicVo<List<ImEmotionGroup>> response) throws Exception {
                        if(response != null) {
                            List<ImEmotionGroup> emotionGroups = response.getData();
                            // A null or empty group list sends no further requests and leaves
                            // emotionGroupConfigs as it was.
                            if(emotionGroups != null && emotionGroups.size() > 0) {
                                for (ImEmotionGroup emotionGroup : emotionGroups) {
                                    SLog.info("ImEmotionImpl", "queryImEmotionGroupList group Id %s", emotionGroup.groupId);
                                    // Each group gets its own independent request. Replies may
                                    // arrive in any order, and a failed group keeps whatever entry
                                    // it had before, or none.
                                    queryEmotionListByGroup(emotionGroup);
                                }
                            }
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        // Receives network errors, the NullPointerException from a null parse
                        // result, and any non-IOException thrown inside explainResponse.
                        SLog.error("ImEmotionImpl", "queryImEmotionGroupList error", throwable);
                    }
                });
    }

    /**
     * Step two of the group fetch: load the emotion list for one group and store it under that
     * group.
     */
    private void queryEmotionListByGroup(ImEmotionGroup group) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", String.valueOf(Transfer.getImpl(ILogin.class).getWebToken()));
        // The group id is sent as its decimal string form.
        params.put("groupId", group.groupId + "");
        HttpHelper.getService(BigEmotionService.class).getBigEmotionList(params)
                .subscribeOn(Schedulers.io())
                .map((Response<ResponseBody> response) -> new EmotionListExplain().explainResponse(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<HttpBasicVo<List<DynamicEmotionConfig>>>() {
                    @Override
                    public void safeAccept(HttpBasicVo<List<DynamicEmotionConfig>> response) {
                        if(response != null) {
                            List<DynamicEmotionConfig> emotionConfigs = response.getData();
                            // An empty list is still stored here, whereas an empty group list is
                            // skipped.
                            if(emotionConfigs != null) {
                                SLog.info("ImEmotionImpl", "queryImEmotionList group  %s", group.groupId);
                                // put replaces any list already stored under an equal group key,
                                // as judged by ImEmotionGroup's equals and hashCode. A repeated
                                // group query therefore refreshes that group's entry instead of
                                // adding a second one.
                                emotionGroupConfigs.put(group, emotionConfigs);
                            }
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("ImEmotionImpl", "[queryImEmotionList]", throwable);
                    }
                });
    }

    /**
     * Fetches one config by id after a getImEmotionConfig miss and appends it to the
     * emotionConfigs field once it arrives.
     */
    private void queryEmotionById(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", String.valueOf(Transfer.getImpl(ILogin.class).getWebToken()));
        params.put("emotionId", id + "");
        HttpHelper.getService(BigEmotionService.class).getBigEmotion(params)
                .subscribeOn(Schedulers.io())
                .map((Response<ResponseBody> response) -> new EmotionExplain().explainResponse(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<HttpBasicVo<DynamicEmotionConfig>>() {
                    @Override
                    public void safeAccept(HttpBasicVo<DynamicEmotionConfig> response) {
                        if(response != null) {
                            DynamicEmotionConfig emotionConfig = response.getData();
                            if(emotionConfig != null) {
                                // Guards against overlapping requests. For example, if
                                // getImEmotionConfig(7) misses twice before any reply, two
                                // requests go out. The first reply appends id 7, and the second
                                // finds it and is dropped.
                                boolean isExist = false;
                                // No local shadows the name here, so emotionConfigs is the outer
                                // class's field.
                                for (DynamicEmotionConfig interalEmotionConfig : emotionConfigs) {
                                    if(interalEmotionConfig.emotionId == emotionConfig.emotionId) {
                                        isExist = true;
                                        break;
                                    }
                                }

                                if(!isExist) {
                                    emotionConfigs.add(emotionConfig);
                                }
                            }
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("ImEmotionImpl", "[queryImEmotion]", throwable);
                    }
                });
    }

    @Override
    public boolean isDelete(String emotion) {
        return EMOTION_DEL.equals(emotion);
    }

    @Override
    public boolean isBlank(String emotion) {
        return BLANK_EMOTION.equals(emotion);
    }

    /**
     * Parses a raw response into the type argument of its concrete subclass. This needs a subclass
     * that fixes the argument: EmotionGroupExplain, for instance, yields
     * HttpBasicVo<List<ImEmotionGroup>>. Creating ResponseExplain directly makes the generic
     * superclass Object.class, and the ParameterizedType cast throws ClassCastException.
     */
    static class ResponseExplain<T> {
        /**
         * Resolved by reflection at construction. Callers create a fresh subclass instance for
         * every response, so this lookup runs once per request.
         */
        Type mResType = ((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];

        final T explainResponse(Response<ResponseBody> response) {
            T res = null;
            // Only status 200 is parsed. Any other code, including other 2xx codes, is logged with
            // the response message and yields null.
            if(response.code() == 200) {
                ResponseBody body = response.body();
                if(body != null) {
                    try {
                        // Reads the whole body into memory as one string and closes it. An OkHttp
                        // body can be consumed only once.
                        String json = body.string();
                        // Exceptions other than IOException are not caught here. They propagate
                        // out of the Rx map step to the subscriber's error consumer.
                        res = JsonHelper.fromJson(json, mResType);
                    } catch (IOException e) {
                        // A read failure is logged and leaves res null.
                        e.printStackTrace();
                        SLog.e("ImEmotionImpl", "Response error %s", e.getMessage());
                    }
                }
            }else {
                SLog.e("ImEmotionImpl", "explainResponse Response error = " + response.message());
            }
            // A null result covers a non-200 status, a missing body and a failed read, as well as
            // whatever null JsonHelper.fromJson returns.
            return res;
        }
    }

    @Override
    public void onCreate() {

    }
}
