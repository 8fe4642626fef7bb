/*
 * Screen where the user types an ID to look up a user or a tribe group, or invites friends through
 * QQ and WeChat. While the search box is empty it shows the face-to-face entrance, the two invite
 * rows and the friend recommendation view. Once text is entered it shows a single search prompt
 * row instead. Search results arrive through presenter and model callbacks, and each one clears
 * the adapter before adding its own row. Sharing needs two async inputs fetched in initData, the
 * share config and this user's PK code, and does nothing until both have arrived.
 */
package com.yy.mobile.message.addfriend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.FaceToFaceActivity;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.components.MFEditText;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.RecommendGroupBean;
import com.duowan.makefriends.tribe.dialog.ApplyForGroupDialog;
import com.duowan.makefriends.tribe.holder.RecommendGroupHolder;
import com.duowan.makefriends.tribe.widget.FriendRecommendView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.IRequestLBSCallback;
import com.yy.mobile.message.addfriend.bean.SearchFriendBean;
import com.yy.mobile.message.addfriend.bean.SearchSureBean;
import com.yy.mobile.message.addfriend.holder.FriendHolder;
import com.yy.mobile.message.addfriend.holder.SearchSureHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Registers itself with NotificationCenter in onCreate and removes itself in onDestroy, alongside
 * the presenter's start and stop. The implemented callback interfaces feed results and LBS events
 * back into the fields below.
 */
public class SearchFriendOrGroupActivity extends MakeFriendsActivity implements IPKCallback.IFaceToFaceSuccessCallback, IPKCallback.PKGetPKCodeCallback, ITribeGroupCallback.IJoinGroupConditionCallback, ITribeGroupCallback.IJoinTribeCallback, ITribeGroupCallback.ISearchTribeCallback, IRequestLBSCallback, IAddFriend.IAddSearchFriend, IAddFriend.ISearchAction, IAddFriend.IView {

    static private final String TAG = "SearchFriendOrGroupActivity";
    @BindView(R.id.tv_search_cancel)
    TextView mSearchCancel;
    @BindView(R.id.et_search)
    MFEditText mEditText;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyView;
    @BindView(R.id.friend_recommend_view)
    FriendRecommendView friendRecommendView;
    @BindView(R.id.face2face_entrance)
    RelativeLayout mFace2FaceEntrance;
    @BindView(R.id.search_third_qq)
    RelativeLayout searchThirdQq;
    @BindView(R.id.search_third_wx)
    RelativeLayout searchThirdWx;
    /**
     * Each shown path either clears it or keeps at most one row: the search prompt, one user
     * result, or one group result.
     */
    BaseRecyclerAdapter mAdapter;
    /**
     * Parsed from the search box in searchGroup and read back in onSearchTribe to label the group
     * row.
     */
    long mSearchGroupId;
    /**
     * mYyid and mPersonInfo hold the last user result, so addFriend can ignore clicks whose id no
     * longer matches it.
     */
    long mYyid;
    Types.SPersonInfo mPersonInfo;
    /**
     * A single reused instance. onSearchTribe overwrites it for each search and wraps it in a
     * RecommendGroupBean. onJoinTribeResultAck changes its joinStatus and then redraws the list.
     */
    Types.SRecommendTribeGroupInfo mRecommendTribeGroupInfo = new Types.SRecommendTribeGroupInfo();
    /**
     * Holds one element, whose content is rewritten on every keystroke instead of building a new
     * row.
     */
    private ArrayList<SearchSureBean> mSearchSureBeans;
    private SearchFriendBean mSearchFriendBean;
    private IAddFriend.IPresenter mPresenter;
    private PersonModel mPersonModel;
    private static final String KEY_SHOW_FACE_TO_FACE = "showFaceToFace";
    /**
     * Defaults to true, and initData may switch it off from the intent extra.
     * showFace2FaceEntrance checks it, so an entrance hidden by the caller stays hidden when the
     * text is cleared.
     */
    private boolean mShowFaceToFace = true;

    private ShareModel shareModel;
    /**
     * Stays null until onGetPKCode reports success; share returns early while it is empty.
     */
    private String pkCode;

    private boolean isLBSRequesting;
    /**
     * Kept only in memory, so it starts false again whenever the activity is recreated.
     */
    private boolean hasAskedLBSPermission;

