/*
 * Lets the user pick photos from one album and delete them in a batch. onCreate reads the anchor
 * id, album id, end flag and page number from the intent, then builds the title bar, the
 * pull-to-refresh list with its GalleryPickPhotoAdapter, the selection counter with the delete
 * button, and the confirm dialog's button. The first rows come from getAlbumInfo. Pull-down
 * refresh and end-of-list scrolling request pages of PAGE_SIZE, and onQueryStaggerList replaces
 * the rows on page 1 and appends them on later pages. Selection changes flow through mChanged into
 * mDeteInfos and the counter; confirming the dialog sends mDeteInfos to batchDeleteStaggerPhoto,
 * and the result arrives in onBatchDetelePhoto.
 */
package com.yy.mobile.ui.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.DateFormatUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Gallery批量删除页面。
 * </p>
 */
public class GalleryPickPhotoActivity extends BaseActivity {

	public static final String TAG = "GalleryPickPhotoActivity";
	public static final String GALLERY_PHOTO_ANCHORID = "gallery_photo_anchorid";
	public static final String GALLERY_PHOTO_ALUMID = "gallery_photo_alumid";
	public static final String GALLERY_ISEND = "gallery_isend";
	public static final String GALLERT_PAGENO = "gallery_pageno";
	/**
	 * Page size sent with every list request made through initRequestData.
	 */
	public static final int PAGE_SIZE = 30;
	/**
	 * Holds the photos from the latest getAlbumInfo lookup; mDeteInfos mirrors the adapter's
	 * current selection and is the list the delete sends.
	 */
	private List<PhotoInfo> albumInfos = new ArrayList<PhotoInfo>();
	private List<PhotoInfo> mDeteInfos = new ArrayList<PhotoInfo>();
	private SimpleTitleBar simpleTitleBar;
	private TextView mCount;
	private TextView mDelete;
	private PullToRefreshListView mListView;
	private EndlessListScrollListener mEndlessListScrollListener;
	private GalleryPickPhotoAdapter mAdapter;
	/**
	 * mIsLastPage and isEnd are both set from tInfo.isEnd in onQueryStaggerList, and either one
	 * stops loadMore.
	 */
	private boolean mIsLastPage = false;
	/**
	 * Starts from the intent (default 1), is reset to 1 by refresh and incremented by loadMore,
	 * and is overwritten by the page number echoed back in onQueryStaggerList.
	 */
	private int mPageNo = 1;
	private long anchorId;
	private long alumId;
	private boolean isEnd;
	private int itemCheckBoxStyle;
	private List<String> list;

