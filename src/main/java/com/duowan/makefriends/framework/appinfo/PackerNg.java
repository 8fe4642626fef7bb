/*
 * Reads the app's channel string from a block appended to the end of its own APK file. getMarket
 * finds the APK through reflection on a Context passed as a plain Object, reads the block via
 * Helper, and caches the result. The block ends with five fixed marker bytes. Before them comes a
 * two-byte little-endian length, and before that the UTF-8 content it measures. Failures are
 * caught and logged, giving a null market.
 */
package com.duowan.makefriends.framework.appinfo;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * PackerNg封装实现
 */
public final class PackerNg {
    private static final String TAG = "PackerNg";

    /**
     * 渠道信息封装
     */
    public static final class MarketInfo {
        /** 渠道信息。如果获取渠道号失败，该值为空 */
        public final String market;

        /** 获取失败的异常信息 */
        public final Exception error;

        public MarketInfo(String market, Exception error) {
            this.market = market;
            this.error = error;
        }

        @Override
        public String toString() {
            return "MarketInfo{" +
                    "market='" + market + '\'' +
                    ", error=" + error +
                    '}';
        }
    }

    /**
     * 得到渠道信息。
     * 该函数第一次执行会从文件中读取渠道号，后续执行会读取缓存，并立即返回。
     *
     * @param context android.content.Context 类的运行时实例
     * @return 渠道号
     */
    private static String cachedMarket;

    /**
     * Only a non-null result is cached, so after a failed read each later call tries the file
     * again. synchronized serializes concurrent first calls.
     */
    public static synchronized String getMarket(Object context) {
        if (cachedMarket == null) {
            cachedMarket = getMarketInternal(context).market;
        }
        return cachedMarket;
    }

    /**
     * Never throws: any failure while locating or reading the APK goes into error, and market is
     * left null.
     */
    private static MarketInfo getMarketInternal(Object context) {
        String market = null;
        Exception err = null;

        try {
            String sourceDir = Helper.getApkPath(context);
            market = Helper.readMarket(new File(sourceDir));
        } catch (Exception apke) {
            err = apke;
            Log.e(TAG, "getMarketInternal error:" + apke.getMessage());
        }
        return new MarketInfo(market, err);
    }

    public static class Helper {

        /**
         * Marker that must fill the last bytes of the file; hasMagic compares it byte by byte.
         */
        static final byte[] magic = new byte[]{
                (byte) 0x21,
                (byte) 0x5a,
                (byte) 0x58,
                (byte) 0x4b,
                (byte) 0x21,
        };

        /**
         * 通过反射依次读取 publicSourceDir、sourceDir、getPackageCodePath 得到 apk 路径
         */
        @SuppressLint("PrivateApi")
        private static String getApkPath(Object context) throws ClassNotFoundException,
                InvocationTargetException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException {

            String apkPath = null;
            Class contextClz;

            // do/while(false) is a block that break can leave once a path is found. contextClz is
            // set on its first line, so the fallback below always has it.
            do {
                contextClz = Class.forName("android.content.Context");
                Class applicationInfoClz = Class.forName("android.content.pm.ApplicationInfo");

                Method getApplicationInfo = contextClz.getMethod("getApplicationInfo");
                Object applicationInfo = getApplicationInfo.invoke(context);

                // publicSourceDir is tried first, then sourceDir; both are public fields of
                // ApplicationInfo.
                Field publicSourceDir = applicationInfoClz.getField("publicSourceDir");
                apkPath = (String) publicSourceDir.get(applicationInfo);
                if (apkPath != null) {
                    break;
                }

                Field sourceDir = applicationInfoClz.getField("sourceDir");
                apkPath = (String) sourceDir.get(applicationInfo);
                if (apkPath != null) {
                    break;
                }
            } while (false);

            // Reached only when both fields are null; Context.getPackageCodePath supplies the
            // path.
            if (apkPath == null) {
                Method getPackageCodePath = contextClz.getMethod("getPackageCodePath");
                apkPath = (String) getPackageCodePath.invoke(context);
            }

            return apkPath;
        }

        private static boolean hasMagic(byte[] comment) {
            // Only an exact five-byte match counts.
            if (comment.length != magic.length) {
                return false;
            }

            for (int i = 0; i < magic.length; i += 1) {
                if (comment[i] != magic[i]) {
                    return false;
                }
            }

            return true;
        }

        private static short readLittleEndianShort(DataInput dataInput) throws IOException {
            byte[] bytes = new byte[2];
            dataInput.readFully(bytes);
            // The two bytes are read in file order and decoded low byte first.
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        }

        public static String readComment(File archive) throws IOException {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(archive, "r");

                long fileLength = raf.length();

                byte[] comment = new byte[magic.length];

                // Worked layout: in a 1000-byte file the marker spans offsets 995 to 999 and the
                // length sits at 993 and 994. A length of 8 then places the content at 985 to 992.
                long magicStart = fileLength - comment.length;

                // A file shorter than the marker gives a negative offset, and seek throws an
                // IOException.
                raf.seek(magicStart);
                raf.readFully(comment);
                if (!hasMagic(comment)) {
                    throw new MarketNotFoundException("Zip comment magic bytes not found");
                }

                raf.seek(magicStart - 2);
                // Read as a signed short, so lengths above 32767 come back negative and are
                // rejected like zero.
                short commentContentLength = readLittleEndianShort(raf);
                if (commentContentLength <= 0) {
                    throw new MarketNotFoundException("Zip comment content not found");
                }

                raf.seek(magicStart - 2 - commentContentLength);
                byte[] contentBytes = new byte[commentContentLength];
                raf.readFully(contentBytes);
                // Returned as the channel string without trimming.
                return new String(contentBytes, "UTF-8");
            } finally {
                // The file is closed whether reading succeeded or threw.
                if (raf != null) {
                    raf.close();
                }
            }
        }


        public static String readMarket(File apk) throws IOException {
            return readComment(apk);
        }
    }

    /**
     * Extends IOException, so it passes through readComment's throws clause and is caught in
     * getMarketInternal.
     */
    public static class MarketNotFoundException extends IOException {
        public MarketNotFoundException() {
            super();
        }

        public MarketNotFoundException(String message) {
            super(message);
        }
    }

    public static class MarketExistsException extends IOException {
    }
}
