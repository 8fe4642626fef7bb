/*
 * Holds the state of the feedback screen. It fetches two remote config entries one after the other
 * and publishes them through live data. It also sends user feedback both as an IM message and as
 * an upload report. loadCategories fetches the category config, and both its success and its error
 * handler go on to loadContactConfig. loadState tracks that pair so repeated calls do not start a
 * second fetch. onCreate must run before the getters or loaders are used, since it creates both
 * live data objects.
 */
package com.duowan.makefriends.feedback.viewmodel;

import android.content.Context;

import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.share.api.IShare;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.feedback.api.IUploadToReport;
import com.duowan.makefriends.feedback.data.CategoryConfig;
import com.duowan.makefriends.feedback.data.FeedBackContactData;
import com.duowan.makefriends.feedback.data.UploadRequestInfo;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.ConfigStorage;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.silencedut.taskscheduler.TaskScheduler;

public class FeedBackViewModel extends BaseViewModel {

    public static class ConfigData {

        public int sortOrder;
        public String key;
        public String value;
        public String label;
    }

    /**
     * Both live data objects stay null until onCreate. The categories one is set when a category
     * fetch finishes, whether it succeeds or fails.
     */
    private SafeLiveData<FeedBackContactData> contactLiveData;
    private SafeLiveData<CategoryConfig> categoryLiveData;
    /**
     * Starts true and changes only through setFirstLoad; nothing in this class acts on it.
     */
    private boolean firstLoad = true;
    /**
     * 0 未开始下载
     * 1 configs正在下载中
     * 2 configs下载成功
     * 3 configs下载失败
     */
    private int loadState = 0;

    @Override
    protected void onCreate() {
        contactLiveData = new SafeLiveData<>();
        categoryLiveData = new SafeLiveData<>();
    }

    public SafeLiveData<CategoryConfig> getCategoryLiveData() {
        return categoryLiveData;
    }


    public SafeLiveData<FeedBackContactData> getContactLiveData() {
        return contactLiveData;
    }

    public void loadCategories(BaseActivity activity){
        // A fetch starts only when none has run yet or the last one failed. While one is running
        // (1) or after a success (2), the call does nothing.
        if (loadState == 0 || loadState == 3) {
            loadState = 1;
            Transfer.getImpl(IBossConfig.class)
                    .getConfig("FeedbackColumns", CategoryConfig.class)
                    .compose(activity.bindToLifecycle())
                    .subscribe(new SafeConsumer<CategoryConfig>() {
                        @Override
                        public void safeAccept(CategoryConfig categoryData) throws Exception {
                            SLog.debug("FeedBackViewModel", "" + categoryData);
                            categoryLiveData.safeSetValue(categoryData);
                            // The contact config is requested only after the categories are
                            // published, so the two requests run one after the other.
                            loadContactConfig(activity);
                        }
                    }, new SafeConsumer<Throwable>() {
                                @Override
                                public void safeAccept(Throwable throwable) throws Exception {
                                    SLog.info("FeedBackViewModel", "downloadConfig FeedbackColumns throwable %s", throwable.toString());

                                    // On failure the screen still gets an empty category config
                                    // and the contact fetch still runs. If that contact fetch then
                                    // succeeds, loadState ends at 2, and a later loadCategories
                                    // call will not fetch the categories again.
                                    loadState = 3;
                                    categoryLiveData.safeSetValue(CategoryConfig.createEmpty());
                                    loadContactConfig(activity);
                                }
                            }
                    );
        }

    }

    /**
     * Finishes the chain started by loadCategories. Only this method moves loadState to 2, and its
     * failure sets 3 so the next loadCategories call starts over.
     */
    private void loadContactConfig(BaseActivity activity) {
        Transfer.getImpl(IBossConfig.class)
                .getConfig("iOSFeedbackConfig", FeedBackContactData.class)
                .compose(activity.bindToLifecycle())
                .subscribe(new SafeConsumer<FeedBackContactData>() {
                    @Override
                    public void safeAccept(FeedBackContactData feedBackContactData) throws Exception {
                        SLog.info("FeedBackViewModel", "downloadConfig safeAccept qqNum:%s", feedBackContactData.qq);
                        loadState = 2;
                        contactLiveData.safeSetValue(feedBackContactData);
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.info("FeedBackViewModel", "downloadConfig safeAccept throwable %s", throwable.toString());

                        loadState = 3;
                    }
                });
    }


    public boolean getFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }


    public ConfigStorage getUserStorage() {
        return Transfer.getImpl(ISetting.class).getCurrentUserStorage();
    }


    public boolean joinQQGroup2(Context ctx, String key, boolean qqFeedback) {
        return Transfer.getImpl(IShare.class).joinQQGroup(ctx, key, qqFeedback);
    }

    /**
     * All work after the log line happens inside the Runnable handed to TaskScheduler.a.
     */
    public void sendFeedBack2(final String content, final String imagePath, final int type, final String contact) {
        SLog.info("FeedBackViewModel", "sendFeedBack");
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                final String typeStr;
                // Type 0 gets the first tag. Type 1 and any other value, for example 7, fall back
                // to the second tag.
                switch (type) {
                    case 0:
                        typeStr = "#功能异常#";
                        break;
                    case 1:
                        typeStr = "#吐槽建议#";
                        break;
                    default:
                        typeStr = "#吐槽建议#";
                        break;
                }
                final String tag = typeStr;
                String feedbackText = tag + content;
                Transfer.getImpl(IImProvider.class).sendFeedBack(feedbackText);

                // Date and time are formatted separately and joined with one space. The combined
                // string fills two fields of the request below.
                String year = TimeUtil.formatTimeTemplate(System.currentTimeMillis(), "year-mon-day");
                String time = TimeUtil.formatTimeTemplate(System.currentTimeMillis(), "hour:min:sec");
                year = year + " " + time;

                Transfer.getImpl(IUploadToReport.class).copyFeedBackImagePath(imagePath);

                // Arguments are positional: the timestamp goes first and sixth, the tagged text
                // fourth and the channel fifth. The contact and image path are passed as the
                // caller gave them.
                UploadRequestInfo requestInfo = new UploadRequestInfo(
                        year,
                        "",
                        true,
                        feedbackText,
                        getAppChannel(type),
                        year,
                        contact,
                        imagePath
                );
                Transfer.getImpl(IUploadToReport.class).startUpload(requestInfo,
                        true, true);
            }
        });
    }

    /**
     * Picks the channel from AppInfo's snapshot flag alone: a snapshot build gets the second
     * literal, any other build the first.
     */
    private String getAppChannel(final int type) {
        String channel = "kxd-android";
        if (AppInfo.INSTANCE.isSnapshot()) {
           channel = "pkgame-and-dev";
        }
        return channel;
    }

}
