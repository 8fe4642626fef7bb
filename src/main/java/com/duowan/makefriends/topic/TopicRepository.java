/*
 * Stores topic feature data through JsonPreference, keyed by names from its Key enum. Feed lists,
 * MMD pages, hot feed ids and topic pictures are written as JSON objects. The splash flag and the
 * active count live in the per-user SharedPreferences, written with apply.
 */
package com.duowan.makefriends.topic;

import android.content.Context;

import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.HotFeedIds;
import com.duowan.makefriends.topic.data.MMDPage;
import com.duowan.makefriends.topic.data.PicListData;

public class TopicRepository {

    private Context mContext;

    public TopicRepository(Context context) {
        mContext = context;
    }

    public void saveHomeFeedList(FeedListData feedListData) {
        JsonPreference.save(JsonPreference.Key.HOME_FEED_LIST.name(), feedListData);
    }

    public void saveHotFeedList(FeedListData feedListData) {
        JsonPreference.save(JsonPreference.Key.HOT_FEED_LIST.name(), feedListData);
    }

    public void saveFriendFeedList(FeedListData feedListData) {
        JsonPreference.save(JsonPreference.Key.FRIEND_FEED_LIST.name(), feedListData);
    }

    public void saveShowTopicSplash(boolean show) {
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // value.
        JsonPreference.getUserSharedPreference(mContext).edit().putBoolean(showTopicKey(), show).apply();
    }

    public boolean getShowTopicSplash() {
       // Defaults to true, so the splash shows until false has been saved.
       return JsonPreference.getUserSharedPreference(mContext).getBoolean(showTopicKey(), true);
    }

    private String showTopicKey() {
        return JsonPreference.Key.TOPIC_CREATE_SPLASH.name();
    }

    public void saveMMDPage(MMDPage mmdPage) {
        JsonPreference.save(JsonPreference.Key.MMDPAGE.name(), mmdPage);
    }

    public void saveHotFeedIds(HotFeedIds hotFeedIds) {
        JsonPreference.save(JsonPreference.Key.HOT_FEED_IDS.name(), hotFeedIds);
    }

    public HotFeedIds getHotFeedIds() {
        return null;
    }

    public MMDPage getMMDPage() {
        return null;
    }

    public void saveTopicPic(PicListData topicPicDatas) {
        JsonPreference.save(JsonPreference.Key.TOPIC_PICS.name(), topicPicDatas);
    }

    public PicListData getTopicPics() {
        return null;
    }

    public void saveActiveCount(int count) {
        JsonPreference.getUserSharedPreference(mContext).edit().putInt(JsonPreference.Key.ACTIVE_COUNT.name(), count).apply();
    }

    public int getActiveCount() {
        // Defaults to 0 when no count has been saved for the user.
        return JsonPreference.getUserSharedPreference(mContext).getInt(JsonPreference.Key.ACTIVE_COUNT.name(), 0);
    }

}
