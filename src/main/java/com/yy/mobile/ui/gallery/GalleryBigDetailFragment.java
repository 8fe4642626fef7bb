/*
 * Shows one gallery photo at large size with its title, creator line, comment and praise counters,
 * an optional anchor title bar with a follow button, and a layer of floating comment bubbles over
 * the image. The host supplies the photo and its ids through updateData. initView and addData then
 * render them, and calculateWidthAndHeight sizes the image box and the fitted picture that the
 * bubble layer and comment positions depend on. Gallery core events refresh the details, open or
 * close the bubbles, and run the comment flow in order: onSendComment places a draft bubble,
 * onPublishComment sends it with its position as a percentage of the picture, and
 * onAddPhotoComment or onCancelSendComment finishes it. Most handlers return early while
 * shouldHandleData is false, which onPause and onResume toggle, and much of the behaviour also
 * reads the global barrage switch and combine-lock state.
 */
package com.yy.mobile.ui.gallery;

import com.garvato.core.user.UserInfoManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.gallery.barrag.BubbleBarragView;
import com.yy.mobile.ui.gallery.barrag.BubbleView;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.ui.widget.CanDisableScrollView;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCombineState;
import com.garvato.core.gallery.GalleryBarrageState;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.CommentInfo;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.gallery.module.GalleryCommentPraise;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the action link, creator name, portrait, name area and follow
 * views. The image and the bubble layer use clickListener instead, and published bubbles use
 * barragClickListener.
 */
public class GalleryBigDetailFragment extends BaseFragment implements View.OnClickListener {
    public static final String BUBBLEVIEW = "bubbleview";

    GalleryPagerFragment.OnNewImageChangeListener listener;

