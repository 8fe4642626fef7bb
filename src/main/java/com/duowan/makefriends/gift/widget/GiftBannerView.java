/*
 * Draws a gift banner onto a canvas: a sender and a receiver portrait inside rings with names
 * beneath them, a "sent" label between them, a gift logo near the top right and a count under the
 * logo. Every position and size is a fraction of the banner width `mWidth`, so the layout scales
 * with the container. The constructor sizes the view and adds it to the given container. Setters
 * only store drawables, text and colours. `onDraw` recomputes the whole layout on every pass.
 * `hide` clears all of that state and sets the view to `GONE`.
 */
package com.duowan.makefriends.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class GiftBannerView extends View {

    /**
     * Height-to-width ratio: a 320px-wide banner is 250px tall.
     */
    private static final float SCALE_HEIGHT = 0.78125f;
    /**
     * Unlike the other ratios, this one is over 200, so a 320px banner gets 40px portraits.
     */
    private static final float SCALE_PORTRAIT = 25f / 200;
    private static final float SCALE_SENDER_LEFT = 55f / 320;
    private static final float SCALE_SENDER_TOP = 97f / 320;
    private static final float SCALE_SENDER_RIGHT = 34f / 320;
    /**
     * For width 320 this gives 67.5, which the int casts truncate to 67.
     */
    private static final float SCALE_GIFT_LOGO_TOP = 0.2109375f;
    private static final float SCALE_GIFT_LOGO_RIGHT = 70f / 320;
    private static final float SCALE_GIFT_COUNT = 25f / 320;
    private static final float SCALE_COUNT_HEIGHT = 20f / 320;
    private static final float SCALE_COUNT_WIDTH = 12f / 320;
    /**
     * The logo is as wide as its right margin: 70px each on a 320px banner.
     */
    private static final float SCALE_GIFT_LOGO = SCALE_GIFT_LOGO_RIGHT;

    private static final float TEXT_SIZE_COUNT = 25f;
    private static final float TEXT_SIZE_NAME = 12.8f;
    private static final float TEXT_SIZE_SEND = 14f;
    private static final int COLOR_TEXT_COUNT = 0xffffffff;
    private static final int COLOR_TEXT_NAME = 0xff000000;
    /**
     * Raw pixels, not scaled: the portrait's inset inside its ring on every side, and the gap
     * between the portrait and the name.
     */
    private static final int SIZE_MARGIN = 5;
    private static final int SIZE_COUNT_MARGIN = 4;

    private static final int RES_STR_SEND = R.string.ww_present_gift;
    /**
     * Used as the raw pixel gap between the bottom of the gift logo and the top of the count area.
     */
    private static final int SIZE_PORTRAIT_DIVIDE = 5;

    private String mSenderName;
    private Drawable mGiftLogo;
    private Drawable mSendPortrait;
    private Drawable mReceivePortrait;
    private int mWidth;
    private Paint mPaint = new Paint();
    private Drawable mPortraitRing;
    private Drawable mCountBackground;
    /**
     * Starts at 0, which is a fully transparent ARGB value, so the label stays invisible until
     * `setSendTextColor` parses a colour.
     */
    private int mColorTextSend;
    private String mReceiveName;
    private int mGiftCount;
    private List<Drawable> mCountImages;
    /**
     * Defaults to black, but `hide` sets it to 0 (transparent), so names drawn after `hide` stay
     * invisible until `setNicknameColor` is called again.
     */
    private int mNicknameColor = COLOR_TEXT_NAME;

    public GiftBannerView(Context context, ViewGroup layContainer) {
        super(context);
        init(layContainer);
    }

    private void init(ViewGroup layContainer) {
        // The container may not be laid out yet and report width 0; in that case the screen width
        // is used instead.
        mWidth = layContainer.getWidth() - getPaddingLeft() - getPaddingRight();
        if (mWidth == 0) {
            mWidth = DimensionUtil.getScreenWidth(getContext());
        }
        int height = (int) (mWidth * SCALE_HEIGHT);
        mPaint.setAntiAlias(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Building the view has a side effect: the view inserts itself into the container,
        // centred, at its fixed size.
        layContainer.addView(this, lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 320: sendLeft 55, sendTop 97, portraitSize 40, logoSize 70,
        // receivePortraitLeft 55+40+34=129, giftIconLeft 320-70-70=180, giftIconTop 67.
        final int sendLeft = (int) (mWidth * SCALE_SENDER_LEFT);
        final int sendTop = (int) (mWidth * SCALE_SENDER_TOP);
        final int portraitSize = getScaledSize(SCALE_PORTRAIT);
        final int logoSize = getScaledSize(SCALE_GIFT_LOGO);
        final int receivePortraitLeft = sendLeft + portraitSize + (int) (mWidth * SCALE_SENDER_RIGHT);
        final int giftIconLeft = (int) (mWidth - mWidth * SCALE_GIFT_LOGO_RIGHT - logoSize);
        final int giftIconTop = (int) (mWidth * SCALE_GIFT_LOGO_TOP);
        // Each ring is drawn before its portrait so the portrait lands on top, inset by
        // SIZE_MARGIN: a 40px ring at (55,97) holds a 30px portrait at (60,102).
        drawSquare(mPortraitRing, canvas, sendLeft, sendTop, portraitSize);
        drawSquare(mSendPortrait, canvas, sendLeft + SIZE_MARGIN, sendTop + SIZE_MARGIN, portraitSize - 2 * SIZE_MARGIN);
        drawSquare(mPortraitRing, canvas, receivePortraitLeft, sendTop, portraitSize);
        drawSquare(mReceivePortrait, canvas, receivePortraitLeft + SIZE_MARGIN, sendTop + SIZE_MARGIN, portraitSize - 2 * SIZE_MARGIN);
        drawSquare(mGiftLogo, canvas, giftIconLeft, giftIconTop, logoSize);
        drawName(canvas, sendLeft, sendTop, mSenderName);
        drawName(canvas, receivePortraitLeft, sendTop, mReceiveName);
        // The label starts at the sender portrait's right edge; `drawTextSend` centres it in the
        // gap before the receiver portrait.
        drawTextSend(sendLeft + portraitSize, sendTop, canvas);
        drawCount(canvas, giftIconLeft, giftIconTop + logoSize);
    }

    private void drawCount(Canvas canvas, int left, int top) {
        int width = getScaledSize(SCALE_GIFT_LOGO);
        int height = getScaledSize(SCALE_GIFT_COUNT);
        int offset = SIZE_PORTRAIT_DIVIDE;
        // With width 320, the count area is 70x25 and starts at top 67+70+5=142.
        top += offset;
        if (mCountBackground != null) {
            draw(mCountBackground, canvas, left, top, left + width, top + height);
        }
        // A non-empty digit image list takes priority over the plain "×N" text.
        if (!FP.empty(mCountImages)) {
            drawImageCount(canvas, left, top, width, height);
        } else {
            drawTextCount(canvas, left, top, width, height);
        }
    }

    private int getScaledSize(float scale) {
        return (int) (mWidth * scale);
    }

    private void drawImageCount(Canvas canvas, int left, int top, int width, int height) {
        int imgHeight = getScaledSize(SCALE_COUNT_HEIGHT);
        int imgWidth = getScaledSize(SCALE_COUNT_WIDTH);
        // The images plus the margins between them, without a trailing margin. Three digits at
        // width 320: 3*(12+4)-4=44, which is centred with (70-44)/2=13 on the left and (25-20)/2=2
        // on top.
        int countWidth = mCountImages.size() * (imgWidth + SIZE_COUNT_MARGIN) - SIZE_COUNT_MARGIN;
        left += (width - countWidth) / 2;
        top += (height - imgHeight) / 2;
        for (Drawable image : mCountImages) {
            draw(image, canvas, left, top, left + imgWidth, top + imgHeight);
            left += imgWidth + SIZE_COUNT_MARGIN;
        }
    }

    private void drawTextCount(Canvas canvas, int left, int top, int width, int height) {
        String text = "×" + mGiftCount;
        mPaint.setColor(COLOR_TEXT_COUNT);
        mPaint.setTypeface(Typeface.DEFAULT);
        mPaint.setTextSize(getTextPixelSize(TEXT_SIZE_COUNT));
        int textWidth = (int) mPaint.measureText(text);
        int startX = (width - textWidth) / 2 + left;
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // vertically centre the text inside the count area
        int startY = (top * 2 + height - fm.bottom - fm.top) / 2;
        canvas.drawText(text, startX, startY, mPaint);
    }

    private void drawName(Canvas canvas, int startX, int startY, String name) {
        if (!FP.empty(name)) {
            mPaint.setColor(mNicknameColor);
            mPaint.setTextSize(getTextPixelSize(TEXT_SIZE_NAME));
            mPaint.setTypeface(Typeface.DEFAULT);
            int width = (int) mPaint.measureText(name);
            // Centres the name under the ring's width. A name wider than the portrait gets a
            // negative offset and extends left of the ring.
            startX += (getScaledSize(SCALE_PORTRAIT) - width) / 2;
            // Places the baseline one text size below the portrait's bottom edge plus the margin,
            // so the glyphs sit fully under the portrait.
            startY += getScaledSize(SCALE_PORTRAIT) + SIZE_MARGIN + mPaint.getTextSize();
            canvas.drawText(name, startX, startY, mPaint);
        }
    }

    /**
     * Converts sp to pixels with scaledDensity and rounds half up: 12.8sp at density 3.0 gives
     * 38.4+0.5, truncated to 38.
     */
    private int getTextPixelSize(float size) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (size * scale + 0.5f);
    }

    private void drawTextSend(int startX, int startY, Canvas canvas) {
        mPaint.setColor(mColorTextSend);
        mPaint.setTextSize(getTextPixelSize(TEXT_SIZE_SEND));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        String text = getResources().getString(RES_STR_SEND);
        int width = (int) mPaint.measureText(text);
        // Centres the label horizontally within the gap between the portraits, which is
        // SCALE_SENDER_RIGHT of the width. The baseline is at the portrait's vertical middle plus
        // one text size.
        startX = (int) ((mWidth * SCALE_SENDER_RIGHT - width) / 2 + startX);
        startY += getScaledSize(SCALE_PORTRAIT) / 2 + mPaint.getTextSize();
        canvas.drawText(text, startX, startY, mPaint);
    }

    private void drawSquare(Drawable drawable, Canvas canvas, int left, int top, int size) {
        draw(drawable, canvas, left, top, left + size, top + size);
    }

    /**
     * A null drawable is skipped, so any piece not yet set simply leaves empty space.
     */
    private void draw(Drawable drawable, Canvas canvas, int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    public void setSenderPortrait(Bitmap bitmap) {
        mSendPortrait = createDrawableFromBifmap(bitmap);
        invalidate();
    }

    public void setReceiverPortrait(Bitmap bitmap) {
        mReceivePortrait = createDrawableFromBifmap(bitmap);
        invalidate();
    }

    public void setGiftLogo(Bitmap bitmap) {
        mGiftLogo = createDrawableFromBifmap(bitmap);
        invalidate();
    }

    /**
     * Overridden so that changing the background also triggers a redraw.
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        invalidate();
    }

    /**
     * Passing Resources lets the BitmapDrawable use the display density for the bitmap.
     */
    private Drawable createDrawableFromBifmap(Bitmap bitmap) {
        return new BitmapDrawable(getContext().getResources(), bitmap);
    }

    public void setName(String receiveName, String sendName) {
        mReceiveName = receiveName;
        mSenderName = sendName;
    }

    /**
     * An unparseable colour is logged and the previous colour is kept.
     */
    public void setSendTextColor(String colorStr) {
        try {
            mColorTextSend = Color.parseColor(colorStr);
        } catch (Exception e) {
            LogFacade.error("GiftBannerView", "setSendTextColor " + e.getStackTrace());
        }
    }

    /**
     * There is no catch here, so an invalid colour string throws IllegalArgumentException from
     * `Color.parseColor` to the caller.
     */
    public void setNicknameColor(String nicknameColor) {
        mNicknameColor = Color.parseColor(nicknameColor);
    }

    /**
     * A null argument is ignored and the current ring is kept; only `hide` clears it.
     */
    public void setPortraitRingDrawable(Drawable res) {
        if (res == null) {
            return;
        }
        mPortraitRing = res;
        invalidate();
    }

    public void setCountBackgroundDrawable(Drawable res) {
        if (res == null) {
            return;
        }
        mCountBackground = res;
        invalidate();
    }

    /**
     * Resets every field so that a reused view draws nothing stale; the nickname colour becomes 0
     * rather than its black default.
     */
    public void hide() {
        mGiftLogo = null;
        mPortraitRing = null;
        mCountBackground = null;
        mSendPortrait = null;
        mReceivePortrait = null;
        mColorTextSend = 0;
        mGiftCount = 0;
        mSenderName = null;
        mReceiveName = null;
        mCountImages = null;
        mNicknameColor = 0;
        setVisibility(GONE);
    }

    /**
     * Ignores the measure specs and always reports the width fixed at construction and the height
     * derived from it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, (int) (mWidth * SCALE_HEIGHT));
    }

    public void setGiftCount(int count) {
        mGiftCount = count;
    }

    /**
     * Each non-empty call replaces the whole list and skips zero resource ids. An empty call keeps
     * the previous list.
     */
    public void setGiftCountImage(int ... countImages) {
        if (FP.empty(countImages)) {
            return;
        }
        mCountImages = new ArrayList<>();
        for (int res : countImages) {
            if (res != 0) {
                mCountImages.add(getResources().getDrawable(res));
            }
        }
    }
}
