/*
 * Checks the field maps that the quick-share module builds for a web page on each platform. An
 * interceptor catches each map, so no share actually runs. Each case calls shareWebPage with the
 * same title, text and link and a platform type number, then compares the map the interceptor saw.
 */
package com.duowan.makefriends.quickshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.duowan.makefriends.common.provider.quickshare.api.IQuickShare;
import com.duowan.makefriends.common.provider.quickshare.api.data.QuickShareInterceptor;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Share: a web page goes to each platform with the fields that platform reads: QQ and
 * QZone the title with its link and an image link, WeChat a web-page share (shareType 4) with the
 * link apart, Weibo no title and the link after the text, QZone also the site name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IQuickShareImplTest {

    /**
     * Returns whatever map the interceptor received. It relies on onShare running before
     * shareWebPage returns; otherwise the map comes back empty and the asserts fail.
     */
    private static Map<String, Object> shared(int type, String imgUrl) {
        final Map<String, Object> seen = new HashMap<>();
        Transfer.getImpl(IQuickShare.class).shareWebPage(type, "T", "D", "http://u.example/p", null, imgUrl, null,
                new QuickShareInterceptor() {
                    @Override
                    public void onShare(int t, HashMap<String, Object> data) {
                        seen.putAll(data);
                    }
                });
        return seen;
    }

    @Test
    public void eachPlatformGetsTheFieldsItReads() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());

        Map<String, Object> qq = shared(1, "http://u.example/i.png");
        assertEquals("T", qq.get("title"));
        assertEquals("http://u.example/p", qq.get("titleUrl"));
        assertEquals("D", qq.get("text"));
        assertEquals("http://u.example/i.png", qq.get("imageUrl"));
        // The site name is for QZone only, so QQ's map has no site key.
        assertFalse(qq.containsKey("site"));

        Map<String, Object> weChat = shared(2, "http://u.example/i.png");
        assertEquals(4, weChat.get("shareType"));
        assertEquals("T", weChat.get("title"));
        assertEquals("D", weChat.get("text"));
        assertEquals("http://u.example/p", weChat.get("url"));
        assertFalse(weChat.containsKey("imageUrl"));

        // Weibo gets an empty image link and must then have no imageUrl key at all. Its text is
        // the description, a space, then the link.
        Map<String, Object> weibo = shared(3, "");
        assertNull(weibo.get("title"));
        assertEquals("D http://u.example/p", weibo.get("text"));
        assertFalse(weibo.containsKey("imageUrl"));

        // QZone gets a null image link here, and the asserts check only its link and site name.
        Map<String, Object> qZone = shared(5, null);
        assertEquals("http://u.example/p", qZone.get("titleUrl"));
        assertEquals("开心斗", qZone.get("site"));
    }
}
