/*
 * Shows one topic, picked by an integer id, by hosting TopicDetailFragment. The fragment reports
 * back through refreshTitle with the topic name and banner URL, which the share flow reuses later.
 * The "let me play" button starts mobile live after network, login and channel checks. The share
 * button builds a ShareRequest from the title and server-configured templates and passes it to
 * ShareApi. The onShare callback records the chosen platform in onShareStyle so that onComplete
 * can report the matching completion event.
 */
package com.yy.mobile.ui.home.navto;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.IRefreshTitle;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager2;
import com.garvato.core.LivingConstants;
import com.garvato.core.share.ShareConfigClient;
import com.garvato.core.statistic.StatisticCore;

import java.util.HashMap;

public class TopicDetailActivity extends BaseActivity implements IRefreshTitle{

    /**
     * Key used both for the launching intent's extra and for the saved instance state.
     */
    public static final String KEY_ID= "KEY_ID";
    /**
     * Taken from saved state when the activity is recreated, otherwise from the intent, where it
     * defaults to 0; only -1 skips the fragment.
     */
    private int topicId;
    private SimpleTitleBar mTitleBar;

    private TextView ll_let_me_play;
    private TextView txtShare;//活动分享

    /**
     * Filled by refreshTitle; until the fragment reports, the share request carries whatever value
     * it holds, possibly null.
     */
    private String shareImgUrl;
    /**
     * Used as the share text when the title bar's title is empty.
     */
    private static String DEFAULT_CONTENT_DESC = "这个YY直播专题有点意思！快点来围观～";
    /**
     * Template with two placeholders that livingLiveTopicShare replaces with the title and a share
     * phrase.
     */
    private static String DEFAULT_CONTENT_FORMAT = "《${objectTitle}》正在YY直播！${shareWord}";
    /**
     * Written in onShare and read in onComplete; a platform that matches none of the branches
     * leaves the previous value in place.
     */
    private String onShareStyle = "00";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that a recreated activity reuses the same topic instead of re-reading the
        // intent.
        outState.putInt(KEY_ID,topicId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvbc_feature);
        // Runs before anything else because refreshTitle and the share flow both read mTitleBar.
        initTitleBar();

