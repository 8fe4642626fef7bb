/*
 * Builds an anchor's profile page as one scrollable view filled from several asynchronous sources.
 * initView reads the anchor uid from the arguments, wires the click handlers and sends the
 * profile, baike, tag, live-info and true-love requests. Replies come back through the @CoreEvent
 * handlers and the HTTP callbacks, and most of them first check that the reply's uid equals
 * anchorUid. The channel-list request waits until the page is visible to the user and is sent
 * once. shouldHandleData gates the profile and user-info replies between onStart and onStop, and
 * channelInfoList holds the main channel picked by updateChannelList, which the channel item and
 * the live-status update both read.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ReportParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;
import com.yy.mobile.ui.channelhear.IChannelHeartBaseClient;
import com.yy.mobile.ui.truelove.TreasureCardFragment;
import com.yy.mobile.ui.utils.BindYYAccountUtils;
import com.yy.mobile.ui.utils.EntIdentityIconSet;
import com.yy.mobile.ui.utils.HiidoStatisticUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.UserGradeDrawer;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.DefaultScrollableViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.anchortag.IAnchorTagClient;
import com.garvato.core.anchortag.AnchorTagCore;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.bind.IBindStateClient;
import com.garvato.core.auth.bind.BindStateQuery;
import com.garvato.core.blackList.IImBlackListClient;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.channelout.IChannelOutClient;
import com.garvato.core.channel.channelout.ChannelListClient;
import com.garvato.core.channel.channelout.ChannelIdInfo;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.ShareConstants;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleKeys;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.truelove.ITrueLoveClient;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfos;
import com.garvato.core.user.Gender;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ScrollablePersonPageListener, so a header-pager host can get the inner ScrollView
 * through getDelegateView and can ask isSlidingTop whether it is scrolled to the top.
 */
public class AnchorDocumentFragment extends BaseFragment implements ScrollablePersonPageListener<ScrollView> {

    /**
     * Argument key written by newInstance and read back in initView; if the fragment has no
     * arguments, anchorUid stays 0.
     */
    public static final String BUNDLE_ANCHOR_UID  = "extra_anchor_uid";

    /**
     * Compared with LoginUtil.getUid() in several places to tell whether the viewer is looking at
     * their own page.
     */
    private long anchorUid = 0;
    private View rootView;
    private TextView loveNum;
    private View loveLayout;
    private View loveArrow;
    private View markLayout;
    private View profileLayout;
    private View baikeLayout;
    private TextView baikeTxt;
    /**
     * Set from the "flag" field of every parsed baike reply, even when that reply's uid does not
     * match.
     */
    private boolean hasBaike = false;
    private PullToRefreshScrollView docScrollView;
    /**
     * Handed to the pager host through getViewDelegate.
     */
    private DefaultScrollableViewDelegate mViewDelegate = new DefaultScrollableViewDelegate();
    private UserGradeDrawer drawer;
    /**
     * True from onStart and false from onStop; onRequestProfile and onRequestDetailUserInfo drop
     * their data while it is false.
     */
    private boolean shouldHandleData = true;
    private UserInfo userInfo;
    private ViewGroup channelLayout;
    /**
     * Computed once in initView, so it does not follow a later login or logout; the love click
     * handler re-reads the uid for that reason.
     */
    private boolean isSelf = false;
    /**
     * Replaced wholesale by updateChannelList with exactly one entry, which is null when the
     * anchor has no channels.
     */
    private List<MyChannelInfo> channelInfoList = new ArrayList<>();
    private TextView loveXuFeiDate;
    private TextView loveTips;
    private View loveXuFeiLayout;
    /**
     * Fragment tag used to find an already-created treasure card dialog, so repeated taps reuse it
     * instead of adding a second one.
     */
    private final String TRULELOVE_TAG = "truelove_tag";
    private RecyclerView labelRecyclerView;
    private LabelRecyclerViewAdapter labelRecyclerViewAdapter;
    private EntUserInfo anchorInfo;
    /**
     * Main room id, filled by onRequestProfile or onGetChannelIdByUidRsp; updateChannelList uses
     * it to pick the main channel and setChannelItemData uses it to show the bind marker.
     */
    private long anchorRoomId = 0;
    /**
     * True from initView until the first onPause, so the first onResume does not repeat the
     * profile request that initView has just sent.
     */
    private boolean isCreate = false;
    /**
     * Guards reqQueryChannelList so it runs at most once, whether it is triggered from initView or
     * from setUserVisibleHint.
     */
    private boolean isReqQueryChannelList = false;
    private TextView tvRemark;

    /**
     * Factory that stores the uid in the argument bundle, so it survives fragment re-creation and
     * is read back in initView.
     */
    public static AnchorDocumentFragment newInstance(long uid){
        AnchorDocumentFragment anchorDocumentFragment = new AnchorDocumentFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID,uid);
        anchorDocumentFragment.setArguments(bundle);

