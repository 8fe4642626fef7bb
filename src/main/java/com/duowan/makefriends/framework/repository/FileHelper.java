/*
 * Static helpers for files and folders on external storage: building paths under one app folder,
 * creating folders and files on demand, saving objects as text and reading them back, reading and
 * writing raw bytes, and copying, renaming, deleting and unzipping. saveObject and readFileContent
 * both go through getOrCreateFile, so both work on a path inside appDir and create that file if it
 * is missing. The emotion, zip and unzip folder getters chain: each builds on getEmotionDir and
 * creates its own folder before returning the path. Most methods log failures through SLog and
 * return quietly; copyFile instead throws IOException, which copyFileByPath turns into a boolean.
 */
package com.duowan.makefriends.framework.repository;

import android.os.Environment;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DebugHelper;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 描述：一些文件，文件夹的操作
 */
public class FileHelper {
    private static final String TAG = "FileHelper";

    /**
     * The private constructor leaves the class usable only through its static members.
     */
    private FileHelper() {
    }

    /**
     * Computed once at class load and ends with a separator, so the derived folders below hold a
     * doubled separator in their strings; java.io.File collapses it when such a string becomes a
     * File.
     */
    public static final String appDir = Environment.getExternalStorageDirectory() + File.separator + "yymakefriends" + File.separator;

    /**
     * 图片目录
     */
    public static final String imageDir = appDir + File.separator + "image" + File.separator;
    public static final String albumDir = appDir + File.separator + "开心斗相册" + File.separator;
    public static final String apkDir = appDir + File.separator + "new_version_apk" + File.separator;

    /**
     * 获取外部存储路径
     *
     * @return 路径
     */
    public static String getExternalStoragePath() {
        // Returns the storage root without a trailing separator.
        return Environment.getExternalStorageDirectory().toString();

    }

    /**
     * 获取程序目录，如果目录不存在则创建后返回路径
     * @return 路径
     */
    public static String getAppDirPath() {
        // File.getPath drops the trailing separator, so callers add File.separator themselves; the
        // path is returned even if creating the folder failed.
        File file = new File(appDir);
        if (!file.exists()) {
            ensureDir(file);
        }
        return file.getPath();
    }


    /**
     * 保证该目录存在，不存在则创建
     *
     * @param dir 文件目录
     * @return true表示存在
     */
    public static boolean ensureDir(File dir) {
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Re-checked after the attempt, so false means creation failed or the path is a regular
        // file; for an existing file, mkdirs is skipped, exists is true, isDirectory is false, and
        // the result is false.
        return dir.exists() && dir.isDirectory();
    }

    public static File getOrCreateFile(String paramDir, String paramFileName) {
        File dir = new File(getAppDirPath() + File.separator + paramDir + File.separator);
        if (!dir.exists()) {
            ensureDir(dir);
        }

        File file = new File(getAppDirPath() + File.separator + paramDir + File.separator, paramFileName);
        if (!file.exists()) {
            try {
                // A failed creation is only logged, so the returned File may not exist; callers
                // check this themselves.
                file.createNewFile();
            } catch (Exception e) {
                SLog.error(TAG, "build file %s fail,error mes %s ", e, paramFileName, e.getMessage());
            }
        }
        return file;
    }


