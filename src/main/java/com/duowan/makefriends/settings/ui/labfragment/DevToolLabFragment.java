/*
 * A developer lab panel whose buttons each fire a single debug action: joining rooms, opening test
 * web pages, forcing crashes, exercising preference storage, launching games and simulating pushes
 * or server broadcasts. Almost every handler resolves a module interface through Transfer.getImpl
 * and calls it, so the fragment holds little state of its own. The only shared state is the
 * PrefViewModel created in initViews and the static lastVid used to pre-fill the room id box.
 * Longer flows chain calls in time, either with delayed Handler posts or with callbacks subscribed
 * before the request that triggers them.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.singlegame.SingleGameUtil;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.newuser.INewUser;
import com.duowan.makefriends.common.provider.privilege.callback.XhProvilegeCallbacks;
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeId;
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo;
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify;
import com.duowan.makefriends.common.provider.push.IPushJump;
import com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.ulink.IUlink;
import com.duowan.makefriends.common.provider.ulink.data.HostInfo;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping;
import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.LoverInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomSetLoverType;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.sdkp.crashreport.CrashReportApi;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.ui.labfragment.allgamelist.fragment.AllGameListFragment;
import com.duowan.makefriends.settings.ui.labfragment.dialoglike.DialogLikeDemoFragment;
import com.duowan.makefriends.settings.ui.labfragment.dialoglike.DialogLikeDemoFragment1;
import com.duowan.makefriends.settings.ui.labfragment.test.TestJump0Fragment;
import com.duowan.makefriends.settings.viewmodel.labfragmentviewmodel.PrefViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开发工具， 一些调试入口等。
 */
public class DevToolLabFragment extends BaseLabFragment {
    /**
     * Assigned in initViews; the four preference handlers dereference it, so they rely on
     * initViews having run first.
     */
    private PrefViewModel prefViewModel;

    /**
     * Room id box read by onEnterXHByVid; its text is parsed as a long.
     */
    @BindView(R.id.content)
    EditText vidInput;

