/*
 * Shows a full-screen, swipeable viewer for album photos passed in through the intent, with a
 * position counter, a name and uploader caption, and an action menu. onCreate reads the photo list
 * and the selected photo. initPager then builds an ImagePagerFragment over their URLs, and it
 * rebuilds that fragment whenever the list changes. Each swipe updates photoInfo and mPhotoUrl and
 * asks GalleryCore for that photo's details, which come back through onQueryPhotoDec; reaching the
 * end requests another page, which comes back through onQueryStaggerList. The menu offers save and
 * share plus either report or, when compareRule allows it, delete, whose result arrives in
 * onBatchDetelePhoto.
 */
package com.yy.mobile.ui.gallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestErrorListener;
import com.yy.mobile.file.FileRequestExecutor;
import com.yy.mobile.file.FileRequestSuccessListener;
import com.yy.mobile.file.data.FileDestination;
import com.yy.mobile.file.data.FileResult;
import com.yy.mobile.file.data.PhotoDownloadRequest;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.statistic.StatisticCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 相册大图分享界面
 */

public class GalleryBigPhotoDisplayActivity extends BaseActivity{

	public static final String LOG_TAG = "GalleryBigPhotoDisplayActivity";
	/**
	 * Intent extra keys read in onCreate: the photo list, the selected photo, the anchor and album
	 * ids, the page number to request next, and whether the list is already complete.
	 */
	public static final String GALLERY_LIST_PHOTO = "gallery_list_photo";
	public static final String SIGLE_LIST_PHOTO = "sigle_list_photo";
	public static final String GALLERY_BIG_ANCHOID = "gallery_big_anchoid";
	public static final String GALLERY_BIG_AUMBID = "gallery_big_aumbid";
	public static final String GALLERT_PAGENO = "gallery_pageno";
	public static final String GALLERY_ISEND = "gallery_isend";

	/**
	 * Page size sent with every page request in initQuertStaggerPhotoList.
	 */
	public static final int PAGE_SIZE = 30;

	private SimpleTitleBar mTitleBar;

	private LinearLayout hideView;
	private TextView mThumurl;
	private TextView mthumDec;
	private DialogManager mDialogManager;

	private ImagePagerFragment mImagePagerFragment;

	/**
	 * Relative directory handed to FileDestination by savePhoto; each saved file is named by the
	 * current time in milliseconds plus an image suffix.
	 */
	public static final String PHOTO_DIR = "garvato" + File.separator + "saved";
	public static final String TAG = "GalleryBigPhotoDisplayActivity";

	private long anchoid; // 主播id
	private long aumbid; // 相册id
	/**
	 * Next page to request: starts from the intent, is overwritten by each onQueryStaggerList
	 * reply and is incremented only after a non-empty page.
	 */
	public int pageNo;
	/**
	 * Whether the title bar and caption are currently toggled on; it starts false, so the first
	 * tap takes the branch that shows them.
	 */
	private boolean enter;
	private boolean isGalleryDisplay;
	private Animation mBottomAnimaiton;
	private Animation mTopAnimation;

	/**
	 * Current photo: its photoId keys detail queries and deletion, and its permission list picks
	 * the menu; onQueryPhotoDec swaps in the detailed copy returned by the core.
	 */
	private PhotoInfo photoInfo;
	private List<PhotoInfo> photoInfos = new ArrayList<>();

	/**
	 * Set from server replies, while staggerdEnd comes from the intent; either one being true
	 * stops further page requests.
	 */
	private boolean mIsLastPage = false;
	private boolean staggerdEnd = false;

	/**
	 * Menu button lists, filled once in onCreate; the common list holds save, share and report,
	 * and the auth list holds save, share and delete.
	 */
	private List<DialogButton> imageDialogItemsCommon = new ArrayList<DialogButton>();
	private List<DialogButton> imageDialogAuthItems = new ArrayList<DialogButton>();

