/*
 * Checks MsgUtil's text builders by reading each result back, either through getImageInfo or by
 * parsing it with org.json. Two bean factories, GroupJoinMessage and FeedMessage, are checked on
 * hand-written JSON input. The tests run under Robolectric with a plain Application because
 * getSessionContent needs a Context.
 */
package com.duowan.makefriends.msg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.duowan.makefriends.msg.bean.GroupJoinMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.msg.richtext.RichTexts;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The texts of the old chat's messages: an image travels as [dyimg]url[/dyimg] inside the
 * text, and a system suggestion carries its kind under data."secongType" (the key the chat's
 * SuggestMessage reads back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgUtilTest {

    @Test
    public void imageTagIsFoundOnlyWhenClosed() {
        // With one leading character the tag begins at offset 1. The end equals the full text
        // length, which shows the closing tag is counted inside the span.
        String text = "a" + MsgUtil.createImageMsg("http://img.example/p.png");
        RichTexts.TaggedInfo info = MsgUtil.getImageInfo(text);
        assertEquals(1, info.start);
        assertEquals(text.length(), info.end);
        assertEquals("http://img.example/p.png", info.content);
        assertTrue(MsgUtil.isImageMessage(text));

        // The same text without the closing tag gives null from getImageInfo and false from
        // isImageMessage. An empty text is not an image either.
        assertNull(MsgUtil.getImageInfo("a[dyimg]http://img.example/p.png"));
        assertFalse(MsgUtil.isImageMessage("a[dyimg]http://img.example/p.png"));
        assertFalse(MsgUtil.isImageMessage(""));
    }

    @Test
    public void systemAndFakeTextsCarryTypeAndPayload() throws Exception {
        JSONObject sys = new JSONObject(MsgUtil.createSysMsg(2, 1));
        assertEquals(2, sys.getInt("type"));
        assertEquals("", sys.getString("msg"));
        assertEquals(1, sys.getJSONObject("data").getInt("secongType"));

        JSONObject fake = new JSONObject(MsgUtil.createFakeNormalMsg(2, "hi"));
        assertEquals(2, fake.getInt("fake"));
        assertEquals(0, fake.getInt("type"));
        assertEquals("hi", fake.getString("msg"));
    }

    @Test
    public void groupJoinWithoutNickPreviewsEmpty() {
        // The data field is itself a JSON string that holds only a uid and no nickname, so the
        // session preview comes out empty.
        ImMessage join = GroupJoinMessage.createNew(ImMessage.newImMessage(1L, 7L, 0L, "{\"data\":\"{\\\"uid\\\":7}\"}"));
        assertEquals("", join.getSessionContent(RuntimeEnvironment.getApplication()).toString());
    }

    @Test
    public void feedNoticeKeepsLongIdAndTime() {
        // 4294967297 is 2^32 + 1 and the time is also above the int range, so either assert fails
        // if its value passes through an int on the way.
        FeedMessage feed = FeedMessage.newFeedMsg(5L, 1L, "{\"type\":30,\"data\":{\"feedId\":4294967297,\"time\":1700000000000}}");
        assertEquals(4294967297L, feed.feedId);
        assertEquals(1700000000000L, feed.time);
    }
}
