/*
 * Checks the failures ShareSdk reports through its listener before any platform controller is
 * asked. A null share content fails with its own code even when there is no network. With no
 * active network, a WeChat share and a WeChat login both fail with the network code. Each outcome
 * is appended to one list, so the list's order is the order of the answers.
 */
package com.yy.android.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.BindInfo;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.impl.TokenInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share entry's checks before a platform controller is asked. */
@RunWith(RobolectricTestRunner.class)
public class ShareSdkTest {

    /**
     * Success is recorded as 0 and cancel as -1; a failure records its error code, so count and
     * order can be asserted together.
     */
    private final List<Integer> failures = new ArrayList<Integer>();
    private final OnActionResultListener listener = new OnActionResultListener() {
        @Override
        public void onCompleteSuc(TokenInfo tokenInfo, BindInfo bindInfo, String result) {
            failures.add(0);
        }

        @Override
        public void onFail(int errorCode) {
            failures.add(errorCode);
        }

        @Override
        public void onCancel() {
            failures.add(-1);
        }
    };

    @Test
    public void emptyContentIsRefusedBeforeTheNetworkIsLookedAt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, any call that reaches the network check fails it.
        shadowOf(cm).setActiveNetworkInfo(null);

        ShareSdk.INSTANCE.share(activity, null, listener);
        ShareSdk.INSTANCE.share(activity, new ShareSnsContent(ShareConstant.SnsType.WE_CHAT, "t", "text", null), listener);
        ShareSdk.INSTANCE.login(ShareConstant.SnsType.WE_CHAT, activity, listener);

        // The asserts follow the calls with no looper idling, so each answer is expected during
        // its own call.
        assertEquals(3, failures.size());
        assertEquals(ShareConstant.ErrorCode.SHARE_SNS_CONTENT_NULL, (int) failures.get(0));
        assertEquals(ShareConstant.ErrorCode.NET_UNAVAILABLE, (int) failures.get(1));
        assertEquals(ShareConstant.ErrorCode.NET_UNAVAILABLE, (int) failures.get(2));
        assertEquals("当前网络不可用", ShareSdk.INSTANCE.getErrorDesc(ShareConstant.ErrorCode.NET_UNAVAILABLE));
    }
}
