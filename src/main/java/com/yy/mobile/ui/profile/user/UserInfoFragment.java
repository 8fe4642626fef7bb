/*
 * Shows one user's profile summary inside a header view pager: a signature line plus counts for
 * moments, gallery, qupai, live replays, tiezi and shenqu, each row opening its own page on tap.
 * newInstance stores the uid in the arguments, onCreate reads it into userId, and initView binds
 * the rows and fires every count query at once. The answers arrive later through the @CoreEvent
 * methods, which drop any reply for another uid and fill in both the count text and the link URL
 * that the click handlers later read. isAnchor is shared state, set from the cached or fetched
 * profile, and it picks both the statistic codes and the gallery fallback.
 */
package com.yy.mobile.ui.profile.user;

import com.garvato.core.user.UserInfoManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.NoBrTextView;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.IUserInfoClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;

import java.util.Map;

/**
 * 个人详情页：个人信息
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener, ScrollableListener<ScrollView> {
    /**
     * Argument key for the uid; newInstance writes it and onCreate reads it back, so both must
     * keep using this constant.
     */
    public static final String UID = "EXTRA_UID";
    /**
     * 用于与HeaderViewPager联动
     */
    private ScrollViewDelegate mViewDelegate = new ScrollViewDelegate();
    private View view;
    /**
     * Pull-to-refresh wrapper whose inner ScrollView is handed to the header pager through
     * getDelegateView.
     */
    private PullToRefreshScrollView docScrollView;
    /**
     * 个性签名
     */
    private NoBrTextView signatureTxt;
    /**
     * 动态总数
     */
    private View mMomentLayout;
    /**
     * 动态数量
     */
    private TextView mMomentNum;
    /**
     * 相册入口
     */
    private View mPhotoCenter;
    /**
     * 相册数量
     */
    private TextView mPhotoCenterNum;
    /**
     * 秀播短拍数
     */
    private View qupaiLayout;
    /**
     * 短拍数量
     */
    private TextView qupaiNum;
    /**
     * 秀播回放作品
     */
    private View liveReplayLayout;
    /**
     * 回放数量
     */
    private TextView liveReplayNum;
    /**
     * 帖子数
     */
    private View tieziLayout;
    /**
     * 帖子数量
     */
    private TextView tieziNum;
    /**
     * 神曲数
     */
    private View shenquLayout;
    /**
     * 神曲数量
     */
    private TextView shenquNum;
    /**
     * 主播的uid, 点我进 个人页面, 动态入口点击后, 跳转 需要使用到该字段
     */
    private long userId = 0;
    /**
     * 短拍数地址
     */
    private String qupaiUrl = "";

    /**
     * 帖子列表地址
     */
    private String tieziUrl = "";
    /**
     * 神曲页面
     */
    private String shenquUrl = "";
    /**
     * 相册页面
     */
    private String galleryUrl = "";
    /**
     * Last parsed shenqu count; it keeps its old value when a reply has an empty count, and it
     * gates the extra statistic in the shenqu click.
     */
    private int shenquCount = 0;
    /*判断是否是主播去动态模块*/
    private boolean isAnchor = false;

    /**
     * Use this instead of the bare constructor, because onCreate reads the uid from the arguments
     * bundle set here.
     */
    public static UserInfoFragment newInstance(long uid) {
        UserInfoFragment fragment = new UserInfoFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(UID, uid);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView in the fragment lifecycle, so userId is set before initView
        // sends any query keyed on it.
        userId = getArguments().getLong(UID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user_info, container, false);
        initView();
        return view;
    }

    private void initView() {
        docScrollView = (PullToRefreshScrollView) view.findViewById(R.id.userinfo_scrollview);
        // Pulling is turned off, so the wrapper only scrolls and never refreshes.
        docScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        //签名
        signatureTxt = (NoBrTextView) view.findViewById(R.id.signature);

        //动态总数
        mMomentLayout = view.findViewById(R.id.moment_layout);
        // Each count row has a layout that takes the click and a TextView that the matching
        // response handler fills in.
        mMomentNum = (TextView) view.findViewById(R.id.moment_num);
        mMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tap sends a different statistic code when the viewed user is an anchor;
                // isAnchor is false until a profile has been seen.
                if (isAnchor) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "50601",
                            "0001");
                } else {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "50701",
                            "0001");
                }
                NavigationUtils.toMomentListActivity(getActivity(), -1L, userId, 1);
            }
        });

        //相册入口
        mPhotoCenter = view.findViewById(R.id.photocenter_layout);

        mPhotoCenterNum = (TextView) view.findViewById(R.id.photocenter_num);
        mPhotoCenter.setOnClickListener(this);


        //秀播短拍
        qupaiLayout = view.findViewById(R.id.qupai_layout);
        qupaiNum = (TextView) view.findViewById(R.id.qupai_num);
        qupaiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "1701",
                        "0003");
                // qupaiUrl stays empty until onQupaiInfoRsp succeeds for this uid, so taps made
                // before that do nothing beyond the statistic.
                if (!StringUtils2.isEmpty(qupaiUrl))
                    NavigationUtils.navTo(getActivity(), qupaiUrl);
            }
        });
        //秀播回放作品
        liveReplayLayout = view.findViewById(R.id.live_replay_layout);
        liveReplayNum = (TextView) view.findViewById(R.id.live_replay_num);
        liveReplayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "1701",
                        "0010");
                // Unlike the URL-driven rows, replays open a fixed screen keyed by userId, so this
                // works before any reply arrives.
                NavigationUtils.toMobileLivePersonalReplayActivity(getContext(), userId);
            }
        });
        //帖子
        tieziLayout = view.findViewById(R.id.tiezi_layout);
        // The tiezi row is hidden from the start, even though its listener and count handler are
        // still wired.
        tieziLayout.setVisibility(View.GONE);
        tieziNum = (TextView) view.findViewById(R.id.tiezi_num);
        tieziLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils2.isEmpty(tieziUrl)) NavigationUtils.navTo(getActivity(), tieziUrl);

            }
        });
        //神曲
        shenquLayout = view.findViewById(R.id.shenqu_layout);
        shenquNum = (TextView) view.findViewById(R.id.shenqu_num);
        shenquLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils2.isEmpty(shenquUrl)) {
                    // The extra statistic is sent only once a positive count is known. Example: a
                    // reply with count "3" sets shenquCount to 3, so a tap sends both events.
                    if (shenquCount > 0) {
                        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                                "0211",
                                "0001");
                    }
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "1701",
                            "0002");
                    NavigationUtils.navTo(getActivity(), shenquUrl);
                }
            }
        });

        //获取用户动态数量
        CoreManager.getCore(MomentCore.class).queryMomentCountByUid(userId);
        //个人信息
        CoreManager.getCore(UserInfoCore.class).queryUserInfo(userId);
        // All count queries go out together and in no set order; each result comes back through
        // its own handler, which checks that the uid matches.
        CoreManager.getCore(UserInfoCore.class).queryQupaiInfo(userId);//短拍
        CoreManager.getCore(UserInfoCore.class).queryTieziInfo(userId);//帖子
        CoreManager.getCore(UserInfoCore.class).queryShenquInfo(userId);//神曲
        CoreManager.getCore(LiveCoreService.class).queryReplayNum(userId);
        // A cached record fills in the signature at once, without waiting for the network reply.
        // Because onQueryUserInfo writes to signatureTxt, this call must come after that view is
        // bound above.
        UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(userId);

        if (userInfo != null) {
            onQueryUserInfo(userId, userInfo, true, null);
        }

        EntUserInfo anchorInfo = CoreManager.getCore(EntProfileClient.class).getCachedProfile(userId);
        // With no cached profile, isAnchor stays false until onRequestProfile delivers one. Only
        // userType 1 counts as an anchor.
        if (anchorInfo == null) {
            CoreManager.getCore(EntProfileClient.class).requestProfile(userId);
        } else {
            isAnchor = anchorInfo.userType == 1;
        }
    }

    /**
     * 动态数量
     *
     * @param result
     * @param uid
     * @param count
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onQueryMomentCountByUidRsp(int result, long uid, int count) {
        Logger.info(this, "动态数: " + result + " " + uid + " " + count);
        // Replies that failed or belong to another uid are ignored, so a shared event bus cannot
        // show a different user's count here.
        if (result == 0 && uid == userId) {
            mMomentNum.setText("(" + count + ")");
        }
    }

    /**
     * 删除成功后刷新
     *
     * @param uid
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeleteMomentRsp(long uid) {
        // A delete with uid 0 makes this fragment query its moment count again for the shown user.
        if (uid == 0) {
            CoreManager.getCore(MomentCore.class).queryMomentCountByUid(userId);
        }
    }

    /**
     * 用户信息
     *
     * @param uid
     * @param userInfo
     * @param fromCache
     * @param error
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean fromCache, CoreError error) {
        // Passes the network reply through the same path as the cached record in initView, so both
        // are rendered the same way.
        onQueryUserInfo(uid, userInfo, fromCache, error);
    }

    private void onQueryUserInfo(long uid, UserInfo userInfo, boolean fromCache, CoreError error) {
        // Bails out on a different uid, a null record or any error. The signature text then keeps
        // whatever was last shown.
        if (userId != uid || userInfo == null || error != null) {
            Logger.error(this, "onQueryUserInfo error=" + error);
            return;
        }

        //个性签名
        if (StringUtils2.isEmpty(userInfo.signature)) {
            // Writes the placeholder into the UserInfo object passed in, not into a copy.
            userInfo.signature = "无";
        }
        // The span range is set before the text, using the fixed label prefix that the next line
        // prepends.
        signatureTxt.setSpanColorRange(0, 6, Color.parseColor("#8A000000"));
        signatureTxt.setText("个性签名:  " + userInfo.signature);
    }

    /**
     * 短拍
     *
     * @param result
     * @param uid
     * @param url
     * @param data
     */
    @CoreEvent(coreClientClass = IUserInfoClient.class)
    public void onQupaiInfoRsp(int result, long uid, String url, Map<String, String> data) {
        Logger.info(this, "短片数查询结果: " + data);
        // On success the URL is saved even when data has no "count" key, so the row can still be
        // opened.
        if (userId == uid && result == 0) {
            qupaiUrl = url;
            if (data != null && data.containsKey("count")) {
                int count;
                String countStr = data.get("count");
                if (!StringUtils2.isEmpty(countStr)) {
                    // An empty count string counts as 0. Example: {"count":"12"} shows "(12)" and
                    // {"count":""} shows "(0)".
                    count = Integer.parseInt(countStr);
                } else {
                    count = 0;
                }
                Logger.info(this, "短拍数: " + count);
                qupaiNum.setText("(" + count + ")");
            }
        }
    }

    /**
     * 帖子
     *
     * @param result
     * @param uid
     * @param url
     * @param data
     */
    @CoreEvent(coreClientClass = IUserInfoClient.class)
    public void onTieziInfoRsp(int result, long uid, String url, Map<String, String> data) {
        Logger.info(this, "帖子数查询结果: " + data);
        if (userId == uid && result == 0) {
            tieziUrl = url;
            if (data != null && data.containsKey("count")) {
                Logger.info(this, "帖子数: " + data.get("count"));
                // The raw string is shown without parsing, unlike the qupai and shenqu handlers.
                tieziNum.setText("(" + data.get("count") + ")");
            }
        }
    }

    /**
     * 神曲
     *
     * @param result
     * @param uid
     * @param url
     * @param data
     */
    @CoreEvent(coreClientClass = IUserInfoClient.class)
    public void onShenquInfoRsp(int result, long uid, String url, Map<String, String> data) {
        Logger.info(this, "神曲数查询结果: " + data);
        // Also requires the fragment to be resumed, so a reply that arrives while paused is
        // dropped, and shenquUrl and the count keep their earlier values.
        if (isResumed() && userId == uid && result == 0) {
            shenquUrl = url;
            if (data != null && data.containsKey("count")) {
                String countStr = data.get("count");
                // An empty count leaves shenquCount unchanged rather than setting it to 0.
                if (!StringUtils2.isEmpty(countStr)) shenquCount = Integer.parseInt(countStr);
                Logger.info(this, "神曲数: " + shenquCount);
                shenquNum.setText("(" + shenquCount + ")");
            }
        }
    }

    /**
     * 相册数
     */
    @CoreEvent(coreClientClass = IUserInfoClient.class)
    public void onGalleryInfoRsp(int result, long uid, String url, Map<String, String> data) {
        Logger.info(this, "相册数查询结果: " + data);
        if (userId == uid && result == 0) {
            // galleryUrl is set only here, so until this reply arrives a gallery tap uses the
            // fallback logic in onClick.
            galleryUrl = url;
            if (data != null && data.containsKey("count")) {
                Logger.info(this, "相册数: " + data.get("count"));
                mPhotoCenterNum.setText("(" + data.get("count") + ")");
            }
        }
    }

    @Override
    public ScrollableViewDelegate<ScrollView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public ScrollView getDelegateView() {
        // Gives the header pager the inner ScrollView, not the pull-to-refresh wrapper, so scroll
        // checks see the real content view.
        return docScrollView.getRefreshableView();
    }

    @Override
    public void onClick(View v) {
        // Only the gallery row uses this shared listener; the other rows have their own anonymous
        // listeners.
        if (v.getId() == R.id.photocenter_layout) {//相册
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "1701",
                    "0009");
            if (!StringUtils2.isEmpty(galleryUrl)) {
                NavigationUtils.navTo(getActivity(), galleryUrl);
            } else {
                // Fallback when no gallery URL is known. Example: userId 0 and the signed-in uid
                // 500 open gallery 500; when nobody is signed in, it goes to login instead.
                long myUid = LoginUtil.getUid();
                if (userId == 0 || userId == myUid) {//如果没有传过来uid, 则要默认为进入自己相册
                    if (isLogined()) {
                        NavigationUtils.toUserGallery(getActivity(), myUid, false);
                    } else {
                        NavigationUtils.toLogin(getContext(), true, false);
                    }
                } else {
                    // Another user's gallery opens their person page when they are an anchor, and
                    // their gallery page otherwise.
                    if (isAnchor) {
                        //跳转到个人页
                        NavigationUtils.toPersonPage(getActivity(),userId,3);
                    } else {
                        NavigationUtils.toUserGallery(getActivity(), userId, false);
                    }
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        // A null profile leaves isAnchor as it was.
        if (userInfo != null)
            isAnchor = userInfo.userType == 1;
    }

    @CoreEvent(coreClientClass = IMobileLiveLinkClient.class)
    public void onGetReplayNum(long userId, int totalNum) {
        // The parameter hides the field, so this.userId is the shown user. The null check skips
        // replies that arrive before the replay TextView is bound.
        if (userId == this.userId && liveReplayNum != null) {
            Logger.info(this, "回放数: " + totalNum);
            liveReplayNum.setText("(" + totalNum + ")");
        }
    }

    //删除回放成功后, 重新查询回放总数
    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onDeleteMobileLiveReplayHistories(int errorCode) {
        if (errorCode == 0) {
            // A successful delete triggers a new count query, and its answer comes back through
            // onGetReplayNum.
            CoreManager2.getCore(LiveCoreService.class).queryReplayNum(userId);
        }
    }
}
