/*
 * Shows the profile of the user whose uid ends up in userId and lets that user edit it. onCreate
 * binds the views and starts several asynchronous requests: the entertainment profile, live info,
 * detailed user info and the artist name. The answers come back through the @CoreEvent callbacks,
 * which fill the views and can replace the shared userInfo field. Edits open child activities for
 * a result; handlerActivityResult sorts the answers by result code, changes userInfo and sends the
 * whole object back through saveYYProfile. A portrait is picked under request code 2010 or 2011,
 * uploaded in onActivityResult, and applied in onUploadPortrait.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.user.UserInfoManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;
import com.yy.mobile.ui.channelhear.IChannelHeartBaseClient;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.EntIdentityIconSet;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.UserGradeDrawer;
import com.yy.mobile.ui.utils.UserUtils;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.yy.mobile.ui.widget.SelectProvinceCityActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.artistname.ArtistNameInfo;
import com.garvato.core.artistname.IArtistNameClient;
import com.garvato.core.artistname.ArtistNameCore;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.auth.ThirdAppIds;
import com.garvato.core.auth.bind.IBindStateClient;
import com.garvato.core.auth.bind.BindStateQuery;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.ShareConstants;
import com.garvato.core.im.event.PortraitUpdateEvent;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleKeys;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.Gender;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.IUserInfoClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 个人信息页
 */
public class ProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{

    private static final String TAG = "ProfileActivity";
    /**
     * Request code for the nickname editor; handlerActivityResult matches it only together with
     * result code 2.
     */
    public static final int NICK_NAME = 2;
    /**
     * Request code for the artist-name editor; it also arrives with result code 2 and is told
     * apart from NICK_NAME by this value.
     */
    public static final int ACTIST_NAME = 4;
    private static final String TAG_REAL_NAME = "real_name_verity";
    /**
     * Uid whose data is shown; it is -1 when the intent has no "uid" extra and nobody is logged
     * in. Every callback checks its uid against this before touching the views.
     */
    private long userId;

    /**
     * Item1视图
     */
    private TextView nickView;

    /**
     * Item2视图
     */
    private TextView birthdayView;
    private TextView sexView;
    private TextView areaView;

    /**
     * Item3视图
     */
    private TextView imIdView;
    private TextView bindYyIdView;
    private TextView accountView;
    private TextView yyLvView;
    private ImageView yyLvImage;
    private TextView totalScoreView;
    private TextView lvUpTime;

    /**
     * 简介view
     */
    private TextView signatureView;

    private TextView introduceView;

    /**
     * 等级相关
     */
    private TextView entLvView;
    private TextView authorLvView;
    private ProgressBar authorProgress;
    private ProgressBar entLvProgress;
    private UserGradeDrawer drawer;
    private TextView liveRoomIdView;
    /**
     * 自己的个人信息
     */
    private UserInfo userInfo;

    /**
     * Created and attached in initItems2 and prefilled in onRequestDetailUserInfo, so it must
     * exist before the detail answer arrives.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * 上传头像超时时间
     */
    private TimeOutProgressDialog timeOutProgressDialog;

    /**
     * Filled once by initPortraitSettingBtn with the local-picture and camera buttons, and shown
     * as the choices when the portrait is clicked.
     */
    private List<DialogButton> portraitSettingBtnItems = new ArrayList<DialogButton>();

    private TextView artNameView;

    private TextView signChView;
    private DialogManager mDialogManager;
    private View mArtistsName;
    private TextView mArtistsNameText;
    /**
     * Starts as an empty instance so the edit click and handlerActivityResult have an object to
     * write to. It is then replaced by cached data or filled by onQueryUserArtistNameInfo.
     */
    private ArtistNameInfo artistNameInfo = new ArtistNameInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before any request is sent, so the callbacks that follow can find
        // them; initItems2 must run before getProfileInfo because the detail callback uses
        // datePickerDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        mDialogManager = getDialogManager();
        // The upload progress dialog times out after 10 * 1000 ms, which is 10 seconds.
        timeOutProgressDialog = new TimeOutProgressDialog(this,
                getString(R.string.str_profile_upload_icon), 10 * 1000);
        // Placeholder so the edit handlers have an object before onRequestDetailUserInfo swaps in
        // the fetched one.
        userInfo = new UserInfo();

        initTitleBar();
        initItems1();
        initItems2();
        initItems3();
        initSignature();
        drawer = new UserGradeDrawer();

        // The intent extra counts only when logged out; when logged in, the logged-in uid replaces
        // it.
        userId = getIntent().getLongExtra("uid", -1L);
        if (isLogined()) {
            userId = LoginUtil.getUserId();
        }

