/*
 * Shows a profile summary for one user id: portrait, nickname, sex, city, last login time and
 * distance, motto, constellation, age, a photo strip, interest labels, and Douban movies, music
 * and books. onCreateView reads the uid and anonymous flag from the arguments, binds every view
 * and adapter, and then calls initView. initView fills the screen from whatever PersonModel
 * already has cached, then asks the model for fresh data. The answers come back through
 * onPersonInfo and onUserBaseInfoFetchedNotification, which rerun the same fill methods, but only
 * for a matching uid. Those callbacks are heard only between onResume and onPause, and the two
 * radio buttons report index 0 or 1 to an optional listener.
 */
package com.duowan.makefriends.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonAlbumActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.adapter.PersonBookAdapter;
import com.duowan.makefriends.person.adapter.PersonLabelAdapter;
import com.duowan.makefriends.person.adapter.PersonMovieAdapter;
import com.duowan.makefriends.person.adapter.PersonPhotoAdapter;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.ListViewForScrollView;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.person.widget.PersonScaleScrollView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PersonAbstractFragment extends Fragment implements PersonCallBack.OnPersonInfoListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Used only as the log tag for the empty fake-name message in updatePersonInfoView.
     */
    private static final String TAG = "PersonDetailFragment";

    /**
     * Keys for the arguments bundle; EXTRA_UID is also reused as the intent extra key when opening
     * PersonAlbumActivity.
     */
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_ANONYMOUS = "anonymous";
    /**
     * May stay null; both radio button handlers read it at click time, so it can be set before or
     * after the view is created.
     */
    private PersonCallBack.OnChooseItemClickListener onChooseItemClickListener;
    private PersonModel mPersonModel;
    /**
     * Set in onCreateView by comparing uid with NativeMapModel.myUid(). It decides the photo index
     * shift, whether the portrait is clickable, and whether time and distance are hidden.
     */
    private boolean isMe = false;
    private long uid = 0;

    private TextView mLoveManifestoTextView;
    private TextView mConstellationTextView;
    private TextView mPersonAge;
    private TextView mPersonLoginTime;
    private TextView mPersonDistance;
    private RadioButton personButton;
    private RadioButton topicButton;
    private MsgModel mMsgModel;

    public void setOnChooseItemClickListener(PersonCallBack.OnChooseItemClickListener onChooseItemClickListener) {
        this.onChooseItemClickListener = onChooseItemClickListener;
    }

    // 头像及基础信息开始
    private PersonCircleImageView portraitImageView;
    private TextView personAddress;
    private ImageView imageSex;
    private TextView nickTextView;
    private TextView divider;
    private View mPersonTimeDisArea;

    private View makeFriendsActingView;
    private TextView mMakeFriendsActText;

    private GridView mPhotoGridView;
    private GridView mGridFavouriteMovie;
    private GridView mLabelGridView;
    private ListViewForScrollView mListMusic;
    private ListViewForScrollView mListBook;

    private PersonPhotoAdapter mPhotoAdapter;
    private PersonMovieAdapter mMovieAdapter;
    private PersonBookAdapter mMusicAdapter;
    private PersonBookAdapter mBookAdapter;
    private PersonLabelAdapter mLabelAdapter;

    private PersonScaleScrollView mPersonInfoScrollView;

    private boolean mIsAnonymous = false;      //是否为匿名人（匿名人不显示时间距离）

    /**
     * Builds the fragment for a user id; onCreateView later reads the uid back from the arguments
     * and falls back to 0 if it is missing.
     */
    public static PersonAbstractFragment newInstance(long uid, boolean bIsAnonymous){
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_UID, uid);
        arg.putBoolean(EXTRA_ANONYMOUS, bIsAnonymous);

        PersonAbstractFragment fragment = new PersonAbstractFragment();
        fragment.setArguments(arg);
        // The anonymous flag also goes into the arguments bundle, so it is read back in
        // onCreateView when the system recreates the fragment.
        fragment.mIsAnonymous = bIsAnonymous;

        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        // With login type 1 the login screen is opened and no view is returned, so none of the
        // view fields below are bound.
        if(((VLActivity)getActivity()).getModel(PreLoginModel.class).getLoginType() == 1) {
            LoginActivity.navigateForm(getActivity());
            return null;
        }
        mPersonModel = ((VLActivity)getActivity()).getModel(PersonModel.class);
        mMsgModel = ((VLActivity)getActivity()).getModel(MsgModel.class);


        uid = getArguments().getLong(EXTRA_UID, 0);
        // If the bundle has no flag, the value already in the field is kept as the default.
        mIsAnonymous = getArguments().getBoolean(EXTRA_ANONYMOUS, mIsAnonymous);
        // Equality with the logged-in user's id is the only test for "own profile".
        if (uid == NativeMapModel.myUid()) {
            isMe = true;
        } else {
            isMe = false;
        }

        View v = inflater.inflate(R.layout.person_abstract_fragment, parent, false);
        personButton = (RadioButton)v.findViewById(R.id.person_info);
        topicButton = (RadioButton)v.findViewById(R.id.person_info_mode);

        mLoveManifestoTextView = (TextView) v.findViewById(R.id.tv_manifesto_of_love);

        mPersonMottoArea = v.findViewById(R.id.person_motto_area);

        portraitImageView = (PersonCircleImageView) v.findViewById(R.id.iv_portrait);
        imageSex = (ImageView) v.findViewById(R.id.person_info_sex);
        personAddress = (TextView) v.findViewById(R.id.person_address);
        nickTextView = (TextView) v.findViewById(R.id.tv_nick);
        makeFriendsActingView = v.findViewById(R.id.make_friends_act_ing);
        mMakeFriendsActText = (TextView) v.findViewById(R.id.make_friends_act_text);
        mPersonDistance = (TextView) v.findViewById(R.id.person_distance);
        mPersonLoginTime = (TextView) v.findViewById(R.id.person_login_time);
        divider = (TextView) v.findViewById(R.id.tv_div);
        mPersonTimeDisArea = v.findViewById(R.id.person_time_dis_area);
        // 头像及基础信息 end

        mConstellationTextView = (TextView) v.findViewById(R.id.tv_constellation);
        mPersonAge = (TextView) v.findViewById(R.id.tv_age);


        personButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseItemClickListener != null){
                    onChooseItemClickListener.onChooseItemClick(0);
                }
            }
        });
        topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the check back on the first button before reporting index 1, so the second
                // option never stays visibly selected on this screen.
                personButton.setChecked(true);
                if(onChooseItemClickListener != null){
                    onChooseItemClickListener.onChooseItemClick(1);
                }
            }
        });



        mPhotoGridView = (GridView) v.findViewById(R.id.gv_photo);
        mPhotoAdapter = new PersonPhotoAdapter(getActivity(), getActivity().getLayoutInflater(), isMe);
        mPhotoGridView.setAdapter(mPhotoAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPhotoGridView.getLayoutParams();
        // Width is five photo cells plus four 2dp gaps converted to pixels and truncated. For
        // example, a 60px cell at density 2 gives 60*5 + 4*4 = 316px.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.person_info_photo_image_height) * 5 + (int)(MakeFriendsApplication.instance().screenDensity() * 2) * 4;
        mPhotoGridView.setLayoutParams(layoutParams);
        mPhotoGridView.setNumColumns(5);

        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the model's current cache at tap time rather than the data bound earlier;
                // with no dating info the tap does nothing.
                Types.SPersonInfo personinfo = mPersonModel.getPersonInfoByUid(uid);
                if (personinfo == null || personinfo.datingInfo == null)
                    return;
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    StatisticsLogic.getInstance().reportEvent("v2_SeePhoto_PeopleInfo");
                    // On the own profile with fewer than five photos, the grid position is treated
                    // as one ahead of the album index. For example, with three photos, tapping
                    // position 2 opens album index 1; with five or more, the position is passed
                    // unchanged.
                    int index = i;
                    if (isMe) {
                        if (personinfo.datingInfo.photos != null && personinfo.datingInfo.photos.size() >= 5) {

                        } else {
                            index = i-1;
                        }
                    }
                    Intent intent = new Intent(getActivity(), PersonAlbumActivity.class);
                    intent.putExtra(EXTRA_UID, uid);
                    intent.putExtra("index", index);
                    startActivity(intent);

                }
            }
        });
        // Shown in place of the grid while the photo adapter holds no items; the label, movie,
        // music and book lists below follow the same pattern.
        mPhotoGridView.setEmptyView(v.findViewById(R.id.tv_photo_empty));

        mLabelGridView = (GridView) v.findViewById(R.id.gv_label);
        mLabelAdapter = new PersonLabelAdapter(getActivity().getLayoutInflater(), false,1);
        mLabelGridView.setAdapter(mLabelAdapter);
        mLabelGridView.setEmptyView(v.findViewById(R.id.person_none_tag_tip));

        mGridFavouriteMovie = (GridView)v.findViewById(R.id.favourite_movie_list);
        mMovieAdapter = new PersonMovieAdapter(getActivity(), getActivity().getLayoutInflater(), false,3);
        mGridFavouriteMovie.setAdapter(mMovieAdapter);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mGridFavouriteMovie.getLayoutParams();
        // Width is three movie items plus the two horizontal gaps between them. For example, 100px
        // items and 10px gaps give 320px.
        layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.person_info_movie_item_width) * 3
                + getResources().getDimensionPixelSize(R.dimen.person_info_movie_grid_hor_space) * (3 - 1);
        mGridFavouriteMovie.setLayoutParams(layoutParams2);
        mGridFavouriteMovie.setEmptyView(v.findViewById(R.id.person_none_movie_tip));

        mListMusic = (ListViewForScrollView)v.findViewById(R.id.list_music);
        mMusicAdapter = new PersonBookAdapter(getActivity().getLayoutInflater(), false,3);
        mListMusic.setAdapter(mMusicAdapter);
        mListMusic.setEmptyView(v.findViewById(R.id.person_none_music_tip));

        mListBook = (ListViewForScrollView)v.findViewById(R.id.list_book);
        mBookAdapter = new PersonBookAdapter(getActivity().getLayoutInflater(), false,3);
        mListBook.setAdapter(mBookAdapter);
        mListBook.setEmptyView(v.findViewById(R.id.person_none_book_tip));

        mPersonInfoScrollView = (PersonScaleScrollView) v.findViewById(R.id.sv_person_info);
        mPersonInfoScrollView.setInterceptTouchEvent(true);

        // Must run last, because it fills the adapters and text views bound above straight away
        // from cached data.
        initView();

        return v;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registration is paired with removal in onPause, so model notifications that arrive while
        // the fragment is paused are not delivered here.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * For the own profile, the motto, constellation and age come from the cached base info when
     * present; otherwise a base-info request is made and its result arrives in
     * onUserBaseInfoFetchedNotification. The full info is always requested at the end, even when a
     * cached copy was shown, so cached values appear first and are replaced when onPersonInfo
     * fires.
     */
    private void initView() {
        if (isMe) {
            Types.SPersonBaseInfo personBaseInfo = mPersonModel.getMyPersonBaseInfo();
            if (personBaseInfo != null) {
                // 星座 年龄加载
                initPersonInfoView(personBaseInfo);
            } else {
                mPersonModel.getPersonBaseInfo(uid);
            }
        }

        Types.SPersonInfo personinfo = mPersonModel.getPersonInfoByUid(uid);
        if (personinfo != null) {
            // 头像基板信息
            initPersonInfoView(personinfo);
            updateView(personinfo);

        }
        mPersonModel.getPersonInfo(uid);
    }

    /**
     * 初始化个人信息
     *
     */
    private void initPersonInfoView(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {

            // 爱情宣言
            mLoveManifestoTextView.setText(personBaseInfo.motto);

            // 星座
            mConstellationTextView.setText(mPersonModel.getConstellation(personBaseInfo.birthday));

            // 年龄
            mPersonAge.setText(String.valueOf(mPersonModel.getAge(personBaseInfo.birthday)));
        }
    }

    /**
     * Each thumbnail URL is inserted at index 0, so the adapter receives the photos in reverse
     * order. For example, photos [a, b, c] become [thumb(c), thumb(b), thumb(a)].
     */
    private void initPersonInfoView(Types.SPersonInfo personInfo) {
        if (personInfo != null) {

            initPersonInfoView(personInfo.baseInfo);

            // 相册
            if (personInfo.datingInfo != null){
                if(personInfo.datingInfo.photos != null){
                    List<String> photos = new ArrayList<String>();
                    for(String s: personInfo.datingInfo.photos){
                        photos.add(0,mPersonModel.getThumbnailUrl(s));
                    }
                    mPhotoAdapter.setItems(photos);
                } else {
                    // A null photo list is replaced on the passed object itself, and the photo
                    // adapter keeps whatever items it already had.
                    personInfo.datingInfo.photos = new ArrayList<String>();
                }

                // Interests come first, then tags. Labels are only refreshed when dating info
                // exists.
                List<String> labels = new ArrayList<String>();
                if (personInfo.datingInfo.interest != null) {
                    labels.addAll(personInfo.datingInfo.interest);
                }
                if (personInfo.datingInfo.tags != null) {
                    labels.addAll(personInfo.datingInfo.tags);
                }

                mLabelAdapter.setItems(labels);
            }

            // Runs even when dating info is null, so the Douban lists can update on their own.
            updateViewDouBan(personInfo);
        }
    }

    /**
     * 更新个人界面的豆瓣内容
     */
    private void updateViewDouBan(Types.SPersonInfo personInfo) {
        if (personInfo != null && personInfo.douBanInfo != null) {
            // 豆瓣电影
            if (personInfo.douBanInfo.movies != null) {
                List<Types.SDouBanMovieInfo> items = new ArrayList<Types.SDouBanMovieInfo>();
                items.addAll(personInfo.douBanInfo.movies);
                mMovieAdapter.setItems(items);
            }

            // 豆瓣音乐
            if(personInfo.douBanInfo.musics != null){
                List<String> items = new ArrayList<String>();
                items.addAll(personInfo.douBanInfo.musics);
                mMusicAdapter.setItems(items);
            }

            // 豆瓣书籍
            if(personInfo.douBanInfo.books != null){
                List<String> items = new ArrayList<String>();
                items.addAll(personInfo.douBanInfo.books);
                mBookAdapter.setItems(items);
            }
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null && personBaseInfo.uid == uid) {

            // 星座 年龄加载逻辑
            initPersonInfoView(personBaseInfo);

            // 头像基板信息加载逻辑
            updatePersonInfoView(personBaseInfo);

        }
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, final Types.SPersonInfo personInfo) {
        if (code == Types.TResponseCode.kRespOK && personInfo != null && personInfo.uid == uid) {
            initPersonInfoView(personInfo);
            updateView(personInfo);
        }
    }

    /**
     * Candidate shows the waiting text on the candidate background. Compere, guest or user shows
     * the make-friend text on the guest background, and in-room shows the in-room text. A null
     * actInfo or any other type hides the badge.
     */
    private void setInActViewState(final Types.SPersonInfo personInfo) {

        boolean bIsAct = false;
        int bkDrawable = 0;
        int actTextActRes = R.string.person_action_makefriend;
        if(personInfo.actInfo != null) {
            if(personInfo.actInfo.actType == Types.TUserActType.EUserActAsCandidate){
                bIsAct = true;
                actTextActRes = R.string.person_action_waiting;
                bkDrawable = R.drawable.person_activity_bk_candidate;
            } else if(personInfo.actInfo.actType == Types.TUserActType.EUserActAsCompere ||
                    personInfo.actInfo.actType == Types.TUserActType.EUserActAsGuest  ||
                    personInfo.actInfo.actType == Types.TUserActType.EUserActAsUser){
                bIsAct = true;
                actTextActRes = R.string.person_action_makefriend;
                bkDrawable = R.drawable.person_activity_bk_guest;
            } else if(personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom){
                bIsAct = true;
                actTextActRes = R.string.person_action_inroom;
                bkDrawable = R.drawable.person_activity_bk_in_room;
            }
        }

        if(bIsAct) {
            makeFriendsActingView.setVisibility(View.VISIBLE);
            makeFriendsActingView.setBackgroundResource(bkDrawable);
            mMakeFriendsActText.setText(actTextActRes);
            // The listener keeps the personInfo passed to this call, and each later update
            // installs a new one. In-room opens the room chat with a room id built from sid, ssid
            // and roomId, while other non-none types open the engagement screen after recording
            // the join type "follow".
            makeFriendsActingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    } else {
                        if(personInfo != null && personInfo.actInfo != null) {
                            if (personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom) {
                                Types.SRoomId roomId = new Types.SRoomId();
                                roomId.sid = personInfo.actInfo.sid;
                                roomId.ssid = personInfo.actInfo.ssid;
                                roomId.vid = personInfo.actInfo.roomId;
                                RoomChatActivity.navigateFrom(getActivity(), roomId, personInfo.baseInfo != null ? personInfo.baseInfo.portrait : "");
                            } else if(personInfo.actInfo.actType != Types.TUserActType.EUserActNone){
                                StatisticsLogic.getInstance().setJoinChannelType("follow");
                                EngagementMainActivity.navigateFrom(getActivity(), personInfo.actInfo.sid, personInfo.actInfo.ssid,"","");
                            }
                        }
                    }
                }
            });
        } else {
            makeFriendsActingView.setVisibility(View.GONE);
        }
    }

    private View mPersonMottoArea;

    /**
     * When anonymous, the fake portrait and fake name are shown. An empty fake name leaves the
     * previous nickname on screen and only writes a log line.
     */
    private void updatePersonInfoView(final Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null) {
            final String displayPortrait;
            if (mIsAnonymous) {
                displayPortrait = personBaseInfo.fakePortrait;
                if (!personBaseInfo.fakeName.isEmpty()) {
                    nickTextView.setText(personBaseInfo.fakeName);

                } else {
                    Logger.info(TAG,"匿名为空");
                }
            } else {
                displayPortrait = personBaseInfo.portrait;
                nickTextView.setText(personBaseInfo.nickname);
            }

            // The portrait shown and the one opened on tap are the same choice, fake or real, so
            // an anonymous profile never reveals the real portrait through the photo viewer.
            Image.loadTopicPortrait(displayPortrait, portraitImageView, personBaseInfo.sex == Types.TSex.EMale);
            final String finalDisplayPortrait = displayPortrait;
            // Only other users' portraits open the photo viewer; on the own profile the portrait
            // has no click handler.
            if (!isMe) {
                portraitImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoUtil.visitPhotoView(getActivity(), false, finalDisplayPortrait);
                    }
                });
            }

            // Any sex value other than male, including values beyond male and female, gets the
            // female icon.
            if (personBaseInfo.sex.getValue() == Types.TSex.EMale.getValue()) {
                imageSex.setImageResource(R.drawable.common_male_with_border);
            } else {
                imageSex.setImageResource(R.drawable.common_female_with_border);
            }

        }
    }

    /**
     * Fills the portrait area, activity badge, city, and last-login and distance fields from one
     * full info object; a null argument changes nothing.
     */
    private void updateView(Types.SPersonInfo personInfo) {
        if (personInfo != null) {
            // 头像基板信息加载逻辑
            updatePersonInfoView(personInfo.baseInfo);

            setInActViewState(personInfo);

            // A non-empty location city wins; otherwise the city text comes from the dating
            // province and city codes. If neither is available, the previous label stays.
            if (personInfo.baseInfo != null && personInfo.baseInfo.lbsCity != null && !personInfo.baseInfo.lbsCity.isEmpty()) {
                personAddress.setText(personInfo.baseInfo.lbsCity);
            } else if (personInfo.datingInfo != null) {
                personAddress.setText(NativeMapModel.getCityStr((int) personInfo.datingInfo.province, (int) personInfo.datingInfo.city));
            }

            // Time and distance are hidden on the own profile and for anonymous users.
            if (isMe || mIsAnonymous) {
                mPersonTimeDisArea.setVisibility(View.GONE);
            } else {
                mPersonTimeDisArea.setVisibility(View.VISIBLE);
                mPersonLoginTime.setText(TimeUtil.getInstance().getLastLoginTime_SameWithFirstTime(personInfo.lastLoginTime));

                Types.SPersonInfo myinfo = mPersonModel.getMyPersonInfo();
                // Distance is shown only when both users have a nonzero latitude or longitude. The
                // result is divided by 1000 and printed with two decimals, so 12345 becomes
                // "12.35km"; otherwise the text is cleared.
                if (myinfo != null && personInfo.baseInfo != null && (myinfo.baseInfo.lang != 0 || myinfo.baseInfo.lat != 0) && (personInfo.baseInfo.lang != 0 || personInfo.baseInfo.lat != 0)){
                    double distance = LocationLogic.getDistanceFromLongLat(myinfo.baseInfo.lang, myinfo.baseInfo.lat, personInfo.baseInfo.lang, personInfo.baseInfo.lat);
                    mPersonDistance.setText(String.format("%.2fkm", (distance/1000)));
                } else {
                    mPersonDistance.setText("");
                }
                // The divider appears only when both the login time and the distance texts are
                // non-empty.
                if (mPersonLoginTime.getText().toString().equals("") || mPersonDistance.getText().toString().equals(""))
                    divider.setVisibility(View.GONE);
                else
                    divider.setVisibility(View.VISIBLE);
            }
        }

    }
}
