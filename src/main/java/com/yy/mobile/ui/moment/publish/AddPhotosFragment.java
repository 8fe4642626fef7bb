/*
 * Lets the user pick up to nine photos for a moment and keeps their local paths in
 * mUploadPhotoPaths. On publish, each photo is compressed or copied to a cache file, and the batch
 * is handed to GalleryCore for upload. Picker and preview results arrive in onActivityResult,
 * which rewrites the path list, refreshes the grid and tips, and reports emptiness to a listener.
 * Gallery callbacks collect each confirmed photo in mUploadPhotoInfoList; once the count matches
 * mUploadPhotoSize, the records become an ImgMsg passed to MomentCore. Each publish or cancel
 * first asks GalleryCore to delete the photos recorded by the previous upload.
 */
package com.yy.mobile.ui.moment.publish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.google.gson.JsonObject;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gallery.ImageManageGridLayout;
import com.yy.mobile.ui.gallery.PhotoUploadPreviewActivity;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.HashUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.PhotoQualityConfig;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.msg.ImgInfo;
import com.garvato.core.moment.msgParser.msg.ImgMsg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片处理
 */
public class AddPhotosFragment extends BaseFragment implements View.OnClickListener,
		ImageManageGridLayout.OnItemClickListener {

	public static final String FRAGMENT_TAG = "AddPhotosFragment";

	/**
	 * Reset to 0 in onCreate, then overwritten from each parsed upload response;
	 * deleteUploadPhotos sends nothing unless it is above 0.
	 */
	private long mAlbumId;

	private TextView mTipsView;

	private long mAnchorId;
	private View mRootView;

	private ImageManageGridLayout mChosenPhotos;

	/**
	 * Local paths of the chosen photos in grid order; the same list object is handed to the
	 * picker, preview, grid and compression task, and is saved across recreation under
	 * PHOTO_LOCAL_PATH_KEY.
	 */
	private ArrayList<String> mUploadPhotoPaths = new ArrayList<String>();

	/**
	 * Only the value 1 switches compression to the HIGH quality level; any other value keeps
	 * DEFAULT.
	 */
	private int mUploadQualityCode = 0;

	public static final String PHOTO_LOCAL_PATH_KEY = "PHOTO_LOCAL_PATH_KEY";

	/**
	 * Set when doUpload starts; used only to log elapsed compression and upload times.
	 */
	private long mDoUploadTime;

	/**
	 * Server records of photos confirmed in the current upload; cleared in doUpload, then read by
	 * deleteUploadPhotos and coverToImgMsg.
	 */
	private List<PhotoInfo> mUploadPhotoInfoList = new ArrayList<PhotoInfo>();

	private boolean mUploadPhotosResult;

	/**
	 * Limits the failCount 10000 toast and failure notice to once per doUpload.
	 */
	private boolean mErrorPopTips = true;

	/**
	 * Number of paths when doUpload ran; both the compressed count and the confirmed count must
	 * equal it for success.
	 */
	private int mUploadPhotoSize;

	public static AddPhotosFragment newInstance() {
		AddPhotosFragment fragment = new AddPhotosFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored paths replace, rather than add to, anything already in the list.
		mUploadPhotoPaths.clear();
		if (savedInstanceState != null) {
			ArrayList<String> photoPaths = savedInstanceState.getStringArrayList(PHOTO_LOCAL_PATH_KEY);
			if (photoPaths != null && photoPaths.size() > 0) {
				mUploadPhotoPaths.addAll(photoPaths);
			}
		}

        // Uploads and deletions are made for the logged-in user.
        mAnchorId = LoginUtil.getUserId();
		mAlbumId = 0;

		Logger.info(this, "mAnchorId = " + mAnchorId + " mUploadPhotoPaths size=" + mUploadPhotoPaths.size());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_moment_add_photos, null, false);

		ImageView photoAdd = new ImageView(getContext());
		photoAdd.setId(R.id.photo_upload_gallery_add);
		photoAdd.setImageResource(R.drawable.icon_add_more_selector);
		photoAdd.setScaleType(ImageView.ScaleType.FIT_XY);
		mChosenPhotos = (ImageManageGridLayout) mRootView.findViewById(R.id.photo_upload_chosen_photos);
		// The grid holds at most nine photos; the add button is installed as its operation button,
		// and clicks on it come back to onClick through its id.
		mChosenPhotos.setMaxCount(9);
		mChosenPhotos.setItemMargin(4);
		mChosenPhotos.setOperationBtn(photoAdd, -1);

		mChosenPhotos.setOnItemClickListener(this);

		photoAdd.setOnClickListener(this);

		final TextView tipsText = mTipsView = (TextView) mRootView.findViewById(R.id.tips);

		// 计算显示提示字的位置
		container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// After the first pre-draw, waits 100ms so the grid has placed its add button,
				// then puts the tips 12dp to the right of it. The listener removes itself so this
				// runs once, and returning false cancels that single draw pass.
				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						int btnRightBound = mChosenPhotos.getOperationBtnRightBound();
						tipsText.setVisibility(View.VISIBLE);
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipsText
								.getLayoutParams();
						params.leftMargin = btnRightBound + (int) ResolutionUtils.convertDpToPixel(12.0F, getContext());
						tipsText.setLayoutParams(params);
					}
				}, 100);

				container.getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});

		// Paths restored in onCreate are shown right away; the tips are hidden 300ms later.
		if (mUploadPhotoPaths != null && mUploadPhotoPaths.size() > 0) {
			mChosenPhotos.setImageList(mUploadPhotoPaths);
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideShowTips();
				}
			}, 300);
		}

		return mRootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved for an empty list; onCreate treats a missing key as no photos.
		if (mUploadPhotoPaths != null && mUploadPhotoPaths.size() > 0) {
			outState.putStringArrayList(PHOTO_LOCAL_PATH_KEY, mUploadPhotoPaths);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info(this, "onResume");
	}

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(this,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(this, "onDestroy");
	}



	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.photo_upload_gallery_add) {
			InputMethodUtils.hideSoftInput(getActivity());
			// The current path list is passed to the picker; its outcome is handled in
			// onActivityResult.
			PhotoUtils.choosePhoto(null, this, mUploadPhotoPaths, false);
		}
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position) {
		// Opens the preview at the tapped index; the edited list returns under request 3000 as
		// result_preview_photos.
		Intent intent = new Intent(getActivity(), PhotoUploadPreviewActivity.class);
		intent.putExtra("params_preview_photos", mUploadPhotoPaths);
		intent.putExtra("params_preview_position", position);
		getActivity().startActivityFromFragment(this, intent, 3000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info(this, " requestCode=" + requestCode);
		switch (requestCode) {
			case 2010:
				// With no break, an OK 2010 result clears the list and then continues into the
				// 2011 branch, so the list is refilled from portrait_clip_key.
				if (resultCode == Activity.RESULT_OK && data != null) {
					mUploadPhotoPaths.clear();
					hideShowTips();
				}

			case 2011:
				if (resultCode == Activity.RESULT_OK && data != null) {
					String[] paths = data.getStringArrayExtra("portrait_clip_key");
					if (paths != null) {
						// New picks are appended after the current paths.
						mUploadPhotoPaths.addAll(Arrays.asList(paths));
					}
					mChosenPhotos.setImageList(mUploadPhotoPaths);
					hideShowTips();
				}
				break;

			case 3000:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> paths = data
							.getStringArrayListExtra("result_preview_photos");
					// The preview result replaces the whole list, so deletions made in the preview
					// take effect.
					mUploadPhotoPaths.clear();
					if (paths != null) {
						mUploadPhotoPaths.addAll(paths);
					}
					mChosenPhotos.setImageList(mUploadPhotoPaths);
					hideShowTips();

				}
				break;
		}
		// The listener is told about emptiness after every result, including cancelled or
		// unmatched request codes.
		if (mPublishMomentPhotosNumChangeListener != null) {
			mPublishMomentPhotosNumChangeListener.onPhotosNumChangeListener(isPhotosEmpty());
		}
	}

	/**
	 * When boolc is true, photos from a previous upload are deleted, then the current paths are
	 * uploaded. With no photos, MomentCore is told of success with a null ImgMsg at once. When
	 * false, only the deletion runs. Exceptions are logged and not rethrown.
	 */
	public void publishMoment(boolean boolc) {
		Logger.info(this,"publishMoment ="+boolc);
		try {
			if(boolc == true) {
				deleteUploadPhotos(mUploadPhotoInfoList);
				if(mUploadPhotoPaths != null && mUploadPhotoPaths.size() > 0) {
					doUpload();
				}else {
					CoreManager.getCore(MomentCore.class).MomentUpLoadPhotoNotify(true, null);
				}
			}else{
			    //删除接口
				deleteUploadPhotos(mUploadPhotoInfoList);
			}

		}catch (Exception ex){
			Logger.error(this, ex);
		}
	}

	private void doUpload() {
		long aid = mAnchorId;
		long album = mAlbumId;
		ArrayList<String> paths = mUploadPhotoPaths;
		CompressImageAsyncTask asyncTask = new CompressImageAsyncTask();
		if (mUploadQualityCode == 1) {
			asyncTask.mQuality = PhotoQualityConfig.QualityLevel.HIGH;
		}

		asyncTask.anchorId = aid;
		asyncTask.albumId = album;
		asyncTask.uploadUserType = -1;
		// The count and the cleared record list are set before the task starts, because
		// onPostExecute and onUploadFinish both compare against them.
		mUploadPhotoSize = mUploadPhotoPaths.size();
		mUploadPhotoInfoList.clear();
		Logger.info(this,"doUpload mAnchorId = "+mAnchorId + " mAlbumId = "+mAlbumId+" mUploadPhotoPaths size="+mUploadPhotoSize+" mUploadPhotoPaths ="+mUploadPhotoPaths);
		asyncTask.execute(paths);
		mDoUploadTime = System.currentTimeMillis();
		mErrorPopTips = true;
	}

	/**
	 * A null list and an empty list both count as empty.
	 */
	public boolean isPhotosEmpty() {
		return mUploadPhotoPaths == null || mUploadPhotoPaths.size() == 0;

	}

	PublishMomentPhotosNumChangeListener mPublishMomentPhotosNumChangeListener;

	public interface PublishMomentPhotosNumChangeListener {

		void onPhotosNumChangeListener(boolean isPhotosEmpty);
	}

	public void setPublishMomentPhotosNumChangeListener(PublishMomentPhotosNumChangeListener listener) {
		mPublishMomentPhotosNumChangeListener = listener;
	}


	/**
	 * Runs in the background. For each path it writes a cache copy, downscaling non-GIF images
	 * whose pixel area reaches the quality limit, and returns upload entries with the cache path
	 * and file hash. A path whose write or hash fails is left out, so a shorter result signals
	 * failure.
	 */
	private class CompressImageAsyncTask extends AsyncTask<List<String>, Integer, List<GalleryCore.UploadPhoto>> {
		PhotoQualityConfig.QualityLevel mQuality = PhotoQualityConfig.QualityLevel.DEFAULT;

		String desc;

        long anchorId;

        long albumId;

        int uploadUserType;
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<GalleryCore.UploadPhoto> doInBackground(List<String>... params) {
			List<String> uploadPaths = params[0];
			List<GalleryCore.UploadPhoto> compressedPaths = new ArrayList<GalleryCore.UploadPhoto>(uploadPaths.size());
			for (String path : uploadPaths) {
				int orientation = BitmapUtils.getExifOrientation(path);
				Rect r = BitmapUtils.getImageSize(path);
				Logger.info(this, "orgbitmap width = " + r.width() + " height = " + r.height() + " bmpPath="+path);
				File src = new File(path);
				String ext = FileUtils2.getFileExtension(path);
				File dest = FileUtils2.getCacheFile(getContext(), "photo" + System.currentTimeMillis() + ext);
				// Any file already at that cache name is deleted and recreated empty before
				// writing.
				if (dest.exists()) {
					dest.delete();
				}

				try {
					dest.createNewFile();
				} catch (IOException e) {
				}

				String imageType = FileUtils2.getFileExtension(path);
				boolean isGifImage = imageType != null && imageType.equalsIgnoreCase(".gif");
				// The test compares areas, not sides: a 4000x3000 image with limits of 2000x2000
				// gives 12,000,000 >= 4,000,000, so it is compressed. GIFs are always copied byte
				// for byte.
				if (r.width() * r.height() >= mQuality.maxWidth * mQuality.maxHeight && !isGifImage) {
                    Matrix matrix = null;
                    // A positive EXIF orientation is applied as a rotation only on the compression
                    // path; copied files keep their original bytes.
                    if (orientation > 0) {
                        matrix = new Matrix();
                        matrix.postRotate(orientation);
                    }

					if (BitmapUtils.compressImage(path, dest.getAbsolutePath(),
							mQuality.maxWidth, mQuality.maxHeight, matrix, mQuality.compressQuality)) {

						try {
							GalleryCore.UploadPhoto uploadPhoto = new GalleryCore.UploadPhoto();
							uploadPhoto.path = dest.getAbsolutePath();
							uploadPhoto.hash = HashUtils.getFileHash(dest);
							Logger.info(this,"compressedPaths = " + uploadPhoto.path);
							compressedPaths.add(uploadPhoto);
						} catch (IOException e) {
						}
					}
				} else {
					try {
						FileUtils2.copyFile(src, dest);
						GalleryCore.UploadPhoto uploadPhoto = new GalleryCore.UploadPhoto();
						uploadPhoto.path = dest.getAbsolutePath();
						uploadPhoto.hash = HashUtils.getFileHash(dest);
						Logger.info(this,"compressedPaths = " + uploadPhoto.path);
						compressedPaths.add(uploadPhoto);
					} catch (IOException e) {

					}

				}
			}

			return compressedPaths;

		}



		@Override
		protected void onPostExecute(List<GalleryCore.UploadPhoto> result) {
			// The upload always goes to album 0, whatever albumId doUpload set.
			albumId = 0;
			Logger.info(this,"compressed anchorId=" + anchorId + " size =" + result.size() + " use time(ms)=" + (System.currentTimeMillis() - mDoUploadTime));
			// Upload happens only if every photo was prepared; otherwise MomentCore is told the
			// publish failed, with a null ImgMsg.
			if (result != null && result.size() == mUploadPhotoSize) { // 压缩完成
				CoreManager.getCore(GalleryCore.class).uploadPhoto(result, anchorId, albumId, desc, 1);
			} else {
				Logger.info(this,"compressed fail...");
				CoreManager.getCore(MomentCore.class).MomentUpLoadPhotoNotify(false,null);
			}
		}
	}

	@CoreEvent(coreClientClass = IGalleryClient.class)
	public void onUploadStart() {
		Logger.info(this,"onUploadStart");
		// Cleared at the start so a result from an earlier batch cannot count as success.
		mUploadPhotosResult = false;
	}

	@CoreEvent(coreClientClass = IGalleryClient.class)
	public void onUploadProgress(int index, int max, JsonObject json, String desc) {
		Logger.info(this, "onUploadProgress: %d/%d  %s", index + 1, max, desc);
		PhotoInfo photoInfo = getUploadPhotoInfo(json);
		//只有upload返回值正确，才添加到上传成功列表中。
		if(photoInfo.photoAlumId != 0 && photoInfo.photoId != 0){
			mUploadPhotoInfoList.add(photoInfo);
		}
	}

	@CoreEvent(coreClientClass = IGalleryClient.class)
	public void onUploadFinish(int succCount, int failCount, String error, JsonObject json) {
		// A failCount of exactly 10000 takes its own path. The error text is toasted and failure
		// reported at most once per doUpload, and no photo record is collected.
		if (failCount == 10000) {
			if (mErrorPopTips == true) {
				if (!StringUtils2.isEmpty(error)) {
					Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
				}
				CoreManager.getCore(MomentCore.class).MomentUpLoadPhotoNotify(false, null);
				mErrorPopTips = false;
			}
			mUploadPhotosResult = false;
		} else {
			if(failCount <= 0){ //上传全部成功
				mUploadPhotosResult = true;
			} else{
				mUploadPhotosResult = false;
			}
			// The final callback carries the last photo's response, so its record is added here
			// rather than in onUploadProgress.
			PhotoInfo photoInfo = getUploadPhotoInfo(json);
			if(photoInfo.photoAlumId != 0 && photoInfo.photoId != 0) {
				mUploadPhotoInfoList.add(photoInfo);
			}
			// Success needs zero failures and one confirmed record per photo. For example, 3
			// photos with only 2 parsed responses reports failure even when failCount is 0.
			if(mUploadPhotosResult == true && mUploadPhotoInfoList != null && mUploadPhotoInfoList.size() == mUploadPhotoSize){
			      ImgMsg imgMsg = coverToImgMsg(mUploadPhotoInfoList);
				  CoreManager.getCore(MomentCore.class).MomentUpLoadPhotoNotify(true,imgMsg);
			}else {
				CoreManager.getCore(MomentCore.class).MomentUpLoadPhotoNotify(false,null);
			}

			Logger.info(this,"onUploadFinish mUploadPhotosResult="+mUploadPhotosResult+" failCount="+failCount +" successCount="+succCount+" errMsg="+error+" mUploadPhotoSize="+mUploadPhotoSize+" mUploadPhotoInfoList.size()="+mUploadPhotoInfoList.size());
			Logger.info(this,"doupload use time(ms) = "+(System.currentTimeMillis() - mDoUploadTime));
		}
	}


    /**
     * Always returns a PhotoInfo, even for null or malformed json; fields that could not be read
     * stay at their defaults, so callers test photoAlumId and photoId for non-zero. Each read of
     * albumId also overwrites mAlbumId.
     */
    private PhotoInfo getUploadPhotoInfo(JsonObject json) {
        PhotoInfo photoInfo = new PhotoInfo();
        if(json != null) {
                try {
                    JsonObject photo = json.getAsJsonObject("photo");
                    photoInfo.photoUrl = photo.kjy("maxUrl").kis();
                    photoInfo.thumbsUrl = photo.kjy("minUrl").kis();
                    photoInfo.height = photo.kjy("height").kiy();
                    photoInfo.width = photo.kjy("width").kiy();
                    photoInfo.photoAlumId = photo.kjy("albumId").kix();
                    photoInfo.photoId = photo.kjy("photoId").kix();
                    mAlbumId = photoInfo.photoAlumId;
                }catch (Exception e){
					Logger.warn(this,"ex ="+e);
				}
				Logger.info(this,"getUploadPhotoInfo ="+photoInfo.toString());

        }
		return photoInfo;
    }

	@CoreEvent(coreClientClass = IGalleryClient.class)
	public void onBatchDetelePhoto(long anchorId, long alumId, long usrid, int succCount, int []succIds,int failCount,int []failIds,int resultCode,String errorMsg) {
		Logger.info(this,"onBatchDetelePhoto alumId="+alumId+" succCount="+succCount+" failCount="+failCount+" resultCode="+resultCode+" errorMsg="+errorMsg);
	}

	/**
	 * Asks GalleryCore to remove the photos recorded by the last upload. A copy of the list is
	 * sent, so clearing mUploadPhotoInfoList in doUpload does not alter the request. If mAlbumId
	 * is not positive, the first record with a positive album id supplies it; without a positive
	 * album and user id, nothing is sent.
	 */
	private void deleteUploadPhotos(List<PhotoInfo> photoInfoList) {
		if(photoInfoList != null && photoInfoList.size() > 0){
			Logger.info(this,"deleteUploadPhotos list size ="+photoInfoList.size());
			List<PhotoInfo> list= new ArrayList<PhotoInfo>();
			list.addAll(photoInfoList);
			if(mAlbumId <= 0){
				for(int i=0;i<photoInfoList.size();i++){
					try {
						mAlbumId = photoInfoList.get(i).photoAlumId;
						if(mAlbumId > 0){
							break;
						}
					}catch (Exception ex){
						Logger.error(this,ex);
					}
				}
			}
		   mAnchorId = LoginUtil.getUserId();
			Logger.info(this,"deleteUploadPhotos mAlbumId ="+mAlbumId +" mAnchorId= "+mAnchorId+" list ="+list);
		   if(mAlbumId > 0 && mAnchorId > 0) {
			   CoreManager.getCore(GalleryCore.class).batchDeleteStaggerPhoto(mAnchorId, mAlbumId, 0L, list);
		   }
		}
	}

	/**
	 * Maps each record's height, width and two URLs to an ImgInfo in list order, skipping any
	 * record whose conversion throws. Returns null for a null or empty list.
	 */
	private ImgMsg coverToImgMsg(List<PhotoInfo> photoInfoList){
		ImgMsg imgMsg = new ImgMsg();
		if(photoInfoList != null && photoInfoList.size() > 0) {
			for (PhotoInfo photoInfo : photoInfoList) {
				try {
					ImgInfo imgInfo = new ImgInfo();
					imgInfo.h = photoInfo.height;
					imgInfo.w = photoInfo.width;
					imgInfo.url = photoInfo.photoUrl;
					imgInfo.url_s = photoInfo.thumbsUrl;
					imgMsg.images.add(imgInfo);
					Logger.info(this,"data.url="+imgInfo.url + " data.url_S="+imgInfo.url_s);
				} catch (Exception e) {
					Logger.error(this, e);
				}
			}
			Logger.info(this,"ImgMsg.images size="+imgMsg.images.size());
		}else{
			imgMsg = null;
		}
		return imgMsg;
	}

	/**
	 * The tips show only while no photo is chosen, and nothing happens before the view exists.
	 */
	private void hideShowTips() {
		if (mTipsView != null) {
			if (mUploadPhotoPaths != null && mUploadPhotoPaths.size() > 0) {
				mTipsView.setVisibility(View.GONE);
			} else {
				mTipsView.setVisibility(View.VISIBLE);
			}
		}
	}
}
