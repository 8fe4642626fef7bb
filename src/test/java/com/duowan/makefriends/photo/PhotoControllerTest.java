package com.duowan.makefriends.photo;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.util.YYFileUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Loading a photo to send: a large photo whose resized copy cannot be written is loaded as it is, and the
 * user's photo stays where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PhotoControllerTest {

    @Test
    public void aLargePhotoThatCannotBeResizedIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "holiday.png");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", photo);
        // the cache's place for the resized copy is taken by a folder, so the resize fails
        assertTrue(new File(YYFileUtils.getTempFile(app, "holiday.png"), "other").mkdirs());

        final List<String> loaded = new ArrayList<>();
        new PhotoController(app, new PhotoController.LoadPhotoListener() {
            @Override
            public void onPreLoad() {
            }

            @Override
            public void onPostLoad(String url, Bitmap bitmap) {
                loaded.add(url);
            }
        }).loadImage(photo.getPath(), true);

        assertTrue(StartedProgram.until(() -> !loaded.isEmpty()));
        assertTrue(photo.exists());
    }
}
