/*
 * Asks SettingClientImpl for a channel's push addresses through requestQrCode three times and
 * collects each answer on a CoreManager3 client. ask() pumps the main looper until exactly one new
 * answer arrives and returns it. The test compares openPush between two requests for the same sid
 * and one for a different sid.
 */
package com.garvato.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garvato.core.CoreManager3;
import com.google.gson.JsonElement;
import com.yy.mobile.http.HttpRequestManager;
import com.garvato.core.CoreEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.http.HttpStandin;

/**
 * The push-stream addresses of a channel come from the live data server: the same channel gives the
 * same addresses again, another channel other ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingClientImplTest {

    public static final class Answers {
        /**
         * One entry per answer, in arrival order; ask() finds its own answer by the list size
         * before the call.
         */
        final List<Map<String, JsonElement>> data = new ArrayList<>();

        @CoreEvent(coreClientClass = ISettingClient.class)
        public void onHandleQrCode(Map<String, JsonElement> d, Exception e) {
            // Any exception passed to the callback fails the test.
            assertNull(e);
            data.add(d);
        }
    }

    @Before
    public void startServers() throws Exception {
        // No routes are added here, so the returned server is not kept.
        HttpStandin.start();
        // As the yy-mobile start (UrgentRun) sets it up.
        HttpRequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "garvato" + File.separator + "http");
    }

    private static Map<String, JsonElement> ask(SettingClientImpl client, Answers answers, long sid) throws Exception {
        int before = answers.data.size();
        client.requestQrCode(sid);
        // Up to 200 passes of 20 ms, about 4 s, idling the main looper so a posted answer is
        // delivered.
        for (int i = 0; i < 200 && answers.data.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one new answer is required; a second delivery for the same request would fail
        // here.
        assertEquals(before + 1, answers.data.size());
        return answers.data.get(before);
    }

    @Test
    public void aChannelKeepsItsPushAddresses() throws Exception {
        Answers answers = new Answers();
        CoreManager3.addClient(answers);
        SettingClientImpl client = new SettingClientImpl();

        Map<String, JsonElement> first = ask(client, answers, 5001);
        assertEquals(0, first.get("result").getAsInt());
        assertNotNull(first.get("push"));
        // obsCode must begin with the requested sid.
        assertTrue(first.get("obsCode").getAsString().startsWith("5001"));
        Map<String, JsonElement> again = ask(client, answers, 5001);
        assertEquals(first.get("openPush").getAsString(), again.get("openPush").getAsString());
        Map<String, JsonElement> other = ask(client, answers, 5002);
        // A different sid must give a different openPush.
        assertTrue(!first.get("openPush").getAsString().equals(other.get("openPush").getAsString()));
    }
}