    /**
     * Creates the page with an empty argument bundle. The photo and its ids arrive later through
     * updateData or, after recreation, from the saved state read in onCreateView.
     */
    public static GalleryBigDetailFragment newInstance() {
        GalleryBigDetailFragment fragment = new GalleryBigDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView mGuanzhuImg;
    private TextView mPhotoGunzhu;
    private TextView mPhotoGuanzhued;
    private CircleImageView mCirleImg;
    private TextView danmuNum;
    private TextView likeNum;
    private TextView imageDetailName;
    private TextView imageDetailAuthor;
    private TextView imageDetailAction;
    private RecycleImageView bigImageView;
    private BubbleBarragView bubbleBarragView;
    private ViewGroup myBarragPublishedLayout;
    private ViewGroup myBarragLayout;
    private View maskLayout;
    private RecycleImageView combineImageView;
    /**
     * Photo source type. The values 101, 102 and 103 show the anchor title bar and allow
     * following. Types 101 and 102 also take the anchor and album ids from the photo itself and
     * use a lower image height cap. The default 100 is none of these values.
     */
    private int phototype = 100;
    /**
     * Layout of the current draft bubble, set in onSendComment and read in onPublishComment to
     * turn its margins into percentage coordinates.
     */
    private RelativeLayout.LayoutParams myBarragLp;

    /**
     * The draft bubble made by onSendComment; onAddPhotoComment later moves this same instance
     * into the published layer.
     */
    private BubbleView barragView;

    private TextView mAnchorName;
    private TextView mPhotoCount;

    private View mNameLayout;
    private View anchorTitleItem;

    private CanDisableScrollView canDisableScrollView;

    private static final String GRALLERYPHOTOINFO = "photoinfo";
    private long anchorId;             //主播ID
    private long alumId;               //相册ID
    private int currentPosition;        //当前位置
    private PhotoInfo mPhotoInfo;      //图片信息

    /**
     * screenHeight is the display height minus 50 px. Both values are set in initView and feed
     * calculateWidthAndHeight and the draft bubble placement.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * viewWidth and viewHeight are the box the picture is laid out in, and picScaleWidth and
     * picScaleHeight are the picture's fitted size inside it. All four come from
     * calculateWidthAndHeight and stay 0 until a drawable with a real size is measured.
     */
    private int picScaleWidth = 0;
    private int picScaleHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;

    private int isDanmu = 0; // 是否弹幕
    /**
     * Text of the pending draft, kept from onSendComment so that onPublishComment can send it
     * later.
     */
    private String commentContent = "";

    private long photoId;
    /**
     * 1 by default and whenever updateData takes the ids from its arguments. It becomes 0 when the
     * ids come from a photo of type 101 or 102. Here it is only saved and restored.
     */
    private int withTotalNum = 1;
    /**
     * Time in ms of the last comment sent from onPublishComment. Starting at 0 lets the first
     * publish through the 5 s throttle.
     */
    private long limitTime = 0l;
    /* 是否接收数据 */
    public boolean shouldHandleData = true;

    /**
     * Restored copy of the global combine lock from the saved state. It lets initCombineBtn show
     * the combine button after recreation even if the global flag is no longer set.
     */
    private boolean gallery_combine_lock_flag = false;

    /**
     * Shared by the big image and the bubble layer. A tap opens the full-screen display only while
     * bubbleBarragView.touchable is true. onSendComment clears that flag while a draft bubble
     * waits, and onCancelSendComment or onAddPhotoComment set it again.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bubbleBarragView.touchable) {
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "1002", "0008");
                NavigationUtils.toBigGalleryDisplayActivity(getActivity(), mPhotoInfo);
            }
        }
    };


    /**
     * In this file it is attached only to bubbles the user has just published. It plays the praise
     * animation at once and sends the praise using the ids copied onto the bubble in
     * onAddPhotoComment; the result comes back in onCommentPraise.
     */
    private View.OnClickListener barragClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BubbleView bubbleView = (BubbleView) v;
            bubbleView.playPraiseAnimation();
            CoreManager.getCore(GalleryCore.class).commentPraise(bubbleView.anchorId, bubbleView.albumId, bubbleView.photoId, bubbleView.commentId);
        }
    };

    private DialogManager mDialog;
    private CommentInfo msgCommentInfo;
    /**
     * True when the logged-in user's profile has userType 1. It only decides whether a follow tap
     * sends one extra statistic event.
     */
    private boolean isAnchor = false;
    private long loginUserId = 0;

    /**
     * Reads the login user's profile from the cache. On a cache miss it requests the profile, and
     * onRequestProfile fills isAnchor when the answer arrives, so isAnchor stays false until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginUserId = LoginUtil.getUid();
        EntUserInfo userInfo = CoreManager.getCore(EntProfileClient.class).getCachedUserInfo(loginUserId);
        if (userInfo == null) {
            CoreManager.getCore(EntProfileClient.class).requestUserInfo(loginUserId);
        } else {
            isAnchor = (userInfo.userType == 1);
        }
    }

    /**
     * Inflates the page layout and then builds it through initView. Any saved state is read first,
     * so initView sees the restored photo, type and ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_viewpager_gallery_photo, container, false);

        // Restores the values written by onSaveInstanceState before initView runs, because
        // initView and addData read phototype, mPhotoInfo and the lock flag. Missing keys fall
        // back to values that differ from the field initialisers: the type reads as 0 rather than
        // 100, and withTotalNum as 0 rather than 1.
        if (savedInstanceState != null) {
            mPhotoInfo = savedInstanceState.getParcelable("gallery_click_photo");
            photoId = savedInstanceState.getLong("gallery_photo_id", 0l);
            phototype = savedInstanceState.getInt("gallery_photo_type", 0);
            msgCommentInfo = savedInstanceState.getParcelable("gallery_anchor_commentinfo");
            anchorId = savedInstanceState.getLong("gallery_anthor_id", 0l);
            alumId = savedInstanceState.getLong("gallery_alum_id", 0l);
            withTotalNum = savedInstanceState.getInt("gallery_anthor_withtotalnum", 0);
            gallery_combine_lock_flag = savedInstanceState.getBoolean("gallery_combine_lock");
        }

        initView(view);
        return view;
    }

    /**
     * The photo and its id are written only when a photo is present. The saved combine lock is the
     * global GalleryCombineState value, not gallery_combine_lock_flag, so a lock that holds at
     * save time survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (null != mPhotoInfo) {
            savedInstanceState.putParcelable("gallery_click_photo", mPhotoInfo);
            savedInstanceState.putLong("gallery_photo_id", mPhotoInfo.photoId);
        }
        savedInstanceState.putInt("gallery_photo_type", phototype);
        savedInstanceState.putLong("gallery_alum_id", alumId);
        savedInstanceState.putLong("gallery_anthor_id", anchorId);
        savedInstanceState.putInt("gallery_anthor_withtotalnum", withTotalNum);
        savedInstanceState.putParcelable("gallery_anchor_commentinfo", msgCommentInfo);
        savedInstanceState.putBoolean("gallery_combine_lock", GalleryCombineState.getInstance().combineLock);
    }


    /**
     * Stops the bubble animation together with the view. Clearing the two layout fields makes
     * later image-load callbacks and core events skip those layouts, because they null-check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bubbleBarragView != null) {
            bubbleBarragView.stopBarrag();
        }
        if (myBarragPublishedLayout != null) {
            myBarragPublishedLayout = null;
        }
        if (myBarragLayout != null) {
            myBarragLayout = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setBubbleViewResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        setBubbleViewPause();
    }

    /**
     * Closes the gate checked at the top of most core event handlers, so a paused page ignores
     * gallery events, and freezes the bubble animation.
     */
    public void setBubbleViewPause() {
        shouldHandleData = false;
        if (null != bubbleBarragView) {
            bubbleBarragView.pauseBarrag();
        }
    }

    /**
     * Reopens the event gate. The bubble layer resumes only if the global switch
     * GalleryBarrageState.barrageOpen is on, so a page resumed while the barrage is closed stays
     * still.
     */
    public void setBubbleViewResume() {
        shouldHandleData = true;
        if (null != bubbleBarragView) {
            if (GalleryBarrageState.barrageOpen) {
                bubbleBarragView.resumeBarrag();
            }
        }
    }

    /**
     * Asks GalleryCore for the photo detail and its comments. The reply comes back through
     * onNewQueryPhotoDec, which ignores it unless its photoId matches mPhotoInfo.
     */
    public void initNewQueryPhotoDec(int phototype, long anchorId, long alumId, long photoId, int anthorwithTotalnum, int models) {
        Logger.info("zs---", "zs initNewQueryPhotoDec");
        CoreManager.getCore(GalleryCore.class).queryPhotoDetailDanMu(phototype, anchorId, alumId, photoId, anthorwithTotalnum, models);
    }

    /**
     * Binds the views, then shows the title bar for types 101 to 103, sizes the image, fills the
     * page through addData and wires the listeners. addData has to run after screenWidth and
     * screenHeight are set, because calculateWidthAndHeight uses them.
     */
    public void initView(View view) {
        Logger.info("zs---", " GalleryBigDetailFragment initView ");
        danmuNum = (TextView) view.findViewById(R.id.danmu_num);
        likeNum = (TextView) view.findViewById(R.id.like_num);
        canDisableScrollView = (CanDisableScrollView) view.findViewById(R.id.gallery_detail_scroll);
        imageDetailName = (TextView) view.findViewById(R.id.gallery_image_detail);
        imageDetailAuthor = (TextView) view.findViewById(R.id.gallery_image_name);
        imageDetailAction = (TextView) view.findViewById(R.id.gallery_image_action);
        bigImageView = (RecycleImageView) view.findViewById(R.id.gallery_image_big);
        bubbleBarragView = (BubbleBarragView) view.findViewById(R.id.bubble_barrag_view);
        myBarragPublishedLayout = (ViewGroup) view.findViewById(R.id.my_barrag_published_layout);
        maskLayout = view.findViewById(R.id.mask_barrag_layout);
        myBarragLayout = (ViewGroup) view.findViewById(R.id.my_barrag_layout);
        combineImageView = (RecycleImageView) view.findViewById(R.id.gallery_image_combine);
        mCirleImg = (CircleImageView) view.findViewById(R.id.portrait);
        anchorTitleItem = view.findViewById(R.id.anchor_title_item);
        mNameLayout = view.findViewById(R.id.name_layout);
        mAnchorName = (TextView) view.findViewById(R.id.name);
        mPhotoCount = (TextView) view.findViewById(R.id.image_count);
        mPhotoGunzhu = (TextView) view.findViewById(R.id.tx_no_guanzhu);
        mPhotoGuanzhued = (TextView) view.findViewById(R.id.tx_yes_guanzhu);
        mGuanzhuImg = (ImageView) view.findViewById(R.id.img_guanzhu_no);

        if (phototype == 103 || phototype == 101 || phototype == 102) {
            anchorTitleItem.setVisibility(View.VISIBLE);
            if (mPhotoInfo != null) {
                FaceHelper.loadFace(mPhotoInfo.photoAuthorLogo, -1, FaceHelperFactory.FaceType.FriendFace, mCirleImg, ImageOptions.defaultOptions(),
                        R.drawable.default_portrait);
                if (!StringUtils2.isNullOrEmpty(mPhotoInfo.photoAuthorName)) {
                    mAnchorName.setText(mPhotoInfo.photoAuthorName);
                }
                // Shows the album total, for example "共12张图片" when totalNum is 12.
                mPhotoCount.setText("共" + mPhotoInfo.totalNum + "张图片");

            }
        } else {
            anchorTitleItem.setVisibility(View.GONE);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Keeps 50 px off the display height. calculateWidthAndHeight subtracts further dp margins
        // from this value when it caps tall images.
        screenHeight = dm.heightPixels - 50;


        // Starts the image box as a square with the screen width as its side.
        // calculateWidthAndHeight replaces this once the drawable's real size is known.
        bigImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth));
        addData(); // 添加数据

        imageDetailAction.setOnClickListener(this);
        imageDetailAuthor.setOnClickListener(this);
        bigImageView.setOnClickListener(clickListener);
        bubbleBarragView.setClickListener(clickListener);
        initCombineBtn();

        mCirleImg.setOnClickListener(this);
        mNameLayout.setOnClickListener(this);
        mPhotoGunzhu.setOnClickListener(this);
        mGuanzhuImg.setOnClickListener(this);
    }

    /**
     * A null photo argument keeps the previous one. So either the argument or an earlier call must
     * supply a photo, because photoId is read from mPhotoInfo right after. Only fields are set
     * here; the views refresh on the next initView, addData or event.
     */
    public void updateData(PhotoInfo anchorPhotoInfo, long anchorId, long alumId, int phototype, CommentInfo info) {
        Logger.info("zs--- ", " GalleryBigDetailFragment updateData ");
        if (anchorPhotoInfo != null) {
            mPhotoInfo = anchorPhotoInfo;
        }

        photoId = mPhotoInfo.photoId;
        this.phototype = phototype;
        msgCommentInfo = info;

        // For types 101 and 102 with a photo given, the anchor and album ids come from the photo
        // and withTotalNum becomes 0. In every other case, including type 101 or 102 with a null
        // photo, the arguments are used and withTotalNum becomes 1.
        if (anchorPhotoInfo != null && (this.phototype == 101 ||
                this.phototype == 102)) {
            this.anchorId = anchorPhotoInfo.photoAnchorId;
            this.alumId = anchorPhotoInfo.photoAlumId;
            withTotalNum = 0;
        } else {
            this.anchorId = anchorId;
            this.alumId = alumId;
            withTotalNum = 1;

        }
    }

    /**
     * Builds a leading space plus the details text. The space at index 0 to 1 is covered by the
     * action icon aligned to the baseline, and the rest of the text is coloured; the space only
     * carries the image span.
     */
    public SpannableString getMomentSpannableString() {
        SpannableString spannableString = new SpannableString(" " + getString(R.string.function_details));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.moment_action_detail);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.common_color_21)), 1, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Renders mPhotoInfo into the header texts and counters and loads the image. When the barrage
     * is open and the drawable size is known, it also hands the comments and sizes to the bubble
     * layer. With no photo it does nothing.
     */
    public void addData() {
        if (mPhotoInfo != null) {

            // 图片名称
            if (mPhotoInfo.photoName != null && !mPhotoInfo.photoName.equals("") &&
                    mPhotoInfo.category != null && !"dynamic".equals(mPhotoInfo.category)) {
                imageDetailName.setText(mPhotoInfo.photoName);
                imageDetailName.setVisibility(View.VISIBLE);
            } else {
                // Also reached when category is null, so a named photo without a category hides
                // its title, as does any photo in the "dynamic" category.
                imageDetailName.setVisibility(View.GONE);
            }

            // 创建者信息
            if (mPhotoInfo.creator != null) {
                // An ARGB yellow, applied only to the creator's characters in the author line.
                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#fffac200"));

                SpannableStringBuilder builder;
                if (mPhotoInfo.createTime != null) {
                    // Builds the author line as "由" + creator + createTime. For the "dynamic"
                    // category the time is replaced by the details-info string.
                    builder = new SpannableStringBuilder("由" + mPhotoInfo.creator + mPhotoInfo.createTime);
                    if ("dynamic".equals(mPhotoInfo.category)) {
                        builder = new SpannableStringBuilder("由" + mPhotoInfo.creator + getString(R.string.function_details_info));
                    }
                } else {
                    builder = new SpannableStringBuilder("由" + mPhotoInfo.creator);
                }
                // The span runs from index 1 to 1 plus the creator's length, skipping the leading
                // "由". For example, creator "Amy" gives a span from 1 to 4.
                builder.setSpan(yellowSpan, 1, String.valueOf(mPhotoInfo.creator).toString().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                imageDetailAuthor.setText(builder);
                // Only "dynamic" photos show the action link, which onClick turns into a jump to
                // the creator's moment list.
                if ("dynamic".equals(mPhotoInfo.category)) {
                    imageDetailAction.setVisibility(View.VISIBLE);
                    imageDetailAction.setText(getMomentSpannableString());
                } else {
                    imageDetailAction.setVisibility(View.GONE);
                }
            }

            // 评论数
            if (mPhotoInfo.commentNum > 9999) {
                // Counts above 9999 are abbreviated by wrapShowData, so 12345 shows as "1.2万".
                // Smaller counts show as plain digits.
                danmuNum.setText(wrapShowData((int) mPhotoInfo.commentNum));
            } else {
                danmuNum.setText("" + mPhotoInfo.commentNum);
            }

            // 赞数
            if (mPhotoInfo.praiseNum > 9999) {
                likeNum.setText(wrapShowData((int) mPhotoInfo.praiseNum));
            } else {
                likeNum.setText("" + mPhotoInfo.praiseNum);
            }

            // mPhotoInfo.comments may be null here, for example after a refill from the cache.
            Logger.info("hsj", "comments size=" + (mPhotoInfo.comments == null ? 0 : mPhotoInfo.comments.size()) + " comments=" + mPhotoInfo.comments);
            // Local images load without a callback, so their bubble setup depends only on the
            // drawable check after this block.
            if (ImageLoader.isLocalImage(mPhotoInfo.photoUrl)) {
                ImageLoader.loadImage(bigImageView, mPhotoInfo.photoUrl, R.drawable.icon_default_live);
            } else {
                // For network images the bubble layer is set up in onLoadSucceed, once the
                // drawable and its bounds exist. A failed load only logs, leaving the placeholder
                // and no bubbles.
                ImageLoader.loadImageWithCallback(bigImageView, mPhotoInfo.photoUrl, R.drawable.icon_default_live, R.drawable.icon_default_live, new ImageLoader.ImageLoadCallback2() {
                    @Override
                    public void onLoadFailed(Exception e) {
                        Logger.info("hsj", " GalleryBigDetailFragment RequestError" + e);
                    }

                    @Override
                    public void onLoadSucceed(Object response, boolean fromCache) {
                        Logger.info("hsj", " GalleryBigDetailFragment response");
                        if (GalleryBarrageState.barrageOpen) {
                            bubbleBarragView.setVisibility(View.VISIBLE);
                            if (myBarragPublishedLayout != null)
                                myBarragPublishedLayout.setVisibility(View.VISIBLE);
                            if (myBarragLayout != null) myBarragLayout.setVisibility(View.VISIBLE);
                        }

                        // The box and picture sizes come from the loaded drawable's bounds, not
                        // from mPhotoInfo.width and height.
                        if (null != bigImageView.getDrawable()) {
                            Logger.info("hsj", "bigImageView drawable rect=" + bigImageView.getDrawable().getBounds());
                            calculateWidthAndHeight(bigImageView.getDrawable().getBounds().width(), bigImageView.getDrawable().getBounds().height());
                            if (GalleryBarrageState.barrageOpen) {
                                // A type 103 page that received a comment info from the host
                                // passes it to setData as an extra argument. All other cases use
                                // the plain form.
                                if (phototype == 103 && msgCommentInfo != null) {
                                    bubbleBarragView.setData(anchorId, alumId, photoId, mPhotoInfo.comments, viewWidth, viewHeight, picScaleWidth, picScaleHeight, msgCommentInfo);
                                } else {
                                    bubbleBarragView.setData(anchorId, alumId, photoId, mPhotoInfo.comments, viewWidth, viewHeight, picScaleWidth, picScaleHeight);
                                }
                            }
                        }
                    }
                });
            }

            // Makes the bubble layers visible at once when the barrage is on, without waiting for
            // the image load.
            if (GalleryBarrageState.barrageOpen) {
                bubbleBarragView.setVisibility(View.VISIBLE);
                if (myBarragPublishedLayout != null)
                    myBarragPublishedLayout.setVisibility(View.VISIBLE);
                if (myBarragLayout != null) myBarragLayout.setVisibility(View.VISIBLE);
            }

            // Covers a drawable already present when addData runs, such as a local image or a
            // repeated call. setData may then run both here and in the load callback.
            if (null != bigImageView.getDrawable()) {
                calculateWidthAndHeight(bigImageView.getDrawable().getBounds().width(), bigImageView.getDrawable().getBounds().height());
                if (GalleryBarrageState.barrageOpen) {
                    if (phototype == 103 && msgCommentInfo != null) {
                        bubbleBarragView.setData(anchorId, alumId, photoId, mPhotoInfo.comments, viewWidth, viewHeight, picScaleWidth, picScaleHeight, msgCommentInfo);
                    } else {
                        bubbleBarragView.setData(anchorId, alumId, photoId, mPhotoInfo.comments, viewWidth, viewHeight, picScaleWidth, picScaleHeight);
                    }
                }
            }
        }


    }

    /**
     * Gives the image box full width and a height chosen from the drawable's aspect ratio, then
     * fits the picture inside that box. A zero width or height changes only viewWidth and leaves
     * the other sizes as they were.
     */
    private void calculateWidthAndHeight(int w, int h) {
        Logger.info("hsj", "bigImageView drawable rect width=" + w + " height=" + h);

        viewWidth = screenWidth;
        if (w != 0 && h != 0) {
            // Landscape images get a square box with the screen width as its side. For example,
            // 1000x800 on a 1080 px screen gives viewHeight 1080.
            if (w > h) {
                bigImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth));
                viewHeight = screenWidth;
            } else {
                // Portrait and square images keep their ratio at full width. For example, 600x1200
                // at a width of 1080 gives a height of 2160.
                int height = (h * screenWidth) / w;
                // Caps the height at screenHeight minus 48, 40 and 20 dp, and 61 dp more for types
                // 101 and 102. With screenHeight 1870 and density 3 the cap is 1546, or 1363 for
                // types 101 and 102, so 2160 is cut down to one of these.
                if (height >    (screenHeight - Dp2Px(48) - Dp2Px(40) - Dp2Px(20))) {
                    if (phototype == 101 || phototype == 102) {
                        bigImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                (screenHeight - Dp2Px(48) - Dp2Px(40) - Dp2Px(61)-Dp2Px(20))));
                        viewHeight = screenHeight - Dp2Px(48) - Dp2Px(40) - Dp2Px(61) - Dp2Px(20);
                    } else {
                        bigImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                (screenHeight - Dp2Px(48) - Dp2Px(40)-Dp2Px(20))));
                        viewHeight = screenHeight - Dp2Px(48) - Dp2Px(40)-Dp2Px(20);
                    }
                } else {
                    bigImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                    viewHeight = height;
                }
            }

            if (viewWidth != 0 && viewHeight != 0) {

                // viewRatio holds the picture's w/h and bmpRatio the box's. A picture narrower
                // than the box fills the height. For example, 600x1200 in a 1080x1546 box: 0.5 <
                // 0.699, so picScaleHeight is 1546 and picScaleWidth is 773.
                float viewRatio = (float) w / (float) h;
                float bmpRatio = (float) viewWidth / (float) viewHeight;
                if (viewRatio < bmpRatio) {
                    picScaleHeight = viewHeight;
                    picScaleWidth = Math.round((float) w / (float) h * (float) picScaleHeight);
                } else {
                    // A picture at least as wide as the box fills the width. For example, 1000x800
                    // in a 1080x1080 box gives picScaleWidth 1080 and picScaleHeight round(0.8 *
                    // 1080) = 864.
                    picScaleWidth = viewWidth;
                    picScaleHeight = Math.round((float) h / (float) w * (float) picScaleWidth);
                }

                Logger.info("hsj", "bigImageView scale: " + picScaleWidth + "," + picScaleHeight);
            }
        }
    }

    /**
     * 新图片详细信息
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onNewQueryPhotoDec(int result, String error, PhotoInfo info) {
        if (!shouldHandleData) return;
        if (result == 0) {
            // Applies the reply only when it is for the photo shown. Counts, name, time, creator
            // fields, total and category are copied over, but the author name only on type 101
            // pages.
            if (null != info && null != mPhotoInfo && info.photoId == mPhotoInfo.photoId) {
                mPhotoInfo.photoAuthorLogo = info.photoAuthorLogo;
                mPhotoInfo.praiseNum = info.praiseNum;
                mPhotoInfo.myPraiseNum = info.myPraiseNum;
                mPhotoInfo.commentNum = info.commentNum;
                mPhotoInfo.permission = info.permission;
                mPhotoInfo.photoName = info.photoName;
                mPhotoInfo.createTime = info.createTime;
                mPhotoInfo.isCreatorAnchor = info.isCreatorAnchor;
                mPhotoInfo.createUid = info.createUid;
                mPhotoInfo.creator = info.creator;
                mPhotoInfo.totalNum = info.totalNum;
                mPhotoInfo.category = info.category;
                if (phototype == 101) {
                    mPhotoInfo.photoAuthorName = info.photoAuthorName;
                }
                // The comment list is refreshed only when the local list already exists. A null
                // local list stays null and the new comments are not taken.
                if (null != mPhotoInfo.comments) {
                    mPhotoInfo.comments.clear();
                    mPhotoInfo.comments.addAll(info.comments);
                    // 预加载评论头像
                    RecycleImageView imageView = new RecycleImageView(getContext());
                    // Every avatar load targets the same detached view, which is never shown, so
                    // the loop only serves to start the loads.
                    for (int i = 0; i < mPhotoInfo.comments.size(); i++) {
                        ImageLoader.loadImageWithOptions(mPhotoInfo.comments.get(i).commentsMyLogo,
                                imageView, ImageOptions.defaultOptions(), R.drawable.default_portrait);
                    }

                }
                // Type 101 pages refresh the title bar here because the author name was just
                // copied for that type.
                if (phototype == 101) {
                    anchorTitleItem.setVisibility(View.VISIBLE);
                    FaceHelper.loadFace(mPhotoInfo.photoAuthorLogo, -1, FaceHelperFactory.FaceType.FriendFace, mCirleImg, ImageOptions.defaultOptions(),
                            R.drawable.default_portrait);
                    if (!StringUtils2.isNullOrEmpty(mPhotoInfo.photoAuthorName)) {
                        mAnchorName.setText(mPhotoInfo.photoAuthorName);
                    }
                    mPhotoCount.setText("共" + mPhotoInfo.totalNum + "张图片");
                }
                Logger.debug("hsj", "onNewQueryPhotoDec addData comments=" + (mPhotoInfo.comments));
                // Re-renders the texts, counters and bubbles from the merged data.
                addData(); //添加数据
            }
        } else {
            // The failure toast is the base message plus the server error after a full-width
            // comma, when an error is given.
            String errTips = getString(R.string.str_query_photodel_fail);
            if (!TextUtils.isEmpty(error)) {
                errTips = errTips + "，" + error;
            }
            toast(errTips, Toast.LENGTH_SHORT);
        }
    }


    /**
     * 开启弹幕
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onOpenComment(int result, long anchorId, long photoId) {
        if (!shouldHandleData) return;
        Logger.debug("hsj", "anchorId=" + anchorId + " this.photoId=" + this.photoId + " photoId=" + photoId + " mPhotoInfo=" + mPhotoInfo.photoId);
        // Only the page whose photoId matches reacts; other pages keep their layers as they are.
        if (this.photoId == photoId) {
            if (null != bubbleBarragView) {
                // Bubbles already built for this page (bubbleBmpArr is not empty) are just
                // restarted. Otherwise the layer is rebuilt through addData.
                if (bubbleBarragView.bubbleBmpArr.size() > 0) {
                    bubbleBarragView.startBarrag();
                    Logger.info("hsj", "startBarrag");
                } else {

                    // With comments at hand addData can rebuild at once. Otherwise the photo is
                    // first refilled from the GalleryCore cache.
                    if (mPhotoInfo != null && mPhotoInfo.comments != null && mPhotoInfo.comments.size() > 0) {
                        Logger.info("hsj", "anchorId=" + anchorId + " viewWidth=" + viewWidth + " viewHeight=" + viewHeight + " picScaleWidth" + picScaleWidth + " picScaleHeight=" + picScaleHeight);

                        addData();
                    } else { // 从缓存重新填充数据
                        PhotoInfo cachePhotoInfo = CoreManager.getCore(GalleryCore.class).getPhotoInfo(phototype, this.anchorId, alumId, this.photoId);
                        // The cached copy is used only when it has a non-empty photoUrl. Either
                        // way, addData then runs with whatever mPhotoInfo holds.
                        if (cachePhotoInfo != null && !StringUtils2.isNullOrEmpty(cachePhotoInfo.photoUrl)) {
                            mPhotoInfo.photoId = cachePhotoInfo.photoId;
                            mPhotoInfo.photoName = cachePhotoInfo.photoName;
                            mPhotoInfo.comments = cachePhotoInfo.comments;
                            mPhotoInfo.commentNum = cachePhotoInfo.commentNum;
                            mPhotoInfo.createTime = cachePhotoInfo.createTime;
                            mPhotoInfo.createUid = cachePhotoInfo.createUid;
                            mPhotoInfo.creator = cachePhotoInfo.creator;
                            mPhotoInfo.isComposed = cachePhotoInfo.isComposed;
                            mPhotoInfo.isCreatorAnchor = cachePhotoInfo.isCreatorAnchor;
                            mPhotoInfo.myPraiseNum = cachePhotoInfo.myPraiseNum;
                            mPhotoInfo.photoAnchorId = cachePhotoInfo.photoAnchorId;
                            mPhotoInfo.photoAlumId = cachePhotoInfo.photoAlumId;
                            mPhotoInfo.totalNum = cachePhotoInfo.totalNum;
                            mPhotoInfo.photoAuthorName = cachePhotoInfo.photoAuthorName;
                            mPhotoInfo.photoAuthorLogo = cachePhotoInfo.photoAuthorLogo;
                            mPhotoInfo.thumbsUrl = cachePhotoInfo.thumbsUrl;
                            mPhotoInfo.shareContent = cachePhotoInfo.shareContent;
                            mPhotoInfo.shareTitle = cachePhotoInfo.shareTitle;
                            mPhotoInfo.selected = cachePhotoInfo.selected;
                            mPhotoInfo.permission = cachePhotoInfo.permission;
                            mPhotoInfo.height = cachePhotoInfo.height;
                            mPhotoInfo.width = cachePhotoInfo.width;
                            mPhotoInfo.praiseNum = cachePhotoInfo.praiseNum;
                            mPhotoInfo.sysPhoto = cachePhotoInfo.sysPhoto;
                            mPhotoInfo.photoUrl = cachePhotoInfo.photoUrl;
                            mPhotoInfo.category = cachePhotoInfo.category;
                        }

                        addData();

                        Logger.info("hsj", "initNewQueryPhotoDec photoId=" + photoId + " mPhotoInfo.comments=" + mPhotoInfo.comments);
                    }
                }

                // The bubble layer and both the draft and published layers become visible even if
                // no bubble data was found.
                bubbleBarragView.setVisibility(View.VISIBLE);
            }
            if (null != myBarragPublishedLayout)
                myBarragPublishedLayout.setVisibility(View.VISIBLE);
            if (null != myBarragLayout) myBarragLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Pauses and hides the bubble layers on every page that is handling data, without checking the
     * anchor or photo id.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onCloseComment(int result, long anchorId, long photoId) {
        if (!shouldHandleData) return;
        if (null != bubbleBarragView) {
            bubbleBarragView.pauseBarrag();
            bubbleBarragView.setVisibility(View.GONE);
        }
        if (null != myBarragPublishedLayout)
            myBarragPublishedLayout.setVisibility(View.GONE);
        if (null != myBarragLayout) myBarragLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only for the matching anchor and photo, and only on a result of 0.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onCancelSendComment(int result, long anchorId, long photoId) {
        if (!shouldHandleData) return;

        if (this.anchorId == anchorId && this.photoId == photoId) {
            if (result == 0) {
                if (myBarragLayout != null) {
                    // Removes the newest child, which is the draft bubble added by onSendComment.
                    // It then restores taps, scrolling and the hidden mask that onSendComment had
                    // changed.
                    if (myBarragLayout.getChildCount() > 0) {
                        myBarragLayout.removeViewAt(myBarragLayout.getChildCount() - 1);
                        bubbleBarragView.resumeBarrag();
                        bubbleBarragView.touchable = true;
                        canDisableScrollView.setCanScroll(true);
                        maskLayout.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Places a draft bubble for the matching photo but does not send it: onPublishComment sends it
     * and onCancelSendComment discards it. Empty content or a missing layout makes it do nothing.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onSendComment(String content, long anchorId, long photoId) {
        if (!shouldHandleData) return;
        Logger.info("hsj", "onSendComment anchorId=" + anchorId + " photoId=" + photoId);

        if (this.anchorId == anchorId && this.photoId == photoId) {
            if (null != myBarragLayout && null != bubbleBarragView && !StringUtils2.isNullOrEmpty(content)) {

                commentContent = content;

                barragView = new BubbleView(getContext(), screenWidth, screenHeight, viewWidth, viewHeight);

                // Puts the user's 100x100 avatar on the draft only when a cached login user with a
                // positive id exists.
                UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
                if (userInfo != null && userInfo.userId > 0) {
                    barragView.loadHeadLogo(userInfo.iconUrl_100_100);
                }
                barragView.setContent(content);
                barragView.setSelectStatus(true);

                myBarragLayout.addView(barragView);
                myBarragLayout.setVisibility(View.VISIBLE);

                myBarragLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Chooses a random spot. The left margin falls between a quarter and a half of the
                // screen width, for example 270 to 539 px on a 1080 px screen. The top margin does
                // the same with the layout height, so an unmeasured layout of height 0 puts the
                // bubble at the top.
                myBarragLp.leftMargin = screenWidth / 4 + (int) (Math.random() * screenWidth / 4);
                myBarragLp.topMargin = myBarragLayout.getHeight() / 4 + (int) (Math.random() * myBarragLayout.getHeight() / 4);
                barragView.setLayoutParams(myBarragLp);

                // While the draft waits, the bubble layer is frozen and untouchable, the scroll
                // view is locked and the mask is shown. onCancelSendComment or a successful
                // onAddPhotoComment undoes all four.
                bubbleBarragView.pauseBarrag();
                bubbleBarragView.touchable = false;
                canDisableScrollView.setCanScroll(false);
                maskLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Depends on myBarragLp, barragView and commentContent having been set by an earlier
     * onSendComment for this photo.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onPublishComment(int result, long anchorId, long photoId) {
        if (!shouldHandleData) return;

        if (this.anchorId == anchorId && this.photoId == photoId) {
            Logger.info("hsj", "onPublishComment result=" + result + " anchorId=" + anchorId + " photoId=" + photoId);
            long now = System.currentTimeMillis();
            // Sends at most once per 5000 ms. Inside that window, a repeat more than 500 ms after
            // the last send shows a slow-down toast, and one within 500 ms is dropped silently.
            // limitTime starts at 0, so the first publish always passes.
            if (now - limitTime > 5000) {

                Logger.info("hsj", "bigImageView picScaleWidth=" + picScaleWidth + " picScaleHeight=" + picScaleHeight + " vw=" + viewWidth + " vh=" + viewHeight + " mPhotoInfo.width=" + mPhotoInfo.width + " mPhotoInfo.height=" + mPhotoInfo.height);

                // Turns the margins into percentages of the fitted picture, so the stored position
                // does not depend on this screen's size.
                int leftScale = calculateLeftScale(myBarragLp.leftMargin);
                int topScale = calculateTopScale(myBarragLp.topMargin);

                Logger.info("hsj", "bigImageView leftMargin=" + myBarragLp.leftMargin + " topMargin=" + myBarragLp.topMargin + " leftScale=" + leftScale + " topScale=" + topScale + " imLogoLoc=" + barragView.getLogoLoc());
                Logger.info("hsj", "anchorId=" + anchorId + " photoId=" + photoId);

                CoreManager.getCore(GalleryCore.class).addPhotoComment(anchorId, alumId, photoId, commentContent, leftScale, topScale, barragView.getLogoLoc());

                // limitTime moves only on an actual send, so attempts that only get the toast do
                // not extend the window.
                limitTime = System.currentTimeMillis();
            } else {
                if (now - limitTime > 500) {
                    ToastUtils.showToast(getContext(), "发弹幕过快，休息一下吧!");
                }
            }
        }
    }

    /**
     * On success the draft bubble becomes a published one, the counter goes up by one and the
     * locks set by onSendComment are released. Each failure code shows its own toast and leaves
     * the draft in place.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onAddPhotoComment(int result, CommentInfo info, long anchorId, long photoId) {
        if (!shouldHandleData) return;
        Logger.info("hsj", "onAddPhotoComment result=" + result + " anchorId=" + anchorId + " photoId=" + photoId);
        if (this.anchorId == anchorId && this.photoId == photoId) {
            if (result == 0) {
                if (myBarragLayout != null) {
                    // Clearing the draft layer detaches barragView, so the same instance can be
                    // added to the published layer below.
                    myBarragLayout.removeAllViews();
                    myBarragLayout.setVisibility(View.VISIBLE);
                }

                if (myBarragPublishedLayout != null) {
                    UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
                    if (userInfo != null && userInfo.userId > 0) {
                        barragView.loadHeadLogo(userInfo.iconUrl_100_100);
                    }
                    barragView.setMyUnSelectStatus();
                    myBarragPublishedLayout.addView(barragView);
                    barragView.touchable = false;
                    // The ids copied onto the bubble let barragClickListener praise this exact
                    // comment; commentId comes from the server's CommentInfo.
                    barragView.anchorId = anchorId;
                    barragView.albumId = alumId;
                    barragView.photoId = this.photoId;
                    barragView.commentId = info.commentId;

                    barragView.setClickListener(barragClickListener);

                    myBarragPublishedLayout.setVisibility(View.VISIBLE);
                }

                if (null != bubbleBarragView) {
                    bubbleBarragView.resumeBarrag();
                    bubbleBarragView.setVisibility(View.VISIBLE);
                }

                // Bumps the counter locally instead of querying again. For example, 9999 becomes
                // 10000 and shows as "1万".
                mPhotoInfo.commentNum = mPhotoInfo.commentNum + 1;
                if (mPhotoInfo.commentNum > 9999) {
                    danmuNum.setText(wrapShowData((int) mPhotoInfo.commentNum));
                } else {
                    danmuNum.setText("" + mPhotoInfo.commentNum);
                }


                // Makes the bubble layer tappable again and, together with the next lines, unlocks
                // scrolling and hides the mask.
                if (null != bubbleBarragView) {
                    bubbleBarragView.resumeBarrag();
                    bubbleBarragView.touchable = true;
                }

                canDisableScrollView.setCanScroll(true);
                maskLayout.setVisibility(View.GONE);
                Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
            } else if (result == 10203) {
                // Server codes 10203 and 10205 each have their own toast. Any other non-zero
                // result shows the general failure message.
                Toast.makeText(getContext(), "发弹幕过快，休息一下吧!", Toast.LENGTH_SHORT).show();
            } else if (result == 10205) {
                Toast.makeText(getContext(), "发太多啦，留点机会给其他小伙伴吧!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "发布失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reacts only to successful praise results and to events that pass the shouldHandleData gate.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onPhotoPrase(int result, String error, long photoId) {
        if (!shouldHandleData) return;
        if (result == 0) {
            Logger.info("zs", " onPhotoPrase " + mPhotoInfo.praiseNum);
            // Only the page showing the praised photo updates. Counts up to 9999 are bumped by one
            // locally and shown as digits.
            if (mPhotoInfo.photoId == photoId) {
                if (mPhotoInfo.praiseNum > 9999) {
                    likeNum.setText(wrapShowData((int) mPhotoInfo.praiseNum));
                } else {
                    mPhotoInfo.praiseNum = mPhotoInfo.praiseNum + 1;
                    likeNum.setText("" + mPhotoInfo.praiseNum);
                }
            }

        }
    }

    /**
     * Stops the bubbles when the shown photo matches the given anchor and photo id. The type and
     * the lists are not read here.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onBatchDetelePhoto(long anchorId, long alumId, long photoId, int type, int[] list, int listsize, int[] exceptlist, int exceptlistsize, String photoName) {
        if (!shouldHandleData) return;
        if (this.anchorId == anchorId && this.photoId == photoId) {
            if (null != bubbleBarragView) {
                bubbleBarragView.stopBarrag();
            }
        }
    }


    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onCommentPraise(int result, long userId, long anchorUid, long pictrueId, long commentId) {
        if (!shouldHandleData) return;
        Logger.info("hsj", "onCommentPraise uid=" + userId + "anchorUid=" + anchorUid + " pictrueId=" + pictrueId + " commentId=" + commentId);
        // Records a praise only when the logged-in user made it on this page's anchor and photo.
        if (LoginUtil.getUid() == userId) {
            if (anchorId == anchorUid && photoId == pictrueId) {
                Logger.debug("hsj", "onCommentPraise uid=" + userId + "anchorUid=" + this.anchorId + " pictrueId=" + this.photoId + " commentId=" + commentId);
                // Results 0 and 10202 both count as praised. The praise is appended to the global
                // GalleryBarrageState.praisedComments list for this user, and the list is created
                // on first use; a repeated praise is appended again, not merged.
                if (result == 0 || result == 10202) {
                    GalleryCommentPraise praise = new GalleryCommentPraise();
                    praise.anchorUid = anchorUid;
                    praise.pictureId = pictrueId;
                    praise.commentId = commentId;
                    if (GalleryBarrageState.praisedComments.get(LoginUtil.getUid()) != null) {
                        GalleryBarrageState.praisedComments.get(LoginUtil.getUid()).add(praise);
                    } else {
                        List<GalleryCommentPraise> list = new ArrayList<GalleryCommentPraise>();
                        list.add(praise);
                        GalleryBarrageState.praisedComments.put(LoginUtil.getUid(), list);
                    }
                }
            }
        }
    }

    /**
     * On success, stops the bubbles and empties both the draft and published layers. Ids are not
     * compared, so every page that is handling data clears.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onClearComment(int result) {
        if (!shouldHandleData) return;
        if (result == 0) {

            if (null != bubbleBarragView) {
                bubbleBarragView.stopBarrag();
            }
            if (null != myBarragPublishedLayout)
                myBarragPublishedLayout.removeAllViews();
            if (null != myBarragLayout) myBarragLayout.removeAllViews();

        }

    }

    /**
     * Measures from the left edge of the centred picture as a percentage of its width. For
     * example, box 1080, picture 773 and margin 400 give (400 - 153.5) * 100 / 773 = 31.9, rounded
     * to 32. Returns 0 until the picture width is known.
     */
    private int calculateLeftScale(int leftMargin) {
        return (picScaleWidth == 0) ? 0 : Math.round(100 * ((float) leftMargin - ((float) (viewWidth - picScaleWidth) * (float) (0.5f))) / (float) picScaleWidth);
    }

    /**
     * Applies the same rule vertically: half the spare height is subtracted before dividing by
     * picScaleHeight. The result can be negative or above 100 when the bubble lies outside the
     * picture.
     */
    private int calculateTopScale(int topMargin) {
        return (picScaleHeight == 0) ? 0 : Math.round(100 * ((float) topMargin - ((float) (viewHeight - picScaleHeight) * (float) (0.5f))) / (float) picScaleHeight);
    }

    /**
     * Rounds dp times the density to the nearest pixel, so 48 dp at density 3 gives 144. With no
     * context, as when the fragment is detached, it returns the dp value unchanged.
     */
    private int Dp2Px(float dp) {
        if (getContext() == null) {
            return (int) dp;
        }
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Dispatches on the view id. Each branch reads mPhotoInfo or anchorId, and statistic events
     * are sent before navigating.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.gallery_image_action){
            NavigationUtils.toMomentListActivity(getActivity(),-1L,mPhotoInfo.createUid,1);
        }else if(id == R.id.gallery_image_name){
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "1002", "0010");
            // The creator link chooses the target by isCreatorAnchor: 0 opens the personal page
            // and any other value opens the user info page.
            if (mPhotoInfo.isCreatorAnchor == 0) {//非主播
                NavigationUtils.toPersonPage(getActivity(), mPhotoInfo.createUid, 3);
            } else {//是主播
                NavigationUtils.toUserInfo(getActivity(), mPhotoInfo.createUid);
            }
        }else if ((id == R.id.portrait || id == R.id.name_layout)) {
            // The portrait and name area use the page's anchorId, not the creator's id. An
            // isAnchor value other than 1 or 0 does nothing beyond the statistic.
            CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                    "1003", "0005");
            if (mPhotoInfo.isAnchor == 1) {
                NavigationUtils.toUserInfo(getContext(), anchorId);
            } else if (mPhotoInfo.isAnchor == 0) {
                NavigationUtils.toPersonPage(getContext(), anchorId, 3);
            }
        } else if ((id == R.id.tx_no_guanzhu || id == R.id.img_guanzhu_no)) {
            // Following needs a login; otherwise the login dialog opens. Only pages of type 101 to
            // 103 subscribe, never to the user's own id, and the result arrives in
            // onSubscribeResult.
            if (LoginUtil.isLogined()) {
                if (!isAnchor) {
                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                            "1005", "0003");
                }
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "1003", "0006");
                if (phototype == 101 || phototype == 102 || phototype == 103) {
                    if ((LoginUtil.getUid() == anchorId)) {
                        Toast.makeText(getContext(), "自己不能关注自己哦！", Toast.LENGTH_SHORT).show();
                    } else {
                        CoreManager.getCore(SubscribeCore.class).subscribe(anchorId);
                    }
                }
            } else {
                showLoginDialog();
            }

        }

    }

    /**
     * 格式化数据
     */
    private String wrapShowData(int number) {
        // Values below 10000 are returned as digits. Larger ones are divided by 10000, rounded to
        // one decimal and given the suffix 万, so 12345 gives "1.2万" and 20000 gives "2万".
        double baseNum = 10000.0;
        String str;
        String a = "" + number;
        double dis = number / baseNum;

        if (dis >= 1) {
            a = "" + (Math.round(dis * 10) / 10.0);
            // Strips one trailing zero and then a bare trailing dot, so "2.0" becomes "2" while
            // "1.2" stays as it is.
            str = a.indexOf(".") > 0 ? a.replaceAll("0$", "").replaceAll("[.]$", "") : a;
            str += "万";
        } else {
            str = a;
        }
        return str;
    }


    /**
     * Only a true flag re-evaluates the combine button. False leaves it as it is, since
     * initCombineBtn never hides it.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onGalleryCombineAuth(boolean isFlag) {
        if (!shouldHandleData) return;
        if (isFlag) {
            //修改按钮
            initCombineBtn();
        }
    }

    private void initCombineBtn() {
        Logger.debug("zy", "GalleryBigDetailFragment initCombineBtnstart");
        // The button shows when either the restored lock or the global lock is set and the photo
        // has a URL whose isComposed is empty or "1". This method never hides the button, and the
        // click listener is attached in every case.
        if (gallery_combine_lock_flag || GalleryCombineState.getInstance().combineLock) {
            Logger.debug("zy", "GalleryBigDetailFragment initCombineBtnsure");
            if (mPhotoInfo != null
                    && !StringUtils2.isNullOrEmpty(mPhotoInfo.photoUrl)
                    && (StringUtils2.isNullOrEmpty(mPhotoInfo.isComposed) || (!StringUtils2.isNullOrEmpty(mPhotoInfo.isComposed)
                    && "1".equals(mPhotoInfo.isComposed)))) {
                combineImageView.setVisibility(View.VISIBLE);
            }
        }
        combineImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(),
                        "1004", "0001");
                // Users without a login account go to the login screen instead of the combine
                // screen.
                if (LoginUtil.hasLoginAccount()) {
                    NavigationUtils.toGalleryCombineActivity(getActivity(), mPhotoInfo, anchorId, alumId);
                } else {
                    NavigationUtils.toLogin(getActivity(), true, false);
                }
            }
        });
    }


    /**
     * 关注回调
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(long anchorId, boolean success, String msg) {
        // Runs even while the page is paused, since there is no shouldHandleData check. Only type
        // 101 to 103 pages for the followed anchor react: success swaps the follow views, and
        // failure shows the server message or a default text.
        if (success) {
            if (phototype == 103 || phototype == 101
                    ||phototype == 102) {
                if (this.anchorId == anchorId) {
                    Toast.makeText(getContext(), getContext().getString(R.string.str_subscribe_succed), Toast.LENGTH_SHORT).show();
                    mPhotoGuanzhued.setVisibility(View.VISIBLE);
                    mPhotoGunzhu.setVisibility(View.GONE);
                    mGuanzhuImg.setVisibility(View.GONE);
                }
            }
        } else {
            if (phototype == 103 || phototype == 101
            ||phototype == 102) {
                if (this.anchorId == anchorId) {
                    if (!StringUtils2.isNullOrEmpty(msg)) {
                        toast(msg);
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.str_subscribe_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 关注状态批量查询结果
     *
     * @param anchorId    用户id
     * @param friendList  是否关注列表
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long anchorId, Map<Long, Boolean> friendList) {
        Logger.verbose(this, "onQueryBookAnchorBatchResult anchorUid=" + anchorId + ",friendList=" + friendList);
        // Only batch results queried for the logged-in user are handled, and only when they
        // contain an entry for this photo's anchor.
        if (anchorId == LoginUtil.getUid() && null != friendList && friendList.size() > 0
                && friendList.containsKey(this.anchorId)) {
            // The map value is unboxed here. True shows the followed label; false shows the follow
            // button and icon. Either way, only on type 101 to 103 pages.
            if (friendList.get(this.anchorId)) {
                if (phototype == 103 || phototype == 101
                       ||phototype == 102) {
                    mPhotoGuanzhued.setVisibility(View.VISIBLE);
                    mPhotoGunzhu.setVisibility(View.GONE);
                    mGuanzhuImg.setVisibility(View.GONE);
                }
            } else {
                if (phototype == 103 || phototype == 101
                 ||phototype == 102) {
                    mPhotoGuanzhued.setVisibility(View.GONE);
                    mPhotoGunzhu.setVisibility(View.VISIBLE);
                    mGuanzhuImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills isAnchor from any profile that arrives, not only the logged-in user's, and also runs
     * while the page is paused.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        if (userInfo != null) {
            isAnchor = (userInfo.userType == 1);
        }
    }
}
