package com.duowan.makefriends.photo;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;

/**
 * Supplies the toasts, back handling and thumbnail loading for the base photo picker.
 */
public class PersonSelectMultiPhotoImplementActivity extends BaseSelectPhotoActivity implements View.OnClickListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onSdCardUnFound() {
		MFToast.makeText(this, 4,
				getString(R.string.ww_person_tip_unfind_sdcard), 2000).show();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar home button closes the picker.
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPhotosSelectedOutOfCount(int maxCount) {
		MFToast.makeText(this, 4,
				getString(R.string.ww_str_max_select_number), 2000).show();
	}

	@Override
	protected void displayImage(String imagePath, ImageView imageView) {
		Image.loadThumb("thumb://" + imagePath, imageView);
	}
}
