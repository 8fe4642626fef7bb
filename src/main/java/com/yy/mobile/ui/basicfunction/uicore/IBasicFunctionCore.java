/*
 * Contract for the shared state behind the live room's basic function panel: live mode, menu
 * options, on/off flags, a list of functions with tags, a uid blacklist, a countdown, a session id
 * and a set of registered listeners. Most values come as setter and getter pairs, so one component
 * writes a value and others read it back through the same core. The nested listener and callback
 * types each declare one no-argument method, so an implementation can notify a change but passes
 * no data with it; a receiver reads the new value through the matching getter.
 */
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.ui.basicfunction.BasicAction;
import com.yy.mobile.ui.basicfunction.BasicStatData;
import com.garvato.core.CoreApi;

import java.util.List;
import java.util.Map;

public interface IBasicFunctionCore extends CoreApi {
    /**
     * Overload of setLiveMode that also takes an int flag for whether the mode changed, alongside
     * the single-argument form below.
     */
    void setLiveMode(int liveMode, int isModeChanged);

    /**
     * Menu entries that can be offered; the same type is passed to
     * IBasicFunctionClient.onSetFunctionMenuOptionList.
     */
    enum FunctionMenuOption{
        LISTENSHOW,
        PRIVATECHAT,
        SUB_CHANNEL
    }
    void clearFunctionState();

    /** Whether a login asked for from the channel (popup login) is under way. */
    void setLoginRequestState(boolean requesting);

    void setFunctionMenuOptions(List<FunctionMenuOption> options);

    List<FunctionMenuOption> getFunctionMenuOptions();

    public void setFunctionCallback(FunctionCallback functionCallback);

    public FunctionCallback getFunctionCallback();

    void setLiveMode(int liveMode);

    int getLiveMode();

    public void setFunctionEnabled(boolean isFunctionEnabled);

    public boolean isFunctionEnabled();

    public void setSwitchListener(SwitchListener switchListener);

    public boolean isSwitchOn();

    public void resetSwitch();

    /**
     * Takes the live mode, a top channel id, a source value, an anchor uid, two string fields, an
     * event name and extra key-value pairs; the stay time is passed as a string, not a number.
     */
    public void reportFunctionEvent(int livemodel ,long topsid, int forms, long ayyuid,
                                    String ispublic, String eventname, String stayTime, Map<String, String> extendInfo);

    public void setCountdown(int countdown);

    public int getCountdown();

    /**
     * The lian mai listener is typed as BasicStatData, not as one of the nested listener
     * interfaces.
     */
    public void setLianMaiListener(BasicStatData lianMaiListener);

    public BasicStatData getLianMaiListener();

    public void startLianMai();

    public void stopLianMai();

    public void setSlideCallback(SlideCallback callback);

    public SlideCallback getSlideCallback();

    public void setDanMuListener(DanMuListener listener);

    public DanMuListener getDanMuListener();

    public void setBrightnessListener(BrightnessListener listener);

    public BrightnessListener getBrightnessListener();

    public void setDanMuEnabled(boolean isDanMuEnabled);

    public boolean isDanMuEnabled();

    public void setRedDotListener(RedDotListener redDotListener);

    public RedDotListener getRedDotListener();

    public void setSlideEnabled(boolean isSlideEnabled);

    public boolean isSlideEnabled();

    public void setRedDotVisible(boolean isRedDotVisible);

    public boolean isRedDotVisible();

    public void setLastUpdateTime(long lastUpdateTime);

    public long getLastUpdateTime();

    /**
     * Dynamic update Operational buttons
     */
    public void refreshFunctions();

    public void refreshSession();

    public long getSessionId();

    public boolean containsFunction(BasicAction basicAction);

    /**
     * Function tags are added and removed one string at a time; setCurrentTag selects one of them.
     */
    public void addFunctionTag(String tag);

    public void removeFunctionTag(String tag);

    public void setCurrentTag(String currentTag);

    public List<BasicAction> getFunctions();

    public void clearFunctions();

    /**
     * Blacklist entries are uid strings; getBlacklist returns them as a list.
     */
    public void addBlacklistItem(String uid);

    public void removeBlacklistItem(String uid);

    public List<String> getBlacklist();

    public void setTipShown(boolean isTipShown);

    public boolean isTipShown();

    public void setPrivateChatEnabled(boolean isPrivateChatEnabled);

    public boolean isPrivateChatEnabled();

    /**
     * The nested callback types below each declare a single no-argument method and are registered
     * through the matching setters above.
     */
    interface FunctionCallback {
        void onFunctionCalled();
    }

    public interface SwitchListener {
        void onSwitched();
    }

    /**
     * AutoHideListener has no setter or getter on this interface.
     */
    public interface AutoHideListener {
        void onAutoHide();
    }

    public interface SlideCallback {
        void onSlideChanged();
    }

    public interface DanMuListener {
        void onDanMuChanged();
    }

    public interface BrightnessListener {
        public void onBrightnessChanged();
    }

    public interface RedDotListener {
        void onRedDotChanged();
    }
}