    /**
     * Static, so one value is shared by every instance of this fragment and outlives any single
     * one within the process.
     */
    private static long lastVid = 0;
    /**
     * Factory that returns a plain new instance with no arguments attached.
     */
    public static DevToolLabFragment setBlockClickArg() {
        DevToolLabFragment fragment = new DevToolLabFragment();

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_activity_dev_tool;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void initViews(View mRootView) {
        prefViewModel = ModelProvider.getModel(this, PrefViewModel.class);
        // Zero means no remembered id, so the box keeps whatever the layout gives it.
        if (lastVid != 0) {
            vidInput.setText("" + lastVid);
        }
    }

    @BindView(R.id.mInput)
    EditText mInput;

    @OnClick(R.id.btnEnterXH)
    void onEnterXHByVid() {
        String vid = vidInput.getText().toString();
        // An empty box only shows a toast. Non-empty text must be a valid long, because
        // Long.valueOf throws NumberFormatException and nothing here catches it.
        if (TextUtils.isEmpty(vid)) {
            ToastUtil.showCenteredToast("请输入房间id");
        }
        else {
            Transfer.getImpl(IXhRoomApi.class).joinRoom(this, Long.valueOf(vid));
        }
    }

    @OnClick(R.id.bnt_c3_java_crash)
    void onCrashJavaClick() {
        CrashReportApi.INSTANCE.testJavaCrash();
    }

    @OnClick(R.id.bnt_c3_native_crash)
    void onCrashNativeClick() {
        CrashReportApi.INSTANCE.testNativeCrash();
    }

    @OnClick(R.id.bnt_singlegame)
    void onSingleGameClick() {
        // Builds the game description locally rather than looking it up, so the middle page is
        // shown with exactly these fields.
        GameEntity entity = new GameEntity();
        entity.gameId = "dandanqiu_dj";
        entity.gameName = "弹弹球";
        entity.gameChannel = "yy";
        entity.h5EntranceUrl = "http://sz.gamehost.example/s/pkgame-h5.html?gameid=dzyfk";
        entity.gameMode = 4;
        entity.gameType = 2;
        entity.showType = 5;

        Transfer.getImpl(IGame.class)
                .toSingleGameMiddlePage(getDefaultRoot(), entity, false);

    }

    @OnClick(R.id.bnt_webview_test)
    void onWebviewTest() {
        ArrayList<JavascriptProxyMapping> mappings = new ArrayList<>();
        // Registers the same bridge class under two JavaScript names, so the page can reach it
        // through either global.
        mappings.add( new JavascriptProxyMapping(CommonJBridge.class.getName(), "nativeApp"));
        mappings.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "AndroidJSInterfaceV2"));
        // The current time appended as a query value gives each click a distinct URL.
        Transfer.getImpl(IWeb.class)
                .toWebPage(this, "http://203.0.113.23:8181/api.html?t=" + System.currentTimeMillis(), "", mappings);
    }
    @OnClick(R.id.bnt_interface_test)
    void onInterfaceClick() {
        Transfer.getImpl(IWeb.class)
                .toWebPage(this, "https://kxd-test.appserver.example/a/interfaces-201805-feat-mob/index.html", "");
    }
    @OnClick(R.id.bnt_webview_transparent_test)
    void onWebviewTransparentTest() {
        Transfer.getImpl(IWeb.class).toWebDialog(this,
                "https://kxd.appserver.example/a/addsubtra-share-201805-mob/index.html#/HomeNew"
                , false, true);
    }

    @OnClick(R.id.bnt_get_pref)
    void onGetPref() {
        prefViewModel.readPrefs();
    }

    @OnClick(R.id.bnt_put_pref)
    void onPutPref() {
        prefViewModel.writePrefs();
    }

    @OnClick(R.id.bnt_remove_pref)
    void onRemovePref() {
        prefViewModel.removePrefs();
    }

    @OnClick(R.id.bnt_clear_pref)
    void onClearPref() {
        prefViewModel.clearPrefs();
    }

    @OnClick(R.id.show_all_game_list)
    void onAllGameList() {
        AllGameListFragment.Companion.open(this);
    }

    @OnClick(R.id.bnt_criyc_rules)
    void onShowDialogLike(View view) {
        // Both dialog-like fragments go into root_container through the child fragment manager.
        // The first is added through showWithBackStack and the second through plain show.
        DialogLikeDemoFragment1.Companion.newInstance(true).showWithBackStack(R.id.root_container, getChildFragmentManager(), false);
        DialogLikeDemoFragment.Companion.newInstance().show(R.id.root_container, getChildFragmentManager());
    }

    @OnClick(R.id.show_new_user)
    void onNewUserClick(View view) {
        Transfer.getImpl(INewUser.class).startNewUserFragment(this);
    }
    @OnClick(R.id.test_ulink_proto)
    void testUlinkProto(View view) {
        List<HostInfo> serverAddrs = new ArrayList<>();
        // Connects to a single fixed host and port given as the only entry in the address list.
        serverAddrs.add(new HostInfo("203.0.113.190", 8089));

        Transfer.getImpl(IUlink.class).connect(serverAddrs);
    }
    @OnClick(R.id.test_single_game_h)
    void testSingleGameH(View view) {
        // Launches only when the game data module already knows this game id; otherwise the click
        // does nothing.
        if (Transfer.getImpl(IPKGameData.class).getGameInfoItemById("maohenkeai_dj") != null) {
            Transfer.getImpl(IGame.class).toSingleGame(this, "maohenkeai_dj");
        }
    }
    @OnClick(R.id.test_attention_pb)
    void testAttentionPB(View view) {
        runAttentionTests();
    }

    @OnClick(R.id.bnt_test_single_game_end)
    void onGameResultTestClick() {
        SLog.debug("dev - DevToolLabFragment", "[onGameResultTestClick]");
        Transfer.getImpl(IGame.class).testGameResult(this);
    }

    /**
     * Queues eleven attention calls 4 seconds apart, from 0 to 40 seconds, on Handlers created on
     * the calling thread's Looper. Because of that spacing, each call's result can arrive before
     * the next call is sent. The uid is read once up front and captured by every step.
     */
    private void runAttentionTests(){
        final long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //关注
                Transfer.getImpl(IAttention.class).changeAttentionStatus(4,11111,1);
            }
        }, 0);
        // Runs 4 seconds after the status change with argument 1, so the follow check sees that
        // change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取关注信息
                Transfer.getImpl(IAttention.class).checkFollowed(11111);
            }
        }, 4 * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               //粉丝，关注数量获取
                Transfer.getImpl(IAttention.class).getAttentionNum(myUid);
            }
        }, 8 * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getDynamicAttentionState();
            }
        }, 12 * 1000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getFansList(myUid, 1, 3);
            }
        }, 16 * 1000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getFollowsList(myUid, 0, 10);
            }
        }, 20 * 1000);


        // The same call as the first step, with 2 as the last argument, matching the unfollow
        // comment. The follow list is then fetched again at 28 seconds to show the state
        // afterwards.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //取消关注
                Transfer.getImpl(IAttention.class).changeAttentionStatus(4,11111,2);
            }
        }, 24 * 1000);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getFollowsList(myUid, 0, 10);
            }
        }, 28 * 1000);

        // This step goes to the cache data module instead of IAttention.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttentionCacheData.class).showRedPonitByAnchorPush(11111,100113,1);
            }
        }, 32 * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getFansFeedOffLine();
            }
        }, 36 * 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAttention.class).getFansFeedListOffLine(2);
            }
        }, 40 * 1000);
    }

    @OnClick(R.id.testPushEnterRoom)
    void testPushEnterRoom(View view) {
        try {
            // Builds a push payload of the form {cmd, pushId, params:{owner, roomId, roomType}},
            // with every value a string. It then hands it to the push jump processor as if it had
            // arrived from the push channel.
            JSONObject rootObj = new JSONObject();
            rootObj.put("cmd", "JumpRoom");
            rootObj.put("pushId", "55555");

            JSONObject paramsObj = new JSONObject();
            paramsObj.put("owner", "2287325749");
            paramsObj.put("roomId", "1000021");
            paramsObj.put("roomType", "1");

            rootObj.put("params", paramsObj);

            SLog.info("DevToolLabFragment", "rootObj:" + rootObj.toString());

            // The command and push id are read back out of the same object, so the processor gets
            // values that match the payload.
            Transfer.getImpl(IPushJump.class).process(rootObj.getString("cmd"), getContext(), rootObj, rootObj.optString("pushId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.rp_battle_fragment)
    void openRpBattleFragment(View view) {
        Transfer.getImpl(IRedPackets.class).toRpThiefDialog(2158001375L, 0, this);
    }
    @OnClick(R.id.bnt_xh_room)
    void openXunhuanRoom(View view) {
        Transfer.getImpl(ILogin.class).getMyUid();
        // The server choice picks between two hard-coded room keys, one set for the test server
        // and one for the other.
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            Transfer.getImpl(IXhRoomApi.class).joinRoom(this, false, new RoomKey(139282291, 2570979556L, 0), null);
        } else {
            Transfer.getImpl(IXhRoomApi.class).joinRoom(this, false, new RoomKey(139275799, 2714953828L, 0), null);
        }
    }
    @OnClick(R.id.bnt_xh_date_room)
    void openXunhuanDateRoom(View view) {
        Transfer.getImpl(ILogin.class).getMyUid();
        if (Transfer.getImpl(ISetting.class).isTestServer()) {
            Transfer.getImpl(IXhRoomApi.class).joinRoom(this, false, new RoomKey(139282296, 2521183476L, 0), null);
        } else {
            Transfer.getImpl(IXhRoomApi.class).joinRoom(this, false, new RoomKey(139275743, 2699050568L, 0), null);
        }
    }
    @OnClick(R.id.bnt_xh_board)
    void openXunhuanBoard(View view) {

        getSupportFragment().start(Transfer.getImpl(IXhRoomApi.class).newBoardFragment());
    }

    @OnClick(R.id.bnt_xh_template)
    void callXunhuanTemplate(View view) {
        // The action info callback has to be subscribed before the request below, or the reply
        // could arrive with no listener.
        Transfer.subscribe(new IXhRoomTemplateCallback.IRoomActionInfoCallback() {

            @Override
            public void onGetRoomActionInfo(@NotNull RoomActionInfo info) {
                // The action id from the reply is reused as the game id in every request that
                // follows.
                long gameId = info.getActionId();

                Transfer.getImpl(IRoomTemplateData.class).sendPMasterSetActionInfoReq(RoomActionStatus.ActionStatusStart.getValue());
                Transfer.getImpl(IRoomTemplateData.class).sendPSetLoverUserReq(gameId, 2, RoomSetLoverType.SetLoverTypeChoose.getValue());
                Transfer.getImpl(IRoomTemplateData.class).sendPGetLoverUserReq(gameId);
                Transfer.getImpl(IRoomTemplateData.class).sendPGetHatInfoReq(gameId);
                Transfer.getImpl(IRoomTemplateData.class).sendPGetGuestActionCharmReq(gameId, 2158001977L);
            }

            @Override
            public void onSetActionInfo(@NotNull RoomActionInfo info) {
                ToastUtil.showCenteredToast(info.toString());
                // Inside the anonymous class, this is the callback, not the fragment, so only this
                // listener is removed after the first set-action reply.
                Transfer.unsubscribe(this);
            }

            @Override
            public void onActionInfoChangeBroadcast(@NotNull RoomActionInfo info) {

            }
        });
        Transfer.getImpl(IRoomTemplateData.class).sendPGetRoomActionInfoReq();

        // Time of the click. The lover callback below uses it to decide when to unsubscribe
        // itself.
        final long startTime = System.currentTimeMillis();

        IXhRoomTemplateCallback.IRoomLoverUserCallback iRoomLoverUserCallback = new IXhRoomTemplateCallback.IRoomLoverUserCallback() {
            @Override
            public void onLoverMatchBroadcast(@NotNull ArrayList<LoverInfo> listLover) {
                // The animation view lives in another module, so it is reached by reflection
                try {
                    Class c = Class.forName("com.duowan.makefriends.xunhuan.view.ExplosionLightAnimationView");
                    Constructor constructor = c.getConstructor(Activity.class);
                    // getContext() is cast to Activity for the constructor. A ClassCastException
                    // would not be caught by the handlers below.
                    Object ins = constructor.newInstance((Activity) getContext());
                    // getMethod matches exact parameter types, and listLover.getClass() is
                    // ArrayList at runtime. The target method must therefore declare an ArrayList
                    // parameter, or NoSuchMethodException is logged.
                    Method methodStart = c.getMethod("startExplosionLight",listLover.getClass());
                    methodStart.setAccessible(true);

                    methodStart.invoke(ins, listLover);
                } catch (ClassNotFoundException e) {
                    SLog.error("DevToolLabFragment", "error", e);
                } catch (NoSuchMethodException e) {
                    SLog.error("DevToolLabFragment", "error", e);
                } catch (IllegalAccessException e) {
                    SLog.error("DevToolLabFragment", "error", e);
                } catch (java.lang.InstantiationException e) {
                    // Qualified: Fragment declares a nested InstantiationException that shadows java.lang's
                    SLog.error("DevToolLabFragment", "error", e);
                } catch (InvocationTargetException e) {
                    SLog.error("DevToolLabFragment", "error", e);
                }



                // Only broadcasts that arrive more than 5000 ms after the click remove the
                // listener. The direct call at the end of this method runs at once, so it leaves
                // the listener subscribed. A broadcast at 6000 ms still plays the animation first
                // and then unsubscribes.
                if (System.currentTimeMillis() - startTime > 5 * 1000) {
                    Transfer.unsubscribe(this);
                }
            }

            @Override
            public void onSeatLoverUserBroadcast(@NotNull ArrayList<LoverInfo> listLover) {

            }

            @Override
            public void onGetLoverUser(@NotNull ArrayList<LoverInfo> listLover) {

            }

            @Override
            public void onSetLoverUser(@NotNull LoverInfo loverInfo) {

            }

            @Override
            public void onSetLoverUserError(@Nullable Long resCode, @Nullable Integer reqType) {

            }
        };

        // Subscribed so that real lover-match broadcasts also play the animation, not only the
        // simulated one below.
        Transfer.subscribe(iRoomLoverUserCallback);

        // Three identical lover pairs are built locally and passed straight to the callback, which
        // plays the animation without waiting for a server broadcast.
        ArrayList<LoverInfo> listLover = new ArrayList<>();
        LoverInfo loverInfo = new LoverInfo();
        loverInfo.setUid(50019541L);
        loverInfo.setLoverUid(2184695191L);
        listLover.add(loverInfo);

        LoverInfo loverInfo2 = new LoverInfo();
        loverInfo2.setUid(50019541L);
        loverInfo2.setLoverUid(2184695191L);
        listLover.add(loverInfo2);

        LoverInfo loverInfo3 = new LoverInfo();
        loverInfo3.setUid(50019541L);
        loverInfo3.setLoverUid(2184695191L);
        listLover.add(loverInfo3);
        iRoomLoverUserCallback.onLoverMatchBroadcast(listLover);
    }

    @OnClick(R.id.button_real_name_auth)
    void onRealNameAuth(View v) {
        Transfer.getImpl(IRealNameAuth.class).toRealNameAuthorWeb(this);
    }

    @OnClick(R.id.btn_bebug_chrome)
    void onBntChromBebug(View v) {
        // WebView.setWebContentsDebuggingEnabled exists only from API 19. On older systems the
        // handler only shows a toast, and on newer ones it enables remote debugging for every
        // WebView in the process.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
            ToastUtil.showCenteredToast("开启成功");
        } else {
            ToastUtil.showCenteredToast("系统版本过低，不支持本功能");
        }
    }

    @OnClick(R.id.btn_jump_to_webview)
    void onJumpClick() {
        start(new TestJump0Fragment());
    }


    @OnClick(R.id.level_dialog)
    void onBtnLevel(View sender) {
        // A single privilege entry is built to go inside the simulated level-up notice.
        XhPrivilegeInfo privilegeInfo1 = new XhPrivilegeInfo(2, "进出房名称标识", "http://assets.cdn.example/583180730168230812%E8%BF%9B%E5%87%BA@2x.png", 6, "", 0, new XhPrivilegeId(2, 0));
       List<XhPrivilegeInfo> privilegeInfos = new ArrayList<>();
        privilegeInfos.add(privilegeInfo1);
        XhUserLevelUpNotify xhUserLevelUpNotify = new XhUserLevelUpNotify(6, "http://assets.cdn.example/581573740283025881.png", 0, privilegeInfos );
        // The notice goes to every subscriber of the level-up callback through the dispatcher, the
        // same path a server notification would take.
        Transfer.getDispatcher(XhProvilegeCallbacks.UserXhLevelUpNotify.class).onUserXhLevelUpNotify(xhUserLevelUpNotify);
    }

    @Override
    public String getTargetDelegate() {
        // Label for this panel, returned to whatever calls getTargetDelegate.
        return "开发工具面板";
    }

    /**
     * These handlers are bound by literal integer view ids rather than R constants. Each body is
     * empty, so a click reaches the method and does nothing more.
     */
    @OnClick(2131492923)
    void onChangeStatus(View view) {
    }

    @OnClick(2131492933)
    void onClearOrRecover(View view) {
    }

    @OnClick(2131492929)
    void onCreateGroup(View view) {
    }

    @OnClick(2131492938)
    void onJoinGroup(View view) {
    }

    @OnClick(2131492941)
    void onLeaveGroup(View view) {
    }

    @OnClick(2131492945)
    void onNVNEntranceClick() {
    }

    @OnClick(2131492957)
    void onSendMsg(View view) {
    }
}
