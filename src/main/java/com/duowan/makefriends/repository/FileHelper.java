/*
 * Static file utilities around the app's external-storage folders: building the cache folder and
 * files, reading and writing whole files as text, bytes or Gson JSON, extracting zip archives, and
 * copying and deleting files and trees. The cache-name helpers resolve names through getAppFolder,
 * which creates the folder on demand, while the byte and path-based helpers take full paths.
 * writeToFile, the callback form of readFileContent and clearDirectory run on TaskScheduler's
 * sequence executor and report through logs or the UI callback; the rest run on the caller's
 * thread. Most report failure by logging and returning null, false or empty text, while
 * copyFile(File, File) rethrows its IOException.
 */
package com.duowan.makefriends.repository;

import android.os.Environment;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.DebugHelper;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.yy.mobile.util.log.LogFacade;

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
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * FileHelper helps to operate files
 */
public class FileHelper {

    private static final String TAG = FileHelper.class.getSimpleName();
    /**
     * Root folder on external storage, ending in a separator; the image, album, new-version-apk
     * and magic paths are built from it.
     */
    public static final String WERE_WOLF_DIR = Environment.getExternalStorageDirectory() + File.separator + "yymakefriends" + File.separator;
    public static final String WERE_WOLF_IMG_DIR = WERE_WOLF_DIR + File.separator + "image" + File.separator;
    public static final String WERE_WOLF_ALBUM_DIR = WERE_WOLF_DIR + File.separator + "狼人杀相册" + File.separator;
    public static final String WERE_WOLF_NEW_VERSION_APK = WERE_WOLF_DIR + File.separator + "new_version_apk" + File.separator;

    /**
     * Name of the cache folder under the external storage root; getAppFolder, buildFile, isCached
     * and the private readFileContent resolve file names inside it.
     */
    private static final String DEFAULT_FILE_NAME = "werewolf_cache";
    private static final String WERE_WOLF_MAGIC = "magic";


    /**
     * Bounds copyFile uses to size its buffer.
     */
    private static final int MIN_BUFF_SIZE = 4096;
    private static final int MAX_BUFF_SIZE = 1048576;//1*1024*1024
    public static final String JPG_SUFFIX = ".jpg";
    public static final String PNG_SUFFIX = ".png";
    public static final String WEBP_SUFFIX = ".webp";
    public static final String SVGA_SUFFIX = ".svga";


    private FileHelper() {
    }

    public static void init(){
        // Creates the cache folder early so later buildFile calls find it.
        getAppFolder();
    }

    /**
     * @return 缓存文件的路径
     */
    public static String getAppFolder() {
        // Called by every cache-name helper; it checks for the folder and creates it each time, so
        // a folder deleted at runtime is rebuilt on the next call.
        File dirFile = new File(sdcardRoot() + File.separator + DEFAULT_FILE_NAME + File.separator);
        if (!dirFile.exists())
            makeDir(dirFile);

        return dirFile.getPath();
    }

    public static String sdcardRoot() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean makeDir(File dir) {
        if (!dir.exists()) // 判断目录是否存在
        {
            dir.mkdirs(); // 创建目录
        }
        // The result reflects the final state: true when the directory already existed, false when
        // mkdirs failed or a plain file has that name.
        return dir.exists() && dir.isDirectory();
    }

    public static File buildFile(String name) {
        File file = new File(getAppFolder(), name);
        if (!file.exists()) {
            try {
                // Creates an empty file; a failure is only logged and the File is still returned,
                // so callers check it with exists.
                file.createNewFile();
            } catch (Exception ignore) {
                LogFacade.exception(TAG, "build file %s fail,error mes %s ", ignore, name, ignore.getMessage());
            }
        }
        return file;
    }

