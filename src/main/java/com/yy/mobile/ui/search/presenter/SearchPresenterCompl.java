/*
 * Carries out search-screen navigation: each method logs the action and delegates to
 * NavigationUtils or to a core from CoreManager. The search key lives in SearchCore. The Activity
 * and search type are read from the ISearchView given to the constructor each time they are
 * needed, so that view must be able to supply an Activity whenever a navigation method runs.
 * goToChannel and goToMobileLive first record the current key and type in SlipChannelCore, then
 * navigate.
 */
package com.yy.mobile.ui.search.presenter;

import android.app.Activity;

import com.yy.mobile.ui.search.view.ISearchView;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.EmptyUtils;
import com.yy.mobile.util.ParseUtils;
import com.yy.mobile.util.log.AppLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.slipchannel.SlipChannelParams;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveFrom;
import com.garvato.core.search.SearchCore;
import com.garvato.core.slipchannel.SlipChannelCore;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenterCompl implements ISearchPresenter {
    /**
     * Source of the Activity and search type. It is set once in the constructor and never
     * replaced.
     */
    ISearchView searchView;

    public SearchPresenterCompl(ISearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void goToTab(int tabId) {
        AppLog.info(this, "[kaede][searchv3]goToTab tabId=" + tabId);
        // Tab switching is left to SearchCore; the view is not touched here.
        CoreManager.getCore(SearchCore.class).goToTab(tabId);
    }

    @Override
    public void goToAnchorInfo(long uid) {
        AppLog.info(this, "[kaede][searchv3]goToAnchorInfo uid="+uid);
        NavigationUtils.toPersonPage(getActivity(), uid);
    }

    @Override
    public void goToUserInfo(long uid) {
        AppLog.info(this, "[kaede][searchv3]goToAnchorInfo uid="+uid);
        // Opens the user-info page, while goToAnchorInfo opens the person page for the same uid.
        NavigationUtils.toUserInfo(getActivity(), uid);
    }

    @Override
    public String getSearchKey() {
        // The key is stored in SearchCore rather than in this presenter, so reads and writes both
        // go through the core.
        return CoreManager.getCore(SearchCore.class).getSearchKey();
    }

    @Override
    public void setSearchKey(String key) {
        CoreManager.getCore(SearchCore.class).setSearchKey(key);
    }

    @Override
    public void goToChannel(long sid, long ssid) {
        AppLog.info(this, "[kaede][searchv3]goToChannel sid="+sid+" ssid="+ssid);
        // Stores the current key and type before navigating. The int type becomes its decimal
        // string, so -9 is passed as "-9".
        CoreManager.getCore(SlipChannelCore.class).setChannelParams(2, new SlipChannelParams(this.getSearchKey(), String.valueOf(this.getSearchType())));
        Map<String, String> fromMap = new HashMap<String, String>();
        // goToMobileLive builds the same source map for its live-channel join.
        fromMap.put("src", "2");
        NavigationUtils.toChannel(getActivity(), sid, ssid, "SEARCH", fromMap);
    }

    @Override
    public void goToShenqu(String resid,String url,String shenqusnapshotUrl) {
        AppLog.info(this, "[kaede][searchv3]goToShenqu");
        // A null id or url ends the call after the first log line. An empty string still passes
        // this check.
        if (resid == null || url == null) {
            return;
        }
        AppLog.info(this, "[kaede][searchv3]goToShenqu id=" + resid + " myUrl" + url);
        // resid arrives as text here and is parsed, whereas goToDuanpai receives it already as a
        // long.
        long id= ParseUtils.parseLong(resid);
        Map<String, Object> map=new HashMap<>();
        map.put("extra_key_play_snapshort_url", shenqusnapshotUrl);
        map.put("extra_key_play_from", 5);
        NavigationUtils.toShortVideoDisplayActivity(searchView.getActivity(), id, url, 0.0f,map);
    }

    @Override
    public void goToTieba(String tiebaUrl) {
        AppLog.info(this, "[kaede][searchv3]goToTieba");
        if (EmptyUtils.isEmptyString(tiebaUrl)) {
            return;
        }
        AppLog.info(this,"[kaede][searchv3]goToTieba tiebaUrl = "+tiebaUrl);
        NavigationUtils.navTo(searchView.getActivity(),tiebaUrl);
    }

    @Override
    public void goToDuanpai(long resid, String url, boolean isNew,String snapshotUrl) {
        AppLog.info(this, "[kaede][searchv3]goToDuanpai");
        // Nothing is checked here, unlike goToShenqu: resid, url and snapshotUrl go straight into
        // the extras and the call.
        Map<String, Object> map=new HashMap<>();
        map.put("extra_key_play_snapshort_url", snapshotUrl);
        map.put("extra_key_play_from", 5);
        NavigationUtils.toShortVideoDisplayActivity(searchView.getActivity(), resid, url, 0.0f,map);
    }

    @Override
    public void goToMobileLive(long uid, long sid, long ssid, boolean isLiving, String screenShootUrl) {
        AppLog.info(this, "[kaede][searchv3]goToMobileLive uid= " + uid + " screenShootUrl = " + screenShootUrl
                + " sid = " + sid + " ssid = " + ssid);
        // Recorded before the branch, so both the channel join and the uid fallback run with the
        // current key and type stored.
        CoreManager.getCore(SlipChannelCore.class).setChannelParams(2, new SlipChannelParams(this.getSearchKey(), String.valueOf(this.getSearchType())));
        // Example: isLiving false with sid 5 still joins the channel. Only isLiving false with sid
        // 0 or below opens the live page by uid and screenshot url.
        if (isLiving || sid > 0) {
            // If MobileLiveCore is null this branch does nothing, and the uid fallback below is
            // not tried.
            if (CoreManager.getCore(MobileLiveCore.class)!= null) {
                Map<String, String> fromMap = new HashMap<String, String>();
                fromMap.put("src", "2");
                CoreManager.getCore(MobileLiveCore.class).getLiveNavigator()
                    .joinLiveChannel(getActivity(), sid, ssid, uid, "Search",
                     LinkChannelConstants.getTemplataIdFromLChannelType(LinkChannelConstants.LinkChannelType.MOBILE_LIVE),
                     fromMap);
            }
        } else {
            NavigationUtils.toMobileLiveWithUid(searchView.getActivity(), uid, screenShootUrl, MobileLiveFrom.LIVE_FROM_SEARCH);
        }
    }

    @Override
    public void goToMobileLiveReplayWithTitle(String replayId, long uid, String vid, String pic_url, String title) {
        AppLog.info(this, "[kaede][searchv3]goToMobileLiveReplayWithTitle uid= " + uid + " replayId = " + replayId +
                            " playUrl = " + vid + " imgUrl = " + pic_url);
        AppLog.debug(this, "Type is " + getSearchType());
        // Used when the search type is neither -9 nor -21. getSearchType asks the view again on
        // each of its up to three calls here.
        int replayType = MobileLiveFrom.REPLAY_FROM_SEARCH;
        // -9: mobile live tab, -21: PC live tab
        if (getSearchType() == -9) {
            replayType = MobileLiveFrom.REPLAY_FROM_SEARCH_MOBILE_LIVE;
        } else if (getSearchType() == -21) {
            replayType = MobileLiveFrom.REPLAY_FROM_SEARCH_PC_LIVE;
        }
        NavigationUtils.toMobileLiveReplayWithTitle(searchView.getActivity(), replayId, uid, vid,
                pic_url, title, replayType);

    }

    @Override
    public void toGameVoiceChannel(long uid, long ownerid, String shenqu, String logo, String title) {
        AppLog.info(this,
                    "[kaede][searchv3]toGameVoiceChannel sid= " + uid + " ssid = " + ownerid + " channelId = " + shenqu
                            + " subChannelId = " + logo + " channelName = " + title);
        // All five arguments reach NavigationUtils unchanged and in the same order.
        NavigationUtils.toGameVoiceChannel(searchView.getActivity(), uid, ownerid, shenqu, logo, title);
    }

    @Override
    public Activity getActivity() {
        return searchView.getActivity();
    }

    @Override
    public int getSearchType() {
        // Read from the view on every call; this presenter keeps no copy.
        return searchView.onGetSearchType();
    }
}