        // Going offline only triggers a warning toast; the requests below are still sent.
        if(!isNetworkAvailable()) {
            checkNetToast();
        }
        findViewById(R.id.im_live_room_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toJSSupportedWebView(ProfileActivity.this, ShareConstants.LIVE_ROOM_URL);
            }
        });
        liveRoomIdView = (TextView) findViewById(R.id.live_room_id_text);
        // The answer arrives in onRequestProfile, which fills liveRoomIdView, so that view is
        // bound just above.
        CoreManager.getCore(EntProfileClient.class).requestProfile(userId);
        findViewById(R.id.verify_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLogined()) {
                    // A statistics event is sent before the real-name verification page opens;
                    // logged-out users are sent to login instead.
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "1916", "0001");
                    NavigationUtils.toJSSupportedWebView(ProfileActivity.this, ShareConstants.REAL_NAME_VERIFY_URL);
                } else {
                    NavigationUtils.toLogin(getContext(), true, false);
                }
            }
        });
        findViewById(R.id.anchorLv_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the source of the noble-page visit; navToNoble then checks the login
                // itself.
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "NoblePageSource", "103");
                navToNoble();
            }
        });
        initPortraitSettingBtn();

        // The single-uid query is guarded by a null check, but the batch query below calls the
        // same core again.
        if ( CoreManager3.getCore(MobileLiveCore.class) !=null) {
            CoreManager3.getCore(MobileLiveCore.class).queryLiveInfoByUid(userId);
        }
        Vector<Uint32> uids = new Vector<Uint32>();
        // The batch query takes a vector of Uint32, so the one uid is wrapped as a single element.
        uids.add(Uint32.toUInt(userId));
        CoreManager3.getCore(MobileLiveCore.class).batchQueryLiveInfo(uids, 0, 0);

        findViewById(R.id.anchor_photo).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The portrait picker opens only when logged in; it offers the two buttons built
                // by initPortraitSettingBtn.
                if (LoginUtil.isLogined()) {
                    if (userInfo != null) {
                        CoreManager3.getCore(IDialogLinkManagerCore.class)
                                .getDialogLinkManager()
                                .showCommonPopupDialogBase(getString(R.string.str_upload_picture),
                                        portraitSettingBtnItems,
                                        getString(R.string.str_cancel), true, true);
                    }
                } else
                    NavigationUtils.toLogin(ProfileActivity.this, true, false);
            }
        });

        mArtistsName = findViewById(R.id.artists_name_layout);
        mArtistsNameText = (TextView) findViewById(R.id.artistsName_text);
        // The artist-name row appears only on the user's own profile. A cached entry with a
        // non-empty name is shown at once; otherwise a query is sent and the row waits for
        // onQueryUserArtistNameInfo.
        if (LoginUtil.getUserId() == userId) {
            ArtistNameInfo infoMap  = CoreManager2.getCore(ArtistNameCore.class).getArtistNameInfoMap(userId);
            if (infoMap != null && !CollectionUtils.isEmpty(infoMap.artistName)) {
                artistNameInfo = infoMap;
                mArtistsName.setVisibility(View.VISIBLE);
                mArtistsNameText.setText(artistNameInfo.artistName);
            } else {
                CoreManager2.getCore(ArtistNameCore.class).queryUserArtistNameInfo(null);
            }

            // 跳转到艺名编辑
            mArtistsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any throwable raised while building the editor intent is logged, so the
                    // click cannot crash the page.
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("key_set_title", "艺名");
                        intent.putExtra("key_artist_uid", String.valueOf(artistNameInfo.uid));
                        intent.putExtra("key_set_text", artistNameInfo.artistName);
                        intent.putExtra("key_artist_name_date", artistNameInfo.artistNameDate.intValue());
                        intent.putExtra("key_set_only_sign", "ARTIST");
                        intent.putExtra("key_set_single_line", true);
                        // The editor limits input to 16 characters on one line; the tips text
                        // repeats the once-a-month rule to the user.
                        intent.putExtra("key_set_max_text_num", 16);
                        intent.putExtra("key_tips_text",
                                "温馨提示：" +
                                        "每个月仅可修改一次;" + "\n" +
                                        "仅支持中文、英文和数字（最多5个汉字）");
                        intent.setClass(ProfileActivity.this, InputTextActivity.class);
                        // The edited name comes back through handlerActivityResult with result
                        // code 2 and request code ACTIST_NAME.
                        startActivityForResult(intent, ACTIST_NAME);
                    } catch (Throwable e) {
                        MLog.error(this, e);
                    }
                }
            });
        } else {
            mArtistsName.setVisibility(View.GONE);
        }
        // Asks for the detailed user info; the answer arrives in onRequestDetailUserInfo.
        getProfileInfo();
    }

    @Override
    protected void onDestroy() {
        // Hides the upload progress before the activity goes away, so a pending upload does not
        // leave it showing.
        if (timeOutProgressDialog != null)
            timeOutProgressDialog.hideProcessProgress();
        super.onDestroy();
    }

    private void initPortraitSettingBtn() {

        // PhotoUtils gets request code 2010 for a local picture and 2011 for the camera, and
        // onActivityResult matches both codes. The other two arguments are passed unchanged.
        DialogButton dialogItem = new DialogButton(getString(R.string.str_local_pictures), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                PhotoUtils.takePhoto(ProfileActivity.this, 2010, 2, 4);
            }
        });
        portraitSettingBtnItems.add(dialogItem);

        dialogItem = new DialogButton(getString(R.string.str_open_camera), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                PhotoUtils.takePhoto(ProfileActivity.this, 2011, 1, 4);
            }
        });
        portraitSettingBtnItems.add(dialogItem);

    }

    private void navToNoble(){
        // The noble-page URL is built from the current channel's top mic id, top and sub channel
        // ids, and the logged-in uid; logged-out users are sent to login.
        if (LoginUtil.isLogined()) {
            String noblePageUrl = EntIdentity.getWebUrl(EntIdentity.WebEntry.profile, CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                    CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid, CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid, LoginUtil.getUserId());
            MLog.info("wtx", "kaitongguizu url=" + noblePageUrl);
            NavigationUtils.toJSSupportedWebView(ProfileActivity.this, noblePageUrl,"我的特权");
        } else
            NavigationUtils.toLogin(ProfileActivity.this, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.debug(TAG, "onActivityResult : requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // handlerActivityResult runs before the RESULT_OK check because the editors answer with
        // result codes 1 to 4. None of these equals RESULT_OK (-1), so they are handled there and
        // this method then returns.
        super.onActivityResult(requestCode, resultCode, data);
        handlerActivityResult(requestCode, resultCode, data);// 主要是处理InputTextActivity的结果集
        if (resultCode != Activity.RESULT_OK) {
            MLog.debug(this, "return is not ok,resultCode=%d", resultCode);
            return;
        }

        // Only the two portrait request codes carry a clipped file path under "portrait_clip_key".
        if (data != null && (requestCode == 2010 || requestCode == 2011)) {
            String path = data.getStringExtra("portrait_clip_key");
            // When offline, the clipped file is deleted at once because no upload will follow to
            // remove it.
            if (!isNetworkAvailable()) {
                FileUtils2.removeFile(path);
                checkNetToast();
                return;
            }
            if (path != null) {
                // A null path and an empty path both skip the upload; only the empty case is
                // logged.
                if (!StringUtils2.isNullOrEmpty(path)) {
                    // The progress dialog stays up until onUploadPortrait hides it, or until the
                    // 10 second timeout.
                    timeOutProgressDialog.showProcessProgress();
                    CoreManager.getCore(UserInfoManager.class).uploadPortraitByPath(path, userInfo);
                    MLog.debug(this, "clipPath=%s", path);
                } else {
                    MLog.warn(this, "qmr no portrait picture info.");
                }
            }
        } else if (requestCode == 546) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Fills artistNameInfo only when the answer is for userId and ret is 0. Any exception, such as
     * one from reading the map, is caught and logged.
     */
    @CoreEvent(coreClientCls = IArtistNameClient.class)
    public void onQueryUserArtistNameInfo(long ret, long anchorid, String nick, long artistNameDate,
                                          int bArtistStyle, Vector<String> artistStyles, String guild,
                                          Map<String, String> map) {
        MLog.info("wtx", "onQueryUserArtistNameInfo anchorid"+ anchorid +" artistName=" + nick+ " artistStyle=" + bArtistStyle + " guild" + guild);
        try {
            if (userId == anchorid && ret == 0) {
                artistNameInfo.uid = anchorid;
                artistNameInfo.artistName = nick;
                artistNameInfo.artistNameDate = Uint32.toUInt(artistNameDate);
                artistNameInfo.artistStyle = String.valueOf(bArtistStyle);
                artistNameInfo.guild = guild;
                artistNameInfo.styleList = artistStyles;
                // "0" makes the style editable, "1" makes it not editable, and any other value
                // leaves the flag as it was.
                String bArtistStyleEditable = map.get("bArtistStyleEditable");
                if (!StringUtils2.isNullOrEmpty(bArtistStyleEditable)) {
                    if (bArtistStyleEditable.equals("0")) {
                        artistNameInfo.bArtistStyleEditable = true;
                    } else if (bArtistStyleEditable.equals("1")) {
                        artistNameInfo.bArtistStyleEditable = false;
                    }
                }
                // A non-empty name shows the row. An empty name triggers an agent-status query,
                // whose answer in onResponeAgentPersonalStatus decides whether a placeholder row
                // appears.
                if (!StringUtils2.isNullOrEmpty(nick)) {
                    mArtistsName.setVisibility(View.VISIBLE);
                    mArtistsNameText.setText(nick);
                } else {
                    CoreManager2.getCore(UserInfoCore.class).queryAgentPersonalStatus(anchorid);
                }
            }
        }catch (Throwable e) {
            MLog.error(this, e);
        }
    }

    @CoreEvent(coreClientCls = IUserInfoClient.class)
    public void onResponeAgentPersonalStatus(int ret, long anchorid, int status) {
        if (userId == anchorid) {
            MLog.debug(this, "onResponeAgentPersonalStatus result=" + ret +",uid=" + anchorid + ",state=" + status);
            // The row shows the "未设置" placeholder only when ret is 0 and status is 1; otherwise it
            // stays as it was.
            if (status == 1 && ret == 0) {
                mArtistsName.setVisibility(View.VISIBLE);
                mArtistsNameText.setText("未设置");
            }
        }
    }


    @CoreEvent(coreClientCls = IUserClient.class)
    public void onUploadPortrait(String filePath, Map<String, String> response, RequestError error){
        // The progress dialog is hidden on success and on failure alike.
        timeOutProgressDialog.hideProcessProgress();
        if (error != null) {
            MLog.info(this, "on onUploadPortrait error =" + error);
            Toast.makeText(this, R.string.str_upload_portrait_failed, Toast.LENGTH_SHORT).show();
        } else {
            MLog.info(this, "on onUploadPortrait response icons =" + response);
            if (userInfo != null) {
                // Only the "100*100" entry of the response is kept. The whole response is posted
                // so other listeners receive every size.
                userInfo.iconUrl_100_100 = response.get("100*100");
                EventBus.getDefault().post(new PortraitUpdateEvent(LoginUtil.getUserId(), response));
                AccountInfo info = AuthCoreImpl.get().getLastLoginAccount();
                // The cached last-login account and the portrait view are updated only when a
                // last-login account exists; the success toast shows either way.
                if (info != null) {
                    info.iconUrl = userInfo.iconUrl_100_100;
                    AuthCoreImpl.get().saveLastLoginAccount(new LastLoginAccountInfo(info));
                    RecycleImageView ivPortrait = (RecycleImageView) findViewById(R.id.anchor_photo);
                    FaceHelper.loadFace(userInfo.iconUrl_100_100 , userInfo.iconIndex,
                            FaceHelperFactory.FaceType.FriendFace, ivPortrait, ImageOptions.defaultOptions(), R.drawable.default_portrait );
                }
            }
            Toast.makeText(this, R.string.str_upload_portrait_success, Toast.LENGTH_SHORT).show();
        }
        // The clipped file is deleted after every upload answer, whether it failed or succeeded.
        FileUtils2.removeFile(filePath);
    }

    /**
     * Maps result codes to editors: 2 is a text editor (artist name or nickname, by request code),
     * 4 is the signature, 3 is gender and 1 is province and city. The signature, gender and area
     * pickers all use request code 0, so only the result code tells them apart. A null data intent
     * is ignored.
     */
    private void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        if(null == data) {
            return;
        }
        if (resultCode == 2) {
            String text = data.getStringExtra("result_input_text");
            if (requestCode == ACTIST_NAME) {
                mArtistsNameText.setText(text);
                // The artist name is only stored locally here; no save request is sent from this
                // branch.
                artistNameInfo.artistName = text;
            } else if (requestCode == NICK_NAME) {
                nickView.setText(text);
                userInfo.nickName = text;
                saveYYProfile(userInfo);
            }
        } else if (resultCode == 4) {
            String text = data.getStringExtra("result_input_text");
            signatureView.setText(text);
            userInfo.signature = text;
            MLog.info(this, "fh -- userInfo.signature " + userInfo.signature);
            saveYYProfile(userInfo);
        }else if (resultCode == 3) {
            // A missing extra defaults to 0; every value other than 1 is treated as male.
            int gender= data.getIntExtra("result_select_gender", 0);
            int sexText = gender== 1 ? R.string.str_female : R.string.str_male;
            sexView.setText(sexText);
            userInfo.gender= gender == 1 ? Gender.Female : Gender.Male;
            saveYYProfile(userInfo);
        } else if (resultCode == 1) {
            // Sets area to 156, the same value onRequestDetailUserInfo requires before it shows
            // province and city names.
            userInfo.area = 156;
            userInfo.province = data.getIntExtra("selected_province_int", 0);
            userInfo.city = data.getIntExtra("selected_city_int", 0);
            saveYYProfile(userInfo);

            String privinceStr = data.getStringExtra("selected_province_str");
            String cityStr = data.getStringExtra("selected_city_str");
            // The view is built from the picker's strings, while the saved userInfo holds the
            // integer ids.
            areaView.setText(privinceStr + " " + cityStr);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, final int year, final int month, final int day) {
        Date date = new Date();
        Calendar todayCalendar = new GregorianCalendar();
        todayCalendar.setTime(date);
        int todayYear = todayCalendar.get(Calendar.YEAR);
        int todayMonth = todayCalendar.get(Calendar.MONTH) + 1;
        int todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
        // Rejects any date after today. todayMonth is made 1-based above, so month is compared as
        // 1 to 12.
        if (year > todayYear || (year == todayYear && month > todayMonth)
                || (year == todayYear && month == todayMonth && day > todayDay)) {
            Toast.makeText(this, R.string.str_set_invalid_date, Toast.LENGTH_SHORT).show();
        } else {
            String monthSelected = "";
            // Months and days are padded to two digits, so month 4 becomes "04" and day 9 becomes
            // "09". This keeps the yyyyMMdd form that onRequestDetailUserInfo splits when the
            // length is 8.
            if (month < 10) {
                monthSelected = "0" + month;
            } else {
                monthSelected = "" + month;
            }
            String daySelected = "";
            if (day < 10) {
                daySelected = "0" + day;
            } else {
                daySelected = "" + day;
            }
            // The three strings are joined and parsed as one integer; with a four-digit year this
            // gives eight digits.
            userInfo.birthday = Integer.parseInt(year + monthSelected + daySelected);
            saveYYProfile(userInfo);
            String birthday = UserUtils.formatBirthday(year, monthSelected, daySelected);
            birthdayView.setText(birthday);
        }
    }

    @CoreEvent(coreClientCls = IAuthClient.class)
    public void onLoginStateChange(LoginStateType loginResult) {
    }

    /**
     * Ignores a null info. For userType 1 the first positive id is shown, checked in the order
     * roomId, roomIdLong, topId, subId. If none is positive, or the user has another type, the
     * channel id is queried and the answer arrives in onGetChannelIdByUidRsp.
     */
    @CoreEvent(coreClientCls = IProfileClient.class)
    public void onRequestProfile(EntUserInfo info) {
        if (info != null) {
            if(info.userType == 1){
                // Returns early if the view was never bound, so the later branches never touch a
                // null view.
                if (liveRoomIdView == null)
                    return;
                if (info.roomId > 0) {
                    liveRoomIdView.setText(String.valueOf(info.roomId));
                } else if (info.roomIdLong > 0) {
                    liveRoomIdView.setText(String.valueOf(info.roomIdLong));
                } else if (info.topId > 0) {
                    liveRoomIdView.setText(String.valueOf(info.topId));
                } else if (info.subId > 0) {
                    liveRoomIdView.setText(String.valueOf(info.subId));
                } else {
                    CoreManager2.getCore(LiveCoreService.class).queryChannelIdByUid(userId);
                }
            } else {
                // 普通用户
                CoreManager2.getCore(LiveCoreService.class).queryChannelIdByUid(userId);
            }
        }
    }

    @CoreEvent(coreClientCls = IProfileClient.class)
    public void onUpdateProfile(int resCode) {
        // The update result is only logged; the page does not change.
        MLog.debug("onUpdateEntProfile", " result = " + resCode);
    }

    private String getAppId() {
        // Defaults to "0" for any login type not listed. onRequestDetailUserInfo passes the result
        // to Integer.parseInt, so every branch must return a numeric string.
        String appid = "0";
        ThirdType loginType = LoginUtil.getThirdPartyLoginType();
        if (loginType.equals(ThirdType.SINA)) {
            appid = ThirdAppIds.SINA_APP_ID;
        } else if (loginType.equals(ThirdType.QQ)) {
            appid = ThirdAppIds.QQ_APP_ID;
        } else if (loginType.equals(ThirdType.WECHAT)) {
            appid = ThirdAppIds.WECHAT_APP_ID;
        } else if (loginType.equals(ThirdType.MI)) {
            appid = "5795";
        }
        return appid;
    }

    /**
     * The bind link appears only when resCode is 0, the account is non-empty and bond is false.
     * Every other case shows yyId, or an empty string when userInfo is null, and hides the link.
     */
    @CoreEvent(coreClientCls = IBindStateClient.class)
    public void onQueryBindState(int resCode, boolean bond, String account) {
        if (resCode == 0) {// 获取绑定信息成功
            if (!StringUtils2.isNullOrEmpty(account)) {
                if (bond) {
                    imIdView.setText(String.valueOf(userInfo != null ? userInfo.yyId : ""));
                    bindYyIdView.setVisibility(View.GONE);

                } else {
                    imIdView.setText(getString(R.string.third_part_login));
                    // Underlines the link text by setting the paint flags directly on the view.
                    bindYyIdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    bindYyIdView.setVisibility(View.VISIBLE);
                    bindYyIdView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            // Request code 546 makes onActivityResult finish this page after a
                            // successful bind; the statistics event is sent after the page is
                            // opened.
                            NavigationUtils.tBindYYAccountActivityForResult(ProfileActivity.this, 546);
                            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUserId(), "51401", "0003");
                        }
                    });
                }
            } else {
                imIdView.setText(String.valueOf(userInfo != null ? userInfo.yyId : ""));
                bindYyIdView.setVisibility(View.GONE);
            }

        } else {
            imIdView.setText(String.valueOf(userInfo != null ? userInfo.yyId : ""));
            bindYyIdView.setVisibility(View.GONE);
        }
    }

    @CoreEvent(coreClientCls = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isHitCache, CoreError error) {
        // Answers for other uids are only logged. For a match, the server object replaces the
        // placeholder field, so later edits change and resend the fetched data.
        if (userId == uid) {
            MLog.debug(this, "onRequestDetailUserInfo() : " + userInfo.toString());
            this.userInfo = userInfo;

            nickView.setText(userInfo.nickName);
            signatureView.setText(userInfo.signature);
            // A birthday of 0 or less leaves the view and the date picker unchanged.
            if (userInfo.birthday > 0) {
                birthdayView.setText(UserUtils.formatIntBirthday(userInfo.birthday));
                String birthStr = String.valueOf(userInfo.birthday);
                // An eight-digit yyyyMMdd value is split 4/2/2. The picker gets month minus one,
                // while the stored value keeps months 1 to 12 as onDateSet writes them.
                if (birthStr.length() == 8) {
                    int year = Integer.parseInt(birthStr.substring(0, 4));
                    int month = Integer.parseInt(birthStr.substring(4, 6));
                    int day = Integer.parseInt(birthStr.substring(6));
                    datePickerDialog.setDate(year, month-1, day);
                }
            }
            // Any gender other than Male is shown as female.
            int sexText = userInfo.gender == Gender.Male ? R.string.str_male : R.string.str_female;
            sexView.setText(sexText);
            // Names are looked up only when area is 156 and both indices are non-negative. For any
            // other area the text is cleared, and a negative index leaves the old text.
            if (userInfo.area == 156) {
                if (userInfo.province >= 0  && userInfo.city >= 0) {
                    areaView.setText(ProvinceCityHelper.getInstance(this).getProvinceName(userInfo.province) + " "
                            + ProvinceCityHelper.getInstance(this).getCityName(userInfo.province, userInfo.city));
                }
            } else {
                areaView.setText("");
            }
            // The app id of the third-party login type goes with the uid; the answer arrives in
            // onQueryBindState.
            CoreManager.getCore(BindStateQuery.class).queryBindState(uid, Integer.parseInt(getAppId()));
            accountView.setText(LoginUtil.getAccountName());
            // The level comes from UserGradeDrawer, but the hours come from the local formula in
            // hoursToUpgrade. The two can use different level scales.
            yyLvView.setText(String.valueOf(UserGradeDrawer.convertExpToLevel(userInfo.credits))+"级");
            totalScoreView.setText(String.valueOf(userInfo.credits));
            lvUpTime.setText("(升级还需" + hoursToUpgrade(userInfo.credits) + "小时)");

            Bitmap bitmap = drawer.getGradeBitmap(userInfo.credits, true);
            yyLvImage.setImageBitmap(bitmap);

            LastLoginAccountInfo accountInfo = AuthCoreImpl.get().getLastLoginAccount();
            // The cached account is rewritten only when it belongs to this uid and the fetched
            // 100x100 URL is non-null and differs from it. iconIndex 0 stores that URL; any other
            // index stores the URL of the built-in face.
            if (accountInfo != null && accountInfo.userId == uid) {
                if (this.userInfo.iconUrl_100_100 != null && !this.userInfo.iconUrl_100_100.equals(accountInfo.iconUrl)) {
                    if(userInfo.iconIndex == 0){
                        accountInfo.iconUrl = userInfo.iconUrl_100_100;
                    } else {
                        accountInfo.iconUrl = FaceHelper.getFaceUrl("", userInfo.iconIndex);
                    }
                    AuthCoreImpl.get().saveLastLoginAccount(new LastLoginAccountInfo(accountInfo));
                }
            }
            RecycleImageView ivPortrait = (RecycleImageView) findViewById(R.id.anchor_photo);
            FaceHelper.loadFace(this.userInfo.iconUrl_100_100 , this.userInfo.iconIndex,
                    FaceHelperFactory.FaceType.FriendFace, ivPortrait, ImageOptions.defaultOptions(), R.drawable.default_portrait );
        } else {
            MLog.debug(this, "onRequestDetailUserInfo() : uid not matches.");
        }
    }

    /*经验值换算->升级所要小时*/
    private int hoursToUpgrade (int experience) {
        // Subtracts the current points from the points of the next level. For 0 points,
        // levelFromPoints gives (sqrt(1)-1)/2+1 = 1 and pointsFromLevel(2) gives
        // (int)(0.5*(2*0.5+1)) = 1, so 1 hour is left. For 3 points the level is 4,
        // pointsFromLevel(5) = (int)5.5 = 5, and 2 hours are left.
        int nextLv = levelFromPoints(experience) + 1;
        int nextLvPoint = pointsFromLevel(nextLv);
        return nextLvPoint - experience;
    }
    /* 小时->经验值（升级为参数而获取） */
    private int pointsFromLevel (int n) {
        // Computes 0.5*(n*(n-1)/2 + 1) and cuts it to an int. For example n = 7 gives 0.5*(21+1) =
        // 11, and n = 8 gives (int)14.5 = 14.
        return (int) (0.5 * (n * ((n - 1) * 0.5f) + 1));
    }
    /* 经验值->升级为参数（求升级帮助） */
    private int levelFromPoints (int p) {
        // Computes (sqrt(16p+1)-1)/2+1 and cuts it to an int. For example p = 10 gives
        // (sqrt(161)-1)/2+1 ≈ 6.84, which becomes 6.
        return (int) ((Math.sqrt(16.0 * p + 1) - 1) / 2 + 1);
    }

    private void getProfileInfo() {
        // The boolean is passed as is; the answer arrives in onRequestDetailUserInfo, which checks
        // the uid against userId.
        CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(userId, true);
    }

    private void saveEntProfile(String key, String value) {
        // Each call sends a map with exactly one key; the result is only logged in
        // onUpdateProfile.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        CoreManager.getCore(EntProfileClient.class).updateProfile(map);
    }

    private void saveYYProfile(UserInfo info) {
        // Sends the whole userInfo object, so every field it holds goes with each single edit,
        // including placeholder values if the detail answer has not arrived yet.
        CoreManager.getCore(UserInfoManager.class).requestEditUser(info);
    }

    private void initTitleBar() {
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button only finishes the page; nothing is saved on leaving.
                finish();
            }
        });
        titleBar.setTitlte(getString(R.string.pf_my_profile));
    }

    private void initSignature() {
        signatureView = (TextView) findViewById(R.id.signature_text);
        findViewById(R.id.signature_field).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the text editor with the current signature, at most 20 characters over 2
                // lines. Request code 0 is used, so handlerActivityResult relies on result code 4
                // to recognise the signature.
                Intent intent = new Intent();
                intent.putExtra("key_set_title", getString(R.string.str_title_personl_signature));
                intent.putExtra("key_set_single_line", false);
                intent.putExtra("key_set_max_text_num", 20);
                intent.putExtra("key_set_lines", 2);
                intent.putExtra("key_set_text", signatureView.getText().toString());
                intent.putExtra("key_set_only_sign", "SIGNATURE");
                intent.setClass(ProfileActivity.this, InputTextActivity.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initItems1() {
        nickView = (TextView) findViewById(R.id.nick_text);
        findViewById(R.id.nick_field).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same editor limits as the signature but with request code NICK_NAME.
                // The answer needs result code 2 to be saved as the nickname.
                Intent intent = new Intent();
                intent.putExtra("key_set_title", getString(R.string.str_title_input_nickname));
                intent.putExtra("key_set_single_line", false);
                intent.putExtra("key_set_max_text_num", 20);
                intent.putExtra("key_set_lines", 2);
                intent.putExtra("key_set_text", nickView.getText().toString());
                intent.putExtra("key_set_only_sign", "NICKNAME");
                intent.setClass(ProfileActivity.this, InputTextActivity.class);
                ProfileActivity.this.startActivityForResult(intent, NICK_NAME);
            }
        });
    }
    private void initItems2() {
        sexView = (TextView) findViewById(R.id.gender_text);
        findViewById(R.id.gender_field).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes 0 for Male and 1 for anything else, the same split handlerActivityResult
                // uses when reading the answer.
                intent.putExtra("key_set_current_gender", userInfo.gender == Gender.Male ? 0 : 1);
                intent.setClass(ProfileActivity.this, SelectGenderActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        birthdayView = (TextView) findViewById(R.id.birthday_text);
        View birthdBar = findViewById(R.id.birthday_field);

        datePickerDialog = new DatePickerDialog();
        // The picker opens from the birthday row and offers years 1970 to 2020; the chosen date
        // comes back through onDateSet.
        datePickerDialog.attach(this,birthdBar,1970,2020);

        areaView = (TextView) findViewById(R.id.area_text);
        findViewById(R.id.area_field).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProfileActivity.this, SelectProvinceCityActivity.class);
                // The province/city picker answers with result code 1, which handlerActivityResult
                // treats as an area change.
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initItems3() {
        imIdView = (TextView) findViewById(R.id.yyId_text);
        bindYyIdView = (TextView) findViewById(R.id.bind_yyId);
        accountView = (TextView) findViewById(R.id.account_text);
        yyLvView = (TextView) findViewById(R.id.level_text);
        yyLvImage = (ImageView) findViewById(R.id.iv_lv_icon);
        totalScoreView = (TextView) findViewById(R.id.score_text);
        lvUpTime = (TextView) findViewById(R.id.lvUpTime);
        lvUpTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip dialog builds its own single-item list, which shadows the field, so the
                // portrait buttons are not shown here.
                DialogButton dialogItem = new DialogButton(getString(R.string.jifen_tips), null);
                List<DialogButton> portraitSettingBtnItems = new ArrayList<DialogButton>();
                portraitSettingBtnItems.add(dialogItem);
                CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager()
                        .showCommonPopupDialogBase("积分提示",
                                portraitSettingBtnItems,
                                "知道了", true, true);
            }
        });
    }

    @CoreEvent(coreClientCls = IChannelHeartBaseClient.class)
    public void onQueryUserInfoSucceed(long uid, int anchorType, int anchorRank, int zhubolevel, int zhuboscore,
                                       int totalcoin, int totalExp) {
        MLog.debug("kd", "shobal onQueryUserInfoSucceed zhubolevel=" + zhubolevel + ",totalExp=" + totalExp);
        // The view is looked up before the uid check; only an answer for userId sets the level
        // icon on its right side.
        TextView anchorMusicLv = (TextView) findViewById(R.id.anchor_music_lv);
        if (userId == uid) {
            int drawableAnchorMusicLv = LevelHelp.getEntertainmentLevelDrawable(zhubolevel);
            anchorMusicLv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableAnchorMusicLv, 0);
        }
    }

    @CoreEvent(coreClientCls = IEntIdentityClient.class)
    public void onNobleInfoRsp(int reqResult, List<Map<Uint32, String>> vNobleList) {
        // Only the first entry of the list is read. An empty or missing uid, or a uid other than
        // userId, stops the method.
        if (reqResult == 0 && 0 < vNobleList.size()) {
            String saveUidStr = vNobleList.get(0).get(NobleKeys.InfoKey.UID);
            if(saveUidStr == null || saveUidStr.equals("")){
                return;
            }
            if (Long.parseLong(saveUidStr) != userId) {
                return;
            }

            // A missing or malformed level parses safely through safeParseInt; if both levels are
            // 0 or less, the views stay as they were.
            int nobleLvl   = StringUtils2.safeParseInt(vNobleList.get(0).get(NobleKeys.InfoKey.NOBLE_LEVEL));
            int activityLvl  = StringUtils2.safeParseInt(vNobleList.get(0).get(NobleKeys.InfoKey.ACTIVITY_LEVEL));
            if(nobleLvl <= 0 && activityLvl <= 0) return;

            // A noble level takes precedence. It shows the noble icon and hides the activity
            // block, and only when there is no noble level does the activity level show its own
            // block and label.
            if(nobleLvl > 0){
                ((RelativeLayout)findViewById(R.id.act_noble_layout_container)).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.anchorLv)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.anchorLv)).setCompoundDrawablesWithIntrinsicBounds(0, 0, EntIdentityIconSet.getIconResId(nobleLvl), 0);
            }else if(activityLvl > 0){
                ((RelativeLayout)findViewById(R.id.act_noble_layout_container)).setVisibility(View.VISIBLE);

                ((TextView) findViewById(R.id.anchorLv)).setVisibility(View.GONE);

                ((TextView) findViewById(R.id.anchorLv_act)).setCompoundDrawablesWithIntrinsicBounds(0, 0, EntIdentityIconSet.getIconResId(activityLvl), 0);
                ((TextView) findViewById(R.id.anchorLv_act_txt)).setText("活动勋爵");
            }
        }
    }

    @CoreEvent(coreClientCls = IMobileLiveLinkClient.class)
    public void onGetChannelIdByUidRsp(int errCode, long sid, long ssid) {
        // The room text changes only while the activity is valid and checkNetToast passes. errCode
        // 0 shows sid; any other code shows the prompt to bind a live room.
        if (checkActivityValid() && checkNetToast()){
            if (liveRoomIdView == null)
                return;
            if (errCode == 0) {
                liveRoomIdView.setText(String.valueOf(sid));
            } else {
                liveRoomIdView.setText("马上绑定专属直播间");
            }
        }
    }
}
