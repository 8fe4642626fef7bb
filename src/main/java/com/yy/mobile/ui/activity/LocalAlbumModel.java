/*
 * Process-wide singleton that reads the device's image MediaStore into in-memory lists. One query
 * builds per-album summaries, and another lists the photos of one album, newest first. The getters
 * return the live lists, so a later query clears and refills what callers hold. Selected photos
 * accumulate until cleared. uploadPhoto drops entries without a path, copies the rest into an
 * upload list and starts one AsyncTask per photo. Each task runs compressImage off the main
 * thread, then either swaps in the returned path or removes the photo from the list.
 */
package com.yy.mobile.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地相册查询model
 */
public class LocalAlbumModel {

    private static final String UPLOAD_PHOTOS = "UPLOAD_PHOTOS";
    /**
     * Prefix for compressed output files; the current time in milliseconds and .png are appended.
     */
    private static final String COMPRESS_TEMP = "photo_compress_temp";
    /**
     * Returned directly by the getters, so callers share these lists; the query methods clear and
     * refill them in place.
     */
    private List<AlbumInfo> mAlbumInfos = new ArrayList<AlbumInfo>();

    private List<PhotoInfo> mPhotoInfos = new ArrayList<PhotoInfo>();

    private List<PhotoInfo> mSelectedPhotos = new ArrayList<PhotoInfo>();

    /**
     * Photos being uploaded; compression tasks replace an entry's image path or remove the entry
     * on failure.
     */
    private List<PhotoInfo> mUploadPhotos = new ArrayList<PhotoInfo>();

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static LocalAlbumModel mInstance;
    private static final String TAG = "LocalAlbumModel";

    private boolean selected = false;

    private ProgressDialog mProgressDlg;

    private LocalAlbumModel() {

    }

    /**
     * 详情图片信息
     */
    public static class PhotoInfo {
        public String image;
        public String thumb;
        public boolean selected;

        public String toString() {
            return "[image = " + image + ", thumb = " + thumb + ", selected = " + selected + "]";
        }

        /**
         * Equality looks only at image: the other object's image must be non-empty and equal to
         * this one's. Two entries with the same path but different selection therefore match, and
         * an argument with an empty image matches nothing.
         */
        public boolean equals(Object o) {
            if (o instanceof PhotoInfo) {
                if (!CheckUtils.isEmpty(((PhotoInfo) o).image)) {
                    return ((PhotoInfo) o).image.equals(image);
                }
            }
            return false;
        }
    }

    /**
     * 相册信息
     */
    public static class AlbumInfo {
        public String folder;
        public int count;
        public String thumb;
        /**
         * Album key passed to queryPhotos to list this album's images.
         */
        public int bucketId;
        /**
         * Path of the image row that the grouped query returned for this album.
         */
        public String image;
        public int imageId;

        public String toString() {
            return "[folder = " + folder + ", count = " + count + ", thumb = " + thumb + ", bucketId = " + bucketId + ", image = " + image + "]";
        }
    }

    public static synchronized LocalAlbumModel getInstance() {
        if (mInstance == null) {
            mInstance = new LocalAlbumModel();
        }
        return mInstance;
    }

