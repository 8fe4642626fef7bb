/*
 * Decides whether the home page's two server-configured ads, a clickable ad and a popup, should be
 * shown to the logged-in user. getAutoAdConfig downloads the JSON config for an ad type and passes
 * the parsed fields, as a positional Object[], to a handler inside one of the isShow methods. That
 * handler checks login, URL and channel, then compares adIndex with the one stored in the per-user
 * SharedPreferences to decide whether to reuse the stored shown flag and last-show time. It then
 * applies the displayType rule and ends in success (with a shorter param array) or error on the
 * caller's handler. onClickMainPageClickAd reads the display type recorded by the latest
 * isShowMainPageClickAd run.
 */
package com.duowan.makefriends.common;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.http.HttpJsonResponse;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLResHandler;
import com.melvirex.duowan.mobile.utils.CollectionUtils;

import nativemap.java.NativeMapModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonAdLogic {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static CommonAdLogic instance;

    /**
     * Set by each isShowMainPageClickAd run that gets that far, and read by
     * onClickMainPageClickAd. While it is 0, which is also its value before any config arrives, a
     * click writes nothing.
     */
    private int mMainPageClickAd_DisplayType = 0;//为0时每次显示，为1时只显示一次，为2时一天显示一次

    /**
     * Preference keys for the click ad: whether it was dismissed, when it was last shown (epoch
     * milliseconds), and which adIndex those two records belong to.
     */
    private static final String MAINPAGE_CLICKAD_ISSHOW =    "MainPageClickAd_isShow";
    private static final String MAINPAGE_CLICKAD_LASTSHOWTIME = "MainPageClickAd_LastShowTime";
    private static final String MAINPAGE_CLICKAD_ADINDX = "MainPageClickAd_AdIndex";

    /**
     * Same three records for the popup ad, kept under separate keys so the two ads never share
     * state.
     */
    private static final String MAINPAGE_POPUPAD_ISSHOW =    "MainPagePopupAd_isShow";
    private static final String MAINPAGE_POPUPAD_LASTSHOWTIME = "MainPagePopupAd_LastShowTime";
    private static final String MAINPAGE_POPUPAD_ADINDX = "MainPagePopupAd_AdIndex";

    private static final String TAG = "CommonAdLogic";

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static CommonAdLogic getInstance() {
        if(instance == null){
            instance = new CommonAdLogic();
        }
        return instance;
    }

    private static final String MAIN_PAGE_CLICKAD = "mainpageClickAd";
    /**
     * Checks the click ad under its default config type.
     */
    public void isShowMainPageClickAd(VLResHandler resHandler){
        isShowMainPageClickAd(resHandler, MAIN_PAGE_CLICKAD);
    }

    /**
     * main page点击的广告，根据服务器配置决定是否显示
     * @param resHandler
     */
    public void isShowMainPageClickAd(final VLResHandler resHandler, String adType) {
        // On success, param() holds [url, clickIcon, adIndex, displayType, needParams,
        // isAppendUserInfo, channels], in the order getAutoAdConfig builds for the click ad type.
        getAutoAdConfig(adType, new VLResHandler(0) {

            @Override
            protected void handler(boolean isOK) {
                // A failed download, a logged-out user or a uid of 0 all end in handlerError, and
                // preferences are left untouched.
                if (isOK && SdkWrapper.instance().isUserLogin() && NativeMapModel.myUid() != 0) {

                    Object[] params = (Object[]) param();
                    String url = (String) params[0];
                    String clickIcon = (String) params[1];
                    int adIndex = (int) params[2];
                    int displayType = (int)params[3];
                    boolean needParams = (boolean)params[4];
                    boolean isAppendUserInfo = (boolean)params[5];
                    String channels = (String) params[6];

                    Log.d(TAG, "MainPageClickAd adIndex=" + adIndex + " displayType=" + displayType + " url=" + url + " channels=" + channels );

                    // An empty url means no ad is configured.
                    if (url.isEmpty()) {
                        resHandler.handlerError();
                        return;
                    }
                    // A non-empty channels value limits the ad to builds whose market channel id
                    // contains it as a substring; an empty value allows every channel.
                    if(!channels.isEmpty()) {
                        if(!MakeFriendsApplication.getMarketChannelId().contains(channels)) {
                            resHandler.handlerError();
                            return;
                        }
                    }

                    boolean showView = false;
                    long lastShowTime = 0;
                    // What the caller's handler receives on success: [url, clickIcon, needParams,
                    // isAppendUserInfo]. adIndex, displayType and channels are dropped.
                    Object[] newParams = new Object[]{url, clickIcon, needParams, isAppendUserInfo};
                    SharedPreferences prefs = CommonModel.getUserPreference();
                    SharedPreferences.Editor editor = prefs.edit();
                    // -1 stands for no recorded ad, and it is also kept if reading the stored
                    // value throws.
                    int editAdIndex = -1;
                    try{
                        editAdIndex = prefs.getInt(MAINPAGE_CLICKAD_ADINDX, -1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Stored history counts only for the same adIndex. A new index starts from
                    // showView false and lastShowTime 0, and the new index is written by whichever
                    // apply() below runs.
                    if(editAdIndex!=-1 && adIndex == editAdIndex) {
                        // 后台没有取消配置，继续保持原有设置
                        try{
                            showView = prefs.getBoolean(MAINPAGE_CLICKAD_ISSHOW, false);
                            lastShowTime = prefs.getLong(MAINPAGE_CLICKAD_LASTSHOWTIME, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        // 后台配置了新的广告，设置新的配置文件
                        editor.putInt(MAINPAGE_CLICKAD_ADINDX, adIndex);
                    }
                    // Remembered so that a later click knows whether it must record a dismissal.
                    mMainPageClickAd_DisplayType = displayType;

                    // Type 0 shows every time and clears the flag and time left by another type
                    // for this key set.
                    if (displayType == 0) {
                        //打开app每次显示
                        resHandler.setParam(newParams);
                        resHandler.handlerSuccess();

                        editor.remove(MAINPAGE_CLICKAD_ISSHOW);
                        editor.remove(MAINPAGE_CLICKAD_LASTSHOWTIME);
                        editor.apply();
                    } else if (displayType == 1){
                        //只显示一次
                        if(showView) {
                            // For the click ad, showView is set only by onClickMainPageClickAd, so
                            // once it is dismissed the ad stays hidden until the server sends a
                            // new adIndex.
                            resHandler.handlerError();
                        }else{
                            resHandler.setParam(newParams);
                            resHandler.handlerSuccess();
                        }

                        // apply() is called here too so that a new adIndex recorded above is saved
                        // even when nothing is shown.
                        editor.remove(MAINPAGE_CLICKAD_LASTSHOWTIME);
                        editor.apply();
                    } else if (displayType == 2){
                        //一天显示一次
                        // 没有显示过，或已经超过24小时， 才显示并更新显示时间
                        if (lastShowTime == 0 || System.currentTimeMillis() - lastShowTime >= 1000*60*60*24) {
                            // Reached when it was never shown or 1000*60*60*24 = 86,400,000 ms
                            // have passed. For example, last shown 23 h earlier gives 82,800,000,
                            // so the ad is not shown; at 24 h it is shown again and the time is
                            // reset to now.
                            long currentTime = System.currentTimeMillis();
                            resHandler.setParam(newParams);
                            resHandler.handlerSuccess();

                            editor.putLong(MAINPAGE_CLICKAD_LASTSHOWTIME, currentTime);
                        }else{
                            resHandler.handlerError();
                        }
                        // The dismissal flag is not consulted under this rule and is cleared.
                        editor.remove(MAINPAGE_CLICKAD_ISSHOW);
                        editor.apply();
                    } else {
                        // Any other displayType value is never shown.
                        resHandler.handlerError();
                    }

                } else {
                    // Not shown when the config failed or the user is not logged in.
                    resHandler.handlerError();
                }
            }
        });
    }

    /**
     * Called when the click ad is closed. For non-zero rules it hides the button and stores the
     * dismissal flag. Only rule 1 reads that flag, and rule 2 removes it on its next check.
     */
    public void onClickMainPageClickAd(View closeBtn){
        if(mMainPageClickAd_DisplayType!=0){
            //需要设置已经显示过，不需要再次显示了
            closeBtn.setVisibility(View.INVISIBLE);

            SharedPreferences prefs = CommonModel.getUserPreference();
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean(MAINPAGE_CLICKAD_ISSHOW,true);
            editor.apply();
        }
    }

    /**
     * Config URL comes from HttpConfigUrlProvider for the ad type. A missing JSON key throws
     * JSONException, and a null jo with isOK throws on first use; both end in handlerError. Only
     * the two ad type constants are parsed, and for any other type no handler method runs.
     */
    private void getAutoAdConfig(final String adType, final VLResHandler handler){
        String configUrl = HttpConfigUrlProvider.getConfigUrl(adType);
        HttpManager.getManager().downloadJson(configUrl, new HttpJsonResponse() {
            @Override
            public void onDownload(String s, boolean isOK, JSONObject jo) {
                Log.d(CommonAdLogic.TAG, "getAutoAdConfig " + isOK + " " + (jo!=null?jo.toString():""));
                try{
                    if(!isOK){
                        handler.handlerError();
                    }else if(adType.equals(MAIN_PAGE_POPUPAD)) {
                        String url = jo.getString("url");
                        int adIndex = jo.getInt("adIndex");
                        int displayType = jo.getInt("displayType");
                        JSONArray jsonUrlParams = jo.getJSONArray("urlParams");
                        String userId = null;
                        String token = null;
                        // urlParams needs at least two entries: the first is taken as userId and
                        // the second as token. A shorter array leaves both null, so needParams and
                        // isAppendUserInfo are both false.
                        if (jsonUrlParams.length() >= 2) {
                            userId = jsonUrlParams.getString(0);
                            token = jsonUrlParams.getString(1);
                        }
                        boolean needParams = !CollectionUtils.isEmpty(userId);
                        boolean isAppendUserInfo = !CollectionUtils.isEmpty(token);

                        String channels = jo.getString("channels");

                        // Popup layout has no clickIcon: [url, adIndex, displayType, needParams,
                        // isAppendUserInfo, channels].
                        handler.setParam(new Object[]{url, adIndex, displayType, needParams, isAppendUserInfo, channels});
                        handler.handlerSuccess();
                    }else if(adType.equals(MAIN_PAGE_CLICKAD)) {
                        String url = jo.getString("url");
                        String clickIcon = jo.getString("clickIcon");
                        int adIndex = jo.getInt("adIndex");
                        int displayType = jo.getInt("displayType");
                        JSONArray jsonUrlParams = jo.getJSONArray("urlParams");
                        String userId = null;
                        String token = null;
                        if (jsonUrlParams.length() >= 2) {
                            userId = jsonUrlParams.getString(0);
                            token = jsonUrlParams.getString(1);
                        }
                        boolean needParams = !CollectionUtils.isEmpty(userId);
                        boolean isAppendUserInfo = !CollectionUtils.isEmpty(token);

                        String channels = jo.getString("channels");

                        // Click ad layout; the index positions read in isShowMainPageClickAd
                        // depend on this order.
                        handler.setParam(new Object[]{url, clickIcon, adIndex, displayType, needParams, isAppendUserInfo, channels});
                        handler.handlerSuccess();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    handler.handlerError();
                }catch (Exception e){
                    e.printStackTrace();
                    handler.handlerError();
                }
            }
        });
    }

    /**--------------------------------------------以下是 MainPagePopupAd 相关的代码----------------------------------------------------------*/

    private static final String MAIN_PAGE_POPUPAD =   "mainpagePopupAd";
    /**
     * Public entry for the popup; the overload that takes a type is private, so the popup always
     * uses its default type.
     */
    public void isShowMainPagePopupAd(VLResHandler resHandler){
        isShowMainPagePopupAd(resHandler, MAIN_PAGE_POPUPAD);
    }

    /**
     * Same gating as the click ad, but the popup marks itself as shown when it displays, and rule
     * 0 means something different here.
     */
    private void isShowMainPagePopupAd(final VLResHandler resHandler, final String adType) {
        getAutoAdConfig(adType, new VLResHandler(0) {

            @Override
            protected void handler(boolean isOK) {
                if (isOK && SdkWrapper.instance().isUserLogin() && NativeMapModel.myUid() != 0) {

                    Object[] params = (Object[]) param();
                    String url = (String) params[0];
                    int adIndex = (int) params[1];
                    int displayType = (int)params[2];
                    boolean needParams = (boolean)params[3];
                    boolean isAppendUserInfo = (boolean)params[4];
                    String channels = (String) params[5];

                    Log.d(TAG, adType + " adIndex=" + adIndex + " displayType=" + displayType + " url=" + url + " channels=" + channels);

                    if (url.isEmpty()) {
                        resHandler.handlerError();
                        return;
                    }
                    if(!channels.isEmpty()) {
                        if(!MakeFriendsApplication.getMarketChannelId().contains(channels)) {
                            resHandler.handlerError();
                            return;
                        }
                    }

                    boolean showView = false;
                    long lastShowTime = 0;
                    // Success payload for the popup: [url, needParams, isAppendUserInfo].
                    Object[] newParams = new Object[]{url, needParams, isAppendUserInfo};
                    SharedPreferences prefs = CommonModel.getUserPreference();
                    SharedPreferences.Editor editor = prefs.edit();
                    int editAdIndex = -1;
                    try{
                        editAdIndex = prefs.getInt(MAINPAGE_POPUPAD_ADINDX, -1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(editAdIndex!=-1 && adIndex == editAdIndex) {
                        // 后台没有取消配置，继续保持原有设置
                        try{
                            showView = prefs.getBoolean(MAINPAGE_POPUPAD_ISSHOW, false);
                            lastShowTime = prefs.getLong(MAINPAGE_POPUPAD_LASTSHOWTIME, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        // 后台配置了新的广告，设置新的配置文件
                        editor.putInt(MAINPAGE_POPUPAD_ADINDX, adIndex);
                    }
                    // For the popup, rule 0 is a delayed single showing. The first check only
                    // records the time. A check 23 h later is refused; one 24 h or more later
                    // shows it and sets the flag, after which it stays hidden for this adIndex.
                    if (displayType == 0) {
                        //首次只记录时间，超过一天后显示一次
                        if(showView) {
                            resHandler.handlerError();
                        }else{

                            //显示一次后，再次打开，是否显示
                            if (lastShowTime == 0) {
                                //记录首次请求时间
                                long currentTime = System.currentTimeMillis();
                                // Not shown on the very first check, because this only starts the
                                // 24-hour wait.
                                resHandler.handlerError();
                                //设置以后可以再次显示
                                editor.putLong(MAINPAGE_POPUPAD_LASTSHOWTIME, currentTime);
                            }else{
                                if (System.currentTimeMillis() - lastShowTime >= 1000*60*60*24 ) {
                                    //显示时间超过了一天，可以再次显示
                                    showView = true;
                                   
                                    resHandler.setParam(newParams);
                                    resHandler.handlerSuccess();
                                }else{
                                    resHandler.handlerError();
                                }
                            }
                        }

                        // Writes the flag on every path: true after the delayed showing, otherwise
                        // false or unchanged.
                        editor.putBoolean(MAINPAGE_POPUPAD_ISSHOW, showView);
                        editor.apply();
                    } else if (displayType == 1){
                        //只显示一次
                        if(showView) {
                            resHandler.handlerError();
                        }else{
                            // Marked shown at display time, so the popup appears once per adIndex
                            // whether or not the user interacts with it.
                            showView = true;
                            
                            resHandler.setParam(newParams);
                            resHandler.handlerSuccess();
                        }
                        editor.putBoolean(MAINPAGE_POPUPAD_ISSHOW, showView);
                        // The time record is unused by rule 1 and is cleared.
                        editor.remove(MAINPAGE_POPUPAD_LASTSHOWTIME);
                        editor.apply();
                    } else if (displayType == 2){
                        //一天显示一次
                        // 没有显示过，或已经超过24小时， 才显示并更新显示时间
                        if (lastShowTime == 0 || System.currentTimeMillis() - lastShowTime >= 1000*60*60*24) {
                            long currentTime = System.currentTimeMillis();
                            
                            resHandler.setParam(newParams);
                            resHandler.handlerSuccess();

                            editor.putLong(MAINPAGE_POPUPAD_LASTSHOWTIME, currentTime);
                        }else{
                            resHandler.handlerError();
                        }
                        // Clears the shown flag so that a later switch to rule 0 or 1 for the same
                        // adIndex does not start out hidden.
                        editor.remove(MAINPAGE_POPUPAD_ISSHOW);
                        editor.apply();
                    } else {
                        resHandler.handlerError();
                    }

                } else {
                    resHandler.handlerError();
                }
            }
        });
    }
}
