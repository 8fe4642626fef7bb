/*
 * Calls PhotoUtil's static openers from a bare activity and reads each started Intent from
 * Robolectric's shadow activity, which hands back started intents in order and removes each one it
 * returns. Each call is followed by exactly one getNextStartedActivity, so every assertion sees
 * the intent of the call just before it. For the multi viewer, the list and position are checked
 * on static fields of MultiPhotoViewerActivity.
 */
package com.duowan.makefriends.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.duowan.makefriends.app.MFTPatchApplication;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Old photo viewers: a still image opens the photo viewer with its address (file paths as file:// uris), a
 * gif opens in a web page so it animates, an empty address opens nothing; the multi viewer gets the list and position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PhotoViewerRouteTest {

    @Test
    public void imagesGoToTheRightViewer() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();

        // For a still image, true is passed on as the canSave extra and the address is passed
        // unchanged.
        PhotoUtil.visitPhotoView(from, true, "http://img.example/a.jpg");
        Intent still = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), still.getComponent().getClassName());
        assertEquals("http://img.example/a.jpg", still.getStringExtra("com.duowan.mobile.KEY_IMAGES"));
        assertTrue(still.getBooleanExtra("canSave", false));

        PhotoUtil.visitFilePhotoView(from, false, "/sdcard/b.png");
        assertEquals("file:///sdcard/b.png",
                shadowOf(from).getNextStartedActivity().getStringExtra("com.duowan.mobile.KEY_IMAGES"));

        PhotoUtil.visitPhotoView(from, true, "http://img.example/c.gif");
        Intent gif = shadowOf(from).getNextStartedActivity();
        // Only the img tag inside the url extra is checked; the rest of the page text is not.
        assertTrue(gif.getStringExtra("url").contains("<img src='http://img.example/c.gif'/>"));

        PhotoUtil.visitPhotoView(from, true, "");
        // An empty address starts nothing, so getNextStartedActivity returns null.
        assertNull(shadowOf(from).getNextStartedActivity());

        ArrayList<String> urls = new ArrayList<>(Arrays.asList("u1", "u2", "u3"));
        PhotoUtil.visitMultiPhotoViewer(from, urls, 2);
        assertEquals(MultiPhotoViewerActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Position 2 points at "u3", the third entry, and is stored as given.
        assertEquals(2, MultiPhotoViewerActivity.position);
        assertEquals(urls, MultiPhotoViewerActivity.urls);
    }
}