    /**
     * 根据bucketId查相册里的图片
     */
    public void queryPhotos(Context ctx, int bucketId) {
        List<PhotoInfo> infos = new ArrayList<PhotoInfo>();
        String[] imageColumns = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.ORIENTATION};
        // The bucket id is bound as a selection argument, not concatenated into the SQL.
        String[] selectionArgs = {String.valueOf(bucketId)};
        // Rows are sorted by modification date, oldest first, and reversed below; for example,
        // dates 1, 2, 3 end up in the order 3, 2, 1.
        CursorLoader loader = new CursorLoader(ctx,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageColumns,
                MediaStore.Images.Media.BUCKET_ID + "=?",
                selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED);
        Logger.debug(this, "asmith, uploadPhoto with loader = " + loader + ", mUploadPhotos imageColumns = " + imageColumns + ", mUploadPhotos selectionArgs = " + selectionArgs);
        // loadInBackground runs the query on the calling thread, so this method blocks until the
        // query completes.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String photoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                PhotoInfo info = new PhotoInfo();
                info.image = photoPath;
                infos.add(info);
                Logger.debug(this, "jdoe, PhotoInfo = " + info);
            }

            // The cursor is closed once all rows are read.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        if (infos != null) {
            // The previous list is replaced even when the cursor was null or empty, which leaves
            // it empty.
            mPhotoInfos.clear();
            Collections.reverse(infos);//倒序排列，最新的图片在最前面
            mPhotoInfos.addAll(infos);
        }
    }

    /**
     * 查询本地相册
     */
    public void queryLocalAlbum(Context ctx) {
        List<AlbumInfo> infos = new ArrayList<LocalAlbumModel.AlbumInfo>();
        // The fourth column is the aggregate count(_ID); it is read by index 3 because its name is
        // an expression.
        String[] imageColumns = {
                MediaStore.Images.Media._ID,MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,"count(" + MediaStore.Images.Media._ID + ")",
                MediaStore.Images.Media.DATA
        };
        // 通过在selection中拼接group by按相册分组
        CursorLoader loader = new CursorLoader(
                ctx,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageColumns,
                " 1=1 ) group by (" + MediaStore.Images.Media.BUCKET_ID,
                null,null);
        // Runs synchronously. The ')' and '(' in the selection balance the parentheses that
        // enclose it in the generated SQL. Each row is then one album: name, bucket id and count
        // describe the bucket, while _ID and DATA come from one of its images.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                int count = cursor.getInt(3);
                String thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                int bucketId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                AlbumInfo info = new AlbumInfo();
                info.folder = name;
                info.count = count;
                // The album's sample path is stored in image; thumb is left unset.
                info.image = thumbnailPath;
                info.bucketId = bucketId;
                info.imageId = imageId;
                infos.add(info);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        // Replaced on every call; a null cursor leaves the album list empty.
        mAlbumInfos.clear();
        mAlbumInfos.addAll(infos);
    }

    public List<AlbumInfo> getAlbumInfos() {
        return mAlbumInfos;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return mPhotoInfos;
    }

    public void setSelectedPhotos(List<PhotoInfo> infos) {
        // Appends rather than replaces and ignores a null or empty list; duplicates are not
        // checked, so passing the same photos twice lists them twice.
        if (infos != null && infos.size() > 0) {
            mSelectedPhotos.addAll(infos);
        }
    }

    public List<PhotoInfo> getSelectedPhotos() {
        return mSelectedPhotos;
    }

    public void clearSelectedPhotos() {
        mSelectedPhotos.clear();
    }

    /**
     * 过滤无效文件
     */
    private List<PhotoInfo> filterInvalidFile(List<PhotoInfo> notFiltered) {
        // Keeps only entries with a non-empty image path; whether the file exists is checked later
        // by compressImage.
        List<PhotoInfo> filtered = new ArrayList<PhotoInfo>();

        for (PhotoInfo info : notFiltered) {
            String path = info.image;
            if (!CheckUtils.isEmpty(path)) {
                filtered.add(info);
            }
        }

        return filtered;

    }

    public void uploadPhoto(final Activity ctx, String url, String uid, String key, List<PhotoInfo> infos) {
        // Returns without doing anything when url, uid, key or the photo list is empty.
        if (CheckUtils.isEmpty(url) || CheckUtils.isEmpty(uid) || CheckUtils.isEmpty(key) || CheckUtils.isEmpty(infos)) {
            return;
        }

        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }

        });

        // Rebuilt from the filtered input on each call. Its entries are the caller's own PhotoInfo
        // objects, so path changes made by the tasks also show in the caller's list.
        mUploadPhotos.clear();
        final List<PhotoInfo> fileterd = filterInvalidFile(infos);
        mUploadPhotos.addAll(fileterd);
        for (int i = 0; i < mUploadPhotos.size(); i++) {
            // Each task captures its own entry, which it updates or removes when it finishes.
            final PhotoInfo info = mUploadPhotos.get(i);
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... path) {
                    // Runs on a background thread; path[0] is the entry's image passed to execute.
                    return LocalAlbumModel.compressImage(ctx, path[0]);
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    if (CheckUtils.isEmpty(path)) {
                        // Failed compression drops the photo from the upload list; remove relies
                        // on PhotoInfo.equals, so the match is by image path.
                        mUploadPhotos.remove(info);
                        Logger.warn(this, "jdoe, compress bitmap onPostExecute path is null");
                        return;
                    } else {
                        // On success the path becomes either the original, for small files, or the
                        // compressed copy.
                        info.image = path;
                    }
                }
            };

            task.execute(info.image);
        }
    }

    /**
     * 设置为选中状态
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 是否选中
     */
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * 压缩图片
     * @param ctx   activity
     * @param srcPath   原始文件路径
     * @return  小于150KB时返回原始文件路径，否则返回压缩后文件路径，压缩失败会返回null
     */
    public static String compressImage(Context ctx, String srcPath) {
        String targetPath = null;
        try {
            if (CheckUtils.isEmpty(srcPath)) {
                return null;
            }
            File destFile = new File(srcPath);
            if (!destFile.exists()) {
                return null;
            }

            // Size is in whole kilobytes by integer division. For example, 153,599 bytes gives 149
            // and returns the source path, while 153,600 bytes gives 150 and continues.
            long messageSize = destFile.length() / 1024;
            long newSize = 150;
            if (messageSize < newSize) {
                return srcPath;
            }

            Bitmap destBitmap = null;
            if (destBitmap == null) {
                return null;
            }

            // The output name is unique per millisecond, and any file already at that path is
            // deleted first.
            File file = FileUtils.createFile("garvato" + File.separator + "temp", COMPRESS_TEMP + System.currentTimeMillis() + ".png");
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // JPEG quality on the 0 to 100 scale.
            int quality = 80;
            if (destBitmap != null) {
                destBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            } else {
                return null;
            }
            // Closing the buffered stream flushes the compressed bytes to the file.
            bos.close();
            if (destBitmap != null && !destBitmap.isRecycled()) {
                destBitmap.recycle();
            }

            targetPath = file.getPath();
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return targetPath;

    }
}
