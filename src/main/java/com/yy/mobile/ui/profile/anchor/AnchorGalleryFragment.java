/*
 * Shows an anchor's albums in a paged pull-to-refresh list and lets the user create albums and
 * pick photos to upload. It asks GalleryCore for the gallery rule and for list pages, and handles
 * the results in @CoreEvent callbacks that update AnchorGalleryListAdapter, the StatusLayout and
 * toasts. refresh resets paging to page 1, endless scrolling calls loadMore until the last page
 * has arrived, and onQueryGalleryMainList replaces or appends data by page number. After a photo
 * pick, onActivityResult launches PhotoUploadActivity, and upload callbacks drive the progress
 * label. It also supplies the list view, scroll delegate and sticky operator bar to a header view
 * pager.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.google.gson.UploadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gallery.PhotoUploadActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.headerviewpager.DefaultViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.StickyViewListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.UploadStatus;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnchorGalleryFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2,
        DialogLinkManager.InputDialogListener,
        EndlessListScrollListener.EndlessListener,
        ScrollableListener<AbsListView>,
        StickyViewListener {

    /**
     * Paired with mPageNo in every queryGalleryMainList call from this class.
     */
    private static final int PAGE_SIZE = 10;//加载相册列表每页的个数

    private static final String EXTRA_ANCHOR_UID = "extra_anchor_uid";
    private long mAnchorId;
    private long loginUserId;

    private Button mCreateGalleryBtn;
    private Button mUploadBtn;
    private TextView mEmptyViewTips;
    private FrameLayout noDataLayout;

    private PullToRefreshListView mMainGalleryList;
    private AnchorGalleryListAdapter mGalleryAdapter;

    private EndlessListScrollListener mEndlessListScrollListener;

    //==================photo upload
    private TextView mUploadProgress;
    //==================photo upload

    private int mPageNo = 1;
    /**
     * Set from each list response. shouldLoadData returns its negation, so endless scrolling stops
     * asking for pages once the last one has arrived.
     */
    private boolean mIsLastPage;
    private View mOperatorView;
    private boolean isAnchor = false;

    public static final String MOMENT_GALLERY_TYPE = "dynamic";

    private StatusLayout mLayout;

    /**
     * Set in toUpload, then read and cleared in onActivityResult. It stays null when the plain
     * upload button was used, and the upload is then launched with album id 0.
     */
    private AlbumInfo mPendingUploadAlbum;


    /**
     * The anchor uid travels in the arguments Bundle so it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static AnchorGalleryFragment newInstance(long anchorUid) {
        AnchorGalleryFragment fragment = new AnchorGalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_ANCHOR_UID, anchorUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisibleHiddle is true only between onResume and onPause. List queries from
        // onGetAuthFinish and onBatchDetelePhoto are skipped while it is false.
        isVisibleHiddle = true;
        // Reloads from page 1 when GalleryCore reports its delete-refresh flag.
        if (CoreManager.getCore(GalleryCore.class).getIsDeleteRefresh()) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleHiddle = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAnchorId = getArguments().getLong(EXTRA_ANCHOR_UID);
        }
        // Captured once; onCreateView uses it to look up the viewer's profile and set isAnchor.
        loginUserId = LoginUtil.getLoginUid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_gallery, container, false);

        mMainGalleryList = (PullToRefreshListView) view.findViewById(R.id.anchor_gallery_main_list);
        mCreateGalleryBtn = (Button) view.findViewById(R.id.anchor_gallery_main_create_gallery);
        mUploadBtn = (Button) view.findViewById(R.id.anchor_gallery_main_upload_picture);
        noDataLayout = (FrameLayout)view.findViewById(R.id.anchor_gallery_main_layout);
        mMainGalleryList.setOnRefreshListener(this);
        StatusLayout statusLayout = (StatusLayout) view.findViewById(R.id.anchor_gallery_main_status_container);
        mLayout = statusLayout;
        // The listener calls back into shouldLoadData and onLoadData near the list end, and it
        // reports page loading on mLayout.
        mEndlessListScrollListener = new EndlessListScrollListener(mLayout);
        mEndlessListScrollListener.setListener(this);
        mMainGalleryList.setOnScrollListener(mEndlessListScrollListener);
        mCreateGalleryBtn.setOnClickListener(this);
        mUploadBtn.setOnClickListener(this);
        mMainGalleryList.setOnItemClickListener(this);

        //==================photo upload
        mUploadProgress = (TextView) view.findViewById(R.id.anchor_gallery_main_progress);
        //==================photo upload

        mGalleryAdapter = new AnchorGalleryListAdapter(mAnchorId, this, inflater);
        mEmptyViewTips = (TextView) view.findViewById(R.id.empty_view_anchor_gallery_tips);
        mMainGalleryList.setAdapter(mGalleryAdapter);
        mOperatorView = view.findViewById(R.id.ll_anchor_gallery_main_operator);

        // An upload that is still running shows its progress at once. The index is zero-based, so
        // currentUploadingIndex 0 with uploadingCount 3 shows 1/3.
        if(CoreManager.getCore(GalleryCore.class).isUploading()) {
            UploadStatus s = CoreManager.getCore(GalleryCore.class).getUploadStatus();
            mUploadProgress.setText(String.format("正在上传 %d/%d", s.currentUploadingIndex + 1, s.uploadingCount));
            mUploadProgress.setVisibility(View.VISIBLE);
        }

        // Only the rule is requested here. A list page is requested from onGetAuthFinish while
        // resumed, or through refresh, and the loading state lasts until onQueryGalleryMainList
        // calls hideStatus.
        CoreManager.getCore(GalleryCore.class).queryGalleryRule(mAnchorId);

        // Uses the cached profile when there is one. Otherwise it requests the profile, and
        // onRequestProfile sets isAnchor when it arrives.
        EntUserInfo user = CoreManager.getCore(EntProfileClient.class).getEntUserInfo(loginUserId);
        if (user == null) {
            CoreManager.getCore(EntProfileClient.class).requestUserInfo(loginUserId);
        } else {
            isAnchor = user.userType == 1 ? true : false;
        }

        showLoading(mLayout, 0, 0);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both picker request codes are handled the same way. The pending album is cleared even on
        // a cancelled result, so a later upload through the plain button does not reuse it.
        if (requestCode == 2010 || requestCode == 2011) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> photoKeys = null;
                // Picked photo keys come as a String array under "portrait_clip_key". When that
                // array is absent, photoKeys stays null.
                String[] keys = data.getStringArrayExtra("portrait_clip_key");
                if (keys != null) {
                    photoKeys = new ArrayList<>();
                    photoKeys.addAll(Arrays.asList(keys));
                }
                long albumId = 0;
                if (mPendingUploadAlbum != null) {
                    albumId = mPendingUploadAlbum.albumId;
                }
                PhotoUploadActivity.launchPhotoUpload(getContext(), mAnchorId, albumId, photoKeys);
            }
            mPendingUploadAlbum = null;
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onGetAuthFinish(boolean enable) {
        Logger.debug(this, "onGetAuthFinish: %b", enable);
        // Without a create rule for this anchor, only the first empty tip is set and the operator
        // bar is not made visible here.
        if(!CoreManager.getCore(GalleryCore.class).hasCreateRule(mAnchorId)){
            mEmptyViewTips.setText(R.string.str_nodata_gallery_rule1);
        }else{
            mOperatorView.setVisibility(View.VISIBLE);
            mEmptyViewTips.setText(R.string.str_nodata_gallery_rule2);
        }

        if(isVisibleHiddle) {
            // Requests the current page, which is 1 unless paging has already moved on.
            CoreManager.getCore(GalleryCore.class).queryGalleryMainList(mAnchorId, mPageNo, PAGE_SIZE);
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onQueryGalleryMainList(List<AlbumInfo> data, int pageNo, boolean isLastPage, long uid) {
        // The status overlay is hidden before the uid check, so even a reply for another anchor
        // ends the loading state.
        hideStatus();
        // Replies for a different anchor uid are dropped.
        if (mAnchorId != uid) {
            return;
        }
        noDataLayout.setVisibility(View.GONE);//设置数据显示布局为不显示状态
        // Page 1 ends the pull-to-refresh and replaces the adapter data, or shows reload on null.
        // Later pages end the endless-scroll loading and append.
        if (pageNo == 1) {
            mMainGalleryList.onRefreshComplete();
            if(data == null) {
                showReload();
            } else {
                mGalleryAdapter.setData(data);
            }
        } else {
            mEndlessListScrollListener.onLoadComplete();
            if(data == null) {
                showPageError(0);
                checkNetToast();
                // Rolls paging back so the next scroll retries the failed page. loadMore raised
                // mPageNo to 3, page 3 fails, so min(3, 2) = 2, and the next loadMore asks for 3
                // again.
                mPageNo = Math.min(mPageNo, pageNo - 1);
            } else {
                mGalleryAdapter.addData(data);
            }
        }
        // Taken from the reply even when its data was null.
        mIsLastPage = isLastPage;
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onBatchDetelePhoto(long albumId, long delPhotoType, long fromuid, int delete_type, int[] flag, int code, int[] defErrLres, int result_map, String tip) {
        if(isVisibleHiddle) {
            refresh();
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onCreateAlbum(boolean isSuccess, String messgae, AlbumInfo newAlbum, int uid) {
        // On success the new album goes into the adapter. Toasts, for success and failure alike,
        // appear only when uid is 1.
        if(isSuccess){
            mGalleryAdapter.insertData(newAlbum);
            if(uid == 1){
                Toast.makeText(getActivity(), R.string.str_create_gallery_success_tips, Toast.LENGTH_SHORT).show();
            }
        }
		else {
            if(uid == 1){
				String tips = getString(R.string.str_create_gallery_fail_tips);
				if(!TextUtils.isEmpty(messgae))
					tips = tips + "，" +messgae;
				Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
			}
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onModifyAlbum(boolean isSuccess, String message, long uid, long theme, String themename, String limitword) {
        if(isSuccess) {
            mGalleryAdapter.changeName(uid, themename);
        }
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onDeleteAlbum(boolean isSuccess, String message, long anchorUid, long themeId) {
        // Success removes the album with that theme id from the adapter. Failure appends the
        // non-empty message to the failure tip.
        if (mAnchorId == anchorUid) {
            if(isSuccess) {
                mGalleryAdapter.removeData(themeId);
                Toast.makeText(getActivity(), R.string.str_delete_gallery_success_tips, Toast.LENGTH_SHORT).show();
            }
            else {
                String tips = getString(R.string.str_delete_gallery_fail_tips);
                if(!TextUtils.isEmpty(message))
                    tips = tips + "，" + message;
                Toast.makeText(getActivity(), tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //==================photo upload
    @CoreEvent(value = IGalleryClient.class)
    public void onUploadStart() {
        Logger.debug(this, "onUploadStart");
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onUploadProgress(int current, int totalCount, UploadTask error, String url) {
        Logger.debug(this, "onUploadProgress: %d/%d", current + 1, totalCount);
        // current is zero-based, so the label shows current + 1 of totalCount.
        mUploadProgress.setText(String.format("正在上传 %d/%d", current + 1, totalCount));
        mUploadProgress.setVisibility(View.VISIBLE);
    }

    @CoreEvent(value = IGalleryClient.class)
    public void onUploadFinish(int requestId, int uploadStatus, String message, UploadTask error) {
        Logger.debug(this, "onUploadFinish. %d,%d", requestId, uploadStatus);
        mUploadProgress.setVisibility(View.GONE);
        // A zero or negative status counts as success. Status 10000 shows the given message if it
        // is non-empty. Any other positive status is formatted into the failure string. The list
        // refreshes in every case.
        if(uploadStatus <= 0) {
            Toast.makeText(getContext(), R.string.str_upload_success, Toast.LENGTH_SHORT).show();
        } else {
            if(uploadStatus == 10000){
                if(!StringUtils2.isNullOrEmpty(message)) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                mUploadProgress.setVisibility(View.GONE);
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.str_upload_fail, uploadStatus), Toast.LENGTH_SHORT).show();
            }
        }
        refresh();
    }
    //==================photo upload

    public void toUpload(AlbumInfo album) {
        // Remembers the target album for onActivityResult before opening the picker.
        mPendingUploadAlbum = album;
        PhotoUtils.choosePhoto(null, this, null, true);
    }

    private void refresh() {
        // Resetting to page 1 makes onQueryGalleryMainList replace the list rather than append to
        // it.
        mPageNo = 1;
        CoreManager.getCore(GalleryCore.class).queryGalleryMainList(mAnchorId, mPageNo, PAGE_SIZE);
    }

    private void loadMore() {
        // The page number moves forward before the query, and onQueryGalleryMainList moves it back
        // if that page fails.
        mPageNo++;
        CoreManager.getCore(GalleryCore.class).queryGalleryMainList(mAnchorId, mPageNo, PAGE_SIZE);
    }

    public void deleteAlbum(long id) {
        CoreManager.getCore(GalleryCore.class).deleteAlbum(id, mAnchorId);
    }

    /**
     * Toggled by onResume and onPause, and read by the event callbacks before they query.
     */
    public boolean isVisibleHiddle = false;

    private DefaultViewDelegate mViewDelegate = new DefaultViewDelegate();

    @Override
    public ScrollableViewDelegate<AbsListView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public AbsListView getDelegateView() {
        return mMainGalleryList.getRefreshableView();
    }

    @Override
    public View getStickyBottomView() {
        return mOperatorView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_gallery_main_create_gallery:
                // Clicks from non-anchor viewers send an extra statistic event before the shared
                // one.
                if (!isAnchor) {//统计观众点击 新建按钮
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1005", "0001");
                }
                // confirm receives the entered name.
                getLinkDialogManager().showSimpleInputDialog("新建相册", "为新相册输入名字", "10个字以内", true, true,true, this, false);
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1001", "0007");
                break;
            case R.id.anchor_gallery_main_upload_picture:
                if (!isAnchor) {//统计观众点击 上传按钮
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1005", "0002");
                }
                PhotoUtils.choosePhoto(null, this, null, true);
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1001", "0006");
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //no op
    }

    @Override
    public void onLoadData() {
        loadMore();
    }

    @Override
    public boolean shouldLoadData() {
        return !mIsLastPage;
    }

    @Override
    public void cancel() {
        //no op
    }

    @Override
    public boolean confirm(String input) {
        boolean needDismiss = false;
        // The name is trimmed before checking, so spaces alone count as empty. A name over 10
        // characters gets the over-limit toast. Returning false keeps the dialog open, and true is
        // returned only after createAlbum was called.
        input = input.trim();
        if(TextUtils.isEmpty(input)) {
            Toast.makeText(getContext(), R.string.str_create_gallery_null, Toast.LENGTH_SHORT).show();
        } else if (input.length() > 10) {
            Toast.makeText(getContext(), R.string.str_create_gallery_over_limit, Toast.LENGTH_SHORT).show();
        } else {
            needDismiss = true;
            CoreManager.getCore(GalleryCore.class).createAlbum(mAnchorId, input, "", 1);
        }
        return needDismiss;
    }

    @Override
    public void onExit() {
        //no op
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
                showLoading(mLayout, 0, 0);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent's adapter, which the pull-to-refresh list may wrap,
        // rather than through mGalleryAdapter. A null item does nothing.
        AlbumInfo albumInfo = (AlbumInfo) parent.getAdapter().getItem(position);
        if (albumInfo != null) {
            NavigationUtils.toStaggeredGridAcitivity(getActivity(), mAnchorId, albumInfo.albumName, albumInfo.albumId);
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getLoginUid(), "1001", "0003");
        }
    }

    @CoreEvent(value = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        if (userInfo != null) {
            // A userType of 1 sets isAnchor. Any other value clears it, which changes which
            // statistic events onClick sends.
            isAnchor = userInfo.userType == 1 ? true : false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends gallery statistics through GalleryClient as the fragment is destroyed.
        CoreManager.getCore(GalleryClient.class).sendGalleryStatics();
    }
}
