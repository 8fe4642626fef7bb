/*
 * Copies the chosen images and start index into the fragment's arguments in navigateTo and reads
 * them back in initViews. Because both values travel in the arguments bundle, the pager can be
 * rebuilt from them alone.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.picturepreview.OnViewClickListener;
import com.duowan.makefriends.framework.ui.widget.picturepreview.PicturePreviewView;
import com.duowan.makefriends.im.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images of a chat, opened at the tapped image. A tap on an image
 * closes it.
 */
public class ImagePreviewFragment extends BaseSupportFragment {

    private static final String TAG = "ImagePreviewFragment";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";

    /**
     * Calls without a host or with no images are logged and dropped, so nothing is opened.
     */
    public static void navigateTo(IFragmentSupport fromSupport, List<String> images, int position) {
        if (fromSupport == null || images == null || images.isEmpty()) {
            SLog.error(TAG, "navigateTo without a host or images");
            return;
        }
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle arg = new Bundle();
        // The list is copied into an ArrayList because the bundle stores only that type, and the
        // copy is what the pager reads later.
        arg.putStringArrayList(KEY_IMAGES, new ArrayList<>(images));
        arg.putInt(KEY_POSITION, position);
        fragment.setArguments(arg);
        fromSupport.start(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_image_preview;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        PicturePreviewView previewView = rootView.findViewById(R.id.im_image_preview);
        Bundle arg = getArguments();
        ArrayList<String> images = arg != null ? arg.getStringArrayList(KEY_IMAGES) : null;
        // Missing arguments leave an empty pager instead of a null list.
        if (images == null) {
            images = new ArrayList<>();
        }
        previewView.setImages(images);
        int position = arg != null ? arg.getInt(KEY_POSITION) : 0;
        // An index outside the list, such as 5 for three images, is ignored, and the pager stays
        // on its default page.
        if (position >= 0 && position < images.size()) {
            previewView.setCurrentItem(position);
        }
        previewView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(int curPosition) {
                popSelf();
            }
        });
    }
}
