/*
 * Calls DownloadRetryFilter.handleDownloadError with tasks tagged with a failure count and checks
 * how the static connect and read timeouts change. The @Before hook resets both statics to 10000
 * and 20000 ms because they persist between tests. The cases cover a connect timeout, a read
 * timeout, and a first failure, an empty message and a null error.
 */
package com.duowan.makefriends.download;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.framework.download.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Game package downloads: how a failed download's message changes the timeouts of the retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadRetryFilterTest {

    /** TagUtil's key of the failed-try count (package-private there). */
    private static final int KEY_ERROR_COUNT = 10090;

    @Before
    public void resetTimeouts() {
        DownloadRetryFilter.connectTimeout = 10000;
        DownloadRetryFilter.readTimeout = 20000;
    }

    private static DownloadTask taskFailed(int times) {
        DownloadTask task = new DownloadTask.Builder("https://files.cdn.example/game.zip", "/tmp/games", "game.zip").build();
        // The count goes under the numeric tag key, so each test can simulate the nth failure
        // without running a download.
        task.addTag(KEY_ERROR_COUNT, times);
        return task;
    }

    @Test
    public void connectTimeoutGrowsWithTheRetriesMade() {
        // third failure = second retry: 10 s x 3
        DownloadRetryFilter.handleDownloadError(taskFailed(3), new Exception("connect failed: ETIMEDOUT (Connection timed out)"));
        assertEquals(30000, DownloadRetryFilter.connectTimeout);
        assertEquals(20000, DownloadRetryFilter.readTimeout);
    }

    @Test
    public void readTimeoutGrowsOnlyForReadTimeouts() {
        DownloadRetryFilter.handleDownloadError(taskFailed(2), new Exception("Read timed out"));
        // Two failures with a read-timeout message double the read timeout from 20000 to 40000,
        // while the connect timeout stays at 10000.
        assertEquals(40000, DownloadRetryFilter.readTimeout);
        assertEquals(10000, DownloadRetryFilter.connectTimeout);
    }

    @Test
    public void firstFailureAndEmptyMessagesKeepTheTimeouts() {
        // A count of 1 brings no growth even with a message, and with a count of 4 an empty
        // message or a null error also leaves both values at their base.
        DownloadRetryFilter.handleDownloadError(taskFailed(1), new Exception("unexpected end of stream"));
        DownloadRetryFilter.handleDownloadError(taskFailed(4), new Exception(""));
        DownloadRetryFilter.handleDownloadError(taskFailed(4), null);
        assertEquals(10000, DownloadRetryFilter.connectTimeout);
        assertEquals(20000, DownloadRetryFilter.readTimeout);
    }
}
