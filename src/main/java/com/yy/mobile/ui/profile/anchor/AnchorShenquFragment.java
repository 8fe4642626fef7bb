/*
 * Builds an anchor's works section inside a pull-to-refresh scroll view: an original-song card,
 * embedded shenqu and short-video views, and a list of mobile live replays. requestData starts all
 * four loads. It runs on view creation, on pull-to-refresh and after a login event. The
 * original-song result comes back through HTTP callbacks, and the replay list comes back through
 * an IMobileLiveClient core event guarded by a pending-request flag. mOriginalSongInfo is the
 * shared state that updateOriginalView renders, and it is patched locally after a successful
 * support request. The fragment also hands its inner ScrollView to a header view pager through
 * ScrollableListener.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ReportParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.sdkwrapper.login.LoginSdkWrapper;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegateImpl;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.ValidUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreServiceManager;
import com.garvato.core.ShareConstants;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.ReplayListInfo;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.profile.gson.AnchorOriginalSongInfo;
import com.garvato.core.shenqu.ShareService;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class AnchorShenquFragment extends BaseFragment implements ScrollableListener<ScrollView> {
    /**
     * Bundle key used both for the fragment arguments and for the saved instance state.
     */
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";

    /**
     * Uid of the anchor whose works are shown. It is read from the arguments in onCreate and
     * overridden from saved state in onCreateView. It is sent as "uid" in both HTTP requests and
     * matched against replay-list events.
     */
    private long anchorId;

    private TextView mTvOriginalTitle;
    private TextView mTvOriginalMore;
    private TextView mTvOriginalContentCount;

    private FrameLayout mOrignalLayout;

    private RelativeLayout mOriginalDataLayout;

    private RelativeLayout mNoOriginalDataLayout;
    private TextView mTvOriginalNoData;
    private Button mBtnOriginalSupport;

    private CircleImageView mImgSongAlbum;
    private TextView mTvOriginalSongName;
    private TextView mTvOriginalAnchorNick;
    private TextView mTvOriginalSuporCount;
    private TextView mTvOriginalShareCount;

    private TextView mTvOriginalSupportAnim;

    private TextView mTvMobileLiveTitle;
    private TextView mTvMobileLiveMore;
    private ListView mLvMobileLive;
    private AnchorMobileLiveAdapter mMovileLiveAdapter;

    private TextView mTvMobileLiveNoData;

    private int curPage = 1;
    private int pageSize = 2;

    // 是否需要处理数据
    private boolean shouldHandleData = true;

    private LinearLayout shenquLayout;
    private LinearLayout duanpaiLayout;

    /**
     * Starts as an empty info object, so the first updateOriginalView call in initView renders the
     * no-original state before any response arrives. It is replaced on each response and reset to
     * a fresh empty object on error.
     */
    private AnchorOriginalSongInfo mOriginalSongInfo = new AnchorOriginalSongInfo();
    /**
     * Holds the latest accepted replay results and is passed to the adapter. Whether it is empty
     * decides if the mobile-live header tap navigates.
     */
    List<ReplayListInfo.ReplayInfo> mAnchorReplayPageInfoList = new ArrayList<ReplayListInfo.ReplayInfo>();

    /**
     * Raised only when this fragment issues a replay query, so replay-list events caused by other
     * callers are ignored. It is cleared once the matching result is consumed.
     */
    private boolean isAnchorPageRequest = false;
    private long resId = -1L;

    private PullToRefreshScrollView mScrollorView;
    /**
     * Returned to the header view pager through getViewDelegate.
     */
    private ScrollableViewDelegateImpl mViewDelegate = new ScrollableViewDelegateImpl();

    /**
     * Stores the anchor uid in the arguments bundle, which is where onCreate reads it back. A
     * fragment created without this factory leaves anchorId at 0.
     */
    public static AnchorShenquFragment newInstance(long anchorUid) {
        AnchorShenquFragment newFragment = new AnchorShenquFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchorId = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        shouldHandleData = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        shouldHandleData = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists anchorId under the same key, so onCreateView can restore it after the fragment
        // is recreated.
        outState.putLong(BUNDLE_ANCHOR_UID, anchorId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_info_works, container, false);
        if (savedInstanceState != null) {
            // The restored value wins. The current anchorId is the fallback when the key is
            // absent.
            anchorId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID, anchorId);
        }
        // Views must be bound before requestData, because its callbacks and updateOriginalView
        // write into these fields.
        initView(view);
        requestData();
        return view;
    }

    private void initView(View view) {
        mScrollorView = (PullToRefreshScrollView) view.findViewById(R.id.sv_anchor_page);
        mScrollorView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pull-to-refresh reruns all four loads. Only the original-song HTTP callbacks call
        // onRefreshComplete, so the refresh indicator ends when that request finishes.
        mScrollorView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                requestData();
            }
        });

        shenquLayout = (LinearLayout) view.findViewById(R.id.shenqu_tab);
        duanpaiLayout  = (LinearLayout) view.findViewById(R.id.duanpai_tab);

        // 原创
        View titleOriginalView = view.findViewById(R.id.title_anchor_page_original_song);
        mTvOriginalTitle = (TextView) titleOriginalView.findViewById(R.id.tv_title);
        mTvOriginalTitle.setText(R.string.anchor_page_title_original_song);

        // Tapping the original-song header goes through goToOriginalSongPage, which does nothing
        // unless the current info holds a song URL.
        titleOriginalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "0903", "0002");
                goToOriginalSongPage(mOriginalSongInfo);
            }
        });

        mTvOriginalContentCount = (TextView) titleOriginalView.findViewById(R.id.tv_content_count);
        mTvOriginalMore = (TextView) titleOriginalView.findViewById(R.id.more_arrow);
        // The arrow for the original-song header is hidden here and hidden again in the no-data
        // branch of updateOriginalView.
        mTvOriginalMore.setVisibility(View.GONE);
        mOrignalLayout = (FrameLayout) view.findViewById(R.id.layout_orignal_song);
        mOriginalDataLayout = (RelativeLayout) view.findViewById(R.id.layout_orignal_song_data);
        mNoOriginalDataLayout = (RelativeLayout) view.findViewById(R.id.layout_no_original_data);
        mTvOriginalNoData = (TextView) view.findViewById(R.id.tv_original_no_data);
        mBtnOriginalSupport = (Button) view.findViewById(R.id.btn_original_support);
        mImgSongAlbum = (CircleImageView) view.findViewById(R.id.img_original_album);
        mTvOriginalSongName = (TextView) view.findViewById(R.id.orignal_song_name);
        mTvOriginalAnchorNick = (TextView) view.findViewById(R.id.orignal_anchor_nick);
        mTvOriginalSuporCount = (TextView) view.findViewById(R.id.tv_orignal_supporcount);
        mTvOriginalShareCount = (TextView) view.findViewById(R.id.tv_orignal_share_cout);
        mTvOriginalSupportAnim = (TextView) view.findViewById(R.id.tv_original_support_anim);

        // Renders the initial empty info: the no-original layout and an enabled support button
        // with a count of 0 show until the request returns.
        updateOriginalView(mOriginalSongInfo);

        // 手机LIVE
        View titleLiveView = view.findViewById(R.id.title_anchor_page_mobile_live);
        titleLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "0903", "0013");
                goMobileLivePage();
            }
        });

        mTvMobileLiveTitle = (TextView) titleLiveView.findViewById(R.id.tv_title);
        mTvMobileLiveTitle.setText(R.string.anchor_page_title_mobile_live);
        mTvMobileLiveMore = (TextView) titleLiveView.findViewById(R.id.more_arrow);
        mLvMobileLive = (ListView) view.findViewById(R.id.list_anchor_movile_live);
        mTvMobileLiveNoData = (TextView) view.findViewById(R.id.tv_mobile_live_no_data);
    }

    /**
     * Navigates only when replays are loaded, so an empty section does not open the personal
     * replay screen.
     */
    private void goMobileLivePage() {
        if (!mAnchorReplayPageInfoList.isEmpty()) {
            NavigationUtils.toMobileLivePersonalReplayActivity((Activity)getActivity(),anchorId);
        }
    }

    /**
     * Hides the shenqu container when the share service is not registered. Otherwise the service
     * adds its own view into shenquLayout through the child fragment manager, for this anchor.
     */
    private void toAnchorShenqu() {
        if (CoreServiceManager.getService(ShareService.class) == null) {
            shenquLayout.setVisibility(View.GONE);
        } else {
            CoreServiceManager.getService(ShareService.class).addAnchorShenquView(getChildFragmentManager(), shenquLayout, anchorId);
        }
    }

    /**
     * Same pattern as toAnchorShenqu, applied to the short-video container.
     */
    private void toAnchorShortVideo() {
        if (CoreServiceManager.getService(ShareService.class) == null) {
            duanpaiLayout.setVisibility(View.GONE);
        } else {
            CoreServiceManager.getService(ShareService.class).addAnchorShortVideoView(getChildFragmentManager(), duanpaiLayout, anchorId);
        }
    }

    /**
     * Issues every section load in turn. The original-song and replay loads return asynchronously,
     * and no step waits for another.
     */
    private void requestData() {
        queryOriginalSong();
        toAnchorShortVideo();
        toAnchorShenqu();
        queryMobileLive();

    }

    /**
     * 查询手机LIVE
     */
    private void queryMobileLive() {
        // The flag must be raised before the query, or onQueryRecordListInfo drops the returning
        // event.
        isAnchorPageRequest = true;
        CoreManager.getCore(LiveCoreService.class).queryReplayList(anchorId, 0, 2);
    }

    /**
     * Invoked through the core event mechanism for IMobileLiveClient. The resId parameter shadows
     * the field and carries the result code checked below.
     */
    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onQueryRecordListInfo(int resId, long anchorUid, ReplayListInfo recordlist) {
        Logger.info(this, "result:" + resId +  "recordlist:" + recordlist);
        // Accepts only result code 0 for this fragment's anchor while a query is pending. Any
        // other event is logged and dropped.
        if (isAnchorPageRequest && anchorUid == anchorId && resId == 0) {
            isAnchorPageRequest = false;
            // Clearing first means a null or empty result leaves the list empty, which switches
            // the section to its no-data text.
            mAnchorReplayPageInfoList.clear();
            if (!ValidUtils.isNull(recordlist) && !ValidUtils.isEmpty(recordlist.replayList)) {
                mAnchorReplayPageInfoList.addAll(recordlist.replayList);
            }
            setMovbileLiveView(mAnchorReplayPageInfoList);
        }
    }

    private void setMovbileLiveView(List<ReplayListInfo.ReplayInfo> recordlist) {
        if (recordlist != null && !recordlist.isEmpty()) {
            mLvMobileLive.setVisibility(View.VISIBLE);
            mTvMobileLiveNoData.setVisibility(View.GONE);
            mTvMobileLiveMore.setVisibility(View.VISIBLE);

            // The adapter is created once, on the first non-empty result. Later results go through
            // updateData.
            if (mMovileLiveAdapter == null) {
                mMovileLiveAdapter = new AnchorMobileLiveAdapter(getActivity(), recordlist);
                mLvMobileLive.setAdapter(mMovileLiveAdapter);
            }
            mMovileLiveAdapter.updateData(recordlist);

            if (mLvMobileLive != null && mMovileLiveAdapter != null) {
                // The ListView sits inside the outer scroll view, so its height is fixed to item
                // count times the row-height dimension. For example, 2 items with a 100px row give
                // a 200px list with every row laid out.
                int totalHeight = (int) (mMovileLiveAdapter.getCount() * (getActivity().getResources().getDimension(R.dimen.item_mobile_live_common_double_replay_item_height)));
                ViewGroup.LayoutParams params = mLvMobileLive.getLayoutParams();
                params.height = totalHeight;
                mLvMobileLive.setLayoutParams(params);
            }
        } else {
            mLvMobileLive.setVisibility(View.GONE);
            mTvMobileLiveNoData.setVisibility(View.VISIBLE);
            mTvMobileLiveMore.setVisibility(View.GONE);
        }
    }

    /**
     * 查询原创歌曲
     */
    private void queryOriginalSong() {
        String url = ShareConstants.URL_ORIGINAL_SONG_INFO;

        // Carries the anchor uid, and the web token under "udbTicket" only for a logged-in user.
        HttpRequest httpRequest = new ReportParams();
        httpRequest.put("uid", String.valueOf(anchorId));
        if (isLogined()) {
            httpRequest.put("udbTicket", LoginSdkWrapper.Holder.getInstance().getWebToken());
        }

        HttpRequestManager.getInstance().submitRequest(url, httpRequest, new HttpSuccessCallback<String>() {
            @Override
            public void onResponse(String response) {
                Logger.info(this, "response:" + response);

                // Ends the pull-to-refresh indicator. The error callback does the same.
                mScrollorView.onRefreshComplete();

                AnchorOriginalSongInfo responObject = JsonResults.fromJson(response, AnchorOriginalSongInfo.class);
                Logger.info(this, "responObject:" + responObject);
                // The parsed object replaces the shared info wholesale before re-rendering.
                mOriginalSongInfo = responObject;
                updateOriginalView(mOriginalSongInfo);
            }
        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                Logger.info(this, "error:" + error.toString());

                mScrollorView.onRefreshComplete();

                // On failure a fresh empty object is rendered, which shows the no-original layout
                // with a support count of 0.
                AnchorOriginalSongInfo onError = new AnchorOriginalSongInfo();
                mOriginalSongInfo = onError;
                updateOriginalView(mOriginalSongInfo);
            }
        });
    }

    /**
     * Sends a support request for the given anchor. The parameter shadows the field, and the only
     * caller passes the field value.
     */
    private void requestSupport(long anchorId) {
        String url = ShareConstants.URL_ORIGINAL_SONG_SUPPORT;

        HttpRequest httpRequest = new ReportParams();
        httpRequest.put("uid", String.valueOf(anchorId));
        if (isLogined()) {
            httpRequest.put("udbTicket", LoginSdkWrapper.Holder.getInstance().getWebToken());
        }

        HttpRequestManager.getInstance().submitRequest(url, httpRequest, new HttpSuccessCallback<String>() {
            @Override
            public void onResponse(String response) {
                Logger.info(this, "response:" + response);

                // Reads the response as a JSON object whose "data" member is an integer status.
                JsonElement partConfigJsonElement = new JsonParser().parse(response);
                JsonObject jsonObject = partConfigJsonElement.getAsJsonObject();
                int status = jsonObject.get("data").getAsInt();
                // 为1的时候是成功
                // 为0的时候是失败
                if (status == 1) {
                    // On success the local copy is patched instead of re-querying: isSupport
                    // becomes 1 and supportNum grows by one, e.g. 41 becomes 42. The re-render
                    // then shows the disabled supported button. A status other than 0 or 1 gives
                    // neither update nor toast.
                    AnchorOriginalSongInfo.DataEntity data = mOriginalSongInfo.getData();
                    if (data != null) {
                        data.setIsSupport(1);
                        data.setSupportNum(data.getSupportNum() + 1);
                    }
                    updateOriginalView(mOriginalSongInfo);
                } else if (status == 0) {
                    toast("操作失败!");
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                // 操作失败提示
                Logger.info(this, "error:" + error.toString());
                toast("操作失败!");
            }
        });
    }

    /**
     * Chooses between a song card, shown when data exists with a non-empty URL, and a no-original
     * panel whose support button reflects the support state.
     */
    private void updateOriginalView(final AnchorOriginalSongInfo songInfo) {
        AnchorOriginalSongInfo.DataEntity data = songInfo.getData();
        // 有原创
        boolean hasOriginalData = data != null && !TextUtils.isEmpty(data.getUrl());
        if (hasOriginalData) {
            mNoOriginalDataLayout.setVisibility(View.GONE);
            mOriginalDataLayout.setVisibility(View.VISIBLE);
            // The listener captures the songInfo passed in, that is, the object current at render
            // time.
            mOriginalDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "0903", "0001");
                    goToOriginalSongPage(songInfo);
                }
            });

            ImageLoader.loadImage(data.getCoverImg(),mImgSongAlbum,
                    ImageOptions.defaultOptions(),R.drawable.icon_default_live);
            mTvOriginalSongName.setText(data.getName());
            mTvOriginalAnchorNick.setText(data.getTitle());
            // Counts go through converToTenThousandUnit, so 12345 supporters show as "1.2万".
            mTvOriginalSuporCount.setText("支持者" + converToTenThousandUnit(data.getSupportNum()));
            mTvOriginalShareCount.setText(converToTenThousandUnit(data.getShareNum()));
        } else {
            mNoOriginalDataLayout.setVisibility(View.VISIBLE);
            mOriginalDataLayout.setVisibility(View.GONE);
            mTvOriginalMore.setVisibility(View.GONE);
            String supportNumText = "";

            // 还没有支持过
            if (data == null || data.getIsSupport() == 0) {
                if (data == null) {
                    mBtnOriginalSupport.setBackgroundResource(R.drawable.anchor_info_zuopin_zhichi);
                    supportNumText = String.format(getString(R.string.anchor_page_original_song_support), 0);
                } else {
                    mBtnOriginalSupport.setBackgroundResource(R.drawable.anchor_info_zuopin_zhichi);
                    supportNumText = String.format(getString(R.string.anchor_page_original_song_support), data.getSupportNum());
                }
                mBtnOriginalSupport.setEnabled(true);
                mBtnOriginalSupport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is required: a logged-out tap opens the login dialog and sends
                        // nothing.
                        if (!isLogined()) {
                            showLoginDialog();
                        } else {
                            // The float-up animation starts before the request returns, so it
                            // plays even when the support later fails.
                            showAnim();
                            requestSupport(anchorId);
                        }
                    }
                });
            } else if (data.getIsSupport() == 1) {
                mBtnOriginalSupport.setBackgroundResource(R.drawable.anchor_info_zuopin_zhichiguo);
                mBtnOriginalSupport.setTextColor(Color.parseColor("#999999"));
                supportNumText = String.format(getString(R.string.anchor_page_original_song_had_supported), data.getSupportNum());
                mBtnOriginalSupport.setEnabled(false);
            }
            mBtnOriginalSupport.setText(supportNumText);
        }
    }

    /**
     * Fills the URL_ORIGINAL_SONG_PAGE format with the entry's period and wid, and opens the
     * result in a JS-enabled web view only when a song URL is present.
     */
    private void goToOriginalSongPage(AnchorOriginalSongInfo songInfo) {
        if (songInfo != null) {
            AnchorOriginalSongInfo.DataEntity data = songInfo.getData();
            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                String url = String.format(ShareConstants.URL_ORIGINAL_SONG_PAGE, data.getPeriod(), data.getWid());
                NavigationUtils.toJSSupportedWebView((Activity)getContext(), url);
            }
        }
    }

    private Animation mSupportAnimation;

    /**
     * Lazily builds one shared animation: a 500 ms upward move of 100 px, played once. When it
     * ends it hides the support label, so the label shows only during the motion.
     */
    private Animation getSupportAnimation() {
        if (mSupportAnimation == null) {
            mSupportAnimation = new TranslateAnimation(0, 0, 0, -100);
            mSupportAnimation.setDuration(500);
            mSupportAnimation.setRepeatMode(Animation.RELATIVE_TO_SELF);
            mSupportAnimation.setRepeatCount(0);
            mSupportAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvOriginalSupportAnim.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        return mSupportAnimation;
    }

    private void showAnim() {
        // Made visible first so the animation has something to draw. onAnimationEnd hides it
        // again.
        mTvOriginalSupportAnim.setVisibility(View.VISIBLE);
        mTvOriginalSupportAnim.startAnimation(getSupportAnimation());
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        requestData();
    }

    /**
     * Values below 10000 stay plain integers. Larger ones are divided by 10000, rounded to one
     * decimal and suffixed with "万".
     */
    private String converToTenThousandUnit(int sum) {
        String retValue = "" + sum;
        double i = 1.0 * sum / 10000;
        if (i >= 1) {
            // Keeps one decimal: 12345 gives 1.2345, round(12.345) is 12, and 12/10.0 is 1.2.
            retValue = "" +  Math.round(i*10)/10.0 ;
            if(retValue.indexOf(".")>0){ // 去掉末尾的.0，如8.0则变成8
                // Strips a trailing ".0": 80000 gives "8.0", then "8.", then "8". 100000 gives
                // "10.0", then "10.", then "10", because each pattern removes only one trailing
                // character.
                retValue = retValue.replaceAll("0$", "");
                retValue = retValue.replaceAll("[.]$", "");
            }
            retValue+="万";

        }
        return retValue;
    }

    @Override
    public ScrollableViewDelegate<ScrollView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public ScrollView getDelegateView() {
        // Returns the ScrollView wrapped by the pull-to-refresh widget. It only works after
        // initView has bound mScrollorView.
        return mScrollorView.getRefreshableView();
    }

}
