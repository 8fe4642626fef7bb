package com.duowan.makefriends.settings.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Settings, clear cache: a cache folder is emptied file by file at every depth while its folders
 * stay, and a folder's size is counted in megabytes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataClearManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static File fileOf(File dir, String name, long bytes) throws IOException {
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(bytes);
        }
        return f;
    }

    @Test
    public void clearingRemovesFilesAtEveryDepthButKeepsTheFolders() throws IOException {
        File root = tmp.newFolder("cache");
        File sub = new File(root, "image");
        assertTrue(sub.mkdir());
        File top = fileOf(root, "a.dat", 10);
        File deep = fileOf(sub, "b.dat", 10);

        DataClearManager.clearDir(root.getAbsolutePath());

        assertFalse(top.exists());
        assertFalse(deep.exists());
        assertTrue(sub.isDirectory());
        assertTrue(root.isDirectory());
    }

    @Test
    public void missingFolderHasNoSizeAndFolderSizeIsInMegabytes() throws IOException {
        File missing = new File(tmp.getRoot(), "absent");
        assertEquals(0d, DataClearManager.getFileSize(missing.getAbsolutePath()), 0d);

        File dir = tmp.newFolder("music");
        fileOf(dir, "song.mp3", 2 * 1024 * 1024);
        // The size is added to a running total, so the growth across the call is what this folder adds.
        double before = DataClearManager.getFileSize(tmp.newFolder("empty").getAbsolutePath());
        double after = DataClearManager.getFileSize(dir.getAbsolutePath());

        assertEquals(2.0d, after - before, 1e-9);
    }
}
