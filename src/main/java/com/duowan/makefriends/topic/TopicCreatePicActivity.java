/*
 * Builds and publishes a picture post: the user picks a background image, which is loaded into a
 * clip view, and the text and topic tag already held by the topic model are drawn over it. On
 * start it queries server pictures; the result either fills a picture grid, shows a splash dialog,
 * or auto-loads a default picture. The publish button runs a chain: sample the clipped bitmap for
 * a text colour on a worker thread, save and upload the bitmap, then commit the post with location
 * and picture id. Shared fields carry state between these steps, above all the loading box,
 * picData, showMorePic and contentTextColor.
 */
package com.duowan.makefriends.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.photo.PersonSelectMultiPhotoImplementActivity;
import com.duowan.makefriends.topic.data.PicData;
import com.duowan.makefriends.topic.data.PicListData;
import com.duowan.makefriends.topic.data.TopicPicData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.util.PicUtil;
import com.duowan.makefriends.topic.widget.StrokeTextView;
import com.duowan.makefriends.topic.widget.TopicCreatePicSplashDialog;
import com.duowan.makefriends.topic.widget.pic.ClipLayout;
import com.duowan.makefriends.vl.VLApplication;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.File;
import java.util.List;

/**
 * Activity for composing a picture post; it receives picture-query, commit and location results
 * through the callback interfaces it implements.
 */
