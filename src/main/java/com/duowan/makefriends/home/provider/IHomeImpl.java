/*
 * Implements IHome by forwarding each call to HomeActivity navigation, the home dispatchers, or
 * Transfer callback broadcasts. Recent-play data takes the longest path: it comes from
 * IRecentPlayData as LiveData, is observed on the given fragment's lifecycle, is converted to
 * RecentPlayData and is then broadcast to IRecentPlayDataCallBack listeners. The random room jump
 * sends a request whose callback enters the first returned room. The only state held here is the
 * happy-bean position.
 */
package com.duowan.makefriends.home.provider;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.home.callback.IRecentPlayDataCallBack;
import com.duowan.makefriends.common.provider.home.data.RecentPlayData;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.SysDeviceUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.api.IRecentPlayData;
import com.duowan.makefriends.home.dispatcher.FtsUserDispatcher;
import com.duowan.makefriends.home.dispatcher.KxdHomeDispatcher;
import com.duowan.makefriends.home.dispatcher.KxdRoomHomeDispatcher;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.KxdRoomFragment;
import com.duowan.makefriends.home.ui.view.componentlist.data.SimpleGameBean;
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.ComViewDataImpl;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@HubInject(api = IHome.class)
public class IHomeImpl implements IHome {
    @Override
    public void onCreate() {}


    @Override
    public void toHomeActivity(Context context) {
        HomeActivity.Companion.navigateFrom(context);
    }

    @Override
    public Intent newIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // setFlags replaces any existing flags; NEW_TASK lets the intent start the activity from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void toHomeActivity(Context context, Intent intent) {
        HomeActivity.Companion.navigateWithIntent(context, intent);
    }

    @Override
    public void toLoginActivityByHome(Context from, boolean isRelogin, String reason) {
        HomeActivity.Companion.navigateToLogin(from, isRelogin, reason);
    }

    @Override
    public void signInAwardReq() {
        FtsUserDispatcher.getInstance().sendUserGetSignInAwardReq();
    }

    @Override public void addWebFragmentInRoot(BaseSupportFragment fragment, String tag) {
        Transfer.getDispatcher(IHomeFragmentCallback.class).addWebFragmentInRoot(fragment,tag);
    }

    @Override public void removeWebFragmentInRoot(BaseSupportFragment fragment, String tag) {
        Transfer.getDispatcher(IHomeFragmentCallback.class).removeFragmentInRoot(fragment, tag);
    }

    @Override
    public void webPageLoadFinish(String url) {
        Transfer.getDispatcher(IWebPageLoadCallback.class).onWebPageLoadFinish(url);
    }

    @Override
    public void webPageLoadTimeout(String url) {
        Transfer.getDispatcher(IWebPageLoadCallback.class).onWebPageLoadTimeout(url);
    }

    @Override
    public void sendGetRecentPlayData(BaseFragment fragment, int count) {
        // count is passed through unchanged to the recent-play request.
        SafeLiveData<List<SimpleGameBean>> gameBeans = Transfer.getImpl(IRecentPlayData.class).sendGetRecentPlayData(count);
        // Clears a previously delivered list so that observing below does not re-dispatch a stale
        // result; the cleared null value reaches the observer but is ignored there.
        if (gameBeans.getValue() != null) {
            gameBeans.setValue((List<SimpleGameBean>)null);
        }

        // The observer is tied to the fragment's lifecycle, so it is removed when the fragment is
        // destroyed and does not receive values while the fragment is inactive.
        gameBeans.observe(fragment, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                dispatchRecentPlayData((List<SimpleGameBean>) o);
            }

            // Converts beans to RecentPlayData and skips any bean with a null or empty game id.
            // For example, three beans where one has an empty id produce two entries. An empty
            // list still broadcasts an empty result, while a null list broadcasts nothing.
            public void dispatchRecentPlayData(@Nullable List<SimpleGameBean> gameBeans) {
                if (gameBeans != null) {
                    List<RecentPlayData> playDatas = new ArrayList<>();
                    for (SimpleGameBean gameBean : gameBeans) {
                        if(TextUtils.isEmpty(gameBean.getGameId())){
                            continue;
                        }
                        RecentPlayData playData = new RecentPlayData();
                        playData.gameName = gameBean.getGameName();
                        playData.iconUrl = gameBean.getGameIconUrl();
                        playData.gameId = gameBean.getGameId();
                        // playCount is filled from the bean's show type and online from its
                        // maintenance value, rather than from fields with matching names.
                        playData.playCount = gameBean.getShowType();
                        playData.online = gameBean.getMainTain();
                        playDatas.add(playData);
                    }
                    Transfer.getDispatcher(IRecentPlayDataCallBack.class).onDataAvaliable(playDatas);
                }
            }
        });
    }

    @Override
    public void sendABNewUserGameInfoReq() {
        KxdHomeDispatcher.getInstance().sendGetNewUserGameInfoReq();
    }

    @Override
    public void startFragment(BaseSupportFragment fragment) {
        // The fragment's hashCode, in decimal text, serves as its tag; a hashCode of 12345 gives
        // the tag "12345".
        Transfer.getDispatcher(IHomeFragmentCallback.class).startFragment(fragment,String.valueOf(fragment.hashCode()));
    }

    @Override public void selectGame(String url,IFragmentSupport fragmentSupport) {
        ComViewDataImpl.Companion.selectGame(url, fragmentSupport, -1, null, "");
    }


    /**
     * Null until setHappyBeanPos is called; the getter returns the stored reference unchanged.
     */
    private Point  happyBeanPos;

    @Override public Point getHappyBeanPos() {
        return happyBeanPos;
    }

    @Override public void setHappyBeanPos(Point pos) {
        this.happyBeanPos = pos;
    }

    @Override public void randJumpRoom(IFragmentSupport fragmentSupport) {
        // With no fragment support there is nothing to enter a room with, so no request is sent.
        if (fragmentSupport == null) {
            return;
        }
        KxdRoomHomeDispatcher.getInstance().sendRandomOnlineRoomReq("", 1L,  new Function1() {
            @Override
            public Object invoke(Object o) {
                return enterFirstRoom((List<Long>) o);
            }

            // Enters only the first room id returned. An empty list does nothing, and the list
            // must be non-null. The method returns null in place of Unit.
            public Unit enterFirstRoom(List<Long> list) {
                if (!list.isEmpty()) {
                    Transfer.getImpl(IVoiceRoomProvider.class).entryRoom(fragmentSupport, list.get(0), false);
                }
                return null;
            }
        });
    }

    @Override public Fragment getKxdRoomFragment() {
        // Returns a new fragment instance on every call.
        return new KxdRoomFragment();
    }

    @Override public void reportLoginReq() {
        // The concatenation turns the device id into a String, so a null id becomes the text
        // "null".
        String deviceid = SysDeviceUtils.getDeviceId(AppContext.INSTANCE.getContext()) + "";
        String account = Transfer.getImpl(ILogin.class).getLoginAccount();
        boolean tkControl = Transfer.getImpl(ILogin.class).isThirdPartyLogin();
        FtsUserDispatcher.Companion.getInstance().sendPUserLoginReq(deviceid, account, tkControl);
    }
}
