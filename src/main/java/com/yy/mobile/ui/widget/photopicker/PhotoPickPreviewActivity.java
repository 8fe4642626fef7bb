/*
 * Full-screen preview of picked photos. An ImagePagerFragment shows the image paths from mData, a
 * checkbox toggles the current photo, and a finish button returns the result. Options come from
 * the intent extras, or from saved state, which onSaveInstanceState builds from those extras plus
 * the current list and position. With touch sort, chosen paths are kept in order in recordList;
 * otherwise the selected flag on each PhotoInfo is used. Each exit sets RESULT_OK with the full
 * photo list, plus the ordered paths in touch-sort mode.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.gallery.ImagePagerFragment;
import com.yy.mobile.ui.widget.dialog.TitleAndMessageKnownDialog;
import com.yy.mobile.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p><b>图片预览界面</b></p>
 */
public class PhotoPickPreviewActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ImagePagerFragment.OnImageChangeListener,
        IPhotoPickCallback {

    private ImagePagerFragment mImagePager;
    private ArrayList<PhotoInfo> mData;
    private int mCurrentPosition;
    private CheckBox mCurrentImageCheckbox;
    private ImageView mBackBtn;
    private Button mFinishBtn;

    private int mAmount;
    /**
     * File size limit in bytes, compared against File.length; Integer.MAX_VALUE means no practical
     * limit.
     */
    private int maxSize = Integer.MAX_VALUE;

    /**
     * Number of photos chosen before this screen opened, counted against mAmount in the flag-based
     * mode.
     */
    private int mOtherSelectedCount;

    /**
     * 是否需要拖动排序 true - 需要
     */
    private boolean needTouchSort;
    /**
     * Ordered paths chosen in touch-sort mode, seeded with the already-selected paths so that the
     * limit covers them too.
     */
    private ArrayList<String> recordList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pick_preview);

        // On first launch the intent extras act as the state, so both paths read the same keys.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        mCurrentImageCheckbox = (CheckBox) findViewById(R.id.photo_pick_preview_check);
        mBackBtn = (ImageView) findViewById(R.id.photo_pick_preview_back);
        mFinishBtn = (Button) findViewById(R.id.photo_pick_preview_finish);

        mData = savedInstanceState.getParcelableArrayList("params_preview_photos");
        // With nothing to preview, the activity closes at once and the rest of setup is skipped.
        if ((mData == null) || mData.isEmpty()) {
            finish();
            return;
        }
        mCurrentPosition = savedInstanceState.getInt("params_preview_position");
        needTouchSort = savedInstanceState.getBoolean("params_touch_sort", false);
        recordList = new ArrayList<>();

        PhotoInfo photoInfo = mData.get(mCurrentPosition);
        if (photoInfo != null) {
            mCurrentImageCheckbox.setChecked(photoInfo.selected);
        }
        mCurrentImageCheckbox.setOnCheckedChangeListener(this);

        mBackBtn.setOnClickListener(this);
        mFinishBtn.setOnClickListener(this);
        // The button is enabled only when some PhotoInfo carries selected; recordList is not
        // consulted here.
        mFinishBtn.setEnabled(getSelectedData().size() > 0);

        // A missing amount defaults to 0, which makes every attempt to check a photo exceed the
        // limit.
        mAmount = savedInstanceState.getInt("params_picture_amount", 0);
        maxSize = savedInstanceState.getInt("params_picture_max_size", Integer.MAX_VALUE);

        ArrayList<String> alreadySelected = savedInstanceState.getStringArrayList("params_selected_paths");
        if (!CollectionUtils.isEmpty(alreadySelected)) {
            mOtherSelectedCount = alreadySelected.size();
            recordList.addAll(alreadySelected);
        }

        if (mData == null || mData.isEmpty()) {
            String bucketId = savedInstanceState.getString("params_bucket_id");
            if (!TextUtils.isEmpty(bucketId)) {
                PhotoPickHelper.getInstance().queryPhotos(this, bucketId, this);
            }
        } else {
            showGallery();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            outState.putAll(extras);
        }
        outState.putParcelableArrayList("params_preview_photos", mData);
        outState.putInt("params_preview_position", mCurrentPosition);
        // In touch-sort mode recordList overwrites the selected-paths key, so a restore reseeds
        // recordList, and mOtherSelectedCount, with the in-progress order.
        if (needTouchSort && recordList != null) {
            outState.putStringArrayList("params_selected_paths", recordList);
        }
    }

    @Override
    public void onAlbumInfos(List<AlbumInfo> albumInfos) {
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> photoInfos) {
        // Replaces mData with a copy of the query result and rebuilds the pager.
        mData = new ArrayList<>(photoInfos);
        showGallery();
    }

    private void showGallery() {
        ArrayList<String> imageList = new ArrayList<>(mData.size());
        for (PhotoInfo photoInfo : mData) {
            imageList.add(photoInfo.image);
        }
        // The pager gets plain path strings in mData order; commitAllowingStateLoss lets the
        // replace go through even after state has been saved.
        mImagePager = ImagePagerFragment.newInstance(imageList, mCurrentPosition);
        mImagePager.setOnImageChangeListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.photo_pick_preview_gallery, mImagePager).commitAllowingStateLoss();
    }

    @Override
    public void onImageChange(int oldPosition, int position, String url) {
        // The listener is detached while syncing, so this programmatic setChecked is not taken as
        // a user toggle.
        mCurrentImageCheckbox.setOnCheckedChangeListener(null);
        mCurrentImageCheckbox.setChecked(mData.get(oldPosition).selected);
        mCurrentImageCheckbox.setOnCheckedChangeListener(this);

        // Both the checkbox and mCurrentPosition follow oldPosition as the pager passes it.
        mCurrentPosition = oldPosition;
    }

    @Override
    public void onNextRequest() {

    }

    @Override
    public void onPrevRequest() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PhotoInfo photoInfo = mData.get(mCurrentPosition);
        if (needTouchSort) {
            if (isChecked) {
                // Example: with mAmount 9 and nine recorded paths, 9 + 1 > 9 rejects a tenth;
                // setChecked(false) then re-enters this listener with isChecked false, which
                // removes nothing because the path was never added.
                if (recordList.size() + 1 > mAmount) {
                    buttonView.setChecked(false);
                    getDialogLinkManager().showDialog(new TitleAndMessageKnownDialog(
                            getString(R.string.str_photos_dialog_limit_title),
                            String.format(getString(R.string.str_photos_selected_limit), mAmount),
                            true, null));
                    return;
                } else if (!CollectionUtils.isEmptyString(photoInfo.image) &&
                        (new File(photoInfo.image)).length() > maxSize) {
                    buttonView.setChecked(false);
                    getDialogLinkManager().showDialog(new TitleAndMessageKnownDialog(
                            getString(R.string.str_photos_dialog_limit_title),
                            String.format(getString(R.string.str_photos_selected_size_limit), CollectionUtils.formatFileSize(maxSize)),
                            true, null));
                    return;
                }
                recordList.add(mData.get(mCurrentPosition).image);
            } else {
                // Unchecking removes every occurrence of the current path and keeps the rest in
                // order.
                Iterator<String> iterator = recordList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(mData.get(mCurrentPosition).image)) {
                        iterator.remove();
                    }
                }
            }
            mFinishBtn.setEnabled(recordList.size() > 0);
        } else {
            // Earlier picks and current flags are counted together: with mAmount 9, 3 earlier and
            // 6 flagged, 3 + 6 >= 9 blocks another.
            if (isChecked && (mOtherSelectedCount + getSelectedData().size()) >= mAmount) {
                buttonView.setChecked(false);
                getDialogLinkManager().showDialog(new TitleAndMessageKnownDialog(
                        getString(R.string.str_photos_dialog_limit_title),
                        String.format(getString(R.string.str_photos_selected_limit), mAmount),
                        true, null));
            } else if (!CollectionUtils.isEmptyString(photoInfo.image) &&
                    (new File(photoInfo.image)).length() > maxSize) {
                // A file longer than maxSize is refused, and the dialog shows the limit formatted
                // by CollectionUtils.formatFileSize.
                buttonView.setChecked(false);
                getDialogLinkManager().showDialog(new TitleAndMessageKnownDialog(
                        getString(R.string.str_photos_dialog_limit_title),
                        String.format(getString(R.string.str_photos_selected_size_limit), CollectionUtils.formatFileSize(maxSize)),
                        true, null));
            } else {
                mData.get(mCurrentPosition).selected = isChecked;
            }
            mFinishBtn.setEnabled(getSelectedData().size() > 0);
        }
    }

    /**
     * Builds a fresh list of flagged photos on each call by scanning all of mData.
     */
    public ArrayList<PhotoInfo> getSelectedData() {
        ArrayList<PhotoInfo> mSelectedData = new ArrayList<>();
        for (PhotoInfo photoInfo : mData) {
            if (photoInfo.selected) {
                mSelectedData.add(photoInfo);
            }
        }
        return mSelectedData;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Back returns the current selection state without ending the pick; only the finish button
        // adds result_preview_finish_pick.
        if (id == R.id.photo_pick_preview_back) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("result_preview_photos", mData);
            if (needTouchSort) {
                data.putStringArrayListExtra("params_preview_choice_photos", recordList);
            }
            setResult(RESULT_OK, data);
            finish();
        } else if (id == R.id.photo_pick_preview_finish) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("result_preview_photos", mData);
            if (needTouchSort) {
                data.putStringArrayListExtra("params_preview_choice_photos", recordList);
            }
            data.putExtra("result_preview_finish_pick", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back reports the same data as the back button before the default handling closes
        // the activity.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("result_preview_photos", mData);
        if (needTouchSort) {
            data.putStringArrayListExtra("params_preview_choice_photos", recordList);
        }
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

}
