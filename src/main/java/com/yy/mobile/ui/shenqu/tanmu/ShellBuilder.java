/*
 * Draws one GunPowder's text, and optionally its icons, avatar or gift icon, into a new ARGB
 * bitmap and returns it in a Shell along with the entry's duration and self flag. The constructor
 * builds the Paint objects and one Canvas that every render reuses. gunPowderToShell first
 * measures the text, then picks one layout (icon row, avatar pill, short-video pill or gift line),
 * sizes the bitmap for it and draws into it through the shared Canvas. setCurruntDanmuType changes
 * only the main text paint's shadow, so it affects later renders. The range is a separate integer
 * held atomically and exposed through getRange and setRange.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.yy.mobile.GarvaToApp;
import com.yy.mobile.richtext.RichTextEmojiHelper;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ShellBuilder {
    /**
     * Held in an AtomicInteger so getRange and setRange do not need the builder's monitor; drawing
     * never reads it.
     */
    private AtomicInteger mRange = null;
    private Paint mStoke2Painter = null;
    private Paint mPainter = null;
    private Paint mStokePainter = null;
    private Paint mCountPainter = null;
    private Paint mCountTextPainter = null;

    private Paint mAvatarPaint;//头像
    private Paint mBackgroundPaint;//背景色
    private Paint mAvatarBorderPaint;
    /**
     * One dp in pixels. It is also subtracted from the border circle's diameter so the centred
     * stroke stays inside the avatar circle.
     */
    public int mAvatarBorderWidth;
    private Paint mVideoBorderPaint;

    /**
     * Reused by every updateShaderMatrix call, which resets it each time.
     */
    private final Matrix mShaderMatrix = new Matrix();


    /**
     * The single Canvas is pointed at each new Shell's bitmap in turn, so renders must not
     * overlap.
     */
    private Canvas mCanvas = null;
    /**
     * Starts true. gunPowderToShell draws only while it is true and clears it for the duration of
     * a render; a call that finds it false returns a Shell with no bitmap.
     */
    private AtomicBoolean mLocker = new AtomicBoolean(true);
    /**
     * Reused for every avatar and background draw so no Rect or RectF is allocated per shell.
     */
    private Rect powerAvatarRect;
    private RectF powerBackgroundRectF;
    DanmuType mCurrentDanmuType;

    public enum DanmuType {
        common,//普通
        noble,//炫彩
        avatar//头像
    }

    /**
     * Output of one render. mBitmap stays null if rendering was skipped or failed before the
     * bitmap was created.
     */
    public static class Shell {
        public Bitmap mBitmap;
        public int mDuration;
        public boolean mIsMySelf;
    }


    /**
     * Only mPainter's shadow changes. Common repeats initPainter's default (radius 2, offset 3,3).
     * Noble scales with density: radius 3dp, dx 3dp, dy 2dp. Avatar uses a lighter shadow offset
     * straight down by 1.
     */
    public void setCurruntDanmuType(DanmuType type){
        mCurrentDanmuType = type;
        if (mPainter != null){
            if (type == DanmuType.common){
                mPainter.setShadowLayer(2, 3, 3, 0x5A000000);
            }else if (type == DanmuType.noble){
                mPainter.setShadowLayer(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 3), DensityUtil.dpToPxFloat(GarvaToApp.gContext, 3), DensityUtil.dpToPxFloat(GarvaToApp.gContext, 2), 0x5A000000);
            }else if (type == DanmuType.avatar){
                mPainter.setShadowLayer(2, 0, 1, 0x42000000);
            }
        }
    }

    /**
     * Main text paint. gunPowderToShell overwrites its text size and colour on every render.
     */
    private void initPainter() {
        mPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPainter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 18));
        mPainter.setColor(Color.WHITE);
        mPainter.setTextAlign(Paint.Align.LEFT);
        mPainter.setShadowLayer(2, 3, 3, 0x5A000000);
    }

    private void initStoke2Painter() {
        mStoke2Painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStoke2Painter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 18));
        mStoke2Painter.setColor(0xFF999999);
        mStoke2Painter.setStyle(Paint.Style.STROKE);
        mStoke2Painter.setTextAlign(Paint.Align.LEFT);
    }

    private void initCountTextPainter() {
        mCountTextPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCountTextPainter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 18));
        mCountTextPainter.setColor(Color.WHITE);
        mCountTextPainter.setTextAlign(Paint.Align.LEFT);
        mCountTextPainter.setShadowLayer(2, 3, 3, 0x5A000000);
    }

    private void initCountPainter() {
        mCountPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCountPainter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 16));
        mCountPainter.setColor(Color.WHITE);
        mCountPainter.setTextAlign(Paint.Align.LEFT);
        mCountPainter.setShadowLayer(2, 3, 3, 0x5A000000);
    }

    private void initStokePainter() {
        mStokePainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStokePainter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext, 16));
        mStokePainter.setColor(0xFF00C7C7);
        mStokePainter.setStrokeWidth(2);
        mStokePainter.setStyle(Paint.Style.STROKE);
        mStokePainter.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * mAvatarPaint receives a fresh BitmapShader for each avatar. The border paint is a 1dp white
     * stroke.
     */
    private void initAvatarPaint() {
        mAvatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAvatarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAvatarBorderPaint.setStyle(Paint.Style.STROKE);
        mAvatarBorderPaint.setAntiAlias(true);
        mAvatarBorderPaint.setColor(Color.WHITE);
        mAvatarBorderWidth = DensityUtil.dpToPx(GarvaToApp.getContext(), 1);
        mAvatarBorderPaint.setStrokeWidth(mAvatarBorderWidth);
    }

    private void initVideoBorderPaint() {
        mVideoBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVideoBorderPaint.setStyle(Paint.Style.STROKE);
        mVideoBorderPaint.setAntiAlias(true);
        mVideoBorderPaint.setColor(0xDEE38B2F);
        mVideoBorderPaint.setStrokeWidth(DensityUtil.dpToPx(GarvaToApp.getContext(), 1));
    }

    public ShellBuilder(int range) {
        powerAvatarRect = new Rect();
        powerBackgroundRectF = new RectF();
        mCurrentDanmuType = DanmuType.common;
        mRange = new AtomicInteger(range);
        initPainter();
        initStoke2Painter();
        initCountTextPainter();
        initCountPainter();
        initStokePainter();
        initAvatarPaint();
        initVideoBorderPaint();
        initCanvas();
    }

    private void initCanvas() {
        mCanvas = new Canvas();
    }

    /**
     * Stretches to exactly width by height and ignores aspect ratio, so a 100x50 icon zoomed to
     * 36x36 is scaled by 0.36 horizontally and 0.72 vertically. Each call creates a new bitmap.
     */
    private Bitmap zoom(Bitmap bitmap, int width, int height) {
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bmWidth, (float) height / bmHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix, true);
        return newbmp;
    }

    public synchronized Shell gunPowderToShell(GunPowder powder) {
        Shell shell = new Shell();
        if (mLocker.get()) {
            mLocker.set(false);
            // mTextSize is read in dp, so the same value gives the same apparent size on every
            // density.
            mPainter.setTextSize(DensityUtil.dpToPxFloat(GarvaToApp.gContext,powder.mTextSize));
            int left = 0;
            int width = (int) (mPainter.measureText(powder.mPowder) + .5f);
            // ascent is negative, so top is the baseline's distance from the top of the line,
            // rounded to whole pixels.
            float top = (int) (-mPainter.ascent() + .5f);
            float descent = mPainter.descent();
            int height1 = 0;
            int paddingLeft = 0;
            int paddingRight = 0;
            int imageWidth = 0;
            int topMargin = 0;
            try {
                // Text line height is ascent plus descent, rounded. Non-positive measurements fall
                // back to 120 px wide and 45 px tall.
                int height = (int) (descent + top + .5f);
                if (width <= 0) width = 120;
                if (height <= 0) height = 45;
                int iconWidth = 0;
                // height of the whole shell bitmap; the text height stays in height
                int shellHeight = height;
                // Each icon adds its width plus a 5 px gap, and the bitmap grows to the tallest
                // icon.
                if (powder.mIconList != null && powder.mIconList.size() > 0) {
                    for (int i = 0; i < powder.mIconList.size(); i++) {
                        Bitmap temp = powder.mIconList.get(i);
                        iconWidth += (temp.getWidth() + 5);
                        shellHeight = Math.max(shellHeight, temp.getHeight());
                    }
                }
                // Avatar and short-video entries become a 24dp pill, and topMargin centres the
                // text line in it. For example, at 3x density height1 is 72; with a 60 px line
                // topMargin is 6. Short video uses a 16dp pill with equal 8dp padding on both
                // sides, and topMargin goes negative when the text is taller than the pill.
                if (powder.mAvatarMode || powder.mType == GunPowder.TYPE_SHORT_VIDEO) {
                    height1 = DensityUtil.dpToPx(GarvaToApp.gContext, 24);
                    imageWidth = DensityUtil.dpToPx(GarvaToApp.gContext, 24);
                    topMargin = (height1 - shellHeight) / 2;
                    paddingLeft = DensityUtil.dpToPx(GarvaToApp.gContext, 8);
                    paddingRight = DensityUtil.dpToPx(GarvaToApp.gContext, 12);
                    if (powder.mType == GunPowder.TYPE_SHORT_VIDEO){
                        height1 = DensityUtil.dpToPx(GarvaToApp.gContext, 16);
                        topMargin = (height1 - shellHeight) / 2;
                        paddingRight = paddingLeft;
                    }
                    shellHeight = height1;
                }

                int height2 = 0;

                int magicIconWidth = 0;
                // Gift mode draws a 24dp pill inside a 36dp-tall bitmap. iconWidth is replaced by
                // the 36dp gift icon width rather than added to, so any icon-list widths are
                // dropped.
                if (powder.mGiftMode) {
                    height1 = DensityUtil.dpToPx(GarvaToApp.gContext,24);
                    imageWidth = DensityUtil.dpToPx(GarvaToApp.gContext,24);
                    height2 = DensityUtil.dpToPx(GarvaToApp.gContext,36);
                    iconWidth = DensityUtil.dpToPx(GarvaToApp.gContext,36);
                    paddingLeft = DensityUtil.dpToPx(GarvaToApp.gContext,8);
                    paddingRight = DensityUtil.dpToPx(GarvaToApp.gContext,12);
                    topMargin = (height1 - shellHeight) / 2;
                    magicIconWidth = iconWidth;
                    shellHeight = height1;
                }

                // The last argument is 1 when an avatar is present and 2 otherwise. The returned
                // width is what the layout uses for the text.
                float widthText = RichTextEmojiHelper.measureText(GarvaToApp.gContext, powder.mPowder, left, top, width, height, mPainter,(powder.mAvatar!=null)?1:2);
                int allWidth;
                // For example, at 3x with no icons, 200 px of text, a 72 px avatar and 24 + 36 px
                // padding, the width is 332.
                allWidth = (int) (iconWidth + widthText + imageWidth + paddingLeft + paddingRight);
                // No avatar is drawn for short video, so its reserved width is removed again.
                if (powder.mType == GunPowder.TYPE_SHORT_VIDEO){
                    allWidth -= imageWidth;
                }

                // Gift bitmaps use height2 so the 36dp gift icon fits vertically; every other
                // layout uses shellHeight.
                if (powder.mGiftMode) {
                    shell.mBitmap = Bitmap.createBitmap(allWidth, height2, Bitmap.Config.ARGB_8888);
                }else {
                    shell.mBitmap = Bitmap.createBitmap(allWidth, shellHeight, Bitmap.Config.ARGB_8888);
                }

                // The new bitmap starts fully transparent, so anything not drawn below stays
                // see-through.
                mCanvas.setBitmap(shell.mBitmap);
                if ((powder.mAvatarMode && powder.mAvatar != null) || powder.mType == GunPowder.TYPE_SHORT_VIDEO) {
                    //背景色
                    mBackgroundPaint.setColor(powder.mBackgroundColor);

                    // A radius of half the height gives the pill fully round ends.
                    float radius = shellHeight / 2.0f;
                    powerBackgroundRectF.set(0, 0, allWidth, shellHeight);
                    mCanvas.drawRoundRect(powerBackgroundRectF, radius, radius, mBackgroundPaint);

                    // Only default-type entries draw the avatar circle; short video gets just the
                    // background pill.
                    if (powder.mType == GunPowder.TYPE_DEFAULT){
                        powerAvatarRect.set(0, 0, imageWidth, height1);
                        final BitmapShader shader = new BitmapShader(powder.mAvatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        updateShaderMatrix(shader, powder.mAvatar.getWidth(), powder.mAvatar.getHeight(), powerAvatarRect);
                        mAvatarPaint.setShader(shader);
                        mCanvas.drawCircle(imageWidth / 2, height1 / 2, height1 / 2, mAvatarPaint);
                        mCanvas.drawCircle(imageWidth / 2, height1 / 2, (height1 - mAvatarBorderWidth) / 2, mAvatarBorderPaint);
                    }
                }

                // Set before the branches so the icon and plain layouts draw in the entry's
                // colour.
                mPainter.setColor(powder.mColor);
                // The gift layout needs a gift icon and an avatar. Without both, a gift entry
                // falls through to the icon-row or plain branch.
                if (powder.mGiftMode && powder.mGiftIcon != null && powder.mAvatar!=null) {
                    mBackgroundPaint.setColor(powder.mBackgroundColor);
                    float radius = shellHeight / 2.0f;
                    // This centres the 24dp pill in the 36dp bitmap, for example (108 - 72) / 2 =
                    // 18 px at 3x.
                    int offheight = (height2 - height1) / 2;
                    // Text before the first colon is drawn before the gift icon and text after it
                    // is drawn after. Text without a colon makes s[1] throw; the catch below logs
                    // it and the shell keeps whatever had been drawn.
                    String[] s = powder.mPowder.split(":");

                    powerBackgroundRectF.set(0, offheight, allWidth, height1+offheight);
                    mCanvas.drawRoundRect(powerBackgroundRectF, radius, radius, mBackgroundPaint);

                    // The avatar is drawn in pill coordinates, shifted down by offheight, and
                    // restore returns to bitmap coordinates for the gift line.
                    mCanvas.save();
                    mCanvas.translate(0, offheight);
                    powerAvatarRect.set(left, 0, imageWidth, height1);
                    final BitmapShader shader = new BitmapShader(powder.mAvatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    updateShaderMatrix(shader, powder.mAvatar.getWidth(), powder.mAvatar.getHeight(), powerAvatarRect);
                    mAvatarPaint.setShader(shader);
                    mCanvas.drawCircle(imageWidth / 2, height1 / 2, height1 / 2, mAvatarPaint);
                    mCanvas.drawCircle(imageWidth / 2, height1 / 2, (height1 - mAvatarBorderWidth) / 2, mAvatarBorderPaint);
                    mCanvas.restore();

                    Bitmap t = zoom(powder.mGiftIcon, magicIconWidth, height2);
                    int giftSave = mCanvas.save();

                    // Gift-line content starts after the avatar and the left padding.
                    mCanvas.translate(left + imageWidth + paddingLeft, 0);

                    // This fixed colour overrides the entry's colour for both text parts and stays
                    // on mPainter until the next render sets it again.
                    mPainter.setColor(0xDEE38B2F);
                    mCanvas.drawText(s[0], 0, topMargin+top +offheight,
                            mPainter);

                    // The icon sits 5 px after the first part and spans the full 36dp height from
                    // y 0.
                    int transLength = (int)(0 + (mPainter.measureText(s[0])+5));
                    mCanvas.drawBitmap(t, transLength, 0, mPainter);

                    // The second part starts 5 px after the icon, on the same baseline as the
                    // first part.
                    mCanvas.drawText(s[1], transLength + magicIconWidth + 5, 0 + offheight + top + topMargin,
                            mPainter);

                    mCanvas.restoreToCount(giftSave);
                } else if (powder.mIconList != null && powder.mIconList.size() > 0) {
                    int tempWidth = 0;
                    for (int i = 0; i < powder.mIconList.size(); i++) {
                        mCanvas.drawBitmap(powder.mIconList.get(i), tempWidth, 0, mPainter);
                        tempWidth += (powder.mIconList.get(i).getWidth() + 5);
                    }
                    mCanvas.drawText(powder.mPowder, tempWidth, top, mPainter);
                } else {
                    // Translating by the avatar width plus padding (padding only for short video)
                    // and topMargin lets the helper draw at its own origin; restoreToCount undoes
                    // the shift.
                    int saveCount = mCanvas.save();
                    int transWidth = left + imageWidth + paddingLeft;
                    if (powder.mType == GunPowder.TYPE_SHORT_VIDEO){
                        transWidth = left + paddingLeft;
                    }
                    mCanvas.translate(transWidth, topMargin);
                    RichTextEmojiHelper.drawText(GarvaToApp.gContext, mCanvas, powder.mPowder, left, top, (int) widthText, height, mPainter, (powder.mAvatar!=null)?1:2);
                    mCanvas.restoreToCount(saveCount);
                }
            } catch (Throwable e) {
                Logger.error(this, e.toString(), e);
            }
            shell.mDuration = powder.mDuration;
            shell.mIsMySelf = powder.mIsMyself;
            mLocker.set(true);
        }
        return shell;
    }

    /**
     * Picks the larger of the two fit scales so the avatar covers the whole rect. For example,
     * with a 72x72 rect and a 100x50 avatar, 72*100 > 72*50, so scale is 72/50 = 1.44 and the
     * width becomes 144 px, cropped by the circle.
     */
    private void updateShaderMatrix(BitmapShader bitmapShader, int dWidth, int dHeight, Rect mAvatarRect) {
        float scale;
        float dx = 0;
        float dy = 0;
        mShaderMatrix.set(null);
        if (mAvatarRect.height() * dWidth > mAvatarRect.width() * dHeight) {
            scale = mAvatarRect.height() / (float) dHeight;
            dx = (mAvatarRect.width() - dWidth * scale) * 0.5f;
        } else {
            scale = mAvatarRect.width() / (float) dWidth;
            dy = (mAvatarRect.height() - dHeight * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(mShaderMatrix);
    }

    private void drawRichText(Canvas canvas, GunPowder powder) {
        final String powderStr = powder.mPowder;
    }


    public int getRange() {
        return mRange.get();
    }

    public void setRange(int range) {
        mRange.set(range);
    }

}