    /**
     * Defaults to showing the face-to-face entrance.
     */
    public static void navigateFrom(Context context) {
        navigateFrom(context, true);
    }

    public static void navigateFrom(Context context, boolean showFaceToFace) {
        Intent intent = new Intent(context, SearchFriendOrGroupActivity.class);
        intent.putExtra(KEY_SHOW_FACE_TO_FACE, showFaceToFace);
        context.startActivity(intent);
    }

    /**
     * Resolved when the activity is constructed; showResult uses it to tell whether a found user
     * is already a friend.
     */
    RelationModel relationModel = VLApplication.instance().getModel(RelationModel.class);

    /**
     * ButterKnife must bind before initView and initEvent touch the views. initData must run
     * before the presenter starts, so the prompt row and the intent flag are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_search_friend_or_group);
        ButterKnife.bind(this);

        initView();
        initEvent();
        initData();

        setPresenter(new AddFriendPresenter(this));
        mPresenter.start();

        NotificationCenter.INSTANCE.addObserver(this);
        WereWolfStatistics.reportHomeSearchEvent("show");
    }

    /**
     * Runs on every resume. With location permission it marks the recommendation view's LBS status
     * on; without it, it asks LocationLogic for a recent location. It also asks for the friend
     * recommendation list each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LocationLogic.checkLBSPermission()) {
            friendRecommendView.setLBSStatus(true);
        } else {
            LocationLogic.getInstance().getRealRecentLocation();
        }
        TakeTurnsModel.getInstance().sendGetFriendRecommendListByInterval();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stop();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Registers one holder per row type the adapter can hold: the search prompt, a found user and
     * a found group.
     */
    private void initView() {
        mEditText.setHint(R.string.ww_search_friend_or_group);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter(this);
        mAdapter.registerHolder(SearchSureHolder.class, R.layout.ww_item_search_sure);
        mAdapter.registerHolder(FriendHolder.class, R.layout.ww_item_add_friend);
        mAdapter.registerHolder(RecommendGroupHolder.class, R.layout.ww_item_recommend_group);
        mRecyclerView.setAdapter(mAdapter);

        friendRecommendView.setTitle(true);
        friendRecommendView.setVertical(false);
        friendRecommendView.setLBSCallback(this);
    }

