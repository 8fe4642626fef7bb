/*
 * Shows local photos as a grid inside a ListView, where each row holds mLineCount cells (3, or 6
 * in landscape), and hands the chosen paths back to the hosting activity. Rows come from
 * PhotoPickHelper queries that answer through onPhotoInfos, or from the helper's cached list in
 * onViewCreated, and the adapter marks already selected paths each time it loads data. In normal
 * mode a tap opens a preview screen with request 1001, and a checkbox tick is limited by mAmount
 * and mMaxSize. In cover mode the first cell is a camera button and taps go to PhotoPickActivity;
 * in QR scan mode a tap returns the photo path at once. In touch-sort mode the selection order
 * lives in the adapter's choicePicList instead of the PhotoInfo.selected flags.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.YYImageUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.TitleAndMessageKnownDialog;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPhotoPickCallback so PhotoPickHelper can deliver query results here; only photo
 * lists are requested, so the album callback does nothing.
 */
public class PhotoPickFragment extends BaseFragment implements IPhotoPickCallback {

	private RelativeLayout mAlbumConfirm;
	private View mAlbums;
	private TextView mCount;
	private TextView mComplete;
	private ListView mListView;
	private PhotoAdapter mAdapter;
	private List<PhotoInfo> mData = new ArrayList<PhotoInfo>();
	/**
	 * Zero keeps the layout's checkbox drawable; any other value is passed to setButtonDrawable as
	 * a drawable resource id.
	 */
	private int mItemCheckBoxStyle = 0;
	/**
	 * Selection cap: it is shown as the denominator of the counter label and enforced by both
	 * checkbox listeners.
	 */
	private int mAmount = 0;
	private String mFolderName;
	/**
	 * When non-empty, only this album is queried; when empty in cover or QR mode, all photos are
	 * queried instead.
	 */
	private String bucketId;
	private boolean isFromCover;
	private boolean isFromQrcodeScan;
	private boolean needTouchSort;
	/**
	 * Landscape shows 6 cells per row instead of 3, and the thumbnail size shrinks to match.
	 */
	private boolean mIsLandscape;
	private SparseArray<String> mThumbMap = new SparseArray<String>();
	private static final String CAMERA_PREFIX = "pic_";
	public static final int IMAGE_CAPTURE_ID = 0;
	/**
	 * Same value as IMAGE_CAPTURE_ID (0); onActivityResult treats a RESULT_OK with this code as a
	 * finished camera capture.
	 */
	public static final int IMAGE_CAPTURE_REPUEST_CODE = IMAGE_CAPTURE_ID;
	/**
	 * Static so the static PhotoAdapter's click listener can read it; every onCreateView
	 * overwrites it, so the most recently created fragment's value is used.
	 */
	private static String keyOfQrCodePath;
	/**
	 * Request code for AlbumPickActivity; its result carries the bucket id of the album to load
	 * next.
	 */
	public static final int IMAGE_GALLERY_REPUEST_CODE = 1;

	/**
	 * DataChangedListener, listener for selected data changed.
	 * 
	 */
	public static interface DataChangedListener {
		/**
		 * Called after every selection change so the fragment can recount and refresh the counter
		 * label and the complete button.
		 */
		public void dataChanged();

		/**
		 * Cover mode only: receives the path of the tapped photo.
		 */
		void itemSelectted(String path);

		/**
		 * Cover mode only: fired when the tapped cell's PhotoInfo has an empty image, which marks
		 * the camera placeholder.
		 */
		void capturePicSelectted();

	}

