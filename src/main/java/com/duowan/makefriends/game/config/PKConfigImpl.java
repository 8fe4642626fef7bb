/*
 * Fetches a JSON map of tip groups from the boss config when the service layer becomes ready and
 * keeps it in tipsByGroup. refreshTips flattens the map into tips: the "commonTips" group, plus
 * "boyTips" or "girlTips" chosen by the current user's sex. If the user's info is not loaded yet,
 * an observer reruns refreshTips when it arrives and is removed once a value is seen.
 * getRandomMatchingTips picks an entry from tips, or returns null while tips is empty. Fetch
 * results are observed on the main thread, where refreshTips and the observer both run.
 */
package com.duowan.makefriends.game.config;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HubInject(api = IPKConfig.class)
public class PKConfigImpl implements SvcCallback, IPKConfig {

    private static final String logTag = "PKConfigImpl";
    /**
     * Flat list read by getRandomMatchingTips; each refreshTips call rebuilds it from scratch.
     */
    private List<String> tips = new ArrayList<>();
    /**
     * putAll merges, so a later fetch replaces groups with the same name but keeps groups that are
     * absent from it.
     */
    private Map<String, List<String>> tipsByGroup = new HashMap<>();

    private Observer<UserInfo> userInfoObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(@Nullable UserInfo userInfo) {
            handleUserInfo(userInfo);
        }

        public void handleUserInfo(@Nullable UserInfo userInfo) {
            refreshTips();
        }
    };


    @Override
    public void onCreate() {
        SLog.i(logTag, "onCreate");
        Transfer.register(this);

    }

    @Override
    public void onSvcReady() {
        // Each ready notification triggers a new fetch.
        sendGetMatchingTips();
    }
    @Override
    public void sendGetMatchingTips() {
        Transfer.get(IBossConfig.class).getConfig("PKMatchingTips", String.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<String, Map<String, List<String>>>() {
                    @Override
                    public Map<String, List<String>> apply(String s)
                            throws Exception {
                        // JsonHelper returns a raw Map; its values are taken to be string lists
                        // without any check here.
                        return JsonHelper.fromJson(s, Map.class);
                    }
                }).subscribe(new SafeConsumer<Map<String, List<String>>>() {
                    @Override
                    public void safeAccept(Map<String, List<String>> map) throws Exception {
                        SLog.i(logTag, "getAudioConfig success");
                        tipsByGroup.putAll(map);
                        refreshTips();
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error(logTag, "get audio config error", throwable);
                    }
                });
    }

    private void refreshTips() {
        tips.clear();
        if (FP.size(tipsByGroup) == 0) {
            return;
        }
        // Tips always begin with the common group; gender groups are appended after it.
        tips.addAll(tipsByGroup.get("commonTips"));

        SafeLiveData<UserInfo> userInfoRx = Transfer.get(IPersonal.class).getMyUserInfo();
        // Info is not loaded yet: the observer calls refreshTips again once a value is set.
        if (userInfoRx != null && userInfoRx.getValue() == null) {
            // register
            userInfoRx.observeForever(userInfoObserver);
        }
        // Once info exists the observer is removed, so later changes to the user's info do not
        // rebuild the tips.
        if (userInfoRx != null && userInfoRx.getValue() != null) {
            // unregister
            userInfoRx.removeObserver(userInfoObserver);
            UserInfo userInfo = userInfoRx.getValue();
            // Any sex other than EMale or EFemale leaves only the common tips.
            switch (userInfo.sex) {
                case EMale:
                    tips.addAll(tipsByGroup.get("boyTips"));
                    break;
                case EFemale:
                    tips.addAll(tipsByGroup.get("girlTips"));
                    break;
            }
        }
    }

    @Override
    public String getRandomMatchingTips() {
        // Callers must handle null until a fetch has filled tips.
        if (FP.size(tips) == 0) {
            return null;
        }
            int length = tips.size();
            // The index is the current millis modulo the size. For example, size 3 at millis
            // ending 1001 gives 1001 % 3 = 2. Calls within the same millisecond return the same
            // tip.
            int rnd = (int) (System.currentTimeMillis() % length);
            return tips.get(rnd);
    }
}
