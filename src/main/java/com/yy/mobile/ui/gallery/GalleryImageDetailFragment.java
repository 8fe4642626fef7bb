/*
 * One page of an image viewer: it shows a single image URL in a zoomable PhotoView and forwards
 * taps and long presses to a listener set by the host. newInstance stores the URL in the arguments
 * under "url", and onCreate reads it back. onCreateView then picks a loader: a network URL that is
 * not a GIF goes through loadImage, while network GIFs and all other URLs go through the
 * local-image loader. initView(Bitmap) adjusts scaling for small bitmaps but is not called within
 * this class.
 */
package com.yy.mobile.ui.gallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.media.RichTextImageHelper;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.photoView.PhotoView;
import com.yy.mobile.ui.widget.photoView.PhotoViewAttacher;
import com.yy.mobile.util.ResolutionUtils;

/**
 * 相册详情
 */
public class GalleryImageDetailFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; null when the fragment has no arguments.
     */
    private String mImageUrl;
    private PhotoView mPhoto;
    private PhotoViewAttacher mAttacher;


    private ImageOptions newImageConfig;

    /**
     * May be null; each callback below checks it before forwarding.
     */
    private OnImageClickListener onImageClickListener;

    /**
     * 设置监听事件接口
     */
    public void setImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }


    public static GalleryImageDetailFragment newInstance(String imageUrl) {
        final GalleryImageDetailFragment f = new GalleryImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Builds exactly the same arguments as the one-argument form; the int parameter is not read.
     */
    public static GalleryImageDetailFragment newInstance(String imageUrl, int i) {
        final GalleryImageDetailFragment f = new GalleryImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the "url" key that newInstance writes.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        /*
         * 对图片的初始化
		 */
        mPhoto = (PhotoView) view.findViewById(R.id.photo_container);
        // Photo taps, rather than view taps, are forwarded as image clicks to the host.
        mPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick();
                }
            }
        });

        mPhoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageLongClick();
                }
                // Returning false leaves the long press unconsumed after the host is notified.
                return false;
            }
        });

        // 网络图片
        if (RichTextImageHelper.isNetworkUrl(mImageUrl)) {
            // 非Gif
            if (!ImageLoader.isGif(mImageUrl)) {
                loadImage();
            } else {
                // Network GIFs use the same local-image call as getLoacalBitmap.
                getGifBitmap();
            }
        } else {
            getLoacalBitmap();
        }


        return view;
    }


    /**
     * 加载图片
     */
    public void loadImage() {
        // Uses the default options, with icon_default_live as one fallback image and 0 for the
        // other image argument.
        ImageLoader.displayImage(mImageUrl, mPhoto, ImageOptions.defaultOptions(), R.drawable.icon_default_live, 0);
    }


    /**
     * 加载本地图片
     */
    public void getLoacalBitmap() {
        ImageLoader.loadLocalImage(mPhoto, mImageUrl, R.drawable.icon_default_live);
    }


    /**
     * 加载动态图片
     */
    public void getGifBitmap() {
        ImageLoader.loadLocalImage(mPhoto, mImageUrl, R.drawable.icon_default_live);
    }


    /**
     * 初始化加载Bitmap
     */
    public void initView(Bitmap bitmap) {
        int screenWidth = ResolutionUtils.getScreenWidth(getActivity());
        int screenHeight = ResolutionUtils.getScreenHeight(getActivity());
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Both sides must be under half the screen. On a 1080x1920 screen, a 400x800 bitmap
        // qualifies (400 < 540, 800 < 960) but a 600x800 bitmap does not.
        if (bitmapWidth < screenWidth / 2 && bitmapHeight < screenHeight / 2) {
            // CENTER shows the small image at its own size, and both zoom steps are raised by 2 so
            // it can still be enlarged.
            mPhoto.setScaleType(ImageView.ScaleType.CENTER);
            mPhoto.setMaximumScale(mPhoto.getMaximumScale() + 2);
            mPhoto.setMediumScale(mPhoto.getMediumScale() + 2);
        }
    }


    /**
     * 点击监听事件
     */
    public interface OnImageClickListener {
        public void onImageClick();

        public void onImageLongClick();
    }

}