    /**
     * 保存对象信息至文件,一般保存成json串
     */
    @WorkerThread
    public static void saveObject(String paramDir, String paramFileName, Object obj) {
        FileWriter fileWriter = null;
        try {
            // A null object returns before any file is created.
            if (obj == null) {
                return;
            }
            File file = FileHelper.getOrCreateFile(paramDir, paramFileName);
            // Guards against getOrCreateFile having failed to create the file.
            if (isFileExists(file)) {
                // 以下方法中flush,close必须执行
                // 如果文件没有关闭，就再次进行写操作，回报成文件已被他进程锁住
                String result;
                // Only an object whose class is exactly String is written verbatim; every other
                // object is converted by JsonHelper.
                if (obj.getClass().equals(String.class)) {
                    result = obj.toString();
                } else {
                    result = JsonHelper.toJson(obj);
                }
                // Without the append flag, FileWriter truncates, so each save replaces the
                // previous content.
                fileWriter = new FileWriter(file);
                fileWriter.write(result);
                fileWriter.flush();
            }
        } catch (Exception e) {
            SLog.error(TAG, "Save file %s fail,error mes %s ", e, paramFileName, e.getMessage());
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 以String形式读取文件数据
     */
    @WorkerThread
    public static String readFileContent(String paramDir, String paramFileName) {
        // Reading also creates the file when missing, so asking for a name that was never saved
        // leaves an empty file behind and returns "".
        File file = FileHelper.getOrCreateFile(paramDir, paramFileName);
        StringBuilder builder = new StringBuilder();
        if (file.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                String str = "";
                while ((str = bufferedReader.readLine()) != null) {
                    // readLine strips any line ending and "\n" is appended, so "a\r\nb" comes back
                    // as "a\nb\n".
                    builder.append(str).append("\n");
                }
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e) {
                // After an error, whatever lines were appended before it are still returned.
                SLog.error(TAG, "readFileContent  %s fail,error mes %s ", e, paramFileName, e.getMessage());
            }
        }

        return builder.toString();
    }



    public static byte[] readFileBytes(String file) {
        File f = new File(file);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            // The array is sized from File.length() when the file is read; a zero-length file
            // gives an empty array, not null.
            byte[] d = new byte[(int) f.length()];
            fis.read(d);
            return d;
        } catch (FileNotFoundException e) {
            // 文件不存在时直接返回null
        } catch (Exception e) {
            SLog.e(TAG, "read file " + file + DebugHelper.getStackTraceString(e));
        } catch (OutOfMemoryError e) {
            SLog.e(TAG, "read file " + file + "OM " + DebugHelper.getStackTraceString(e));
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        // Null covers both a missing file and a failed read.
        return null;
    }

    public static void writeFileBytes(String filePath, byte[] data) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // Since the file did not exist a moment ago, false here means it appeared in
                // between; in that case nothing is written.
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                // After logging, execution continues to the stream, which reports its own error if
                // the file is unusable.
                SLog.e(TAG, "can not create file " + filePath + " " + DebugHelper.getStackTraceString(e));
            }
        }
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates any existing content before the write.
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (IOException e) {
            SLog.e(TAG, "write file error " + filePath + " " + DebugHelper.getStackTraceString(e));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /*check file existed*/
    public static boolean existsInAppDir(String fileName) {
        // The name is resolved against the app folder, which is created as a side effect.
        return isFileExists(new File(getAppDirPath(), fileName));
    }

    public static boolean isFileExists(File file) {
        return file.exists();
    }
    /**
     * 检查某个文件是否存在
     *
     * @param path 文件地址
     * @return 存在返回true
     */
    public static boolean isPathExists(String path) {
        if (path == null) {
            return false;
        }
        // Every checked path is logged at info level.
        SLog.info(TAG, "exists:" + path);
        File file = new File(path);
        if (file != null) {
            return file.exists();
        } else {
            return false;
        }
    }

    public static String getMagicDir() {
        // Only builds the string and creates nothing; appDir already ends with a separator, so
        // none is added here.
        return  appDir + "magic" + File.separator;
    }

    public static void clearDirectoryByPath(String filePath) {
        if(TextUtils.isEmpty(filePath)) return;
        clearDirectory(new File(filePath));
    }

    /**
     * Recurses into subfolders but deletes only regular files, so the folder tree itself stays in
     * place, emptied of files.
     */
    public static void clearDirectory(File directory) {
        if (directory.exists()) {
            if (directory.isDirectory()) {
                for (File file : FP.orEmpty(directory.listFiles())) {
                    clearDirectory(file);
                }
            } else {
                directory.delete();
            }
        }
    }

    public static void deleteFileByPath(String filePath) {
        if(TextUtils.isEmpty(filePath)) return;
        deleteRecursively(new File(filePath));
    }

    /**
     * Children are deleted first because File.delete cannot remove a non-empty directory; delete
     * results are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null for an unreadable directory; then only the directory
                // itself is tried.
                if (files != null) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    public static void copyFile(File src, File to) throws IOException {
        if (to.exists()) {
            // Any existing target is replaced; delete and create failures are only logged, and the
            // FileOutputStream below opens the target regardless.
            if (!to.delete()) {
                SLog.e(TAG, "delete file failed: %s", to);
            }
        }
        if (!to.createNewFile()) {
            SLog.e(TAG, "create file failed: %s", to);
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(to);

            // available() estimates the bytes left in the source: 0 gives a 4 KB buffer, and
            // anything from 1 MB up is capped at 1 MB, so a 300 KB file copies with one 300 KB
            // buffer and a 5 MB file loops about five times.
            int bufferSize = in.available();
            if (bufferSize == 0) bufferSize = 1024 * 4;
            if (bufferSize >= 1024 * 1024) bufferSize = 1024 * 1024;

            byte[] buffer = new byte[bufferSize];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }

    }

    public static boolean copyFileByPath(String srcPath, String toPath) {
        try {
            File srcFile = new File(srcPath);
            File destFile = new File(toPath);

            copyFile(srcFile, destFile);
            return true;
        } catch (Exception e) {
            // Any exception, including a missing source, becomes false.
            SLog.error(TAG, "jdoe copy file failed: %s", e);
        }

        return false;
    }

    /**
     * 解压zip到指定的路径
     *
     * @param paramFileName ZIP的名称
     * @param paramDir      要解压缩路径
     */
    public static void unzipFile(String paramFileName, String paramDir) {
        // Directory entries are later joined to paramDir by plain concatenation, so it should end
        // with a separator for them to land inside it; file entries use File(parent, child), which
        // inserts one.
        createDirectory(paramDir);
        ZipInputStream zipInputStream = null;
        FileInputStream fileInputStream = null;
        BufferedOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            SLog.debug("FileUtils", "start Unzipping " + paramDir);
            fileInputStream = new FileInputStream(paramFileName);
            zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                SLog.debug("FileUtils", "Unzipping " + zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    createDirectory(paramDir + zipEntry.getName());
                } else {
                    file = new File(paramDir, zipEntry.getName());
                    // 跳过解压后会落在目标目录之外的条目
                    String canonicalDir = new File(paramDir).getCanonicalPath() + File.separator;
                    // With paramDir /x/out, an entry ../evil resolves to /x/evil and is skipped;
                    // the trailing separator also rejects a sibling such as /x/output/a.
                    if (!file.getCanonicalPath().startsWith(canonicalDir)) {
                        continue;
                    }
                    // Parent folders are created here because a file entry need not follow an
                    // entry for its directory.
                    ensureDir(file.getParentFile());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fileOutputStream = new FileOutputStream(file);
                    outputStream = new BufferedOutputStream(fileOutputStream);
                    int size = 0;
                    byte[] buffer = new byte[8192];
                    while ((size = zipInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, size);
                        // Each chunk is flushed straight away, not only at the end of the entry.
                        outputStream.flush();
                    }
                    // Each entry's streams are closed before the next entry starts; the finally
                    // block closes the last pair again.
                    zipInputStream.closeEntry();
                    outputStream.close();
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            // Any error stops the extraction, leaving entries already written on disk, and is
            // logged only at debug level.
            SLog.debug("FileUtils", "unzip", e);
        } finally {
            SLog.debug("FileUtils", "end Unzipping " + paramDir);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建多级目录
     */
    private static void createDirectory(String directory) {
        File file = new File(directory);
        // mkdirs runs only when the path is not already a directory, and its result is ignored.
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * 如果是文件则删除
     */
    public static void deleteIfFile(File file) {

        // Only a regular file is deleted; a directory at this path is left alone.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
    }

    public static String getZipDir() {
        // Creating the emotion folder first (along with its .nomedia marker) lets this return a
        // path without a trailing separator whose folder exists.
        File dir = new File(getEmotionDir() + File.separator + "zip" + File.separator);
        ensureDir(dir);
        return dir.getPath();
    }


    public static String getUnzipSubDir(String subDirName) {
        // subDirName is nested under the unzip folder, which is created first through getUnzipDir.
        File dir = new File(getUnzipDir() + File.separator + subDirName + File.separator);
        ensureDir(dir);
        return dir.getPath();
    }


    public static String getUnzipDir() {
        File dir = new File(getEmotionDir() + File.separator + "unzip" + File.separator);
        ensureDir(dir);
        return dir.getPath();
    }


    public static String getEmotionDir() {
        // Built from the storage root rather than appDir, but it names the same app folder, with
        // emotion inside it.
        File file = new File(FileHelper.getExternalStoragePath() + File.separator + "yymakefriends" + File.separator + "emotion" + File.separator);
        ensureDir(file);

        try {
            File nomediaFile = new File(file, ".nomedia");
            // createNewFile does nothing when the marker already exists; the .nomedia marker keeps
            // Android's media scanner out of this folder.
            nomediaFile.createNewFile();
        } catch (IOException e) {
            SLog.e("StorageManager", "getEmotionFolder " + e.getMessage());
        }

        return file.getPath();
    }
    public static void renameFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // renameTo reports failure only by returning false, which is not checked; the catch
            // handles thrown exceptions only.
            oldFile.renameTo(newFile);
        } catch (Exception e) {
            SLog.e(TAG, "renameFile fail, oldFile = %s, %s", oldPath, e);
        }

    }

}