        if(savedInstanceState != null){
            topicId=  savedInstanceState.getInt(KEY_ID);
        } else {
            topicId  = getIntent().getIntExtra(KEY_ID,0);
        }
        ll_let_me_play = (TextView)findViewById(R.id.ll_mob_lvbc_let_me_play);
        ll_let_me_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Property property = new Property();
                // The statistics property uses the topic id as its key and a single space as its
                // value; the same shape is repeated in every event below.
                property.putString(String.valueOf(topicId)," ");//标签类型
                //活动列表入口 - 我也要玩
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(),"1911","0003",property);
                startMobileLive();
            }
        });
        txtShare = (TextView)findViewById(R.id.mob_live_txt_share);
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Property property = new Property();
                property.putString(String.valueOf(topicId)," ");//标签类型
                Logger.info(this,topicId+"");
                //活动列表入口 - 分享
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(),"1911","0004", property);
                livingLiveTopicShare(TopicDetailActivity.this);
            }
        });

        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        // With an id of -1 no fragment is added, so refreshTitle is never called and sharing falls
        // back to its defaults for an empty title.
        if(topicId != -1) {
            TopicDetailFragment topicDetailFragment = TopicDetailFragment.newInstance(topicId);
            topicDetailFragment.setIRefreshTitle(this);
            transaction.replace(R.id.feature_topic_container, topicDetailFragment);
            transaction.commit();
        }
    }

    @Override
    public void refreshTitle(TopicDetailFragment.FeatureBannerHolder data) {
        // The topic name becomes the center title, and livingLiveTopicShare later reads it back as
        // the share title.
        mTitleBar.setCenterTitle(data.topicName, getResources().getColor(com.yy.mobile.framework.R.color.common_title_color),17);
        shareImgUrl=data.bannerUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initTitleBar(){
        mTitleBar = (SimpleTitleBar)findViewById(R.id.sticky_title_bar);
        mTitleBar.setLeftButton(R.drawable.icon_nav_back,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.this.finish();
            }
        });
    }

    /**
     * 分享
     * @param context
     */
    public void livingLiveTopicShare(Context context) {
        // When ShareApi is unavailable only a warning is logged and no share UI appears.
        final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if(shareApi == null){
            Logger.warn("share","shareapi is null");
        }else{
            final ShareRequest shareRequest = new ShareRequest();

            // For example, id 12 gives TOPIC_URL_PREFIX + "12.html"; the same URL serves as the
            // link, the title link and the copied text.
            final String url = LivingConstants.TOPIC_URL_PREFIX + topicId + ".html";

            //标题
            final String objectTitle=mTitleBar.getCenterTitleTextView().getText().toString();
            // Server-supplied title template; when it is empty the fallback makes the title equal
            // to the topic name.
            String titleFormat = CoreManager2.getService(ShareConfigClient.class).getShareConfig(4, 1, 2);//直播专题标题
            if(CollectionUtils.isEmpty(titleFormat)){
                titleFormat="${objectTitle}";
            }
            // An empty topic name ignores the template and uses a fixed title.
            if(CollectionUtils.isEmpty(objectTitle)){
                shareRequest.title="YY直播";
            }else{
                shareRequest.title= titleFormat.replace("${objectTitle}",objectTitle);
            }
            //内容
            String contentFormat = CoreManager2.getService(ShareConfigClient.class).getShareConfig(4, 1, 4);
            if(CollectionUtils.isEmpty(contentFormat)){
                contentFormat = DEFAULT_CONTENT_FORMAT;
            }

            String content;
            // With a title, both placeholders are filled. For example, a title "T" with the
            // default format and default phrase gives "《T》正在YY直播！明明有才华，偏要靠颜值！".
            if (CollectionUtils.isEmpty(objectTitle)){
                content = DEFAULT_CONTENT_DESC;
            }else {
                String shareWord = CoreManager2.getService(ShareConfigClient.class).getShareConfig(4, 1, 0);//分享语2
                if(CollectionUtils.isEmpty(shareWord)){
                    shareWord="明明有才华，偏要靠颜值！";
                }
                content = contentFormat.replace("${objectTitle}",objectTitle).replace("${shareWord}",shareWord);

            }
            shareRequest.text = content;
            shareRequest.url = url;
            shareRequest.context = getContext();
            shareRequest.showText = true;
            shareRequest.notificationIcon = R.drawable.ic_launcher_yy;
            shareRequest.titleUrl = url;
            // Copying hands over the topic URL and reports a copy event besides the base click
            // handling.
            shareRequest.copyClickListener = new BaseCopyClickListener() {

                @Override
                public String makeCopyText() {
                    return url;
                }

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    Logger.info("MobileLiveFeature", "copy url");
                    Property property = new Property();
                    property.putString(String.valueOf(topicId)," ");//标签类型
                    //活动列表入口 - 分享 - 复制链接
                    CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0019", property);//留存2
                }
            };

            shareRequest.imageUrl = shareImgUrl;

            // Final copy of the text so the anonymous callback below can use it.
            final String shareText=content;

            shareApi.showShare(TopicDetailActivity.this, shareRequest, new BaseShareContentCustomizeCallback() {
                @Override
                public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                    // A null platform name is turned into an empty string, so the equals calls
                    // below never run on null.
                    String platformName = platform.getName() == null ? "" : platform.getName();
                    Logger.info(this, "platformName=" + platformName);//name:平台名字
                    Property property = new Property();
                    property.putString(String.valueOf(topicId)," ");//标签类型
                        // For WeChat Moments the share title is replaced with the full content
                        // text.
                        if (platformName.equals(shareApi.getWechatMomentsName())) {//微信朋友圈(并且去掉分享语句)
                            // 活动列表入口 - 分享 - 微信朋友圈
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0017", property);
                            paramsToShare.setTitle(shareText);
                            onShareStyle = "02";
                        } else if (platformName.equals(shareApi.getSinaWeiboName())) {//新浪微博
                            //u1投放名称参数
                            String shareU1= CoreManager2.getService(ShareConfigClient.class).getShareConfig(4,1,1);
                            if(CollectionUtils.isEmpty(shareU1)){
                                shareU1="#YY直播#";
                            }
                            // For Weibo the text becomes the configured tag (default "#YY直播#"),
                            // then the content, then a fixed mention suffix.
                            paramsToShare.setText(shareU1+ shareText + " @手机YY");
                            // 活动列表入口 - 分享 - 新浪微博
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0014", property);
                            onShareStyle = "00";
                        } else if ("QZone".equals(platformName)) {//QQ空间
                            // 活动列表入口 - 分享 - QQ空间
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0015", property);
                            onShareStyle = "05";
                        } else if ("QQ".equals(platformName)) {
                            // 活动列表入口 - 分享 - QQ
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0018", property);
                            onShareStyle = "04";
                        } else if (platformName.equals(shareApi.getWechatName())) {//微信
                            //活动列表入口 - 分享 - 微信
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0016", property);
                            onShareStyle = "01";
                        }
                    return false;
                }
            }, new BasePlatformActionListener() {
                @Override
                public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
                    Property property = new Property();
                    property.putString(String.valueOf(topicId)," ");//标签类型
                        // Matches the code stored by onShare to the platform's completion event.
                        // Any other value reports nothing, though success is still logged.
                        if (onShareStyle.equals("00")) {
                            Logger.info(this, "weiboshare success!");
                            //活动列表入口 - 分享 - 新浪微博 - 留存1
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0020", property);
                        } else if (onShareStyle.equals("01")) {
                            Logger.info(this, "Wechatshare success!");
                            //活动列表入口 - 分享 - 微信 - 留存1
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0022", property);
                        } else if (onShareStyle.equals("02")) {
                            Logger.info(this, "WechatMoments success!");
                            //活动列表入口 - 分享 - 微信朋友圈 - 留存1
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0023", property);
                        } else if (onShareStyle.equals("04")) {
                            Logger.info(this, "QQ success!");
                            //活动列表入口 - 分享 - QQ - 留存1
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0024", property);
                        } else if (onShareStyle.equals("05")) {
                            Logger.info(this, "QQZONE success!");
                            //活动列表入口 - 分享 - QQ空间 - 留存1
                            CoreManager.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1906", "0021", property);
                        }
                    Logger.info("MobileLiveFeature", "share success!");
                }

                @Override
                public void onError(BasePlatform platform, int action, Throwable t) {
                    Logger.info("MobileLiveFeature", "onError");
                }

                @Override
                public void onCancel(BasePlatform platform, int action) {
                    Logger.info("MobileLiveFeature", "onCancel!");
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Stops at the first failed check: no network returns at once, and a logged-out user gets a
     * login dialog instead. Otherwise it leaves any joined channel and opens the camera preview.
     */
    private void startMobileLive() {
        if (!checkNetToast()) { // 无网络
            return;
        }
        if (!LoginUtil.isLogin()) {
            BaseActivity baseActivity = this;
            baseActivity.showLoginDialogWithText(getResources().getString(R.string.mobile_live_login_tip));
            return;
        }
        // Any current channel is left before opening the camera preview, so the user is not in a
        // channel while starting a broadcast.
        if(CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel) {
            CoreManager.getChannelCore().leaveChannel();
        }
        Logger.info("TopicDetailActivity", "startMobileLive from TopicDetailActivity");
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity(getContext());
    }

}
