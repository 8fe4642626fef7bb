/*
 * Publishes one package game of kind "h5" before the home screen starts, queues it with
 * addToNewPlayerHandQueue, then reads the private handDownloadMap by reflection to check that the
 * queued ModulerFile targets game/quiz under the app's external root. The sign-out in @After keeps
 * each test from starting signed in.
 */
package com.duowan.makefriends.game.ui.dialog;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.pkgame.pkmetastone.ModulerFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Games;
import standin.server.SignalServer;

/**
 * Game downloads: an H5 package game put in the download queue gets the H5 games' folder as its download target.
 * (A class of its own: the download module reads the server's package list once per process.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GameDownloadQueueFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void queuedH5PackageGetsItsDownloadFolder() throws Exception {
        Games.Game quiz = SignalServer.get().store(Games.class).publish(new Games.Game("quiz", "Quiz", 1, 1));
        // The kind "h5" is what selects the H5 games' folder; the other download test uses
        // "GEngine".
        quiz.packageKind = "h5";
        quiz.packageUrl = "https://cdn.app.example/games/quiz-2.zip";
        quiz.packageMd5 = "fedcba9876543210fedcba9876543210";
        quiz.packageVersion = "2";

        StartedProgram.home("13820001302");
        IDownload download = Transfer.getImpl(IDownload.class);
        download.addToNewPlayerHandQueue(Arrays.asList("quiz"));

        // The field is looked up on the runtime class of the implementation, so a renamed field
        // makes the test fail with NoSuchFieldException.
        Field queue = download.getClass().getDeclaredField("handDownloadMap");
        queue.setAccessible(true);
        ModulerFile queued = ((Map<String, ModulerFile>) queue.get(download)).get("quiz");
        File root = Transfer.getImpl(IAppDirectory.class).getAppExternalRootDir();
        // Both sides are wrapped in File so they compare as paths; String.valueOf turns a null
        // downloadPath into "null", which gives a mismatch instead of an exception.
        assertEquals(new File(root, "game/quiz"), new File(String.valueOf(queued.downloadPath)));
    }
}
