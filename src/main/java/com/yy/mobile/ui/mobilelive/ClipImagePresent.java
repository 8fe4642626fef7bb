/*
 * Shows a local image in a ClipImageView, decoded at a power-of-two subsample sized to the view
 * width and turned upright by its EXIF orientation, and later cuts the framed area out of it.
 * setClipImageView must come first: it registers the layout listener, and initClipParaInfo uses
 * the view. initClipParaInfo records the input path and screen width, then decodes. Until the
 * first layout the view width is 0 and nothing is decoded; onLayoutChange then decodes. The decode
 * stores sample size, rotation and source size, which getClipBitmap reads to map the clip border
 * back to file pixels and decode just that region.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.yy.mobile.ui.mobilelive.clipimage.ClipImageView;
import com.yy.mobile.ui.mobilelive.clipimage.ClipParaInfo;
import com.yy.mobile.ui.mobilelive.clipimage.IClipImagePresenter;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager3;

import java.io.IOException;

/**
 * Acts both as the presenter behind IClipImagePresenter and as the layout listener of the view it
 * drives.
 */
public class ClipImagePresent implements View.OnLayoutChangeListener, IClipImagePresenter {
    public static final String TAG = "clipImagePresent";
    private ClipImageView mClipImageView;

    private int mSourceWidth;
    private int mSourceHeight;
    /**
     * Last measured view width; 0 until the first layout, which keeps setImageAndClipParams from
     * decoding.
     */
    private int mClipImageViewWidth;
    /**
     * Screen width in pixels, used as the output width limit when decoding the clipped region.
     */
    private int mMaxWidth;
    /**
     * 原图相对于裁剪图的缩放比(2的指数倍)
     */
    private int mSampleSize;
    /**
     * 当前图旋转角度
     */
    private int mDegree;
    /**
     * Source file path; set to null by the retake flow, which stops onLayoutChange from reloading.
     */
    private String mInput;
    private String mOutput;

    public ClipImagePresent(){
    }

    @Override
    public void setClipImageView(ClipImageView clipImageView){
        mClipImageView = clipImageView;
        mClipImageView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 控件宽度变化后重新按新宽度载入图片
        if(mClipImageViewWidth != (right - left)){
            mClipImageViewWidth = right - left;
            // The reload also needs a non-empty path and a visible view, so a hidden editor does
            // not decode.
            if(mInput != null && mInput.length() > 0 && v.isShown()){
                setImageAndClipParams("onLayoutChange");
            }
        }
        Logger.debug(this, " oldWidth=" + (right - left) + " mClipImageViewWidth=" + mClipImageViewWidth);
    }

    @Override
    public Bitmap getClipBitmap(){
        // Callers get either a region decoded from the file or the view's own clip;
        // createClippedBitmap picks which.
        return createClippedBitmap();
    }

