/*
 * Maps game resource URLs onto entries inside per-game zip archives and supplies helpers the
 * WebView client uses when serving them. A URL path of the form /packageDir/zipName/rest is split
 * so that getZipFileName yields zipName plus ".zip" and getZipEntryPath yields the URL-decoded
 * rest. readZipFile opens that entry from a given ZipFile, useZipRes tests whether a path starts
 * with the game id, and getMimeType picks a type from the extension. Failures are logged and
 * turned into null or false.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.zip.ZipFile;

public class Zipper {
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;


    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions.
     *
     * @param activity {@link Activity}
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        try {
            // Only write permission is checked, but both read and write are requested; the grant
            // result reaches the activity's onRequestPermissionsResult with request code 1.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 Zip 文件
     *
     * @param zipFile       Zip 文件
     * @param packageDir    URL 中的资源目录名
     * @param requestWebUrl 请求 WEB url
     * @return {@link InputStream}
     */
    public static InputStream readZipFile(ZipFile zipFile, String packageDir, String requestWebUrl) {
        if (packageDir == null || requestWebUrl == null || zipFile == null) {
            return null;
        }

        InputStream inputStream = null;
        try {
            String zipEntryPath = getZipEntryPath(packageDir, requestWebUrl);
            // The entry is looked up first so a missing file yields null instead of an exception,
            // and the returned stream is left open for the caller.
            if (zipEntryPath != null && zipFile.getEntry(zipEntryPath) != null) {
                inputStream = zipFile.getInputStream(zipFile.getEntry(zipEntryPath));
            }
        } catch (IOException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                }
            }

            // The exception is logged and the method returns null, which the caller treats as "not
            // in zip".
            LogFacade.error(YYWebClient.TAG, "readZipFile exception:" + e.getMessage());
        }


        return inputStream;
    }

    /**
     * 获取 zip 文件名
     *
     * @param packageDir    URL 中的资源目录名
     * @param requestWebUrl 请求 WEB URL
     * @return 资源目录后第一级路径加上 ".zip"
     */
    public static String getZipFileName(String packageDir, String requestWebUrl) {
        if (packageDir == null || requestWebUrl == null) {
            return null;
        }

        String zipName = null;
        try {
            URL url = new URL(requestWebUrl);
            String prefix = "/" + packageDir + "/";
            String filePath = url.getPath();
            filePath = filePath.replaceFirst(prefix, "");
            int end = filePath.indexOf("/");
            // end is -1 when no '/' remains, as with "/42/a.png" leaving "a.png", and 0 when the
            // remainder starts with '/', so files not inside a folder segment get null.
            if (end < 1) {
                LogFacade.error(YYWebClient.TAG, "getZipFileName: end < 1");
                return zipName;
            }

            filePath = filePath.substring(0, end);
            zipName = String.format("%s.zip", filePath);
        } catch (MalformedURLException e) {
            LogFacade.error(YYWebClient.TAG, "getZipFileName: [" + requestWebUrl + "]\n" + e.getMessage());
        }

        return zipName;
    }

    /**
     * /packageDir/zipName/dir/file.js -> dir/file.js
     *
     * @param packageDir    URL 中的资源目录名
     * @param requestWebUrl 请求 WEB URL
     * @return zip entry 路径
     */
    public static String getZipEntryPath(String packageDir, String requestWebUrl) {
        if (packageDir == null || requestWebUrl == null) {
            return null;
        }

        String zipEntryPath = null;
        try {
            URL url = new URL(requestWebUrl);
            String prefix = "/" + packageDir + "/";
            String filePath = url.getPath();
            filePath = filePath.replaceFirst(prefix, "");
            int end = filePath.indexOf("/");
            if (end < 1) {
                LogFacade.error(YYWebClient.TAG, "getZipEntryPath: end < 1");
                return zipEntryPath;
            }

            String head = filePath.substring(0, end);
            // The split is the same as in getZipFileName, after which the folder segment is
            // dropped: "res/img/a%20b.png" becomes "img/a%20b.png" and decodes to "img/a b.png".
            filePath = filePath.replaceFirst(head + "/", "");
            zipEntryPath = URLDecoder.decode(filePath, "utf-8");
            LogFacade.info(YYWebClient.TAG,"getZipEntryPath:" + filePath + "<-->" + "result:" + zipEntryPath);
        } catch (MalformedURLException e) {
            LogFacade.error(YYWebClient.TAG, "getZipEntryPath: [" + requestWebUrl + "]\n" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return zipEntryPath;
    }

    /**
     * 判断是否使用本地资源
     *
     * @param jsMatchData   匹配数据，提供 gameId
     * @param requestWebUrl 请求 WEB URL
     * @return true：使用，false：不使用
     */
    public static boolean useZipRes(JsMatchData jsMatchData,String requestWebUrl) {
        if (jsMatchData != null) {
            String gameId = jsMatchData.getGameId();
            if (gameId != null && requestWebUrl != null) {
                try {
                    URL url = new URL(requestWebUrl);
                    String prefix = "/" + gameId;
                    String filePath = url.getPath();
                    // The path must start with '/' followed by the game id; for example, game id
                    // 42 matches /42/res/a.js.
                    if (filePath.startsWith(prefix)) {
                        LogFacade.info(YYWebClient.TAG, "is read zip:" + requestWebUrl);
                        return true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    public static String getMimeType( String url){
        String type;

        String fileExtension = YYMimeTypeMap.getSingleton().getFileExtensionFromUrl(url);
        if (fileExtension == null) {
            type = "file/*";
        } else {
            type = YYMimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(fileExtension);

            if(type==null||type.isEmpty()){
                type = "file/*";
            }

        }
        return type;
    }

}
