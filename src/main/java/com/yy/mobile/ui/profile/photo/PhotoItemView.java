/*
 * Displays one photo inside a FrameLayout. Both constructors inflate a layout holding a
 * RecycleImageView. setData stores a JSON object and loads the image named by its pUrl field into
 * that view. reload repeats the load from the stored object, so it depends on setData having been
 * called first.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class PhotoItemView extends FrameLayout {
    private static final String TAG = PhotoItemView.class.getSimpleName();

    private RecycleImageView mImageView;
    private JSONObject mPhotoObject;

    public PhotoItemView(Context context) {
        super(context);
        setupViews();
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // Inflating with no parent ignores the root's XML layout attributes; addView then gives
        // the view FrameLayout's default parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_itemview, null);
        RecycleImageView imageView = (RecycleImageView) view.findViewById(R.id.photo_view);
        setImageView(imageView);

        addView(view);
    }

    public void setData(JSONObject object) {
        // The object is stored before parsing, so reload can retry even if this load fails.
        setPhotoObject(object);

        // A null object, or one without pUrl, throws inside the try. The error is logged and the
        // view keeps its current image.
        try {
            String photoUrl = object.getString("pUrl");
            ImageLoader.loadImage(photoUrl, getImageView(), ImageOptions.getDefault(), R.drawable.yy_bear_logo);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    public void reload() {
        JSONObject object = getPhotoObject();

        // Before any setData the stored object is null, so this call throws and the error is only
        // logged.
        try {
            String photoUrl = object.getString("pUrl");
            ImageLoader.loadImage(photoUrl, getImageView(), ImageOptions.getDefault(), R.drawable.yy_bear_logo);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void recycle() {
    }

    private RecycleImageView getImageView() {
        return mImageView;
    }

    private void setImageView(RecycleImageView imageView) {
        mImageView = imageView;
    }

    private JSONObject getPhotoObject() {
        return mPhotoObject;
    }

    private void setPhotoObject(JSONObject photoObject) {
        mPhotoObject = photoObject;
    }
}