    public static void writeToFile(final String fileId, final Object fileObj) {
        if (fileObj == null) {
            return;
        }
        TaskScheduler.executeSequence(new Runnable() {//IO操作，用后台时间
            @Override
            public void run() {
                FileWriter cacheFileWriter = null;
                try {
                    File destFile = buildFile(fileId);
                    // Skips the write when buildFile couldn't create the file.
                    if (!exists(destFile)) {
                        return;
                    }
                    // A String is written as-is; any other object is written as Gson JSON, which
                    // readFileContent can parse back with the callback's type.
                    String result = (fileObj.getClass().equals(String.class)) ? fileObj.toString() : JsonHelper.toJson(fileObj);
                    // FileWriter truncates, so the file holds only this latest content.
                    cacheFileWriter = new FileWriter(destFile);
                    cacheFileWriter.write(result);
                    cacheFileWriter.flush();
                } catch (Exception e) {
                    LogFacade.exception(TAG, "Save file %s fail,error mes %s ", e, fileId, e.getMessage());
                } finally {
                    if (cacheFileWriter != null) {
                        try {
                            cacheFileWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private static String readFileContent(String name) {
        // Resolves a bare name inside the cache folder.
        return readFileContentSyn(getAppFolder() + File.separator + name);
    }

    public static String readFileContentSyn(String name) {
        File file = new File(name);
        StringBuilder stringBuilder = new StringBuilder();
        if (file.exists()) {
            try {
                FileReader fis = new FileReader(file);
                BufferedReader reader = new BufferedReader(fis);
                String temp;
                while ((temp = reader.readLine()) != null) {
                    // readLine drops line endings and each line gets "\n" back, so "a\r\nb" reads
                    // as "a\nb\n"; a missing file gives "", and an error midway returns the lines
                    // read so far.
                    stringBuilder.append(temp).append("\n");
                }
                reader.close();
                fis.close();
            } catch (Exception ignore) {
                LogFacade.exception(TAG, "readFileContent  %s fail,error mes %s ", ignore, name, ignore.getMessage());
            }
        }
        return stringBuilder.toString();
    }

    public static byte[] readByteFromFile(String name) {
        byte[] bytes = null;
        FileInputStream fis = null;
        try {
            File file = new File(name);
            fis = new FileInputStream(file);
            // The array is sized to the file length, so an empty file yields a zero-length array
            // rather than null; ConfigStorage treats both as no data.
            bytes = new byte[(int) file.length()];
            fis.read(bytes);
            return bytes;
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            LogFacade.error(TAG, "read file " + name + DebugHelper.getLogMsg(e));
            return null;
        }catch (OutOfMemoryError ome) {
            LogFacade.error(TAG, "read file " + name + "OM " + DebugHelper.getLogMsg(ome));
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignore) {

                }
            }
        }
    }

    public static void writeByteFromFile(String name, byte[] bytes) {
        File file = new File(name);
        // A missing file is created first; if createNewFile returns false the method returns
        // without writing, while an IOException is only logged and the write is still tried.
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                LogFacade.error(TAG, "can not create file " + name + " " + DebugHelper.getLogMsg(e));
            }
        }

        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates, so the file ends up holding exactly the given bytes.
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (IOException e) {
            LogFacade.error(TAG, "write file error " + name + " " + DebugHelper.getLogMsg(e));
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignore) {
                }
            }
        }
    }


    public static <R> void readFileContent(final String fileId, final TaskCallback.Callback<R> fileCallBack) {
        TaskScheduler.executeSequence(new Runnable() {
            @Override
            public void run() {
                String result = readFileContent(fileId);
                // The callback's declared result type selects the path: String gets the raw text,
                // any other type is parsed with Gson and must be non-null to count as success.
                if (String.class.equals(fileCallBack.rType)) {
                    TaskScheduler.notifySuccessToUI(result, fileCallBack);
                } else {
                    if (JsonHelper.fromJson(result, fileCallBack.rType) != null) {
                        TaskScheduler.notifySuccessToUI(JsonHelper.fromJson(result, fileCallBack.rType), fileCallBack);
                    } else {
                        // An empty or missing file parses to null with Gson and lands here,
                        // reported as an ErrorBundle tagged "FILEERROR".
                        TaskScheduler.notifyErrorToUI(new ErrorBundle(new NullPointerException("result is null"), "FILEERROR"), fileCallBack);
                    }
                }
            }
        });
    }


    public static boolean isCached(String fileId) {
        // Looks the name up inside the cache folder, creating the folder if needed but not the
        // file.
        File file = new File(getAppFolder(), fileId);
        return exists(file);
    }

    public static boolean exists(File file) {
        return file.exists();
    }

    public static boolean exists(String file) {
        File file1 = new File(file);
        return file1.exists();
    }

    void clearDirectory(final File directory) {
        TaskScheduler.executeSequence(new Runnable() {
            @Override
            public void run() {
                if (directory.exists()) {
                    // Deletes only the direct children; a subdirectory that still has contents
                    // stays, because File.delete fails on a non-empty directory.
                    for (File item : directory.listFiles()) {
                        item.delete();
                    }
                }
            }
        });
    }

    /**
     * 解压缩一个文件
     *
     * @param zipFile    压缩文件
     * @param folderPath 解压缩的目标目录
     */
    public static void unZip(String zipFile, String folderPath) {
        ZipFile zf = null;
        try {
            File file = new File(zipFile);

            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            zf = new ZipFile(file);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String zipEntryName = entry.getName();
                InputStream in = zf.getInputStream(entry);

                // Entry names are joined to the target with "/" and any "*" becomes "/".
                String outPath = (folderPath + "/" + zipEntryName).replaceAll("\\*", "/");
                // 跳过会解压到目标目录之外的条目
                if (!new File(outPath).getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) {
                    in.close();
                    continue;
                }
                // 判断路径是否存在,不存在则创建文件路径
                File parent = new File(outPath.substring(0, outPath.lastIndexOf('/')));
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // 判断文件全路径是否为文件夹,是则不需要解压
                if (new File(outPath).isDirectory()) {
                    continue;
                }
                OutputStream out = new FileOutputStream(outPath);
                byte[] buf1 = new byte[1024];
                int len;
                // Copies in 1 KB chunks; any exception stops extraction of all remaining entries
                // and is only printed.
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getMagicEmotionPath() {
        return WERE_WOLF_DIR + WERE_WOLF_MAGIC + File.separator;
    }

    public static void rm(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        rm(new File(path));
    }

    public static void rm(File file){
        if (file.exists()) {
            if (file.isDirectory()) {
                // Recurses into folders but deletes only regular files, so the folder tree itself,
                // including the root, stays in place.
                File[] files = FP.ref(file.listFiles());
                for (File f : files) {
                    rm(f);
                }
            } else {
                file.delete();
            }
        }
    }

    public static void rmFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        rmFile(new File(path));
    }

    /**
     * 删除文件、文件夹
     *
     * @param file
     */
    public static void rmFile(File file){
        if(file == null || !file.exists()){
            return;
        }

        // Children are removed first because File.delete only removes an empty directory; the
        // directory itself is deleted last.
        if (file.isDirectory()) {
            if(file.listFiles() != null){
                File[] files = file.listFiles();
                for (File f : files) {
                    rmFile(f);
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }


    public static void copyFile(File src, File dest) throws IOException {
        // The destination is replaced: deleted and created empty, with failures only logged;
        // opening the output stream below throws if it still can't be written.
        if (dest.exists()) {
            if (!dest.delete()) {
                LogFacade.error(TAG, "delete file failed: %s", dest);
            }
        }
        if (!dest.createNewFile()) {
            LogFacade.error(TAG, "create file failed: %s", dest);
        }
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] bytes = new byte[MAX_BUFF_SIZE];
            int n;
            // Buffer size follows available(): 0 gives 4096 bytes, a value below 1 MiB is used
            // exactly, otherwise it stays at 1 MiB; e.g. a 10,000-byte source gets a 10,000-byte
            // buffer.
            int available = in.available();
            if (available == 0) {
                bytes = new byte[MIN_BUFF_SIZE];
            } else if (available < MAX_BUFF_SIZE) {
                bytes = new byte[available];
            }
            while ((n = in.read(bytes)) != -1) {
                out.write(bytes, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            // Rethrown after the finally block closes both streams.
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static boolean copyFile(String src, String dest) {
        boolean ret = true;
        try {
            copyFile(new File(src), new File(dest));
        } catch (Exception e) {
            // Any failure, including an IOException from copyFile(File, File), is logged and
            // turned into false.
            ret = false;
            LogFacade.exception(TAG, "jdoe copy file failed: %s", e);
        }
        return ret;
    }

    public static String getAppFilesDirPath() {
        // Internal app storage, unlike the external-storage paths above.
        return MakeFriendsApplication.getApplication().getFilesDir().getAbsolutePath();
    }
}
