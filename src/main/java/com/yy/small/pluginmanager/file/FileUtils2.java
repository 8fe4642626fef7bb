/*
 * Static file helpers. unzip extracts a zip archive, either whole or a single named entry, into a
 * directory and skips entries that resolve outside it. Other helpers copy one file through
 * FileChannel or the direct children of a directory, read a text asset, and delete a tree. The I/O
 * helpers catch exceptions and log them through PluginLog, reporting failure by return value or,
 * for copyDirectory and readAssetFile, only in the log.
 */
package com.yy.small.pluginmanager.file;

import android.content.Context;

import com.yy.small.pluginmanager.logging.PluginLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    private final static String TAG = "FileUtils";
    private final static int BUFFER_SIZE = 8192;

    /**
     * Extract the zip to the directory
     */
    public static boolean unzip(String zipFilePath, String targetDir) {
        return unzip(new File(zipFilePath), targetDir);
    }

    public static boolean unzip(File zipFile, String targetDir) {
        return unzip(zipFile, null, targetDir, null);
    }

    /**
     * A null or empty pathInZip extracts every entry. Otherwise only the entry whose name equals
     * it exactly is written, renamed to zipResultFileName if one is given. The result is true even
     * when no entry matched; any exception returns false and leaves already extracted files in
     * place.
     */
    public static boolean unzip(File zipFile, String pathInZip, String targetDir, String zipResultFileName) {
        BufferedOutputStream dest = null;
        ZipInputStream zis = null;
        byte data[] = new byte[BUFFER_SIZE];
        try {
            // Entry names are appended by plain concatenation, so the trailing slash keeps target
            // "out" with entry "a.txt" from becoming "outa.txt".
            if (!targetDir.endsWith("/")) {
                targetDir += "/";
            }
            File destFile = new File(targetDir);
            if (!destFile.isDirectory()) {
                if (!destFile.mkdirs()) {
                    PluginLog.error(TAG, "make dir in unzip failed: %s", destFile);
                }
            }
            // The separator is appended so that a sibling such as /data/plugin2 does not pass a
            // startsWith check against /data/plugin.
            String canonicalTarget = destFile.getCanonicalPath() + File.separator;
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), BUFFER_SIZE));
            ZipEntry entry;
            boolean extractAll = pathInZip == null || pathInZip.isEmpty();
            while ((entry = zis.getNextEntry()) != null) {
                if (!extractAll && !pathInZip.equals(entry.getName())) {
                    continue;
                }
                String outFilePath;
                // The rename only applies when extracting a single entry; in extract-all mode
                // zipResultFileName is ignored.
                if (!extractAll && zipResultFileName != null) {
                    outFilePath = targetDir + zipResultFileName;
                } else {
                    outFilePath = targetDir + entry.getName();
                }
                // Canonicalizing resolves ".." segments: with target /t/, entry ../x becomes /x,
                // which lacks the /t/ prefix and is skipped below.
                File outFile = new File(outFilePath);
                // skip entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(canonicalTarget)) {
                    PluginLog.error(TAG, "skip unzip entry outside target dir: %s", entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    if (!outFile.isDirectory()) {
                        if (!outFile.mkdirs()) {
                            PluginLog.error(TAG, "make dir for unzip file failed: %s", outFile);
                        }
                    }
                } else {
                    // File entries create their own parent directories, because an archive need
                    // not list a directory entry before its files.
                    File parentFile = outFile.getParentFile();
                    if (parentFile != null && !parentFile.isDirectory()) {
                        if (!parentFile.mkdirs()) {
                            PluginLog.error(TAG, "make dir for unzip parent dir failed: %s", parentFile);
                        }
                    }

                    // Opened without append, so an existing file at this path is overwritten.
                    FileOutputStream fos = new FileOutputStream(outFile, false);
                    dest = new BufferedOutputStream(fos, BUFFER_SIZE);
                    try {
                        int count;
                        while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                            dest.write(data, 0, count);
                        }
                        zis.closeEntry();
                    } finally {
                        dest.flush();
                        closeQuietly(dest);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            PluginLog.error(TAG, "Unzip exception", e);
            return false;
        } finally {
            // Closes the archive stream on success, on skip-only runs and on failure alike.
            closeQuietly(zis);
        }
    }


    /**
     * Copies each direct child of source into target with copyFile and does not descend into
     * subdirectories. mkdir, not mkdirs, is used, so target's parent must already exist. Per-file
     * copy results are ignored and any exception is only logged.
     */
    public static void copyDirectory(File source, File target) {
        PluginLog.info(TAG, "copy directory, src: %s, dst: %s", source, target);
        try {
            if (!target.exists())
                target.mkdir();//如果文件夹不存在，则新建文件夹
            // list() returns null when source is not a readable directory, and nothing is copied
            // then.
            String[] file = source.list();
            if (file != null) {
                File temp;
                for (int i = 0; i < source.listFiles().length; i++) {
                    temp = new File(source, file[i]);
                    File targetFile = new File(target, file[i]);
                    copyFile(temp, targetFile);
                }

            }
        } catch (Exception e) {
            PluginLog.error(TAG, "copy directory failed: ", e.toString());
        }

    }


    public static boolean copyFile(String src, String dst) {
        File srcFile = new File(src);
        File dstFile = new File(dst);
        return copyFile(srcFile, dstFile);
    }

    /**
     * Replaces dst by deleting and recreating it, then copies the whole source in one channel
     * transfer. Returns false on any exception; failed delete or create steps are only logged,
     * leaving the open of the output stream to decide.
     */
    public static boolean copyFile(File src, File dst) {
        PluginLog.info(TAG, "copy, src: %s, dst: %s", src, dst);
        FileInputStream srcInputStream = null;
        FileOutputStream dstOutputStream = null;
        try {
            if (dst.exists()) {
                if (!dst.delete()) {
                    PluginLog.error(TAG, "delete file in copying failed: %s", dst);
                }
            }
            if (!dst.exists()) {
                if (!dst.createNewFile()) {
                    PluginLog.error(TAG, "create new file in copying failed: %s", dst);
                }
            }
            srcInputStream = new FileInputStream(src);
            dstOutputStream = new FileOutputStream(dst);
            FileChannel in = srcInputStream.getChannel();
            FileChannel out = dstOutputStream.getChannel();
            // Transfers from position 0 for the source's size as measured at this call.
            in.transferTo(0, in.size(), out);
        } catch (Exception e) {
            PluginLog.error(TAG, "copy error: %s", e);
            return false;
        } finally {
            closeQuietly(srcInputStream);
            closeQuietly(dstOutputStream);
        }

        return true;
    }

    /**
     * Accepts null and logs close errors instead of throwing, so it can run in finally blocks
     * without replacing the method's own result.
     */
    private static void closeQuietly(Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (Exception e) {
                PluginLog.error(TAG, "close closeable error: %s", e);
            }
        }
    }

    /**
     * 读取assets下的文件
     *
     * @return 如果文件不存在则返回""
     */
    public static String readAssetFile(Context context, String fileName) {
        // Decoded as UTF-8 and appended line by line without separators, so "a\nb" comes back as
        // "ab". On an error midway, whatever was read so far is returned.
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            PluginLog.error(TAG, "read built-in plugins error: %s", e);
        } finally {
            // Closing the reader also closes the underlying asset stream.
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * 级联删除文件或目录
     *
     * @param file 要删除的文件或目录
     */
    public static void deleteRecursively(File file) {
        // A missing file is ignored, and results of delete calls are not checked.
        if (file.exists()) {
            if (!file.isDirectory()) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                // If listFiles returns null, neither the children nor the directory itself are
                // deleted.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            deleteRecursively(files[i]);
                        } else {
                            files[i].delete();
                        }
                    }
                    // The directory is deleted last because File.delete only removes an empty
                    // directory.
                    file.delete();
                }
            }
        }
    }
}