	/**
	 * All configuration is read from these arguments in onCreateView, and onSaveInstanceState
	 * copies them into the saved state.
	 */
	public static PhotoPickFragment newInstance(Bundle args) {
		PhotoPickFragment fragment = new PhotoPickFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.layout_sharp_girl_pick_photos, container,
				false);
		// Saved state is preferred, but since onSaveInstanceState copies the arguments into it,
		// both sources hold the same keys.
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = getArguments();
		}
		// Default of 1 allows a single photo.
		mAmount = bundle.getInt("params_picture_amount", 1);
		mItemCheckBoxStyle = bundle.getInt("params_item_checkbox_style", 0);
		bucketId = bundle.getString("params_bucket_id");
		isFromCover = bundle.getBoolean(
				"params_preview_cover", false);
		isFromQrcodeScan = bundle.getBoolean(
				"params_qrcode_scan", false);
		needTouchSort = bundle.getBoolean("params_touch_sort",
				false);
		ArrayList<String> list = bundle
				.getStringArrayList("params_selected_paths");
		mIsLandscape = bundle
				.getBoolean("params_request_landscape", false);
		keyOfQrCodePath  = bundle.getString("params_qrcode_pic_path", "");
		mListView = (ListView) v.findViewById(R.id.listview);
		mAlbumConfirm = (RelativeLayout) v.findViewById(R.id.albums_confirm);
		// Max size defaults to Integer.MAX_VALUE, so no file is rejected by size unless a limit is
		// passed; the adapter compares it with File.length() in bytes.
		mAdapter = new PhotoAdapter(this, mAmount, mItemCheckBoxStyle,
				bucketId, list, needTouchSort,
				bundle.getInt("params_picture_max_size",
						Integer.MAX_VALUE));
		// The listener must be set before rows are bound, or checkbox changes would not update the
		// counter.
		mAdapter.setDataChanged(mChanged);
		mAdapter.setIsFromCover(isFromCover);
		mAdapter.setIsFromQRcodeScan(isFromQrcodeScan);
		mAdapter.setLineCount(mIsLandscape ? 6 : 3);
		mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
		mListView.setAdapter(mAdapter);
		mAdapter.setData(mData);
		mAlbums = v.findViewById(R.id.albums);
		mCount = (TextView) v.findViewById(R.id.count);
		mComplete = (TextView) v.findViewById(R.id.complete);
		if (isFromCover || isFromQrcodeScan) {
			mAlbumConfirm.setVisibility(View.GONE);
		}
		// Example: 2 preselected paths with an amount of 9 gives "2/9" before any photo loads.
		mCount.setText((list == null ? 0 : list.size()) + "/" + mAmount);
		mAlbums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				continueSelection();
			}
		});
		Bundle args = getArguments();
		// -1 means the key is absent, so the layout's own text color and background stay; these
		// keys are read from the arguments only, never from saved state.
		int completeBackgroundResId = args
				.getInt("params_complete_button_background_res_id", -1);
		int completeTextResId = args.getInt(
				"params_complete_button_text_res_id", -1);
		String completeText = args
				.getString("params_complete_button_text");
		if (!TextUtils.isEmpty(completeText)) {
			mComplete.setText(completeText);
		}

		if (completeTextResId != -1) {
			// The id must name a color state list resource, because getColorStateList is used.
			mComplete.setTextColor(getResources().getColorStateList(
					completeTextResId));
		}
		if (completeBackgroundResId != -1) {
			mComplete.setBackgroundResource(completeBackgroundResId);
		}

		mComplete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishSelection();
			}
		});
		// With neither a bucket id nor cover or QR mode, no query starts here, and rows come from
		// onViewCreated's cached list.
		if (!CollectionUtils.isNullOrEmpty(bucketId)) {
			PhotoPickHelper.getInstance().queryPhotos(getActivity(), bucketId,
					this);
		} else if (isFromCover || isFromQrcodeScan) {
			PhotoPickHelper.getInstance().queryAllPhotos(getActivity(), this);
		}
		return v;
	}

	/**
	 * Counter update. Example: 2 ticked photos in this grid plus 1 path picked in another album
	 * with amount 9 gives "3/9"; complete is enabled only above zero.
	 */
	public DataChangedListener mChanged = new DataChangedListener() {

		@Override
		public void dataChanged() {
			int count = 0;
			count = mAdapter.getSelectedData().size()
					+ mAdapter.getOtherSelectedPahts().size();
			// In touch-sort mode choicePicList already holds every chosen path, other albums
			// included, so its size replaces the sum.
			if (needTouchSort) {
				count = mAdapter.getChoicePicList().size();
			}
			Logger.debug(this, "zhangsan, count = " + count);
			String text = count + "/" + mAmount;
			mCount.setText(text);
			mComplete.setEnabled(count > 0);
		}

		// Casts the host to PhotoPickActivity, so cover mode requires that activity as the host.
		@Override
		public void itemSelectted(String path) {
			((PhotoPickActivity) getActivity()).onGetEditPhotos(path, false);
		}

		@Override
		public void capturePicSelectted() {
			// 点击拍摄按钮
			((PhotoPickActivity) getActivity()).takePhotoFromCamera();
		}

	};

	/**
	 * Runs after onCreateView; if the grid has no rows yet and the helper holds cached photos,
	 * those are shown at once without waiting for a query.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<PhotoInfo> storedPhotos = PhotoPickHelper.getInstance()
				.getPhotoInfos();
		// getCount counts rows, so zero means the grid is empty; the check matters because setData
		// appends and would otherwise double the list.
		if (mAdapter != null && mAdapter.getCount() == 0
				&& storedPhotos != null && storedPhotos.size() > 0) {
			if (isFromCover) {
				// 如果是从封面过来,添加拍照按钮
				storedPhotos.add(0, new PhotoInfo());
			}
			// In cover mode the list passed here starts with an image-less PhotoInfo, which
			// getView draws as the camera cell.
			mAdapter.setData(storedPhotos);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps every launch argument so onCreateView reads the same configuration after
		// recreation.
		outState.putAll(getArguments());
	}

	@Override
	public void onAlbumInfos(List<AlbumInfo> albums) {

	}

	/**
	 * PhotoPickHelper callback: results are applied only to an empty grid, so an album switch
	 * clears the adapter first to let the new list through.
	 */
	@Override
	public void onPhotoInfos(List<PhotoInfo> photos) {
		if (mAdapter != null && photos != null && mAdapter.getCount() == 0) {
			if (isFromCover) {
				// 如果是从封面过来,添加拍照按钮
				photos.add(0, new PhotoInfo());
			}
			// flushData replaces the rows and marks those whose image is in the adapter's selected
			// paths.
			mAdapter.flushData(photos);
		}
	}

	/**
	 * Handles four cases: the preview screen (1001), a camera capture (0), the album picker (1),
	 * and everything else.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.info("PhotoPickFragment", "onActivityResult requestCode = "
				+ requestCode + "resultCode = " + resultCode);
		// 1001 is the request code mItemClick uses to open PhotoPickPreviewActivity.
		if (requestCode == 1001
				&& resultCode == Activity.RESULT_OK) {
			if(needTouchSort)
			{
				// In touch-sort mode the preview returns the ordered choice list; it replaces
				// mSelectedPaths before flushData, so applySelected rebuilds choicePicList in that
				// order.
				mAdapter.mSelectedPaths.clear();
				if(!CollectionUtils.isEmpty(data.getStringArrayListExtra("params_preview_choice_photos")))
				 mAdapter.mSelectedPaths.addAll(data.getStringArrayListExtra("params_preview_choice_photos"));
			}
			// The preview returns the full photo list with updated selected flags; a null or empty
			// list leaves the grid unchanged.
			mAdapter.flushData(data
					.getParcelableArrayListExtra("result_preview_photos"));
		
			// When the user finished inside the preview, performClick runs finishSelection just as
			// a tap on complete would.
			if (data.getBooleanExtra(
					"result_preview_finish_pick", false)) {
				// 点完成按钮
				mComplete.performClick();
			}

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == IMAGE_CAPTURE_REPUEST_CODE) {
			// 需要将拍摄照片经过编辑页
			File f = FileUtils2.getTempFile(getActivity(),
					((PhotoPickActivity) getActivity()).getCamCaptureName());

			// The capture was saved to a temp file named by the host's getCamCaptureName; a valid
			// image goes to the edit step, anything else hides the edit UI and shows a toast.
			Logger.info(this, "onActivityResult, file = " + f);
			if (YYImageUtils.isImage(f)) {
				((PhotoPickActivity) getActivity()).onGetEditPhotos(f.getPath(), true);
			} else {
				Logger.error(this, "onActivityResult fail! file is not image.");
				((PhotoPickActivity) getActivity()).displayPhotoEditUI(false);
				((PhotoPickActivity) getActivity())
						.toast("拍摄图片失败，请重新拍照!");
			}

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == IMAGE_GALLERY_REPUEST_CODE && data != null) {
			// Album picker result: an empty bucket id changes nothing.
			String bucketId = data
					.getStringExtra("params_bucket_id");
			if (!CollectionUtils.isNullOrEmpty(bucketId)) {
				// Clearing first empties the grid so the onPhotoInfos guard accepts the new
				// album's list.
				mAdapter.clearData();
				// This bucket id value asks for photos from all albums instead of one.
				if ("REQUEST_ALL_PHOTOS".equals(bucketId)) {
					mAdapter.clearData();
					PhotoPickHelper.getInstance().queryAllPhotos(getActivity(),
							this);
				} else {
					PhotoPickHelper.getInstance().queryPhotos(getActivity(),
							bucketId, this);
				}
				// The title bar is renamed to the chosen folder only in cover mode.
				mFolderName = data
						.getStringExtra("params_folder_name");
				if (isFromCover && mFolderName != null
						&& mFolderName.length() > 0) {
					// 从封面过来
					SimpleTitleBar title = (SimpleTitleBar) getActivity()
							.findViewById(R.id.title_photo_pick);
					title.setTitlte(mFolderName);
				}
			}
		} else {
			// Any other request and result pair, including a cancelled one, closes the activity
			// with RESULT_OK and no data.
			Logger.error(this, "onActivityResult unknown fail!");
			getActivity().setResult(Activity.RESULT_OK, null);
			getActivity().finish();
		}
	}

	/**
	 * Returns the selection by adding it to the host's launch extras and finishing with RESULT_OK.
	 * Photo infos cover only photos in the current grid, while the path list also holds
	 * other-album paths (or, in touch-sort mode, the ordered choice list).
	 */
	public void finishSelection() {
		ArrayList<String> list = getSelectedPaths();
		ArrayList<PhotoInfo> selectedInfo = mAdapter.getSelectedData();
		if (needTouchSort) {
			list = mAdapter.getChoicePicList();
		}

		Intent intent = new Intent();
		Bundle b = getActivity().getIntent().getExtras();
		b.putStringArrayList("params_selected_paths", list);
		// The same list goes under both keys.
		b.putStringArrayList("result_params_selected_paths",
				list);
		b.putParcelableArrayList("result_params_photos",
				selectedInfo);
		intent.putExtras(b);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/**
	 * Finishes with the custom result code 2, not RESULT_OK (-1), and passes the current selection
	 * under params_selected_paths so the caller can tell this exit from a final one.
	 */
	public void continueSelection() {
		Intent intent = new Intent();
		Bundle b = getActivity().getIntent().getExtras();
		b.putStringArrayList("params_selected_paths",
				needTouchSort ? mAdapter.getChoicePicList() : getSelectedPaths());
		intent.putExtras(b);
		getActivity().setResult(2, intent);
		getActivity().finish();
	}

	// 从相册中选择
	public void selectFromAlbum() {
		// Started from the host activity, so the result arrives at the activity's
		// onActivityResult; the IMAGE_GALLERY_REPUEST_CODE branch here runs only if the activity
		// passes it on.
		Intent intent = new Intent(getActivity(), AlbumPickActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("params_preview_cover", true);
		bundle.putBoolean("params_request_landscape",
				mIsLandscape);
		intent.putExtras(bundle);
		getActivity().startActivityForResult(intent,
				IMAGE_GALLERY_REPUEST_CODE);
	}

	/**
	 * Other-album paths come first, then ticked grid photos in grid order. Example: other [x] and
	 * ticked b, d gives [x, b, d].
	 */
	public ArrayList<String> getSelectedPaths() {
		ArrayList<String> paths = new ArrayList<String>();
		paths.addAll(mAdapter.getOtherSelectedPahts());
		ArrayList<PhotoInfo> selectedPhotos = mAdapter.getSelectedData();
		for (PhotoInfo photo : selectedPhotos) {
			paths.add(photo.image);
		}
		return paths;
	}

	/** photo adapter. */
	public static class PhotoAdapter extends BaseAdapter {
		/**
		 * Flat photo list; row r shows entries r*mLineCount up to r*mLineCount+mLineCount-1.
		 */
		private ArrayList<PhotoInfo> mData = new ArrayList<PhotoInfo>();
		private LayoutInflater mInflater;
		private Fragment mContext;
		private int mAmount = 0;
		/**
		 * Limit in bytes, checked against File.length() when a box is ticked.
		 */
		private int mMaxSize = Integer.MAX_VALUE;
		private int mItemCheckBoxStyle;
		private String mBucketId;
		/**
		 * Paths selected before this grid loaded, or returned by the preview; applySelected marks
		 * matching photos, and unticking removes a path.
		 */
		private ArrayList<String> mSelectedPaths = new ArrayList<String>();
		/**
		 * Selected paths that match no loaded photo, for example paths from another album. They
		 * still count toward the cap. Example: selected [a, b, c] with a grid holding a and b
		 * gives [c].
		 */
		private ArrayList<String> mOtherSelectedPahts = new ArrayList<String>();
		private boolean mNeedTouchSort = false;
		private DataChangedListener mDataChanged;
		private boolean mIsFromCover = false;
		private boolean mIsFromQRCodeScan = false;
		private int mLineCount = 3;

		/**
		 * choicePicList is created only when needTouchSort is true; otherwise getChoicePicList
		 * returns null, so callers check touch-sort mode first.
		 */
		public PhotoAdapter(Fragment c, int amount, int itemCheckBoxStyle,
				String bucketId, ArrayList<String> selectedPaths,
				boolean needTouchSort, int maxSize) {
			mContext = c;
			mInflater = LayoutInflater.from(mContext.getActivity());
			mAmount = amount;
			mMaxSize = maxSize;
			mItemCheckBoxStyle = itemCheckBoxStyle;
			mBucketId = bucketId;
			if (selectedPaths != null && !selectedPaths.isEmpty()) {
				mSelectedPaths.addAll(selectedPaths);
			}
			mNeedTouchSort = needTouchSort;
			if (mNeedTouchSort) {
				choicePicList = new ArrayList<String>();
			}
		}

		/**
		 * Appends to the current rows; a null or empty list is ignored.
		 */
		public void setData(List<PhotoInfo> data) {
			if (data != null && data.size() > 0) {
				applySelected(mSelectedPaths, data);
				mData.addAll(data);
				notifyDataSetChanged();
			}
		}

		public void clearData() {
			if (mData != null && mData.size() > 0) {
				mData.clear();
				notifyDataSetChanged();
			}
		}

		public void setIsFromCover(boolean isFromCover) {
			mIsFromCover = isFromCover;
		}

		public void setIsFromQRcodeScan(boolean isFromQrcode) {
			mIsFromQRCodeScan = isFromQrcode;
		}

		public void setLineCount(int count) {
			mLineCount = count;
		}

		/**
		 * Replaces the rows; a null or empty list is ignored, so the old rows stay.
		 */
		public void flushData(List<PhotoInfo> data) {
			if (data != null && data.size() > 0) {
				mData.clear();
				applySelected(mSelectedPaths, data);
				mData.addAll(data);
				notifyDataSetChanged();
			}
		}

		/**
		 * Sets selected on photos whose image equals a listed path and never clears existing
		 * flags. Touch-sort mode copies the list into choicePicList in order; otherwise
		 * mOtherSelectedPahts becomes the listed paths that matched no photo.
		 */
		private void applySelected(List<String> list, List<PhotoInfo> data) {
			if (mNeedTouchSort) {
				// Cleared first so repeated loads do not duplicate entries.
				choicePicList.clear();
				choicePicList.addAll(list);
				for (PhotoInfo info : data) {
					for (String path : list) {
						if (path.equals(info.image)){
							info.selected = true;
						}
					}
				}
			} else {
				mOtherSelectedPahts.clear();
				mOtherSelectedPahts.addAll(list);
				for (PhotoInfo info : data) {
					for (String path : list) {
						if (path.equals(info.image)) {
							info.selected = true;
							// remove(Object) drops only one occurrence, so a path listed twice and
							// matched once still leaves one copy in the other list.
							mOtherSelectedPahts.remove(path);
						}
					}
				}
			}
		}

		/**
		 * Row count is the ceiling of photos divided by cells per row. Example: 7 photos at 3 per
		 * row gives 2 + 1 = 3 rows. mLineCount must be non-zero.
		 */
		@Override
		public int getCount() {
			if (mData.size() % mLineCount == 0) {
				return mData.size() / mLineCount;
			}
			return mData.size() / mLineCount + 1;
		}

		/**
		 * getView reads mData directly, so the row item is not needed.
		 */
		@Override
		public PhotoInfo getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds a new list each call, in grid order, from the selected flags.
		 */
		public ArrayList<PhotoInfo> getSelectedData() {
			ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
			for (PhotoInfo info : mData) {
				if (info.selected) {
					list.add(info);
				}
			}
			return list;
		}

		/**
		 * Returns the live list, not a copy, so callers see later changes.
		 */
		public ArrayList<String> getOtherSelectedPahts() {
			return mOtherSelectedPahts;
		}

		/**
		 * Ordered selection in touch-sort mode: paths are appended in tick order and removed on
		 * untick.
		 */
		private ArrayList<String> choicePicList;

		public ArrayList<String> getChoicePicList() {
			return choicePicList;
		}

		/**
		 * Inflates a six-cell row once and caches its views in a ViewHolder tag. Each bind fills
		 * cells index..index+5 from mData, hides cells past the end, and removes cells 4 to 6
		 * entirely when fewer than 6 fit per row.
		 */
		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_photo_pick,
						parent, false);
				holder = new ViewHolder();
				holder.container1 = convertView
						.findViewById(R.id.container1);
				holder.container1.setOnClickListener(mItemClick);
				holder.select1 = (CheckBox) holder.container1
						.findViewById(R.id.selected);
				holder.select1.setOnCheckedChangeListener(mChecked);
				holder.thumb1 = (RecycleImageView) convertView
						.findViewById(R.id.thumb1);

				holder.container2 = convertView
						.findViewById(R.id.container2);
				holder.container2.setOnClickListener(mItemClick);
				holder.select2 = (CheckBox) holder.container2
						.findViewById(R.id.selected);
				holder.select2.setOnCheckedChangeListener(mChecked);
				holder.thumb2 = (RecycleImageView) convertView
						.findViewById(R.id.thumb2);

				holder.container3 = convertView
						.findViewById(R.id.container3);
				holder.container3.setOnClickListener(mItemClick);
				holder.select3 = (CheckBox) holder.container3
						.findViewById(R.id.selected);
				holder.select3.setOnCheckedChangeListener(mChecked);
				holder.thumb3 = (RecycleImageView) convertView
						.findViewById(R.id.thumb3);

				holder.container4 = convertView
						.findViewById(R.id.container4);
				holder.container4.setOnClickListener(mItemClick);
				holder.select4 = (CheckBox) holder.container4
						.findViewById(R.id.selected);
				holder.select4.setOnCheckedChangeListener(mChecked);
				holder.thumb4 = (RecycleImageView) convertView
						.findViewById(R.id.thumb4);

				holder.container5 = convertView
						.findViewById(R.id.container5);
				holder.container5.setOnClickListener(mItemClick);
				holder.select5 = (CheckBox) holder.container5
						.findViewById(R.id.selected);
				holder.select5.setOnCheckedChangeListener(mChecked);
				holder.thumb5 = (RecycleImageView) convertView
						.findViewById(R.id.thumb5);

				holder.container6 = convertView
						.findViewById(R.id.container6);
				holder.container6.setOnClickListener(mItemClick);
				holder.select6 = (CheckBox) holder.container6
						.findViewById(R.id.selected);
				holder.select6.setOnCheckedChangeListener(mChecked);
				holder.thumb6 = (RecycleImageView) convertView
						.findViewById(R.id.thumb6);

				// Cover and QR modes select by tapping, so checkboxes are hidden and detached;
				// rebinding can then call setChecked without changing any selection.
				if (mIsFromCover || mIsFromQRCodeScan) {
					holder.select1.setVisibility(View.GONE);
					holder.select2.setVisibility(View.GONE);
					holder.select3.setVisibility(View.GONE);
					holder.select4.setVisibility(View.GONE);
					holder.select5.setVisibility(View.GONE);
					holder.select6.setVisibility(View.GONE);

					holder.select1.setOnCheckedChangeListener(null);
					holder.select2.setOnCheckedChangeListener(null);
					holder.select3.setOnCheckedChangeListener(null);
					holder.select4.setOnCheckedChangeListener(null);
					holder.select5.setOnCheckedChangeListener(null);
					holder.select6.setOnCheckedChangeListener(null);
				}
				// Cell height is (screen width - 10dp) / mLineCount. Example: 1080 px wide at 3x
				// density, minus 30 px, over 3 cells gives 350 px.
				int width = (int) ((ResolutionUtils
						.getScreenWidth(mContext.getActivity()) - ResolutionUtils
						.convertDpToPixel(10f, mContext.getActivity())) / mLineCount);
				holder.thumb1.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				holder.thumb2.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				holder.thumb3.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				holder.thumb4.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				holder.thumb5.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				holder.thumb6.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, width));
				// Runs after the cover/QR block, so in touch-sort mode mRecordChecked ends up
				// attached even when that block removed the listeners.
				if (mNeedTouchSort) {
					holder.select1.setOnCheckedChangeListener(mRecordChecked);
					holder.select2.setOnCheckedChangeListener(mRecordChecked);
					holder.select3.setOnCheckedChangeListener(mRecordChecked);
					holder.select4.setOnCheckedChangeListener(mRecordChecked);
					holder.select5.setOnCheckedChangeListener(mRecordChecked);
					holder.select6.setOnCheckedChangeListener(mRecordChecked);
				}
				if (mItemCheckBoxStyle != 0) {
					holder.select1.setButtonDrawable(mItemCheckBoxStyle);
					holder.select2.setButtonDrawable(mItemCheckBoxStyle);
					holder.select3.setButtonDrawable(mItemCheckBoxStyle);
					holder.select4.setButtonDrawable(mItemCheckBoxStyle);
					holder.select5.setButtonDrawable(mItemCheckBoxStyle);
					holder.select6.setButtonDrawable(mItemCheckBoxStyle);
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// First photo index of this row. Example: row 2 at 3 per row shows photos 6, 7 and 8.
			int index = position * mLineCount;

			// In cover mode cell 0 of row 0 is the camera button: an ImageView with id 0 is added
			// and the thumbnail hidden. Only the container's tag is set, so the tap handler sees
			// an image-less PhotoInfo.
			if (mIsFromCover && index == 0) {
				// 如果是从封面过来，则添加拍照按钮
				holder.container1.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				ImageView cameraButton = new ImageView(mContext.getActivity());
				cameraButton
						.setImageResource(R.drawable.bg_mobilelive_cover_image);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				cameraButton.setLayoutParams(lp);
				cameraButton.setId(0);
				((RelativeLayout) holder.container1).addView(cameraButton);
				holder.container1
						.setBackgroundResource(R.drawable.bg_mobilelive_cover_take_pic);
				holder.thumb1.setVisibility(View.INVISIBLE);
				PhotoInfo info = mData.get(index);
				holder.container1.setTag(info);

			} else if (index < mData.size()) {
				// A recycled row may still carry the camera ImageView; views with id 0 are removed
				// and the thumbnail shown again, so normal photos are not covered.
				int chindcount = ((RelativeLayout) holder.container1)
						.getChildCount();
				// Walks backward so removing a child does not shift the indexes still to be
				// visited.
				for (int i = chindcount - 1; i >= 0; i--) {
					if (((RelativeLayout) holder.container1).getChildAt(i) == null) {
						continue;
					}

					if (((RelativeLayout) holder.container1).getChildAt(i)
							.getId() == 0) {
						((RelativeLayout) holder.container1).removeViewAt(i);
					}
				}
				if (holder.thumb1.getVisibility() == View.INVISIBLE) {
					holder.thumb1.setVisibility(View.VISIBLE);
				}
				holder.container1.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index);
				holder.container1.setTag(info);
				// The tag is set before setChecked, so any listener fired by rebinding acts on
				// this cell's photo; setChecked with the stored flag keeps selection unchanged.
				holder.select1.setTag(info);
				holder.select1.setChecked(info.selected);
				// Uses the thumbnail path when present and falls back to the full image.
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb1, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container1.setVisibility(View.INVISIBLE);
			}
			if ((index + 1) < mData.size()) {
				holder.container2.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index + 1);
				holder.container2.setTag(info);
				holder.select2.setTag(info);
				holder.select2.setChecked(info.selected);
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb2, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container2.setVisibility(View.INVISIBLE);
			}
			if ((index + 2) < mData.size()) {
				holder.container3.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index + 2);
				holder.container3.setTag(info);
				holder.select3.setTag(info);
				holder.select3.setChecked(info.selected);
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb3, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container3.setVisibility(View.INVISIBLE);
			}
			if ((index + 3) < mData.size()) {
				holder.container4.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index + 3);
				holder.container4.setTag(info);
				holder.select4.setTag(info);
				holder.select4.setChecked(info.selected);
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb4, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container4.setVisibility(View.INVISIBLE);
			}
			if ((index + 4) < mData.size()) {
				holder.container5.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index + 4);
				holder.container5.setTag(info);
				holder.select5.setTag(info);
				holder.select5.setChecked(info.selected);
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb5, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container5.setVisibility(View.INVISIBLE);
			}
			if ((index + 5) < mData.size()) {
				holder.container6.setVisibility(View.VISIBLE);
				PhotoInfo info = mData.get(index + 5);
				holder.container6.setTag(info);
				holder.select6.setTag(info);
				holder.select6.setChecked(info.selected);
				String path = CollectionUtils.isNullOrEmpty(info.thumb) ? info.image
						: info.thumb;
				ImageLoader.loadImage(holder.thumb6, path,
						R.drawable.default_live_drawable);
			} else {
				holder.container6.setVisibility(View.INVISIBLE);
			}
			// With 3 per row, cells 4 to 6 would belong to the next row, so they are removed from
			// layout whatever the code above set.
			if (mLineCount < 6) {
				holder.container4.setVisibility(View.GONE);
				holder.container5.setVisibility(View.GONE);
				holder.container6.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Normal-mode checkbox handler: it stores the new flag and notifies, then undoes a tick
		 * that breaks the size or count limit. The revert's setChecked(false) runs this listener
		 * again with false, which drops the path and notifies once more.
		 */
		private CompoundButton.OnCheckedChangeListener mChecked = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				try {
					PhotoInfo info = (PhotoInfo) button.getTag();
					if (info != null) {
						info.selected = isChecked;
						if (!isChecked) {
							mSelectedPaths.remove(info.image);
						}
						if (mDataChanged != null) {
							mDataChanged.dataChanged();
						}

						FragmentActivity activity = mContext.getActivity();
						// 限制文件和图片大小
						if (isChecked
								&& !CollectionUtils.isNullOrEmpty(info.image)
								&& new File(info.image).length() > mMaxSize) {
							// 改变按钮状态
							button.setChecked(false);
							mSelectedPaths.remove(info.image);
							info.selected = false;
							// 刷新底部按钮
							if (mDataChanged != null) {
								mDataChanged.dataChanged();
							}
							String msg = String
									.format(mContext
											.getString(R.string.str_photos_selected_size_limit),
											CollectionUtils
													.formatSize(mMaxSize));
							TitleAndMessageKnownDialog dialog = new TitleAndMessageKnownDialog(
									mContext.getString(R.string.str_photos_dialog_limit_title),
									msg, true, null);
							((BaseActivity) activity)
									.getDialogLinkManager().showDialog(dialog);
						} else if (isChecked
								&& getSelectedData().size()
										+ getOtherSelectedPahts().size() > mAmount) {
							button.setChecked(false);
							mSelectedPaths.remove(info.image);
							info.selected = false;
							// 刷新底部按钮
							if (mDataChanged != null) {
								mDataChanged.dataChanged();
							}

							String msg = String
									.format(mContext
											.getString(R.string.str_photos_selected_limit),
											mAmount);
							TitleAndMessageKnownDialog dialog = new TitleAndMessageKnownDialog(
									mContext.getString(R.string.str_photos_dialog_limit_title),
									msg, true, null);
							((BaseActivity) activity)
									.getDialogLinkManager().showDialog(dialog);
						}
					}
				} catch (Exception e) {
					// Any exception, including a host that is not a BaseActivity, is only logged,
					// so the box may stay in its new state.
					Logger.error(this, "zhangsan, exception occurs, e = " + e);
				}
			}
		};

		/**
		 * Touch-sort checkbox handler: it keeps choicePicList in tick order and rejects too-large
		 * files or a tick beyond mAmount. A repeated tick of a listed path returns early, so
		 * rebinding adds nothing.
		 */
		private CompoundButton.OnCheckedChangeListener mRecordChecked = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				try {
					PhotoInfo info = (PhotoInfo) button.getTag();
					if (info != null) {
						FragmentActivity activity = mContext.getActivity();
						if (!isChecked) {
							info.selected = false;
							// Stops after the first match because continuing a for-each loop after
							// remove would throw ConcurrentModificationException.
							for (String path : choicePicList) {
								if (path.equals(info.image)) {
									choicePicList.remove(path);
									break;
								}
							}
						} else if (choicePicList.size() <= mAmount) {
							for (String path : choicePicList) {
								if (path.equals(info.image)) {
									return;
								}
							}

							// 改变按钮状态
							if (!CollectionUtils.isNullOrEmpty(info.image)
									&& new File(info.image).length() > mMaxSize) {
								button.setChecked(false);
								// isChecked is true in this branch, so this clears the flag.
								info.selected = isChecked ? false : true;
								mSelectedPaths.remove(info.image);
								// 刷新底部按钮
								if (mDataChanged != null) {
									mDataChanged.dataChanged();
								}
								String msg = String
										.format(mContext
												.getString(R.string.str_photos_selected_size_limit),
												CollectionUtils
														.formatSize(mMaxSize));
								TitleAndMessageKnownDialog dialog = new TitleAndMessageKnownDialog(
										mContext.getString(R.string.str_photos_dialog_limit_title),
										msg, true, null);
								((BaseActivity) activity)
										.getDialogLinkManager().showDialog(dialog);
								// Returns before the final dataChanged, which was already called
								// just above.
								return;
							}

							// Example with amount 2: the list [a, b] plus a new tick gives 3 > 2,
							// so the box is reverted; the re-entered untick finds no match and
							// removes nothing.
							if (choicePicList.size() + 1 > mAmount) {
								button.setChecked(false);
								info.selected = !isChecked;
								mSelectedPaths.remove(info.image);

								String msg = String
										.format(mContext
												.getString(R.string.str_photos_selected_limit),
												mAmount);
								TitleAndMessageKnownDialog dialog = new TitleAndMessageKnownDialog(
										mContext.getString(R.string.str_photos_dialog_limit_title),
										msg, true, null);
								((BaseActivity) activity)
										.getDialogLinkManager().showDialog(dialog);
							} else {
								info.selected = isChecked;
								// Appending keeps selection order, which finishSelection and the
								// preview receive.
								choicePicList.add(info.image);
							}
						}
					}

					if (mDataChanged != null) {
						mDataChanged.dataChanged();
					}
				} catch (Exception e) {
					Logger.error(this, "zhangsan, exception occurs, e = " + e);
				}
			}
		};

		/**
		 * Tap on a cell. Cover mode selects the photo, or opens the camera for the placeholder. QR
		 * mode returns the path and finishes. Otherwise it opens the preview at the tapped photo
		 * with the whole list and the current selection.
		 */
		private View.OnClickListener mItemClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final PhotoInfo info = (PhotoInfo) v.getTag();
				if (mIsFromCover) {
					try {
						if (info != null) {
							info.selected = true;
							if (mDataChanged != null) {
								mDataChanged.dataChanged();
								if (StringUtils2.isEmpty(info.image)) {
									info.selected = false;
									mDataChanged.capturePicSelectted();
								} else {
									mDataChanged.itemSelectted(info.image);
								}

							}
						}
					} catch (Exception e) {
						Logger.error(this,
								"zhangsan, exception occurs, e = " + e);
					}
					return;
				}
				if (mIsFromQRCodeScan) {
					Intent i = new Intent();
					// Uses the result key passed in by the caller when it is non-empty, otherwise
					// the default key.
					String key = StringUtils2.isEmpty(keyOfQrCodePath) ? "params_qrcode_pic_path" : keyOfQrCodePath;
					i.putExtra(key,
							info.image == null ? "" : info.image);
					mContext.getActivity().setResult(Activity.RESULT_OK, i);
					mContext.getActivity().finish();
					return;
				}
				Intent intent = new Intent(v.getContext(),
						PhotoPickPreviewActivity.class);
				intent.putExtra("params_bucket_id", mBucketId);
				intent.putParcelableArrayListExtra(
						"params_preview_photos", mData);
				// In touch-sort mode the next call writes the same key again, so choicePicList
				// replaces mSelectedPaths in the intent.
				intent.putStringArrayListExtra(
						"params_selected_paths", mSelectedPaths);
				if (mNeedTouchSort) {
					intent.putStringArrayListExtra(
							"params_selected_paths",
							choicePicList);
					intent.putExtra("params_touch_sort",
							mNeedTouchSort);
				}
				intent.putExtra("params_picture_amount", mAmount);
				intent.putExtra("params_picture_max_size",
						mMaxSize);
				// Position in the flat list, not the row index.
				intent.putExtra("params_preview_position",
						mData.indexOf(info));
				// Started from the activity with code 1001; the 1001 branch in onActivityResult
				// runs only if the activity passes the result on to the fragment.
				mContext.getActivity().startActivityForResult(intent,
						1001);
			}
		};

		/**
		 * Six cell slots per row, enough for the landscape layout; in portrait only the first
		 * three are used.
		 */
		private class ViewHolder {
			public View container1 ;
			public CheckBox select1;
			public RecycleImageView thumb1;
			public View container2;
			public CheckBox select2;
			public RecycleImageView thumb2;
			public View container3;
			public CheckBox select3;
			public RecycleImageView thumb3;
			public View container4;
			public CheckBox select4;
			public RecycleImageView thumb4;
			public View container5;
			public CheckBox select5;
			public RecycleImageView thumb5;

			public View container6;
			public CheckBox select6;
			public RecycleImageView thumb6;
		}

		/**
		 * Must be set before the first bind, because checkbox handlers skip the notify when no
		 * listener is set.
		 */
		public void setDataChanged(DataChangedListener listener) {
			mDataChanged = listener;
		}

		public DataChangedListener getDataChanged() {
			return mDataChanged;
		}
	}
}
