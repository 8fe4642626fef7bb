/*
 * Shows an SVGA animation from a raw resource inside a FrameLayout. load() starts a parse when no
 * player exists. When the parse completes, an SVGAImageView is built with the stored loop count,
 * callback and playing flag, then added to fill this layout. release() removes the player, so a
 * later load parses again. Settings stored before the player exists are applied when it is
 * created. onMeasure can fix one side and derive the other from the animation's aspect ratio.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGARect;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silencedut.taskscheduler.TaskScheduler;

public class SvgaView extends FrameLayout{

    private int resId = 0;
    private String resName = "";
    public SVGAImageView svgaImageView;
    private boolean playing = false;
    private int fitSize = -1; // -1：不设置；1：fitWidth；2：fitHeight
    /**
     * The animation's width divided by its height, set when the parse completes. It stays null
     * when the size is missing or the height is 0, which leaves measuring to the default.
     */
    private Float scaleRatio;
    private int loops = 0;
    private SVGACallback svgaCallback;

    public SvgaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SvgaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgaView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Must be called before load, since the parse opens this id and uses its resource name. An id
     * that does not exist makes getResourceName throw.
     */
    public void setSvgaResid(int resId){
        this.resId = resId;
        this.resName = getContext().getResources().getResourceName(resId);
    }

    /**
     * The flag is stored even when no player exists, so onComplete can apply it later. When a
     * player exists it is always stopped before being started. Any exception from either call is
     * swallowed.
     */
    public void setPlaying(boolean isPlaying) {
        try {
            this.playing = isPlaying;
            if (svgaImageView != null) {
                if (isPlaying) {
                    svgaImageView.stopAnimation();
                    svgaImageView.startAnimation();
                } else {
                    svgaImageView.stopAnimation();
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isCreated() {
        return (svgaImageView != null);
    }

    public void load() {
        if (svgaImageView == null) {
            parseSvga();
        }
    }

    /**
     * Clearing the drawable and nulling the field makes isCreated return false and lets the next
     * load create a new player.
     */
    public void release() {
        if (svgaImageView != null) {
            svgaImageView.setImageDrawable(null);
            this.removeView(svgaImageView);
            svgaImageView = null;
        }
    }

    private Runnable parseRunnable = null;
    private void parseSvga() {
        // While a parse is pending, parseRunnable is non-null, so repeated load calls do not queue
        // a second parse; onComplete resets it.
        if(parseRunnable == null){
            parseRunnable = new Runnable() {
                @Override
                public void run() {
                    SVGAParser parser = new SVGAParser(getContext());
                    parser.parse(getResources().openRawResource(resId), resName,
                            new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity videoItem) {
                                    SVGADrawable drawable = new SVGADrawable(videoItem);
                                    // The null check keeps a completion from replacing a player
                                    // that already exists.
                                    if (svgaImageView == null) {
                                        svgaImageView = new SVGAImageView(getContext());
                                        svgaImageView.setImageDrawable(drawable);
                                        svgaImageView.setClearsAfterStop(false);
                                        svgaImageView.setClickable(false);
                                        // The loop count and callback are read here, so setLoops
                                        // and setSVGACallback only reach the player if they are
                                        // called before the parse completes.
                                        if (loops != 0) {
                                            svgaImageView.setLoops(loops);
                                        }
                                        svgaImageView.setCallback(svgaCallback);
                                        SVGARect size = videoItem.getVideoSize();
                                        if (size != null) {
                                            double width = size.getWidth();
                                            double height = size.getHeight();
                                            // For a 750 by 1334 animation the ratio is about
                                            // 0.562.
                                            if (height != 0) {
                                                scaleRatio = (float) (width / height);
                                            }
                                        }
                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        addView(svgaImageView, lp);
                                        setPlaying(playing);
                                        parseRunnable = null;
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            }, true);
                }
            };
            TaskScheduler.a(parseRunnable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // super.onMeasure always runs first, so children are measured with the incoming specs and
        // only this layout's own size is replaced. With a ratio of 0.562, fitWidth turns a
        // measured width of 300 into a height of 533, and fitHeight turns a height of 400 into a
        // width of 224. A ratio of 0 is treated as 1.
        if (svgaImageView != null && scaleRatio != null) {
            if (fitSize == 1) {// fitWidth：宽度不变，按svga宽高比计算高度
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int tempWidth = getMeasuredWidth();
                float ratio = scaleRatio != 0 ? scaleRatio : 1;
                this.setMeasuredDimension(tempWidth, (int) (tempWidth / ratio));
                return;
            } else if (fitSize == 2) {// fitHeight：高度不变，按svga宽高比计算宽度
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int tempHeight = getMeasuredHeight();
                float ratio = scaleRatio != 0 ? scaleRatio : 1;
                this.setMeasuredDimension((int) (tempHeight * ratio), tempHeight);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置适应大小
     *
     * @param fitSize 1：fitWidth；2：fitHeight；其他：不设置
     */
    public void setFitSize(int fitSize) {
        // The value is only stored; it takes effect at the next measure pass, which this call does
        // not request.
        this.fitSize = fitSize;
    }

    /**
     * 设置svga播放次数
     *
     * @param loops 循环次数，0 表示不设置，默认是0
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * 设置svga播放过程回调
     *
     * @param svgaCallback
     */
    public void setSVGACallback(SimpleSVGACallback svgaCallback) {
        this.svgaCallback = svgaCallback;
    }

    /**
     * Empty implementations of every SVGACallback method, so callers can override only the events
     * they need.
     */
    public static class SimpleSVGACallback implements SVGACallback {

        @Override
        public void onFinished() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onRepeat() {
        }

        @Override
        public void onStep(int i, double v) {
        }
    }
}
