/*
 * Shows a photo's comments as bubbles laid over the image, fading them in one at a time and
 * cycling through them, and lets a tap on a bubble send a praise for that comment. setData maps
 * each comment's percentage position onto the view, marks comments the logged-in user has already
 * praised, builds the bubble list and starts playback. A Handler loop then alternates between
 * onDraw and the runnable every 35 ms while not paused: the runnable decides which bubbles are
 * visible and sets their alpha, and onDraw paints them. Bubble bitmaps are rendered lazily through
 * barragView, and one optional pinned comment is painted on top at full opacity. onTouchEvent
 * hit-tests bubbles pixel by pixel, starts a praise-icon grow-and-shrink animation that onDraw
 * advances frame by frame, and passes taps that hit nothing to the click listener.
 */
package com.yy.mobile.ui.gallery.barrag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.GalleryBarrageState;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.GalleryCommentPraise;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BubbleBarragView extends RecycleImageView {

    private Handler mHandler;
    private Paint paint;
    private View.OnClickListener clickListener;
    /**
     * Every bubble built by setData, in list order. The runnable takes bubbles from here by
     * bubbleIndex, and the same objects are reused when the cycle wraps.
     */
    public Vector<BubbleInfo> bubbleBmpArr;
    /**
     * Bubbles currently on screen, oldest first. This list is capped at maxBarragNum, and the
     * runnable fades in its last entry and fades out its first.
     */
    private Vector<BubbleInfo> bubbleShowArr;

    private Context mContext;
    /**
     * Renders a comment into a bubble bitmap and reports where the praise icon sits in it. It is
     * created once, by the first setData call that has a usable list.
     */
    private BubbleView barragView;

    /**
     * isRun gates drawing and the runnable's work; isPause gates whether onDraw schedules the next
     * 35 ms tick.
     */
    private boolean isRun;
    private boolean isPause;
    private int curCount;
    private int count;
    private Matrix matrix;
    /**
     * Reused buffer for reading the scale out of matrix in praiseWidth.
     */
    private final float[] matrixValues = new float[9];
    /**
     * praiseBmpO keeps the icon decoded at startup. praiseBmp is the copy drawn during an
     * animation; each new praise replaces it with a fresh decode, and it is set back to praiseBmpO
     * when the animation ends.
     */
    private Bitmap praiseBmpO;
    private Bitmap praiseBmp;

    /**
     * Resting praise-icon width in pixels. The animation grows the icon to 1.3 times this and
     * shrinks it back to it.
     */
    private int pow;

    /**
     * Cap on bubbles visible at once; only lists longer than this cycle with fade-outs.
     */
    private int maxBarragNum;
    private int viewWidth;
    private int viewHeight;
    /**
     * Index into bubbleBmpArr of the bubble most recently taken into bubbleShowArr. canAdd says
     * whether the bubble at that index still has to be appended.
     */
    private int bubbleIndex;
    private boolean canAdd;

    /**
     * Bubble whose praise animation is running, or null; onDraw clears it when the animation
     * finishes.
     */
    private BubbleInfo selectedBubbleInfo;

    private long anchorUid;
    private long albumId;
    private long pictrueId;

    /**
     * Pinned bubble for msgComment, painted at full opacity above the others and hit-tested first.
     * It is null when setData got no msgComment.
     */
    private BubbleInfo msgCommentInfo;
    private CommentInfo msgComment;

    public boolean touchable;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a press that is too short or too long.
     */
    private long downTime;

    public BubbleBarragView(Context context) {
        super(context);
        anchorUid = 0;
        albumId = 0;
        pictrueId = 0;
        bubbleBmpArr = new Vector<BubbleInfo>();
        bubbleShowArr = new Vector<BubbleInfo>();
        paint = new Paint();
        isRun = false;
        isPause = true;
        curCount = 0;
        count = 0;
        pow = 0;
        maxBarragNum = 17;
        viewWidth = 0;
        viewHeight = 0;
        touchable = true;
        bubbleIndex = 0;
        canAdd = true;
        downTime = 0;
        mContext = context;
        init();
    }

    public BubbleBarragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        anchorUid = 0;
        albumId = 0;
        pictrueId = 0;
        bubbleBmpArr = new Vector<BubbleInfo>();
        bubbleShowArr = new Vector<BubbleInfo>();
        paint = new Paint();
        isRun = false;
        isPause = true;
        curCount = 0;
        count = 0;
        pow = 0;
        maxBarragNum = 17;
        viewWidth = 0;
        viewHeight = 0;
        touchable = true;
        bubbleIndex = 0;
        canAdd = true;
        downTime = 0;
        mContext = context;
        init();
    }

    /**
     * Decodes the praise icon twice so the animated copy can be swapped out while praiseBmpO stays
     * at hand. With a null context nothing here is created.
     */
    private void init() {
        if (mContext != null) {
            praiseBmpO = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
            praiseBmp = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
            pow = praiseBmp.getWidth();
            matrix = new Matrix();
            mHandler = new Handler();
        }
    }

    /**
     * Positions arrive as percentages of the displayed image (orgW by orgH), which is centered in
     * the view (sW by sH). With left 50, orgW 600 and sW 720, x = 50*600/100 + (720-600)*0.5 =
     * 360. The ids and view size are stored even when the list is null or sW is not positive, but
     * then no bubbles are built and playback is left as it was.
     */
    public void setData(long anchorUid, long albumId, long pictrueId, ArrayList<CommentInfo> msgCommentList, int sW, int sH, int orgW, int orgH, CommentInfo msgComment) {
        this.anchorUid = anchorUid;
        this.albumId = albumId;
        this.pictrueId = pictrueId;
        viewWidth = sW;
        viewHeight = sH;
        this.msgComment = msgComment;
        if (msgCommentList != null && sW > 0) {
            if (null == barragView) {
                // Built only once, so a later call with a different view size keeps the first
                // size.
                barragView = new BubbleView(mContext, viewWidth, viewHeight, sW, sH);
            }
            // Clears both bubble lists and stops the loop before the new list is appended, so
            // calling setData again replaces the bubbles rather than merging them.
            stopBarrag();
            for (int i = 0; i < msgCommentList.size(); ++i) {
                CommentInfo info = msgCommentList.get(i);
                // A comment already in the logged-in user's praise records for this anchor and
                // picture gets myPraiseNum 1, which makes a later tap show a toast instead of
                // praising again.
                if (null != GalleryBarrageState.praiseRecords.get(LoginUtil.getUid())) {
                    List<GalleryCommentPraise> tmpPraiseList = GalleryBarrageState.praiseRecords.get(LoginUtil.getUid());
                    for (int tps = 0; tps < tmpPraiseList.size(); ++tps) {
                        GalleryCommentPraise tmp = tmpPraiseList.get(tps);
                        if (tmp.anchorUid == this.anchorUid
                                && tmp.pictureId == this.pictrueId
                                && tmp.commentId == info.commentId) {
                            info.myPraiseNum = 1;
                            break;
                        }
                    }
                }
                BubbleInfo bubbleInfo = new BubbleInfo();
                bubbleInfo.x = Math.round(((float) info.left * orgW) / 100 + ((sW - orgW) * 0.5f));
                bubbleInfo.y = Math.round(((float) info.top * orgH) / 100 + ((sH - orgH) * 0.5f));
                bubbleInfo.commentInfo = info;
                bubbleInfo.praiseOw = pow;
                bubbleBmpArr.add(bubbleInfo);
            }

            msgCommentInfo = null;
            if (this.msgComment != null) {
                if (null != GalleryBarrageState.praiseRecords.get(LoginUtil.getUid())) {
                    List<GalleryCommentPraise> tmpPraiseList = GalleryBarrageState.praiseRecords.get(LoginUtil.getUid());
                    for (int tps = 0; tps < tmpPraiseList.size(); ++tps) {
                        GalleryCommentPraise tmp = tmpPraiseList.get(tps);
                        if (tmp.anchorUid == this.anchorUid
                                && tmp.pictureId == this.pictrueId
                                && tmp.commentId == this.msgComment.commentId) {
                            this.msgComment.myPraiseNum = 1;
                            break;
                        }
                    }
                }
                // The pinned bubble's bitmap is rendered here at once rather than on first draw,
                // so its size and pixels are ready for hit testing before any frame.
                msgCommentInfo = new BubbleInfo();
                msgCommentInfo.x = Math.round(((float) this.msgComment.left * orgW) / 100 + ((sW - orgW) * 0.5f));
                msgCommentInfo.y = Math.round(((float) this.msgComment.top * orgH) / 100 + ((sH - orgH) * 0.5f));
                msgCommentInfo.commentInfo = this.msgComment;
                msgCommentInfo.praiseOw = pow;
                barragView.loadHeadLogo(msgCommentInfo.commentInfo.commentsMyLogo);
                msgCommentInfo.bmp = barragView.getBitmap(msgCommentInfo.commentInfo, false);
                msgCommentInfo.praiseIconX = barragView.getPraiseIconX();
                msgCommentInfo.praiseIconY = barragView.getPraiseIconY();
            }

            Logger.info("barrag", "bubbleBmpArr.size=" + bubbleBmpArr.size());
            startBarrag();
        }
    }

    /**
     * Same as the full setData, with no pinned comment.
     */
    public void setData(long anchorUid, long albumId, long pictrueId, ArrayList<CommentInfo> msgCommentList, int sW, int sH, int orgW, int orgH) {
        setData(anchorUid, albumId, pictrueId, msgCommentList, sW, sH, orgW, orgH, null);
    }

    /**
     * Empties both lists and rewinds the queue, so after new bubbles are added the next tick
     * starts again from bubbleBmpArr's first entry.
     */
    public void clearData() {
        bubbleBmpArr.clear();
        bubbleShowArr.clear();
        canAdd = true;
        bubbleIndex = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order gives the stacking: list bubbles at their own alpha first, then the pinned
        // comment, then the selected bubble and its praise icon on top.
        if (isRun) {
            for (int i = 0; i < bubbleShowArr.size(); ++i) {
                BubbleInfo info = bubbleShowArr.get(i);
                paint.setAlpha(Math.round(255 * info.alpha));
                // Bubbles get their bitmap on first draw. The praise icon position is read right
                // after each getBitmap call and stored with the bubble.
                if (null == info.bmp) {
                    barragView.loadHeadLogo(info.commentInfo.commentsMyLogo);
                    info.bmp = barragView.getBitmap(info.commentInfo, false);
                    info.praiseIconX = barragView.getPraiseIconX();
                    info.praiseIconY = barragView.getPraiseIconY();
                }
                // the message comment is drawn separately on top
                if ((msgCommentInfo == null || msgCommentInfo.commentInfo.commentId != info.commentInfo.commentId)
                        && null != info.bmp) {
                    canvas.drawBitmap(info.bmp, fixPosX(info.x, info.bmp.getWidth()), fixPosY(info.y, info.bmp.getHeight()), paint);
                }
            }
            if (msgCommentInfo != null) {
                paint.setAlpha(255);
                if (null != msgCommentInfo.bmp) {
                    canvas.drawBitmap(msgCommentInfo.bmp, fixPosX(msgCommentInfo.x, msgCommentInfo.bmp.getWidth()), fixPosY(msgCommentInfo.y, msgCommentInfo.bmp.getHeight()), paint);
                }
            }

            if (selectedBubbleInfo != null) {
                paint.setAlpha(Math.round(255 * selectedBubbleInfo.alpha));
                if (null == selectedBubbleInfo.bmp) {
                    barragView.loadHeadLogo(selectedBubbleInfo.commentInfo.commentsMyLogo);
                    selectedBubbleInfo.bmp = barragView.getBitmap(selectedBubbleInfo.commentInfo, false);
                    selectedBubbleInfo.praiseIconX = barragView.getPraiseIconX();
                    selectedBubbleInfo.praiseIconY = barragView.getPraiseIconY();
                }
                if (null != selectedBubbleInfo.bmp) {
                    canvas.drawBitmap(selectedBubbleInfo.bmp, fixPosX(selectedBubbleInfo.x, selectedBubbleInfo.bmp.getWidth()), fixPosY(selectedBubbleInfo.y, selectedBubbleInfo.bmp.getHeight()), paint);
                }

                // One step of the praise-icon animation per frame. While praiseOw holds pow, the
                // matrix scale grows by 1% until the icon is 1.3 times pow wide; 1.01^27 is about
                // 1.31, so this takes about 27 frames. Then praiseOw drops to 0 so this test
                // fails, and the scale shrinks by 1% until the width is back at pow, about 27 more
                // frames.
                if (praiseWidth() < selectedBubbleInfo.praiseOw * 1.3) {
                    matrix.postScale(1.01f, 1.01f);

                    float ox = fixPosX(selectedBubbleInfo.x, selectedBubbleInfo.bmp.getWidth()) + selectedBubbleInfo.praiseIconX - praiseBmp.getWidth() * 0.5f;
                    float oy = fixPosY(selectedBubbleInfo.y, selectedBubbleInfo.bmp.getHeight()) + selectedBubbleInfo.praiseIconY - praiseBmp.getHeight() * 0.5f - 2;

                    // Between frames the matrix holds only the scale. The offset to the icon spot
                    // (half an unscaled icon left and up from the bubble's praise point, and 2 px
                    // higher) is added for this draw and taken off again. Because the translation
                    // follows the scale, the icon grows from that corner.
                    matrix.postTranslate(ox, oy);
                    canvas.drawBitmap(praiseBmp, matrix, paint);
                    matrix.postTranslate(-ox, -oy);

                } else if (praiseWidth() > pow) {
                    selectedBubbleInfo.praiseOw = 0;
                    matrix.postScale(0.99f, 0.99f);
                    float ox = fixPosX(selectedBubbleInfo.x, selectedBubbleInfo.bmp.getWidth()) + selectedBubbleInfo.praiseIconX - praiseBmp.getWidth() * 0.5f;
                    float oy = fixPosY(selectedBubbleInfo.y, selectedBubbleInfo.bmp.getHeight()) + selectedBubbleInfo.praiseIconY - praiseBmp.getHeight() * 0.5f - 2;
                    matrix.postTranslate(ox, oy);
                    canvas.drawBitmap(praiseBmp, matrix, paint);
                    matrix.postTranslate(-ox, -oy);

                } else {
                    // Animation done: the bubble is re-rendered with myPraiseNum 1, the icon
                    // returns to the startup copy, and the selection is released.
                    Logger.info("barrag", "scale over!");
                    barragView.loadHeadLogo(selectedBubbleInfo.commentInfo.commentsMyLogo);
                    praiseBmp = praiseBmpO;
                    selectedBubbleInfo.praiseOw = pow;
                    selectedBubbleInfo.commentInfo.myPraiseNum = 1;
                    selectedBubbleInfo.bmp = barragView.getBitmap(selectedBubbleInfo.commentInfo, false);
                    selectedBubbleInfo.praiseIconX = barragView.getPraiseIconX();
                    selectedBubbleInfo.praiseIconY = barragView.getPraiseIconY();

                    selectedBubbleInfo = null;
                }

            }

        }

        // Each frame queues the next tick 35 ms later. Removing the pending callback first keeps
        // only one queued, and once paused no new tick is queued, so the loop ends after this
        // frame.
        if (!isPause) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 35);
        }
    }

    /**
     * The tick loop only starts once onDraw runs, which invalidate triggers.
     */
    public void startBarrag() {
        try {
            isRun = true;
            isPause = false;
            invalidate();
        } catch (Exception e) {
            Logger.error("barrag", "bubbleBarragView startBarrag error:" + e);
        }

    }

    /**
     * Also empties the bubble lists, so a later startBarrag without setData shows nothing.
     */
    public void stopBarrag() {
        try {
            clearData();
            invalidate();
            isRun = false;
            isPause = true;
            mHandler.removeCallbacks(runnable);
        } catch (Exception e) {
            Logger.error("barrag", "bubbleBarragView stopBarrag error:" + e);
        }

    }

    /**
     * Unlike startBarrag, this leaves isRun alone, so resuming after stopBarrag restarts the tick
     * loop but draws no bubbles.
     */
    public void resumeBarrag() {
        try {
            isPause = false;
            invalidate();
        } catch (Exception e) {
            Logger.error("barrag", "bubbleBarragView resumeBarrag error:" + e);
        }

    }

    /**
     * Only the flag changes; the loop stops at the next onDraw, which no longer queues a tick.
     */
    public void pauseBarrag() {
        isPause = true;
    }

    /**
     * One 35 ms tick of the queue. While fewer than maxBarragNum bubbles are visible, one bubble
     * at a time is appended and faded in over 700 ms (20 ticks of 0.05 alpha), and the next is
     * appended only after the last has finished. Once the visible list is full, the oldest bubble
     * fades out over 700 ms and is swapped for the next one in bubbleBmpArr, but only when that
     * list is longer than the cap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                if (bubbleBmpArr.size() > 0) {
                    if (canAdd) {
                        bubbleShowArr.add(bubbleBmpArr.get(bubbleIndex));
                        canAdd = false;
                    }
                    if (bubbleShowArr.size() < maxBarragNum) {

                        for (int i = 0; i < bubbleShowArr.size(); ++i) {
                            if (bubbleShowArr.get(i).fadeInTime < 700) {
                                bubbleShowArr.get(i).fadeInTime += 35;
                                bubbleShowArr.get(i).fadeIn();
                            }
                        }

                        if (bubbleShowArr.size() > 0 && (bubbleShowArr.get(bubbleShowArr.size() - 1).fadeInTime >= 700)) {
                            bubbleIndex++;
                            canAdd = true;
                            // At the end of bubbleBmpArr, a list longer than the cap wraps to 0
                            // and keeps cycling. A shorter list parks on its last index with
                            // canAdd false, so every bubble stays shown and none is added twice.
                            if (bubbleIndex > bubbleBmpArr.size() - 1) {
                                if (bubbleBmpArr.size() > maxBarragNum) {
                                    bubbleIndex = 0;
                                } else {
                                    bubbleIndex = bubbleBmpArr.size() - 1;
                                    canAdd = false;
                                }
                            }
                        }
                    } else {
                        if (bubbleShowArr.size() > 0) {
                            if (bubbleShowArr.get(bubbleShowArr.size() - 1).fadeInTime < 700) {
                                bubbleShowArr.get(bubbleShowArr.size() - 1).fadeInTime += 35;
                                bubbleShowArr.get(bubbleShowArr.size() - 1).fadeIn();
                            }
                            if (bubbleBmpArr.size() > maxBarragNum) {
                                if (bubbleShowArr.get(0).fadeOutTime < 700) {
                                    bubbleShowArr.get(0).fadeOutTime += 35;
                                    bubbleShowArr.get(0).fadeOut();
                                } else {
                                    if (bubbleShowArr.get(0).fadeOutTime >= 700) {
                                        // Resets alpha and timers before the bubble leaves, so it
                                        // fades in from zero if the cycle brings it back.
                                        bubbleShowArr.get(0).clearTime();
                                        bubbleShowArr.remove(0);
                                        bubbleIndex++;

                                        if (bubbleIndex > bubbleBmpArr.size() - 1) {
                                            bubbleIndex = 0;
                                        }

                                        // The replacement goes at the end with fadeInTime 0, so
                                        // later ticks fade it in while the next oldest bubble
                                        // starts fading out.
                                        bubbleShowArr.add(bubbleBmpArr.get(bubbleIndex));

                                    }
                                }
                            }

                        }
                    }
                }
            }
            // Always redraws, even when stopped; onDraw decides whether to queue the next tick.
            invalidate();
        }
    };

    /**
     * Per-comment bubble state: view position, bitmap, opacity, fade timers in milliseconds, and
     * praise-icon geometry. praiseOw also marks the animation's phase: pow while growing and 0
     * while shrinking.
     */
    class BubbleInfo {
        CommentInfo commentInfo;
        Bitmap bmp;
        int x = 0;
        int y = 0;
        int offY = 30;
        float alpha = 0;
        int fadeInTime = 0;
        int fadeOutTime = 0;
        int showTime = 0;
        float praiseIconX = 0;
        float praiseIconY = 0;
        int praiseOw = 0;

        void moveUp() {
            if (fadeInTime == 0) {
                y += offY;
            }
            y -= 3;
        }

        /**
         * Steps of 0.05, so 20 calls take alpha from 0 to about 1; onDraw rounds 255 times this
         * into the paint alpha.
         */
        void fadeIn() {
            if (alpha < 1) {
                alpha += 0.05;
            }
        }

        void fadeOut() {
            if (alpha > 0) {
                alpha -= 0.05;
            }
        }

        void clearTime() {
            fadeInTime = 0;
            fadeOutTime = 0;
            showTime = 0;
            alpha = 0;
        }
    }

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views.
        if (!touchable) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }
        // All handling happens on release. The pinned bubble is tested first, then visible bubbles
        // from last to first, so the one drawn on top wins.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean fanfin = false;
            int x = (int) event.getX();
            int y = (int) event.getY();
            // a bubble is hit only on its non-transparent pixels
            if (msgCommentInfo != null) {
                // The bounds are strict, so the pixel offsets run from 1 to width-1 and height-1
                // and stay inside the bitmap. getPixel returns 0 only for a fully transparent
                // black pixel.
                if ((x > fixPosX(msgCommentInfo.x, msgCommentInfo.bmp.getWidth()))
                        && (x < (fixPosX(msgCommentInfo.x, msgCommentInfo.bmp.getWidth()) + msgCommentInfo.bmp.getWidth()))
                        && (y > fixPosY(msgCommentInfo.y, msgCommentInfo.bmp.getHeight()))
                        && (y < (fixPosY(msgCommentInfo.y, msgCommentInfo.bmp.getHeight()) + msgCommentInfo.bmp.getHeight()))
                        && (msgCommentInfo.bmp.getPixel(x - fixPosX(msgCommentInfo.x, msgCommentInfo.bmp.getWidth()), y - fixPosY(msgCommentInfo.y, msgCommentInfo.bmp.getHeight())) != 0)
                        ) {
                    // The statistic is reported for every hit, before the network and login checks
                    // decide what else happens.
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1002", "0006");
                    if (NetworkUtils2.isNetworkAvailable(mContext)) {
                        if (LoginUtil.isLogined()) {
                            if (msgCommentInfo.commentInfo.myPraiseNum < 1) {
                                // Tapping the bubble that is already animating does nothing more.
                                // Tapping a different one first cuts the running animation short
                                // by marking its bubble praised and re-rendering it.
                                if (selectedBubbleInfo != msgCommentInfo) {
                                    if (null != selectedBubbleInfo) {
                                        barragView.loadHeadLogo(selectedBubbleInfo.commentInfo.commentsMyLogo);
                                        selectedBubbleInfo.praiseOw = pow;
                                        selectedBubbleInfo.commentInfo.myPraiseNum = 1;
                                        selectedBubbleInfo.bmp = barragView.getBitmap(selectedBubbleInfo.commentInfo, false);
                                        selectedBubbleInfo.praiseIconX = barragView.getPraiseIconX();
                                        selectedBubbleInfo.praiseIconY = barragView.getPraiseIconY();
                                    }
                                    // Resets the scale and takes a fresh icon, so the new
                                    // animation starts at pow width.
                                    matrix.setScale(1.0f, 1.0f);

                                    praiseBmp = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
                                    msgCommentInfo.praiseOw = pow;
                                    msgCommentInfo.commentInfo.myPraiseNum = 1;
                                    // The praise count is raised locally at once, alongside the
                                    // commentPraise request sent to GalleryCore.
                                    msgCommentInfo.commentInfo.praiseNum += 1;
                                    selectedBubbleInfo = msgCommentInfo;
                                    CoreManager.getCore(GalleryCore.class).commentPraise(anchorUid, albumId, pictrueId, msgCommentInfo.commentInfo.commentId);
                                }


                            } else {
                                ToastUtils.showToast(getContext(), "已经点过赞咯");
                            }

                        } else {

                            NavigationUtils.toLogin(mContext, true, false);
                        }

                    } else {
                        ToastUtils.showToastRes(getContext(), R.string.str_network_not_capable);
                    }
                    // Any hit, whatever its outcome, counts as handled, which skips the list
                    // search and the click listener.
                    fanfin = true;

                }
            }

            if (!fanfin) {
                // Searched from the newest visible bubble back, matching onDraw, where later
                // entries are painted over earlier ones.
                for (int index = bubbleShowArr.size() - 1; index >= 0; --index) {
                    BubbleInfo barragInfo = bubbleShowArr.get(index);
                    if (barragInfo != null) {
                        // Bubbles not drawn yet have no bitmap and cannot be hit.
                        if (barragInfo.bmp != null) {
                            if ((x > fixPosX(barragInfo.x, barragInfo.bmp.getWidth()))
                                    && (x < (fixPosX(barragInfo.x, barragInfo.bmp.getWidth()) + barragInfo.bmp.getWidth()))
                                    && (y > fixPosY(barragInfo.y, barragInfo.bmp.getHeight()))
                                    && (y < (fixPosY(barragInfo.y, barragInfo.bmp.getHeight()) + barragInfo.bmp.getHeight()))
                                    && (barragInfo.bmp.getPixel(x - fixPosX(barragInfo.x, barragInfo.bmp.getWidth()), y - fixPosY(barragInfo.y, barragInfo.bmp.getHeight())) != 0)
                                    ) {
                                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1002", "0006");
                                if (NetworkUtils2.isNetworkAvailable(mContext)) {
                                    if (LoginUtil.isLogined()) {
                                        if (barragInfo.commentInfo.myPraiseNum < 1) {
                                            if (selectedBubbleInfo != barragInfo) {
                                                if (null != selectedBubbleInfo) {
                                                    barragView.loadHeadLogo(selectedBubbleInfo.commentInfo.commentsMyLogo);
                                                    selectedBubbleInfo.praiseOw = pow;
                                                    selectedBubbleInfo.commentInfo.myPraiseNum = 1;
                                                    selectedBubbleInfo.bmp = barragView.getBitmap(selectedBubbleInfo.commentInfo, false);
                                                    selectedBubbleInfo.praiseIconX = barragView.getPraiseIconX();
                                                    selectedBubbleInfo.praiseIconY = barragView.getPraiseIconY();
                                                }
                                                matrix.setScale(1.0f, 1.0f);
                                                praiseBmp = BitmapFactory.decodeResource(getResources(), R.drawable.praise_icon);
                                                barragInfo.praiseOw = pow;
                                                barragInfo.commentInfo.myPraiseNum = 1;
                                                barragInfo.commentInfo.praiseNum += 1;
                                                selectedBubbleInfo = barragInfo;
                                                CoreManager.getCore(GalleryCore.class).commentPraise(anchorUid, albumId, pictrueId, barragInfo.commentInfo.commentId);
                                            }

                                        } else {
                                            ToastUtils.showToast(getContext(), "已经点过赞咯");
                                        }

                                    } else {

                                        NavigationUtils.toLogin(mContext, true, false);
                                    }

                                } else {
                                    ToastUtils.showToastRes(getContext(), R.string.str_network_not_capable);
                                }
                                fanfin = true;
                                break;
                            }
                        }
                    }
                }
            }

            long now = System.currentTimeMillis();
            // A release that hit no bubble counts as a click only when the press lasted more than
            // 50 ms and less than 3 s. With no earlier ACTION_DOWN, downTime is 0, which makes the
            // gap too long.
            if (now - downTime > 50 && (now - downTime < 3000) && !fanfin && clickListener != null) {
                clickListener.onClick(this);
            }
        }
        // Always consumes the event, including moves and cancels, so the view keeps receiving the
        // gesture up to ACTION_UP.
        return true;
    }

    /**
     * Keeps a bubble of width w inside the view: x 600, w 200 and viewWidth 720 give 520. If w is
     * wider than the view, the right-edge rule wins and the result is negative.
     */
    private int fixPosX(int x, int w) {
        if (x < 0) {
            x = 0;
        }
        if (x + w > viewWidth) {
            x = viewWidth - w;
        }
        return x;
    }

    /**
     * Same clamp vertically, against viewHeight.
     */
    private int fixPosY(int y, int h) {
        if (y < 0) {
            y = 0;
        }
        if (y + h > viewHeight) {
            y = viewHeight - h;
        }
        return y;
    }

    /**
     * Current drawn width of the praise icon: the bitmap width times the matrix's X scale, since
     * between frames the matrix holds only a scale.
     */
    private float praiseWidth() {
        matrix.getValues(matrixValues);
        return praiseBmp.getWidth() * matrixValues[Matrix.MSCALE_X];
    }

    private int Dp2Px(float dp) {
        if (mContext == null) {
            return (int) dp;
        }
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
