/*
 * Shows a swipeable pager of photo paths with a checkbox marking whether the current photo is
 * kept, and returns the kept paths to the caller. onCreate reads the path list, start position and
 * optional saved selection from the saved state or the launch extras, then hands the list to an
 * ImagePagerFragment. The pager reports page changes through onImageChange, which keeps
 * mCurrentPosition and the checkbox in step. The checkbox listener edits mSelectedData, and the
 * finish button, back arrow, back key and image tap all return that list under
 * "result_preview_photos".
 */
package com.yy.mobile.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

import java.util.ArrayList;

public class PhotoUploadPreviewActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        GalleryImageDetailFragment.OnImageClickListener,
        ImagePagerFragment.OnImageChangeListener {

    /**
     * Boolean extra that decides whether the back arrow is shown; onSaveInstanceState writes it
     * back so a recreated screen keeps the same visibility.
     */
    public static final String PARAMS_WITH_BACK_NAV = "params_with_back_nav";

    private View navBack;
    private ImagePagerFragment mImagePager;
    private ArrayList<String> mData;
    private ArrayList<String> mSelectedData;
    private CheckBox mCurrentImageCheckbox;
    private int mCurrentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_upload_preview);

        // After recreation the saved Bundle is used because onSaveInstanceState writes every key
        // read below; on a first launch the intent extras must supply them instead.
        Bundle args = savedInstanceState;
        if(args == null || savedInstanceState == null) {
            args = getIntent().getExtras();
        }

        mCurrentImageCheckbox = (CheckBox) findViewById(R.id.photo_pick_preview_check);
        navBack = findViewById(R.id.sub_nav_back);
        navBack.setVisibility(args.getBoolean(PARAMS_WITH_BACK_NAV, false)?
                View.VISIBLE : View.GONE);
        navBack.setOnClickListener(this);
        mData = args.getStringArrayList("params_preview_photos");
        // Every previewed photo starts out selected unless a saved selection is restored.
        // Toggling changes only this copy, never mData.
        ArrayList<String> savedSelection = args.getStringArrayList("saved_selected_photos");
        mSelectedData = new ArrayList<String>(savedSelection != null ? savedSelection : mData);
        mCurrentPosition = args.getInt("params_preview_position");
        // Example: with paths [a, b, c], position 1 and no saved selection, b is in the copy so
        // the box starts checked; the listener is attached only afterwards, so this setChecked
        // does not add or remove anything.
        mCurrentImageCheckbox.setChecked(mSelectedData.contains(mData.get(mCurrentPosition)));
        mCurrentImageCheckbox.setOnCheckedChangeListener(this);
        showGallery();

    }

    private void showGallery() {
        mImagePager = ImagePagerFragment.newInstance(mData, mCurrentPosition);
        mImagePager.setOnImageChangeListener(this);
        mImagePager.setImageClickListener(this);
        // replace swaps out any pager fragment the framework restored into the container after
        // recreation, and commitAllowingStateLoss lets the transaction run even if state was
        // already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.photo_pick_preview_gallery, mImagePager)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("params_preview_photos", mData);
        outState.putInt("params_preview_position", mCurrentPosition);
        outState.putBoolean(PARAMS_WITH_BACK_NAV, navBack.getVisibility() == View.VISIBLE);
        outState.putStringArrayList("saved_selected_photos", mSelectedData);
    }



    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Relies on mCurrentPosition, so onImageChange must have updated it before the user taps;
        // unchecking removes one matching occurrence of the path.
        String path =  mData.get(mCurrentPosition);
        if(checked) {
            this.mSelectedData.add(path);
        } else {
            this.mSelectedData.remove(path);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.sub_nav_back) {
            exit();
        } else if(id == R.id.photo_pick_preview_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if(id == R.id.photo_pick_preview_finish) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("result_preview_photos", mSelectedData);
            setResult(RESULT_OK, intent);
            finish();
        }

    }



    @Override
    public void onImageChange(int position, int total, String url) {
        // Detach the listener so updating the checkbox does not change the selection
        mCurrentImageCheckbox.setOnCheckedChangeListener(null);
        mCurrentImageCheckbox.setChecked(mSelectedData.contains(mData.get(position)));
        mCurrentImageCheckbox.setOnCheckedChangeListener(this);
        // Set after the checkbox sync so the next user toggle applies to the photo now shown.
        this.mCurrentPosition = position;

    }

    @Override
    public void onNextRequest() {

    }

    @Override
    public void onPrevRequest() {

    }

    @Override
    public void onImageClick() {
        exit();
    }

    @Override
    public void onImageLongClick() {

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Used by the back arrow, the system back key and an image tap, so all three return the
     * current selection as a successful result rather than a cancel.
     */
    private void exit() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result_preview_photos", mSelectedData);
        setResult(RESULT_OK, intent);
        finish();
    }
}
