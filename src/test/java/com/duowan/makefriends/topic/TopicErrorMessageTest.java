/*
 * Checks TopicModel.errorMessage. The one-argument form maps a failure code to a string resource.
 * The two-argument form with code 404 also posts OnTopicDelete with the feed id through
 * NotificationCenter. The test's observer records those ids in deleted, so the list's size shows
 * whether a removal was announced.
 */
package com.duowan.makefriends.topic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Topics feed: a failed feed request's code picks the text the screen shows (blacklisted, deleted, comment
 * gone, sensitive word, posting forbidden, else a server error); a deleted feed also tells the lists to drop it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TopicErrorMessageTest {

    // Feed ids received by the observer, in order of arrival.
    private final List<Long> deleted = new ArrayList<>();

    private final Callbacks.OnTopicDelete observer = new Callbacks.OnTopicDelete() {
        @Override
        public void onTopicDelete(long feedId) {
            deleted.add(feedId);
        }
    };

    @After
    public void tearDown() {
        // NotificationCenter.INSTANCE is shared, so the observer is removed after each test;
        // otherwise it would keep receiving notices once the test is over.
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    @Test
    public void codesPickTheTextAndDeletedFeedsAreDropped() {
        Context c = RuntimeEnvironment.getApplication();
        NotificationCenter.INSTANCE.addObserver(observer);

        assertEquals(c.getString(R.string.topic_in_black_error_code), TopicModel.errorMessage(405));
        assertEquals(c.getString(R.string.topic_comment_not_exist_code), TopicModel.errorMessage(406));
        assertEquals(c.getString(R.string.common_sensitive_word_tips), TopicModel.errorMessage(206));
        assertEquals(c.getString(R.string.topic_forbid_putfeed), TopicModel.errorMessage(403));
        // 500 is not one of the listed codes, so it falls through to the generic server error
        // text.
        assertEquals(c.getString(R.string.room_server_error), TopicModel.errorMessage(500));
        // None of the one-argument calls above posted a delete notice.
        assertEquals(0, deleted.size());

        // Code 404 with feed 88 returns the deleted text and posts exactly one onTopicDelete(88).
        assertEquals(c.getString(R.string.topic_deleted_error_code), TopicModel.errorMessage(404, 88L));
        assertEquals(1, deleted.size());
        assertEquals(Long.valueOf(88L), deleted.get(0));
    }
}