    /***
     * 载入裁剪参数并显示原图
     * @param clipParaInfo
     */
    @Override
    public void initClipParaInfo(ClipParaInfo clipParaInfo){
        // Only the input path is taken from these options here; the output width limit comes from
        // the display instead.
        ClipOptions clipOptions = ClipOptions.createFromParaInfo(clipParaInfo);
        mInput = clipOptions.getInputPath();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)CoreManager3.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mMaxWidth = metrics.widthPixels;
        mClipImageView.setMaxOutputWidth(mMaxWidth);
        // Before the first layout the view width is still 0, so this call returns without decoding
        // and onLayoutChange does the load later.
        setImageAndClipParams("initClipParaInfo");
    }

    /***
     * 读取原图方向和尺寸，按采样率解码后显示到裁剪控件
     */
    private void setImageAndClipParams(String caller){
       // Copied once so the width check and the log use the same value through the whole decode.
       int mClipImageViewWidth= this.mClipImageViewWidth;
       try {
            if(mClipImageViewWidth > 0){
                mDegree = readPictureDegree(mInput);
                // For 90 or 270 degrees the stored height becomes the displayed width, so the
                // sample is chosen from the other edge.
                boolean requestRotate  =  (mDegree==90 || mDegree==270) ? true : false;

                BitmapFactory.Options options = new BitmapFactory.Options();

                // 设置该属性为true，只返回图片大小，不返回bitamp
                options.inJustDecodeBounds = true;
                // Fills only outWidth and outHeight; these stored, unrotated dimensions are what
                // getRealRect mirrors against.
                BitmapFactory.decodeFile(mInput, options);
                mSourceWidth = options.outWidth;
                mSourceHeight = options.outHeight;

                // 旋转后显示为宽度的那条边
                int mMaxEdgeLong = requestRotate ? options.outHeight : options.outWidth;

                mSampleSize = findBestSample(mMaxEdgeLong, this.mClipImageViewWidth);

                // 大图限制最小采样率，防止oom
                if(mMaxEdgeLong >  2048){
                    if(mSampleSize < 4) {
                        mSampleSize = 4;
                    }
                }else if(mMaxEdgeLong >  1080){
                    if(mSampleSize < 2) {
                        mSampleSize = 2;
                    }
                }

                // 设置为false后才会解码出bitmap
                options.inJustDecodeBounds = false;

                options.inSampleSize = mSampleSize;
                // RGB_565 uses two bytes per pixel instead of four, halving the preview's memory.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bmp = BitmapFactory.decodeFile(mInput, options);

                Logger.debug(TAG,caller+" mClipImageViewWidth=" + mClipImageViewWidth + " SourceWidth=" + mSourceWidth + " SourceHeight=" + mSourceHeight + " mSampleSize=" + mSampleSize);

                // 按EXIF方向旋转
                if (mDegree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(mDegree);
                    Bitmap new_bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    // The source is recycled only when createBitmap produced a new bitmap, since
                    // it can return the same instance.
                    if(new_bitmap != bmp && !bmp.isRecycled()) {bmp.recycle();}
                    bmp = new_bitmap;
                }
                mClipImageView.setImageBitmap(bmp);
                mClipImageView.invalidate();
            }
        } catch (Throwable e) {
           Logger.error(this,e);
        }
    }


    /***
     * 设置源图片
     * @param sourceImagePath
     */
    @Override
    public void setClipImageViewBitmapPath(String sourceImagePath) {
        mInput = sourceImagePath;
    }

    /***
     * 计算缩小比：将尺寸的一半不断减半，直到不大于目标尺寸，结果为2的指数倍
     * @param size 原高度或宽度
     * @param minSize 目标高度或宽度
     * @return
     */
    private static int findBestSample(int size, int minSize) {
        // Example: size 4000, minSize 1080 gives s = 2000, which exceeds 1080, so s becomes 1000
        // and the sample 2; the loop then stops and 2 is returned. Any size up to 2 * minSize
        // returns 1.
        int s = size / 2;
        int sampleSize = 1;

        while (s > minSize) {
            s /= 2;
            sampleSize = 2 * sampleSize;
        }
        return sampleSize;
    }

    /***
     * 按裁剪框位置从原图解码出裁剪区域，失败时退回到控件裁剪
     */
    public Bitmap createClippedBitmap() {
        Bitmap bitmap = null;
        try {
            // With no subsampling the view's bitmap already has full source resolution, so the
            // view can cut the crop itself.
            if (mSampleSize <= 1) {
                bitmap = mClipImageView.clip();
            } else {
                float[] values = mClipImageView.getClipMatrixValues();
                float scale = values[Matrix.MSCALE_X];
                float transX = values[Matrix.MTRANS_X];
                float transY = values[Matrix.MTRANS_Y];

                Rect rect = mClipImageView.getClipBorder();
                // Undoes the view matrix, then scales by the sample size to reach full-resolution
                // pixels of the upright image: transX -100, left 50, scale 0.5, sample 4 give (100
                // + 50) / 0.5 * 4 = 1200.
                float x = (-transX + rect.left) / scale * mSampleSize;
                float y = (-transY + rect.top) / scale * mSampleSize;
                float w = (rect.width()) / scale * mSampleSize;
                float h = (rect.height()) / scale * mSampleSize;

                RectF cropRect = new RectF(x, y, x + w, y + h);
                // The rectangle is still in upright coordinates; the region decoder reads the file
                // as stored, so it is mapped back through the EXIF rotation.
                Rect realRect = getRealRect(cropRect);

                BitmapRegionDecoder decoder = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    Matrix matrix = new Matrix();
                    // The decoded region is in stored orientation, so it is rotated by the same
                    // degree to come out upright.
                    matrix.setRotate(mDegree);

                    // Wide crops are reduced in two steps: w 3000 with a 1080 limit gives
                    // inSampleSize 2 and a 1500-wide decode, then a 0.72 scale brings it to 1080.
                    if (mMaxWidth > 0 && w > mMaxWidth) {
                        options.inSampleSize = findBestSample((int) w, mMaxWidth);
                        float sample = w / options.inSampleSize;
                        float _scale = mMaxWidth / sample;
                        matrix.postScale(_scale, _scale);
                    }
                    decoder = BitmapRegionDecoder.newInstance(mInput, false);
                    bitmap = decoder.decodeRegion(realRect, options);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                } catch (Exception e) {
                    // Any decoding failure falls back to the view's clip from the subsampled
                    // preview, at lower resolution.
                    bitmap = mClipImageView.clip();
                } finally {
                    if (decoder != null && !decoder.isRecycled())
                        decoder.recycle();
                }
            }
        } catch (Throwable e) {
            throw e;
        }
        return bitmap;
    }

    /**
     * Maps an upright crop rectangle to the same area in the file's stored orientation. For 90
     * degrees an upright point (x, y) lies at stored (y, H - x), so with stored height 3000 the
     * rectangle 100,200,500,800 becomes 200,2500,800,2900.
     */
    private Rect getRealRect(RectF rect) {
        Rect realRect = null;
        switch (mDegree) {
            case 90:
                realRect = new Rect((int) rect.top, (int) (mSourceHeight - rect.right),
                        (int) rect.bottom, (int) (mSourceHeight - rect.left));
                break;
            case 180:
                realRect = new Rect((int) (mSourceWidth - rect.right), (int) (mSourceHeight - rect.bottom),
                        (int) (mSourceWidth - rect.left), (int) (mSourceHeight - rect.top));
                break;
            case 270:
                realRect = new Rect((int) (mSourceWidth - rect.bottom), (int) rect.left,
                        (int) (mSourceWidth - rect.top), (int) rect.right);
                break;
            case 0:
            default:
                realRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                break;
        }
        return realRect;
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF rotation tags; every other tag, including
     * mirrored ones, and a file that cannot be read give 0.
     */
    public static int readPictureDegree(String fullPath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(fullPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            Logger.error(TAG,e);
        }
        return degree;
    }

    private void recycleImageViewBitmap() {
        // Posted so the image is cleared from the view's own message queue rather than from the
        // calling thread.
        mClipImageView.post(new Runnable() {

            @Override
            public void run() {
                mClipImageView.setImageBitmap(null);
            }
        });
    }

    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    /**
     * Fluent builder for crop settings; each setter returns the same instance so calls can be
     * chained.
     */
    public static class ClipOptions {
        private int aspectX;
        private int aspectY;
        private int maxWidth;
        private String tip;
        private String inputPath;
        private String outputPath;

        private ClipOptions() {
        }
        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ClipOptions tip(String tip) {
            this.tip = tip;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public int getAspectX() {
            return aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public String getTip() {
            return tip;
        }

        public String getInputPath() {
            return inputPath;
        }

        public String getOutputPath() {
            return outputPath;
        }

        /**
         * Copies aspect, width limit, tip and input path; the output path is left null.
         */
        public static ClipOptions createFromParaInfo(ClipParaInfo para){
            return new ClipOptions()
                                .aspectX(para.aspectX)
                                .aspectY(para.aspectY)
                                .maxWidth(para.maxWidth)
                                .tip(para.tip)
                                .inputPath(para.inputPath);
        }

    }
}