public class TopicCreatePicActivity extends MakeFriendsActivity implements TopicPicFragment.OnTopicPicItemClickListener,
        Callbacks.OnQueryTopicPics,  Callbacks.OnCommitTopic, LocationCallback.OnLocationUpdate{
    /**
     * Intent extra holding a boolean; when true the first topic tag's id is sent with the picture
     * query.
     */
    public static final String EXTRA_TOPIC_PUT = "extraTopic";
    private static final int TAKE_PHOTO_REQ = 0;
    private static final int ALBUM_SELECT_REQ = 1;
    /**
     * Post text, tag list and anonymous flag read from the topic model in onCreate; publish reads
     * it again without a null check, since uploadImage stops early when it is null.
     */
    private TopicUserInfo topicUserInfo;
    private TopicPicFragment topicPicFragment;
    private ClipLayout topicPic;
    private StrokeTextView topicContent;
    private TextView label;
    private TextView btnChangePic;
    private TextView createLocation;
    private ImageView removeLocation;
    private ImageView defaultPic;
    private View location;
    /**
     * Toggle flag read by showOrHideMorePic: true means the next call opens the picture grid,
     * false means it closes it. Callers set it to false first to force a close.
     */
    private boolean showMorePic = true;
    private LoadingTipBox loadingTipBox;
    private boolean topicCreateFeed;
    /**
     * Server picture chosen from the grid or as default; its picId is sent on commit. Cleared
     * after camera or album results, so such posts send picId 0.
     */
    private PicData picData;
    /**
     * Retries left for remote image loads; never reset, so across this activity's life at most one
     * delayed retry happens.
     */
    private int retryCount = 1;
    /**
     * Rotation in degrees for the bitmap being decoded; reset on the main thread in loadImage and
     * set from the background task.
     */
    private int mRotate = 0;
    /**
     * Flag sent with the post: 0 when the sampling in calculateContentTextColor reports true,
     * otherwise 1.
     */
    private int contentTextColor;
    /**
     * Picture categories from the last successful query; an empty list makes showOrHideMorePic
     * query again.
     */
    private List<TopicPicData> dataList;
    private TopicCreatePicSplashDialog dialog;

    /**
     * Starts this screen with request code 4096; onCommitTopicSucc answers with result code 4097
     * before finishing.
     */
    public static void navigateFrom(Activity context, boolean topic) {
        Intent i = new Intent(context, TopicCreatePicActivity.class);
        i.putExtra(EXTRA_TOPIC_PUT, topic);
        context.startActivityForResult(i, 4096);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the notification center; onDestroy removes it, so the
        // registration lasts the activity's lifetime.
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.topic_create_pic_activity);
        topicCreateFeed = getIntent().getBooleanExtra(EXTRA_TOPIC_PUT, false);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setRightTextBtn(R.string.topic_publish, R.color.main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3_Publish_Dongtai");
                // Publish does not upload directly: it first computes the text colour flag, and
                // uploadImage runs only from that callback.
                genTopicDesTextColor();
            }
        });
        createLocation = (TextView) findViewById(R.id.tv_create_topic_location);
        location = findViewById(R.id.ll_location);
        removeLocation = (ImageView) findViewById(R.id.iv_remove_location);
        defaultPic = (ImageView) findViewById(R.id.iv_default);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a location request; the outcome arrives in onLocationUpdateSuccess or
                // onLocationUpdateFail.
                LocationLogic.getInstance().start();
            }
        });
        removeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The remove button's visibility is the only record of whether a location is attached,
            // so hiding it first makes updateLocation reset the label and publish send no province
            // or city.
            removeLocation.setVisibility(View.GONE);
           updateLocation();
            }
        });
        topicUserInfo = getTopicModel().getTopicUserInfo();
        if (topicUserInfo != null) {
            title.setTitle(topicUserInfo.userName, R.color.white);
        }
        label = (TextView) findViewById(R.id.tv_label);
        topicContent = (StrokeTextView) findViewById(R.id.tv_topic_content);
        topicPicFragment = (TopicPicFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_topic_pic);
        topicPicFragment.setOnTopicPicItemClickListener(this);
        // The grid starts hidden, matching showMorePic = true, meaning the next toggle opens it.
        topicPicFragment.setVisible(false);
        findViewById(R.id.rb_topic_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRadioButton(R.id.rb_topic_take_photo);
            }
        });
        findViewById(R.id.rb_topic_select_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRadioButton(R.id.rb_topic_select_album);
            }
        });

        btnChangePic = (TextView) findViewById(R.id.rb_topic_change_pic);

        btnChangePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3_Changebackgroud_Dongtai");
                changeRadioButton(R.id.rb_topic_change_pic);
            }
        });
        topicPic = (ClipLayout) findViewById(R.id.cl_topic_pic);
        // The query runs before layout; its result may arrive before or after updateView, which
        // touches only the label and location views.
        query();
        ViewTreeObserver vto = topicContent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once makes updateView run a single time, after the
                // first layout, when the decor view's measured height is known.
                topicContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                updateView();
            }
        });
        updateLocation();
    }

    /**
     * Publish entry point. It checks that the clip view holds an image, gets its RGB bitmap, then
     * hands off to the colour sampler. Each failure shows a toast and stops, with no upload.
     */
    private void genTopicDesTextColor() {
        MLog.error("TopicCreatePic", "putfeed click");
        if (topicPic != null) {
            Bitmap bitmap = topicPic.getBitmap();
            if (bitmap == null) {
                ToastUtil.show(this, R.string.room_choose_picture);
            } else {
                bitmap = topicPic.getRGBBitmap();
                if (bitmap == null) {
                    ToastUtil.show(this, "获取RGB图片失败");
                } else {
                    calculateContentTextColor(bitmap, new OnGetRGBListener() {
                        @Override
                        public void onWhite(boolean isWhite) {
                            if (isWhite) {
                                contentTextColor = 0;
                            } else {
                                contentTextColor = 1;
                            }
                            uploadImage();
                        }
                    });
                }
            }
        }
    }

    interface OnGetRGBListener {
        void onWhite(boolean isWhite);
    }

    /**
     * Runs on a new thread. Samples every 10th column and every 5th row: a 1080 by 1080 bitmap
     * gives a 108 by 216 grid. Each sample is compared by absolute signed ARGB value against mid,
     * where Color.WHITE is -1 and Color.BLACK is -16777216, so mid = (16777216 - 1) / 3 = 5592405.
     * For an opaque pixel the absolute value is 16777216 minus its RGB value, so packed RGB values
     * below 0xAAAAAB count into blackNum. The result is posted back to the main thread.
     */
    private void calculateContentTextColor(final Bitmap bitmap, final OnGetRGBListener listener) {
        if (bitmap != null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A bitmap under 10 pixels wide or 5 tall gives zero samples, both counters
                    // stay 0, and the result is false.
                    int rgbWidth = bitmap.getWidth() / 10;
                    int rgbHeight = bitmap.getHeight() / 5;
                    int rgb[][] = new int[rgbWidth][rgbHeight];
                    int i, j;
                    for (i = 0; i < rgbWidth; i++) {
                        for (j = 0; j < rgbHeight; j++) {
                            rgb[i][j] = bitmap.getPixel(i * 10, j * 5);
                        }
                    }
                    int white = Color.WHITE;
                    int black = Color.BLACK;
                    int whiteNum = 0;
                    int blackNum = 0;
                    int mid = Math.abs(Math.abs(white) - Math.abs(black)) / 3;
                    for (i = 0; i < rgb.length; i++) {
                        for (j = 0; j < rgb[i].length; j++) {
                            if (Math.abs(rgb[i][j]) > mid) {
                                ++blackNum;
                            } else {
                                ++whiteNum;
                            }
                        }
                    }
                    // The listener receives true only when the counted samples strictly outnumber
                    // the rest; a tie gives false.
                    final boolean result = blackNum > whiteNum;
                    VLApplication.instance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onWhite(result);
                            }
                        }
                    });
                }
            });
            thread.start();
        }
    }

    /**
     * Shows the city only when the location service has one and the remove button is not GONE;
     * otherwise it shows the default area text and hides the button.
     */
    private void updateLocation() {
        String cityName = LocationLogic.getInstance().getCity();
        if (TextUtils.isEmpty(cityName) || removeLocation.getVisibility() == View.GONE) {
            createLocation.setText(R.string.topic_location_area);
            removeLocation.setVisibility(View.GONE);
        } else {
            removeLocation.setVisibility(View.VISIBLE);
            createLocation.setText(cityName);
        }
    }

    /**
     * Opens the category splash dialog over the loaded list only when the model's splash flag is
     * set; picking a category there runs the same toggle as the change-picture button.
     */
    private void showSplash() {
        if (getTopicModel().getShowTopicSplash()) {
            dialog = TopicCreatePicSplashDialog.instance(dataList);
            dialog.setOnCateItemClickListener(new TopicCreatePicSplashDialog.OnCateItemClickListener() {
                @Override
                public void onItemClick(TopicPicData data) {
                    showOrHideMorePic(data);
                }
            });
            // Called from onQueryTopicPicsSucc, so each successful query can open another dialog
            // while the flag stays set.
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Shows the loading box with no timeout argument beyond 0, then asks the model for pictures.
     * The topic id is -1 unless this is a tagged post, in which case the first tag's id is sent.
     * The result comes back through onQueryTopicPicsSucc or onQueryTopicPicFail.
     */
    private void query() {
        if (loadingTipBox == null) {
            loadingTipBox = new LoadingTipBox(this);
        }
        loadingTipBox.setText(R.string.topic_choose_pic_loading);
        loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                ToastUtil.show(TopicCreatePicActivity.this, "获取照片超时");
            }
        });
        loadingTipBox.showDialog(0);
        long topicId = -1;
        if (topicCreateFeed && topicUserInfo != null && !FP.empty(topicUserInfo.tag)) {
            topicId = topicUserInfo.tag.get(0).topicId;
        }
        getTopicModel().queryTopicPics2(0, topicId);
    }

    /**
     * Positions the tag label and location row around a band as wide as the screen minus twice
     * rhythm_10, centred in the height below the title. For example, width 1080 - 60 = 1020 and
     * height 1920 - 144 = 1776 give a band offset of (1776 - 1020) / 2 = 378, so with rhythm_5 =
     * 15 the label's top margin is 378 + 60 = 438.
     */
    private void updateView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int margin = getResources().getDimensionPixelSize(R.dimen.rhythm_10) * 2;
        width = width - margin;
        int height = getWindow().getDecorView().getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.common_title_height);
        margin = getResources().getDimensionPixelSize(R.dimen.rhythm_5);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) label.getLayoutParams();
        params.setMargins(0, (height - width) / 2 + margin * 4, 0, 0);

        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) location.getLayoutParams();
        // (height + width) / 2 is the band's lower edge in the example, 1398, so the location row
        // sits 2 * rhythm_5 below it.
        locationParams.setMargins(margin * 3, (height + width) / 2 + margin * 2, 0, 0);
        if (topicUserInfo != null) {
            // Text and tag come from topicUserInfo; the tag shown is always the first in the list,
            // wrapped in # marks.
            topicContent.setText(topicUserInfo.content);
            if (!FP.empty(topicUserInfo.tag)) {
                label.setVisibility(View.VISIBLE);
                label.setText(String.format("#%s#", topicUserInfo.tag.get(0).topicName));
            } else {
                label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Camera and album first set showMorePic to false so the following toggle always closes the
     * grid while the other screen is open; the change-picture button just flips it.
     */
    private void changeRadioButton(int checkedId) {

        if (checkedId == R.id.rb_topic_take_photo) {
            Intent intent = PicUtil.getPictureIntent();
            startActivityForResult(intent, TAKE_PHOTO_REQ);
            showMorePic = false;
            showOrHideMorePic(null);
        } else if (checkedId == R.id.rb_topic_select_album) {
            Intent intent = new Intent(this, PersonSelectMultiPhotoImplementActivity.class);
            // Sends type 1 to the picker; onActivityResult reads the selected paths from
            // selectPhoto and uses only the first.
            intent.putExtra("type", 1);
            startActivityForResult(intent, ALBUM_SELECT_REQ);
            showMorePic = false;
            showOrHideMorePic(null);
        } else if (checkedId == R.id.rb_topic_change_pic) {
            showOrHideMorePic(null);
        }
    }

    /**
     * Opening: highlights the button, shows the loading box and either queries when no list is
     * loaded or fills the grid straight away, preselecting the given category. Closing: restores
     * the normal icon and hides the grid. Either way the flag is flipped for the next call.
     */
    private void showOrHideMorePic(TopicPicData data) {
        if (showMorePic) {
            Drawable topDrawable = getResources().getDrawable(R.drawable.topic_change_pic_checked);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnChangePic.setCompoundDrawables(null, topDrawable, null, null);
            btnChangePic.setTextColor(getResources().getColor(R.color.topic_create_guest_name));
            if (loadingTipBox == null) {
                loadingTipBox = new LoadingTipBox(this);
            }
            loadingTipBox.setText(R.string.topic_choose_pic_loading);
            loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    ToastUtil.show(TopicCreatePicActivity.this, "获取照片超时");
                }
            });
            loadingTipBox.showDialog(0);
            showMorePic = false;
            if (FP.empty(dataList)) {
                // With no list yet, the grid is shown later by onQueryTopicPicsSucc, which sees
                // showMorePic already false.
                query();
            } else {
                topicPicFragment.setVisible(true);
                topicPicFragment.setData(dataList, data);
                loadingTipBox.hideDialog();
            }
        } else {
            Drawable topDrawable = getResources().getDrawable(R.drawable.topic_change_pic_normal);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            btnChangePic.setCompoundDrawables(null, topDrawable, null, null);
            btnChangePic.setTextColor(getResources().getColor(R.color.sub_text_color));
            showMorePic = true;
            topicPicFragment.setVisible(false);
        }
    }

    /**
     * A cancelled or failed result leaves the path null; picData is still cleared and
     * setTopicImageSource then only hides the default placeholder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String piclPath = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO_REQ) {
                // The camera intent from PicUtil writes to a path that PicUtil also reports here,
                // so the intent data is not read.
                piclPath = PicUtil.getTakePhotoUrl();
                StatisticsLogic.getInstance().reportEvent("v3_Camera_Dongtai");
            } else if (requestCode == ALBUM_SELECT_REQ) {
                List<String> mSelectedPhotosPath = data.getStringArrayListExtra("selectPhoto");
                if (mSelectedPhotosPath != null && mSelectedPhotosPath.size() > 0) {
                    piclPath = mSelectedPhotosPath.get(0);
                }
                StatisticsLogic.getInstance().reportEvent("v3_Photo_Dongtai");
            }
        }
        picData = null;
        setTopicImageSource(piclPath, true);
    }

    /**
     * Local paths that exist are decoded with EXIF rotation by loadImage; anything else goes to
     * Image.genBitmap. showLoading is false for grid picks, so a grid tap loads without the
     * loading box. An empty url does nothing beyond hiding the placeholder.
     */
    private void setTopicImageSource(final String url, final boolean showLoading) {
        if (defaultPic.getVisibility() == View.VISIBLE) {
            defaultPic.setVisibility(View.GONE);
            topicPic.setBackgroundResource(R.color.common_bg_default);
        }
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                loadImage(url);
            } else {
                if (loadingTipBox == null) {
                    loadingTipBox = new LoadingTipBox(this);
                }
                if (!loadingTipBox.isShowing() && showLoading) {
                    loadingTipBox.setText(R.string.topic_choose_pic_loading);
                    loadingTipBox.showDialog(0);
                }
                Image.genBitmap(url, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(final String imageUri, View view, FailReason failReason) {
                        // Post-decrement: with retryCount at 1 the first failure retries after
                        // 2000 ms and leaves 0; the next failure shows a toast and hides the box.
                        if (retryCount-- > 0) {
                            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setTopicImageSource(imageUri, showLoading);
                                }
                            }, 2000);
                        } else {
                            ToastUtil.show(TopicCreatePicActivity.this, "加载图片失败");
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // The clip view takes the bitmap and the window; its getBitmap later
                        // supplies the image that is uploaded.
                        topicPic.setSourceImage(bitmap, getWindow());
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        if (loadingTipBox != null) {
                            loadingTipBox.hideDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Decodes a local file off the main thread and rotates it to match its EXIF orientation before
     * handing it to the clip view. A path that is not an image, or fails to decode, yields null,
     * which is still passed to setSourceImage.
     */
    public void loadImage(final String url) {
        mRotate = 0;
        AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                topicPic.setSourceImage(bitmap, getWindow());
            }

            // Maps only the three rotation tags to degrees; mirrored or unknown orientations, or a
            // read error, give 0.
            private int getCameraPhotoOrientation(String imagePath) {
                int rotate = 0;
                try {
                    File imageFile = new File(imagePath);
                    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                    }
                } catch (Exception e) {
                    MLog.error(this, "getCameraPhotoOrientation error:" + e.toString());
                }
                return rotate;
            }

            @Override
            protected Bitmap doInBackground(String... strings) {
                String path = strings[0];
                if (!YYImageUtils.isImage(path)) {
                    return null;
                }
                int r = getCameraPhotoOrientation(path);
                // Only positive angles are stored, so mRotate keeps the 0 set in loadImage when no
                // rotation applies.
                if (r > 0) {
                    mRotate = r;
                }
                Matrix matrix = null;
                if (mRotate > 0) {
                    matrix = new Matrix();
                    matrix.postRotate(mRotate);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    return null;
                }
                if (matrix != null) {
                    // The matrix swaps dimensions for 90 and 270 degrees: a 4000 by 3000 photo
                    // tagged ROTATE_90 comes back 3000 by 4000, with filtering on.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                return bitmap;
            }
        };
        task.execute(url);
    }

    /**
     * Runs only with a network connection; with none it returns with no message. Saves the clipped
     * bitmap to a local file, uploads it, and on success passes the returned url to publish.
     * Failures and timeouts hide the loading box and toast.
     */
    private void uploadImage() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (topicUserInfo == null) {
                return;
            }
            Bitmap bitmap = topicPic.getBitmap();
            if (bitmap == null) {
                ToastUtil.show(this, R.string.room_choose_picture);
            } else {
                // An empty url means the local file could not be written, so the upload is
                // skipped.
                String url = PicUtil.genLocalPicUrl(bitmap);
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.show(this, "图片生成失败");
                } else {
                    if (loadingTipBox == null) {
                        loadingTipBox = new LoadingTipBox(this);
                    }
                    loadingTipBox.setText(R.string.topic_publishing);
                    loadingTipBox.showDialog(0);
                    VLApplication.instance().getModelManager().getModel(CommonModel.class).uploadPicture(url, new CommonModel.UploadPictureListener() {
                        @Override
                        public void onSuccess(String url) {
                            publish(url);
                        }

                        @Override
                        public void onFail() {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            MLog.error("TopicCreatePic", "putfeed error upload pic fail time or net is not used");
                            ToastUtil.show(TopicCreatePicActivity.this, R.string.topic_upload_pic_fail);
                        }

                        @Override
                        public void onTimeOut() {
                            if (loadingTipBox != null) {
                                loadingTipBox.hideDialog();
                            }
                            MLog.error("TopicCreatePic", "putfeed error upload pic timeout");
                            ToastUtil.show(TopicCreatePicActivity.this, R.string.topic_upload_pic_time_out);
                        }
                    });
                }
            }
        }
    }

    private TopicModel getTopicModel() {
        return VLApplication.instance().getModelManager().getModel(TopicModel.class);
    }

    /**
     * An empty uploaded url logs and hides the box with no toast. Otherwise it gathers the first
     * tag's name and id, or an empty name and -1, the server picture id or 0, and the province and
     * city numbers, or -1 each when no location is attached. All of these go to commitTopic2,
     * answered by onCommitTopicSucc or onCommitTopicFail.
     */
    private void publish(String url) {
        if (TextUtils.isEmpty(url)) {
            MLog.error("TopicCreatePic", "putfeed error url is empty");
            if (loadingTipBox != null) {
                loadingTipBox.hideDialog();
            }
        } else {
            String topicName = "";
            long topicId = -1;
            if (!FP.empty(topicUserInfo.tag)) {
                topicName = topicUserInfo.tag.get(0).topicName;
                topicId = topicUserInfo.tag.get(0).topicId;
            }
            int picId = 0;
            if (picData != null) {
                picId = picData.picId;
            }
            int city = -1;
            int province = -1;
            if (removeLocation.getVisibility() == View.VISIBLE) {
                province = getTopicModel().getProvinceNum();
                city = getTopicModel().getCityNum();
            }
            getTopicModel().commitTopic2(province, city, topicUserInfo.content, topicName, topicId, url, topicUserInfo.anonymous, picId, contentTextColor);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back with the grid open closes the grid instead of leaving the screen; forcing the flag
        // false makes the toggle take its closing branch.
        if (keyCode == KeyEvent.KEYCODE_BACK && topicPicFragment.visible()) {
            showMorePic = false;
            showOrHideMorePic(null);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingTipBox != null && loadingTipBox.isShowing()) {
            loadingTipBox.hideDialog();
        }
        // Dropping the box on pause means later steps build a new one on demand; callbacks
        // arriving meanwhile find it null and skip hiding it.
        loadingTipBox = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (topicPic != null) {
            topicPic.onDestory();
        }
        if (loadingTipBox != null && loadingTipBox.isShowing()) {
            loadingTipBox.hideDialog();
        }
        loadingTipBox = null;
    }

    /**
     * Grid taps with an empty picture url are ignored; otherwise the pick becomes picData, so its
     * id is sent on publish.
     */
    @Override
    public void onTopicPicItemClick(PicData imageUrl) {
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl.pic)) {
            picData = imageUrl;
            setTopicImageSource(imageUrl.pic, false);
        }
    }

    /**
     * A null result is ignored and the loading box stays up until its timeout. Otherwise the list
     * is stored and the splash may open. If the grid is already open the list fills it. With the
     * splash flag set, a placeholder is shown instead. Otherwise the server's default picture
     * loads, or failing that the first picture of the first category, or nothing.
     */
    @Override
    public void onQueryTopicPicsSucc(PicListData data) {
        if (data != null) {
            List<TopicPicData> picsData = data.pics;
            dataList = picsData;
            showSplash();
            // showMorePic is false here when the user opened the grid before the list arrived.
            if (!showMorePic) {
                topicPicFragment.setVisible(true);
                topicPicFragment.setData(dataList, null);
                if (loadingTipBox != null) {
                    loadingTipBox.hideDialog();
                }
            } else if (getTopicModel().getShowTopicSplash()) {
                if (loadingTipBox != null) {
                    loadingTipBox.hideDialog();
                }
                defaultPic.setVisibility(View.VISIBLE);
                topicPic.setBackgroundResource(R.color.main_bg_gray_dark);

            } else {
                defaultPic.setVisibility(View.GONE);
                topicPic.setBackgroundResource(R.color.common_bg_default);
                if (data.defaultPic != null && !TextUtils.isEmpty(data.defaultPic.pic)) {
                    picData = data.defaultPic;
                    setTopicImageSource(picData.pic, true);
                } else if (!FP.empty(picsData) && picsData.get(0) != null && !FP.empty(picsData.get(0).picList)) {
                    picData = picsData.get(0).picList.get(0);
                    // If the first picture has no url, picData stays set but nothing loads and the
                    // loading box is left up.
                    if (picData != null && !TextUtils.isEmpty(picData.pic)) {
                        setTopicImageSource(picData.pic, true);
                    }
                } else {
                    picData = null;
                    if (loadingTipBox != null) {
                        loadingTipBox.hideDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onQueryTopicPicFail() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        ToastUtil.show(this, "获取图片失败");
    }

    @Override
    public void onCommitTopicSucc() {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        StatisticsLogic.getInstance().reportEvent("v3_PublicSucces_Dongtai");
        ToastUtil.show(this, R.string.topic_publish_success);
        // Clears the draft from the model, returns 4097 to the caller, and when the main model
        // asks for it also returns to the root activity.
        getTopicModel().setTopicUserInfo(null);
        setResult(4097, null);
        finish();
        MainModel mainModel = getModel(MainModel.class);
        if (mainModel != null && mainModel.shouldJumpToTopicPage) {
           VLApplication.instance().popToRootActivity();
        }
    }

    @Override
    public void onCommitTopicFail(String msg) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
       ToastUtil.show(this, msg);
    }

	/**
	 * A found city marks the location as attached by showing the remove button; without that,
	 * updateLocation would keep it hidden.
	 */
	@Override
	public void onLocationUpdateSuccess() {
		String cityName = LocationLogic.getInstance().getCity();
	    if (!TextUtils.isEmpty(cityName)) {
	    	removeLocation.setVisibility(View.VISIBLE);
    	}
		updateLocation();
	}

	@Override
	public void onLocationUpdateFail() {
		ToastUtil.show(this, R.string.topic_location_update_fail);
	}
}
