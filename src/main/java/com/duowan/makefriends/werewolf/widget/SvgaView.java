/*
 * Loads an SVGA animation from a raw resource into an SVGAImageView that it creates and adds as a
 * full-size child, then plays or stops it on request. Loading runs in two VLScheduler blocks: the
 * first parses the resource, and the second builds the view, applies loops and callback, reads the
 * aspect ratio and replays the last requested play state. Once the ratio is known, onMeasure can
 * size the view from its width or its height, depending on mFitSize. destorySvga removes the child
 * so a later loadSvga builds it again.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGARect;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.util.log.LogFacade;

import java.io.InputStream;

public class SvgaView extends FrameLayout {
    public SVGAImageView mSVGAImageView;
    /**
     * Raw resource parsed by loadSvga; it must be set through setSvgaResid or the styleable
     * attribute before loading.
     */
    private int mSvgaResid = 0;
    private String mSvgaName = "";
    private Float mSvgaWHScale;//宽高比
    private boolean mPlay = false;//是否播放
    private SVGACallback mSVGACallback;
    private int mFitSize = -1;//模式， 0=不设置， 1=按宽度，2=按高度
    /**
     * Non-null while a load is in progress, so repeated loadSvga calls schedule only one parse.
     */
    private VLBlock mLoadSvgaBlock;//加载vl
    private int mLoops = 0;

    public SvgaView(Context context) {
        this(context, null);
    }

    public SvgaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SvgaView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // The values switched on are indices into the SvgaView styleable array: index 0
            // supplies the resource and index 1 the fit mode.
            switch (attr) {
                case 0:
                    setSvgaResid(a.getResourceId(attr, mSvgaResid));
                    break;
                case 1:
                    setFitSize(a.getInt(attr, mFitSize));
                    break;
            }
        }
        a.recycle();
    }

    /**
     * Also resolves the resource's name, which is passed to the parser with the stream.
     */
    public void setSvgaResid(int svgaResid) {
        mSvgaResid = svgaResid;
        mSvgaName = getContext().getResources().getResourceName(svgaResid);
    }

    public void playSvga(boolean play) {
        try {
            // The requested state is kept even while no view exists, and the load applies it once
            // the view is added.
            mPlay = play;
            if (mSVGAImageView != null) {
                if (play) {
                    // Stopping first makes a play request restart the animation rather than leave
                    // it running from the middle.
                    mSVGAImageView.stopAnimation();
                    mSVGAImageView.startAnimation();
                } else {
                    mSVGAImageView.stopAnimation();
                }
            }
        } catch (Exception e) {
            LogFacade.exception(this, "play svga error ", e);
        }
    }

    public boolean isLoadDone() {
        return mSVGAImageView != null;
    }

    public void loadSvga(final ICallBackTemplate.IP0 callBackNoArg) {
        // Loading is skipped while a view already exists; call destorySvga first to reload.
        if (mSVGAImageView == null) {
            loadSvgaAsyn(callBackNoArg);
        }
    }

    public void destorySvga() {
        if (mSVGAImageView != null) {
            // Clears the drawable and drops the view so that isLoadDone turns false and loadSvga
            // can build a new one.
            mSVGAImageView.setImageDrawable(null);
            removeView(mSVGAImageView);
            mSVGAImageView = null;
        }
    }

    private void loadSvgaAsyn(final ICallBackTemplate.IP0 callBackNoArg) {
        if (mLoadSvgaBlock == null) {
            mLoadSvgaBlock = new VLBlock() {
                @Override
                protected void process(boolean isTimeout) {
                    final SVGAParser parser = new SVGAParser(getContext());
                    InputStream inputStream = getResources().openRawResource(mSvgaResid);
                    final SVGAVideoEntity videoItem = parser.parse(inputStream, mSvgaName);
                    final SVGADrawable drawable = new SVGADrawable(videoItem);
                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                        @Override
                        protected void process(boolean isTimeout) {
                            // If a view was created in the meantime, the new drawable is
                            // discarded, mLoadSvgaBlock stays set and the callback is not called.
                            if (mSVGAImageView == null) {
                                mSVGAImageView = new SVGAImageView(getContext());
                                mSVGAImageView.setImageDrawable(drawable);
                                mSVGAImageView.setClearsAfterStop(false);//停止播放后是否清理图形，默认为 true;
                                mSVGAImageView.setClickable(false);
                                // Loops and the callback are applied only here, so setLoops and
                                // setSVGACallback affect only views created after those calls.
                                if (mLoops != 0) {
                                    mSVGAImageView.setLoops(mLoops);//设置循环次数, loops <= 0 表示无限循环
                                }
                                mSVGAImageView.setCallback(mSVGACallback);
                                SVGARect svgaRect = videoItem.getVideoSize();
                                // The ratio is recorded only when a size with non-zero height is
                                // present; for example 750 by 375 gives 2.0.
                                if (svgaRect != null) {
                                    if (svgaRect.getHeight() != 0)
                                        mSvgaWHScale = (float) (svgaRect.getWidth() / svgaRect.getHeight());//宽高比
                                }
                                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                                addView(mSVGAImageView, layoutParams);
                                playSvga(mPlay);
                                // Clearing the guard lets a later load after destorySvga schedule
                                // a new parse.
                                mLoadSvgaBlock = null;
                                if (callBackNoArg != null) {
                                    callBackNoArg.onCallBack();
                                }
                            }
                        }
                    });
                }
            };
            VLScheduler.instance.schedule(0, 2, mLoadSvgaBlock);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Until the view exists and its ratio is known, measuring uses the normal FrameLayout
        // rules.
        if (mSVGAImageView != null && mSvgaWHScale != null) {
            if (mFitSize == 1) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = getMeasuredWidth();
                // Mode 1 keeps the measured width and derives the height; for example width 600
                // with ratio 2.0 gives height 300.
                int height = (int) (width / (mSvgaWHScale != 0 ? mSvgaWHScale : 1));
                setMeasuredDimension(width, height);
                return;
            } else if (mFitSize == 2) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = getMeasuredHeight();
                // Mode 2 keeps the measured height and derives the width; for example height 300
                // with ratio 2.0 gives width 600; a zero ratio is replaced by 1 in both modes.
                int width = (int) (height * (mSvgaWHScale != 0 ? mSvgaWHScale : 1));
                setMeasuredDimension(width, height);
                return;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Maps a MeasureSpec mode to its name; 0 is MeasureSpec.UNSPECIFIED.
     */
    public static String valueOf(int mode) {
        String des;
        switch (mode) {
            case 0:
                des = "UNSPECIFIED";
                break;
            case MeasureSpec.AT_MOST:
                des = "AT_MOST";
                break;
            case MeasureSpec.EXACTLY:
                des = "EXACTLY";
                break;
            default:
                des = "unkonow";
                break;
        }
        return des;
    }

    public void setFitSize(int fitSize) {
        mFitSize = fitSize;
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setSVGACallback(SVGACallback callBack) {
        mSVGACallback = callBack;
    }
}
