/*
 * Shows a full-screen, swipeable photo viewer in which the user can like, share, save, report or
 * delete photos and post short barrage comments in two steps: send, then publish. The launch flag,
 * read from the intent or from the saved bundle after recreation, decides where the photo list
 * comes from. It may come from a cached album or photo-center list, from a list passed in the
 * extras, or from a single photo that is fetched before any controls are built. Requests go out
 * through GalleryCore and SubscribeCore, and the results come back as @CoreEvent callbacks. Those
 * callbacks update photoInfos, the adapter, the title and the paging fields pageNo, mIsLastPage
 * and isViewPagerData. photoInfo always marks the current page, and most handlers read it without
 * a null check.
 */
package com.yy.mobile.ui.gallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.common.ReportManager;
import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileRequestExecutor;
import com.yy.mobile.file.FileRequestErrorListener;
import com.yy.mobile.file.FileRequestSuccessListener;
import com.yy.mobile.file.data.FileDestination;
import com.yy.mobile.file.data.FileResult;
import com.yy.mobile.file.data.PhotoDownloadRequest;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.mobilelive.ShareStatistics;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.InputMethodUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCombineState;
import com.garvato.core.gallery.GalleryBarrageState;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.ShareModel;
import com.garvato.core.gallery.module.StaggeredGridInfo;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryAnchorDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "GalleryAnchorDetailActivity";

    /**
     * Keys used both as intent extras and as saved-state keys, so onCreate can read either source
     * under the same names and defaults.
     */
    public static final String GALLERY_PHOTO_ID = "gallery_photo_id";
    public static final String GALLERY_CLICK_PHOTO = "gallery_click_photo";
    public static final String GALLERY_PHOTO_DETAIL = "gallery_photo_detail";
    public static final String GALLERY_ALUM_ID = "gallery_alum_id";
    public static final String GALLERY_ALUM_LIST = "gallery_anthor_list";
    public static final String GALLERY_ANTHOR_ID = "gallery_anthor_id";
    public static final String GALLERY_ALUN_PAGENO = "gallery_anthor_pageno";
    public final static String GALLERY_COME_FALG = "gallery_anchor_flag";
    public final static String GALLERY_STAGGER_ISEND = "gallery_stagger_isend";
    /**
     * Values of the launch flag stored under GALLERY_COME_FALG; onCreate, initTitle, initView,
     * onClick and the detail callback all branch on them.
     */
    public static final int ANCHOR_STAGGER_FLAG = 0x00;
    public static final int ANCHOR_PHOTO_SQUARE = 0x01;
    public static final int ANCHOR_MESSAGE_CENTER = 0x02;
    public static final int ANCHOR_SINGLE_JS = 0x03;
    public static final int NEW_PERSON_PAGE = 0x04;
    /**
     * Number of photos asked for per staggered-list request.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * Preference key set to true once the user taps the publish guide overlay away; after that,
     * sending no longer shows the guide.
     */
    private static final String PUBLISH_GUIDE = "publish_guide";

    /**
     * Photos backing the pager, in the same order as the adapter's data; indexOf(photoInfo) on
     * this list gives the current page index and the title counter.
     */
    private ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
    FixedTouchViewPager viewPager;
    private Button btnEmoticon, btnKeyboard, btnSend, publishCancelBtn, publishBtn;
    public ImageView mLikeParse;//点赞方式
    public Button mSharePhoto; //分享
    private ImageButton mBtnDanMu; //弹幕
    private ImageView imageMore;    //更多

    private EditText et_input;
    private EmoticonsView emoticonsView;
    private View maskLayout, inputLayout, publishBtnLayout, guideLayout;

    /**
     * The photo on the current page. It is replaced in onPageSelected and by the detail and delete
     * callbacks, and read by almost every action handler.
     */
    private PhotoInfo photoInfo;
    private long anchorId;
    private long albumId;
    private DialogManager mDialogManager;
    /**
     * Set only in the message-centre and single-photo flows, where a progress dialog stays up
     * until onNewQueryPhotoDec arrives.
     */
    private DialogManager mDialog;
    private GalleryAnchorDetailAdapter gallerDetailAdapter;
    public long mPhotoId;
    /**
     * First comment of the clicked photo, filled only in the message-centre flow and handed to the
     * adapter; it stays null in the other flows.
     */
    private CommentInfo commentinfo = null;
    private AnimatorSet animatorSet;

    /**
     * Keyboard visibility seen at the previous global layout pass, so the layout listener acts
     * only when visibility changes.
     */
    private boolean lastVisiable = true;
    private SimpleTitleBar mTitleBar;
    String onShareStyle = "00";
    /**
     * Photo list type. The default 100 takes the album path in onCreate, while other values read
     * the photo-center cache and choose among the hot, recent and subscribe requests.
     */
    public int phototype = 100;
    public int mIntentFlag = ANCHOR_STAGGER_FLAG;
    private List<RichTextManager.Feature> features = new ArrayList<>();
    private List<DialogButton> imageDialogItemsCommon = new ArrayList<>();
    private List<DialogButton> imageDialogAuthItems = new ArrayList<>();
    /**
     * Next page to request. The list callbacks store the page they received and then step it
     * forward.
     */
    private int pageNo;
    private boolean mIsLastPage = false;
    /**
     * Taken from the intent or bundle; when true, onPageSelected never asks for more pages.
     */
    private boolean staggerdEnd = false;
    private View decorView;
    /**
     * Guard against duplicate load-more requests. It is set when a request goes out and cleared by
     * the response or by a 6-second timer.
     */
    private boolean isViewPagerData = false;
    /**
     * Per-platform share data filled by share() from the server list. Platforms absent from a
     * response keep whatever model they held before.
     */
    public ShareModel weiboShare = new ShareModel();
    public ShareModel weiXinShare = new ShareModel();
    public ShareModel weiXinZone = new ShareModel();
    public ShareModel qqFriend = new ShareModel();
    public ShareModel qqZone = new ShareModel();
    /**
     * Key of the platform last chosen in the share sheet, sent to shareForResult when a share
     * completes.
     */
    public String model = "weibo";
    /**
     * isDanmu and withTotalNum are never reassigned here and are passed as the last two arguments
     * of queryPhotoDetailDanMu.
     */
    private int isDanmu = 0;
    private int withTotalNum = 1;
    /**
     * True between onResume and onPause; several core callbacks and the delete action do nothing
     * while it is false.
     */
    private boolean isVisible = true;
    /**
     * Set when the list had to be requested again after recreation. The first data callback clears
     * it and moves the pager and title back to the saved photo.
     */
    private boolean isNosavedInstanceState = false;
    /**
     * Lets the reload in onPageScrolled fire at most once; the first scroll or page selection
     * clears it.
     */
    private boolean isScroll = true;
    /**
     * Re-enables the publish button 5 seconds after a publish, covering the case where no
     * onAddPhotoComment arrives. onDestroy also removes it.
     */
    Runnable publishTimeOut = new Runnable() {
        @Override
        public void run() {
            publishBtn.setEnabled(true);
            publishBtn.setTextColor(getResources().getColor(R.color.common_color_1));
            getHandler().removeCallbacks(publishTimeOut);
        }
    };

    /**
     * Relative folder handed to FileDestination when a photo is saved.
     */
    public static final String PHOTO_DIR = "garvato" + File.separator + "saved";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_grallery_big_detail_photos);
        decorView = getWindow().getDecorView();
        // Keeps the keyboard hidden on entry; it opens only when the input field is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0015");

        // Recreated activity: ids and flags come from the bundle, where they are stored as longs,
        // whereas a message-centre intent carries them as strings.
        if (savedInstanceState != null) {
            mIntentFlag = savedInstanceState.getInt(GALLERY_COME_FALG, ANCHOR_STAGGER_FLAG);
            anchorId = savedInstanceState.getLong(GALLERY_ANTHOR_ID, 0L);
            albumId = savedInstanceState.getLong(GALLERY_ALUM_ID, 0L);
            // Message-centre restore: only the title is built now, and the pager and controls wait
            // for onNewQueryPhotoDec to deliver the photo. comments.get(0) requires the saved
            // photo to hold at least one comment.
            if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                mDialog = getDialogManager();
                photoInfo = savedInstanceState.getParcelable(GALLERY_CLICK_PHOTO);
                mDialog.showProgressDialog(GalleryAnchorDetailActivity.this, "");
                phototype = savedInstanceState.getInt("gallery_photo_type", 0);
                commentinfo = photoInfo.comments.get(0);
                initTitle();
                initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, 0);
            } else if (mIntentFlag == ANCHOR_STAGGER_FLAG || mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                photoInfo = savedInstanceState.getParcelable(GALLERY_CLICK_PHOTO);
                Logger.debug("zy","GalleryAnchorDetailActivity onCreate = start" + " photoInfo = " + photoInfo);
                pageNo = savedInstanceState.getInt(GALLERY_ALUN_PAGENO, 0);
                staggerdEnd = savedInstanceState.getBoolean(GALLERY_STAGGER_ISEND, false);
                if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                    phototype = savedInstanceState.getInt("gallery_photo_type", 0);
                }
                // With phototype 100, the cached album is used when present; otherwise the page is
                // requested again. pageNo is stepped back by one because every response advances
                // it. For example, after pages 1 and 2 loaded, the saved value is 3, so page 2 is
                // requested again, and a saved 0 or 1 becomes 1.
                if (phototype == 100) {
                    if (CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId) != null) {
                        Logger.info("zs", " GalleryAnchorDetailActivity list size is zero");
                        List<PhotoInfo> info = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId).photos;
                        if (photoInfos != null && info != null && info.size() > 0) {
                            photoInfos.clear();
                            photoInfos.addAll(info);
                        }
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        } else {
                            pageNo = 1;
                        }
                        // Makes the first data callback reselect the saved photo once the list
                        // arrives.
                        isNosavedInstanceState = true;
                        initQuertStaggerPhotoList(anchorId, albumId, pageNo);
                    }
                } else {
                    // Other types read the photo-center cache for this type. When it is missing or
                    // empty, only the square flow with type 101 or 102 sends a request, after the
                    // same page step-back.
                    if (CoreManager.getCore(GalleryCore.class).getPhotoCenterInfos(phototype) == null || CoreManager.getCore(GalleryCore.class).getPhotoCenterInfos(phototype).size() <= 0) {
                        if (pageNo > 1) {
                            pageNo--;
                        } else {
                            pageNo = 1;
                        }
                        isNosavedInstanceState = true;
                        if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                            if (phototype == 101) {
                                requesHotPhotoData(pageNo);
                            } else if (phototype == 102) {
                                requesRecentPhotoData(pageNo);
                            }
                        }
                    } else {
                        Logger.info("zs", " GalleryAnchorDetailActivity list size is zero");
                        List<PhotoInfo> info = CoreManager.getCore(GalleryCore.class).getPhotoCenterInfos(phototype);
                        photoInfos.clear();
                        photoInfos.addAll(info);
                    }
                }
                // The pager may start empty here while a reload is pending; changeData or
                // updateData fill it later.
                initTitle();
                initTitleView();
                initViewPager();
                initView();
                initReult();
                initListener();
            } else if (mIntentFlag == ANCHOR_SINGLE_JS) {
                mDialog = getDialogManager();
                phototype = savedInstanceState.getInt("gallery_photo_type", 0);
                mPhotoId = savedInstanceState.getLong(GALLERY_PHOTO_ID, 0);
                mDialog.showProgressDialog(GalleryAnchorDetailActivity.this, "");
                CoreManager.getCore(GalleryCore.class).queryGalleryRule(anchorId);
                initTitle();
                initNewQueryPhotoDec(phototype, anchorId, albumId, mPhotoId, 0);
            } else if (mIntentFlag == NEW_PERSON_PAGE) {
                phototype = savedInstanceState.getInt("gallery_photo_type", 0);
                photoInfo = savedInstanceState.getParcelable(GALLERY_CLICK_PHOTO);
                mPhotoId = savedInstanceState.getLong(GALLERY_PHOTO_ID, 0);
                List<PhotoInfo> photoInfoList = savedInstanceState.getParcelableArrayList(GALLERY_ALUM_LIST);
                if (photoInfoList != null && photoInfoList.size() > 0) {
                    photoInfos.clear();
                    photoInfos.addAll(photoInfoList);
                }
                initTitle();
                initTitleView();
                changeViewPager();
                initView();
                initReult();
                initListener();
            }
        } else {
            // Fresh launch: the same branches as the restore path, but reading the intent extras.
            mIntentFlag = getIntent().getIntExtra(GALLERY_COME_FALG, ANCHOR_STAGGER_FLAG);

            if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                mDialog = getDialogManager();
                // Message-centre intents carry the ids as strings; Long.parseLong throws
                // NumberFormatException if an extra is missing or not numeric.
                anchorId = Long.parseLong(getIntent().getStringExtra(GALLERY_ANTHOR_ID));
                albumId = Long.parseLong(getIntent().getStringExtra(GALLERY_ALUM_ID));
                photoInfo = getIntent().getParcelableExtra(GALLERY_CLICK_PHOTO);
                mDialog.showProgressDialog(GalleryAnchorDetailActivity.this, "");
                phototype = getIntent().getIntExtra("gallery_photo_type", 0);
                commentinfo = photoInfo.comments.get(0);
                initTitle();
                initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, 0);
            } else if (mIntentFlag == ANCHOR_STAGGER_FLAG || mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                anchorId = getIntent().getLongExtra(GALLERY_ANTHOR_ID, 0L);
                albumId = getIntent().getLongExtra(GALLERY_ALUM_ID, 0L);
                photoInfo = getIntent().getParcelableExtra(GALLERY_CLICK_PHOTO);
                pageNo = getIntent().getIntExtra(GALLERY_ALUN_PAGENO, 0);
                staggerdEnd = getIntent().getBooleanExtra(GALLERY_STAGGER_ISEND, false);
                if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                    phototype = getIntent().getIntExtra("gallery_photo_type", 0);
                }
                // Unlike the restore path, the page number is used as given, no reselect flag is
                // set, and a non-100 type only copies a non-empty photo-center cache.
                if (phototype == 100) {
                    if (CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId) != null) {
                        List<PhotoInfo> info = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId).photos;
                        if (photoInfos != null && info != null && info.size() > 0) {
                            photoInfos.clear();
                            photoInfos.addAll(info);
                        }
                    } else {
                        initQuertStaggerPhotoList(anchorId, albumId, pageNo);
                    }
                } else {
                    List<PhotoInfo> info = CoreManager.getCore(GalleryCore.class).getPhotoCenterInfos(phototype);
                    if (photoInfos != null && info != null && info.size() > 0) {
                        photoInfos.clear();
                        photoInfos.addAll(info);
                    }
                }
                initTitle();
                initTitleView();
                initViewPager();
                initView();
                initReult();
                initListener();
            } else if (mIntentFlag == ANCHOR_SINGLE_JS) {
                mDialog = getDialogManager();
                anchorId = getIntent().getLongExtra(GALLERY_ANTHOR_ID, 0L);
                albumId = getIntent().getLongExtra(GALLERY_ALUM_ID, 0L);
                phototype = getIntent().getIntExtra("gallery_photo_type", 0);
                mPhotoId = getIntent().getLongExtra(GALLERY_PHOTO_ID, 0);
                mDialog.showProgressDialog(GalleryAnchorDetailActivity.this, "");
                CoreManager.getCore(GalleryCore.class).queryGalleryRule(anchorId);
                initTitle();
                initNewQueryPhotoDec(phototype, anchorId, albumId, mPhotoId, 0);
            } else if (mIntentFlag == NEW_PERSON_PAGE) {
                anchorId = getIntent().getLongExtra(GALLERY_ANTHOR_ID, 0L);
                albumId = getIntent().getLongExtra(GALLERY_ALUM_ID, 0L);
                phototype = getIntent().getIntExtra("gallery_photo_type", 0);
                photoInfo = getIntent().getParcelableExtra(GALLERY_CLICK_PHOTO);
                mPhotoId = getIntent().getLongExtra(GALLERY_PHOTO_ID, 0);
                List<PhotoInfo> photoInfoList = getIntent().getParcelableArrayListExtra(GALLERY_ALUM_LIST);
                if (photoInfoList != null && photoInfoList.size() > 0) {
                    photoInfos.clear();
                    photoInfos.addAll(photoInfoList);
                }
                initTitle();
                initTitleView();
                changeViewPager();
                initView();
                initReult();
                initListener();
            }
        }

        // Lazily initialises the shared combine state the first time any instance is created.
        if (!GalleryCombineState.getInstance().initialized) {
            GalleryCombineState.getInstance().initialize();
        }
    }

    /**
     * init title bar and dialog
     */
    public void initTitle() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GalleryAnchorDetailActivity.this.finish();
            }
        });
        if (mIntentFlag == ANCHOR_STAGGER_FLAG || mIntentFlag == NEW_PERSON_PAGE) {
            mTitleBar.setTitlte((photoInfos.indexOf(photoInfo) + 1) + "/" + photoInfos.size());
        } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
            mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
        } else if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
            mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
        } else if (mIntentFlag == ANCHOR_SINGLE_JS) {
            mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
        }
        initImageDialog1();
        initImageDialog2();
    }

    /**
     * init title bar right btn
     */
    public void initTitleView() {
        LinearLayout dltitlebar_right_layout = (LinearLayout) getLayoutInflater().
                inflate(R.layout.layout_title_bar_right_gallery_detail, null);
        mTitleBar.setRightView(dltitlebar_right_layout);
        imageMore = (ImageView) dltitlebar_right_layout.findViewById(R.id.gallery_more);
        imageMore.setOnClickListener(this);
        mBtnDanMu = (ImageButton) dltitlebar_right_layout.findViewById(R.id.gallery_danmu);
        mBtnDanMu.setOnClickListener(this);
        GalleryBarrageState.isBarrageOpen = true;
    }


    /**
     * Binds the input-bar controls and, depending on the flag, sends the first detail query for
     * the current photo and sets the like icon. Every branch reads photoInfo, so it must already
     * be set. Each call appends another EMOTICON entry to features.
     */
    public void initView() {
        mDialogManager = getDialogManager();
        btnEmoticon = (Button) findViewById(R.id.btn_emoticon);
        btnKeyboard = (Button) findViewById(R.id.btn_keyboard);
        mLikeParse = (ImageView) findViewById(R.id.btn_elike);
        mSharePhoto = (Button) findViewById(R.id.btn_share);
        btnSend = (Button) findViewById(R.id.btn_send);
        publishCancelBtn = (Button) findViewById(R.id.publish_cancel_btn);
        publishBtn = (Button) findViewById(R.id.publish_btn);
        features.add(RichTextManager.Feature.EMOTICON);
        maskLayout = findViewById(R.id.mask_layout);
        inputLayout = findViewById(R.id.input_layout);
        publishBtnLayout = findViewById(R.id.publishBtn_layout);
        guideLayout = findViewById(R.id.guide_layout);

        et_input = (EditText) findViewById(R.id.et_input);
        et_input.setHint("发弹幕");
        // The five-argument overload sends withTotalNum 0; only the message-centre branch asks
        // with withTotalNum 1 through the six-argument form.
        if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == NEW_PERSON_PAGE) {
            initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, 0);
            CoreManager.getCore(SubscribeCore.class).querySubscribe(photoInfo.photoAnchorId);
        } else if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
            CoreManager.getCore(SubscribeCore.class).querySubscribe(anchorId);
            if (photoInfo.myPraiseNum > 0) {
                mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
            } else {
                mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
            }
            initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, isDanmu, withTotalNum);
        } else if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
            initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, 0);
        } else if (mIntentFlag == ANCHOR_SINGLE_JS) {
            if (photoInfo.myPraiseNum > 0) {
                mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
            } else {
                mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
            }
        }

        btnEmoticon.setOnClickListener(this);
        btnKeyboard.setOnClickListener(this);
        mLikeParse.setOnClickListener(this);
        mSharePhoto.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        publishCancelBtn.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
    }


    /**
     * Creates a new adapter on every call, which is why deleteData can reuse it to rebuild the
     * pager. addData loads photoInfos into the fresh adapter, and the pager then jumps to the
     * current photo's index.
     */
    public void initViewPager() {
        viewPager = (FixedTouchViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(1);
        gallerDetailAdapter = new GalleryAnchorDetailAdapter(getSupportFragmentManager(), anchorId, albumId, phototype, commentinfo);
        viewPager.setAdapter(gallerDetailAdapter);

        gallerDetailAdapter.addData(photoInfos);
        viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
    }

    /**
     * Same as initViewPager but loads through updateData and refreshes the counter title; it
     * serves the new-person page and deletions made there.
     */
    public void changeViewPager() {
        viewPager = (FixedTouchViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(1);
        gallerDetailAdapter = new GalleryAnchorDetailAdapter(getSupportFragmentManager(), anchorId, albumId, phototype, commentinfo);
        viewPager.setAdapter(gallerDetailAdapter);

        gallerDetailAdapter.updateData(photoInfos);
        viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
        mTitleBar.setTitlte((photoInfos.indexOf(photoInfo) + 1) + "/" + photoInfos.size());
    }


    /**
     * Page changes are the main driver: each selection refreshes the like icon, title and barrage
     * for the new photo and may trigger the next page load.
     */
    public void initReult() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int a, float v, int arg2) {
                // Runs only in the square flow with type 101, a list of 1 to 5 photos, and a first
                // scroll event. It treats the page under the finger as current, refreshes its
                // detail and requests the hot list at pageNo again.
                if (mIntentFlag == ANCHOR_PHOTO_SQUARE && phototype == 101 && photoInfos != null && photoInfos.size() > 0 && photoInfos.size() <= 5 && isScroll) {
                    Logger.debug("hsj", "onPageScrolled a=" + a + " arg1=" + v + " arg2=" + arg2);
                    isScroll = false;
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0015");
                    photoInfo = photoInfos.get(a);
                    mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
          /* 设置初始状态 */
                    if (photoInfo.myPraiseNum > 0) {
                        mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
                    } else {
                        mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
                    }
                    CoreManager.getCore(GalleryCore.class).clearComment();

                    initNewQueryPhotoDec(phototype, photoInfo.photoAnchorId, photoInfo.photoAlumId, photoInfo.photoId, isDanmu, 0);
                    anchorId = photoInfo.photoAnchorId;
                    albumId = photoInfo.photoAlumId;
                    requesHotPhotoData(pageNo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                Logger.verbose(this, "zs ---GalleryPagerFragment onPageSelected  arg0 " + arg0);
                // addGalleryStatics is reported for the photo that was current before the swipe,
                // because photoInfo is reassigned only on the next lines.
                isScroll = false;
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0015");
                CoreManager.getCore(GalleryClient.class).addGalleryStatics(photoInfo.photoAnchorId, (int) photoInfo.photoId, 1);
                photoInfo = photoInfos.get(arg0);
                if (mIntentFlag == ANCHOR_STAGGER_FLAG || mIntentFlag == NEW_PERSON_PAGE) {
                    mTitleBar.setTitlte((photoInfos.indexOf(photoInfo) + 1) + "/" + photoInfos.size());
                } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                    mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
                }
          /* 设置初始状态 */
                if (photoInfo.myPraiseNum > 0) {
                    mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
                } else {
                    mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
                }
                // Drops the previous photo's barrage comments before querying the newly selected
                // one.
                CoreManager.getCore(GalleryCore.class).clearComment();
                Logger.verbose("zs", "GalleryAnchorDetailActivity onPageSelected photoId " + photoInfo.photoId + " name " + photoInfo.photoName);
                // Types 100 and 103 use the activity's own anchor and album ids. For 101 and 102
                // each photo carries its own owner and album, which then become the current ids,
                // so likes, shares and deletes target that owner.
                if (phototype == 100 || phototype == 103) {
                    initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, isDanmu, withTotalNum);
                } else {
                    if (phototype == 101 || phototype == 102) {
                        initNewQueryPhotoDec(phototype, photoInfo.photoAnchorId, photoInfo.photoAlumId, photoInfo.photoId, isDanmu, 0);
                        anchorId = photoInfo.photoAnchorId;
                        albumId = photoInfo.photoAlumId;
                    }
                }

                // Asks for more only when the last page is selected, the source is not exhausted
                // and no load is in flight. The 6-second timer clears the guard even if no
                // response ever comes, so paging cannot stay blocked. For example, with 30 photos,
                // selecting index 29 triggers a load.
                if (isNextMoreThanTwo(arg0) && !staggerdEnd && !mIsLastPage && !isViewPagerData) {
                    isViewPagerData = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isViewPagerData = false;
                        }
                    }, 6000);
                    if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
                        initQuertStaggerPhotoList(anchorId, albumId, pageNo);
                    } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                        if (phototype == 101) {
                            requesHotPhotoData(pageNo);
                        } else if (phototype == 102) {
                            requesRecentPhotoData(pageNo);
                        }
                    }
                }
            }
        });
    }


    /**
     * init Gallery commentInformation
     *
     * @param photoId
     */
    public void initNewQueryPhotoDec(int type, long photoAnchorId, long photoAlumId, long photoId, int isDanmu, int withTotalNum) {
        Logger.verbose(this, "zs initNewQueryPhotoDec");
        // The result comes back through onNewQueryPhotoDec.
        CoreManager.getCore(GalleryCore.class).queryPhotoDetailDanMu(type, photoAnchorId, photoAlumId, photoId, isDanmu, withTotalNum);
    }

    @CoreEvent(coreClientClass = IConnectivityClient.class)
    public void onConnectivityChange(IConnectivityCore.ConnectivityState old, IConnectivityCore.ConnectivityState current) {
        Logger.debug("hsj", "onConnectivityChange initNewQueryPhotoDec currentState=" + current);
        if (current != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            if (photoInfo == null) {
                return;
            }
            if (phototype == 100 || phototype == 103) {
                initNewQueryPhotoDec(phototype, anchorId, albumId, photoInfo.photoId, isDanmu, withTotalNum);
            } else {
                if (phototype == 101 || phototype == 102) {
                    initNewQueryPhotoDec(phototype, photoInfo.photoAnchorId, photoInfo.photoAlumId, photoInfo.photoId, isDanmu, 0);
                }
            }
        }
    }

    public void initListener() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emoticon spans are removed and re-applied on every edit so the rendered icons
                // always match the current text. The send button switches its text, colour and
                // background between the empty and non-empty states.
                if (!checkActivityValid()) {
                    return;
                }
                EmoticonFilter.EmoticonSpan[] spans = editable.getSpans(0, editable.length(), EmoticonFilter.EmoticonSpan.class);
                for (EmoticonFilter.EmoticonSpan span : spans) {
                    editable.removeSpan(span);
                }
                RichTextManager.getInstance().applyFeatures(GalleryAnchorDetailActivity.this.getContext(), editable, features);
                if (TextUtils.isEmpty(editable)) {
                    btnSend.setText("发送");
                    btnSend.setTextColor(getContext().getResources().getColor(R.color.common_color_9));
                    btnSend.setBackgroundResource(R.drawable.bg_chat_input);
                } else {
                    btnSend.setText("完成");
                    btnSend.setTextColor(getContext().getResources().getColor(R.color.live_common_color_1));
                    btnSend.setBackgroundResource(R.drawable.btn_yellow_selector_corner_90);
                }
            }
        });
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The focused hint states the 16-character limit that sendMessage enforces.
                if (b) {
                    et_input.setHint("最多输入16个字");
                } else {
                    et_input.setHint("发弹幕");
                }
            }
        });
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger-up, enters input mode: the mask is shown, like and share are hidden,
                // the current fragment is paused with false, and the keyboard watcher is
                // scheduled. Returning false lets the EditText still handle the touch and take
                // focus.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    maskLayout.setVisibility(View.VISIBLE);
                    btnEmoticon.setVisibility(View.VISIBLE);
                    btnKeyboard.setVisibility(View.GONE);
                    mLikeParse.setVisibility(View.GONE);
                    mSharePhoto.setVisibility(View.GONE);
                    if (emoticonsView != null) {
                        emoticonsView.setVisibility(View.GONE);
                    }
                    if (gallerDetailAdapter != null) {
                        gallerDetailAdapter.setFragmentPauseOrResume(photoInfos.indexOf(photoInfo), false);
                    }
                    startSoftKeyboardStateListener();

                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1002", "0001");
                }
                return false;
            }
        });

        // Tapping the mask leaves input mode and restores the like and share buttons.
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSofKeyboard();
                maskLayout.setVisibility(View.GONE);
                if (emoticonsView != null) {
                    emoticonsView.setVisibility(View.GONE);
                }
                mLikeParse.setVisibility(View.VISIBLE);
                mSharePhoto.setVisibility(View.VISIBLE);
                btnEmoticon.setVisibility(View.GONE);
                btnKeyboard.setVisibility(View.GONE);
            }
        });

        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideLayout.setVisibility(View.GONE);
                // Records that the guide was seen so the send branch of onClick skips it from then
                // on.
                PreferenceHelper.instance().putBoolean(PUBLISH_GUIDE, true);
            }
        });
    }


    /**
     * Same query as the six-argument form, with withTotalNum fixed at 0.
     */
    public void initNewQueryPhotoDec(int type, long photoAnchorId, long photoAlumId, long photoId, int isDanmu) {
        CoreManager.getCore(GalleryCore.class).queryPhotoDetailDanMu(type, photoAnchorId, photoAlumId, photoId, isDanmu, 0);
    }

    /**
     * photo parse 点赞
     */
    public void onPhotoParse(long photoAnchorId, long photoId) {
        // Sends the like with the current time in milliseconds; the result arrives in
        // onPhotoPrase.
        long time = System.currentTimeMillis();
        CoreManager.getCore(GalleryCore.class).parsePhotoDianZan(photoAnchorId, photoId, time);
    }

    /**
     * share photo
     */
    public void onPhotoShare(long anthorId, long photoId, int type) {
        // Asks the server for share data; the answer arrives in onSharePhotoUrl.
        CoreManager.getCore(GalleryCore.class).queryPhotoShare(anthorId, photoId, type);
    }

    /**
     * request hot photo data
     *
     * @param pageNo
     */
    public void requesHotPhotoData(int pageNo) {
        // Results arrive in onBatchHotPhotoList, which acts only while phototype is 101.
        CoreManager.getCore(GalleryCore.class).queryHotPhotos(pageNo, 0l);
    }

    /**
     * request recent photo data
     *
     * @param pageNo
     */
    public void requesRecentPhotoData(int pageNo) {
        // Results arrive in onBatchRecentPhotoList, which acts only while phototype is 102.
        CoreManager.getCore(GalleryCore.class).queryRecentPhotos(pageNo);
    }

    /**
     * init Gallery StaggerPhotoList
     *
     * @param photoAnchorId
     * @param photoAlumId
     * @param pageNo
     */
    public void initQuertStaggerPhotoList(long photoAnchorId, long photoAlumId, int pageNo) {
        // Requests PAGE_SIZE photos of the given page; the answer arrives in onQueryStaggerList.
        CoreManager.getCore(GalleryCore.class).queryGalleryStaggerdList(photoAnchorId, photoAlumId, pageNo, PAGE_SIZE, 0);
    }

    /**
     * Pops the like icon in: alpha goes 0 to 1 and both scales go 0 to 1 together over 300 ms,
     * with the scales decelerating. A new set is built on each like.
     */
    public void initAnimationSet() {
        animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mLikeParse, "alpha", 0f, 1f);
        final long alphaDuration = 300;
        alphaAnimator.setDuration(alphaDuration);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mLikeParse, "scaleX", 0.0f, 1.0f);
        scaleXAnimator.setInterpolator(decelerateInterpolator);
        scaleXAnimator.setStartDelay(0);
        final long scaleXDuration = 300;
        scaleXAnimator.setDuration(scaleXDuration);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mLikeParse, "scaleY", 0.0f, 1.0f);
        scaleYAnimator.setInterpolator(decelerateInterpolator);
        scaleYAnimator.setStartDelay(0);
        final long scaleYDuration = 300;
        scaleYAnimator.setDuration(scaleYDuration);

        animatorSet.playTogether(alphaAnimator,
                scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending publish timeout so it cannot touch the button after destroy, then
        // flushes the view statistics gathered while paging.
        getHandler().removeCallbacks(publishTimeOut);
        CoreManager.getCore(GalleryClient.class).sendGalleryStatics();
    }

    /**
     * The photo list itself is put in the bundle only for new-person pages. Otherwise only the ids,
     * current photo, flags, type and paging state are saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug("zy", "GalleryAnchorDetailActivity onSaveInstanceState = start");
        outState.putLong(GALLERY_ANTHOR_ID, anchorId);
        outState.putLong(GALLERY_ALUM_ID, albumId);
        outState.putLong(GALLERY_PHOTO_ID, mPhotoId);
        // In the message-centre and single-photo flows, photoInfo can still be null here if the
        // detail never arrived.
        if (photoInfo != null) {
            outState.putParcelable(GALLERY_CLICK_PHOTO, photoInfo);
        }
        outState.putInt(GALLERY_COME_FALG, mIntentFlag);
        outState.putInt("gallery_photo_type", phototype);
        outState.putInt(GALLERY_ALUN_PAGENO, pageNo);
        outState.putBoolean(GALLERY_STAGGER_ISEND, staggerdEnd);
        if (mIntentFlag == NEW_PERSON_PAGE) {
            outState.putParcelableArrayList(GALLERY_ALUM_LIST, photoInfos);
        }
    }

    /**
     * True only when index a is the last page of an adapter holding at least two items. For
     * example, count 30 with a = 29 gives true, and a count of 1 gives false whatever a is.
     */
    private boolean isNextMoreThanTwo(int a) {
        boolean isNextMoreThanTwo = false;
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1 && a == viewPager.getAdapter().getCount() - 1) {
            isNextMoreThanTwo = true;
        }
        return isNextMoreThanTwo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gallery_more) {
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0009");
            // In the stagger flow the delete-capable menu appears when compareRule accepts the
            // photo's permission, and on the new-person page when the viewer is the anchor. Every
            // other flow gets the common menu.
            if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
                if (CoreManager.getCore(GalleryCore.class).compareRule(anchorId, photoInfo.permission)) {
                    showImageDialogAuth();
                } else {
                    showImageDialogCommon();
                }
            } else if (mIntentFlag == NEW_PERSON_PAGE) {
                if (anchorId == LoginUtil.getUid()) {
                    showImageDialogAuth();
                } else {
                    showImageDialogCommon();
                }
            } else {
                showImageDialogCommon();
            }
        } else if (id == R.id.gallery_danmu) {
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1002", "0007");
            // The branch follows the shared GalleryBarrageState flag; here only the icon changes
            // and the core is asked to close or open comments for the current photo.
            if (GalleryBarrageState.isBarrageOpen) {//打开 点关闭掉
                if (photoInfo != null) {
                    mBtnDanMu.setImageResource(R.drawable.nav_danmu_closed);
                    CoreManager.getCore(GalleryCore.class).closeComment(anchorId, photoInfo.photoId);
                }
            } else {//没有打开 点打开弹幕
                if (photoInfo != null) {
                    mBtnDanMu.setImageResource(R.drawable.nav_danmu_open);
                    Logger.debug("hsj", "photoInfo photoId" + photoInfo.photoId);
                    CoreManager.getCore(GalleryCore.class).openComment(anchorId, photoInfo.photoId);
                }
            }
        } else if (id == R.id.btn_emoticon) {
            // The emoticon panel is created on first tap and only shown afterwards; the keyboard
            // is hidden so the panel takes its place.
            if (emoticonsView == null) {
                initEmoticonsView();
            } else {
                emoticonsView.setVisibility(View.VISIBLE);
            }
            hideSofKeyboard();
        } else if (id == R.id.btn_keyboard) {
            btnKeyboard.setVisibility(View.GONE);
            btnEmoticon.setVisibility(View.VISIBLE);
            if (emoticonsView != null) {
                emoticonsView.setVisibility(View.GONE);
            }
            InputMethodUtils.showSoftInput(this, et_input);
            startSoftKeyboardStateListener();
        } else if (id == R.id.btn_elike) {
            if (checkNetToast()) {
                if (LoginUtil.isLogined()) {
                    if (photoInfo.myPraiseNum == 1) {
                        toast("\u5df2\u7ecf\u70b9\u8fc7\u54af", 0);
                    } else {
                        if (photoInfo.myPraiseNum <= 0) {
                            initAnimationSet();
                            photoInfo.myPraiseNum += 1;
                            mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
                            onPhotoParse(anchorId, photoInfo.photoId);
                        }
                    }
                } else {
                    showLoginDialog();
                }
            }
        } else if (id == R.id.btn_share) {
            if (checkNetToast()) {
                onPhotoShare(anchorId, photoInfo.photoId, 1);
            }
        } else if (id == R.id.btn_send) {
            // Sending has two steps. sendMessage hands the text to the core, then the input bar is
            // swapped for publish and cancel buttons and paging is locked until publish succeeds
            // or is cancelled.
            if (checkNetToast()) {
                if (isLogined()) {
                    if (sendMessage()) {
                        hideSofKeyboard();
                        maskLayout.setVisibility(View.GONE);
                        if (emoticonsView != null) {
                            emoticonsView.setVisibility(View.GONE);
                        }
                        mLikeParse.setVisibility(View.VISIBLE);
                        mSharePhoto.setVisibility(View.VISIBLE);
                        btnEmoticon.setVisibility(View.GONE);
                        btnKeyboard.setVisibility(View.GONE);
                        inputLayout.setVisibility(View.GONE);
                        publishBtnLayout.setVisibility(View.VISIBLE);
                        boolean showGuide = PreferenceHelper.instance().getBoolean(PUBLISH_GUIDE, false);
                        if (!showGuide) {
                            guideLayout.setVisibility(View.VISIBLE);
                        }
                        viewPager.setCanScroll(false);
                    }
                } else {
                    showLoginDialog();
                }
            }
        } else if (id == R.id.publish_cancel_btn) {
            // Cancelling restores the input bar, unlocks paging and tells the core to drop the
            // pending comment.
            publishBtnLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
            CoreManager.getCore(GalleryCore.class).cancelSendComment(anchorId, photoInfo.photoId);
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1002", "0003");
        } else if (id == R.id.publish_btn) {
            // The publish button stays disabled until onAddPhotoComment or the 5-second
            // publishTimeOut enables it again.
            if (checkNetToast()) {
                if (isLogined()) {
                    if (photoInfo != null) {
                        CoreManager.getCore(GalleryCore.class).publishComment(anchorId, photoInfo.photoId);
                        publishBtn.setEnabled(false);
                        publishBtn.setTextColor(getResources().getColor(R.color.common_color_15));
                        getHandler().postDelayed(publishTimeOut, 5000);
                    }
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1002", "0002");
                } else {
                    showLoginDialog();
                }
            }
        } else if (id == R.id.tx_no_guanzhu || id == R.id.img_guanzhu_no) {
            if (LoginUtil.isLogined()) {
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1003", "0006");
                if (phototype == 103) {
                    if (LoginUtil.getUid() == anchorId) {
                        Toast.makeText(GalleryAnchorDetailActivity.this, "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        CoreManager.getCore(SubscribeCore.class).subscribe(anchorId);
                    }
                } else if (phototype == 101 || phototype == 102) {
                    if (LoginUtil.getUid() == photoInfo.photoAnchorId) {
                        Toast.makeText(GalleryAnchorDetailActivity.this, "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        CoreManager.getCore(SubscribeCore.class).subscribe(photoInfo.photoAnchorId);
                    }
                }
            } else {
                showLoginDialog();
            }
        } else if (id == R.id.portrait) {
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1003", "0005");
            // The portrait opens the owner's page only in the square and message-centre flows.
            if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                NavigationUtils.toPersonPage(GalleryAnchorDetailActivity.this, photoInfo.photoAnchorId, 3);
            } else if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                NavigationUtils.toPersonPage(GalleryAnchorDetailActivity.this, anchorId, 3);
            }
        }
    }


    private void showImageDialogCommon() {
        CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogItemsCommon, getString(R.string.str_cancel), true, true);
    }

    private void showImageDialogAuth() {
        CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogWithFooter(imageDialogAuthItems, getString(R.string.str_cancel), true, true);
    }

    /**
     * Builds the common menu: save, share and report. Items are appended, so each initTitle call
     * adds another set.
     */
    private void initImageDialog1() {
        DialogButton dialogItem = new DialogButton(getString(R.string.str_save_gallery_photo), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                savePhoto();
            }
        });
        imageDialogItemsCommon.add(dialogItem);
        dialogItem = new DialogButton(getString(R.string.str_channelideo_menu_share), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (checkNetToast()) {
                    onPhotoShare(anchorId, photoInfo.photoId, 1);
                }
            }
        });
        imageDialogItemsCommon.add(dialogItem);
        dialogItem = new DialogButton(getString(R.string.str_channelideo_menu_tip), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                showReportDialog();
            }
        });
        imageDialogItemsCommon.add(dialogItem);
    }

    /**
     * Builds the owner menu: save, share and delete.
     */
    private void initImageDialog2() {
        DialogButton dialogItem = new DialogButton(getString(R.string.str_save_gallery_photo), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                savePhoto();
            }
        });
        imageDialogAuthItems.add(dialogItem);
        dialogItem = new DialogButton(getString(R.string.str_channelideo_menu_share), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (checkNetToast()) {
                    onPhotoShare(anchorId, photoInfo.photoId, 1);
                }
            }
        });
        imageDialogAuthItems.add(dialogItem);
        dialogItem = new DialogButton(getString(R.string.str_delete_gallery_photo_auth), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                // Deleting runs only while visible. The new-person page passes the photo's own
                // album id, other flows pass the activity's albumId, and the result arrives in
                // onBatchDetelePhoto.
                if (isVisible) {
                    List<PhotoInfo> deleteArray = new ArrayList<>();
                    deleteArray.add(photoInfo);
                    getDialogManager().showProgressDialog(GalleryAnchorDetailActivity.this, "");
                    if (mIntentFlag == NEW_PERSON_PAGE) {
                        CoreManager.getCore(GalleryCore.class).batchDeleteStaggerPhoto(anchorId, photoInfo.photoAlumId, photoInfo.photoId, deleteArray);

                    } else {
                        CoreManager.getCore(GalleryCore.class).batchDeleteStaggerPhoto(anchorId, albumId, photoInfo.photoId, deleteArray);
                    }
                }
            }
        });
        imageDialogAuthItems.add(dialogItem);
    }

    /**
     * The panel's send action goes through onClick(btnSend), so the network, login and length
     * checks still apply.
     */
    private void initEmoticonsView() {
        emoticonsView = new EmoticonsView(this, this.findViewById(R.id.emoticon_layout), new EmoticonsView.OnSendListener() {
            @Override
            public void onSend(String content) {
                GalleryAnchorDetailActivity.this.onClick(btnSend);
            }
        }, et_input);
        emoticonsView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true once the trimmed text passes the checks, and then the caller switches to
     * publish mode. The limit is 16 characters; for example, 20 characters shows a toast saying 4
     * are over the limit. The current fragment gets true, the opposite of the false passed when
     * input began.
     */
    private boolean sendMessage() {
        String content = et_input.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            long length = content.length();
            if (length > 16L) {
                Toast.makeText(this, String.format("超出限制%s个字符", length - 16L), 0).show();
                return false;
            }
            if (CoreManager.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(content)) {
                toast(R.string.str_forbid_send_with_sensitive_word);
                return false;
            }
            if (photoInfo != null) {
                if (gallerDetailAdapter != null) {
                    gallerDetailAdapter.setFragmentPauseOrResume(photoInfos.indexOf(photoInfo), true);
                }
                CoreManager.getCore(GalleryCore.class).sendComment(anchorId, photoInfo.photoId, content);
            }
        } else {
            Toast.makeText(this, getString(R.string.str_chat_input_tip), 0).show();
            return false;
        }
        return true;
    }

    /**
     * photo detail
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onNewQueryPhotoDec(int result, String messages, PhotoInfo info) {
        if (isVisible) {
            if (mDialog != null) {
                mDialog.dismissDialog();
            }
            if (result == 0) {
                if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
                    // Stagger flow: photoInfo is replaced by the reply, and its fields are copied
                    // into the list entry with the same id so the adapter data stays in step.
                    if (info == null || photoInfo.photoId != info.photoId) {
                        return;
                    }
                    photoInfo = info;
                    if (photoInfos != null && photoInfos.size() > 0) {
                        for (PhotoInfo publishInfo : photoInfos) {
                            if (publishInfo.photoId == info.photoId) {
                                publishInfo.totalNum = info.totalNum;
                                publishInfo.creator = info.creator;
                                publishInfo.createTime = info.createTime;
                                publishInfo.permission = info.permission;
                                publishInfo.photoAuthorName = info.photoAuthorName;
                                publishInfo.myPraiseNum = info.myPraiseNum;
                                publishInfo.photoAuthorLogo = info.photoAuthorLogo;
                                publishInfo.photoName = info.photoName;
                            }
                        }
                    }
                /* 设置初始状态 */
                    if (photoInfo.myPraiseNum > 0) {
                        mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
                    } else {
                        mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
                    }
                } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE) {
                    // Square flow: fields are copied into the existing photoInfo object instead of
                    // replacing it, so it keeps its place in photoInfos. The follow state is
                    // queried again for the owner.
                    if (info == null || photoInfo.photoId != info.photoId) {
                        return;
                    }
                    photoInfo.creator = info.creator;
                    photoInfo.createTime = info.createTime;
                    photoInfo.photoAuthorLogo = info.photoAuthorLogo;
                    photoInfo.photoAuthorName = info.photoAuthorName;
                    photoInfo.myPraiseNum = info.myPraiseNum;
                    photoInfo.permission = info.permission;
                    photoInfo.totalNum = info.totalNum;
                    CoreManager.getCore(SubscribeCore.class).querySubscribe(photoInfo.photoAnchorId);
                    if (photoInfos != null && photoInfos.size() > 0) {
                        for (PhotoInfo publishInfo : photoInfos) {
                            if (publishInfo.photoId == info.photoId) {
                                publishInfo.totalNum = info.totalNum;
                                publishInfo.creator = info.creator;
                                publishInfo.createTime = info.createTime;
                                publishInfo.permission = info.permission;
                                publishInfo.photoAuthorName = info.photoAuthorName;
                                publishInfo.myPraiseNum = info.myPraiseNum;
                                publishInfo.photoAuthorLogo = info.photoAuthorLogo;
                                publishInfo.photoName = info.photoName;
                            }
                        }
                    }
                    if (photoInfo.myPraiseNum > 0) {
                        mLikeParse.setBackgroundResource(R.drawable.photo_like_press);
                    } else {
                        mLikeParse.setBackgroundResource(R.drawable.input_btn_like_off_selector);
                    }
                } else if (mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                    // Message centre: the fetched photo is appended to the list, and the whole UI
                    // is built only when the list holds exactly that one entry.
                    if (info == null || info.photoId != photoInfo.photoId) {
                        return;
                    }
                    photoInfo = info;
                    photoInfos.add(photoInfo);
                    if (photoInfos.size() == 1) {
                        initTitleView();
                        initView();
                        initViewPager();
                        initReult();
                        initListener();
                    }
                } else if (mIntentFlag == ANCHOR_SINGLE_JS) {
                    // Single-photo flow: a list of more than one is cleared first, and the UI is
                    // built only when the list holds exactly one entry.
                    if (isVisible) {
                        photoInfo = info;
                        if (photoInfos.size() > 1) {
                            photoInfos.clear();
                        }
                        photoInfos.add(photoInfo);
                        if (photoInfos.size() == 1) {
                            initTitleView();
                            initView();
                            initViewPager();
                            initReult();
                            initListener();
                        }
                    }
                }
            } else {
                // Errors are toasted only in the two flows that have no list to show instead.
                if (mIntentFlag == ANCHOR_MESSAGE_CENTER || mIntentFlag == ANCHOR_SINGLE_JS) {
                    if (isVisible) {
                        Toast.makeText(GalleryAnchorDetailActivity.this, messages, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * photo detail add comment
     *
     * @param info
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onAddPhotoComment(int result, CommentInfo info, long anchorId, long photoId) {
        Logger.debug(this, "onAddPhotoComment result=" + result + " anchorId=" + anchorId + " photoId=" + photoId);
        if (photoInfo == null || photoInfo.photoId != photoId) {
            return;
        }
        if (result == 0) {
            GalleryBarrageState.isBarrageOpen = true;
            mBtnDanMu.setImageResource(R.drawable.nav_danmu_open);
            publishBtnLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            viewPager.setCanScroll(true);
            et_input.setText("");
        }
        publishBtn.setEnabled(true);
        publishBtn.setTextColor(getResources().getColor(R.color.common_color_1));
    }

    /**
     * 批量删除图片
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onBatchDetelePhoto(long anchorId, long albumId, long photoId,
                                   int successPhotoCount, int[] successPhotoIds,
                                   int failPhotoCount, int[] failPhotoIds,
                                   int code, String message) {
        // The progress dialog is dismissed even when the activity is hidden. The list changes only
        // if the current photo's id is among the deleted ids, comparing the int ids with the long
        // photoId by widening.
        Logger.verbose("GalleryAnchorDetailActivity", "zs -- onBatchDetelePhoto " + successPhotoIds + " succCount " + successPhotoCount);
        getDialogManager().dismissDialog();
        if (isVisible) {
            if (code == 0) {
                if (successPhotoIds != null && successPhotoIds.length > 0) {
                    for (int i = 0; i < successPhotoIds.length; i++) {
                        if (photoInfo.photoId == successPhotoIds[i]) {
                            if (mIntentFlag == NEW_PERSON_PAGE) {
                                deleteNewPeopleData();
                            } else {
                                deleteData();
                            }
                        }
                    }
                }
            } else {
                String baseStr = getString(R.string.str_delete_photo_fail);
                Toast.makeText(GalleryAnchorDetailActivity.this, (!TextUtils.isEmpty(message) ? baseStr + "，" + message : baseStr), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 点赞
     *
     * @param code
     * @param msg
     * @param photoId
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onPhotoPrase(int code, String msg, long photoId) {
        // When the like was for the current photo, every list entry with that id has its count
        // raised.
        if (code == 0) {
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1002", "0004");
            if (photoInfo.photoId == photoId) {
                for (PhotoInfo info : photoInfos) {
                    if (photoId == info.photoId) {
                        info.myPraiseNum += 1;
                    }
                }
            }
        }
    }


    /**
     * share photo
     *
     * @param code
     * @param msg
     * @param list
     * @param photoId
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onSharePhotoUrl(int code, String msg, List<ShareModel> list, long photoId) {
        // Share data that belongs to another photo is ignored. A failure message from the server
        // is put in front of the generic failure text.
        if (code == 0) {
            if (photoInfo.photoId == photoId) {
                if (list != null) {
                    share(list);
                } else {
                    Toast.makeText(GalleryAnchorDetailActivity.this, getString(R.string.str_share_fail), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            String baseStr = getString(R.string.str_share_fail);
            Toast.makeText(GalleryAnchorDetailActivity.this, (!TextUtils.isEmpty(msg) ? msg + "，" + baseStr : baseStr), Toast.LENGTH_SHORT).show();
        }
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onQueryStaggerList(StaggeredGridInfo displayInfo, int pageNo) {
        if (isVisible) {
            this.pageNo = pageNo;
            isViewPagerData = false;
            Logger.verbose("zs", "photoInfos.size " + photoInfos.size());
            if (displayInfo != null) {
                if (displayInfo.isEnd == 0) {
                    mIsLastPage = true;
                } else if (displayInfo.isEnd == 1) {
                    mIsLastPage = false;
                }
                if (displayInfo.photos != null && displayInfo.photos.size() > 0) {
                    if (this.pageNo == 1) {
                        changeData(displayInfo);
                    } else {
                        updateData(displayInfo);
                    }
                    this.pageNo++;
                }
            }
        }
    }


    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onBatchHotPhotoList(List<PhotoInfo> photoInfos, int pageNo, boolean mIsLastPage) {
        if (phototype == 101) {
            hideStatus();
            isViewPagerData = false;
            this.mIsLastPage = mIsLastPage;
            this.pageNo = pageNo;
            Logger.verbose("zs", "photoInfos.size " + (photoInfos != null ? photoInfos.size() : 0) + " pageNo " + pageNo);
            if (photoInfos != null) {
                if (pageNo == 1) {
                    changeData(photoInfos);
                } else {
                    fllushData(photoInfos);
                }
                if (!this.mIsLastPage) {
                    this.pageNo++;
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onBatchRecentPhotoList(List<PhotoInfo> photoInfos, int pageNo, boolean mIsLastPage) {
        if (phototype == 102) {
            hideStatus();
            Logger.verbose("zs", "photoInfos.size " + (photoInfos != null ? photoInfos.size() : 0) + " pageNo " + pageNo);
            isViewPagerData = false;
            this.mIsLastPage = mIsLastPage;
            this.pageNo = pageNo;
            if (photoInfos != null) {
                if (pageNo == 1) {
                    changeData(photoInfos);
                } else {
                    fllushData(photoInfos);
                }
                if (!this.mIsLastPage) {
                    this.pageNo++;
                }
            }
        }
    }


    /**
     * Replaces both the list and the adapter data. After a restore, the one-time reselect puts the
     * pager and title back on photoInfo.
     */
    public void changeData(StaggeredGridInfo data) {
        if (data != null) {
            if (data.photos != null && data.photos.size() > 0) {
                photoInfos.clear();
                photoInfos.addAll(data.photos);
                gallerDetailAdapter.updateData(data.photos);
                if (isNosavedInstanceState) {
                    isNosavedInstanceState = false;
                    if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
                        mTitleBar.setTitlte((photoInfos.indexOf(photoInfo) + 1) + "/" + photoInfos.size());
                    } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                        mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
                    }
                    viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
                }
            }
        }
    }


    /**
     * Appends to the end of both the list and the adapter, so the current index stays valid and
     * only the total in the counter grows.
     */
    public void updateData(StaggeredGridInfo data) {
        if (data != null) {
            if (data.photos != null && data.photos.size() > 0) {
                photoInfos.addAll(photoInfos.size(), data.photos);
                gallerDetailAdapter.addData(data.photos);
                if (isNosavedInstanceState) {
                    isNosavedInstanceState = false;
                    if (mIntentFlag == ANCHOR_STAGGER_FLAG) {
                        mTitleBar.setTitlte((photoInfos.indexOf(photoInfo) + 1) + "/" + photoInfos.size());
                    } else if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                        mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
                    }
                    viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
                }
            }
        }
    }

    /**
     * 替换图片列表
     *
     * @param data
     */
    public void changeData(List<PhotoInfo> data) {
        // List-based variant used by the hot and recent responses; it sets the fixed title only in
        // the square and message-centre flows.
        if (data != null && data.size() > 0) {
            photoInfos.clear();
            photoInfos.addAll(data);
            gallerDetailAdapter.updateData(data);
            if (isNosavedInstanceState) {
                isNosavedInstanceState = false;
                if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                    mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
                }
                viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
            }
        }
    }

    /**
     * 追加图片列表
     */
    public void fllushData(List<PhotoInfo> data) {
        // Appends a later page of hot or recent photos; apart from the append, the one-time
        // reselect matches changeData.
        if (data != null && data.size() > 0) {
            photoInfos.addAll(photoInfos.size(), data);
            gallerDetailAdapter.addData(data);
            if (isNosavedInstanceState) {
                isNosavedInstanceState = false;
                if (mIntentFlag == ANCHOR_PHOTO_SQUARE || mIntentFlag == ANCHOR_MESSAGE_CENTER) {
                    mTitleBar.setTitlte(getContext().getString(R.string.str_gallery_detail));
                }
                viewPager.setCurrentItem(photoInfos.indexOf(photoInfo));
            }
        }
    }


    /**
     * 删除单个图片，更新viewpager
     */
    public void deleteData() {
        AlbumInfo albumInfo = CoreManager.getCore(GalleryCore.class).getAlbumInfo(anchorId, albumId);
        Toast.makeText(GalleryAnchorDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        if (albumInfo != null && albumInfo.photos != null && albumInfo.photos.size() >= 1) {
            int currtId = photoInfos.indexOf(photoInfo);
            photoInfos.clear();
            photoInfos.addAll(albumInfo.photos);
            if (currtId >= photoInfos.size()) {
                currtId = photoInfos.size() - 1;
            }
            photoInfo = photoInfos.get(currtId);
            initViewPager();
        } else {
            finish();
        }
    }

    /**
     * 删除单个图片
     */

    public void deleteNewPeopleData() {

        Toast.makeText(GalleryAnchorDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        if (photoInfos != null && photoInfos.size() > 0) {
            int currtId = photoInfos.indexOf(photoInfo);
            photoInfos.remove(photoInfo);
            if (photoInfos.size() <= 0) {
                finish();
                return;
            }
            if (currtId >= photoInfos.size()) {
                currtId = photoInfos.size() - 1;
            }
            photoInfo = photoInfos.get(currtId);
            changeViewPager();
        } else {
            finish();
        }
    }

    /**
     * Removing first keeps at most one pending check. The 600 ms delay gives the keyboard time to
     * open before layout is measured.
     */
    private void startSoftKeyboardStateListener() {
        getHandler().removeCallbacks(mCheckSoftKeyboardTask);
        getHandler().postDelayed(mCheckSoftKeyboardTask, 600);
    }

    private Runnable mCheckSoftKeyboardTask = new Runnable() {
        @Override
        public void run() {
            addOnSoftKeyBoardVisibleListener();
        }
    };

    /**
     * From this point each global layout pass of the window re-checks keyboard visibility.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        decorView.getViewTreeObserver().
                addOnGlobalLayoutListener(mRootViewGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mRootViewGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            /*获取root在窗体的可视区域*/
            decorView.getWindowVisibleDisplayFrame(r);

            // The keyboard counts as shown when the visible frame is under 80% of the decor
            // height. For example, a 1920 px decor with 1100 px visible gives 0.57, so it is
            // shown.
            double visibleRatio = 1.0 * (r.bottom - r.top) / decorView.getHeight();

            boolean currentVisible = (visibleRatio < 0.8 ? true : false);

            if (currentVisible != lastVisiable && maskLayout != null) {
                if (currentVisible) {
                    maskLayout.setVisibility(View.VISIBLE);
                } else {
                    // When the keyboard hides, input mode ends only if the emoticon panel is not
                    // showing, since the panel also takes the keyboard's place.
                    if (emoticonsView == null || emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
                        maskLayout.setVisibility(View.GONE);
                        mLikeParse.setVisibility(View.VISIBLE);
                        mSharePhoto.setVisibility(View.VISIBLE);
                        btnEmoticon.setVisibility(View.GONE);
                        btnKeyboard.setVisibility(View.GONE);
                    }
                }
            }
            lastVisiable = currentVisible;
        }
    };

    /**
     * Shows the keyboard button so the user can switch back, keeps the mask while the emoticon
     * panel is visible, and resumes the current fragment with true.
     */
    public void hideSofKeyboard() {
        btnEmoticon.setVisibility(View.GONE);
        btnKeyboard.setVisibility(View.VISIBLE);
        if (maskLayout != null) {
            if (emoticonsView == null || emoticonsView != null && emoticonsView.getVisibility() != View.VISIBLE) {
                maskLayout.setVisibility(View.GONE);
            }
        }
        InputMethodUtils.hideSoftInput(this, et_input);
        if (gallerDetailAdapter != null) {
            gallerDetailAdapter.setFragmentPauseOrResume(photoInfos.indexOf(photoInfo), true);
        }
    }

    /**
     * 举报弹出框
     */
    private void showReportDialog() {
        // Passes the photo description and extra parameters built below to the report dialog, with
        // the anchor as the reported user.
        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0012");
        String content = getContentString();
        String extParams = buildExtParUrlEncoder();
        ReportManager.showReportDialog(GalleryAnchorDetailActivity.this, 2, 2L, anchorId,
                content, extParams, "", null, null, null);
    }

    /**
     * 举报
     *
     * @return
     */
    private String getReportTipString() {
        // Picks a success or no-network message depending on the current connection.
        final String showTxt = NetworkUtils2.isNetworkAvailable(this)
                ? getString(R.string.str_report_success)
                : getString(R.string.str_network_not_capable);
        return showTxt;
    }

    /**
     * 举报对象的信息
     *
     * @return
     */
    private String getContentString() {
        // Each put has its own try so one failure leaves the other fields in place. The id joins
        // the anchor, album and photo ids with underscores; for example, anchor 10, album 20 and
        // photo 30 give "2_10_20_30".
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("id", "2_" + anchorId + "_" + albumId + "_" + photoInfo.photoId);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }
        // 图片的标题
        String title = photoInfo.photoName;
        if (title == null) title = "";
        try {
            jsonContent.put("title", title);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }

        try {
            jsonContent.put("type", 2);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }

        // 图片的发布时间
        Date date = new Date(photoInfo.createTimeStamp);
        String time = DateFormatUtils.getDateFormat("yyyy-MM-dd HH:mm").format(date);
        try {
            jsonContent.put("createTime", time);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }

        // The contents array holds one entry carrying the photo URL.
        JSONArray jsonContents = new JSONArray();
        JSONObject ManToJson = new JSONObject();
        try {
            ManToJson.put("type", 2);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }
        try {
            ManToJson.put("value", photoInfo.photoUrl);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }
        jsonContents.put(ManToJson);

        try {
            jsonContent.put("contents", jsonContents);
        } catch (Throwable e) {
            Logger.exception(TAG, e);
        }

        return jsonContent.toString();

    }

    /**
     * 扩展信息拼接
     *
     * @return
     */
    private String buildExtParUrlEncoder() {
        // Returns JSON text holding the anchor, the photo's own album id and the photo id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", anchorId);
        } catch (Throwable ex) {
            Logger.exception(TAG, ex);
        }
        try {
            jsonObject.put("albumId", photoInfo.photoAlumId);
        } catch (Throwable ex) {
            Logger.exception(TAG, ex);
        }
        try {
            jsonObject.put("photoId", photoInfo.photoId);
        } catch (Throwable ex) {
            Logger.exception(TAG, ex);
        }
        return jsonObject.toString();
    }

    private void share(List<ShareModel> result) {         //分享
        ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if (shareApi == null) {
            Logger.warn("share", "shareapi is null");
        } else if (result != null && result.size() > 0) {
            // Each server model is matched to a platform by its key; unknown keys are ignored, and
            // platforms missing from the list keep their previous model.
            for (ShareModel sModel : result) {
                if (sModel.model.equals("weibo")) {
                    weiboShare = sModel;
                } else if (sModel.model.equals("weixin_friend")) {
                    weiXinShare = sModel;
                } else if (sModel.model.equals("weixin_zone")) {
                    weiXinZone = sModel;
                } else if (sModel.model.equals("qq_friend")) {
                    qqFriend = sModel;
                } else if (sModel.model.equals("qq_zone")) {
                    qqZone = sModel;
                }
            }
            // Request fields are mixed across platforms: the title and copied link come from the
            // QQ friend model, the title URL and image from weibo, and the URL and text from
            // WeChat friend.
            final ShareRequest shareRequest = new ShareRequest();
            final String url = qqFriend.shareUrl;
            shareRequest.title = qqFriend.shareTitle;
            shareRequest.titleUrl = weiboShare.shareUrl;
            shareRequest.url = weiXinShare.shareUrl;
            shareRequest.text = weiXinShare.shareContent;
            shareRequest.showText = true;
            shareRequest.context = getContext();
            shareRequest.notificationIcon = R.drawable.ic_launcher_yy;
            shareRequest.imageUrl = weiboShare.picurl;
            // With no copy link and an empty image URL, the bundled logo bitmap is used as the
            // image.
            if (TextUtils.isEmpty(url)) {
                if (CollectionUtils.isNullOrEmpty(shareRequest.imageUrl)) {
                    shareRequest.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.yy_bear_logo);
                } else {
                    shareRequest.imageUrl = weiboShare.picurl;
                }
            }
            BaseCopyClickListener c = new BaseCopyClickListener() {
                @Override
                public String makeCopyText() {
                    return url;
                }

                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    onShareStyle = "06";
                    ShareStatistics.reportShareClick(onShareStyle, 9);
                }
            };
            shareRequest.copyClickListener = c;
            BaseShareContentCustomizeCallback customizeCallback = new BaseShareContentCustomizeCallback() {
                // Chooses per-platform text by platform name and records model and onShareStyle,
                // which the statistics and shareForResult read afterwards.
                @Override
                public boolean onShare(final BasePlatform platform, final BasePlatform.ShareParams paramsToShare) {
                    String platformName = platform.getName() == null ? "" : platform.getName();
                    Logger.info(this, "platformName=" + platformName);
                    if (platformName.equals(shareApi.getWechatMomentsName())) {// You can set weixin moments share data.
                        paramsToShare.setTitle(weiXinShare != null ? weiXinShare.shareTitle + weiXinShare.shareContent : "");
                        model = "weixin_zone";
                        onShareStyle = "02";
                    } else if (platformName.equals(shareApi.getSinaWeiboName())) {// You can set sina weibo share data.
                        paramsToShare.setText(weiboShare.shareContent + weiboShare.shareUrl);
                        paramsToShare.setTitle("");
                        paramsToShare.setUrl(weiboShare.shareUrl);
                        paramsToShare.setTitleUrl(weiboShare.shareUrl);
                        model = "weibo";
                        onShareStyle = "00";
                    } else if ("QZone".equals(platformName)) {// You can set qzone share data.
                        paramsToShare.setText(qqZone.shareContent);
                        model = "qq_zone";
                        onShareStyle = "05";
                    } else if ("QQ".equals(platformName)) {//you can set qq share data
                        paramsToShare.setText(qqFriend.shareContent);
                        model = "qq_friend";
                        onShareStyle = "04";
                    } else if (platformName.equals(shareApi.getWechatName())) {
                        model = "weixin_friend";
                        onShareStyle = "01";
                    }
                    ShareStatistics.reportShareClick(onShareStyle, 9);
                    return false;
                }
            };
            shareApi.showShare(this, shareRequest, customizeCallback, new BasePlatformActionListener() {
                @Override
                public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
                    Logger.info(this, "share ok!");
                    long uid = LoginUtil.getUid();
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(uid, "1001", "0010");
                    if (photoInfo != null) {
                        CoreManager.getCore(GalleryCore.class).shareForResult(anchorId, albumId, photoInfo.photoId, 1, model, -1L, uid);
                    }
                    ShareStatistics.reportShareSuccess(onShareStyle, 9);
                }

                @Override
                public void onError(BasePlatform platform, int action, Throwable t) {
                    Logger.error(this, "share error=%s", t);
                }

                @Override
                public void onCancel(BasePlatform platform, int action) {
                    Logger.debug(this, "cancel share");
                }
            });
        }
    }

    /**
     * The suffix comes from the URL (gif, then jpg, otherwise png), and the file is named by the
     * current milliseconds. The download runs on the file executor, and the listeners report the
     * result.
     */
    private void savePhoto() {
        String photoUrl = photoInfo.photoUrl;
        String suffix;
        if (ImageLoader.isGifUrl(photoUrl)) {
            suffix = ".gif";
        } else if (ImageLoader.isJpgUrl(photoUrl)) {
            suffix = ".jpg";
        } else {
            suffix = ".png";
        }
        String name = System.currentTimeMillis() + suffix;
        FileDestination destination = new FileDestination(PHOTO_DIR, name);
        try {
            FileRequest<FileResult> request = new PhotoDownloadRequest
                    (GalleryAnchorDetailActivity.this, destination, photoInfo.photoUrl);
            request.setSuccessListener(new FileRequestSuccessListener() {
                @Override
                public void onSuccess(Object result) {
                    onResponse((FileResult) result);
                }

                public void onResponse(FileResult fileResult) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0011");
                    Logger.verbose(this, "SavePhotoRequest " + fileResult);
                    // The media-scanner broadcast makes the saved file show up in the device's
                    // media store.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(fileResult.getFile()));
                    sendBroadcast(intent);
                    Logger.info(this, "DownloadPicTask destFile=" + fileResult.getFile().getAbsolutePath());
                    Toast.makeText(GalleryAnchorDetailActivity.this, "图片保存至" + fileResult.getPath(),
                            Toast.LENGTH_LONG).show();
                }
            });
            request.setErrorListener(new FileRequestErrorListener() {
                @Override
                public void onError(FileRequestException error) {
                    Toast.makeText(GalleryAnchorDetailActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                    Logger.warn("GalleryAnchorDetailActivity", "save pic error:" + error.getMessage());
                }

            });
            FileRequestExecutor.instance().submit(request);
        } catch (FileRequestException e) {
            Logger.error(this, "Save photo error.", e);
        }
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
        CoreManager.getCore(GalleryCore.class).getMyCommentPraise();
    }
}
