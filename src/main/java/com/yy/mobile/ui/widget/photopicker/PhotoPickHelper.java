/*
 * Reads the device's external image store through CursorLoader and turns the rows into AlbumInfo
 * and PhotoInfo lists for a photo picker. Album queries group rows by bucket and sort them into a
 * fixed order. Photo queries return paths newest-modified first. The WithoutShenqu variants drop
 * any path containing the directory from ShenquUtils.getShenquDir. Each query runs
 * loadInBackground on the calling thread, replaces the shared mAlbumInfos or mPhotoInfos contents,
 * then hands the list to the callback: directly for queryLocalAlbum and queryPhotos, and through
 * ThreadHelper.runOnMainThread for the others.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.yy.mobile.util.ThreadHelper;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.shenqu.ShenquUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoPickHelper {

    /**
     * Created lazily by getInstance with double-checked locking, so one helper, and one pair of
     * cached lists, serves the whole process.
     */
    private static PhotoPickHelper sInstance;

    /**
     * These hold the result of the latest album or photo query; each query clears and refills them
     * rather than replacing the list objects, so references obtained from the getters see later
     * results.
     */
    private List<AlbumInfo> mAlbumInfos = new ArrayList<>();
    private List<PhotoInfo> mPhotoInfos = new ArrayList<>();

    private PhotoPickHelper() {
    }

    public static PhotoPickHelper getInstance() {
        if (sInstance == null) {
            synchronized (PhotoPickHelper.class) {
                if (sInstance == null) {
                    sInstance = new PhotoPickHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds one AlbumInfo per image bucket with its display name, image count, a sample path and
     * id, then sorts and publishes them; the callback runs on whatever thread calls this method.
     */
    public void queryLocalAlbum(Context context, final IPhotoPickCallback callback) {
        final List<AlbumInfo> data = new ArrayList<>();
        final String[] cols = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                "count(" + MediaStore.MediaColumns._ID + ")",
                MediaStore.MediaColumns.DATA};

        // the selection closes the WHERE clause so that rows are grouped by bucket
        CursorLoader cursorLoader = new CursorLoader(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols,
                " 1=1 ) group by (" + MediaStore.Images.Media.BUCKET_ID, null, null);
        // loadInBackground queries synchronously on the current thread; a null cursor leaves data
        // empty, and that empty list is still stored and delivered.
        Cursor c = cursorLoader.loadInBackground();

        if (c != null) {
            while (c.moveToNext()) {
                String folder = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // The aggregate column has no MediaStore constant, so it is read by position:
                // index 3 of cols is count(_id), the number of images in the bucket.
                int count = c.getInt(3);
                String image = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.folder = folder;
                albumInfo.count = count;
                albumInfo.image = image;
                albumInfo.bucketId = bucketId;
                albumInfo.imageId = id;

                data.add(albumInfo);
                Logger.info(this, "pickerdev, id = " + id);
                Logger.info(this, "pickerdev, AlbumInfo = " + albumInfo);
            }
            if (!c.isClosed()) c.close();
        }

        // Any Throwable thrown while sorting is logged, and the list is still stored and delivered
        // in whatever order it then has.
        try {
            // Camera or its localized label comes first, then DCIM, then Screenshots or its
            // localized label, and the rest in default-locale Collator order on trimmed
            // lower-cased names; e.g. [Download, Camera, Alarms] ends as [Camera, Alarms,
            // Download].
            Collections.sort(data, new Comparator<AlbumInfo>() {

                // camera first, then DCIM, then screenshots, the rest by collation
                @Override
                public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                    if (lhs.folder.trim().equalsIgnoreCase("Camera") || (lhs.folder.trim().equals("相机"))) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("Camera") || (rhs.folder.trim().equals("相机"))) {
                        return 1;
                    } else if (lhs.folder.trim().equalsIgnoreCase("DCIM")) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("DCIM")) {
                        return 1;
                    } else if (lhs.folder.trim().equalsIgnoreCase("Screenshots") || (lhs.folder.trim().equals("截屏"))) {
                        return -1;
                    } else if (rhs.folder.trim().equalsIgnoreCase("Screenshots") || (rhs.folder.trim().equals("截屏"))) {
                        return 1;
                    } else {
                        Collator localCollator = Collator.getInstance();
                        return localCollator.getCollationKey(lhs.folder.trim().toLowerCase()).
                                compareTo(localCollator.getCollationKey(rhs.folder.trim().toLowerCase()));
                    }
                }

            });
        } catch (Throwable e) {
            Logger.error(this, e);
        }

        // The callback receives the same list object, while mAlbumInfos holds a copy of its
        // elements.
        mAlbumInfos.clear();
        mAlbumInfos.addAll(data);
        callback.onAlbumInfos(data);

    }

    /**
     * Like queryLocalAlbum, but it skips images under the ShenquUtils directory, prepends a
     * synthetic all-photos album and delivers through ThreadHelper.runOnMainThread; a sort failure
     * here is not caught and reaches the caller.
     */
    public void queryLocalAlbumWithoutShenqu(Context context, final IPhotoPickCallback client) {
        final String shenqu = ShenquUtils.getShenquDir();
        final List<AlbumInfo> data = new ArrayList<>();
        final String[] cols = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                "count(" + MediaStore.MediaColumns._ID + ")",
                MediaStore.MediaColumns.DATA};
        // The synthetic album with bucketId "all" stands for every kept image; it is added after
        // the loop, and only when the cursor is non-null.
        final AlbumInfo allAlbumInfo = new AlbumInfo();
        allAlbumInfo.folder = "所有照片";
        allAlbumInfo.bucketId = "all";
        allAlbumInfo.count = 0;
        // the selection closes the WHERE clause so that rows are grouped by bucket
        CursorLoader cursorLoader = new CursorLoader(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols,
                " 1=1) group by (" + MediaStore.Images.Media.BUCKET_ID, null, null);
        Cursor c = cursorLoader.loadInBackground();
        if (c != null) {
            while (c.moveToNext()) {
                String folder = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                int count = c.getInt(3);
                String image = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String bucketId = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                // The check is a plain substring test on the path; skipped rows add nothing to the
                // all-photos total or cover.
                if (image.contains(shenqu)) {
                    continue;
                }

                AlbumInfo album = new AlbumInfo();
                album.folder = folder;
                album.count = count;
                album.image = image;
                album.bucketId = bucketId;
                album.imageId = id;

                // The all-photos cover is taken from a kept row while its image is still empty,
                // and its count sums the kept bucket counts; e.g. buckets of 5 and 7 images give
                // 12.
                if (CollectionUtils.isEmpty(allAlbumInfo.image)) {
                    allAlbumInfo.image = image;
                }
                allAlbumInfo.count += count;

                data.add(album);
            }
            data.add(allAlbumInfo);
            if (!c.isClosed()) c.close();
        }

        // The "all" entry always sorts first, and two "all" entries compare equal. The other
        // albums go Camera, then Screenshots, then collation order, matched case-insensitively on
        // the trimmed English names only and with no DCIM rule.
        Collections.sort(data, new Comparator<AlbumInfo>() {

            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                if (lhs.bucketId.equals("all") || rhs.bucketId.equals("all")) {
                    return lhs.bucketId.equals("all") ? (rhs.bucketId.equals("all") ? 0 : -1) : 1;
                }
                if (lhs.folder.trim().equalsIgnoreCase("Camera")) {
                    return -1;
                } else if (rhs.folder.trim().equalsIgnoreCase("Camera")) {
                    return 1;
                } else if (lhs.folder.trim().equalsIgnoreCase("Screenshots")) {
                    return -1;
                } else if (rhs.folder.trim().equalsIgnoreCase("Screenshots")) {
                    return 1;
                } else {
                    Collator localCollator = Collator.getInstance();
                    return localCollator.getCollationKey(lhs.folder.trim().toLowerCase()).
                            compareTo(localCollator.getCollationKey(rhs.folder.trim().toLowerCase()));
                }
            }

        });

        mAlbumInfos.clear();
        mAlbumInfos.addAll(data);
        // mAlbumInfos is already updated before the posted callback runs.
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                client.onAlbumInfos(data);
            }
        });
    }

    /**
     * Lists every external image that FileUtils2 reports as existing on disk, newest-modified
     * first.
     */
    public void queryAllPhotos(Context context, final IPhotoPickCallback client) {
        final List<PhotoInfo> data = new ArrayList<>();
        final String[] cols = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION};
        // Rows arrive in ascending DATE_MODIFIED order, and the reverse below makes them newest
        // first; e.g. modification times 100, 200, 300 end as 300, 200, 100.
        CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols, null, null, MediaStore.Images.Media.DATE_MODIFIED);
        Cursor c = cursorLoader.loadInBackground();
        if (c != null) {
            while (c.moveToNext()) {
                String image = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                PhotoInfo info = new PhotoInfo();
                info.image = image;

                // Rows whose file is missing are dropped, so the list can be shorter than the
                // cursor.
                if (FileUtils2.isFileExisted(info.image)) {
                    data.add(info);
                }
            }
            if (!c.isClosed()) c.close();
        }
        if (data != null) {
            // The reverse runs before the copy, so mPhotoInfos and the callback share the same
            // order.
            mPhotoInfos.clear();
            Collections.reverse(data);
            mPhotoInfos.addAll(data);
        }

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                client.onPhotoInfos(data);
            }
        });
    }

    /**
     * Same as queryAllPhotos, except that paths containing the ShenquUtils directory are skipped
     * and no file-existence check is made.
     */
    public void queryAllPhotosWithoutShenqu(Context context, final IPhotoPickCallback client) {
        final String shenqu = ShenquUtils.getShenquDir();
        final List<PhotoInfo> data = new ArrayList<>();
        final String[] cols = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION};
        CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols, null, null, MediaStore.Images.Media.DATE_MODIFIED);
        Cursor c = cursorLoader.loadInBackground();
        if (c != null) {
            while (c.moveToNext()) {
                String image = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                if (image.contains(shenqu)) {
                    continue;
                }
                PhotoInfo info = new PhotoInfo();
                info.image = image;
                data.add(info);
            }
            if (!c.isClosed()) c.close();
        }

        if (data != null) {
            mPhotoInfos.clear();
            Collections.reverse(data);
            mPhotoInfos.addAll(data);
        }

        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                client.onPhotoInfos(data);
            }
        });

    }

    /**
     * Lists the photos of one bucket, matched through a bound bucket_id argument, newest-modified
     * first and only files that exist; the callback runs on the calling thread after mPhotoInfos
     * is replaced.
     */
    public void queryPhotos(Context context, String folderId, final IPhotoPickCallback callback) {
        final List<PhotoInfo> data = new ArrayList<>();
        final String[] cols = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION};
        String[] selectionArgs = new String[]{String.valueOf(folderId)};
        CursorLoader cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cols, "bucket_id=?", selectionArgs, MediaStore.Images.Media.DATE_MODIFIED);
        Cursor c = cursorLoader.loadInBackground();
        if (c != null) {
            while (c.moveToNext()) {
                String image = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                PhotoInfo info = new PhotoInfo();
                info.image = image;
                if (FileUtils2.isFileExisted(info.image)) {
                    data.add(info);
                }
                Logger.info(this, "pickerdev, PhotoInfo = " + info);
            }
            if (!c.isClosed()) c.close();
        }

        if (data != null) {
            mPhotoInfos.clear();
            Collections.reverse(data);
            mPhotoInfos.addAll(data);
        }

        callback.onPhotoInfos(data);

    }


    /**
     * Returns the live cached list, not a copy, holding whichever album query finished last.
     */
    public List<AlbumInfo> getAlbumInfos() {
        return mAlbumInfos;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return mPhotoInfos;
    }


}
