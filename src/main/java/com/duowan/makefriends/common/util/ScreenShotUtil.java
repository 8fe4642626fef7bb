/*
 * Detects screenshots by watching MediaStore's external image table. initScreenShot registers a
 * ContentObserver that, on each change, reads the newest image row and checks its path for a
 * screenshot tag and its age. When both match, it notifies every ScreenShotReceiver registered
 * with NotificationCenter. Each call registers another observer, and nothing here unregisters one.
 */
package com.duowan.makefriends.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class ScreenShotUtil {

    private static final String TAG = "ScreenshotDetector";

    /**
     * Matched as substrings of the lowercased image path, so each tag must itself be lowercase to
     * match.
     */
    private static String[] screenShotTag = new String[]{"截屏", "screenshot"};
    private static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    private static final String[] PROJECTION = new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
    private static final String SORT_ORDER = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";

    /**
     * Only watch screenshots taken within the DEFAULT_DETECT_WINDOW_SECONDS seconds.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    public static void initScreenShot(final Context context) {
        if (context == null) {
            return;
        }
        final ContentResolver contentResolver = context.getContentResolver();

        // Built with no Handler, so onChange is not posted to a chosen thread and receivers run on
        // the thread that delivers the change.
        ContentObserver contentObserver = new ContentObserver(null) {

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                LogFacade.info(TAG, "onChange: " + selfChange + ", " + uri.toString());
                // Only URIs under the external images URI are queried; every other change is
                // ignored.
                if (uri.toString().contains(EXTERNAL_CONTENT_URI_MATCHER)) {
                    Cursor cursor = null;
                    try {
                        // DATE_ADDED is in seconds, so the selection keeps rows added no later
                        // than now plus 10 s, and the descending sort makes the first row the
                        // newest image.
                        cursor = contentResolver.query(uri, PROJECTION, "date_added<=?", new String[]{"" + ((System.currentTimeMillis() / 1000) + DEFAULT_DETECT_WINDOW_SECONDS)}, SORT_ORDER);
                        if (cursor != null && cursor.moveToFirst()) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long cureetTime = System.currentTimeMillis() / 1000;
                            LogFacade.info(TAG, "path: " + path + ", dateAdded: " + dateAdded + ", currentTime: " + cureetTime);
                            if (isScreenShot(path.toLowerCase())) {
                                // Accepts the image only if it was added within 10 s either side
                                // of now, e.g. now 1000 and added 995 gives 5 and notifies, added
                                // 980 gives 20 and does not.
                                if (Math.abs(cureetTime - dateAdded) <= DEFAULT_DETECT_WINDOW_SECONDS) {
                                    // The second argument is the detection time in seconds, not
                                    // the row's date_added.
                                    NotificationCenter.INSTANCE.getObserver(ScreenShotReceiver.class).onScreenShotted(path, cureetTime);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogFacade.info(TAG, "open cursor fail");
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                super.onChange(selfChange, uri);
            }
        };

        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
    }

    /**
     * Returns true on the first tag found in the path; a null path gives false.
     */
    private static boolean isScreenShot(String path) {
        if (path != null) {
            for (String county : screenShotTag) {
                if (path.contains(county)) {
                    return true;
                }
            }
        }

        return false;
    }

    public interface ScreenShotReceiver {
        void onScreenShotted(String path, long dateTaken);
    }

}
