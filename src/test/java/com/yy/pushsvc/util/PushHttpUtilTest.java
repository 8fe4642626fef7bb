/*
 * Posts tag requests through PushHttpUtil.post to the release set-tag and delete-tag URLs, with
 * HttpStandin started before each test to answer them. Every answer is parsed as JSON and holds
 * the token's tag list after the request, so the first test's sequence, set two, append one,
 * replace with one, delete it, is checked by the list's length at each step.
 */
package com.yy.pushsvc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.pushsvc.report.YYDelTagHttp;
import com.yy.pushsvc.report.YYSetTagHttp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.HttpStandin;

/**
 * The push SDK's tag requests go over https to the push server (its stand-in here): a tag set
 * replaces or adds to the token's tags, a tag delete takes them out, a request without a token is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushHttpUtilTest {

    @Before
    public void startServers() throws Exception {
        HttpStandin.start();
    }

    /**
     * Every request is expected to get HTTP 200; a refusal shows only as a non-zero resCode in the
     * body, as the last test checks.
     */
    private static JSONObject post(String url, JSONObject body) throws Exception {
        PushHttpUtil.PushHttpResp resp = PushHttpUtil.post(url, body.toString(), false);
        assertEquals(200, resp.statusCode);
        return new JSONObject(resp.result);
    }

    /**
     * append false replaces the token's tags and true adds to them; appID and term are the same
     * for every request.
     */
    private static JSONObject tagBody(String token, boolean append, String... tags) throws Exception {
        return new JSONObject().put("tokenID", token).put("appID", 1234).put("term", 1)
                .put("append", append).put("tag", new JSONArray(java.util.Arrays.asList(tags)));
    }

    @Test
    public void tagsAreSetAddedAndDeletedPerToken() throws Exception {
        JSONObject set = post(YYSetTagHttp.releaseSetTagUrl, tagBody("tok1", false, "male", "city-5"));
        assertEquals(0, set.getInt("resCode"));
        assertEquals(2, set.getJSONArray("tag").length());

        JSONObject added = post(YYSetTagHttp.releaseSetTagUrl, tagBody("tok1", true, "vip"));
        // Appending vip to male and city-5 gives three tags.
        assertEquals(3, added.getJSONArray("tag").length());

        JSONObject replaced = post(YYSetTagHttp.releaseSetTagUrl, tagBody("tok1", false, "female"));
        assertEquals("female", replaced.getJSONArray("tag").getString(0));
        assertEquals(1, replaced.getJSONArray("tag").length());

        // Deleting the one tag left gives resCode 0 and an empty list.
        JSONObject deleted = post(YYDelTagHttp.releaseDelTagUrl, tagBody("tok1", false, "female"));
        assertEquals(0, deleted.getInt("resCode"));
        assertEquals(0, deleted.getJSONArray("tag").length());
    }

    @Test
    public void aRequestWithoutATokenIsRefused() throws Exception {
        // An empty tokenID still gets a 200 answer, but its resCode is non-zero.
        JSONObject res = post(YYSetTagHttp.releaseSetTagUrl, tagBody("", false, "male"));
        assertTrue(res.getInt("resCode") != 0);
    }
}
