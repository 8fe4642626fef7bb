/*
 * Shows a list of photo URLs as swipeable pages with a "current / total" counter, and lets callers
 * delete the current photo. setImages keeps the given list itself and builds a MultiPhotoAdapter
 * over it. Each page is inflated on demand, and its URL is optionally rewritten by the
 * UrlFormatter and scheme-fixed. It is then loaded through the shared Universal Image Loader
 * instance while a progress bar shows. The counter is refreshed after setImages, setCurrentItem,
 * each page selection and each removal, and the listener fields are read only when their event
 * happens.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.apache.StringUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class MultiPhotoView extends FrameLayout implements ViewPager.OnPageChangeListener
{
    /** 照片地址URL列表 **/
    private List<String> list;
    private SwipeControllableViewPager viewPager;
    private TextView tvCount;

    /**
     * Neither memory nor disk caching is used, so a page swiped back into view is fetched and
     * decoded again. RGB_565 takes 2 bytes per pixel instead of 4, and EXACTLY scales the decoded
     * image down to the target view size.
     */
    public static final DisplayImageOptions DISPLAY_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(false)
            .build();

    public MultiPhotoView(Context context) {
        super(context);
        initView();
    }

    public MultiPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout becomes a child of this FrameLayout, and the returned
        // view is this view, so the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ww_view_multi_photo, this, true);
        viewPager = (SwipeControllableViewPager) view.findViewById(R.id.vp_multi_photo);
        viewPager.setOnPageChangeListener(this);
        tvCount = (TextView) view.findViewById(R.id.tv_multi_photo_count);
    }

    /** 设置URL格式化规则 **/
    public void setUrlFormatter(UrlFormatter urlFormatter) {
        // Only read in instantiateItem, so a formatter set after setImages applies just to pages
        // created afterwards.
        this.urlFormatter = urlFormatter;
    }

    /** 设置照片列表 **/
    public void setImages(List<String> list) {
        // A null or empty list is only logged; the previous list and adapter stay in place.
        if(list != null && list.size() > 0) {
            // Kept by reference, not copied, so removeCurrentPhoto also changes the caller's list.
            this.list = list;
            viewPager.setAdapter(new MultiPhotoAdapter());
            // 更新计数文字
            updateCount();
        } else {
            LogFacade.error(this, "Urls can not be empty.");
        }
    }

    /** 设置当前显示第几张图片 **/
    public void setCurrentItem(int index) {
        // Needs setImages to have run first; an index at or past list.size() is only logged and
        // the page stays unchanged.
        if(list != null && index < list.size()) {
            viewPager.setCurrentItem(index);
            updateCount();
        } else {
            LogFacade.error(this, "Set current item fail.");
        }
    }

    /** 获取当前显示照片的URL **/
    public String getCurrentPhotoUrl() {
        if (viewPager.getCurrentItem() >= list.size())
        {
            return null;
        }
        return list.get(viewPager.getCurrentItem());
    }

    /** 设置图片加载失败监听器 **/
    public void setOnPhotoLoadingFailedListener(OnPhotoLoadingFailedListener onPhotoLoadingFailedListener) {
        this.onPhotoLoadingFailedListener = onPhotoLoadingFailedListener;
    }

    /** 设置已删除为空的监听器 **/
    public void setOnPhotoListEmptyListener(OnPhotoListEmptyListener onPhotoListEmptyListener) {
        this.onPhotoListEmptyListener = onPhotoListEmptyListener;
    }

    private UrlFormatter urlFormatter;
    private OnPhotoListEmptyListener onPhotoListEmptyListener;
    private OnPhotoLoadingFailedListener onPhotoLoadingFailedListener;
    private OnPhotoClickListener onPhotoClickListener;

    /** 删除当前照片 **/
    public void removeCurrentPhoto() {
        // Removes by pager position: with three photos and page 1 shown, the second URL is dropped
        // and the other two become items 0 and 1.
        list.remove(viewPager.getCurrentItem());
        // Because getItemPosition returns POSITION_NONE, every page is discarded and rebuilt, so
        // no stale page survives the removal.
        viewPager.getAdapter().notifyDataSetChanged();
        // The empty listener fires first; the counter is still refreshed afterwards, with a total
        // of 0.
        if(list.size() == 0 && onPhotoListEmptyListener != null) {
            onPhotoListEmptyListener.onPhotoListEmpty();
        }
        // 更新计数文字
        updateCount();
    }

    private void updateCount() {
        // The position is shown 1-based: index 0 in a list of 3 passes 1 and 3 to
        // ww_multi_photo_count.
        tvCount.setText(getContext().getString(R.string.ww_multi_photo_count, viewPager.getCurrentItem() + 1, list.size()));
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // 更新计数文字
        updateCount();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Reads the enclosing view's list and listener fields directly, so getCount follows removals
     * once notifyDataSetChanged runs.
     */
    class MultiPhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ww_item_multi_photo_view, null);

            ZoomImageView imageView = (ZoomImageView) view.findViewById(R.id.ivt_item_multi_photo);
            imageView.setOnViewTapListener(new ZoomImageView.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if(onPhotoClickListener != null) {
                        onPhotoClickListener.onClick();
                    }
                }
            });

            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_item_multi_photo_loading);

            String url = list.get(position);
            if(urlFormatter != null) {
                url = urlFormatter.format(url);
            }
            // 加载图片
            ImageLoader imageLoader = ImageLoader.getInstance();
            // displayImage needs an initialized loader, so a default configuration is set on first
            // use; an instance already set up is left as is.
            if (!imageLoader.isInited())
            {
                imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
            }
            // The progress bar shows on start and hides on completion or failure, while a
            // cancelled load leaves it as it is; failures also reach the load-failure listener.
            imageLoader.displayImage( fixScheme(url), imageView, DISPLAY_IMAGE_OPTIONS, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                    if(onPhotoLoadingFailedListener != null) {
                        onPhotoLoadingFailedListener.onPhotoLoadingFailed();
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed so notifyDataSetChanged rebuilds all pages.
            return POSITION_NONE;
        }

    }

    public interface UrlFormatter {
        public String format(String url);
    }

    /** 图片加载失败监听器 **/
    public interface OnPhotoLoadingFailedListener {
        public void onPhotoLoadingFailed();
    }

    /** 图片列表为空监听器 **/
    public interface OnPhotoListEmptyListener {
        public void onPhotoListEmpty();
    }

    /** 图片点击监听器 **/
    public interface OnPhotoClickListener {
        public void onClick();
    }

    /** 设置图片点击监听器 **/
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }
    
    private static String fixScheme(String url) {
        return StringUtils.isNotEmpty(url) && ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.UNKNOWN
                ? ImageDownloader.Scheme.FILE.wrap(url) : url;
    }

}