    private void initEvent() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the idle layout and clears any result. Any other length
                // swaps in the prompt row, showing the current text.
                if (FP.size(s) == 0) {
                    hideSearchSure();
                    showFace2FaceEntrance();
                    showAddThirdFriendLayout();
                    hideEmptyView();
                    setFriendRecommendViewVisibility(true);
                } else {
                    hideFace2FaceEntrance();
                    hideAddThirdFriendLayout();
                    showSearchSure(s.toString());
                    setFriendRecommendViewVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the enter key hides the keyboard and starts a user search. Returning false
                // still lets the edit text handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    searchFriend();
                }
                return false;
            }
        });
    }

    /**
     * Requests the share config and this user's PK code at start-up, so share() has them by the
     * time an invite row is tapped.
     */
    private void initData() {
        buildSearshSure();
        if (getIntent() != null) {
            mShowFaceToFace = getIntent().getBooleanExtra(KEY_SHOW_FACE_TO_FACE, true);
        }
        if (!mShowFaceToFace) {
            hideFace2FaceEntrance();
        }
        shareModel = getModel(ShareModel.class);
        shareModel.getShareThirdAddFriend();
        PKModel.instance.sendPKGetPKCodeReq(NativeMapModel.myUid(), null);
        mPersonModel = getModel(PersonModel.class);
    }

    public void buildSearshSure() {
        buildSearshSure("");

    }

    /**
     * Formats ww_search_user_sure with the typed id. The no-argument overload passes an empty
     * string just to create the row.
     */
    public void buildSearshSure(String id) {
        mSearchSureBeans = new ArrayList<>();
        SearchSureBean searchSureBean = new SearchSureBean();
        searchSureBean.content = String.format(getString(R.string.ww_search_user_sure), id);
        mSearchSureBeans.add(searchSureBean);
    }

    /**
     * Shows the prompt for the current text, and is called on each non-empty text change.
     */
    public void showSearchSure(String id) {
        LogFacade.debug(TAG, "showSearchSure id: %s, size: %d", id, FP.size(mSearchSureBeans));
        if (mSearchSureBeans == null || mSearchSureBeans.size() < 1) {
            buildSearshSure();
        }
        hideEmptyView();
        // If the single row is a user or group result, it is cleared so the prompt replaces it.
        // Example: a user result is showing and another digit is typed. Size is 1 and the row is
        // not a SearchSureBean, so it is cleared, and size 0 then adds the prompt.
        if (FP.size(mAdapter.getData()) == 1 && !(mAdapter.getData().get(0) instanceof SearchSureBean)) {
            mAdapter.clear();
        }
        mSearchSureBeans.get(0).content = String.format(getString(R.string.ww_search_user_sure), id);
        // When the prompt is already in the adapter, its content was changed in place above, so a
        // redraw is enough.
        if (FP.size(mAdapter.getData()) == 0) {
            mAdapter.addData(mSearchSureBeans);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showFace2FaceEntrance() {
        if (mFace2FaceEntrance != null && mShowFaceToFace) {
            mFace2FaceEntrance.setVisibility(View.VISIBLE);
        }
    }

    public void hideFace2FaceEntrance() {
        if (mFace2FaceEntrance != null) {
            mFace2FaceEntrance.setVisibility(View.GONE);
        }
    }

    private void showAddThirdFriendLayout() {
        if (searchThirdQq != null) {
            searchThirdQq.setVisibility(View.VISIBLE);
        }
        if (searchThirdWx != null) {
            searchThirdWx.setVisibility(View.VISIBLE);
        }
    }

    private void hideAddThirdFriendLayout() {
        if (searchThirdQq != null) {
            searchThirdQq.setVisibility(View.GONE);
        }
        if (searchThirdWx != null) {
            searchThirdWx.setVisibility(View.GONE);
        }
    }

    private void setFriendRecommendViewVisibility(boolean show) {
        if (friendRecommendView != null) {
            friendRecommendView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.face2face_entrance)
    public void toFaceToFace() {
        FaceToFaceActivity.navigateFrom(this);
        PKStaticsHelper.reportHomeFragmentEvent("face_to_face_ent_click", "");
    }


    /**
     * Clears every row, including a search result, not just the prompt.
     */
    public void hideSearchSure() {
        mAdapter.clear();
    }

    @OnClick(R.id.tv_search_cancel)
    public void searchCancel() {
        finish();
    }

    @Override
    public void setPresenter(@NonNull IAddFriend.IPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Replaces whatever row is shown with this result, or with the no-user tip when personInfo or
     * its baseInfo is null.
     */
    @Override
    public void showResult(Types.SPersonInfo personInfo, long id) {
        LogFacade.info(TAG, "showResult yyid: %d, mPersonInfo: %s", id, JsonHelper.toJson(personInfo));
        mAdapter.clear();
        mPersonInfo = personInfo;
        mYyid = id;
        if (personInfo != null && personInfo.baseInfo != null) {
            hideEmptyView();
            mSearchFriendBean = SearchFriendBean.convertPersonInfo(personInfo, id);
            // The button starts enabled with the add text. Searching your own uid disables it but
            // keeps that text. An existing friend disables it and shows the already-friends text.
            mSearchFriendBean.btnText = "添加";
            mSearchFriendBean.btnEnable = true;
            // userId stays 0 when the converted bean has no personInfo, and is then compared
            // against the own uid and the friend list as 0.
            long userId = 0;
            if (mSearchFriendBean.personInfo != null) {
                userId = mSearchFriendBean.personInfo.uid;
            }
            if (userId == NativeMapModel.myUid()) {
                mSearchFriendBean.btnEnable = false;
            } else if (relationModel.isFriend(userId)) {
                mSearchFriendBean.btnEnable = false;
                mSearchFriendBean.btnText = "已经是好友";
            }
            mAdapter.addData(mSearchFriendBean);
        } else {
            mEmptyView.setText(R.string.ww_find_no_user);
            showEmptyView();
        }

    }


    /**
     * Uses only the first match, sets distance to 0 and overwrites that match's
     * groupMeta.describe.
     */
    @Override
    public void onSearchTribe(List<Types.SMatchTribeGroup> matchTribeGroups) {
        LogFacade.info(TAG, "onSearchTribe matchTribeGroups: %s", JsonHelper.toJson(matchTribeGroups));
        mAdapter.clear();
        if (FP.size(matchTribeGroups) == 0) {
            mEmptyView.setText(R.string.ww_find_no_group);
            showEmptyView();
        } else {
            hideEmptyView();
            mRecommendTribeGroupInfo.groupMeta = matchTribeGroups.get(0).groupMeta;
            mRecommendTribeGroupInfo.distance = 0;
            mRecommendTribeGroupInfo.joinStatus = matchTribeGroups.get(0).joinStatus;
            // Example: searching 12345 with a first match of userCount 30 gives the tag "30人" and
            // the description "ID:12345".
            List<String> tag = new ArrayList<>();
            tag.add(  matchTribeGroups.get(0).groupMeta.userCount + "人");
            mRecommendTribeGroupInfo.tag =tag;
            mRecommendTribeGroupInfo.groupMeta.describe = "ID:"+mSearchGroupId;

            RecommendGroupBean recommendGroupBean = new RecommendGroupBean(mRecommendTribeGroupInfo, null);
            mAdapter.addData(recommendGroupBean);
        }
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before a user result exists; otherwise it updates the shown row's button and
     * redraws it.
     */
    @Override
    public void setAddButtonStatus(boolean enable, String buttonText) {
        if (mSearchFriendBean != null) {
            mSearchFriendBean.btnEnable = enable;
            mSearchFriendBean.btnText = buttonText;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the raw box text to the presenter, which answers through showResult. It also clears
     * the entrance recorded by PersonInfoStatisticHelper.
     */
    @Override
    public void searchFriend() {
        LogFacade.info(TAG, "searchFriend id: %s", mEditText.getText().toString());
        mPresenter.searchFriend(mEditText.getText().toString());
        PersonInfoStatisticHelper.clearCurEntrance();
    }

    /**
     * Only numeric text can be searched. Example: "12345" sends a request for the list [12345].
     * "abc" or an empty box makes Long.parseLong throw, which is caught and shown as a toast
     * asking for digits.
     */
    @Override
    public void searchGroup() {
        LogFacade.info(TAG, "searchGroup id: %s", mEditText.getText().toString());
        TribeGroupModel tribeGroupModel = TribeGroupModel.instance;
        if (tribeGroupModel == null) {
            LogFacade.error(TAG, "tribeGroupModel is null.");
            return;
        }
        try {
            List<Long> list = new ArrayList<>();
            mSearchGroupId =  Long.parseLong(mEditText.getText().toString());
            list.add(mSearchGroupId);
            tribeGroupModel.sendSearchTribeGroupReq(list);
        } catch (Exception e) {
            Toast.makeText(VLApplication.getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
            LogFacade.exception(TAG, "searchGroup error", e);
        }
    }

    /**
     * Example: the row for yyid 100 is clicked after a newer search returned yyid 200, so the ids
     * differ and nothing is sent. Otherwise the presenter receives the found user's uid, not the
     * yyid.
     */
    @Override
    public void addFriend(long id) {
        LogFacade.info(TAG, "addFriend");
        if (mPersonInfo != null && mPersonInfo.baseInfo != null && id == mYyid) {
            mPresenter.addFriend(mPersonInfo.baseInfo.uid);

        }
    }

    /**
     * Ignores the result value. It always toasts success, sets the shared group info's joinStatus
     * to 2 and redraws the group row.
     */
    @Override
    public void onJoinTribeResultAck(int result) {
        ToastUtil.show(R.string.ww_group_apply_success);
        mRecommendTribeGroupInfo.joinStatus = 2;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onJoinTribeFailed(Types.TRoomResultType failedResultType) {

    }

    /**
     * When the user cannot join, the toast shows the limit from conditionInfo.joinLimit. Otherwise
     * the apply dialog opens only if TribeGroupModel holds a group id other than -1 and a
     * non-empty group name.
     */
    @Override
    public void onJoinGroupConditionAck(Types.SJoinGroupCondition conditionInfo) {
        if (!conditionInfo.condition) {
            ToastUtil.show(String.format("当前每人仅能加%d个部落哦", conditionInfo.joinLimit));
        } else {
            if (TribeGroupModel.instance.getJoinConditionGroupId() != -1 && !StringUtils.isNullOrEmpty(TribeGroupModel.instance.getJoinConditionGroupName())) {
                ApplyForGroupDialog.showDialog(this, TribeGroupModel.instance.getJoinConditionGroupId(), TribeGroupModel.instance.getJoinConditionGroupName());
            }
        }
    }

    @Override
    public void onFaceToFaceSuccess() {
        finish();
    }

    /**
     * Maps each invite row to its share target.
     */
    @OnClick({R.id.search_third_qq, R.id.search_third_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_third_qq:
                share(ShareModel.ShareType.QQFriends);
                break;
            case R.id.search_third_wx:
                share(ShareModel.ShareType.WXFriends);
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to an empty string, so the share content format always gets a non-null name.
     */
    private String getMyNickName() {
        if (mPersonModel != null && mPersonModel.getMyPersonInfo() != null && mPersonModel.getMyPersonInfo().baseInfo != null) {
            return mPersonModel.getMyPersonInfo().baseInfo.nickname;
        }
        return "";
    }

    /**
     * Returns silently while the share config or the PK code is missing.
     */
    private void share(final ShareModel.ShareType shareType) {
        if (shareModel.getShareThirdAddFriendConfig() == null || TextUtils.isEmpty(pkCode)) {
            return;
        }
        final CommonShareConfig config = shareModel.getShareThirdAddFriendConfig();
        if (config.needShareLinkUrl) {
            // targetUrl receives the PK code and then this user's uid as strings, in that order.
            // QQ shares only when the built URL is non-empty; WeChat shares without that check.
            String shareUrl = String.format(config.targetUrl, String.valueOf(pkCode), String.valueOf(NativeMapModel.myUid()));
            if (shareType == ShareModel.ShareType.QQFriends) {
                String shareContent = String.format(config.qqContent, getMyNickName());
                if (!TextUtils.isEmpty(shareUrl)) {
                    shareModel.shareToQQFriends(this, config.qqTitle, shareContent, config.icon, shareUrl, 14);
                    WerewolfModel.reportShareEvent(14, 2, 1);
                }
            } else if (shareType == ShareModel.ShareType.WXFriends) {
                String shareContent = String.format(config.wxContent, getMyNickName());
                shareModel.shareToWXFriends(this, config.wxTitle, shareContent, config.iconBitmap, shareUrl, 14);
                WerewolfModel.reportShareEvent(14, 2, 3);
            }
        } else {
            // Without a link, download the default image in the background and share it alone
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    // Loads the configured default image from its URL and saves it as a local JPEG
                    // under a fixed name. That file path, not the bitmap, is handed to
                    // shareOnlyImage.
                    Bitmap defaultPic = Image.loadBitmapFromUrl(config.defaultImageUrl);
                    String defaultPath = YYImageUtils.saveImgToLocal(defaultPic, "search_friend_share_image", Bitmap.CompressFormat.JPEG);

                    shareModel.shareOnlyImage(defaultPath, shareType, 14);
                    if (shareType == ShareModel.ShareType.QQFriends) {
                        WerewolfModel.reportShareEvent(14, 2, 1);
                    } else if (shareType == ShareModel.ShareType.WXFriends) {
                        WerewolfModel.reportShareEvent(14, 2, 3);
                    }
                }
            });
        }
    }

    /**
     * Any result other than kRoomResultTypeOk leaves the previous code in place, which stays null
     * if no request has succeeded.
     */
    @Override
    public void onGetPKCode(Types.TRoomResultType type, String code) {
        if (type == Types.TRoomResultType.kRoomResultTypeOk) {
            pkCode = code;
        }
    }

    /**
     * Called through the LBS callback that initView hands to the recommendation view.
     */
    @Override
    public void onRequestLBS() {
        requestLbsPermission();
    }

    @Override
    public void onRequestLBSStatusChange() {
        isLBSRequesting = true;
    }

    void requestLbsPermission() {
        LogFacade.debug(TAG, "requestLbsPermission");
        isLBSRequesting = true;
        // The first request always shows the system dialog. After that, the rationale check
        // returns false when the user chose not to be asked again, and the app details settings
        // page opens instead.
        if (!hasAskedLBSPermission
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasAskedLBSPermission = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            // Opens this app's details page in system settings as a new task, so the user can turn
            // location on by hand.
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(i);
        }
    }
}