        return anchorDocumentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_anchor_document,container,false);

        if (rootView != null) {
            initView();
        }

        return rootView;
    }

    private void initView() {
        // anchorUid must be read first, because every request and the label adapter set up below
        // use it.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }
        isCreate = true;
        Logger.info(this, "anchorUid==" + anchorUid);

        isSelf = anchorUid == LoginUtil.getUid();
        if (isSelf) {
            // Statistic event sent only when the viewer opens their own page.
            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50207",
                    "50207");
        }

        loveNum = rootView.findViewById(R.id.loveNum);
        loveLayout = rootView.findViewById(R.id.love_layout);

        markLayout = rootView.findViewById(R.id.layout_mark);
        loveArrow = rootView.findViewById(R.id.love_arrow);
        profileLayout = rootView.findViewById(R.id.profile_layout);
        baikeLayout = rootView.findViewById(R.id.baike_layout);
        baikeTxt = rootView.findViewById(R.id.baike_txt);

        docScrollView = rootView.findViewById(R.id.document_scrollview);
        // Pull-to-refresh is switched off; the widget only serves as the scroll container exposed
        // through getDelegateView.
        docScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        channelLayout = rootView.findViewById(R.id.channel_layout);

        initAnchorLabel();

        // The remark row is only meant for other people's pages, so it is hidden on one's own
        // page.
        if (isSelf) {
            markLayout.setVisibility(View.GONE);
        } else {
            markLayout.setVisibility(View.VISIBLE);
        }

        // Adds the single channel row under the tag "channel_item", which setChannelItemData later
        // finds with findViewWithTag; the row stays hidden until channel data arrives.
        View channelItem = addChannelItem(channelLayout,"channel_item");
        channelItem.setOnClickListener(onClickChannelItem);
        channelItem.setVisibility(View.GONE);
        // If the page is already visible, the channel list is requested now; otherwise
        // setUserVisibleHint sends it once the page becomes visible. This covers the hint arriving
        // both before and after the view exists.
        if (!isReqQueryChannelList && getUserVisibleHint()) {
            reqQueryChannelList();
            isReqQueryChannelList = true;
        }

        rootView.findViewById(R.id.baike_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNetToast gates the action on network availability, and the rest of the
                // handler runs only when it returns true.
                if (checkNetToast()) {
                    if (isSelf) {
                        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50207",
                                "0016");
                    } else {
                        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52505",
                                "0002");
                    }

                    // userInfo is null until onRequestDetailUserInfo has run, so a tap before then
                    // opens nothing.
                    if (null != userInfo) {
                        Logger.info("AnchorDoc", "baikeUrl=" + ShareConstants.BAIKE_URL + userInfo.yyId);
                        NavigationUtils.toJSSupportedWebView(getActivity(), ShareConstants.BAIKE_URL
                                + userInfo.yyId, "  ");
                    }
                }
            }
        });

        rootView.findViewById(R.id.channel_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetToast()) {
                    if (!isSelf) {
                        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52505",
                                "0005");
                    }
                    // Opens the full channel list of this anchor; the page itself shows only one
                    // main channel.
                    NavigationUtils.toPersonChannelListActivity(getContext(), anchorUid);
                }
            }
        });

        // These calls only start requests. Their replies arrive later through the event handlers
        // and onBaikeRsp, in no fixed order.
        CoreManager.getCore(LiveCoreService.class).setAnchorUid(anchorUid);
        CoreManager2.getCore(EntProfileClient.class).requestEntProfile(anchorUid);
        CoreManager.getProfileCore().requestProfileInfo(anchorUid, true);
        requestBaike();

        // Live-info query for a one-element list holding only this anchor's uid.
        Vector<Uint32> userIds = new Vector<>();
        userIds.add(Uint32.toUInt(anchorUid));
        CoreManager3.getCore(MobileLiveCore.class).requestUserLiveInfo(userIds,0L,0L);


        loveXuFeiLayout = rootView.findViewById(R.id.love_xufei_layout);
        loveXuFeiDate = rootView.findViewById(R.id.love_xufei_date);
        loveTips = rootView.findViewById(R.id.love_tips);
        // Hidden here; onResume decides whether the true-love row is shown, depending on who owns
        // the current live channel.
        loveLayout.setVisibility(View.GONE);
        loveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetToast()) {
                    return;
                }
                // Logged-out viewers get the login dialog instead of the treasure card.
                if (isLogined()) {
                    if (!isSelf) {
                        CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52505",
                                "0001");
                    }
                    // Re-checks the uid at tap time rather than trusting isSelf, which was fixed
                    // when the view was built.
                    if (anchorUid != LoginUtil.getUid()) {
                        showTreasureCard();
                    }
                } else {
                    showLoginDialog();
                }
            }

        });
        // Must run after the three views above are looked up, because updateTrueLove changes their
        // visibility.
        updateTrueLove();


        tvRemark = rootView.findViewById(R.id.tv_mark_text);

        // Opens InputTextActivity as a one-line remark editor, capped at 20 characters and seeded
        // with the current remark, with request code 0; the new text comes back through
        // onActivityResult.
        rootView.findViewById(R.id.tv_mark_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("key_set_title", AnchorDocumentFragment.this
                        .getString(R.string.str_title_remak));
                intent.putExtra("key_set_single_line", true);
                intent.putExtra("key_set_max_text_num", 20);
                intent.putExtra("key_set_lines", 1);
                intent.putExtra("key_set_text", tvRemark.getText().toString());
                intent.putExtra("key_set_only_sign", "ADDREMARKS");
                intent.putExtra("key_set_hint", AnchorDocumentFragment.this.
                        getString(R.string.str_remark_edit_prompt));

                intent.putExtra("key_anchor_uid", anchorUid);
                intent.setClass(AnchorDocumentFragment.this.getActivity(), InputTextActivity.class);

                AnchorDocumentFragment.this.startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Ignores the request code; only result code 5 with non-null data replaces the remark text,
     * and any other result leaves it unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (resultCode){
            case 5:
                String returnString = data.getStringExtra("result_input_text");
                tvRemark.setText(returnString);
                break;
             default:
                 break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the channel-list request the first time the page becomes visible after its view
        // exists. When rootView is still null, the request is left for initView.
        if (!isReqQueryChannelList) {
            if (isVisibleToUser && rootView != null) {
                reqQueryChannelList();
                isReqQueryChannelList = true;
            }
        }
    }

    private void registerEvent() {}
    private void unregisterEvent(){
        // Disposes every live subscription in mEventDisposable and then empties the list, so a
        // second call does nothing.
        if (mEventDisposable != null) {
            for (Disposable d : mEventDisposable) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            mEventDisposable.clear();
        }
    }

    @CoreEvent(value = IAnchorTagClient.class)
    public void onAnchorImpressionComponentDismiss(List<String> tagList) {
        if (checkActivityValid()) {
            InputMethodUtils.hideSoftInput(getActivity());
        }
        CoreManager3.getCore(AnchorTagCore.class).requestAnchorTags(anchorUid);
    }

    @CoreEvent(value = IChannelHeartBaseClient.class)
    public void onQueryUserInfoSucceed(long k, int totalSendGiftCount, int consumeFlower, int level,
                                       int totalTreasureCount, int gotContribution, int orderInChannel) {
        if (anchorUid == k) {
            ImageView EntLevel = (ImageView) rootView.findViewById(R.id.ent_level);
            EntLevel.setImageResource(LevelHelp.getEntertainmentLevelDrawable(level));
        }
    }


    /**
     * Labels last shown, at most seven; reportLabelShow sends one statistic per entry, and the
     * field stays null until a non-empty tag reply arrives.
     */
    private ArrayList<String> labels;
    @CoreEvent(value = IAnchorTagClient.class)
    public void onAnchorLabelResponse(int code, long uid, JSONArray jsonArray) {
        if (code == 0 && uid == anchorUid) {
            if (isSelf && jsonArray.length() == 0) {
                labelRecyclerView.setVisibility(View.GONE);
                rootView.findViewById(R.id.no_label_tv).setVisibility(View.VISIBLE);
            }

            // 获取到label
            if (null != jsonArray && jsonArray.length() > 0) {
                // 需要存储
                labelRecyclerView.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.no_label_tv).setVisibility(View.GONE);
                labels = new ArrayList<>();
                // Keeps at most the first seven tags; for example, a reply with 10 tags shows
                // indexes 0 to 6.
                for (int i = 0; i < jsonArray.length() && i < 7; i++) {
                    labels.add(jsonArray.optString(i));
                }
                labelRecyclerViewAdapter.setData(labels);
            }
        }
    }

    @CoreEvent(value = IMobileLiveLinkClient.class)
    public void onGetChannelIdByUidRsp(int result, long channelId, long uid) {
        if (isResumed()) {
            Logger.debug(this, "onGetChannelIdByUidRsp");
            if (channelId > 0) {
                anchorRoomId = channelId;
                TextView channelIdTxt = rootView.findViewById(R.id.room_id);
                rootView.findViewById(R.id.room_id_layout).setVisibility(View.VISIBLE);
                channelIdTxt.setText(String.valueOf(channelId));
            }
        }
    }

    /**
     * On one's own page, requests the fan count (shown by onAnchorFansNum) and hides the arrow,
     * the tips and the renewal row. For other anchors, a logged-in viewer with an opened relation
     * at level 7 or below sees the renewal row with the expiry date. A higher level shows the
     * opened tip, and not opened or logged out shows the open prompt.
     */
    private void updateTrueLove() {
        if (anchorUid == LoginUtil.getUid()) {
            CoreManager.getCore(TrueLoveCore.class).requestFansNum(anchorUid);
            loveArrow.setVisibility(View.GONE);
            loveTips.setVisibility(View.GONE);
            loveXuFeiLayout.setVisibility(View.GONE);
        } else {
            loveNum.setVisibility(View.GONE);
            loveArrow.setVisibility(View.VISIBLE);
            loveXuFeiLayout.setVisibility(View.GONE);
            if (isLogined()) {
                if (TrueLoveInfos.INSTANCE.isOpened(Uint32.toUInt(anchorUid))) {
                    // Looks up the relation for this anchor by its Uint32 key; a missing entry
                    // falls to the opened tip below.
                    TrueLoveInfos.LoveInfo loveInfo = TrueLoveInfos.INSTANCE.loveInfoMap.get(Uint32.toUInt(anchorUid));
                    if (loveInfo != null && loveInfo.level.intValue() <= 7) {
                        loveTips.setVisibility(View.GONE);
                        loveXuFeiLayout.setVisibility(View.VISIBLE);
                        // When the expiry date is empty, the date text keeps whatever it showed
                        // before.
                        String date = loveInfo.extras.get("expire_date");
                        if (!StringUtils2.isEmpty(date)) {
                            loveXuFeiDate.setText(date + "到期，");
                        }

                    } else {
                        loveTips.setVisibility(View.VISIBLE);
                        loveTips.setText("已开通");
                    }

                } else {

                    loveTips.setVisibility(View.VISIBLE);
                    loveTips.setText("为Ta开通");
                }
            } else {
                loveTips.setVisibility(View.VISIBLE);
                loveTips.setText("为Ta开通");
            }

        }
    }


    private void reqQueryChannelList() {
        // The result comes back through onQueryChannelListById, which filters it by uid.
        CoreManager.getCore(ChannelListClient.class).reqChannelListById(anchorUid);
    }

    /**
     * Redraws the channel row for any code. Only on code 0 with a non-empty list does it also send
     * the top and sub sids of every channel for a live-status query, whose answer reaches
     * chanageLiveStatus.
     */
    public void onQueryChannelList(int code, List<MyChannelInfo> list) {
        updateChannelList(list);

        if (code == 0 && !CollectionUtils.isEmpty(list)) {
            List<ChannelIdInfo> idList = new ArrayList<>();
            for (MyChannelInfo info : list) {
                ChannelIdInfo idInfo = new ChannelIdInfo();
                idInfo.setTopSid(info.getTopSid());
                idInfo.setSubSid(info.getSubSid());
                idList.add(idInfo);
            }
            Logger.info(this, "onQueryChannelList idList.size=" + idList.size());
            CoreManager.getCore(ChannelListClient.class).queryChannelLivingStatus(idList);
        }
    }

    /**
     * Ignores a null list. It sets the channel-count header, then picks the main channel: first
     * the entry whose top asid equals anchorRoomId, and otherwise the entry with the highest role.
     * The choice is stored as the only member of channelInfoList and drawn into the channel row.
     */
    private void updateChannelList(List<MyChannelInfo> channelList) {

        if (null != channelList) {
            if (null != rootView) {
                // An empty list gives a different header text on one's own page than on someone
                // else's.
                if (channelList.size() != 0) {
                    ((TextView) rootView.findViewById(R.id.channel_num)).setText(channelList.size() + "个频道");
                } else {
                    if (isSelf) {
                        ((TextView) rootView.findViewById(R.id.channel_num)).setText("0个频道");
                    } else {
                        ((TextView) rootView.findViewById(R.id.channel_num)).setText("TA还没有频道哦");
                    }
                }
            }

            // Starts as a fresh MyChannelInfo; the fallback below runs when anchorRoomId is unset
            // or no entry matched it, which is detected through the top asid of the current
            // choice.
            MyChannelInfo maxChannelInfo = new MyChannelInfo();
            // 如果 anchorRoomId > 0，那么就直接取anchorRoomId 作为主频道
            if (anchorRoomId > 0) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (channelList.get(i).getTopAsid() == anchorRoomId) {
                        maxChannelInfo = channelList.get(i);
                        break;
                    }
                }
            }

            // 没有取到的，取角色最高的频道作为主频道
            if (anchorRoomId <= 0 || maxChannelInfo.getTopAsid() == 0) {
                if (!channelList.isEmpty()) {
                    maxChannelInfo = channelList.get(0);
                    for (int i = 0; i < channelList.size(); i++) {
                        int role = channelList.get(i).getRole();
                        // Only a strictly higher role replaces the choice, so ties keep the
                        // earliest entry; for example, roles [2, 5, 5, 3] pick index 1.
                        if (role > maxChannelInfo.getRole()) {
                            maxChannelInfo = channelList.get(i);
                        } else {
                            continue;
                        }
                    }
                } else {
                    // With no channels the choice is null, and setChannelItemData then either
                    // hides the row or shows the go-live prompt.
                    maxChannelInfo = null;
                }
            }
            // channelInfoList is cleared and refilled with the single choice, so the click handler
            // and chanageLiveStatus always read the same main channel.
            channelInfoList.clear();
            channelInfoList.add(maxChannelInfo);
            hideChannelItem();
            setChannelItemData(maxChannelInfo, "channel_item");
        }

    }

    @CoreEvent(value = IChannelOutClient.class)
    public void onQueryChannelListById(int code, long uid, List<MyChannelInfo> list) {
        if (anchorUid == uid) {
            onQueryChannelList(code, list);
        }
    }

    @CoreEvent(value = IChannelOutClient.class)
    public void onQueryMyChannel(int code, long uid, List<MyChannelInfo> list, boolean isWatchChecked) {
        if (code == 0 && anchorUid == LoginUtil.getUid()) {
            onQueryChannelList(code, list);
        }
    }

    @CoreEvent(value = IChannelOutClient.class)
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        Logger.info(this, "onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
        if (result == 0) {
            chanageLiveStatus(chanelLiveStatus);
        }
    }


    /**
     * Parses the baike reply and acts only when its uid matches. With result 0 and flag true it
     * shows the indented baike text; otherwise it re-requests the profile and shows the profile
     * section instead. A parse failure takes the same fallback path.
     */
    private HttpSuccessCallback<String> onBaikeRsp = new HttpSuccessCallback<String>() {

        @Override
        public void onResponse(String json) {
            Logger.info("AnchorDoc", "AnchorDocumentFragment baikeRsp: " + json);
            try {
                JSONObject baikeObj = new JSONObject(json);
                int result = baikeObj.optInt("result");
                long uid = baikeObj.optLong("uid");
                String baike = baikeObj.optString("baike");
                hasBaike = baikeObj.optBoolean("flag");
                if (anchorUid == uid) {
                    if (result == 0 && hasBaike) {
                        if (null != baikeTxt && null != baike) {
                            // Leading spaces indent the first line of the baike text.
                            baikeTxt.setText("        " + baike);
                        }
                        baikeLayout.setVisibility(View.VISIBLE);
                    } else {
                        CoreManager.getProfileCore().requestProfileInfo(anchorUid, false);
                        profileLayout.setVisibility(View.VISIBLE);
                        baikeLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable e) {
                Logger.error("AnchorDoc", "AnchorDocumentFragment response error, e = " + e);
                CoreManager.getProfileCore().requestProfileInfo(anchorUid, false);
                profileLayout.setVisibility(View.VISIBLE);
                baikeLayout.setVisibility(View.GONE);
            }
        }
    };

    private ErrorCallback onBaikeErr = new ErrorCallback() {

        @Override
        public void onError(RequestError error) {
            // A failed request only hides the baike section; unlike the reply handler, it does not
            // fall back to the profile section.
            Logger.info("AnchorDoc", "AnchorDocumentFragment baikeErr: " + error.toString());
            if (null != baikeLayout) {
                baikeLayout.setVisibility(View.GONE);
            }
        }
    };

    private void requestBaike() {
        Logger.info("AnchorDoc", "requestBaike anchorUid=" + anchorUid);
        ReportParams rp = new ReportParams();
        // The server receives the uid as a decimal string under "anchorUid".
        rp.put("anchorUid", Long.toString(anchorUid));
        sendRequest(ShareConstants.BAIKE_QUERY_URL, rp, onBaikeRsp, onBaikeErr);
    }

    private void sendRequest(String url, HttpRequest req, HttpSuccessCallback<String> doRsp, ErrorCallback doErr) {
        // The success and error callbacks are fields, so they refer to this fragment's views when
        // they run.
        HttpRequestManager.getInstance().request(url, req, doRsp, doErr);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the profile and user-info callbacks that onStop turned off.
        shouldHandleData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every resume except the first one after initView, which has
        // already requested it.
        if (!isCreate) {
            CoreManager.getProfileCore().requestProfileInfo(anchorUid, false);
        }
        updateTrueLove();
        // The true-love row is shown only when the current live channel belongs to this anchor and
        // the viewer is someone else.
        if (CoreManager3.getLiveCore().getLiveOwnerUid() == anchorUid && anchorUid != LoginUtil.getUid()) {
            loveLayout.setVisibility(View.VISIBLE);
        } else {
            loveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag, so every later onResume refreshes the profile.
        isCreate = false;
    }

    @Override
    public void onStop() {
        // Turned off before super.onStop, so replies arriving while the fragment stops are
        // dropped.
        shouldHandleData = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the error callback reference and disposes the stored subscriptions.
        onBaikeErr = null;
        unregisterEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Refreshes the true-love row each time the fragment is shown again, since login state or
        // relations may have changed while it was hidden.
        if (!hidden) {
            updateTrueLove();
        }

    }

    @CoreEvent(value = IAuthClient.class)
    public void onLogout() {
        loveNum.setVisibility(View.GONE);
        loveArrow.setVisibility(View.VISIBLE);
        loveTips.setVisibility(View.VISIBLE);
        loveXuFeiLayout.setVisibility(View.GONE);
        loveTips.setText("为Ta开通");
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // Redraws the true-love row for the new login state; isSelf keeps its earlier value.
        updateTrueLove();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerEvent runs before the view exists; event handlers that touch views check
        // rootView or the matching uid themselves.
        super.onCreate(savedInstanceState);
        registerEvent();
    }

    @CoreEvent(value = IProfileClient.class)
    public void onRequestProfile(EntUserInfo entUserInfo) {
        if (entUserInfo != null && entUserInfo.uid == anchorUid && shouldHandleData) {
            anchorInfo = entUserInfo;
            if (null == rootView) {
                return;
            }
            // userType 0 hides the label section.
            if (anchorInfo.userType == 0) {
                rootView.findViewById(R.id.label_layout).setVisibility(View.GONE);
            }
            long realMainRoomId = 0;
            long mainChannelId = 0;
            // Prefers roomId and falls back to roomIdLong; for example, roomId 0 and roomIdLong
            // 12345 give 12345, and no positive value leaves the room-id row untouched.
            mainChannelId = anchorInfo.roomId > 0 ? anchorInfo.roomId : anchorInfo.roomIdLong;
            realMainRoomId = mainChannelId;
            if (realMainRoomId > 0) {
                anchorRoomId = realMainRoomId;
                TextView channelIdTxt = rootView.findViewById(R.id.room_id);
                rootView.findViewById(R.id.room_id_layout).setVisibility(View.VISIBLE);
                if (realMainRoomId > 0) {
                    channelIdTxt.setText(String.valueOf(realMainRoomId));
                } else {
                    channelIdTxt.setText("暂无");
                }
            }

            // An empty signed-channel value hides that row.
            if (StringUtils2.isEmpty(anchorInfo.signCh)) {
                rootView.findViewById(R.id.sign_channel_layout).setVisibility(View.GONE);
            } else {
                TextView channelTxt = (TextView) rootView.findViewById(R.id.sign_channel);
                channelTxt.setText(anchorInfo.signCh);
            }


        }
    }

    @CoreEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean query, CoreError error) {
        if (info != null
                && shouldHandleData
                && anchorUid == uid) {
            userInfo = info;
            if (null == userInfo || null == rootView) {
                return;
            }

            if (null == getContext()) {
                return;
            }

            if (isSelf) {
                // The bind-state reply arrives at onQueryBindState, which decides whether the
                // third-party-login hint is shown.
                CoreManager.getCore(BindStateQuery.class).queryBindState(uid, Integer.parseInt(BindYYAccountUtils.getAppId()));
            }

            if (!StringUtils2.isEmpty(userInfo.nickName)) {
                ((TextView) rootView.findViewById(R.id.nick_name_tv)).setText(userInfo.nickName);
            }

            // A blank reserve1 hides the artist-name row; otherwise its text is shown there.
            if (StringUtils2.isBlank(userInfo.reserve1)) {
                rootView.findViewById(R.id.artist_name_layout).setVisibility(View.GONE);
            } else {
                ((TextView) rootView.findViewById(R.id.artist_name_tv)).setText(userInfo.reserve1);
            }

            // The grade bitmap and the level text are both derived from info.credits.
            drawer = new UserGradeDrawer();
            ((TextView) rootView.findViewById(R.id.yyId)).setText(userInfo.yyId + "");
            ((TextView) rootView.findViewById(R.id.third_party_login)).setText(Html.fromHtml("<u><font color=#FAC200>第三方登录，请设置密码</font></u>"));
            ((TextView) rootView.findViewById(R.id.level)).setText(String.valueOf(UserGradeDrawer.convertExpToLevel(info.credits)) + "级");
            ((ImageView) rootView.findViewById(R.id.level_img)).setImageBitmap(drawer.getGradeBitmap(info.credits, true));
            ((TextView) rootView.findViewById(R.id.score)).setText("" + info.credits);
            // Worked example: 10 credits is level 6, level 7 needs 11 points, so the text shows 1
            // hour.
            if (isSelf) {
                ((TextView) rootView.findViewById(R.id.up_grade_time)).setText(" (升级还需" + hoursToUpgrade(info.credits) + "小时)");
                ((TextView) rootView.findViewById(R.id.up_grade_time)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLinkDialogManager().showOkDialog("积分提醒", getString(R.string.jifen_tips), true, true, null);
                    }
                });
            }
        }
    }

    @CoreEvent(value = IEntIdentityClient.class)
    public void onNobleInfoRsp(int result, List<Map<Uint32, String>> infoList) {
        // Reads only the first map in the list. It parses its uid string and compares it with
        // anchorUid, and only a level above 0 sets the noble icon.
        if (result == 0) {
            if (0 < infoList.size()) {
                String uid = infoList.get(0).get(NobleKeys.IdentityKeys.UID_KEY);
                if (uid != null && !uid.equals("")) {
                    if (Long.parseLong(uid) == anchorUid) {
                        int nobelLevel = StringUtils2.parseIntSafe(infoList.get(0).get(NobleKeys.IdentityKeys.LEVEL_KEY));
                        if (nobelLevel > 0) {
                            ((ImageView) rootView.findViewById(R.id.noble)).setImageResource(EntIdentityIconSet.getIconResId(nobelLevel));
                        }
                    }
                }

            }
        }
    }

    /**
     * A null or empty location hides the location row; otherwise the row is shown with the text.
     */
    public void setLocationText(String location) {
        if (null == location || location.equals("")) {
            rootView.findViewById(R.id.location_layout).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.location_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.location_text)).setText(location);
        }
    }

    @CoreEvent(value = IImBlackListClient.class)
    public void onMoveBuddyToBackListNotify(long blackListId, int resCode) {
        Logger.debug(this, "[onMoveBuddyToBackListNotify] buddyId=" + blackListId + ", resCode=" + resCode);
        if (anchorUid == blackListId) {
            if (resCode == 200) {
                markLayout.setVisibility(View.GONE);
            }
        }
    }

    @CoreEvent(value = IBindStateClient.class)
    public void onQueryBindState(int result, boolean bind, String thirdSubSys) {
        Logger.debug(this, "bind" + "--onQueryBindState result = "
                + result + " bind = " + bind + " thirdSubSys = " + thirdSubSys);
        if (result == 0) {
            if (!StringUtils2.isEmpty(thirdSubSys) && !bind) {
                ((TextView) rootView.findViewById(R.id.third_party_login)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.third_party_login)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.tBindYYAccountActivityForResult(getContext(), 546);
                    }
                });
            } else {
                ((TextView) rootView.findViewById(R.id.third_party_login)).setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.third_party_login)).setOnClickListener(null);
            }
        }
    }

    @Override
    public ScrollableViewDelegate<ScrollView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public ScrollView getDelegateView() {
        // Returns the ScrollView inside the pull-to-refresh wrapper, the one that actually
        // scrolls.
        return docScrollView.getRefreshableView();
    }

    @CoreEvent(value = ITrueLoveClient.class)
    public void onAnchorFansNum(Uint32 result, long anchorUid, long fansNum, Map<String, String> extras) {
        if (result.intValue() == 0 && anchorUid == this.anchorUid) {
            loveNum.setText("(" + fansNum + ")");
            loveNum.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Subscriptions disposed and cleared by unregisterEvent in onDestroy.
     */
    List<Disposable> mEventDisposable = new ArrayList<>();
    /**
     * Inflates with no parent, so layout params are set here: full width and 60dp high. The tag
     * lets setChannelItemData find the row again.
     */
    private View addChannelItem(ViewGroup viewGroup, String tag) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.layout_channel_list_item, null);

        v.setTag(tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) ResolutionUtils.dpToPx(60, getContext()));
        v.setLayoutParams(layoutParams);
        viewGroup.addView(v);
        return v;
    }

    /**
     * Three cases: with a channel, it fills the logo, name, id, online count, live icon, role icon
     * and bind marker; with no channel on someone else's page, it hides the row and returns; with
     * no channel on one's own page, it shows the go-live prompt. The first and last cases end by
     * making the row visible.
     */
    private void setChannelItemData(MyChannelInfo info, String tag) {
        View v = channelLayout.findViewWithTag(tag);
        if (null == v) {
            Logger.error("AnchorDocumentFragment", "can not find %s in channelLayout", tag);
            return;
        }
        if (info != null) {
            v.findViewById(R.id.ll_has_channel).setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_no_channel).setVisibility(View.GONE);

            TextView channelIdTxt = v.findViewById(R.id.TxChannelId);
            TextView channelNameTxt = v.findViewById(R.id.TxChannelName);
            TextView channelCountTxt = v.findViewById(R.id.TxChannelCount);
            RecycleImageView iv_logo = v.findViewById(R.id.iv_logo);
            ImageView livingIcon = v.findViewById(R.id.livingIcon);
            RecycleImageView role = v.findViewById(R.id.role);
            TextView bind = v.findViewById(R.id.bind);

            // The bind marker marks the channel that matches the main room id from the profile or
            // the live-link reply.
            if (info.getTopAsid() == anchorRoomId) {
                bind.setVisibility(View.VISIBLE);
            } else {
                bind.setVisibility(View.GONE);
            }
            if(!StringUtils2.isEmpty(info.getChannelLogo())){

                // An empty logo URL uses the default channel icon directly, without the image
                // loader.
                ImageLoader.loadImage(info.getChannelLogo(), iv_logo, ImageOptions.getDefaultOptions(), R.drawable.channel_icon_default);
            }else{
                iv_logo.setImageResource(R.drawable.channel_icon_default);
            }

            channelNameTxt.setText(info.getChannelName());
            channelIdTxt.setText(String.valueOf(info.getTopAsid()));
            if (info.isLiving()) {
                livingIcon.setVisibility(View.VISIBLE);
            } else {
                livingIcon.setVisibility(View.INVISIBLE);
            }
            channelCountTxt.setText(String.valueOf(info.getOnlineCount()));
            // Assumes male until the user info has arrived, since the role icon depends on gender.
            boolean isMan = true;
            if (null != userInfo) {
                isMan = userInfo.gender == Gender.Male;
            }
            int roleId = 0;
            if (null != CoreManager3.getCore(MobileLiveCore.class)) {
                roleId = CoreManager3.getCore(MobileLiveCore.class).getRoleIconResId(info.getRole(), isMan);
            }
            // A resource id of 0 means no role icon, so the image is hidden.
            if (roleId != 0) {
                role.setVisibility(View.VISIBLE);
                role.setImageResource(roleId);
            } else {
                role.setVisibility(View.GONE);
            }

        } else if (!isSelf) {
            v.setVisibility(View.GONE);
            return;
        } else {
            v.findViewById(R.id.ll_has_channel).setVisibility(View.GONE);
            v.findViewById(R.id.ll_no_channel).setVisibility(View.VISIBLE);
            TextView creatTv = v.findViewById(R.id.tv_create_channel);
            creatTv.setText("去开播");
            creatTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            creatTv.getPaint().setAntiAlias(true);
            creatTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!checkNetToast()) {
                        return;
                    }

                    // Logged-out users are sent to login with a source tag instead of to the
                    // camera.
                    if (!LoginUtil.isLogin()) {
                        NavigationUtils.toLoginFrom(getContext(), "MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE");
                        return;
                    }

                    HiidoStatisticUtils.sendEventStatistic("52505", "0008",
                            null);


                    // Any joined channel is left before the camera preview opens.
                    if (CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel) {
                        CoreManager.getChannelCore().leaveChannel();
                    }
                    NavigationUtils.toCameraPerviewActivity(getContext(), "live_entrance", "4");
                }
            });
        }
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Hides any of up to three rows tagged channel_item_0 to channel_item_2 that exist in the
     * channel layout.
     */
    private void hideChannelItem() {
        for (int i = 0; i < 3; i++) {
            View v = channelLayout.findViewWithTag(("channel_item" + "_" + i));
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the main channel stored by updateChannelList; it does nothing without network or when
     * that entry is null.
     */
    private View.OnClickListener onClickChannelItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "0901",
                    "0014");
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                return;
            }

            if (null == channelInfoList) {
                return;
            }


            MyChannelInfo channel = channelInfoList.get(0);
            if (channel != null) {
                if (!isSelf) {
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52505",
                            "0004");
                }
                NavigationUtils.toChannel(getContext(), channel.getTopSid(), channel.getSubSid(), "12005", null);


            }
        }
    };

    /**
     * Sets the living flag of each stored channel whose top sid, as a string key, appears in the
     * map, then redraws the first entry. An empty or null map changes nothing.
     */
    private void chanageLiveStatus(Map<String, Boolean> chanelLiveStatus) {
        if (channelInfoList != null && chanelLiveStatus != null && !chanelLiveStatus.isEmpty()) {
            for (MyChannelInfo info : channelInfoList) {
                String topSid = String.valueOf(info.getTopSid());
                if (chanelLiveStatus.containsKey(topSid)) {
                    boolean isLive = chanelLiveStatus.get(topSid);
                    info.setLiving(isLive);
                }
            }
            // num works out as min(size, 1): for example, size 3 gives 1 and size 0 gives 0.
            int num = 1;
            if (channelInfoList.size() > 1) {
                num = 1;
            } else {
                num = channelInfoList.size();
            }
            for (int i = 0; i < num; i++) {
                if (channelInfoList.get(i) != null) {
                    setChannelItemData(channelInfoList.get(i), "channel_item");
                }
            }

        }
    }


    /**
     * Reuses a card already added under the tag. Otherwise it gets one from MobileLiveCore and
     * gives it a web URL built from the live owner, the current channel's top and sub sids and the
     * viewer's uid, then shows it if it is not yet added. Any throwable is logged and the card is
     * not shown.
     */
    private void showTreasureCard() {
        if (checkActivityValid()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            TreasureCardFragment bottomDialogFragment = (TreasureCardFragment) fragmentManager.findFragmentByTag(TRULELOVE_TAG);
            try {
                if (bottomDialogFragment == null) {
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        bottomDialogFragment = CoreManager3.getCore(MobileLiveCore.class).getTreasureCardFragment();
                    }
                    if (bottomDialogFragment == null) {
                        return;
                    }
                    String webUrl = EntIdentity.buildWebUrl(EntIdentity.WebEntry.ture_love_new_web,
                            CoreManager3.getLiveCore().getLiveOwnerUid(),
                            CoreManager3.getLiveCore().getCurrentChannel().topSid,
                            CoreManager3.getLiveCore().getCurrentChannel().subSid,
                            LoginUtil.getUid());

                    Logger.info(this, "[showDifferentTreasureCard] url=" + webUrl);

                    Bundle bundle = new Bundle();
                    bundle.putString("url", webUrl);
                    bundle.putString("from", "personpage");
                    ((BaseChannelDialogFragment) bottomDialogFragment).setArguments(bundle);
                }

                if (!((BaseChannelDialogFragment) bottomDialogFragment).isAdded())
                    ((BaseChannelDialogFragment) bottomDialogFragment).show(fragmentManager, TRULELOVE_TAG);
            } catch (Throwable e) {
                Logger.error(this, "showTreasureCard error");
            }
        }
    }

    /**
     * Builds the label grid with four columns and requests the tags, whose reply fills it in
     * onAnchorLabelResponse; this needs anchorUid to be set already.
     */
    private void initAnchorLabel() {
        labelRecyclerView = rootView.findViewById(R.id.label_recyclerview);
        labelRecyclerViewAdapter = new LabelRecyclerViewAdapter(getContext());
        labelRecyclerViewAdapter.setmActivity(getActivity());
        labelRecyclerViewAdapter.setAnchorUid(anchorUid);
        labelRecyclerViewAdapter.setFragmentManager(getFragmentManager());
        labelRecyclerView.setAdapter(labelRecyclerViewAdapter);
        labelRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        CoreManager3.getCore(AnchorTagCore.class).requestAnchorTags(anchorUid);
    }

    @Override
    public boolean isSlidingTop() {
        // A missing scroll view counts as not at the top; a scroll offset of 0 or less counts as
        // at the top.
        return docScrollView != null && docScrollView.getRefreshableView().getScrollY() <= 0;
    }

    /**
     * Points still missing before the next level: 10 points is level 6, level 7 needs 11, so the
     * result is 1.
     */
    private int hoursToUpgrade(int score) {
        int target = levelFromPoints(score) + 1;
        int hoursuUpgrade = pointsFromLevel(target) - score;
        return hoursuUpgrade;
    }

    // Points needed to reach the given level
    private int pointsFromLevel(int level) {
        // For level 7: 1 + 6 * 0.5 * 7 = 22, halved and truncated to 11.
        float points = 1 + ((level - 1) * 0.5f * level);
        return (int) (points * 0.5);
    }

    // Level reached with the given points
    private int levelFromPoints(int points) {
        // For 10 points: (sqrt(161) - 1) / 2 + 1 is about 6.84, truncated to level 6.
        double level = (Math.sqrt(1 + (points * 16.0)) - 1) / 2 + 1;
        return (int) level;
    }

    /**
     * Sends one statistic event per stored label, under different event ids for one's own page and
     * others' pages; the same Property is reused, and its key1 is overwritten before each send.
     */
    public void reportLabelShow() {
        if (null != labels) {
            Property property = new Property();
            for (String label : labels) {
                property.putString("key1", label);
                if (anchorUid == LoginUtil.getUid()) {
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50207", "0017", property);
                } else {
                    CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52505", "0006", property);
                }
            }
        }
    }
}
