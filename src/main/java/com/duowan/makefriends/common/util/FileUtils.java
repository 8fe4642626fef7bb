package com.duowan.makefriends.common.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Deleting files and unpacking zip archives. */
public class FileUtils {

    /** Deletes the file (or the folder with all it holds); false when nothing was deleted. */
    public static boolean rm(String path) {
        return path != null && StorageManager.deleteFileOrDir(new File(path));
    }

    /**
     * Unpacks the zip into the folder (made when missing). Entries that would land outside the
     * folder are skipped. False when the archive cannot be read.
     */
    public static boolean unzip(String zipPath, String folderPath) {
        File folder = new File(folderPath);
        if (!StorageManager.makeDir(folder)) {
            return false;
        }
        ZipInputStream in = null;
        try {
            String root = folder.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    StorageManager.makeDir(target);
                    continue;
                }
                StorageManager.makeDir(target.getParentFile());
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
