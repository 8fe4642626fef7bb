/*
 * Shows a full-screen, swipeable preview of a moment's images, starting at a given index. onCreate
 * reads the ImgInfo list and start position from the saved state, or from the launch extras when
 * there is none; a missing or empty list closes the activity. The image URLs are URL-decoded and
 * handed to an ImagePagerFragment, whose change callback writes a "current/total" label. On save,
 * the list and position are written back under the same two keys, so a recreated activity restores
 * the same preview.
 */
package com.yy.mobile.ui.moment.momentList;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.gallery.ImagePagerFragment;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.moment.msgParser.msg.ImgInfo;

import java.net.URLDecoder;
import java.util.ArrayList;

public class MomentListImagePreviewActivity extends BaseActivity {

    private static final String TAG = "MomentListImagePreviewActivity";

    // Preview item data.
    private ArrayList<ImgInfo> mData;

    // current position.
    private int mCurrentPosition;

    // Image pager fragment.
    private ImagePagerFragment mImagePager;
    private TextView imagePos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_image_preview);
        initIntent(savedInstanceState);
        // initIntent may already have called finish() for an empty list, and this guard keeps the
        // gallery from being built in that case.
        if (mData != null && mData.size() > 0) {
            showGallery();
        }
        imagePos = (TextView) findViewById(R.id.image_position);
    }

    private void showGallery() {
        ArrayList<String> mDataPath = new ArrayList<>(mData.size());

        // A URL that fails to decode is logged and skipped. The pager list can then be shorter
        // than mData, and each later index shifts down by one for every skipped item.
        for (ImgInfo photo : mData) {
            try {
                mDataPath.add(URLDecoder.decode(photo.url, "utf-8"));
            } catch (Throwable th) {
                Logger.error(TAG, th);
            }
        }
        mImagePager = ImagePagerFragment.newInstance(mDataPath, mCurrentPosition);
        mImagePager.setOnImageChangeListener(new ImagePagerFragment.OnImageChangeListener() {
            @Override
            public void onImageChange(int position, int count, String imgPath) {
                // Position is zero-based and the label is one-based, so position 2 of 5 shows
                // "3/5".
                String text = (position + 1) + "/" + count;
                imagePos.setText(text);
            }

            @Override
            public void onNextRequest() {

            }

            @Override
            public void onPrevRequest() {

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.moment_iamge_preview_area, mImagePager)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void initIntent(Bundle savedInstanceState) {
        Bundle data = savedInstanceState;
        if (data == null) {
            data = getIntent().getExtras();
        }
        mData = data.getParcelableArrayList("params_preview_photos");
        if (mData == null || mData.isEmpty()) {
            finish();
        } else {
            mCurrentPosition = data.getInt("params_preview_position");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("params_preview_photos", mData);
        outState.putInt("params_preview_position", mCurrentPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
