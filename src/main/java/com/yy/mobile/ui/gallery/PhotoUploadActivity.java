/*
 * Screen for choosing photos, a target album, an upload quality and a description before
 * uploading. Intent extras give the anchor, the album and any preselected paths, and the album
 * falls back to the last one used for that anchor, then to the anchor's default album. Sub-screens
 * started for a result update the album, the quality or the photo list through onActivityResult.
 * Upload validates the input, then an AsyncTask copies or compresses each photo into the cache in
 * the background and passes the results to GalleryCore. A static upload type set by one launch
 * overload decides whether the screen closes or goes to login after the upload.
 */
package com.yy.mobile.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.HashUtils;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.AlbumQuality;
import com.garvato.core.statistic.StatisticCore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PhotoUploadActivity extends BaseActivity implements View.OnClickListener, ImageManageGridLayout.OnItemClickListener {
	/**
	 * Static, so it outlives this instance. It is set only by the five-argument launch overload
	 * and reset only after a logged-in upload of type 1.
	 */
	private static int uploadType=-1;
	private static final String SP_KEY_LAST_UPLOAD_ALBUM = "sp_key_last_upload_album";
	private TextView mUploadAlbumAlbumName;
	private RecycleImageView mUploadAlbumCover;
	private TextView mDescriptionText;
	private TextView mUploadQualityName;
	private long mAlbumId;
	private long mAnchorId;
	/**
	 * 0 is the quality code shown first; doUpload treats only code 1 as high quality.
	 */
	private int mUploadQualityCode = 0;
	ImageManageGridLayout mChosenPhotos;
	/**
	 * Copied from the selected album; nothing else in this class reads it.
	 */
	private String isComposed = "";
	private ArrayList<String> mUploadPhotoPaths = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_upload);
		initLayout();
		initData();

	}

	/**
	 * Runs after initLayout because it fills views that initLayout looks up.
	 */
	private void initData() {
		long defAlbumCode = getIntent().getLongExtra("params_album_id", 0);
		mAnchorId = getIntent().getLongExtra("params_anchor_id", 0);
		ArrayList<String> selectedPaths = getIntent().getStringArrayListExtra("params_selected_paths");
        if (selectedPaths != null) {
            mUploadPhotoPaths.addAll(selectedPaths);
            mChosenPhotos.setImageList(mUploadPhotoPaths);
        }
		// The album is chosen in three steps: the one passed in the intent, then the one last
		// uploaded to for this anchor, then the anchor's default. If all three are null,
		// updateAlbumInfo hides the album views and validate later rejects the upload.
		AlbumInfo defAlbumInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(mAnchorId, defAlbumCode);
		if (null == defAlbumInfo) {
			// The preference key has the anchor id appended, so each anchor remembers its own last
			// album. For anchor 42 the key is the constant followed by 42.
			long lastUploadedAlbumCode = getPreferences(Context.MODE_PRIVATE).getLong(SP_KEY_LAST_UPLOAD_ALBUM + mAnchorId, 0);
			defAlbumInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(mAnchorId, lastUploadedAlbumCode);
			if (defAlbumInfo == null) {
				defAlbumInfo = CoreManager.getCore(GalleryCore.class).getDefaultAlbum(mAnchorId);
			}
		}
		updateAlbumInfo(defAlbumInfo);
		// The display name comes from AlbumQuality.QUALITY_NAMES at the index that
		// QualitySelectActivity maps the code to.
		updateQuality(mUploadQualityCode, AlbumQuality.QUALITY_NAMES[QualitySelectActivity.indexOfCode(mUploadQualityCode)]);
	}

	private void initLayout() {
		SimpleTitleBar titleBarView = (SimpleTitleBar) findViewById(R.id.title_bar);
		titleBarView.setTitlte(getResources().getString(R.string.str_upload_picture));
		TextView mLeftButton = (TextView) getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
		// Both title buttons are inflated from the same layout, so the left one gets its own id
		// for onClick to tell them apart.
		mLeftButton.setId(R.id.tv_left_button);
		mLeftButton.setText(getString(R.string.str_my_message_cancel));
		titleBarView.setLeftView(mLeftButton);

		TextView mRightButton = (TextView) getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
		mRightButton.setText(getString(R.string.str_upload2));
		titleBarView.setRightView(mRightButton);

		mUploadAlbumAlbumName = (TextView) findViewById(R.id.photo_upload_gallery_name);
		mUploadAlbumCover = (RecycleImageView) findViewById(R.id.photo_upload_gallery_cover);
		mDescriptionText = (TextView) findViewById(R.id.photo_upload_gallery_description);
		mUploadQualityName = (TextView) findViewById(R.id.photo_upload_gallery_quality);
		View mGetImage = findViewById(R.id.photo_upload_album_select_item);
		View mqualitySelectView = findViewById(R.id.photo_upload_quality_select_item);
		ImageView mAddChosenImage = new ImageView(this);
		mAddChosenImage.setId(R.id.photo_upload_gallery_add);
		mAddChosenImage.setImageResource(R.drawable.icon_add_more_selector);
		mAddChosenImage.setScaleType(ImageView.ScaleType.FIT_XY);
		mChosenPhotos = (ImageManageGridLayout) findViewById(R.id.photo_upload_chosen_photos);
		// At most 9 photos are shown, and the add button serves as the grid's operation view; its
		// clicks come to onClick through its id.
		mChosenPhotos.setMaxCount(9);
		mChosenPhotos.setItemMargin(4);
		mChosenPhotos.setOperationBtn(mAddChosenImage, -1);
		mChosenPhotos.setOnItemClickListener(this);
		mLeftButton.setOnClickListener(this);
		mRightButton.setOnClickListener(this);
		mGetImage.setOnClickListener(this);
		mqualitySelectView.setOnClickListener(this);
		mAddChosenImage.setOnClickListener(this);
	}

	/**
	 * A null album clears mAlbumId to 0, which makes validate refuse the upload until an album is
	 * picked.
	 */
	private void updateAlbumInfo(AlbumInfo albumInfo) {
		if (null != albumInfo) {
			mAlbumId = albumInfo.albumId;
			isComposed = albumInfo.isComposed;
			mUploadAlbumAlbumName.setVisibility(View.VISIBLE);
			mUploadAlbumCover.setVisibility(View.VISIBLE);
			mUploadAlbumAlbumName.setText(albumInfo.albumName);
			// An album with no cover shows a placeholder instead of loading an image.
			if (albumInfo.cover == null) {
				mUploadAlbumCover.setImageResource(R.drawable.icon_no_photo);
			} else {
				ImageLoader.loadImage(albumInfo.cover.thumbsUrl, mUploadAlbumCover, ImageOptions.defaultOptions(),R.drawable.icon_loading);
			}
		} else {
			mAlbumId = 0;
			mUploadAlbumAlbumName.setVisibility(View.INVISIBLE);
			mUploadAlbumCover.setVisibility(View.INVISIBLE);
		}
	}

	private void updateQuality(int qualityCode, String qualityName) {
		mUploadQualityName.setText(qualityName);
		mUploadQualityCode = qualityCode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from canceled screens or with no data leave the state unchanged in every case.
		switch (requestCode) {
		// The album code returned by the album picker is looked up for the current anchor. A code
		// that is not found gives null, which clears the album.
		case 1000:// 选项册
			if (resultCode == RESULT_OK && data != null) {
				long albumCode = data.getLongExtra("result_params_selected_album", 0);
				AlbumInfo aInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(mAnchorId, albumCode);
				updateAlbumInfo(aInfo);
			}
			break;
		case 2000:// 质量
			if (resultCode == RESULT_OK && data != null) {
				int qCode = data.getIntExtra("result_params_quality_code", 0);
				updateQuality(qCode, AlbumQuality.QUALITY_NAMES[QualitySelectActivity.indexOfCode(qCode)]);
			}
			break;
		// There is no break here: 2010 clears the list and then falls through into 2011, which
		// appends the returned paths. So 2010 replaces the selection while 2011 adds to it.
		case 2010: {
			if (resultCode == RESULT_OK && data != null) {
				mUploadPhotoPaths.clear();
			}
		}
		case 2011: {
			if (resultCode == RESULT_OK && data != null) {
				String[] selectedPaths = data.getStringArrayExtra("portrait_clip_key");
				if (selectedPaths != null) {
					mUploadPhotoPaths.addAll(Arrays.asList(selectedPaths));
				}
				// The grid is refreshed even when no paths came back, so after 2010 it can show an
				// empty list.
				mChosenPhotos.setImageList(mUploadPhotoPaths);
			}
			break;
		}
		// The preview screen returns the full list it kept, which replaces the current selection;
		// a null list leaves it empty.
		case 3000:// 预览
		{
			if (RESULT_OK == resultCode && data != null) {
				ArrayList<String> paths = data
						.getStringArrayListExtra("result_preview_photos");
				mUploadPhotoPaths.clear();
				if (paths != null) {
					mUploadPhotoPaths.addAll(paths);
				}
				mChosenPhotos.setImageList(mUploadPhotoPaths);
			}
		}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it only finishes if the user confirms in the
		// dialog.
		showCancelUpload();
	}

	private void showCancelUpload() {
		DialogButton cancelUploadDialog = new DialogButton(getResources().getString(R.string.str_give_up_upload),
				new DialogButton.ButtonClickListener() {
					@Override
					public void onClick() {
						PhotoUploadActivity.this.finish();
					}
				});
		List<DialogButton> items = new LinkedList<DialogButton>();
		items.add(cancelUploadDialog);
		CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(items, getResources().getString(R.string.str_cancel), true,true);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.photo_upload_gallery_add) {
			// The current selection is passed along, presumably so the picker can show what is
			// already chosen.
			PhotoUtils.choosePhoto(this, null, mUploadPhotoPaths, true);
		} else if (i == R.id.tv_left_button) {
			showCancelUpload();
		} else if (i == R.id.tv_right_button) {
			doUpload();
		} else if (i == R.id.photo_upload_album_select_item) {
			// The album picker is started with request code 1000 and the quality picker with 2000;
			// onActivityResult matches these codes.
			Intent i1 = new Intent(v.getContext(), AlbumSelectActivity.class);
			i1.putExtra("params_requested_anchor_id", mAnchorId);
			startActivityForResult(i1, 1000);
			CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "1001", "0013");
		} else if (i == R.id.photo_upload_quality_select_item) {
			Intent i2 = new Intent(v.getContext(), QualitySelectActivity.class);
			i2.putExtra("params_selected_quality_code", mUploadQualityCode);
			startActivityForResult(i2, 2000);
			CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "1001", "0014");
		}
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position) {
		// The preview gets the whole list and the tapped index, and its result comes back under
		// request code 3000.
		Intent intent = new Intent(this, PhotoUploadPreviewActivity.class);
		intent.putExtra("params_preview_photos", mUploadPhotoPaths);
		intent.putExtra("params_preview_position", position);
		NavigationUtils.slideStartActivityForResult(this, intent, 3000);
		
	}

	private void doUpload() {
		String desc = mDescriptionText.getText().toString().trim();
		long anchorId = mAnchorId;
		long albumId = mAlbumId;
		// The list itself is handed to the task, not a copy.
		ArrayList<String> filePathList = mUploadPhotoPaths;
		if (validate(anchorId, albumId, desc, filePathList)) {
			CompressImageAsyncTask task = new CompressImageAsyncTask();
			// Only quality code 1 selects HIGH; any other code keeps the task's DEFAULT quality.
			if (mUploadQualityCode == 1) {
				task.mQuality = AlbumQuality.Quality.HIGH;
			}
			task.anchorId = anchorId;
			task.albumId = albumId;
			task.desc = desc;
			task.uploadUserType=uploadType;
			task.execute(filePathList);
			// The album is remembered as soon as the task starts, before the upload finishes, so
			// initData can offer it next time for this anchor.
			getPreferences(Context.MODE_PRIVATE).edit().putLong(SP_KEY_LAST_UPLOAD_ALBUM + mAnchorId, mAlbumId).apply();
		}
	}

	/**
	 * Checks run in order and show a toast for the first failure only: no photos, then no album
	 * (id 0), then a description longer than 150 characters.
	 */
	private boolean validate(long anchorId, long albumId, String desc, List<String> path) {
		boolean validated = false;
		if (path == null || path.isEmpty()) {
			Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
		} else if (albumId == 0) {
			Toast.makeText(this, "请选择相册", Toast.LENGTH_SHORT).show();
		} else if (desc.length() > 150) {
			Toast.makeText(this, "照片描述不超过150字", Toast.LENGTH_SHORT).show();
		} else {
			validated = true;
		}
		return validated;
	}

	/**
	 * Prepares each photo on a background thread and uploads the results on the UI thread. The
	 * fields are set by doUpload before execute.
	 */
	private class CompressImageAsyncTask extends AsyncTask<List<String>, Integer, List<GalleryCore.PhotoItem>> {
		long anchorId;
		long albumId;
		String desc;
		int uploadUserType;
		AlbumQuality.Quality mQuality = AlbumQuality.Quality.DEFAULT;

		@Override
		protected void onPreExecute() {
			getDialogManager().showProgressDialog(PhotoUploadActivity.this,
					getString(R.string.str_tips_processing), false);
		}

		@Override
		protected List<GalleryCore.PhotoItem> doInBackground(List<String>... params) {
			List<String> newImages = params[0];
			List<GalleryCore.PhotoItem> photoItems = new ArrayList<GalleryCore.PhotoItem>(newImages.size());
			// Each source file gets a new temporary cache file named with the current time and the
			// source's extension. Files that fail are left out of the result, so fewer items than
			// chosen can be uploaded.
			for (String filePath : newImages) {
				int rotateDegree = BitmapUtils.getRotateDegree(filePath);
				Rect rect = BitmapUtils.getImageBounds(filePath);
				File sourceFile = new File(filePath);
				String extension = FileUtils2.getFileExtension(filePath);
				File tempFile = FileUtils2.getCacheFile(
						PhotoUploadActivity.this, "photo" + System.currentTimeMillis() + extension);
				if (tempFile.exists()) {
					tempFile.delete();
				}
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
				}
				// GIFs are always copied as they are, since recompressing them would presumably
				// drop the animation. Any other type, or no extension, may be compressed.
				boolean needCompress = true;
				String imageType = FileUtils2.getFileExtension(filePath);
				if (imageType == null) {
					needCompress = true;
				} else if (imageType.equalsIgnoreCase(".gif")) {
					needCompress = false;
				}
				// A photo is compressed only when its pixel count reaches the quality's target
				// pixel count, width times height. Smaller photos are copied unchanged, without
				// applying the rotation.
				if (rect.width() * rect.height() >= mQuality.width * mQuality.height && needCompress) {
					Matrix rotateMatrix = null;
					// A rotation matrix is built only for a positive EXIF-style angle, so an
					// upright photo is passed on with a null matrix.
					if (rotateDegree > 0) {
						rotateMatrix = new Matrix();
						rotateMatrix.postRotate(rotateDegree);
					}
					boolean result = BitmapUtils.compressImage(filePath, tempFile.getAbsolutePath(), mQuality.width, mQuality.height, rotateMatrix, mQuality.jpegQuality);
					// If compression fails, the photo is silently skipped.
					if (result) {
						try {
							GalleryCore.PhotoItem pItem = new GalleryCore.PhotoItem();
							pItem.filePath = tempFile.getAbsolutePath();
							pItem.fileHash = HashUtils.getFileHash(tempFile);
							photoItems.add(pItem);
						} catch (IOException e) {
						}
					}
				} else {
					try {
						FileUtils2.copyFile(sourceFile, tempFile);
						GalleryCore.PhotoItem pItem = new GalleryCore.PhotoItem();
						pItem.filePath = tempFile.getAbsolutePath();
						pItem.fileHash = HashUtils.getFileHash(tempFile);
						photoItems.add(pItem);
					} catch (IOException e) {
					}
				}
			}
			return photoItems;
		}

		@Override
		protected void onPostExecute(List<GalleryCore.PhotoItem> photoItems) {
			// The dialog is dismissed only while a context is still available, because the
			// activity may already be gone.
			if (getContext() != null) {
				getDialogManager().dismissDialog();
			}
			CoreManager.getCore(GalleryCore.class).uploadPhoto(photoItems, anchorId, albumId, desc, 0);
			// Type 1 goes to the anchor's gallery and clears both the task's and the static upload
			// type, but only when the user is logged in. Otherwise it opens login and leaves the
			// screen open with the type still set. Any other type just closes the screen.
			if(uploadUserType==1){
				if(isLogined()){
					NavigationUtils.toUserGallery(getContext(), anchorId,true);
					uploadUserType=-1;
					uploadType=-1;
					finish();
				}else{
					NavigationUtils.toLogin(getContext(), true,false);
				}

			}else{
				finish();
			}
			
		}
	}

	public static void launchPhotoUpload(Context context, long anchorId, long albumId,
			ArrayList<String> photoList,int uploadType){
		// The type is kept in a static field, not an intent extra, so it stays set for later
		// launches through the other overloads until it is reset after upload.
		PhotoUploadActivity.uploadType = uploadType;
		launchPhotoUpload(context, anchorId, albumId, photoList);
		
	}
	
	public static void launchPhotoUpload(Context context, long anchorId, long albumId,
			ArrayList<String> photoList) {
		Intent launchIntent = new Intent(context, PhotoUploadActivity.class);
		launchIntent.putExtra("params_anchor_id", anchorId);
		launchIntent.putExtra("params_album_id", albumId);
		// The paths extra is added only when a list is given; initData then leaves the selection
		// empty.
		if (photoList != null) {
			launchIntent.putExtra("params_selected_paths", photoList);
		}
		context.startActivity(launchIntent);
	}

	public static void launchPhotoUpload(Context context, long anchorId, long albumId) {
		launchPhotoUpload(context, anchorId, albumId, null);
	}

}
