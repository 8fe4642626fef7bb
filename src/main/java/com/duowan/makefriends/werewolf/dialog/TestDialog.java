/*
 * A full-screen developer panel that drives test actions against the werewolf, spy, guard and PK
 * game backends and flips local debug settings. onCreate sets up the window, inflates the layout,
 * binds views (some through ButterKnife annotations, the rest by findViewById) and wires the click
 * handlers. Most buttons go through the single onClick switch on view id, while the annotated
 * handlers are dispatched by ButterKnife. The static sLastNum and lastCheckType outlive each
 * dialog, so a new panel reopens with the previous robot count and game template. The role and
 * game checkbox grids behave as single-choice groups through checkRole, gameType and the
 * setRoleCheck/setGameCheck resync methods.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.MsgRoomInviteActivity;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.dialog.PersonAddFriendDialog;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGameActivity;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.WritePkCodeActivity;
import com.duowan.makefriends.pkgame.dialog.PKMsgMicLinkDialog;
import com.duowan.makefriends.pkgame.facedance.FacedanceIMResultDialog;
import com.duowan.makefriends.pkgame.pk2v2.PKGame2V2Activity;
import com.duowan.makefriends.prelogin.CompletePersonInfoActivity;
import com.duowan.makefriends.prelogin.dialog.SmallInfoCardDialog;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.plugin.music.MusicSDKHelper;
import com.duowan.makefriends.toprush.ITopRushCallback;
import com.duowan.makefriends.toprush.TopRushActivity;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfRookiePlayerActivity;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthEvent;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TestDialog extends Dialog implements View.OnClickListener, IPKCallback.ReceiveImPKCallback {

    /**
     * Log tag used by setRole's error log and by the batch base-info callback.
     */
    private final static String TAG = "TestDialog";

    /**
     * Views looked up with findViewById in onCreate rather than bound by ButterKnife; they stay
     * null until onCreate has run.
     */
    EditText lonInput;
    EditText latInput;
    TextView mMyUid;
    EditText mInput;
    EditText mUidInput;
    EditText mRoleInput;
    RadioGroup mGameTemplateGroup;
    /**
     * ButterKnife-bound views, filled in by ButterKnife.bind(this) in onCreate, which must come
     * after setContentView so the ids exist.
     */
    @BindView(R.id.edit_channel_name) EditText mEditChannelName;
    @BindView(R.id.check_x5_webview) CheckBox mCheckX5WebView;
    @BindView(R.id.check_js_log_terminal) CheckBox mCheckJsLogTerminal;
    @BindView(R.id.show_longitude) TextView longitude;
    @BindView(R.id.show_latitude) TextView latitude;
    @BindView(R.id.query_song_input) EditText mQuerySongInput;
    /**
     * Static so the robot count typed into mInput is shown again the next time a dialog opens;
     * setReady overwrites it with any non-empty input, and the starting value is "8".
     */
    static String sLastNum = "8";
    /**
     * Static radio id of the chosen game template, which picks the server endpoint in clearGame
     * and setReady; the wolf template is the default.
     */
    static int lastCheckType = R.id.rb_type_wolf;
    /**
     * Filled from the children of the role and game grids in onCreate; the resync loops walk these
     * lists.
     */
    List<CheckBox> roleList = new ArrayList<>();
    List<CheckBox> gameList = new ArrayList<>();
    /**
     * Numeric tag of the checked role box, with 0 meaning no role; setRole refuses to send while
     * it is 0.
     */
    int checkRole = 0;
    /**
     * Numeric tag of the selected game box, with 0 meaning none; join_game and setGameMode send it
     * unchanged.
     */
    int gameType = 0;
    /**
     * Pk id taken from the latest incoming IM PK notification in onReceiveImPk.
     */
    private String invitePkId;
    /**
     * Makes the role boxes mutually exclusive. A newly checked box's tag, parsed as an int so tags
     * must be numeric, becomes checkRole, and unchecking resets it to 0. setRoleCheck then
     * re-syncs every box. Example: box "5" is checked and box "3" is clicked, so checkRole becomes
     * 3 and box 5 is unchecked.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                String tag = checkBox.getTag().toString();
                checkRole = Integer.valueOf(tag);
            } else {
                checkRole = 0;
            }
            setRoleCheck();
        }
    };
    /**
     * Same single-choice logic as the role listener, applied to the game grid through gameType and
     * setGameCheck.
     */
    View.OnClickListener gameCheckClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            if (checkBox.isChecked()) {
                String tag = checkBox.getTag().toString();
                gameType = Integer.valueOf(tag);
            } else {
                gameType = 0;
            }
            setGameCheck();
        }
    };

    public TestDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Paired with the addObserver call in onCreate, so the dialog stops receiving notifications
     * once it leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been set.
        initDialog();
        setContentView(R.layout.ww_dialog_test);
        ButterKnife.bind(this);
        lonInput = (EditText) findViewById(R.id.input_longitude);
        latInput = (EditText) findViewById(R.id.input_latitude);
        mMyUid = (TextView) findViewById(R.id.tv_myuid);
        mInput = (EditText) findViewById(R.id.input);
        // Restores the count last used by setReady.
        mInput.setText(sLastNum);
        mUidInput = (EditText) findViewById(R.id.input_uid);
        mRoleInput = (EditText) findViewById(R.id.role_input);
        setClick();
        mMyUid.setText("myuid:" + NativeMapModel.myUid());

        TextView roomIdText = (TextView) findViewById(R.id.room_id);
        long privateRoomId = WerewolfModel.instance.getPrivateRoomId();
        // privateRoomId is a long, which %d accepts.
        roomIdText.setText(String.format("RoomID: %d", privateRoomId));

        findViewById(R.id.test_ai).setOnClickListener(this);
        findViewById(R.id.test_send_message).setOnClickListener(this);
        final GridLayout roleGrid = (GridLayout) findViewById(R.id.role_container);
        // Every grid child is cast to CheckBox, so a child of any other view type would throw
        // ClassCastException here.
        for (int i = 0; i < roleGrid.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) roleGrid.getChildAt(i);
            if (checkBox != null) {
                roleList.add(checkBox);
                checkBox.setOnClickListener(checkClickListener);

            }
        }
        final GridLayout gameGrid = (GridLayout) findViewById(R.id.game_container);
        for (int i = 0; i < gameGrid.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) gameGrid.getChildAt(i);
            if (checkBox != null) {
                gameList.add(checkBox);
                checkBox.setOnClickListener(gameCheckClickListener);
            }
        }
        mGameTemplateGroup = (RadioGroup) findViewById(R.id.type_group);
        // Restores the template from the previous dialog; the listener then keeps the static field
        // current for the next one.
        mGameTemplateGroup.check(lastCheckType);
        mGameTemplateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                lastCheckType = checkedId;
            }
        });

        // The run-away punishment time is shown only when the model has a seal; otherwise the view
        // keeps its layout text.
        Types.SRunAwaySeal runAwaySeal = WerewolfModel.instance.getRunAwaySeal();
        if (runAwaySeal != null) {
            TextView punishTextView = (TextView) findViewById(R.id.test_runaway_punish);
            punishTextView.setText("逃跑惩罚时间:" + TimeUtil.milliseconds2DateString(runAwaySeal.timems));
        }
        // The checkbox reflects the stored config; it is written back only when the
        // btn_x5_web_view button is pressed.
        mCheckX5WebView.setChecked(WerewolfCommonConfig.getInstance().enableX5WebView());
        findViewById(R.id.btn_to_write_pk_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WritePkCodeActivity.navigateFrom(v.getContext());
            }
        });
        findViewById(R.id.pk_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an IM PK invite to a fixed uid for the AnimalFight game.
                long uid = 1685600765L;
                PKModel.instance.sendPKGameIMPKReq(uid, "AnimalFight", 1);
            }
        });
        // This button has an empty handler.
        findViewById(R.id.pk_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.pk_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a PK cancel request with a fixed pk id and -1.
                PKModel.instance.sendPkGameImPkCancelReq("232323", -1L);
            }
        });
        updateLngLat();
        // Same preference key as KEY_JS_LOG_TERMINAL, which onCheckJsLogTerminal writes.
        mCheckJsLogTerminal.setChecked(CommonModel.getCommonPreference().getBoolean("js_log_terminal", false));
    }

    /**
     * Called at creation and after setting or clearing test coordinates, so the labels show what
     * LocationLogic reports at that moment.
     */
    private void updateLngLat() {
        longitude.setText("经度：" + LocationLogic.getInstance().getLongitude());
        latitude.setText("纬度：" + LocationLogic.getInstance().getLatitude());
    }
    /**
     * Routes these ids to onClick. It also fires a request for the user's tribe group as a side
     * effect of opening the panel.
     */
    private void setClick() {
        findViewById(R.id.set_ready).setOnClickListener(this);
        findViewById(R.id.clear_game).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.join_game).setOnClickListener(this);
        findViewById(R.id.set_game).setOnClickListener(this);
        findViewById(R.id.btn_set_role).setOnClickListener(this);
        findViewById(R.id.test_result).setOnClickListener(this);
        findViewById(R.id.btn_add_friend).setOnClickListener(this);
        findViewById(R.id.rookie_video).setOnClickListener(this);
        findViewById(R.id.green_hand_video).setOnClickListener(this);
        findViewById(R.id.machine_guide).setOnClickListener(this);
        findViewById(R.id.btn_location_setting).setOnClickListener(this);
        findViewById(R.id.btn_location_clear).setOnClickListener(this);

        TribeGroupModel.instance.getMyTribeGroup();

    }

    /**
     * Full-screen, transparent and undimmed window that ignores outside touches and starts with
     * the soft keyboard hidden.
     */
    void initDialog() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Changes the window's attribute object directly to turn off the background dim.
        getWindow().getAttributes().dimAmount = 0f;
        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Dispatches on view id. Branches that open another screen or simulate a result dismiss the
     * dialog first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_ready) {
            setReady();
        } else if (id == R.id.clear_game) {
            clearGame();
        } else if (id == R.id.btn_close) {
            TestDialog.this.dismiss();
        } else if (id == R.id.join_game) {
            TestDialog.this.dismiss();
            // Requests a game room for the selected gameType, which is 0 when no game box is
            // checked.
            WerewolfModel.instance.sendGetGameRoom(gameType);
        } else if (id == R.id.set_game) {
            setGameMode();
        } else if (id == R.id.btn_set_role) {
            setRole();
        } else if (id == R.id.test_result) {
            TestDialog.this.dismiss();
            Activity werewolfActivity = WerewolfCommonDialog.getWerewolfActivity();
            // A null activity fails the instanceof test as well, so the cast runs only on an
            // activity implementing IGameFinish, which receives the fixed arguments 1 and 60000.
            if (werewolfActivity != null && werewolfActivity instanceof IWWCallback.IGameFinish) {
                ((IWWCallback.IGameFinish)werewolfActivity).onGameFinish(1, 60000);
            }
        } else if (id == R.id.btn_add_friend) {
            VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
            if (activity != null) {
                // Long.valueOf throws NumberFormatException on an empty or non-numeric uid. The
                // dialog is dismissed only when a current activity exists to host the friend
                // dialog.
                PersonAddFriendDialog.newInstance(Long.valueOf(mUidInput.getText().toString())).show(activity.getSupportFragmentManager(), "");
                TestDialog.this.dismiss();
            }
        } else if (id == R.id.rookie_video) {
            TestDialog.this.dismiss();
            // Plays the rookie guide video with the fixed url and label "test", starting from
            // position argument 0.
            WerewolfRookiePlayerActivity.navigateFrom(getContext(), 0, "http://files.example/werewolf_green_new_v3_300_base.mp4", "test");
        } else if (id == R.id.green_hand_video) {
            TestDialog.this.dismiss();
        } else if (id == R.id.machine_guide) {
            TestDialog.this.dismiss();
        } else if (id == R.id.test_send_message) {
            // Builds a tribe-race result card as a JSON payload with a type field and a four-entry
            // award list.
            String json = "{\n" +
                    "  \"type\": 605,\n" +
                    "  \"data\": {\n" +
                    "    \"title\": \"2017部落赛72赛季落幕\",\n" +
                    "    \"subTitle\": \"2017-08-30\",\n" +
                    "    \"content\": \"本部落的赛季排名是第34名，与前一名差10分。大家加油哦！争取下个赛季取得更好的成绩！\",\n" +
                    "    \"awardList\": [\n" +
                    "      {\n" +
                    "        \"url\": \"http://files.example/ww_tribe_race_reward_diamond.png\",\n" +
                    "        \"name\": \"award1\",\n" +
                    "        \"desc\": \"1000\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"url\": \"http://files.example/ww_tribe_race_reward_head.png\",\n" +
                    "        \"name\": \"award2\",\n" +
                    "        \"desc\": \"1000\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"url\": \"http://files.example/ww_tribe_race_reward_microphone.png\",\n" +
                    "        \"name\": \"award3\",\n" +
                    "        \"desc\": \"1000\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "        \"url\": \"http://files.example/ww_tribe_race_reward_card.png\",\n" +
                    "        \"name\": \"award4\",\n" +
                    "        \"desc\": \"1000\"\n" +
                    "      }\n" +
                    "    ]\n" +
                    "  }\n" +
                    "}";
            long tribeId = 114702;
            // Wraps the payload as a JSON-type group message to a fixed tribe id and sends it
            // through the werewolf group IM model.
            GroupImMessage message = GroupImMessage.createSendMsg(tribeId, Types.TGroupMsgType.EGroupMsgTypeJson, json);
            WerewolfModel.instance.groupImModel().sendGroupMessage(message);

        } else if (id == R.id.test_ai) {
            TestDialog.this.dismiss();
            TopRushActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity());
            // Opens the top-rush screen from the current activity, then calls
            // FacedanceIMResultDialog's test hook.
            FacedanceIMResultDialog.test();
        } else if (id == R.id.btn_location_setting) {
            // Null text gives 0; otherwise the typed text is parsed as the longitude (and as the
            // latitude on the next line).
            double lng = lonInput.getText() != null ? StringUtils3.safeParseDouble(lonInput.getText().toString()) : 0;
            double lat = latInput.getText() != null ? StringUtils3.safeParseDouble(latInput.getText().toString()) : 0;
            // Hands the test coordinates to LocationLogic, then refreshes the labels.
            LocationLogic.getInstance().setTestLngLat(lng, lat);
            updateLngLat();
        }  else if (id == R.id.btn_location_clear) {
            // Clears the test coordinates and refreshes the labels to whatever LocationLogic now
            // reports.
            LocationLogic.getInstance().clearTestLngLat();
            updateLngLat();
        }
    }

    /**
     * Opens TestAiDialog on the activity chosen for dialogs, or does nothing when none is
     * available.
     */
    private void showTestAiDialog() {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            new TestAiDialog(activity).show();
        }
    }

    /**
     * Static entry point. A Dialog needs an Activity context, so it returns silently when no
     * activity is available.
     */
    public static void showDialog() {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if (activity != null) {
            new TestDialog(activity).show();
        }
    }

    /**
     * Picks the cleanup endpoint from lastCheckType. Spy and the remaining template are keyed by
     * the session asid, and wolf by the current gameId. The wolf branch returns without a request
     * when mKeyInfo is null. On success the response body is shown in a long toast, and failures
     * are ignored.
     */
    public void clearGame() {
        String url = "";
        if (lastCheckType == R.id.rb_type_spy) {
            url = String.format("http://203.0.113.10:8111/spy/clearRedisCache?sid=%d", NativeMapModel.getAsid());
        } else if (lastCheckType == R.id.rb_type_wolf) {
            if (WerewolfModel.instance.mKeyInfo == null) {
                return;
            }
            url = String.format("http://203.0.113.20:7001/clear_game?gameid=%d", WerewolfModel.instance.mKeyInfo.stageInfo.gameId);
        } else {
            url = String.format("http://203.0.113.10:8111/guard/clearGameData?sid=%d", NativeMapModel.getAsid());
        }
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server to seat robots and ready them for the chosen template. For wolf, input "6"
     * with gameId 42 gives set_ready?gameid=42&count=6 and stores "6" in sLastNum. sLastNum is
     * saved before the mKeyInfo check, so it is remembered even when no request follows.
     * Integer.valueOf throws on non-numeric input.
     */
    public void setReady() {
        String url ="";
        if (lastCheckType == R.id.rb_type_spy)
            url = String.format("http://203.0.113.10:8111/spy/letRobotJoinAndReadyGame?sid=%d", NativeMapModel.getAsid());
        else if (lastCheckType == R.id.rb_type_wolf){
            String num = mInput.getText().toString();
            if (!TextUtils.isEmpty(num)) {
                sLastNum = num;
                int count = Integer.valueOf(num);
                if (WerewolfModel.instance.mKeyInfo == null) {
                    return;
                }
                url = String.format("http://203.0.113.20:7001/set_ready?gameid=%d&count=%d", WerewolfModel.instance.mKeyInfo.stageInfo.gameId,count);
            }
        } else {
            url = String.format("http://203.0.113.10:8111/guard/letRobotJoinAndReadyGame?sid=%d", NativeMapModel.getAsid());
        }
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                MFToast.showError("设置失败");
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                MFToast.showOK("设置成功");
            }
        });
    }

    public void setGameMode() {
        // Sends the session asid and the selected gameType (0 when none is checked) as the mode.
        String url = String.format("http://203.0.113.20:7001/set_game_mode?ssid=%d&mode=%d", NativeMapModel.getAsid(),gameType);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                MFToast.showError(MakeFriendsApplication.getApplication(), "频道设置失败");
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                MFToast.showInfo(MakeFriendsApplication.getApplication(), "频道设置成功");
            }
        });
    }

    /**
     * Checks each box whose numeric tag equals checkRole and unchecks every other, so with
     * checkRole 0 no box tagged with a non-zero value stays checked.
     */
    public void setRoleCheck() {
        for (CheckBox checkBox : roleList) {
            if (checkBox != null) {
                checkBox.setChecked(Integer.valueOf(checkBox.getTag().toString()) == checkRole);
            }
        }
    }

    /**
     * Same resync as setRoleCheck, applied to the game boxes and gameType.
     */
    public void setGameCheck() {
        for (CheckBox checkBox : gameList) {
            if (checkBox != null) {
                checkBox.setChecked(Integer.valueOf(checkBox.getTag().toString()) == gameType);
            }
        }
    }

    /**
     * Assigns the checked role to the player in a seat. The typed seat is 1-based and is
     * decremented before lookup, so "3" looks up seat 2.
     */
    public void setRole() {
        if (FP.empty(mRoleInput.getText().toString())) {
            MFToast.showWarning(MakeFriendsApplication.getApplication(), "请输入位置");
            return;
        }
        // Integer.valueOf throws NumberFormatException on non-numeric text; an empty field is
        // caught by the check above.
        int pos = Integer.valueOf(mRoleInput.getText().toString());
        --pos;
        // The uid is looked up before validation so the error log below can include it.
        long uid = WerewolfModel.instance.getUidBySeat(pos);
        // Input "0" or a negative seat gives pos below 0; both that and a missing role stop the
        // request.
        if (pos < 0 || checkRole == 0) {
            MFToast.showError(MakeFriendsApplication.getApplication(), "设置角色参数错误");
            LogFacade.error(TAG, "[setRole] pos: %d, role: %d, udi: %d", pos, checkRole, uid);
            return;
        }
        String url = String.format("http://203.0.113.20:7001/set_role?uid=%d&role=%d", uid, checkRole);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                MFToast.showError(MakeFriendsApplication.getApplication(), "角色设置失败");
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                MFToast.showInfo(MakeFriendsApplication.getApplication(), "角色设置成功");
            }
        });
    }

    @OnClick(R.id.btn_channel_name_default)
    void onChannelNameDefaultClick() {
        // Resets the market channel id to "official" and confirms with a toast.
        MakeFriendsApplication.setMarketChannelId("official");
        MakeFriendsApplication.showToast(("设置成功" + "official"));
    }

    @OnClick(R.id.btn_channel_name)
    void onChannelNameClick() {
        // An empty channel name only shows a warning; any other text becomes the market channel
        // id.
        String text = mEditChannelName.getText().toString();
        if(TextUtils.isEmpty(text)) {
            MFToast.showWarning("请输入渠道号");
            return;
        } else {
            MakeFriendsApplication.setMarketChannelId(text);
            MakeFriendsApplication.showToast(("设置成功" + text));
        }
    }

    @OnClick(R.id.btn_x5_web_view)
    void onX5WebViewClick() {
        // Copies the checkbox state into the shared config when the button is pressed, not when
        // the box is toggled.
        if (mCheckX5WebView.isChecked()) {
            WerewolfCommonConfig.getInstance().setEnableX5WebView(true);
        } else {
            WerewolfCommonConfig.getInstance().setEnableX5WebView(false);
        }
    }

    @OnClick(R.id.btn_js_log_terminal)
    void onCheckJsLogTerminal() {
        // apply() writes the preference asynchronously; onCreate reads the same key on the next
        // open.
        CommonModel.getCommonPreference().edit().putBoolean(KEY_JS_LOG_TERMINAL, mCheckJsLogTerminal.isChecked()).apply();
    }

    @Override
    public void onReceiveImPk(Types.PkGameImPkNotify imPkNotify) {
        // A null notification leaves the previous invitePkId in place.
        if (imPkNotify != null) {
            invitePkId = imPkNotify.pkId;
        }
    }
    public static final String KEY_JS_LOG_TERMINAL = "js_log_terminal";

    @OnClick(R.id.btn_pk)
    public void onPKClick() {
        // Opens the PK game page with a fixed debug url and label.
        PKGameActivity.navigateFrom(getContext(), "http://debugtbs.qq.com", "XXOO");
    }

    @OnClick(R.id.btn_pk2)
    public void onPK2V2Click() {
        // Opens the 2v2 PK screen with empty url and game arguments.
        PKGame2V2Activity.navigateFrom(getContext(), "", "");
    }

    @OnClick(R.id.btn_pk_activity)
    public void onPKActivityClick() {
        // Opens the PK game with a fixed room url and game id, starting from the current activity
        // rather than the dialog's context.
        PKGameActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), "https://api.open.new.tongzhuogame.com/rooms?nonstr=aj6y00iy-vb17-ssue-1vh6-79sqrty3aw8q&sign=184730c2b37afec9c05c0aea763c4153246e2b3d\u00d7tamp=1505990073&{\"channelid\":\"tongzhuo\",\"gameid\":\"AnimalFight\",\"roomid\":\"20d84084-e7b5-496c-839f-fdeb61cb6704\",\"player\":{\"uid\":\"\ufffd\",\"name\":\"tester005\",\"avatarurl\":\"http://files.example/avatar1.png\"}}", "AnimalFight");
    }

    @OnClick(R.id.btn_share)
    public void onInviteShare() {
        // Opens the room-invite share screen from the current activity with an empty argument.
        MsgRoomInviteActivity.navigateFromWerewolf(MakeFriendsApplication.instance().getCurrentActivity(), "");
    }

    @OnClick(R.id.btn_to_competition_info)
    void onToCompetitionInfo() {

        // Builds third-party login info with an empty nickname and a placeholder avatar, stores it
        // through PersonModel, and then opens the profile-completion screen to test how it is
        // prefilled.
        AuthEvent.ThirdPartyInfo info = new AuthEvent.ThirdPartyInfo();
        info.nickname = "";
        info.imageUrl = "http://q.qlogo.cn/qqapp/APP_ID/OPEN_ID/40";
        VLApplication.instance().getModel(PersonModel.class).setThirdPartyInfo(false, info);
        CompletePersonInfoActivity.navigateFrom(getContext());
    }

    @OnClick(R.id.btn_query_song)
    void onQuerySongClick() {
        // Empty input is skipped. Non-numeric text makes Long.valueOf throw, and the song check is
        // passed a null callback.
        String songID = mQuerySongInput.getText().toString();
        LogFacade.info(this, "[onQuerySongClick] input: %s", songID);
        if (!TextUtils.isEmpty(songID)) {
            MusicSDKHelper.checkOnlineSong(Long.valueOf(songID), null);
        }
    }

    @OnClick(R.id.btn_add_friend_1)
    void onAddFriendClick() {

        // Sends a task add-friend request for a fixed uid.
        WerewolfModel.instance.userModel().sendTaskAddFriendReq(1222914682L);
    }

    @OnClick(R.id.btn_reset_new_user)
    void onResetNewUserTip() {
        // The flag is written only after the per-user storage has finished reading, through
        // callWhenReadFinish, so the new-user gift guide shows again.
        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage storage) {
                storage.putBoolean("new_user_gift_guide", false);
            }
        });
    }

    @OnClick(R.id.btn_to_red_package)
    void toRedPackage() {
        WebActivity.navigateFrom(getContext(), "http://test.example/a/redpacket2/index.html");
    }

    @OnClick(R.id.btn_to_smallcard)
    void toSmallCard() {
        // Opens the small info card for a fixed string id.
        SmallInfoCardDialog.showDialog("b8p22");
    }

    @OnClick(R.id.btn_to_link)
    void toLinkMic() {
        // Opens the mic-link dialog aimed at the user's own uid.
        PKMsgMicLinkDialog.showLinkMicDialog(NativeMapModel.myUid());
    }

    @OnClick(R.id.btn_to_message)
    void totestMessage() {

        // Builds a single toast-only IM message with a JSON body and hands it straight to the
        // chat-message observers through NotificationCenter, without any network traffic.
        List<Types.ImMessage> list = new ArrayList<>();
        Types.ImMessage imMessage = new Types.ImMessage();
        imMessage.msgType = Types.TMsgType.EMsgTypeOnlyShowToast;
        imMessage.msgText = "{\"title\":\"1111\",\"content\":\"333333\",\"logo\":\"\",\"jumpUrl\":\"http://www.baidu.com\"}";
        list.add(imMessage);
        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.ChatImMessageArrivedCallback.class).onChatImMessageArrived(list);

    }

    @OnClick(R.id.btn_to_message_get)
    void toteGetInfo() {
        // Requests base info for the user's own uid and one fixed uid.
        List<Long> list = new ArrayList<>();
        list.add(NativeMapModel.myUid());
        list.add(1649297551L);
        NativeMapModel.sendGetBatchBaseInfo(list, new NativeMapModelCallback.SendGetBatchBaseInfoCallback() {
            @Override
            public void sendGetBatchBaseInfo(Types.TResponseCode resCode, List<Types.SPersonBaseInfo> persons) {
                // The callback deregisters itself on its first response, then logs the returned
                // persons as JSON.
                NativeMapModel.removeCallback(this);
                LogFacade.info(TAG, "sendGetBatchBaseInfo  %s", JsonHelper.toJson(persons));
            }
        });

    }

    @OnClick(R.id.btn_to_living)
    void toLivingModel() {
        // Sends a living-game status request with a fixed game name and 1.
        PKLivingModel.getInstance().gameStatusReq("tanchishe", 1);
    }

    @OnClick(R.id.btn_tbs)
    void onTbsClick() {
        // Dismisses the panel, then notifies the revive-card share observers with 200_000 as the
        // argument.
        dismiss();
        NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushH5ReviveCardShareCallback.class).onTopRushH5ReviveCardShare(200_000);
    }
}
