/*
 * Turns every [dyimg]…[/dyimg] tag in a Spannable into image spans. applyWithData parses the tags
 * into MediaInfo records, each with its content and start/end offsets. If the content is a URL,
 * the image comes from the bitmap cache when present. Otherwise a loading placeholder goes on the
 * tag and a network request starts; on success it adds image and click spans, and on error it
 * shows a "failed" label. Other content is read as a local file path, and an uploading label is
 * shown while progress is not -1. Every bitmap passes through createDrawable, which crops and
 * scales it against the screen size, and all images share YyImageLoader's cache keyed by URL, path
 * or resource-id string.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.framework.R;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.NetworkBytesRequest;
import com.yy.mobile.http.ForeverCachePolicy;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.util.HttpsUrlHelpers;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片媒体过滤器
 */
public class ImageMediaFilter extends MediaFilter {
    /**
     * Used as a height-to-width factor: it sets the length of each crop strip and the target
     * height, which is 4/3 of the target width.
     */
    private static final float PORTRAIT_RATIO = 4 / 3f;
    private static final float LANDSCAPE_RATIO = 3 / 4f;

    public static final String TAG = "ImageFilter";

    public static final String START_TAG = "[dyimg]";
    public static final String END_TAG = "[/dyimg]";
    public static final String DX_SCREENSHOT = "dximscreenshot";
    public static final String WT_SCREENSHOT = "wtimscreenshot";

    /**
     * Built from the two tags by MediaFilter.compileTagPattern and shared by containsTag,
     * matchTags and parseMediaInfos; each caller makes its own Matcher, so the Pattern itself is
     * never advanced.
     */
    protected static final Pattern PATTERN = compileTagPattern(START_TAG, END_TAG);

    /**
     * Delegates to MediaFilter.joinParts with this filter's opening and closing tags.
     */
    public static String extractTagContent(String text) {
        return joinParts(START_TAG, END_TAG, text);
    }

    public static String extractTagContentAt(String text, int state) {
        return buildStatedTag(START_TAG, END_TAG, text, state);
    }

    /**
     * 检查文本中是否包含图片标签
     * @param text 原始富文本内容
     * @return 是否包含图片标签
     */
    public static boolean containsTag(String text) {
        // Matches anywhere in the text, so true as soon as one tag exists.
        return PATTERN.matcher(text).find();
    }

    /**
     * 匹配文本中的图片标签
     * @param text 原始富文本内容
     * @return 图片标签Matcher对象
     */
    public static Matcher matchTags(String text) {
        // The returned Matcher has not been advanced; the caller drives find() and group().
        return PATTERN.matcher(text);
    }

    /**
     * 应用图片媒体过滤器
     * @param context 上下文
     * @param text 需要处理的富文本
     * @param state 媒体状态
     */
    @Override
    public void apply(Context context, Spannable text, int state) {
        // Passing null means every MediaInfo.tag set below is null.
        applyWithData(context, text, state, null);
    }

