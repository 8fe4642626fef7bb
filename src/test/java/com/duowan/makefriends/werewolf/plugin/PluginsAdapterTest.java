/*
 * Checks the page count of the werewolf plugin pager as its spoof list changes. Six spoofs and
 * three emotions give three pages. With no spoofs there is a single page, whose grid holds the
 * three emotions starting with the first one.
 */
package com.duowan.makefriends.werewolf.plugin;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.GridView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativemap.java.Types;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The werewolf plugin pager: spoof pages first, then the emotion pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PluginsAdapterTest {

    @Test
    public void emotionPageStartsAtTheFirstEmotionOnceTheSpoofListIsEmpty() {
        List<WerewolfGiftModel.WerewolfEmotionInfo> spoofs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            spoofs.add(new WerewolfGiftModel.WerewolfEmotionInfo());
        }
        List<Types.SRoomEmotionConfig> emotions = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            emotions.add(new Types.SRoomEmotionConfig());
        }
        // Passes null to the constructor, so update, getCount and instantiateItem must all work
        // without it.
        PluginsAdapter adapter = new PluginsAdapter(null);
        adapter.update(spoofs, emotions);
        assertEquals(3, adapter.getCount());

        // A second update replaces the spoof list. Only the one emotion page remains.
        adapter.update(Collections.<WerewolfGiftModel.WerewolfEmotionInfo>emptyList(), emotions);
        assertEquals(1, adapter.getCount());
        // A fresh FrameLayout serves as the container. The cast requires page 0 to be a GridView.
        GridView page = (GridView) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        assertEquals(3, page.getAdapter().getCount());
        assertEquals(emotions.get(0), page.getAdapter().getItem(0));
    }
}
