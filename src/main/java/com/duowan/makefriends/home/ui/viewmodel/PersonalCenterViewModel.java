/*
 * Builds the personal-center entry list and publishes it through a live data object, rebuilding
 * the whole list each time loadItems runs. Each entry carries a click action that opens another
 * module through Transfer, and most actions also send a report event. The list reflects state read
 * at build time: the public sign subtitle and sign red-dot fields, the settings red-dot flag, the
 * gift provider's diamond count and the invite-code flag. Callers must update those values before
 * a rebuild. Rebuilds come from setSettingRedDot when its flag changes, from onCoinQueried and
 * from outside callers, and onCreate must run first because it creates the live data.
 */
package com.duowan.makefriends.home.ui.viewmodel;

import android.content.Context;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.feedback.IFeedback;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameDataNotify;
import com.duowan.makefriends.common.provider.game.IInvite;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.sign.api.ISign;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.callback.PersonalItemClickAction;
import com.duowan.makefriends.home.data.PeronalItemData;
import com.duowan.makefriends.home.provider.IHomeInside;
import com.duowan.makefriends.home.statis.HomeStatis;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterViewModel extends BaseViewModel implements IGameDataNotify.IFirstLoginTimeFetchCallback, IGiftCallback.ICoinCallback{
    /**
     * Null until onCreate runs, so getItems returns null and loadItems must not be called before
     * then.
     */
    private SafeLiveData<List<PeronalItemData>> itemsLiveData;
    /**
     * Read only when loadItems builds the sign-in entry, so changing this or showSignRedDot has no
     * visible effect until the next loadItems call.
     */
    public String signSubtitle = "";
    public boolean showSignRedDot;
    private boolean showSettingRedDot = false;

    @Override
    protected void onCreate() {
        itemsLiveData = new SafeLiveData<>();
        // Sends the entrance-config and own-id queries at creation; no method in this class
        // handles their replies.
        Transfer.getImpl(IHomeInside.class).sendGetActEtranceConfig();
        Transfer.getImpl(IRelation.class).sendQueryMyImid();
    }

    public SafeLiveData<List<PeronalItemData>> getItems() {
        return itemsLiveData;
    }

    /**
     * Rebuilds the list only when the flag actually changes, so repeated calls with the same value
     * do nothing.
     */
    public void setSettingRedDot(boolean isShow) {
        if (isShow != showSettingRedDot) {
            showSettingRedDot = isShow;
            loadItems();
        }
    }

    /**
     * Builds a fresh list on each call in a fixed order, adds the invite-code entry only when the
     * invite flag is set, then publishes it with setValueIfActive.
     */
    public void loadItems() {
        List<PeronalItemData> items = new ArrayList<>();
        //gameData
        items.add(new PeronalItemData("游戏排行榜", "", 0, false,
                R.drawable.home_rank_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                Transfer.getImpl(IGame.class).toShowPKGradeRankActivity(context, "");
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("rank_ent_click");
            }
        }));

        // Diamond balance shown as the recharge entry's subtitle. Above 10000 it is shown in units
        // of 10000 using integer division, so 25000 gives 2 with the W suffix, while exactly 10000
        // is shown in full.
        long count = Transfer.getImpl(IGiftProvider.class).getHappyDiamondCount();
        String diamondStr;
        if (count > 10000) {
            diamondStr = "余额：" + count / 10000 + "W x";
        } else {
            diamondStr = "余额：" + count + " x";
        }

        // Computed once, so the sign-in entry's sixth argument and the presence of the invite
        // entry always agree within one list.
        boolean hidePkCode = !needShowPkCode2();

        items.add(new PeronalItemData("签到奖励", signSubtitle, 0, showSignRedDot,
                R.drawable.home_sign_in_icon, hidePkCode, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                // Offline clicks are ignored silently, with no dialog and no report event.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }

                // The context is cast without a check, so the hosting context must implement
                // IFragmentSupport.
                Transfer.getImpl(ISign.class).showSignDialog((IFragmentSupport) context);
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getHomeReport().showSignin(2);
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("sig_ent_click");
            }
        }));
        if (!hidePkCode) {
            items.add(new PeronalItemData("邀请码", "", 0, false,
                    R.drawable.home_invite_code_icon, true, new PersonalItemClickAction() {
                @Override
                public void onItemClick(Context context) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        return;
                    }
                    Transfer.getImpl(IInvite.class).toWritePkCode(context);
                    HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("invite_code");
                }
            }));
        }
        items.add(new PeronalItemData("收礼提现", "", 0, false,
                R.drawable.home_shouyiduihuan_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                // Only fragment-capable contexts open the page; with any other context the click
                // does nothing.
                if (context instanceof IFragmentSupport) {
                    ArrayList<JavascriptProxyMapping> mappings = new ArrayList<>();
                    mappings.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "nativeApp"));
                    mappings.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "AndroidJSInterfaceV2"));
                    // The host gets a test suffix when the settings provider reports the test
                    // server. The two mappings register the same bridge class under two JavaScript
                    // names.
                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context,
                            String.format("https://web%s.site.example/a/xhwithdraw/index.html", Transfer.getImpl(ISetting.class).isTestServer() ? "-test" : ""),
                            "", mappings);
                }
            }
        }));
        items.add(new PeronalItemData("赚豆豆", "", 0, false,
                R.drawable.home_personal_center_bean_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                if (context instanceof IFragmentSupport) {
                    Transfer.getImpl(ITaskPage.class).startHappyBeansPage((IFragmentSupport) context, 2);
                }
            }
        }));
        items.add(new PeronalItemData("商城", "", 0, false,
                R.drawable.home_personal_center_mall_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                if (context instanceof IFragmentSupport) {
                    Transfer.getImpl(ITaskPage.class).startMallPage((IFragmentSupport) context, 2);
                }
            }
        }));
        items.add(new PeronalItemData("我的钱包", "", 0, false,
                R.drawable.home_personal_center_wallet_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                // This cast is unchecked, so the context must implement IFragmentSupport, and no
                // report event is sent.
                Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context,
                        String.format("https://web%s.site.example/a/hot-game-withdraw/index.html", Transfer.getImpl(ISetting.class).isTestServer() ? "-test" : ""),
                        "");
            }
        }));
        // Uses the diamond string built above as its subtitle and is the only entry that passes a
        // drawable resource as its third argument where the others pass 0.
        items.add(new PeronalItemData("充值开心钻", diamondStr, R.drawable.home_gift_diamond, false,
                R.drawable.home_personal_center_recharge_diamond_icon, true, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                Transfer.getImpl(IGiftProvider.class).showRechargeActivity(context);
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("pay");
            }
        }));

        items.add(new PeronalItemData("狼人杀", "", 0, false,
                R.drawable.home_wolf_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                if (context instanceof IFragmentSupport) {
                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context,
                            String.format("https://page%s.site.example/downloadpage/kxd.html", Transfer.getImpl(ISetting.class).isTestServer() ? "-test" : ""),
                            "");
                    HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("langren_kill");
                }
            }
        }));
        items.add(new PeronalItemData("语音交友", "", 0, false,
                R.drawable.home_makefriends_icon, true, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                if (context instanceof IFragmentSupport) {
                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) context,
                            String.format("https://page%s.site.example/downloadpage/xh.html", Transfer.getImpl(ISetting.class).isTestServer() ? "-test" : ""),
                            "");
                    HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("voice_room");
                }
            }
        }));

        items.add(new PeronalItemData("设置", "", 0, showSettingRedDot,
                R.drawable.home_setting_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                Transfer.getImpl(ISetting.class).toSettingActivity(context);
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("seting");
            }
        }));
        items.add(new PeronalItemData("提问与建议", "", 0, false,
                R.drawable.home_feedback_icon, false, new PersonalItemClickAction() {
            @Override
            public void onItemClick(Context context) {
                if (context instanceof IFragmentSupport) {
                    Transfer.getImpl(IFeedback.class).showMachineServicesActivity((IFragmentSupport) context);
                }
                // The report is sent even when the context cannot open the feedback page.
                HomeStatis.getInstance(AppContext.INSTANCE.getApplicationContext()).getPersonCenterReport().report("ask");
            }
        }));
        itemsLiveData.setValueIfActive(items);
    }

    @Override
    public void onFirstLoginTimeFetch(long firstLoginTimeMS) {
    }

    @Override
    public void onCoinQueried() {
        SLog.info("PersonalCenterViewModel", "onCoinQueried");
        // A finished coin query rebuilds the whole list, so the diamond subtitle picks up the gift
        // provider's new balance.
        loadItems();
    }

    /**
     * Returns false when the provider has no live data or its value is still unset, so the invite
     * entry is hidden by default.
     */
    private boolean needShowPkCode2() {
        SafeLiveData<Boolean> needShowPkCode2 = Transfer.getImpl(IPKGameData.class).needShowPkCode();
        if (needShowPkCode2 != null && needShowPkCode2.getValue() != null) {
            return needShowPkCode2.getValue();
        }
        return false;
    }
}
