/*
 * Shows the logged-in user's profile fields and sends each tapped row to an editor screen, then
 * writes the returned value into the in-memory UserInfo and saves it. onCreate binds the views,
 * then starts a detail-user-info request and a profile request. Their answers arrive in the
 * @CoreEvent callbacks, which fill the rows and start follow-up queries for the artist name, bind
 * state and channel id. userInfo, artistNameInfo, artistNameTxt and userType are shared across
 * these callbacks, and updateArtistname combines the last two to decide whether the artist-name
 * row is shown. onActivityResult chooses the edited field by the editor's result code, and uses
 * the request code only to tell the artist name from the nickname.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.user.UserInfoManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptionsFactory;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.BindYYAccountUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.UserUtils;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.yy.mobile.ui.widget.SelectProvinceCityActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.provincecity.ProvinceCityHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.artistname.ArtistNameInfo;
import com.garvato.core.artistname.IArtistNameClient;
import com.garvato.core.artistname.ArtistNameQueryClient;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.LastLoginAccountInfo;
import com.garvato.core.auth.bind.IBindStateClient;
import com.garvato.core.auth.bind.BindStateQueryClient;
import com.garvato.core.CoreManager;
import com.garvato.core.UrlConstants;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.MobileLiveQueryClient;
import com.garvato.core.CoreManager;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileDetailClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.ArtistNameRequestClient;
import com.yy.mobile.util.StringUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Vector;

/**
 * Serves as the click listener for the editable rows and as the birthday picker's date listener.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

	/**
	 * Request code for the nickname editor; onActivityResult checks it to tell a nickname result
	 * from an artist-name result, since both come back with result code 2.
	 */
	public static final int NICK_NAME = 2;
	private View headLayout;
	private View nickNameLayout;
	private View artistNameLayout;
	private View sexualLayout;
	private TextView roomIdTv;
	private View roomidLayout;
	private TextView yyIdTv;
	private View yyIdLayout;
	private View birthdayLayout;
	private View hometownLayout;
	private View signatureLayout;
	private View descriptionLayout;

	private RecycleImageView head;
	private TextView nickName;
	private TextView artistName;
	private TextView sexual;
	private TextView birthday;
	private TextView hometown;
	private TextView signature;
	private TextView description;

	private long userId;
	private UserInfo userInfo;
	private DatePickerDialog dpd;
	/**
	 * Filled from onRequestProfile; a value of 1 keeps the artist-name row visible even when no
	 * artist name is known.
	 */
	private int userType = 0;
	/**
	 * Request code for the artist-name editor, compared in onActivityResult.
	 */
	public static final int ACTIST_NAME = 4; //艺名
	public static final int ACTIST_DESCRIPTION = 6; //艺人描述

	/**
	 * Comes from the artist-name cache or from onQueryUserArtistNameInfo; supplies the uid, name
	 * and date handed to the artist-name editor.
	 */
	private ArtistNameInfo artistNameInfo;
	/**
	 * The text updateArtistname displays; while it is empty the row is hidden unless userType is
	 * 1.
	 */
	private String artistNameTxt = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		initView();
		// The extra defaults to -1 and is only used when nobody is logged in.
		userId = getIntent().getLongExtra("uid", -1);

		// When logged in, the login client's id replaces the extra, and cached info seeds userInfo
		// so rows that need it work before the network reply.
		if (isLogined()) {
			userId = CoreManager.getLoginClient().getUserId();
			userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid();
		}
		// Only warns; the requests below are still sent.
		if (!isNetworkAvailable()) {
			checkNetToast();
		}
		getProfileInfo();

		// Answered in onRequestProfile, which fills the room id and userType.
		CoreManager.getClient(ProfileDetailClient.class).requestProfile(userId);
	}

	void initView() {
		SimpleTitleBar titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitlte("编辑资料");
		titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		head = (RecycleImageView) findViewById(R.id.head);
		nickName = (TextView) findViewById(R.id.nickname);
		artistName = (TextView) findViewById(R.id.artistname);
		sexual = (TextView) findViewById(R.id.sexual);
		birthday = (TextView) findViewById(R.id.birthday);
		hometown = (TextView) findViewById(R.id.hometown);
		signature = (TextView) findViewById(R.id.signature);
		description = (TextView) findViewById(R.id.description);
		roomIdTv = (TextView) findViewById(R.id.roomid);
		yyIdTv = (TextView) findViewById(R.id.yyid);

		headLayout = findViewById(R.id.edit_head_layout);
		nickNameLayout = findViewById(R.id.edit_nickname_layout);
		artistNameLayout = findViewById(R.id.edit_artistname_layout);

		sexualLayout = findViewById(R.id.edit_sexual_layout);
		roomidLayout = findViewById(R.id.roomid_layout);
		yyIdLayout = findViewById(R.id.yyid_layout);
		birthdayLayout = findViewById(R.id.edit_birthday_layout);

		dpd = new DatePickerDialog();
		// The picker gets this activity as its listener and the birthday row, with selectable
		// years 1900 to 2050; a chosen date arrives in onDateSet.
		dpd.init(this, birthdayLayout, 1900, 2050);

		hometownLayout = findViewById(R.id.edit_hometown_layout);
		signatureLayout = findViewById(R.id.edit_signature_layout);
		descriptionLayout = findViewById(R.id.edit_description_layout);

		// The birthday and yyId rows are not given this listener; the yyId row only gets a click
		// handler in onQueryBindState.
		headLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		artistNameLayout.setOnClickListener(this);

		sexualLayout.setOnClickListener(this);
		hometownLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		descriptionLayout.setOnClickListener(this);
		roomidLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Checked before any branch, so no editor opens while offline.
		if (!NetworkUtils2.isNetworkAvailable(this.getContext())) {
			Toast.makeText(this.getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
		} else if (R.id.edit_head_layout == view.getId()) {
			//修改头像
			Intent it = new Intent();
			it.putExtra("user_info", userInfo);
			it.setClass(this, EditHeadActivity.class);
			// Head, description, gender, hometown and signature all use request code 0;
			// onActivityResult separates them by result code instead.
			startActivityForResult(it, 0);
		} else if (R.id.edit_nickname_layout == view.getId()) {
			//修改昵称
			Intent it = new Intent();
			it.putExtra("key_set_title", getString(R.string.str_title_input_nickname));
			it.putExtra("key_set_single_line", false);
			// Nickname input is limited to 20 characters over 2 lines and tagged "NICKNAME" for
			// the input screen.
			it.putExtra("key_set_max_text_num", 20);
			it.putExtra("key_set_lines", 2);  //昵称只有2行
			it.putExtra("key_set_text", nickName.getText().toString());
			it.putExtra("key_set_only_sign", "NICKNAME");
			it.setClass(this, InputTextActivity.class);
			startActivityForResult(it, NICK_NAME);
		} else if (R.id.edit_artistname_layout == view.getId()) {
			// Needs userInfo; if artistNameInfo is still null, the exception from reading it is
			// caught and logged, so the tap opens nothing.
			if (userInfo != null) {
				try {
					//修改艺名
					Intent it = new Intent();
					it.putExtra("key_set_title", "艺名");
					it.putExtra("key_artist_uid", String.valueOf(artistNameInfo.uid));
					it.putExtra("key_set_text", artistNameInfo.artistName);
					// artistNameDate is a Uint32 and is sent as an int.
					it.putExtra("key_artist_name_date", artistNameInfo.artistNameDate.intValue());
					it.putExtra("key_set_only_sign", "ARTIST");
					it.putExtra("key_set_single_line", true);
					it.putExtra("key_set_max_text_num", 16);
					it.putExtra("key_tips_text", "温馨提示：每个月仅可修改一次;\n" +
							"仅支持中文、英文和数字（最多5个汉字）");
					it.setClass(this, InputTextActivity.class);
					startActivityForResult(it, ACTIST_NAME);
				} catch (Throwable e) {
					Logger.error(this, e);
				}
			}
		} else if (R.id.edit_description_layout == view.getId()) {
			//修改个人介绍
			Intent it = new Intent();
			it.putExtra("key_set_title", getString(R.string.str_title_personl_description));
			it.putExtra("key_set_single_line", false);
			it.putExtra("key_set_max_text_num", 150);
			it.putExtra("key_set_lines", 5);
			it.putExtra("key_set_text", description.getText().toString());
			it.putExtra("key_set_only_sign", "DESCRIPTION");
			it.setClass(this, InputTextActivity.class);
			startActivityForResult(it, 0);
		} else if (R.id.edit_sexual_layout == view.getId() && userInfo != null) {
			//修改性别
			Intent it = new Intent();
			// Male is sent as 0 and any other value, null included, as 1.
			it.putExtra("key_set_current_gender", userInfo.gender == UserInfo.Gender.Male ? 0 : 1);
			it.setClass(this, SelectGenderActivity.class);
			startActivityForResult(it, 0);
		} else if (R.id.edit_hometown_layout == view.getId()) {
			//修改家乡
			Intent it = new Intent();
			it.setClass(this, SelectProvinceCityActivity.class);
			startActivityForResult(it, 0);
		} else if (R.id.edit_signature_layout == view.getId()) {
			//修改签名
			Intent it = new Intent();
			it.putExtra("key_set_title", getString(R.string.str_title_personl_signature));
			it.putExtra("key_set_single_line", false);
			it.putExtra("key_set_max_text_num", 20);
			it.putExtra("key_set_lines", 2); //签名默认2行
			it.putExtra("key_set_text", signature.getText().toString());
			it.putExtra("key_set_only_sign", "SIGNATURE");
			it.setClass(this, InputTextActivity.class);
			startActivityForResult(it, 0);
		} else if (R.id.roomid_layout == view.getId()) {
			//房间号说明
			NavigationUtils.toJSSupportedWebView(this, UrlConstants.ROOM_ID_HELP_URL);
		}
	}


	/**
	 * The reply arrives in onRequestDetailUserInfo.
	 */
	private void getProfileInfo() {
		CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(userId, false);
	}

	@CoreEvent(library = IUserClient.class)
	public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean isLocalData, CoreError coreError) {
		// Null info is ignored, and replies for another uid are only logged.
		if (userInfo != null) {
			if (uid == userId) {
				Logger.info(this, "onRequestDetailUserInfo() : " + userInfo + " isLocalData = " + isLocalData);
				this.userInfo = userInfo;

				// If the fresh 100x100 icon URL differs from the stored last-login icon, the
				// stored icon is replaced: with the custom URL when iconIndex is 0, otherwise with
				// a URL built from the face index. A copy is then saved.
				LastLoginAccountInfo info = CoreManager.getLoginClient().getLastLoginAccount();
				if (info != null && this.userInfo.iconUrl_100_100 != null && !this.userInfo.iconUrl_100_100.equals(info.iconUrl)) {
					if (userInfo.iconIndex == 0) {
						info.iconUrl = userInfo.iconUrl_100_100;
					} else {
						info.iconUrl = FaceHelper.getFaceUrl("", userInfo.iconIndex);
					}
					CoreManager.getLoginClient().saveLastLoginAccount(new LastLoginAccountInfo(info));
				}
				FaceHelper.loadFace(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex,
						FaceHelperFactory.FaceType.FriendFace, head, ImageOptionsFactory.getFaceOptions(), R.drawable.default_portrait);
				// Like the fields below, the text is replaced and turned black only when a value
				// exists; otherwise the layout's default text stays.
				if (!TextUtils.isEmpty(userInfo.nickName)) {
					nickName.setText(userInfo.nickName);
					nickName.setTextColor(Color.parseColor("#000000"));
				}

				// Uses the cached artist info first; if it is missing or has no name, a query is
				// sent and its answer comes back in onQueryUserArtistNameInfo.
				artistNameInfo = CoreManager.getClient(ArtistNameQueryClient.class).getArtistNameInfoMap(userId);

				if (artistNameInfo == null || StringUtils.isEmpty(artistNameInfo.artistName)) {
					CoreManager.getClient(ArtistNameQueryClient.class).queryUserArtistNameInfo(null);
				} else {
					artistNameTxt = artistNameInfo.artistName;
					updateArtistname();
				}

				if (userInfo.gender != null) {
					sexual.setText(userInfo.gender == UserInfo.Gender.Male ? "男" : "女");
					sexual.setTextColor(Color.parseColor("#000000"));
				}

				if (userInfo.birthday > 0) {
					birthday.setText(UserUtils.formatIntBirthday(userInfo.birthday));
					birthday.setTextColor(Color.parseColor("#000000"));
				}

				// Only area 156 has its province and city indices resolved to names; any other
				// area shows the prompt text. onActivityResult sets this area whenever a hometown
				// is picked.
				if (userInfo.area == 156) {
					// Negative indices leave the hometown text unchanged.
					if (userInfo.province >= 0 && userInfo.city >= 0) {
						hometown.setText(ProvinceCityHelper.getInstance(this).getProvinceName(userInfo.province) + " " + ProvinceCityHelper.getInstance(this).getCityName(userInfo.province, userInfo.city));
						hometown.setTextColor(Color.parseColor("#000000"));
					}
				} else {
					hometown.setText("请选择家乡");
				}
				if (!TextUtils.isEmpty(userInfo.signature)) {
					signature.setText(userInfo.signature);
					signature.setTextColor(Color.parseColor("#000000"));
				}
				if (!TextUtils.isEmpty(userInfo.description)) {
					description.setText(userInfo.description);
					description.setTextColor(Color.parseColor("#000000"));
				}
				// May later be replaced by the third-party-login text in onQueryBindState, which
				// answers the query below.
				yyIdTv.setText(userInfo.yyId + "");
				yyIdTv.setTextColor(Color.BLACK);
				CoreManager.getClient(BindStateQueryClient.class).queryBindState(uid, Integer.parseInt(BindYYAccountUtils.getAppId()));
			} else {
				Logger.info(this, "onRequestDetailUserInfo() : uid not matches.");
			}
		}
	}

	@CoreEvent(library = IArtistNameClient.class)
	public void onQueryUserArtistNameInfo(long result, long anchorid, String artistName, long artistNameDate, int artistStyle,
									      Vector<String> styleList, String guild,Map<String,String> editStateList) {
		Logger.debug("hsj", "onQueryUserArtistNameInfo anchorid" + anchorid + " artistName=" + artistName + " artistStyle=" + artistStyle + " guild" + guild);
		try {
			// Only a successful reply (result 0) for the displayed user is used.
			if (userId == anchorid && result == 0) {
				artistNameInfo = new ArtistNameInfo();
				artistNameInfo.uid = anchorid;
				artistNameInfo.artistName = artistName;
				artistNameInfo.artistNameDate = Uint32.toUInt(artistNameDate);
				artistNameInfo.artistStyle = String.valueOf(artistStyle);
				artistNameInfo.guild = guild;
				artistNameInfo.styleList = styleList;
				// The flag "0" means editable and "1" means not editable; any other or missing
				// value leaves the field's default.
				String bArtistStyleEditable = editStateList.get("bArtistStyleEditable");
				if(!StringUtils2.isEmpty(bArtistStyleEditable)){
					if(bArtistStyleEditable.equals("0")){
						artistNameInfo.bArtistStyleEditable = true ;
					}else if(bArtistStyleEditable.equals("1")){
						artistNameInfo.bArtistStyleEditable = false ;
					}
				}
				// A non-empty name is shown at once; an empty one triggers a separate artist-name
				// request for the anchor.
				if (!StringUtils2.isEmpty(artistName)) {
					this.artistName.setText(artistName);
					this.artistName.setTextColor(Color.BLACK);
					artistNameTxt = artistName;
					updateArtistname();

				} else {
					CoreManager.getClient(ArtistNameRequestClient.class).requestArtistName(anchorid);
				}
			}
		} catch (Throwable e) {
			Logger.error(this, e);
		}
	}

	@CoreEvent(library = IAuthClient.class)
	public void onModifyPwdKickOff() {
		// The session was ended by a password change, so the screen closes.
		finish();
	}

	@CoreEvent(library = IBindStateClient.class)
	public void onQueryBindState(int uid, boolean bind, String appId) {
		Logger.info(this, "bind--onQueryBindState result = " + uid + " bind = " + bind + " thirdSubSys = " + appId);
		// Only when uid is 0, appId is non-empty and the account is unbound: the yyId row is
		// greyed, marked with the third-party-login text, and made clickable to open the binding
		// screen for a result.
		if (uid == 0 && !StringUtils2.isEmpty(appId) && !bind) {
			String isNotBind = getString(R.string.third_part_login);
			String showStr = userInfo != null ? userInfo.yyId + isNotBind : isNotBind;
			yyIdTv.setText(showStr);
			yyIdTv.setTextColor(Color.parseColor("#999999"));
			yyIdLayout.setBackgroundResource(R.drawable.anchor_love_background_selector);
			yyIdLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NavigationUtils.tBindYYAccountActivityForResult(EditProfileActivity.this, 546);
				}
			});
		}
	}

	@CoreEvent(library = IProfileClient.class)
	public void onRequestProfile(EntUserInfo entUserInfo) {
		// Prefers roomId when it is positive, otherwise roomIdLong. Example: roomId 0 and
		// roomIdLong 12345 display "12345". If neither is positive, the placeholder is shown and a
		// channel-id query by uid follows.
		long roomId;
		if (entUserInfo.roomId > 0) {
			roomId = entUserInfo.roomId;
		} else {
			roomId = entUserInfo.roomIdLong;
		}
		if (roomId > 0) {
			roomIdTv.setText(roomId + "");
			roomIdTv.setTextColor(Color.BLACK);
		} else {
			roomIdTv.setText("暂无");
			CoreManager.getClient(MobileLiveQueryClient.class).queryChannelIdByUid(userId);
		}
		// Storing userType before updateArtistname lets an anchor-type user see the row even
		// without a name.
		userType = entUserInfo.userType;
		updateArtistname();
	}

	@CoreEvent(library = IMobileLiveLinkClient.class)
	public void onGetChannelIdByUidRsp(int result, long channelId, long ayyuid) {
		// Only a positive channel id replaces the placeholder; the result code is not checked.
		if (channelId > 0) {
			roomIdTv.setText(channelId + "");
			roomIdTv.setTextColor(Color.BLACK);
		}
	}

	@Override
	public void onDateSet(DatePickerDialog dpd, int year, int monthOfYear, int dayOfMonth) {
		Date curDate = new Date();
		Calendar curCal = new GregorianCalendar();
		curCal.setTime(curDate);

		// Calendar.MONTH is zero-based, hence the +1; the comparison below treats monthOfYear as
		// 1-based.
		int curYear = curCal.get(Calendar.YEAR);
		int curMonth = curCal.get(Calendar.MONTH) + 1;
		int curDay = curCal.get(Calendar.DATE);

		// A date after today is rejected with a toast and nothing is saved.
		if ((year > curYear)
				|| ((year == curYear) && (monthOfYear > curMonth))
				|| ((year == curYear) && (monthOfYear == curMonth) && (dayOfMonth > curDay))) {
			Toast.makeText(getContext(), R.string.str_set_invalid_date, Toast.LENGTH_SHORT).show();
		} else {
			if (userInfo != null) {
				try {
					// Zero-padding builds a yyyymmdd integer: 1990, 3, 7 becomes "1990"+"03"+"07",
					// which is 19900307.
					String month = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
					String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
					userInfo.birthday = Integer.parseInt(year + month + day);
					// The save happens before the label changes, so a failure is logged and the
					// old text stays.
					saveYYProfile(userInfo);
					birthday.setText(UserUtils.formatBirthday(year, month, day));
				} catch (Throwable e) {
					Logger.error(this, e);
				}
			}
		}
	}

	private void saveYYProfile(UserInfo userInfo) {
		CoreManager.getUserClient().saveUserInfo(userInfo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are dropped when the editor returned no data or userInfo has not loaded yet.
		if (data != null && userInfo != null) {
			String result;
			// The result code identifies the editor: 1 hometown, 2 artist name or nickname, 3
			// gender, 4 signature, 5 head, 6 description.
			switch (resultCode) {
				case 1:
					//修改家乡
					userInfo.area = 156;
					userInfo.province = data.getIntExtra("selected_province_int", 0);
					userInfo.city = data.getIntExtra("selected_city_int", 0);
					saveYYProfile(userInfo);
					String province = data.getStringExtra("selected_province_str");
					String city = data.getStringExtra("selected_city_str");
					hometown.setText(province + " " + city);
					break;
				case 2:
					//修改艺名或昵称
					result = data.getStringExtra("result_input_text");
					// The artist name is not passed to saveYYProfile; it goes into reserve1, and
					// the cached user record is updated only for a non-empty name.
					if (requestCode == ACTIST_NAME) {
						artistNameTxt = result;
						updateArtistname();
						userInfo.reserve1 = result;
						if (artistNameInfo != null) {
							artistNameInfo.artistName = result;
						}
						if (!TextUtils.isEmpty(result)) {
							UserInfo dbUserInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(userId);
							if (dbUserInfo != null) {
								dbUserInfo.reserve1 = result;
								CoreManager.getUserClient().updateUserInfo(userId, dbUserInfo);
							}
						}
					} else if (requestCode == NICK_NAME) {
						nickName.setText(result);
						userInfo.nickName = result;
						saveYYProfile(userInfo);
					}
					break;
				case 3:
					//修改性别
					int gender = data.getIntExtra("result_select_gender", 0);
					int strId;
					// 1 maps to female and any other value to male, both for the label and the
					// stored gender.
					if (gender == 1) {
						strId = R.string.str_female;
					} else {
						strId = R.string.str_male;
					}
					sexual.setText(strId);
					userInfo.gender = gender == 1 ? UserInfo.Gender.Female : UserInfo.Gender.Male;
					saveYYProfile(userInfo);
					break;
				case 4:
					//修改签名
					result = data.getStringExtra("result_input_text");
					signature.setText(result);
					signature.setTextColor(Color.BLACK);
					userInfo.signature = result;
					saveYYProfile(userInfo);
					break;
				case 5:
					// The head editor returns a whole UserInfo that replaces the current one;
					// nothing is saved here.
					userInfo = (UserInfo) data.getSerializableExtra("user_info");
					FaceHelper.loadFace(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex,
							FaceHelperFactory.FaceType.FriendFace, head, ImageOptionsFactory.getFaceOptions(), R.drawable.default_portrait);
					break;
				case 6:
					//修改介绍
					result = data.getStringExtra("result_input_text");
					description.setText(result);
					description.setTextColor(Color.BLACK);
					userInfo.description = result;
					saveYYProfile(userInfo);
					break;
			}
		}
	}

	/**
	 * Called after each artist-name or userType change: a non-empty artistNameTxt is shown,
	 * otherwise the row is visible only for userType 1.
	 */
	void updateArtistname() {
		if (artistName != null && !StringUtils2.isEmpty(artistNameTxt)) {
			artistName.setText(artistNameTxt);
			artistName.setTextColor(Color.BLACK);
			artistNameLayout.setVisibility(View.VISIBLE);
		} else {
			if (userType == 1) {
				artistNameLayout.setVisibility(View.VISIBLE);
			} else {
				artistNameLayout.setVisibility(View.GONE);
			}
		}
	}
}