	private View.OnClickListener mItemClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			PhotoInfo info = (PhotoInfo) v.getTag();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_grallery_pick_photos);
		anchorId = getIntent().getLongExtra(GALLERY_PHOTO_ANCHORID, 0);
		alumId = getIntent().getLongExtra(GALLERY_PHOTO_ALUMID, 0);
		isEnd = getIntent().getBooleanExtra(GALLERY_ISEND, false);
		mPageNo = getIntent().getIntExtra(GALLERT_PAGENO, 1);
		// initTitle has to run first because initView's initData sets the title on simpleTitleBar.
		initTitle();
		initView();
		initListener();
		// Fills imageDialogItems, whose entry at index 0 the delete button's click handler reads
		// and relabels.
		initImageDialog();
	}

	public void initTitle() {
		simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
		TextView tvRightText = (TextView) getLayoutInflater().inflate(
				R.layout.layout_titlebar_right_text_extra, null);
		tvRightText.setText(getString(R.string.str_maneger_cancel));
		simpleTitleBar.setRightView(tvRightText);
		tvRightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAdapter.setOnSelected();
				finish();
			}
		});
	}

	public void initView() {
		mListView = (PullToRefreshListView) findViewById(R.id.select_gralley_listview);
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// When checkNetToast returns false, fixCompleteRefreshMsg still stops the spinner
				// 300 ms later; removing any pending copy first keeps only one scheduled.
				if (!checkNetToast()) {
					getHandler().removeCallbacks(fixCompleteRefreshMsg);
					getHandler().postDelayed(fixCompleteRefreshMsg, 300);
					return;
				}
				refresh();
				// Rescheduled on each refresh, so a reply that never arrives still ends the
				// spinner, and the reload view is shown if the list is empty.
				getHandler().removeCallbacks(checkRequestTimeoutTask);
				getHandler().postDelayed(checkRequestTimeoutTask, DateFormatUtils2.formatter.delayMillis(10));
			}
		});


		mEndlessListScrollListener = new EndlessListScrollListener(
				(StatusLayout) findViewById(R.id.status_container_gallery));
		mEndlessListScrollListener
				.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
					@Override
					public boolean shouldLoadData() {
						// On the last page the footer's loading state is cleared after 500 ms and
						// no load starts.
						if (mIsLastPage) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mEndlessListScrollListener.loadComplete();
								}
							}, 500);
							return false;
						}
						return true;
					}

					@Override
					public void onLoadData() {
						if (!checkNetToast()) {
							getHandler().removeCallbacks(fixCompleteRefreshMsg);
							getHandler().postDelayed(fixCompleteRefreshMsg, 300);
							return;
						}
						Logger.debug(TAG, "zs-- " + isEnd + " mIsLastPage " + mIsLastPage);
						// When isEnd is set, the footer is closed after one second and the next
						// line returns without loading; when only mIsLastPage is set, it returns
						// without scheduling this.
						if(isEnd ){
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									mEndlessListScrollListener.loadComplete();
								}
							}, 1000);
						}
						if(isEnd || mIsLastPage) return;
						loadMore();
					}

				});
		mListView.setOnScrollListener(mEndlessListScrollListener);
		mAdapter = new GalleryPickPhotoAdapter(this, anchorId);
		// The adapter reports selection changes through mChanged, which updates the counter,
		// mDeteInfos and the delete button.
		mAdapter.setDataChanged(mChanged);
		mListView.setAdapter(mAdapter);
		initData();
	}

	public void initListener() {
		mCount = (TextView) findViewById(R.id.count_test);
		// initView has already run initData, so the total is the size of the album loaded there,
		// or 0 if getAlbumInfo returned null; the check covers a null photos list.
		if (albumInfos != null) {
			mCount.setText("0" + "/" + albumInfos.size());
		}
		mDelete = (TextView) findViewById(R.id.complete_test);
		mDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Swaps the dialog's first button for one labelled with the current selection
				// count, e.g. 3 selected photos gives a label to delete 3 images, and keeps the
				// original click listener.
				btnItem1 = imageDialogItems.get(0);
				btnItem1 = new DialogButton("删除" + mDeteInfos.size() + "张图片", btnItem1.listener);
				imageDialogItems.set(0, btnItem1);
				showImageDialog();
			}

		});
	}

	public GalleryPickPhotoAdapter.DataChangedListener mChanged = new GalleryPickPhotoAdapter.DataChangedListener() {
		@Override
		public void dataChanged() {
			// For 2 selected out of 30 the counter reads "2/30"; the delete button is enabled only
			// while at least one photo is selected.
			int count = mAdapter.getSelectedData().size();
			Logger.debug(this, "zs, count = " + count);
			String countText = count + "/" + mAdapter.getRealSize();
			if(mDeteInfos != null){
				mDeteInfos.clear();
				mDeteInfos.addAll(mAdapter.getSelectedData());
			}
			mCount.setText(countText);

			boolean isEnable = false;
			if (count > 0) {
				isEnable = true;
			}
			mDelete.setEnabled(isEnable);
		}

	};

	public void initData() {
		//通过AnchorId去本地get天图
		AlbumInfo aInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId,alumId);
		if(aInfo != null){
			albumInfos = aInfo.photos;
			simpleTitleBar.setTitlte(aInfo.albumName);
			mAdapter.addItemPhoto(albumInfos);
		}
		
	}
	
	/**批量删除后（成功）**/
	public void changeData(){
		// Shows whatever getAlbumInfo returns after a successful delete, and switches to the
		// no-data view when the album has no photos left.
		AlbumInfo aInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId,alumId);
		if(aInfo != null){
			Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
			albumInfos = aInfo.photos;
			simpleTitleBar.setTitlte(aInfo.albumName);
			mAdapter.changeDataItem(albumInfos);
			mCount.setText(mAdapter.getSelectedData().size() + "/" + mAdapter.getRealSize());
			if(albumInfos.size() == 0){
				showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule2);
			}
		}
		
	}
	/**批量删除后（失败）**/
	public void changeFailData(){
		// Re-reads the album and calls setOnSelected on the adapter before redrawing, then
		// recomputes the counter.
		AlbumInfo aInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId,alumId);
		if(aInfo != null){
			albumInfos = aInfo.photos;
			simpleTitleBar.setTitlte(aInfo.albumName);
			mAdapter.setOnSelected();
			mAdapter.notifyDataSetChanged();
			mCount.setText(mAdapter.getSelectedData().size() + "/" + mAdapter.getRealSize());
		}
	}
	private void refresh() {
		// Page 1 restarts the listing, and its reply replaces the adapter rows through
		// changeData(StaggeredGridInfo).
		mPageNo = 1;
		initRequestData(mPageNo);

	}

	private void loadMore() {
		// The page is advanced before the request; if the reply is null, onQueryStaggerList steps
		// it back by one.
		mPageNo++;
		initRequestData(mPageNo);
	}
	
	public void initRequestData(int pageNo) {
		CoreManager.getCore(GalleryCore.class).queryGalleryStaggerdList(anchorId,alumId,pageNo, PAGE_SIZE,0);
	}
	
	public void fllushData(StaggeredGridInfo tInfo){
		if(tInfo != null){
			// Handles pages after the first by appending their photos and recomputing the counter.
			mAdapter.addItemPhoto(tInfo.photos);
			mCount.setText(mAdapter.getSelectedData().size() + "/" + mAdapter.getRealSize());
		}
	}
	
	public void changeData(StaggeredGridInfo tInfo){
		// Handles page 1; delete is disabled even when tInfo is null, and the counter is
		// recomputed from the adapter.
		mDelete.setEnabled(false);
		if(tInfo != null){
			mAdapter.changeDataItem(tInfo.photos);
			mCount.setText(mAdapter.getSelectedData().size() + "/" + mAdapter.getRealSize());
		}
	}

	/*****
	 * @param anchorId FV id
	 * @param albumId  专辑id
	 * @param succCount  成功数目
	 * @param succIds  成功id
	 * @param failCount 失败数目
	 * @param failIds  失败id
	 * @param erroCode 错误code
	 * @param erroInfo 错误信息
	 *
	 */
	@CoreEvent(IGalleryClient.class)
	public void onBatchDetelePhoto(long reqId,long anchorId,long albumId,int succCount,int[] succIds,int failCount,int[] failIds,int erroCode,String erroInfo){
		Logger.debug(TAG , "zs -- onBatchDetelePhoto " + succIds + " succCount " + succCount);
		// The progress dialog shown when the delete was sent is closed first, and delete stays
		// disabled until the selection changes again.
		getDialogManager().dismissDialog();
		mDelete.setEnabled(false);
		if(erroCode == 0){
			// A success with a null or empty succIds leaves the screen unchanged; a nonzero
			// erroCode re-reads the album and shows the toast only when checkNetToast returns
			// true.
			if(succIds != null && succIds.length > 0){
				changeData();
			}
		}else{
			changeFailData();
			if (checkNetToast()) {
				String failText = getString(R.string.str_delete_photo_fail);
				String toastText = "";
				if(!TextUtils.isEmpty(erroInfo)){
					toastText = failText+"，"+erroInfo;
				}else{
					toastText = failText;
				}
				Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@CoreEvent(IGalleryClient.class)
	public void onQueryStaggerList(StaggeredGridInfo tInfo,int pageNo){
		Logger.debug(TAG, "zs -- onQueryStaggerList " + tInfo + " pageNo " + pageNo);
		// Whatever the outcome, the status view, the pull-down spinner and the loading footer are
		// cleared first.
		hideStatus();
		if(mListView != null){
			mListView.onRefreshComplete();
		}
		if(mEndlessListScrollListener != null){
			mEndlessListScrollListener.loadComplete();
		}
		// The echoed pageNo becomes the current page and overrides any local increment.
		mPageNo = pageNo;
		if(tInfo != null){
			// An isEnd of 0 marks the last page and 1 marks more to come; any other value leaves
			// both flags as they were.
			if(tInfo.isEnd == 0){
				mIsLastPage = true;
				isEnd = true;
			}else if(tInfo.isEnd == 1){
				mIsLastPage = false;
				isEnd = false;
			}
			// Only non-empty pages reach changeData or fllushData, so an empty page 1 leaves the
			// existing rows in place.
			if(tInfo.photos != null && tInfo.photos.size() > 0){
				if(mPageNo == 1){
					changeData(tInfo);
				}else{
					fllushData(tInfo);
				}
			}
			
		}else{
			// A null reply on page 1 shows the reload view; on later pages it shows a page error
			// and steps mPageNo back, e.g. a failed page 3 leaves mPageNo at 2, so loadMore asks
			// for page 3 again.
			if(mPageNo == 1){
				showReload();
			}else{
				showPageError(0);
				checkNetToast();
				mPageNo = pageNo - 1;
			}
		
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs when a request is skipped because checkNetToast returned false, so the spinner and
	 * footer still stop.
	 */
	private Runnable fixCompleteRefreshMsg = new Runnable() {
		@Override
		public void run() {
			if (mListView != null) {
				mListView.onRefreshComplete();
			}
			if (mEndlessListScrollListener != null) {
				mEndlessListScrollListener.loadComplete();
			}

		}
	};

	private Runnable checkRequestTimeoutTask = new Runnable() {
		@Override
		public void run() {
			hideStatus();
			mListView.onRefreshComplete();
			// Shows the reload view only if the adapter has no rows when the timeout fires.
			if (mAdapter.getCount() == 0) {
				showReload();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private List<DialogButton> imageDialogItems = new ArrayList<DialogButton>();
	private DialogButton btnItem1;

	private void initImageDialog() {
		// Starts with an empty label; the delete button's handler relabels it with the selection
		// count before each show.
		final DialogButton dialogItem = new DialogButton("", new DialogButton.ButtonClickListener() {
			public void onClick() {
				// Sends nothing when the selection is empty or checkNetToast fails; otherwise a
				// progress dialog stays up until onBatchDetelePhoto dismisses it.
				if (mDeteInfos == null || mDeteInfos.size() <= 0) {
					return;
				}
				if (!checkNetToast()) {
					return;
				}
				getDialogManager().showProgressDialog(GalleryPickPhotoActivity.this, "");
				CoreManager.getCore(GalleryCore.class).batchDeleteStaggerPhoto(anchorId, alumId, 0, mDeteInfos);
			}
		});
		imageDialogItems.add(dialogItem);
	}

	private void showImageDialog() {
		// Shows imageDialogItems with a cancel footer through the shared dialog link manager.
		CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogItems, getString(R.string.str_cancel), true, true);
	}

}
