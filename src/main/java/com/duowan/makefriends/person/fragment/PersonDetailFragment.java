/*
 * Shows one user's profile page: personal details, photos, labels, media favourites, gifts, charm
 * and wealth rank, an owned chat room and recent feeds, with upload and edit shortcuts when the
 * profile is the viewer's own. onCreateView binds the views, registers with NotificationCenter and
 * starts the room and feed queries. initView then fills the page from cached PersonModel data and
 * requests fresh info, rank and gifts. Replies come back through the implemented callback
 * interfaces and redraw parts of the page from shared fields such as uid, isMe, roomInfo and
 * mTopicDatas. The observer and the room callback registered in onCreateView are removed in
 * onDestroyView.
 */
package com.duowan.makefriends.person.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.Utils;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.http.HttpManager;
import com.duowan.makefriends.http.HttpResponse;
import com.duowan.makefriends.main.widget.RoomTag;
import com.duowan.makefriends.main.widget.TagLinearLayout;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonAlbumActivity;
import com.duowan.makefriends.person.PersonEditActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.adapter.PersonBookAdapter;
import com.duowan.makefriends.person.adapter.PersonLabelAdapter;
import com.duowan.makefriends.person.adapter.PersonMovieAdapter;
import com.duowan.makefriends.person.adapter.PersonPhotoAdapter;
import com.duowan.makefriends.person.adapter.PersonTopicAdapter;
import com.duowan.makefriends.person.adapter.TagAdapter;
import com.duowan.makefriends.person.adapter.VipGifAdapter;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.ListViewForScrollView;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.person.widget.PersonScaleScrollView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.password.RoomPasswordDialog;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.TopicMyActivity;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.Tag;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetailFragment extends MakeFriendsFragment implements
				PersonCallBack.OnPersonInfoListener,
		        PersonCallBack.OnUpdatePersonInfoListener,
				Callbacks.OnQueryFeedsByUid,
 				Callbacks.OnTopicCreate,
				Callbacks.OnTopicDelete,
				Callbacks.OnTopicUpdate,
		SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback,
		NativeMapModelCallback.UserBaseInfoFetchedNotification{

	/**
	 * Log tag used with android.util.Log in this class; Logger calls use their own tags or the
	 * instance.
	 */
	private final static String TAG3 = "makefriends.PersonDetailFragment";

	//info
	private GridView photoGridView;
	private TextView constellationTextView;
	private GridView labelGridView;
	private TextView loveManifestoTextView;
	private PersonPhotoAdapter photoAdapter;
	private PersonLabelAdapter labelAdapter;
	private TextView person_age;

	//room
	private TextView roomNameTextView;
	private TextView roomPeopleCountTextView;
	private TextView mRoomId;
	private ImageView mLockView;
	private View haveRoomContainer;
	private TextView mRoomNoneRoom;
	private ImageView mRoomImage;
	private TagLinearLayout mRoomTagView;

	private View mMyRoomArea;

	//头像
	private PersonCircleImageView portraitImageView;
	
	//lead
	private View mPersonInfoLeadArea;
	private TextView mPersonInfoLeadPerscent;
	
	//douban
	private GridView mGridFavouriteMovie;
	private ListViewForScrollView mListMusic;
	private ListViewForScrollView mListBook;
	private PersonMovieAdapter mMovieAdapter;
	private PersonBookAdapter mMusicAdapter;
	private PersonBookAdapter mBookAdapter;
	private View mDoubanArea;
	private PersonScaleScrollView personInfoScrollView;

	private TextView mPersonCharm;
	private TextView mPersonFortuneRank;
	private View mFortuneCharmLine;
	private View mFortuneRankTitle;
	private View mFortuneRankIcon;

	private PersonModel mPersonModel;

	private ImageView imageSex;

	private TextView nickTextView;

	private View makeFriendsActingView;

	private TextView personAddress;

	private View mPersonTimeDisArea;

	private TextView mPersonDistance;

	private TextView mPersonLoginTime;

	private TextView divider;

	private GridView mGridTopic;

	private VipGifAdapter mAdapterGift;
	private GridView mGridGift;

	/**
	 * Set only by sendGetRoomInfoForUidRequest, and only when the returned room's owner is uid;
	 * the room row's click listener reads it to choose between entering the room and the no-room
	 * path.
	 */
	private Types.SRoomInfo roomInfo;

	private TextView mTopicTip;

	private PersonTopicAdapter mAdapterTopic;
	private TopicModel mTopicModel;

	/**
	 * When true, filterTopicList drops anonymous feeds from the preview grid. Setting it does not
	 * redraw the grid; it applies from the next feed result, delete or update.
	 */
	private boolean mClearTopicAnonymous = false;
	
	private TextView mMakeFriendsActText;
	
	/**
	 * Full, unfiltered feed list for uid, keeping feedId so delete and update events can find
	 * their item; the adapter is only ever given a filtered copy of at most four items.
	 */
	private ArrayList<PersonTopicAdapter.ItemData> mTopicDatas = new ArrayList<PersonTopicAdapter.ItemData>();
	
	/**
	 * Decided once in onCreateView by comparing uid with the signed-in user's id; it drives the
	 * photo add slot, portrait upload, room shortcuts, the completeness band and whether distance
	 * and login time are shown.
	 */
	private boolean isMe = false;
	
	private long uid = 0;

	//匿名
	private boolean anonymous;
	
	/**
	 * Set just before a photo update request is sent, so that onUpdatePersonInfo shows its success
	 * or failure toast only for updates this fragment started; it is cleared after every update
	 * reply.
	 */
	private boolean mSendingUpdatePersoninfo = false;
	
	private LoadingTipBox loadingTipBox;
	
	//头像url
	private String portraitUrl = "";

	/**
	 * Read when the feed area is tapped, to pick the extra value passed to TopicMyActivity.
	 */
	private boolean mAbstractMode = false;
	
	//是否在本页面请求的动态
	private boolean	requestTopicInThisClass = false;
	//通知是否是自己发起的
	public static boolean NOTIFY_BY_MYSELF = false;
	
	/**
	 * Android recreates fragments through the public no-argument constructor, so uid and anonymous
	 * must come from the arguments bundle rather than constructor parameters.
	 */
	public PersonDetailFragment() {

	}

	/**
	 * uid and anonymous are stored in the arguments; abstract mode is set directly on the
	 * instance.
	 */
	public static PersonDetailFragment newInstance(long uid,boolean anonymous,boolean abstractmode){
		// After the framework recreates the fragment, only the bundle values survive; the abstract
		// mode written to the field below starts again as false.
		Bundle arg = new Bundle();
		arg.putLong("uid", uid);
		arg.putBoolean("anonymous", anonymous);
		PersonDetailFragment fragment =new PersonDetailFragment();
		fragment.anonymous = anonymous;
		fragment.mAbstractMode = abstractmode;
		fragment.setArguments(arg);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The hosting activity must be a VLActivity, because the models are looked up through it;
		// any other host fails this cast.
		mPersonModel = ((VLActivity) getActivity()).getModel(PersonModel.class);
		mTopicModel = ((VLActivity) getActivity()).getModel(TopicModel.class);
		// Registers for the notification interfaces this class implements; the paired
		// removeObserver is in onDestroyView, so every registration here is undone when the view
		// goes away.
		NotificationCenter.INSTANCE.addObserver(this);

		uid = this.getArguments().getLong("uid", 0L);
		// Falls back to the field value set by newInstance if the bundle has no anonymous key.
		anonymous = this.getArguments().getBoolean("anonymous", anonymous);
		if (uid == NativeMapModel.myUid()) {
			isMe = true;
		} else {
			isMe = false;
		}


		View v = inflater.inflate(R.layout.person_detail_fragment, parent, false);

		photoGridView = (GridView) v.findViewById(R.id.gv_photo);
		constellationTextView = (TextView) v.findViewById(R.id.tv_constellation);
		labelGridView = (GridView) v.findViewById(R.id.gv_label);
		loveManifestoTextView = (TextView) v.findViewById(R.id.tv_manifesto_of_love);
		person_age = (TextView) v.findViewById(R.id.tv_age);

		haveRoomContainer = v.findViewById(R.id.ll_have_room);
		roomNameTextView = (TextView) v.findViewById(R.id.room_name);
		roomPeopleCountTextView = (TextView) v.findViewById(R.id.room_people_count);
		mRoomNoneRoom = (TextView) v.findViewById(R.id.none_room);
		mRoomImage = (ImageView) v.findViewById(R.id.room_image);
		mLockView = (ImageView) v.findViewById(R.id.room_lock);
		mRoomTagView = (TagLinearLayout) v.findViewById(R.id.room_tag_view);
		mRoomId = (TextView) v.findViewById(R.id.room_id);

		mPersonInfoLeadArea = (View) v.findViewById(R.id.person_info_lead_area);
		mPersonInfoLeadPerscent = (TextView) v.findViewById(R.id.person_info_lead_percent);
		
		mGridFavouriteMovie = (GridView) v.findViewById(R.id.favourite_movie_list);
		mListMusic = (ListViewForScrollView) v.findViewById(R.id.list_music);
		mListBook = (ListViewForScrollView) v.findViewById(R.id.list_book);
		mDoubanArea = (View) v.findViewById(R.id.douban_area);
		personInfoScrollView = (PersonScaleScrollView) v.findViewById(R.id.sv_person_info);
		personInfoScrollView.setInterceptTouchEvent(true);
		mMyRoomArea = v.findViewById(R.id.my_room_area);
		portraitImageView = (PersonCircleImageView) v.findViewById(R.id.iv_portrait);
		imageSex = (ImageView) v.findViewById(R.id.person_info_sex);
		personAddress = (TextView) v.findViewById(R.id.person_address);
		nickTextView = (TextView) v.findViewById(R.id.tv_nick);
		
		makeFriendsActingView = (View) v.findViewById(R.id.make_friends_act_ing);
		mMakeFriendsActText = (TextView) v.findViewById(R.id.make_friends_act_text);

		mPersonDistance = (TextView) v.findViewById(R.id.person_distance);
		mPersonLoginTime = (TextView) v.findViewById(R.id.person_login_time);
		divider = (TextView) v.findViewById(R.id.tv_div);
		mPersonTimeDisArea = (View) v.findViewById(R.id.person_time_dis_area);

		mPersonCharm = (TextView) v.findViewById(R.id.tv_person_charm);
		mPersonFortuneRank = (TextView) v.findViewById(R.id.tv_person_fortune_rank);
		mFortuneCharmLine = (View) v.findViewById(R.id.view_fortune_charm_line);
		mFortuneRankTitle = (View)v.findViewById(R.id.person_fortune_rank);
		mFortuneRankIcon = (View)v.findViewById(R.id.person_fortune_icon);

		// The adapter is told isMe so the photo grid can differ for the owner, matching the
		// add-slot index logic in the click listener below.
		photoAdapter = new PersonPhotoAdapter(getActivity(), getActivity().getLayoutInflater(), isMe);
		photoGridView.setAdapter(photoAdapter);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoGridView.getLayoutParams();
		// Width fits exactly five photo cells and four gaps of 2dp each. For example, with density
		// 3.0 every gap is 6 pixels, so the width is five cell heights plus 24 pixels.
		layoutParams.width = getResources().getDimensionPixelSize(R.dimen.person_info_photo_image_height)*5 +
				(int)(MakeFriendsApplication.instance().screenDensity()*2) * 4;
		photoGridView.setLayoutParams(layoutParams);
		photoGridView.setNumColumns(5);
		photoGridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Reads the cached profile on each tap rather than capturing it, so a photo added
				// since the view was built is counted.
				final Types.SPersonInfo personinfo = mPersonModel.getPersonInfoByUid(uid);
				//如果获取信息为空或者图片信息为空，直接返回
				if (personinfo == null || personinfo.datingInfo == null) {
					return;
				}
				if (!NetworkUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
					return;
				}
				//自己的资料且不满5张时第一个是加号，点加号
				if (isMe && i == 0 && 
						(personinfo.datingInfo.photos == null || personinfo.datingInfo.photos.size() < 5)) {
					StatisticsLogic.getInstance().reportEvent("v2_UploadPhoto_MeInfo");
	                showSelectPortraitDialog(getString(R.string.person_add_photo));
				} else {
					StatisticsLogic.getInstance().reportEvent("v2_SeePhoto_PeopleInfo");
					int index = i;
					//如果有加号，后面照片index要-1
					if (isMe) {
						if (personinfo.datingInfo.photos == null || personinfo.datingInfo.photos.size() < 5) {
							// Shifts past the add slot so the album opens at the right photo. For
							// example, with three photos and the add slot shown, tapping position
							// 2 opens the album at index 1.
							index--;
						}
					}
					Intent intent = new Intent(getActivity(), PersonAlbumActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("index", index);
					startActivity(intent);
				}
			}
		});
		photoGridView.setEmptyView(v.findViewById(R.id.tv_photo_empty));

		labelAdapter = new PersonLabelAdapter(getActivity().getLayoutInflater(), false, 1);
		labelGridView.setAdapter(labelAdapter);
		labelGridView.setEmptyView(v.findViewById(R.id.person_none_tag_tip));

		v.findViewById(R.id.ll_my_room).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!NetworkUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
					return;
				}
				// A room counts as present only when its sid is positive; others are prompted for
				// a password on a locked room, while the owner always enters directly.
				if (roomInfo != null && roomInfo.roomId.sid > 0L) {
					if(roomInfo.locked && !isMe) {
						RoomPasswordDialog.newInstance(roomInfo.roomId.sid, roomInfo.roomId.ssid, portraitUrl,
								false).show(getActivity());
					} else {
						RoomChatActivity.navigateFrom(getActivity(), roomInfo.roomId, portraitUrl);
					}
				} else {
					// Without a known room, only the owner gets a path, to their own chat room;
					// for others the tap does nothing.
					if (isMe) {
						RoomChatActivity.gotoMyChatRoom(view.getContext(),
								MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPortraitUrl());
					}
				}
			}
		});
		// initUIRoomInfo only fills the tag view when its adapter is a TagAdapter, so this
		// assignment must come before any room info arrives.
		mRoomTagView.setAdapter(new TagAdapter());

		// Hidden until updateViewLeadBand decides, from the profile data, whether the completeness
		// prompt applies.
		mPersonInfoLeadArea.setVisibility(View.GONE);
		mPersonInfoLeadArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!NetworkUtils.isNetworkAvailable(getActivity())) {
					Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
					return;
				} else {
					Intent intent = new Intent(getActivity(), PersonEditActivity.class);
					startActivity(intent);
				}
				
			}
		});
		
		mMovieAdapter = new PersonMovieAdapter(getActivity(), getActivity().getLayoutInflater(), false, 3);
		mGridFavouriteMovie.setAdapter(mMovieAdapter);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mGridFavouriteMovie.getLayoutParams();
		// Width fits three movie items plus the two horizontal spaces between them.
		layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.person_info_movie_item_width) * 3;
		layoutParams2.width += getResources().getDimensionPixelSize(R.dimen.person_info_movie_grid_hor_space) * 2;
		mGridFavouriteMovie.setLayoutParams(layoutParams2);

		mGridFavouriteMovie.setEmptyView(v.findViewById(R.id.person_none_movie_tip));
		
		mMusicAdapter = new PersonBookAdapter(getActivity().getLayoutInflater(), false, 3);
		mListMusic.setAdapter(mMusicAdapter);
		mListMusic.setEmptyView(v.findViewById(R.id.person_none_music_tip));
		
		mBookAdapter = new PersonBookAdapter(getActivity().getLayoutInflater(), false, 3);
		mListBook.setAdapter(mBookAdapter);
		mListBook.setEmptyView(v.findViewById(R.id.person_none_book_tip));
		
		mGridGift = (GridView) v.findViewById(R.id.grid_gift);
		mAdapterGift = new VipGifAdapter(getActivity().getLayoutInflater());
		mGridGift.setAdapter(mAdapterGift);
		mGridGift.setEmptyView(v.findViewById(R.id.person_none_gift_tip));

		mGridTopic = (GridView) v.findViewById(R.id.grid_topic);

		mTopicTip = (TextView) v.findViewById(R.id.person_none_topic);

		mAdapterTopic = new PersonTopicAdapter(getActivity().getLayoutInflater());
		mGridTopic.setAdapter(mAdapterTopic);
		mGridTopic.setEmptyView(v.findViewById(R.id.person_none_topic));

		v.findViewById(R.id.topic_click_area).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 登录类型为1时先跳转到登录界面
				PreLoginModel loginModel = ((VLActivity)getActivity()).getModel(PreLoginModel.class);
				// Only the login type value 1 is sent to the login screen; any other type opens
				// the feed list for uid.
				if(loginModel.getLoginType() == 1){
					LoginActivity.navigateForm(getActivity());
				}else{
					TopicMyActivity.navigateFrom(getActivity(), uid, mAbstractMode ? 10 : -1);
				}
			}
		});

		// Sets requestTopicInThisClass before asking, so that onQueryFeedsByUid accepts only the
		// reply to this request.
		queryTopic();

		// 动态列表抽象模式
		setAbstractMode(mAbstractMode);
		
		long uid_copy = uid;
		// Asks for rooms owned by uid as a one-element list; the reply arrives in
		// sendGetRoomInfoForUidRequest, which removes this callback again.
		SmallRoomModel.sendGetRoomInfoForUidRequest(java.util.Collections.singletonList(uid_copy), this);
		
		// Runs after every view and adapter above is bound, because it may fill them straight from
		// cached data.
		initView();

		return v;
	}
	
	/**
	 * Shows the "currently active" badge. Candidates get the waiting style; compere, guest and
	 * user all share the guest style; being in a room gets the in-room style; any other type, or
	 * no activity info, hides the badge. Callers must pass non-null info: updateView checks this
	 * before calling.
	 */
	private void setInActViewState(Types.SPersonInfo personInfo){
		if(personInfo != null && personInfo.actInfo != null){
			Log.d(TAG3,"setInActViewState:TUserActType:" + personInfo.actInfo.actType);
		}
		
		boolean bIsAct = false;
		int bkDrawable = 0;
		int actTextActRes = R.string.person_action_makefriend;
		if(personInfo.actInfo != null){
			
			if(personInfo.actInfo.actType == Types.TUserActType.EUserActAsCandidate){
				bIsAct = true;
				bkDrawable = R.drawable.person_activity_bk_candidate;
				actTextActRes = R.string.person_action_waiting;
			}else if(personInfo.actInfo.actType == Types.TUserActType.EUserActAsCompere ||
					personInfo.actInfo.actType == Types.TUserActType.EUserActAsGuest ||
					personInfo.actInfo.actType == Types.TUserActType.EUserActAsUser			
					){
				bIsAct = true;
				bkDrawable = R.drawable.person_activity_bk_guest;
				actTextActRes = R.string.person_action_makefriend;
			}else if(personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom){
				bIsAct = true;
				bkDrawable = R.drawable.person_activity_bk_in_room;
				actTextActRes = R.string.person_action_inroom;
			}

		}

		if(bIsAct){
			makeFriendsActingView.setVisibility(View.VISIBLE);
			makeFriendsActingView.setBackgroundResource(bkDrawable);
			mMakeFriendsActText.setText(actTextActRes);
			
			// The listener keeps the personInfo passed here, so a later tap uses the activity
			// known at that time, not any newer data.
			makeFriendsActingView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!NetworkUtils.isNetworkAvailable(getActivity())) {
						Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
						return;
					} else {
						if(personInfo == null || personInfo.actInfo == null){
							return ;
						}
						// In-room activity opens that exact room, built from the activity's sid,
						// ssid and room id; any other non-none activity opens the engagement
						// screen for the sid and ssid.
						if(personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom){
							Types.SRoomId roomId = new Types.SRoomId();
							roomId.sid = personInfo.actInfo.sid;
							roomId.ssid = personInfo.actInfo.ssid;
							roomId.vid = personInfo.actInfo.roomId;
							RoomChatActivity.navigateFrom(getActivity(), roomId,
									personInfo.baseInfo != null ? personInfo.baseInfo.portrait : "");
							
						}else if(personInfo.actInfo.actType != Types.TUserActType.EUserActNone){
							//进入馆子
							StatisticsLogic.getInstance().setJoinChannelType("follow");
							EngagementMainActivity.navigateFrom(getActivity(), personInfo.actInfo.sid, 
									personInfo.actInfo.ssid, "", "");
						}
					}
					
				}
			});
		}else{
			makeFriendsActingView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills nickname, portrait and sex icon. In anonymous mode the fake name and fake portrait are
	 * used, and an empty fake name leaves the nickname text as it was.
	 */
	private void updatePersonInfoView(Types.SPersonBaseInfo personBaseInfo) {
		if(personBaseInfo != null) {
			String displayPortrait = personBaseInfo.portrait;
			
			if(anonymous) {
				if(!personBaseInfo.fakeName.isEmpty()) {
					nickTextView.setText(personBaseInfo.fakeName);
				} else {
					Logger.info(TAG3, "匿名为空");
				}
				displayPortrait = personBaseInfo.fakePortrait;
			} else {
				nickTextView.setText(personBaseInfo.nickname);
			}
			Image.loadTopicPortrait(displayPortrait, portraitImageView, 
					personBaseInfo.sex == Types.TSex.EMale ? true : false);
			
			final String finalDisplayPortrait = displayPortrait;
			// Visitors tap the portrait to view it full size; the owner gets the upload dialog,
			// but only when the host is a PersonInfoActivity, otherwise the tap does nothing.
			if(!isMe) {
				portraitImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PhotoUtil.visitPhotoView(getActivity(), false, finalDisplayPortrait);
						
					}
				});
			} else {
				portraitImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						if(getActivity() instanceof PersonInfoActivity) {
            				((PersonInfoActivity) getActivity()).showSelectPortraitDialog(
            						v.getResources().getString(R.string.person_please_upload_real_info), PersonInfoActivity.REQUEST_CODE_UPLOAD_HEAD, true);
						}
					}
				});
			}
			// Any value other than male, including an undefined sex, gets the female icon.
			if(personBaseInfo.sex.getValue() == Types.TSex.EMale.getValue()){
				imageSex.setImageResource(R.drawable.common_male_with_border);
			}else{
				imageSex.setImageResource(R.drawable.common_female_with_border);
			}
		}
	}
		
	/**
	 * Refreshes the header area for an already-fetched profile; a null info changes nothing.
	 */
	private void updateView(Types.SPersonInfo info) {
		if(info != null) {
			updatePersonInfoView(info.baseInfo);
			
			setInActViewState(info);

			// The city from location data wins; the province and city from the dating info are the
			// fallback, and if neither exists the address text keeps its previous value.
			if (info.baseInfo != null && info.baseInfo.lbsCity != null && !info.baseInfo.lbsCity.isEmpty()) {
				personAddress.setText(info.baseInfo.lbsCity);
			} else if (info.datingInfo != null) {
				personAddress.setText(NativeMapModel.getCityStr((int)info.datingInfo.province, (int)info.datingInfo.city));
			}
			
			// Login time and distance are shown only to other people viewing a non-anonymous
			// profile.
			if(!isMe && !anonymous) {
				mPersonTimeDisArea.setVisibility(View.VISIBLE);
				mPersonLoginTime.setText(TimeUtil.getInstance().
						getLastLoginTime_SameWithFirstTime(info.lastLoginTime));
				
				Types.SPersonInfo myinfo = mPersonModel.getMyPersonInfo();
				// Needs a non-zero coordinate pair for both users; a pair counts as set when
				// either longitude or latitude is non-zero.
				if (myinfo != null
						&& (myinfo.baseInfo.lang != 0 || myinfo.baseInfo.lat != 0)
						&& info.baseInfo != null && (info.baseInfo.lang != 0 || info.baseInfo.lat != 0)) {
					double dis = LocationLogic.getDistanceFromLongLat(myinfo.baseInfo.lang, myinfo.baseInfo.lat, info.baseInfo.lang, info.baseInfo.lat);
					// The distance is divided by 1000 and shown with two decimals and a km suffix;
					// for example 2345.6 becomes 2.35km.
					dis /= 1000;
					mPersonDistance.setText(String.format("%.2fkm", dis));							
				} else {
					mPersonDistance.setText("");
				}
				
				// The divider between the two texts is shown only when both of them have content.
				if (mPersonLoginTime.getText().toString().equals("") 
						|| mPersonDistance.getText().toString().equals("")) {
					divider.setVisibility(View.GONE);
				} else {
					divider.setVisibility(View.VISIBLE);
				}
			} else {
				mPersonTimeDisArea.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends two rank queries for uid over all time, one for the charm board and one for the money
	 * board. Each callback removes itself after its first reply and ignores replies for the other
	 * board type.
	 */
	private void loadRank() {
		SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeCharm, Types.TTimeType.ETimeTypeAll, uid,
		new SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback() {
			@Override
			public void sendQueryUserRankReq(Types.TRoomResultType result, Types.TBoardType type, Types.TTimeType timeType,
			                                 Types.SBoardUserInfo info) {
				SmallRoomBillboardModel.removeCallback(this);
				if (type == Types.TBoardType.EBoardTypeCharm) {
					Log.i(TAG3, "Query Charm Rank CallBack");
					// "Not in board" still shows the returned score; any other failure, or a reply
					// for a different uid, shows 0.
					if ((result == Types.TRoomResultType.kRoomResultTypeOk ||
							result == Types.TRoomResultType.kRoomResultTypeNotInBoard) &&
							timeType == Types.TTimeType.ETimeTypeAll &&
							info.uid == uid) {
						mPersonCharm.setText(PersonModel.formatCharm(info.score));
					} else {
						mPersonCharm.setText("0");
					}
				}
			}
		});

		SmallRoomBillboardModel.sendQueryUserRankReq(Types.TBoardType.EBoardTypeMoney, Types.TTimeType.ETimeTypeAll, uid,
				new SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback() {
					@Override
					public void sendQueryUserRankReq(Types.TRoomResultType result, Types.TBoardType type, Types.TTimeType timeType,
					                                 Types.SBoardUserInfo info) {
						SmallRoomBillboardModel.removeCallback(this);
						if (type == Types.TBoardType.EBoardTypeMoney) {
							Log.i(TAG3, "Query Money Rank CallBack");
							// The wealth rank is shown only for ranks 1 through 100; for example,
							// rank 101 or a failed query makes the rank views invisible, which
							// keeps their layout space.
							if (result == Types.TRoomResultType.kRoomResultTypeOk &&
									timeType == Types.TTimeType.ETimeTypeAll &&
									info.uid == uid &&
									info.rank >= 1 &&
									info.rank <= 100) {
								mPersonFortuneRank.setText(String.valueOf(info.rank));
								mPersonFortuneRank.setVisibility(View.VISIBLE);
								mFortuneCharmLine.setVisibility(View.VISIBLE);
								mFortuneRankTitle.setVisibility(View.VISIBLE);
								mFortuneRankIcon.setVisibility(View.VISIBLE);
							} else {
								mPersonFortuneRank.setVisibility(View.INVISIBLE);
								mFortuneCharmLine.setVisibility(View.INVISIBLE);
								mFortuneRankTitle.setVisibility(View.INVISIBLE);
								mFortuneRankIcon.setVisibility(View.INVISIBLE);
							}
						}
					}
				});
	}

	/**
	 * Downloads the user's gift list as a JSON array of objects with logoUrl, count and propId; a
	 * failed download or bad JSON leaves the gift grid unchanged.
	 */
	private void loadGift() {
        String url = "http://gift.example/person/show_gift_json" + "?uid=" + String.valueOf(uid);
        HttpManager.getManager().download(url, new HttpResponse() {
            @Override
            public void onDownload(String url, boolean result, ByteBuffer byteBuffer, String filePath) {
			    Log.d(TAG3, "load gift " + (result ? "success" : "fail"));
                if (result) {
                    try {
                        ArrayList<VipGifAdapter.ItemData> vipDatas = new ArrayList<VipGifAdapter.ItemData>();
                        ArrayList<VipGifAdapter.ItemData> popDatas = new ArrayList<VipGifAdapter.ItemData>();
                        String strJson = new String(byteBuffer.array());
                        JSONArray jsonArray = new JSONArray(strJson);
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            final JSONObject jsonobj = jsonArray.getJSONObject(i);
                            VipGifAdapter.ItemData data = new VipGifAdapter.ItemData();
                            data.url = jsonobj.getString("logoUrl");
			                data.num = jsonobj.getInt("count");
                            // Gifts whose propId is above 195000 are marked VIP and listed first;
                            // each group keeps its order from the response. For example, ids 100,
                            // 196000, 150 display as 196000, 100, 150.
                            if (jsonobj.getLong("propId") > 195000) {
                                data.isVipGift = true;
                                vipDatas.add(data);
                            } else {
			                    data.isVipGift = false;
                                popDatas.add(data);
                            }
                        }
                        vipDatas.addAll(popDatas);
                        mAdapterGift.setItems(vipDatas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Undoes the observer and room callback registrations from onCreateView, so no reply
		// touches views that no longer exist.
		NotificationCenter.INSTANCE.removeObserver(this);
		SmallRoomModel.removeCallback(this);
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 201 is the one showSelectPortraitDialog passes to toChoosePhoto, so
			// this branch handles photos picked or taken for the album.
			case 201:
				if (resultCode == Activity.RESULT_OK) {
					// 获取选择图片的路径
					String path = data
							.getStringExtra("selectedImages");
					
					if (!YYImageUtils.isImage(path)) {
						Logger.error(this, "%s is not a valid portrait file, do not upload", path);
						return;
					}
	                // If the profile or its dating info is not cached, the picked photo is ignored
	                // and no progress dialog appears.
	                final Types.SPersonInfo personinfo = mPersonModel.getPersonInfoByUid(uid);
	                if (personinfo != null && personinfo.datingInfo != null) {
	                	if(personinfo.datingInfo.photos == null) {
	                		personinfo.datingInfo.photos = new  ArrayList<String>();
	                	}
						// The dialog shown here is closed by onUpdatePersonInfo after a successful
						// upload, or by the failure and timeout branches below.
						showProgressDialog();
	                	VLApplication.instance().getModelManager().getModel(CommonModel.class).uploadPicture(path, new CommonModel.UploadPictureListener() {
	                        @Override
	                        public void onSuccess(String imageUrl) {
	                            if (!StringUtils.isNullOrEmpty(imageUrl)) {
                                    // Appends to the cached profile object itself, then sends it
                                    // back with the photo field flag so the server stores the new
                                    // list.
                                    personinfo.datingInfo.photos.add(imageUrl);
	                                mSendingUpdatePersoninfo = true;
	                                mPersonModel.sendUpdatePersonInfoReq(personinfo, Types.TPersonField.EPersonFieldPhoto.getValue());
	                            } else {
	                                if(loadingTipBox != null) {
										loadingTipBox.hideDialog();
									}
	                            	showUploadPhotoFailTip();
	                            }
	                            // The local image file is deleted in every outcome: success,
	                            // failure and timeout.
	                            FileUtils.rm(path);
	                        }

	                        @Override
	                        public void onFail() {
	                            if(loadingTipBox != null) {
									loadingTipBox.hideDialog();
								}
	                            ToastUtil.show(MakeFriendsApplication.instance(), R.string.person_photo_upload_fail);
	                            FileUtils.rm(path);
	                        }

	                        @Override
	                        public void onTimeOut() {
	                            if(loadingTipBox != null) {
									loadingTipBox.hideDialog();
								}
	                            ToastUtil.show(MakeFriendsApplication.instance(), R.string.photo_upload_timeout);
	                            FileUtils.rm(path);
	                        }
	                    });
	                }
				}
			
			break;
	    default:
	        break;
		}
	}

	
	/**
	 * Draws whatever the model already caches for uid, then requests fresh profile, rank and gift
	 * data; the fresh profile arrives in onPersonInfo.
	 */
	public void initView(){
		
		Types.SPersonInfo personinfo = mPersonModel.getPersonInfoByUid(uid);
        if (personinfo != null) {
            initPersonInfoView(personinfo);
            updateView(personinfo);
        }
        if(isMe){
        	// For the owner, the base info is drawn a second time from its own cache entry,
        	// overwriting motto, age, constellation and portraitUrl set from the full profile
        	// above.
        	Types.SPersonBaseInfo personBaseInfo = mPersonModel.getPersonBaseInfo(uid);
        	if(personBaseInfo != null){
        		initPersonInfoView(personBaseInfo);
        	}
        }
        //请求个人信息
        mPersonModel.getPersonInfo(uid);
		loadRank();
		loadGift();
	}
	
    /**
     * Item 0 is the album and item 1 the camera; the handler's second parameter is that index and
     * is passed straight to toChoosePhoto, which uses the same numbering.
     */
    private void showSelectPortraitDialog(String title) {
        SelectDialog dialog = new SelectDialog(getActivity());
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(R.string.person_select_from_album);
        list.add(R.string.person_select_from_camera);

    	dialog.showSelectDialog(title, 
    			list, 
    			new VLResHandler() {
    		@Override
    		protected void handler(boolean succeed) {
				Object []param = (Object [])param();
				int selectindex = (Integer)param[1];
    			toChoosePhoto(selectindex, true, 201);
    		}
    	});
    }

    private void showUploadPhotoFailTip() {
    	MFToast.makeText(getActivity(), 2, getString(R.string.person_photo_upload_fail), 2000).show();
    }

    /**
     * Positions other than 0 and 1 start nothing; the chosen activity's result returns to
     * onActivityResult under requestCode.
     */
    private void toChoosePhoto(int position, boolean canCrop, int requestCode) {
        Intent intent = null;
        if (position == 1) {
            intent = new Intent(getActivity(), TakePhotoActivity.class);
        } else if (position == 0) {
            intent = new Intent(getActivity(), SelectPhotoActivity.class);
        } else {
            return;
        }
        intent.putExtra("crop", canCrop);
        startActivityForResult(intent, requestCode);
    }
	
	/**
	 * Also stores portraitUrl, which the room row passes along when it opens a chat room.
	 */
	private void initPersonInfoView(Types.SPersonBaseInfo personBaseInfo) {
		if(personBaseInfo != null) {
			portraitUrl = personBaseInfo.portrait;
			loveManifestoTextView.setText(personBaseInfo.motto);
			constellationTextView.setText(Utils.getConstellation(personBaseInfo.birthday));
			person_age.setText(String.valueOf(Utils.getAge(personBaseInfo.birthday)));
		}
	}
	
	/**
	 * Fills the photo grid, labels, completeness band and media favourites. A null info does
	 * nothing; missing dating info leaves photos and labels unchanged.
	 */
	private void initPersonInfoView(Types.SPersonInfo personInfo) {
		if (personInfo != null) {
			initPersonInfoView(personInfo.baseInfo);
			if(personInfo.datingInfo != null) {
				if(personInfo.datingInfo.photos != null) {
					List<String> photos = new ArrayList<String>();
					for (String photo : personInfo.datingInfo.photos) {
						// Each thumbnail is inserted at the front, so the grid shows the photos in
						// reverse order; for example [a, b, c] is shown as thumbnails of c, b, a.
						photos.add(0, mPersonModel.getThumbnailUrl(photo));
					}
					photoAdapter.setItems(photos);
				} else {
					// A null photo list becomes an empty list in the cached profile, so a later
					// upload can append to it; the photo adapter is not updated in this case.
					personInfo.datingInfo.photos = new ArrayList<String>();
				}
				// Interests come first, followed by tags, in one label grid.
				List<String> labels = new ArrayList<String>();
				if (personInfo.datingInfo.interest != null) {
					labels.addAll(personInfo.datingInfo.interest);
				}
				if (personInfo.datingInfo.tags != null) {
					labels.addAll(personInfo.datingInfo.tags);
				}
				labelAdapter.setItems(labels);
			}

			updateViewLeadBand(personInfo);
			updateViewDouBan(personInfo);
		}
	}
	
	/**
	 * Adds 10 for each of ten filled items: portrait that is not the default, nickname, defined
	 * sex, city, birthday, motto, tags, interests, photos, and at least one of books, movies or
	 * music. The result is 0 to 100; for example portrait, nickname, sex and birthday alone give
	 * 40.
	 */
	private int getInfoFullPersent(Types.SPersonInfo personInfo) {
		int percent = 0;
		if(personInfo.baseInfo != null) {
			// + 10
			if(!mPersonModel.isDefaultPortrait(personInfo.baseInfo.portrait)) 
				percent += 10;
			if(!FP.empty(personInfo.baseInfo.nickname)) 
				percent += 10;
			if(personInfo.baseInfo.sex != Types.TSex.ENoDefine) 
				percent += 10;
			if(!FP.empty(personInfo.baseInfo.lbsCity)) 
				percent += 10;
			if(!FP.empty(personInfo.baseInfo.birthday)) 
				percent += 10;
			if(!FP.empty(personInfo.baseInfo.motto)) 
				percent += 10;
		}
		
		if(personInfo.datingInfo != null) {
			if(!FP.empty(personInfo.datingInfo.tags)) 
				percent += 10;
			if(!FP.empty(personInfo.datingInfo.interest)) 
				percent += 10;
			if(!FP.empty(personInfo.datingInfo.photos)) 
				percent += 10;
		}
		
		if(personInfo.douBanInfo != null ){
			if(!FP.empty(personInfo.douBanInfo.books) ||
					!FP.empty(personInfo.douBanInfo.movies) ||
					!FP.empty(personInfo.douBanInfo.musics)){
				percent += 10;
			}
		}
		
		return percent;
	}
	
	private void updateViewLeadBand(Types.SPersonInfo personInfo) {
		if(!isMe) {
			mPersonInfoLeadArea.setVisibility(View.GONE);
		} else {
			int percent = getInfoFullPersent(personInfo);
			// Only the owner sees the band, and only below 90; the text is given the missing
			// share, so 40 percent shows 60.
			if(percent < 90) {
				mPersonInfoLeadArea.setVisibility(View.VISIBLE);
				mPersonInfoLeadPerscent.setText(getResources().getString(R.string.person_info_lead_tip2, 100 - percent));
			} else {
				mPersonInfoLeadArea.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * emptycount starts at one per category and drops for each non-empty one, so the whole area is
	 * hidden only when movies, music and books are all empty or missing. A missing category leaves
	 * its adapter's earlier items in place.
	 */
	private void updateViewDouBan(Types.SPersonInfo personInfo) {
		int emptycount = 3;
		if(personInfo != null && personInfo.douBanInfo != null) {
			if (personInfo.douBanInfo.movies != null) {
				List<Types.SDouBanMovieInfo> items = new ArrayList<Types.SDouBanMovieInfo>();
				items.addAll(personInfo.douBanInfo.movies);
				mMovieAdapter.setItems(items);
				if(!personInfo.douBanInfo.movies.isEmpty()) {
					--emptycount;
				}
			}
			
			if(personInfo.douBanInfo.musics != null) {
				List<String> items = new ArrayList<String>();
				items.addAll(personInfo.douBanInfo.musics);
				mMusicAdapter.setItems(items);
				if(!personInfo.douBanInfo.musics.isEmpty()) {
					--emptycount;
				}
			}
			
			if(personInfo.douBanInfo.books != null) {
				List<String> items = new ArrayList<String>();
				items.addAll(personInfo.douBanInfo.books);
				mBookAdapter.setItems(items);
				if(!personInfo.douBanInfo.books.isEmpty()) {
					--emptycount;
				}
			}
		}
		
		if(emptycount == 3) {
			mDoubanArea.setVisibility(View.GONE);
		} else {
			mDoubanArea.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Every call makes a new box and replaces the reference; the dialog closes itself after 60000
	 * ms and then shows a timeout toast.
	 */
	private void showProgressDialog() {
        loadingTipBox = new LoadingTipBox(getActivity());
        loadingTipBox.setText(R.string.person_post_req_ing);
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(getActivity(),R.string.person_post_timeout,Toast.LENGTH_SHORT).show();
                
            }
        });
        loadingTipBox.showDialog(60000);
    }
	
	@Override
	public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
	    // The notification can be about any user, so only base info for uid is used; passing a
	    // null room only refreshes the room image from the portrait.
	    if (personBaseInfo != null && personBaseInfo.uid == uid) {
	        initPersonInfoView(personBaseInfo);
	        initUIRoomInfo(null, personBaseInfo);
	    }
	}
	
	@Override
	public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo info) {
	    // Profile replies for other uids, or with any code other than OK, are ignored.
	    if (code == Types.TResponseCode.kRespOK) {
	        if (info != null && info.uid == uid) {
	            initPersonInfoView(info);
	            updateView(info);
	            initUIRoomInfo(null, info.baseInfo);
	            if(info.actInfo != null){
	            	Log.d(TAG3,"onPersonInfo:TUserActType:" + info.actInfo.actType);
	            }
	        }
	    }
	}

	@Override
	public void onUpdatePersonInfo(Types.TResponseCode code) {
		if (code == Types.TResponseCode.kRespOK){
			// The success toast appears only for updates started by this fragment; any update
			// reply with OK still redraws the page from the cache.
			if(mSendingUpdatePersoninfo)
				MFToast.makeText(getActivity(), 1, getString(R.string.person_upload_success), 2000).show();
			
			if(loadingTipBox != null && loadingTipBox.isShowing()) 
				loadingTipBox.hideDialog();

			Types.SPersonInfo personInfo = mPersonModel.getPersonInfoByUid(uid);
			initPersonInfoView(personInfo);
			updateView(personInfo);
	        initUIRoomInfo(null, personInfo != null ? personInfo.baseInfo : null);
		}
		else {
			if(mSendingUpdatePersoninfo)
				MFToast.makeText(getActivity(), 2, getString(R.string.person_photo_upload_fail), 2000).show();
			
			if(loadingTipBox != null && loadingTipBox.isShowing()) 
				loadingTipBox.hideDialog();
		}
		// Cleared in both branches so the next reply, possibly for an update started elsewhere,
		// shows no toast.
		mSendingUpdatePersoninfo = false;
	}

	/**
	 * With a null roomInfo only the owner's portrait is loaded into the room image. Otherwise the
	 * room is shown when owned by uid; if not, the owner sees a create-room prompt at 15sp and
	 * visitors see a no-room note at 12sp.
	 */
	private void initUIRoomInfo(Types.SRoomInfo roomInfo, Types.SPersonBaseInfo ownerPersonBaseInfo) {
	    if (roomInfo != null) {
			if (roomInfo.ownerInfo.ownerUid == uid) {
	        	haveRoomContainer.setVisibility(View.VISIBLE);
				mRoomNoneRoom.setVisibility(View.GONE);
		    } else if (isMe){
				haveRoomContainer.setVisibility(View.GONE);
				mRoomNoneRoom.setVisibility(View.VISIBLE);
				mRoomNoneRoom.setText(R.string.main_create_room);
				mRoomNoneRoom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			} else {
				haveRoomContainer.setVisibility(View.GONE);
				mRoomNoneRoom.setVisibility(View.VISIBLE);
				mRoomNoneRoom.setText(R.string.person_has_no_room);
				mRoomNoneRoom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}

			roomNameTextView.setText(roomInfo.name);
			String countText = String.valueOf(roomInfo.userCount);
			// Counts above 99 are capped in the display; for example 150 users shows "99+".
			if(roomInfo.userCount > 99){
				countText = "99+";
			}
			roomPeopleCountTextView.setText(countText);
			if (roomInfo.locked) {
				mLockView.setVisibility(View.VISIBLE);
			} else {
				mLockView.setVisibility(View.INVISIBLE);
			}
			List<Tag> tags = new ArrayList<Tag>();
			if(!FP.empty(roomInfo.labels)){
				for(Types.SRoomLabel label : roomInfo.labels){
					if(!FP.empty(label.name)){
						long color = label.color;
						// 没有透明度的颜色补上不透明的alpha
						if(label.color <= 0x00FFFFFF){
							color += 0xFF000000L;
						}
						tags.add(new RoomTag(label.name, (int) color));
					}
				}
			}
			if (mRoomTagView.getAdapter() instanceof TagAdapter) {
				((TagAdapter)mRoomTagView.getAdapter()).setItems(tags);
			}
			// The tag row is hidden when no label has a non-empty name.
			if (!FP.empty(tags)) {
				mRoomTagView.setVisibility(View.VISIBLE);
			} else {
				mRoomTagView.setVisibility(View.GONE);
			}
			// The room's vid is shown when it is non-zero; otherwise the sid is shown.
			if(roomInfo.roomId.vid != 0){
				mRoomId.setText(String.format("ID：" + roomInfo.roomId.vid));
			} else {
				mRoomId.setText(String.format("ID：" + roomInfo.roomId.sid));
			}
		}
		if(ownerPersonBaseInfo != null){
			Image.loadRoom(ownerPersonBaseInfo.portrait, mRoomImage);	
		}
	}

	@Override
	public void sendGetRoomInfoForUidRequest(Types.TRoomResultType result, List<Types.SRoomInfo> infos) {
		// Only the first room in the reply is used, since the request asked about a single uid.
		Types.SRoomInfo info = (infos == null || infos.isEmpty()) ? null : infos.get(0);
		// Removed before the result is checked, so this callback handles exactly one reply whether
		// it succeeds or fails.
		SmallRoomModel.removeCallback(this);
		if (result == Types.TRoomResultType.kRoomResultTypeOk) {
			assert(info != null);
			// A room owned by someone else is not stored, so the room row keeps its earlier state.
			if (info != null && info.ownerInfo.ownerUid == uid) {
				roomInfo = info;
			    initUIRoomInfo(roomInfo, mPersonModel.getPersonBaseInfo(uid));
			}
		}
	}

	public void setClearTopicAnonymous(boolean clearAnonymous) {
		mClearTopicAnonymous = clearAnonymous;
	}
	
	private void queryTopic(){
		requestTopicInThisClass = true;
		// Requests the feed list for uid from offset 0; the result arrives in onQueryFeedsByUid or
		// onQueryFeedsByUidFail.
		mTopicModel.requestFeedListByUid2(uid, 0);
	}

	/**
	 * Walks the list in order until count items are collected. It skips anonymous items when
	 * filtering is on and items with an empty url, and copies only url and anonymous. For example,
	 * with count 4 and six items where the second is anonymous and filtering is on, items 1, 3, 4
	 * and 5 are kept.
	 */
	private static ArrayList<PersonTopicAdapter.ItemData> filterTopicList(
			ArrayList<PersonTopicAdapter.ItemData> list, boolean filteranonymous, int count) {
		ArrayList<PersonTopicAdapter.ItemData> datas = new ArrayList<PersonTopicAdapter.ItemData>();
		int i = 0;
		while (datas.size() < count && i < list.size()) {
			if (!(filteranonymous && list.get(i).anonymous)) {
				PersonTopicAdapter.ItemData data = new PersonTopicAdapter.ItemData();
				if (!list.get(i).url.isEmpty()) {
					data.url = list.get(i).url;
					data.anonymous = list.get(i).anonymous;
					datas.add(data);
				}
			}
			++i;
		}
		return datas;
	}

	@Override
	public void onTopicCreate() {
		// A new feed by anyone triggers a fresh query, so the preview grid includes it.
		queryTopic();
	}

	@Override
	public void onQueryFeedsByUid(FeedListData feedListData) {
		//如果不是本页面请求的动态，则忽略
		if(!requestTopicInThisClass)
			return;
		
		requestTopicInThisClass = false;
		
		if (feedListData == null) {
			mTopicTip.setText(R.string.person_none_topic);
			mTopicDatas.clear();
			mAdapterTopic.setItems(null);
			return;
		}
		
		if (feedListData.feedList != null && !feedListData.feedList.isEmpty()) {
			mTopicDatas.clear();
			for (int i = 0; i < feedListData.feedList.size(); ++i) {
				PersonTopicAdapter.ItemData data = new PersonTopicAdapter.ItemData();
				data.feedId = feedListData.feedList.get(i).feedId;
				data.url = feedListData.feedList.get(i).pic;
				data.anonymous = feedListData.feedList.get(i).anonymous();
				mTopicDatas.add(data);
			}
			
			// The full list is kept for later delete and update events; the grid shows at most
			// four items.
			ArrayList<PersonTopicAdapter.ItemData> datas = filterTopicList(mTopicDatas, mClearTopicAnonymous, 4);
			mAdapterTopic.setItems(datas);

			// The tip is cleared whenever any feed exists, even if filtering leaves the grid
			// empty.
			if (mTopicDatas.isEmpty()) {
				mTopicTip.setText(R.string.person_none_topic);
			} else {
				mTopicTip.setText("");
			}
		} else {
			mTopicTip.setText(R.string.person_none_topic);
			mTopicDatas.clear();
			mAdapterTopic.setItems(null);
		}
	}

	@Override
	public void onQueryFeedsByUidFail() {
		// Like the success path, a failure is shown only for a query this fragment started.
		if(!requestTopicInThisClass)
			return;
		requestTopicInThisClass = false;
		mTopicTip.setText(R.string.person_load_topic_fail);
		mAdapterTopic.setItems(null);
	}

	@Override
	public void onTopicDelete(long feedId) {
		// Removes only the first item with that feedId, then rebuilds the preview from the
		// remaining full list.
		for (int i = 0; i < mTopicDatas.size(); ++i) {
			if (mTopicDatas.get(i).feedId == feedId) {
				mTopicDatas.remove(i);
				break;
			}
		}
		ArrayList<PersonTopicAdapter.ItemData> datas = filterTopicList(mTopicDatas, mClearTopicAnonymous, 4);
		mAdapterTopic.setItems(datas);

		if (mTopicDatas.isEmpty()) {
			mTopicTip.setText(R.string.person_none_topic);
		} else {
			mTopicTip.setText("");
		}
	}

	@Override
	public void onTopicUpdate(TopicUserInfo topicUserInfo) {
		// NOTIFY_BY_MYSELF is static and shared by all instances; when set, one update event is
		// skipped and the flag is reset, so the next update is applied normally.
		if (!NOTIFY_BY_MYSELF) {
			for (int i = 0; i < mTopicDatas.size(); ++i) {
				// Only the first matching item is patched, with its new picture and anonymous
				// state, before the preview is rebuilt.
				if (mTopicDatas.get(i).feedId == topicUserInfo.feedId) {
					mTopicDatas.get(i).url = topicUserInfo.pic;
					mTopicDatas.get(i).anonymous = topicUserInfo.anonymous();
					break;
				}
			}
			ArrayList<PersonTopicAdapter.ItemData> datas = filterTopicList(mTopicDatas, mClearTopicAnonymous, 4);
			mAdapterTopic.setItems(datas);
		} else {
			NOTIFY_BY_MYSELF = false;
		}
	}
	
	/**
	 * Only stores the value; it takes effect the next time the feed area is tapped.
	 */
	public void setAbstractMode(boolean b) {
		mAbstractMode  = b;
	}
}