	/**
	 * URL that savePhoto downloads; it follows the URL the pager reports, seeded from the selected
	 * photo.
	 */
	private String mPhotoUrl = "";

	/**
	 * Guards against overlapping page requests; cleared by a reply or by the 6-second timer posted
	 * in onNextRequest.
	 */
	private boolean isViewPagerData = false;

	private List<PhotoInfo> allUrl = new ArrayList<PhotoInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gallery_big_display);
		if (photoInfos.size() > 0){
			photoInfos.clear();
		}
		// Both extras must be present, because initView and initPager dereference photoInfo and
		// photoInfos without checks.
		photoInfos = getIntent().getParcelableArrayListExtra(GALLERY_LIST_PHOTO);
		photoInfo  = getIntent().getParcelableExtra(SIGLE_LIST_PHOTO);
		anchoid = getIntent().getLongExtra(GALLERY_BIG_ANCHOID, 0);
		aumbid = getIntent().getLongExtra(GALLERY_BIG_AUMBID, 0);
		pageNo = getIntent().getIntExtra(GALLERT_PAGENO, 0);
		staggerdEnd = getIntent().getBooleanExtra(GALLERY_ISEND, false);

		if (photoInfo != null){
			mPhotoUrl = photoInfo.photoUrl;
		}

        // initView must run before initPager, which sets the title on mTitleBar and toggles
        // hideView; both menus are built before the title bar can be tapped.
        initView();
		initImageDialog1();
		initImageDialog2();
		initPager();
	}

	public void initView(){

		mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);

		mTitleBar.setLeftButton(R.drawable.icon_nav_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		LinearLayout layout = (LinearLayout) this.getLayoutInflater()
				.inflate(R.layout.layout_title_bar_right_anchor_info, null);
		mTitleBar.setRightView(layout);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1001", "0009");
				// compareRule, given the anchor id and the photo's permissions, decides whether
				// the delete menu or the report menu appears.
				boolean isAuth = CoreManager.getCore(GalleryCore.class).compareRule(anchoid,photoInfo.permission);
				if (isAuth){
					showImageDialogAuth();
				}else {
					showImageDialogCommon();
				}
			}
		});

		hideView = (LinearLayout) findViewById(R.id.hide_view);

		mThumurl = (TextView) findViewById(R.id.container_thumurl);
		mthumDec = (TextView) findViewById(R.id.contaner_dec);
		mDialogManager = getDialogManager();

		// Asks for the opening photo's details; the answer arrives later through onQueryPhotoDec.
		initQueryPhotoDec(anchoid, aumbid, photoInfo.photoId);

    }

	/**
	 * Builds the URL list in the same order as photoInfos, so a pager position is also an index
	 * into photoInfos.
	 */
	public ArrayList<String> getListUrl(){
		ArrayList<String> urls = new ArrayList<>();
		for (PhotoInfo url:photoInfos){
			urls.add(url.photoUrl);
		}
		return urls;
	}

	public void initPager(){
		// One-based counter, e.g. the photo at index 2 of 10 shows "3/10"; if photoInfo is not in
		// the list, indexOf gives -1 and the title reads "0/10".
		mTitleBar.setTitlte((photoInfos.indexOf(photoInfo)+1)+"/"+photoInfos.size());

		// Every call creates a new fragment and replaces the old one in R.id.pager, so after the
		// list changes the pager restarts on photoInfo's new index; commitAllowingStateLoss lets
		// this run even when a core event arrives after the activity state is saved.
		mImagePagerFragment = ImagePagerFragment.newInstance(getListUrl(),photoInfos.indexOf(photoInfo));

		mImagePagerFragment.setImageClickListener(new GalleryImageDetailFragment.OnImageClickListener() {
			@Override
			public void onImageClick() {
				// Toggles the overlays: when shown it loads slide-out animations and hides them,
				// otherwise slide-in animations and shows them; the animations are kept in fields
				// so onDestroy can cancel them.
				if (enter) {
					mBottomAnimaiton = AnimationUtils.loadAnimation(GalleryBigPhotoDisplayActivity.this, R.anim.slide_out_to_bottom);
					mTopAnimation = AnimationUtils.loadAnimation(GalleryBigPhotoDisplayActivity.this, R.anim.slide_out_to_top);
					hideView.setVisibility(View.GONE);
					mTitleBar.setVisibility(View.GONE);
					enter = false;
				} else {
					mBottomAnimaiton = AnimationUtils.loadAnimation(GalleryBigPhotoDisplayActivity.this, R.anim.slide_in_from_bottom);
					mTopAnimation = AnimationUtils.loadAnimation(GalleryBigPhotoDisplayActivity.this, R.anim.slide_in_from_top);
					hideView.setVisibility(View.VISIBLE);
					mTitleBar.setVisibility(View.VISIBLE);
					enter = true;
				}
				mTitleBar.setAnimation(mTopAnimation);
				hideView.setAnimation(mBottomAnimaiton);
			}
			@Override
			public void onImageLongClick() {
				savePhoto();
			}
		});
		getSupportFragmentManager().beginTransaction().replace(R.id.pager, mImagePagerFragment).commitAllowingStateLoss();

		mImagePagerFragment.setOnImageChangeListener(new ImagePagerFragment.OnImageChangeListener() {
			@Override
			public void onPrevRequest() {
			}

			@Override
			public void onNextRequest() {
				Logger.info(TAG,"zs -- staggerdEnd "+staggerdEnd+" mIsLastPage "+mIsLastPage);
				// Requests the next page only if neither flag marks the end and no request is in
				// flight; the 6-second reset keeps paging possible if a reply never comes.
				if (!staggerdEnd && !mIsLastPage && !isViewPagerData) {
					isViewPagerData = true;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							isViewPagerData = false;
						}
					}, 6 * 1000);
					initQuertStaggerPhotoList(anchoid, aumbid, pageNo);
				}
			}

			@Override
			public void onImageChange(int position, int allCount, String photoUrl) {

				if (photoInfos != null && photoInfos.size() > 0){
					mTitleBar.setTitlte((position+1)+"/"+allCount);
					mPhotoUrl = photoUrl;
					// Clamps a position past the local list, e.g. position 12 with 10 photos uses
					// index 9, before fetching details for the newly shown photo.
					if (position >= photoInfos.size()){
						position = photoInfos.size() -1;
					}
					photoInfo = photoInfos.get(position);
					initQueryPhotoDec(anchoid,aumbid,photoInfo.photoId);
				}
			}
		});
	}



	//加载图片详细信息
	@CoreEvent(IGalleryClient.class)
	public void onQueryPhotoDec(int resultCode,String errorMsg,AlbumInfo albumInfo){
		// Result code 0 means success. Only a returned photo whose photoId matches the current one
		// is used, so replies for a photo already swiped away change nothing. It replaces
		// photoInfo and sets the name caption. Permission entries are checked in order: 4 shows
		// the uploader line and 3 hides it, so a later 3 overrides an earlier 4. Any other code
		// shows a toast, with the server message appended when there is one.
		if (resultCode == 0){
			Logger.info(TAG,"onQueryPhotoDec "+resultCode+" errorMsg "+errorMsg+" info "+albumInfo);
			if (albumInfo != null && albumInfo.photos != null && albumInfo.photos.size() >0){
				for (PhotoInfo photo: albumInfo.photos){
					if (photoInfo.photoId == photo.photoId){
						photoInfo = photo;
						mThumurl.setText(photoInfo.photoName != null ? photoInfo.photoName : "");
						mthumDec.setVisibility(View.VISIBLE);
						for (int i : photoInfo.permission) {
							if (i == 4) {
								mthumDec.setVisibility(View.VISIBLE);
								mthumDec.setText("来自" + photoInfo.creator + "上传");
							}if (i == 3){
								mthumDec.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}else {
			String tips = getString(R.string.str_query_photodel_fail);
			if (!TextUtils.isEmpty(errorMsg)) {
				tips += "，" + errorMsg;
			}
			Toast.makeText(this,tips,Toast.LENGTH_SHORT).show();
		}
	}

	//加载图片信息
	@CoreEvent(IGalleryClient.class)
	public void onQueryStaggerList(StaggeredGridInfo staggeredInfo,int page){
		Logger.info(this,"zs --staggeredInfo "+(staggeredInfo != null ? staggeredInfo.photos : null)+" page "+page);
		// page is the page just loaded; pageNo is advanced past it only when photos came back, so
		// an empty page is asked for again next time. Clearing isViewPagerData allows the next
		// request. isEnd 0 sets mIsLastPage, 1 clears it, and other values leave it unchanged.
		pageNo = page ;
		isViewPagerData = false;
		if (staggeredInfo != null){
			if (staggeredInfo.isEnd == 0){
				mIsLastPage = true;
			}else if (staggeredInfo.isEnd == 1){
				mIsLastPage = false;
			}
			if (staggeredInfo.photos != null && staggeredInfo.photos.size() > 0){
				// Page 1 replaces the list and later pages append to it; both paths rebuild the
				// pager.
				if (pageNo == 1){
					changeData(staggeredInfo);
				}else {
					updateData(staggeredInfo);
				}
				pageNo++;
			}
		}
	}

	//删除批量照片
	@CoreEvent(IGalleryClient.class)
	public void onBatchDetelePhoto(long anchorId, long albumId, long albumOwerId, int totalPhoto, int[] successPhoto,
								   int errorPhoto, int[] errorPhotoID, int resultCode, String errorMsg){
		Logger.info(this.LOG_TAG,"zs -- onBatchDetelePhoto "+successPhoto+" succCount "+totalPhoto);
		// Closes the progress dialog opened by the delete button, whatever the outcome.
		this.getDialogManager().dismissDialog();
		if (resultCode == 0){
			// Reloads only when the server reports at least one photo deleted.
			if (successPhoto != null && successPhoto.length > 0) {
				changeData();
			}
		}else {
			String tips = getString(R.string.str_delete_photo_fail);
			if (!TextUtils.isEmpty(errorMsg)) {
				tips += "，" + errorMsg;
			}
			Toast.makeText(this,tips,Toast.LENGTH_SHORT).show();
		}
	}

	public void initQueryPhotoDec(long anchoid,long aumbid,long photoId){
		CoreManager.getCore(GalleryCore.class).queryPhotoDec(anchoid,aumbid,photoId);
	}

	public void initQuertStaggerPhotoList(long anchoid,long aumbid,int pageNo){
		CoreManager.getCore(GalleryCore.class).queryGalleryStaggerdList(anchoid, aumbid,pageNo,PAGE_SIZE,0);
	}

	/**
	 * 改变列表数据
	 */
	public void changeData(StaggeredGridInfo staggeredInfo){
		// Swaps in the new page only when the current list has items, then rebuilds the pager at
		// photoInfo's index in the new contents.
		if (photoInfos != null && photoInfos.size() > 0){
			photoInfos.clear();
			photoInfos.addAll(staggeredInfo.photos);
		}
		initPager();
	}

	/**
	 * 更新数据
	 * @param staggeredInfo
	 */
	public void updateData(StaggeredGridInfo staggeredInfo){
		// Appends only to a non-empty list; initPager then rebuilds the pager with the longer URL
		// list, opening on photoInfo.
		if (photoInfos != null && photoInfos.size() > 0){
			photoInfos.addAll(staggeredInfo.photos);
		}
		initPager();
	}

	public void changeData(){
		// Reads the album as GalleryCore now holds it after the delete; if no photos remain, the
		// screen closes.
		AlbumInfo albumInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchoid,aumbid);
		Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
		if (albumInfo != null && albumInfo.photos != null && albumInfo.photos.size() >= 1){
			// The index is taken before the list is replaced and then clamped, e.g. deleting the
			// last of 5 photos (index 4) leaves 4, so index 3 is shown.
			int currentIndex = photoInfos.indexOf(photoInfo);
			photoInfos.clear();
			photoInfos.addAll(albumInfo.photos);
			if (currentIndex >= photoInfos.size()) {
				currentIndex = photoInfos.size()-1;
			}
			photoInfo = photoInfos.get(currentIndex);
			initPager();
		}else {
			finish();
		}
	}


	/**
	 * Share reads photoInfo at click time, so it always uses the photo on screen, with shareTitle
	 * as the title or shareContent when there is no title.
	 */
	private void initImageDialog1() {
		DialogButton saveAlbulmItem = new DialogButton(getString(R.string.str_save_gallery_photo), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				savePhoto();
			}
		});
		imageDialogItemsCommon.add(saveAlbulmItem);

		DialogButton shareItem = new DialogButton(getString(R.string.str_channelideo_menu_share), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				if (photoInfo.shareTitle != null){
					share(photoInfo.shareContent,photoInfo.shareTitle);
				}else {
					share(photoInfo.shareContent,photoInfo.shareContent);
				}
			}
		});
		imageDialogItemsCommon.add(shareItem);

		DialogButton tipItem = new DialogButton(getString(R.string.str_channelideo_menu_tip), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				showReportDialog();
			}
		});
		imageDialogItemsCommon.add(tipItem);
	}

	private void initImageDialog2() {
		DialogButton saveAlbulmItem = new DialogButton(getString(R.string.str_save_gallery_photo), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				savePhoto();
			}
		});
		imageDialogAuthItems.add(saveAlbulmItem);

		DialogButton shareItem = new DialogButton(getString(R.string.str_channelideo_menu_share), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				if (photoInfo.shareTitle != null){
					share(photoInfo.shareContent,photoInfo.shareTitle);
				}else {
					share(photoInfo.shareContent,photoInfo.shareContent);
				}

			}
		});
		imageDialogAuthItems.add(shareItem);

		// Deletes only the current photo and shows a progress dialog until onBatchDetelePhoto
		// reports back.
		DialogButton deleteItem = new DialogButton(getString(R.string.str_delete_gallery_photo_auth), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
				photos.add(photoInfo);
				getDialogManager().showProgressDialog(GalleryBigPhotoDisplayActivity.this, "");
				CoreManager.getCore(GalleryCore.class).batchDeleteStaggerPhoto(anchoid,aumbid,photoInfo.photoId,photos);
			}
		});
		imageDialogAuthItems.add(deleteItem);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The animations exist only after the first tap, so both are checked before they are
		// cancelled.
		if (mTopAnimation != null && mBottomAnimaiton != null){
			mTopAnimation.cancel();
			mBottomAnimaiton.cancel();
		}
	}

	private void showImageDialogCommon() {
		CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogItemsCommon, getString(R.string.str_cancel), true, true);
	}

	private void showImageDialogAuth(){
		CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogAuthItems,getString(R.string.str_cancel),true,true);
	}

	private void savePhoto() {
		String fileSuffix;
		// Suffix comes from the URL: .gif, .jpg, or .png for anything else.
		if (ImageLoader.isGif(mPhotoUrl)) {
			fileSuffix = ".gif";
		} else if (ImageLoader.isJpg(mPhotoUrl)) {
			fileSuffix = ".jpg";
		} else {
			fileSuffix = ".png";
		}
		String fileName = System.currentTimeMillis() + fileSuffix;

		FileDestination dest = new FileDestination(PHOTO_DIR, fileName);
		try {
			// If the request cannot be built, the exception is only logged and no toast appears.
			// On success, the media-scanner broadcast makes the file visible to other apps and a
			// toast shows its path; download failures show a short error toast.
			FileRequest<FileResult> downloadRequest = new PhotoDownloadRequest(this, dest, mPhotoUrl);
			downloadRequest.setSuccessListener(new FileRequestSuccessListener<FileResult>() {
				@Override
				public void onResponse(FileResult result) {
					CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1001", "0011");
					Logger.info(this,"SavePhotoRequest "+result);
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(result.getFile()));
					sendBroadcast(intent);
					Logger.debug(this, "DownloadPicTask destFile="+ result.getFile().getAbsolutePath());
					Toast.makeText(GalleryBigPhotoDisplayActivity.this, "图片保存至" + result.getFilePath(), Toast.LENGTH_LONG).show();
				}
			});

			downloadRequest.setErrorListener(new FileRequestErrorListener() {
				@Override
				public void onError(FileRequestException e) {
					Toast.makeText(GalleryBigPhotoDisplayActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
					Logger.error(TAG, "save pic error:" + e.getMessage());
				}
			});
			FileRequestExecutor.getInstance().execute(downloadRequest);
		} catch (FileRequestException e) {
			Logger.error(this, "Save photo error.",e);
		}

	}

	//举报功能
	private void showReportDialog() {
		// Logs a statistic event, then offers two reasons; both buttons only show a toast from
		// getReportTipString.
		CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1001", "0012");
		DialogButton itemIllegal = new DialogButton(getString(R.string.str_report_button_illegal), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				String tips = getReportTipString();
				Toast.makeText(GalleryBigPhotoDisplayActivity.this, tips, Toast.LENGTH_SHORT).show();
			}
		});
		DialogButton itemVulgar = new DialogButton(getString(R.string.str_report_button_vulgar), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				String tips = getReportTipString();
				Toast.makeText(GalleryBigPhotoDisplayActivity.this, tips, Toast.LENGTH_SHORT).show();
			}
		});
		List<DialogButton> dialogItems = new ArrayList<DialogButton>();
		dialogItems.add(itemIllegal);
		dialogItems.add(itemVulgar);
		CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase(getString(R.string.str_report_title),
				dialogItems, getString(R.string.str_report_button_cancel), true, true);
	}

	private String getReportTipString() {
		String tips;
		// Shows the success text when a network is available and the no-network text otherwise.
		if (NetworkUtils2.isNetworkAvailable(this)) {
			tips = getString(R.string.str_report_success);
		} else {
			tips = getString(R.string.str_network_not_capable);
		}
		return tips;
	}

	private void share(String text,String title) {
		ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
		// Sharing silently stops, apart from a log line, when no ShareApi is registered.
		if (shareApi == null) {
			Logger.error("share", "shareapi is null");
			return;
		}
		ShareRequest request = new ShareRequest();
		// Uses the current photo's own URL rather than mPhotoUrl for the link, the image and the
		// copy action.
		final String url = photoInfo.photoUrl;
		request.title = title;
		request.titleUrl = url;
		request.url = url;
		request.text = text;
		request.context = getContext();
		request.showText = true;
		request.notificationIcon = R.drawable.ic_launcher_yy;
		request.imageUrl = url;
		// With an empty URL, a bundled logo bitmap is sent as the image instead.
		if (TextUtils.isEmpty(url)) {
			request.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.yy_bear_logo);
		} else {
			request.imageUrl = url;
		}
		request.copyClickListener = new BaseCopyClickListener() {
			@Override
			public String makeCopyText() {
				return url;
			}
		};

		// A completed share reports a statistic event, while errors and cancellations are only
		// logged.
		shareApi.showShare(this, request, new BaseShareContentCustomizeCallback() {
			@Override
			public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
				return false;
			}
		}, new BasePlatformActionListener() {
			@Override
			public void onComplete(BasePlatform basePlatform, int i, HashMap<String, Object> stringObjectHashMap) {
				Logger.debug(this, "share ok!");
				CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "1001", "0010");
			}

			@Override
			public void onError(BasePlatform basePlatform, int i, Throwable throwable) {
				Logger.error(this, "share error=%s", throwable);
			}

			@Override
			public void onCancel(BasePlatform basePlatform, int i) {
				Logger.warn(this, "cancel share");
			}
		});
	}


}
