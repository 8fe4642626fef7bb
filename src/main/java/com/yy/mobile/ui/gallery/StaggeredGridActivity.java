/*
 * Shows one album's photos as a pull-to-refresh staggered grid, loaded page by page from
 * GalleryCore, and offers upload, rename and batch-delete actions for users who have the create
 * rule. A pull or the first load calls refresh, scrolling to the end calls loadMore, and both go
 * through initRequestData; the reply arrives in onQueryStaggerList, which sets mPageNo and
 * mIsLastPage, then either replaces or adds to the adapter. Upload, rename and delete results also
 * come back as IGalleryClient events that update the progress text, the title or the grid. A
 * 10-second timeout task and a 300 ms completion task keep the refresh and load-more indicators
 * from spinning forever.
 */
package com.yy.mobile.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.google.gson.UploadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUnitUtil;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.gallery.module.UploadStatus;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc: 相册瀑布流列表
 */
public class StaggeredGridActivity extends BaseActivity {
    public static final String TAG = "StaggeredGridActivity";
    private PullToRefreshStaggeredGridView mGridView;
    private StaggeredGridAdapter mGridAdapter;
    private Button mBtnUploadPhoto;

    /**
     * Number of photos asked for in each page request.
     */
    public static final int PAGE_SIZE = 30;
    private long anchorId;
    private long albumId;
    private String albumName;
    /**
     * Page of the most recent request or reply; it is one-based and reset to 1 by refresh.
     */
    private int mPageNo = 1;
    /**
     * Set from the server's isEnd flag; while true, shouldLoadData refuses further loads and the
     * end-of-list toast may appear.
     */
    private boolean mIsLastPage = false;
    private EndlessListScrollListener mEndlessListScrollListener;
    private TextView mUploadProgress;
    private StaggeredGridView staggeredGridView;
    private SimpleTitleBar simpleTitleBar;
    public static final String KEY_ALUMBOR_ID = "key_alum_id";
    public static final String KEY_ALUMINFO = "key_alum_info";
    public static final String KEY_ANCHOR_ID = "key_anchor_id";
    public static final String KEY_ANCHOR_NAME = "key_anchor_name";
    private TextView rightView;
    /**
     * Allows the end-of-list toast once; cleared when the toast shows and set again only by a
     * pull-to-refresh or initData.
     */
    private boolean misPull = true;
    /**
     * Auth entries returned by getAuth for this anchor; onResume walks them to pick the
     * empty-album message.
     */
    private List<String> mlist=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_photo_staggeredgrid);
        // Both ids default to 0 when the extras are missing; every request and event filter below
        // uses them.
        anchorId = getIntent().getLongExtra(KEY_ANCHOR_ID, 0);
        albumId = getIntent().getLongExtra(KEY_ALUMBOR_ID, 0);
        // The title comes from KEY_ANCHOR_NAME; if it is null, fllushData and changeData add
        // nothing to the grid.
        albumName = getIntent().getStringExtra(KEY_ANCHOR_NAME);
        initImageDialog();
        initTitleBar();
        // initTitleBar must run first, because it looks up mBtnUploadPhoto and initView then sets
        // its click listener.
        initView();
        initData();
    }

    public void initTitleBar(){
        simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        simpleTitleBar.setTitlte(albumName);
        simpleTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnUploadPhoto = (Button) findViewById(R.id.btn_status_upload);
        // The auth list and the cached album info are read once here, before any network reply
        // arrives.
        mlist = CoreManager.getCore(GalleryCore.class).getAuth(anchorId);
        AlbumInfo info= CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId,albumId);
        //tab相册管理页面
        rightView = (TextView) getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
        simpleTitleBar.setRightView(rightView);
        rightView.setText(getString(R.string.str_maneger_stagger));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageDialog();
            }
        });
        // The manage button starts hidden; later it is shown only when cached photos exist,
        // checkNetToast returns false and the anchor has the create rule, and onQueryStaggerList
        // sets it again on each reply.
        rightView.setVisibility(View.GONE);
        if (info!=null&&info.photos!=null&&info.photos.size()>0){
            if (!checkNetToast()){
                if (CoreManager.getCore(GalleryCore.class).hasCreateRule(anchorId)) {
                    rightView.setVisibility(View.VISIBLE);
                    if(info.photos==null||info.photos.size()==0){
                        showNoData(R.drawable.icon_neirongkong,R.string.str_nodata_gallery_rule2);
                        mBtnUploadPhoto.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(info.photos==null||info.photos.size()==0){
                        showNoData(R.drawable.icon_neirongkong,R.string.str_nodata_gallery_rule2);
                        mBtnUploadPhoto.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        /**
         * 选择图片后进入上传页面
         */
        if ((requestCode == 2010 || requestCode == 2011)
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // Selected image paths come back under this key; when the extra is absent, paths stays
            // null and the upload screen is still launched with it.
            String[] selectPaths = data.getStringArrayExtra("portrait_clip_key");
            ArrayList<String> paths = null;
            if (selectPaths != null) {
                paths = new ArrayList<String>();
                paths.addAll(Arrays.asList(selectPaths));
            }
            // Either of the two request codes, with RESULT_OK and a non-null intent, leads here;
            // other results are ignored.
            PhotoUploadActivity.launchPhotoUpload(getContext(), anchorId, albumId, paths);
        }
    }

    /**
     * Menu entries built once in onCreate and reused each time showImageDialog opens.
     */
    private List<DialogButton> imageDialogItems = new ArrayList<DialogButton>();
    private void initImageDialog() {
        DialogButton dialogItem1 = new DialogButton(getString(R.string.str_upload_gallery_photo), new DialogButton.ButtonClickListener() {

            @Override
            public void onClick() {
                PhotoUtils.choosePhoto(StaggeredGridActivity.this, null, null, true);
            }
        });
        imageDialogItems.add(dialogItem1);

        DialogButton dialogItem2 = new DialogButton(getString(R.string.str_update_gallery_name), new DialogButton.ButtonClickListener() {

            @Override
            public void onClick() {
                getDialogLinkManager().showInputDialogWithTitle(getString(R.string.str_update_gallery_name),
                        "为相册输入名字",
                        albumName, "10个字以内",
                        true, true, true, new DialogLinkManager.InputDialogListener() {

                            @Override
                            public boolean confirm(String t) {
                                // The name is trimmed before checking, so "  ab  " is stored as
                                // "ab" and a blank entry counts as empty.
                                t = t.trim();
                                if (TextUtils.isEmpty(t)) {
                                    Toast.makeText(getContext(), R.string.str_create_gallery_null, Toast.LENGTH_SHORT).show();
                                    return false;
                                } else if (t.length() > 10) {
                                    Toast.makeText(getContext(), R.string.str_create_gallery_over_limit, Toast.LENGTH_SHORT).show();
                                    return false;
                                } else {
                                    // The description is sent as an empty string; the result comes
                                    // back through onModifyAlbum.
                                    CoreManager.getCore(GalleryCore.class).modifyAlbum(albumId, anchorId, t, "");
                                    return true;
                                }
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onExit() {

                            }

                        }, false);
            }

        });
        imageDialogItems.add(dialogItem2);

        DialogButton dialogItem3 = new DialogButton(getString(R.string.str_delete_gallery_photo), new DialogButton.ButtonClickListener() {

            @Override
            public void onClick() {
                // The current paging state is passed on so the pick screen can continue from the
                // page already loaded.
                NavigationUtils.toGalleryPickPhotoActivity(StaggeredGridActivity.this, anchorId, albumId, mIsLastPage, mPageNo);
            }

        });
        imageDialogItems.add(dialogItem3);
    }
    /**
     * 选择图片的对话框
     */
    private void showImageDialog() {
        // Records a statistics event before the menu is shown.
        CoreManager.getCore(StatisticCore.class).sendEventStatistic(
                LoginUtil.getUid(), "1001", "0008");
        CoreManager.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogItems, getString(R.string.str_cancel),
                true, true);
    }
    public void initView(){
        mUploadProgress = (TextView) findViewById(R.id.staggered_upload_progress);
        mGridView = (PullToRefreshStaggeredGridView) findViewById(R.id.lv_amount_stagger);

        mGridView.setOnScrollListener(new PauseOnScrollListener(true, true));

        /**
         * 增加下拉刷新和上拉拉加载
         */
        mGridAdapter = new StaggeredGridAdapter(this,(StaggeredGridView)mGridView.getRefreshableView(),false);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                if (!checkNetToast()) { // 断网处理
                    // When checkNetToast returns false, no request is sent; the old completion
                    // task is removed and a new one closes the indicator after 300 ms, so only one
                    // is pending.
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);
                } else {
                    // A pull re-enables the end-of-list toast and restarts the 10-second timeout,
                    // replacing any earlier one.
                    misPull=true;
                    refresh();
                    getHandler().removeCallbacks(checkRequestTimeoutTask);
                    getHandler().postDelayed(checkRequestTimeoutTask,
                            TimeUnitUtil.SECONDS.toMillis(
                                    10));
                }
            }
        });
        mEndlessListScrollListener = new EndlessListScrollListener(
                (com.yy.mobile.ui.widget.StatusLayout) findViewById(R.id.status_container_stagger));
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (!checkNetToast()) { // 断网处理
                    getHandler().removeCallbacks(fixCompleteRefreshMsg);
                    getHandler().postDelayed(fixCompleteRefreshMsg, 300);
                } else {
                    loadMore();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // At the last page no request is made, and the load-more footer is closed after
                // one second by a Handler bound to the current thread's looper.
                if (mIsLastPage) {
                    // 最后一页不进入加载更多
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 1000);
                    return false;
                }
                return true;
            }

        });
        mEndlessListScrollListener.setListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the final item visible; for 30 items
                    // that is last visible position 29.
                    if (view != null && view.getLastVisiblePosition() == view.getCount() - 1) {
                        if (mIsLastPage&&misPull) {
                            // 已经是最后一具页且当前在底部，弹出提醒
                            misPull=false;
                            Toast.makeText(StaggeredGridActivity.this, "已是最后一页", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The endless listener is what the grid receives; it triggers onLoadData and forwards
        // scroll-state changes to the listener set above.
        mGridView.setOnScrollListener(mEndlessListScrollListener);
        staggeredGridView = mGridView.getRefreshableView();
        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoreManager.getCore(StatisticCore.class).sendEventStatistic(
                        LoginUtil.getUid(), "1001", "0005");
                // The detail screen gets the tapped photo, the next page number (mPageNo + 1, so 3
                // after two pages) and whether the last page is reached.
                NavigationUtils.toGalleryNewDetailActivity(StaggeredGridActivity.this, anchorId, albumId, mGridAdapter.getItem(position), mPageNo +1, mIsLastPage,0, 100);
                // Counts a view of the tapped photo; the collected counts are sent in onDestroy.
                CoreManager.getCore(GalleryClient.class).addGalleryStatics(anchorId, mGridAdapter.getItem(position).photoId, 1);
            }
        });

        staggeredGridView.setAdapter(mGridAdapter);
        mBtnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoUtils.choosePhoto(StaggeredGridActivity.this, null, null, true);
            }
        });

        // 重新进入界面处理中的状态
        if (CoreManager.getCore(GalleryCore.class).isUploading()) {
            UploadStatus uploadStatus = CoreManager.getCore(GalleryCore.class).getUploadStatus();
            mUploadProgress.setText(String.format("正在上传 %d/%d", uploadStatus.currentUploadingIndex + 1, uploadStatus.uploadingCount));
            mUploadProgress.setVisibility(View.VISIBLE);
        }
    }
    /**
     * False between onPause and onResume; replies arriving then close the indicators but are
     * otherwise dropped.
     */
    private boolean isVisible = true;
    /**
     * Runs 10 seconds after a refresh request; it stops the status and refresh indicators and
     * offers reload only if the adapter holds no items.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mGridView.onRefreshComplete();
            if (mGridAdapter.getCount() == 0) {
                showReload();
            }
        }
    };
    /**
     * Closes both the pull indicator and the load-more footer; used when a request is skipped so
     * neither stays open.
     */
    private Runnable fixCompleteRefreshMsg = new Runnable() {

        @Override
        public void run() {
            // Null checks allow the task to run even if it fires before initView has set these
            // fields.
            if (mGridView != null) {
                mGridView.onRefreshComplete();
            }
            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
        }
    };
    /**
     * Shows the loading status, requests page 1 and starts the 10-second timeout, the same steps a
     * pull takes plus the loading view.
     */
    public void initData(){
        showLoading();
        misPull=true;
        refresh();
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask,
                TimeUnitUtil.SECONDS.toMillis(
                        10));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Re-reads the cached album on each resume; only an album whose photo list exists and is
        // empty changes the display.
        AlbumInfo info = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId);
        if (info != null) {
            if (info.photos != null && info.photos.size() == 0) {
                // Each auth entry sets the empty view again, so the last entry decides the final
                // message and button state; an empty list leaves the view untouched.
                for(String mAuth:mlist){
                    if(mAuth!=null
                            && CoreManager.getCore(GalleryCore.class).hasCreateRule(anchorId)){
                        showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule2);
                        mBtnUploadPhoto.setVisibility(View.VISIBLE);
                    }else {
                        showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule1);
                        mBtnUploadPhoto.setVisibility(View.GONE);
                    }

                }

            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    public void initRequestData(int pageNo){
        // Sends the query for one page; the final argument is always 0 here, and the reply arrives
        // in onQueryStaggerList.
        CoreManager.getCore(GalleryCore.class).queryGalleryStaggerdList(anchorId,albumId,pageNo,PAGE_SIZE,0);
    }
    public void fllushData(StaggeredGridInfo galleryAlbum){
        // Used for pages after the first: photos go to addDataItem and the title takes the
        // server's album name.
        if(galleryAlbum!=null&&albumName!=null) {
            mGridAdapter.addDataItem(galleryAlbum.photos);
            simpleTitleBar.setTitlte(galleryAlbum.albumName);
        }
    }
    public void changeData(AlbumInfo galleryAlbum){
        // Used for page 1 and after deletes: photos go to changeDataItem, so the grid content is
        // replaced rather than extended.
        if(galleryAlbum!=null&&albumName!=null) {
            mGridAdapter.changeDataItem(galleryAlbum.photos);
            simpleTitleBar.setTitlte(galleryAlbum.albumName);
        }
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onUploadStart() {
        Logger.info(this, "onUploadStart");
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onUploadProgress(int index,int total,UploadTask info ,String msg) {
        Logger.info(this, "onUploadProgress: %d/%d", index + 1, total);
        // The index is zero-based, so index 2 of total 5 shows 3/5.
        mUploadProgress.setText(String.format("正在上传 %d/%d", index + 1, total));
        mUploadProgress.setVisibility(View.VISIBLE);
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onUploadFinish(int index,int total ,String msg ,UploadTask info) {
        Logger.info(this, "onUploadFinish");
        // The message is toasted only when total equals 10000 and msg is non-empty.
        if(total== 10000){
            if(!StringUtils.isNullOrEmpty(msg)){
                Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
            }
        }
        mUploadProgress.setVisibility(View.GONE);
        // Hides the progress text and reloads from page 1 so new photos appear.
        refresh();
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onModifyAlbum(boolean succ, String msg, long albumId, long aid, String newAlbumName, String newAlbumDesc) {
        // Events reach every subscriber, so only a reply for this anchor and this album is
        // handled.
        if (aid == anchorId && albumId == this.albumId) {
            if (succ) {
                simpleTitleBar.setTitlte(newAlbumName);
                // Keeping albumName current makes the rename dialog prefill the new name next
                // time.
                this.albumName = newAlbumName;
                Toast.makeText(StaggeredGridActivity.this, R.string.str_modify_gallery_success_tips, Toast.LENGTH_SHORT).show();
            } else {
                String tip = getString(R.string.str_modify_gallery_fail_tips);
                if (!TextUtils.isEmpty(msg)) {
                    // On failure the server message, when present, follows the base tip after a
                    // full-width comma.
                    tip += "，" + msg;
                }
                Toast.makeText(StaggeredGridActivity.this, tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 批量删除相册图片回调
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onBatchDetelePhoto(long aid, long sid, long albumId, int succCount, int[] succIds, int failCount, int[] failedIds, int resultCode, String msg) {
        Logger.debug(TAG, "zs -- onBatchDetelePhoto " + succIds + " succCount " + succCount);
        // The grid is redrawn only when resultCode is 0 and at least one id was deleted; a reply
        // with only failures changes nothing.
        if (resultCode == 0 && (succIds != null && succIds.length > 0)) {
            // Reads the cached album for the event's anchor id and this screen's album, then
            // replaces the grid contents with it.
            AlbumInfo altInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(aid, this.albumId);
            changeData(altInfo);
        }
    }

    /**
     * 获取相册瀑布流列表回调方法
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onQueryStaggerList(StaggeredGridInfo staggeredInfo,int pageNo) {
        // Indicators are closed before the visibility check, so a paused screen never keeps a
        // spinner open.
        hideStatus();
        if (mGridView != null) {
            mGridView.onRefreshComplete();
        }
        if (mEndlessListScrollListener != null){
            mEndlessListScrollListener.onLoadComplete();
        }
        // The upload button is hidden first and shown again below only for an empty album with the
        // create rule.
        mBtnUploadPhoto.setVisibility(View.GONE);
        if (!isVisible) return;
        // The page from the reply wins over the one requested, keeping later loadMore calls in
        // step with the server.
        mPageNo = pageNo;
        if (staggeredInfo!=null) {
            Logger.debug(TAG, "zs -- onQueryStaggerList  staggeredInfo.isEnd " + staggeredInfo.isEnd + " staggeredInfo.photos " + staggeredInfo.photos + " pageNo " + pageNo);
            // isEnd 0 marks the last page and 1 means more pages exist; any other value leaves
            // mIsLastPage as it was.
            if (staggeredInfo.isEnd == 0) {
                mIsLastPage = true;
            } else if (staggeredInfo.isEnd == 1) {
                mIsLastPage = false;
            }
            if(staggeredInfo.photos!=null) {
                // The manage button follows the create rule on every successful reply.
                if (CoreManager.getCore(GalleryCore.class).hasCreateRule(anchorId)) {
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    rightView.setVisibility(View.GONE);
                }
                if (mPageNo == 1) {
                    // An empty first page shows the no-data view with the upload button for
                    // anchors with the create rule, and a different message without it; changeData
                    // still runs so an old list is cleared.
                    if(staggeredInfo.photos.size() == 0){
                        if (CoreManager.getCore(GalleryCore.class).hasCreateRule(anchorId)) {
                            showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule2);
                            mBtnUploadPhoto.setVisibility(View.VISIBLE);
                        } else {
                            showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule1);
                        }
                    }
                    // Page 1 replaces the grid contents, and any later page goes through
                    // fllushData instead.
                    changeData(staggeredInfo);
                } else {
                    fllushData(staggeredInfo);  //简单刷新adapter
                }
            }else {
                if (CoreManager.getCore(GalleryCore.class).hasCreateRule(anchorId)) {
                    showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule2);
                    mBtnUploadPhoto.setVisibility(View.VISIBLE);
                } else {
                    showNoData(R.drawable.icon_neirongkong, R.string.str_nodata_gallery_rule1);
                }
            }
        }else{
            // A null reply hides both action controls whatever the page.
            mBtnUploadPhoto.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            // A failed first page offers reload; a failed later page shows the page error and
            // steps mPageNo back, so with pageNo 3 it becomes 2 and the next loadMore asks for 3
            // again.
            if (mPageNo == 1) {
                showReload();
            } else {
                showPageError(0);
                checkNetToast();
                mPageNo = pageNo - 1;
            }
        }
    }


    @Override
    public View.OnClickListener getLoadListener() {
        // The reload view shows loading and starts again from page 1; it neither posts the timeout
        // task nor re-enables the end-of-list toast.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                refresh();
            }
        };
    }

    /**
     * 刷新列表
     */
    private void refresh() {
        // Always restarts from the first page; the reply's page 1 makes onQueryStaggerList replace
        // the grid contents.
        mPageNo = 1;
        initRequestData(mPageNo);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is advanced before the request is sent. A failed reply steps it back, so the
        // next load asks for the same page again.
        mPageNo += 1;
        initRequestData(mPageNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the photo view counts gathered by item clicks while the screen was open.
        CoreManager.getCore(GalleryClient.class).sendGalleryStatics();
    }


}