    /**
     * 应用图片媒体过滤器（带额外数据）
     * @param context 上下文
     * @param text 需要处理的富文本
     * @param state 媒体状态
     * @param extraData 额外数据
     */
    @Override
    public void applyWithData(Context context, Spannable text, int state, Object extraData) {
        // Offsets are taken from the plain-string copy and applied to text as span ranges, so text
        // must not change length between parsing and span setting.
        List<MediaInfo> leave = parseMediaInfos(text.toString());
        for (MediaInfo info : leave) {
            // The record's position in the parsed list, found with indexOf.
            info.index = leave.indexOf(info);
            // Attaching extraData lets the click listener read it from the MediaInfo it receives.
            info.tag = extraData;
            LogFacade.debug(TAG, "parseSpannable--info.content = " + info.content);
            Drawable drawable;
            if (isUrl(info.content)) {
                // Rewritten to https before the cache lookup, so the cache key, the request URL
                // and decodeDrawable's cache key are all the https form.
                info.content = HttpsUrlHelpers.toHttpsUrl(info.content);
                LogFacade.info(TAG, "parseSpannable  info.content = " + info.content);
                BitmapDrawable md = YyImageLoader.getBitmapFromCache(info.content);
                LogFacade.info(TAG, "parseSpannable--drawable == null " + (md == null));
                if (md == null) {
                    LogFacade.info(TAG, "parseSpannable drawable == null");
                    // The loading icon is itself cached under its resource-id string.
                    drawable = loadResourceDrawable(R.drawable.icon_loading);
                    LoadingSpan loadingSpan = new LoadingSpan(drawable, "加载中");
                    text.setSpan(loadingSpan,  info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LoadingSpan is a LabelSpan subclass, so requestImage removes the span just
                    // set and puts its own loading span in its place.
                    requestImage(info, context, text, drawable);
                } else {
                    LogFacade.debug(TAG, "ImImageSpan");
                    ImageDrawableSpan s1 = new ImageDrawableSpan(md);
                    ClickableSpan clickSpan = new ImageClickSpan(context, info);
                    // Click and image spans cover the same range, so a tap on the picture reaches
                    // ImageClickSpan.
                    text.setSpan(clickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(s1, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Non-URL content is treated as a file path, decoded and cached under that path.
                drawable = getCachedOrLoadDrawable(info.content);
                LogFacade.debug(TAG, "getImImageDrawable info.content == "+ info.content);
                // A null drawable means decoding failed; the raw tag text is left unstyled and the
                // loop moves to the next tag.
                if (drawable == null) {
                    LogFacade.info(TAG, "parseSpannable--drawable is null");
                    continue;
                }
                LogFacade.info(TAG, "parseSpannable--info.progress = " + info.progress);
                // Any progress other than -1 means an upload is running: the image is shown faded
                // with the "上传中" label and no click span.
                if (info.progress != -1) {
                    // 上传中
                    LabelSpan uploadingSpan = new LabelSpan(drawable, "上传中");
                    text.setSpan(uploadingSpan,  info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    LogFacade.info(TAG, "上传中");
                } else {
                    LogFacade.info(TAG, "info.progress == FAILED_STATE");
                    ImageDrawableSpan s1 = new ImageDrawableSpan(drawable);
                    ClickableSpan clickSpan = new ImageClickSpan(context, info);
                    text.setSpan(clickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(s1, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            LogFacade.info(TAG, "start end %d, %d", info.start, info.end);
        }
    }

    /**
     * 请求图片
     * @param info 媒体信息
     * @param context 上下文
     * @param text 富文本
     * @param loadingDrawable 加载中显示的 drawable
     */
    public void requestImage(MediaInfo info, Context context, Spannable text, Drawable loadingDrawable) {
        // Only its ForeverCachePolicy is used; it is copied onto the request just before queueing.
        RequestParams2 cacheTiemParams = new RequestParams();
        cacheTiemParams.setCachePolicy(new ForeverCachePolicy());
        final Drawable drawable = loadingDrawable;
        final String url = info.content;
        final Spannable ss = text;
        LogFacade.debug(TAG, "requestImage url == " + url);

        // The listeners run after this method returns and mutate ss through the offsets captured
        // in info.
        NetworkBytesRequest request = new NetworkBytesRequest(MediaCache.getInstance().getCache(), url,  
                new SuccessListener() {
                    @Override
                    public void onResponse(Object respone) {
                        handleResponse((NetworkBytesRequest.ByteData) respone);
                    }

                    public void handleResponse(NetworkBytesRequest.ByteData response) {

                        LogFacade.debug(TAG, "requestImage--respone = " + response);

                        // Decoding also stores the drawable under the URL, so a later apply on the
                        // same text takes the cache path instead of requesting again.
                        Drawable md = decodeDrawable(info.content, response.data);

                        // When decoding fails, the loading span stays as the only visual.
                        if (md == null) {
                            LogFacade.info(TAG, "requestImage--Drawable d is null");
                            return;
                        }
                        LogFacade.debug(TAG, "requestImage--d = " + md);

                        ImageDrawableSpan s1 = new ImageDrawableSpan(md);
                        ss.setSpan(s1, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickSpan=new ImageClickSpan(context, info);
                        ss.setSpan(clickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        LogFacade.info(TAG, "requestImage--error = " + error);
                        // Failure reuses the loading icon with the "加载失败" label; as a LabelSpan it
                        // is removed by a later requestImage call on the same range.
                        LoadingSpan loadingSpan = new LoadingSpan(drawable, "加载失败");
                        ss.setSpan(loadingSpan,  info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(ProgressInfo progressInfo) {
                        // Multiplying by 100L before dividing keeps integer precision, e.g. 512 of
                        // 2048 bytes gives 51200/2048 = 25; the value is only logged.
                        int progress = (int) (progressInfo.getProgress() * 100L / progressInfo.getTotal());
                        LogFacade.debug(TAG, "requestImage--ProgressInfo = " + progressInfo + " percent = " + progress);
                    }
                });
        // Removes any label already on the tag, such as an uploading label or the loading span
        // from applyWithData, so exactly one fresh loading span remains.
        LabelSpan[] spans = ss.getSpans(info.start, info.end, LabelSpan.class);
        for (LabelSpan span : spans) {
            ss.removeSpan(span);
        }
        LoadingSpan loadingSpan = new LoadingSpan(drawable, "加载中");
        ss.setSpan(loadingSpan,  info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LogFacade.debug(TAG, "requestImage 加载中 ");

        // Priority, retry policy and HTTP stack are set before the request is queued, since
        // queueing hands it to HttpRequestManager.
        request.setPriority(Request.Priority.LOW);
        request.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 0.0F));
        request.setHttpStack(new HostSwitchHttpStack());
        // With a null URL nothing is queued, but the loading span above is already in place.
        if (url != null) {
            if (cacheTiemParams != null&& cacheTiemParams.getCachePolicy() != null) {
                request.setCachePolicy(cacheTiemParams.getCachePolicy());
            }
            HttpRequestManager.getInstance().addRequest(request);
        }
    }

    /**
     * 获取缓存的图片或加载图片
     * @param content 图片内容
     * @return 图片Drawable
     */
    public Drawable getCachedOrLoadDrawable(String content) {
        Drawable drawable;
        // The path itself is the cache key, so two tags with the same path share one drawable.
        BitmapDrawable cachedBitmap = YyImageLoader.getBitmapFromCache(content);
        if (cachedBitmap == null) {
            // On a cache miss the file is decoded and sized by createDrawable, then stored under
            // the path.
            BitmapDrawable bitmapDrawable = createFileDrawable(AppConfig.getInstance().getContext(), content);
            drawable = bitmapDrawable;
            YyImageLoader.putBitmapInCache(content, bitmapDrawable);
        } else {
            drawable = cachedBitmap;
        }
        return drawable;
    }

    /**
     * 解码Drawable
     * @param url 图片URL
     * @param bytes 图片字节数据
     * @return 解码后的Drawable
     */
    public Drawable decodeDrawable(String url, byte[] bytes) {
        // Network bytes go through the same createDrawable sizing as local files and resources.
        Bitmap bitmap = BitmapLoader.decodeBytes(bytes, ImageConfig.defaultConfig());
        BitmapDrawable drawable = createDrawable(AppConfig.getInstance().getContext(), bitmap);
        YyImageLoader.putBitmapInCache(url, drawable);
        return drawable;
    }

    /**
     * 加载资源Drawable
     * @param resId 资源ID
     * @return 资源Drawable
     */
    public Drawable loadResourceDrawable(int resId) {
        Drawable drawable;
        // The key is the decimal form of the resource id, in the same key space as URLs and paths.
        BitmapDrawable cachedBitmap = YyImageLoader.getBitmapFromCache(String.valueOf(resId));
        if (cachedBitmap == null) {
            BitmapDrawable bitmapDrawable = createResourceDrawable(AppConfig.getInstance().getContext(), resId);
            drawable = bitmapDrawable;
            YyImageLoader.putBitmapInCache(String.valueOf(resId), bitmapDrawable);
        } else {
            drawable = cachedBitmap;
        }
        return drawable;
    }

    /**
     * 解析媒体信息列表
     * @param text 富文本内容
     * @return 媒体信息列表
     */
    public static List<MediaInfo> parseMediaInfos(String text) {
        // Records come from collectMediaInfos using this filter's pattern and tags.
        return collectMediaInfos(text, PATTERN.matcher(text), START_TAG, END_TAG);
    }

    /**
     * 替换文本中的图片标签
     * @param originalText 原始文本
     * @param replacement 替换内容
     * @return 替换后的文本
     */
    public static String replaceTags(String originalText, String replacement) {
        // The body [^\[\]]+ needs at least one character and no brackets, so an empty or nested
        // tag is left untouched; e.g. "a[dyimg]x.png[/dyimg]b" with "[图片]" gives "a[图片]b". As in
        // any replaceAll, $ and \ in replacement are treated as group syntax.
        return originalText.replaceAll(
                escapeBrackets(START_TAG) + "[^\\[\\]]+" + escapeBrackets(END_TAG), replacement);
    }

    /**
     * 创建资源Drawable
     * @param context 上下文
     * @param resId 资源ID
     * @return 资源Drawable
     */
    public static BitmapDrawable createResourceDrawable(Context context, int resId) {
        // The decoded resource is sized by the same rules as file and network images.
        Bitmap bitmap = BitmapLoader.decodeResource(context, resId, ImageConfig.defaultConfig());
        BitmapDrawable drawable = createDrawable(context, bitmap);
        return drawable;
    }

    /**
     * 创建文件Drawable
     * @param context 上下文
     * @param path 文件路径
     * @return 文件Drawable
     */
    public static BitmapDrawable createFileDrawable(Context context, String path) {
        Bitmap bitmap = BitmapLoader.decodeFile(path, ImageConfig.defaultConfig());
        BitmapDrawable drawable = createDrawable(context, bitmap);
        return drawable;
    }

    /**
     * 创建Drawable
     * @param context 上下文
     * @param bitmap 位图
     * @return Drawable
     */
    public static BitmapDrawable createDrawable(Context context, Bitmap bitmap) {
        // A null bitmap gives null. Otherwise the bitmap is cropped and/or scaled into destBitmap
        // by comparing its size with the screen, and the result is wrapped with bounds equal to
        // its intrinsic size.
        int imageWidth, imageHeight;

        Bitmap destBitmap = null;

        if (bitmap == null) {
            LogFacade.error(BitmapUtils.class, "bitmap is null");
            return null;
        }

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        float screenHeight = DensityUtil2.getScreenHeight(context);
        float screenWidth = DensityUtil2.getScreenWidth(context);

        // The target size is one third of the screen width by 4/3 of that; e.g. a 1080x1920 screen
        // gives 360x480.
        float openedRatio = screenWidth / 3.0F;
        float recievedRatio = openedRatio * PORTRAIT_RATIO;

        // 图片宽度远小于屏幕宽度
        if (screenWidth / imageWidth > 15.0F) {
            // Reached only when the image is narrower than 1/15 of the screen (under 72 px on a
            // 1080 screen). If it is also taller than twice its width and taller than half the
            // screen, a centred 4:3 strip is cut out and scaled to the target size.
            if (imageHeight > imageWidth * 2 && screenHeight / imageHeight < 2.0F) {
                //裁剪图片
                Rect oldRect = new Rect();
                oldRect.left = 0;
                oldRect.right = imageWidth;
                // For a 60x1000 image: strip height 80, top (1000-80)/2 = 460, bottom 540, i.e.
                // rows 460–540 across the full width.
                oldRect.bottom = (int) (imageWidth * PORTRAIT_RATIO);
                oldRect.top = (imageHeight - oldRect.bottom) / 2;
                oldRect.bottom += oldRect.top;

                destBitmap = BitmapUtils.scaleBitmap(BitmapUtils.cropBitmap(bitmap, oldRect),
                         (int) openedRatio,  (int) recievedRatio);

            }
            else {
                // Other very narrow images are enlarged by treating their pixel size as dp.
                destBitmap = BitmapUtils.scaleBitmap(bitmap,
                        (int) DensityUtil2.dipToPx(imageWidth, context),  (int) DensityUtil2.dipToPx(imageHeight, context));

            }

        }
        else {
            // This check runs before the aspect-ratio checks. Any image taller than half the
            // screen is center-cropped when a 4/3 strip of its width fits in its height.
            if (screenHeight / imageHeight < 2.0F && imageWidth * PORTRAIT_RATIO <= imageHeight) {
                Rect oldRect = new Rect();
                //裁剪图片
                oldRect.left = 0;
                oldRect.right = imageWidth;
                oldRect.bottom = (int) (imageWidth * PORTRAIT_RATIO);
                oldRect.top = (imageHeight - oldRect.bottom) / 2;
                oldRect.bottom += oldRect.top;

                destBitmap = BitmapUtils.scaleBitmap(BitmapUtils.cropBitmap(bitmap, oldRect),
                         (int) openedRatio,  (int) recievedRatio);
            } else if (imageHeight > imageWidth * 2) {
                Rect oldRect = new Rect();
                //裁剪图片
                oldRect.left = 0;
                oldRect.right = imageWidth;
                oldRect.bottom = (int) (imageWidth * PORTRAIT_RATIO);
                oldRect.top = (imageHeight - oldRect.bottom) / 2;
                oldRect.bottom += oldRect.top;

                destBitmap = BitmapUtils.scaleBitmap(BitmapUtils.cropBitmap(bitmap, oldRect),
                         (int) openedRatio,  (int) recievedRatio);
            } else if (imageWidth > imageHeight * 2 && screenWidth / imageWidth < 2.0F) {
                Rect oldRect = new Rect();
                //裁剪图片
                oldRect.bottom = imageHeight;
                oldRect.right = (int) (imageHeight * PORTRAIT_RATIO);
                oldRect.left = (imageWidth - oldRect.right) / 2;
                oldRect.right += oldRect.left;

                destBitmap = BitmapUtils.scaleBitmap(BitmapUtils.cropBitmap(bitmap, oldRect),
                         (int) openedRatio,  (int) recievedRatio);
            } else {
                // Remaining images wider than half the screen are halved (800x600 becomes
                // 400x300); narrower ones are scaled to the 360x480-style target.
                if (screenWidth / imageWidth < 2.0F) {
                    destBitmap = BitmapUtils.scaleBitmap(bitmap, imageWidth / 2,  imageHeight / 2);

                } else {
                    destBitmap = BitmapUtils.scaleBitmap(bitmap, (int) openedRatio,  (int) recievedRatio);

                }
            }
        }

        // Bounds must be set for DynamicDrawableSpan to measure and draw; intrinsic size includes
        // the density scaling BitmapDrawable applies from the given resources, and negatives are
        // clamped to 0.
        BitmapDrawable d = new BitmapDrawable(context.getResources(), destBitmap);
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();

        LogFacade.debug("devlog", "width = " + width + ";" + " height = " + height);
        if (width <= 0) width = 0;
        if (height <= 0) height = 0;
        d.setBounds(0, 0, width, height);
        return d;
    }

    /**
     * Overrides LabelSpan's fade: the drawable is returned with whatever alpha it currently has,
     * while the label text is still drawn over it.
     */
    class LoadingSpan extends LabelSpan {
		public LoadingSpan(Drawable drawable, String text) {
			super(drawable, text);
		}

		@Override
		public Drawable getDrawable() {
			return drawable;
		}
	}

    /**
     * Draws the drawable, then writes a white text label centred on it.
     */
    class LabelSpan extends ImageDrawableSpan {
        final String text;

        public LabelSpan(Context context, Bitmap b, String text) {
            super(context, b);
            this.text = text;
        }

        public LabelSpan(Drawable d, String text) {
            super(d);
            this.text = text;
        }

        @Override
        public Drawable getDrawable() {
            // Alpha 40 of 255 fades the image so the label stands out. This mutates the drawable
            // object, which may be a cached one shared with other spans.
            drawable.setAlpha(40);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);

            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Text height comes from the font's ascent-to-descent span, rounded up.
            float txtH = (float) Math.ceil(fm.descent - fm.ascent);

            float txtW = paint.measureText(this.text);

            Rect rect = getDrawable().getBounds();
            LogFacade.verbose("devlog", "rect = " + rect);
            // Centres the text on the drawable's bounds; e.g. bounds 0–360 wide, x = 10, text
            // width 80 gives 180+10-40 = 150. The vertical value becomes the baseline used by
            // drawText at (0,0).
            txtW = (rect.left + rect.right) / 2 + x - txtW / 2.0f;
            txtH = (rect.top + rect.bottom) / 2 + top - txtH / 2.0f;
            canvas.translate(txtW, txtH);

            // restore() undoes only the canvas translation; the white colour stays set on the
            // Paint passed in.
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(this.text, 0, 0, paint);

            canvas.restore();
        }
    }

    /**
     * Base span that draws its drawable bottom-aligned. The Drawable constructor uses
     * ALIGN_BOTTOM; the Context/Bitmap one uses ALIGN_BASELINE and assigns no drawable.
     */
    class ImageDrawableSpan extends DynamicDrawableSpan {
        protected Drawable drawable;

        public ImageDrawableSpan(Context context, Bitmap b) {
            super(DynamicDrawableSpan.ALIGN_BASELINE);
        }

        public ImageDrawableSpan(Drawable d) {
            super(DynamicDrawableSpan.ALIGN_BOTTOM);
            drawable = d;
        }

        @Override
        public Drawable getDrawable() {
            // Restores full opacity on each fetch, because a LabelSpan may have faded the same
            // drawable.
            drawable.setAlpha(255);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            canvas.save();

            Drawable b = getDrawable();
            // Shifts the drawable so its bottom edge sits on the line bottom.
            int transY = bottom - b.getBounds().bottom;
            // Only for baseline alignment: if any letter or digit appears anywhere in the full
            // text, not just start..end, the image is lifted by the font descent.
            if (mVerticalAlignment == ALIGN_BASELINE) {
                boolean need = false;
                int count = text.length();
                for (int pos = 0; pos < count; pos++) {
                    char ch = text.charAt(pos);
                    if (Character.isLetterOrDigit(ch)) {
                        need = true;
                        break;
                    }
                }
                if (need) {
                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                    transY -= fm.descent;
                }
            }

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * Forwards taps to the listener field used in onClick, along with the tapped tag's MediaInfo.
     */
    class ImageClickSpan extends ClickableSpan {
        private Context context = null;
        private MediaInfo mediaInfo = null;

        public ImageClickSpan(Context context, MediaInfo info) {
            this.context = context;
            this.mediaInfo = info;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onClick(view, mediaInfo);
            }
        }
    }
}
