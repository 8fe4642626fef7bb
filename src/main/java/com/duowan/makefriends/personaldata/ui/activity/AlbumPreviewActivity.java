/*
 * Shows one user's album pictures full screen, with like and delete actions. The picture list
 * comes from the intent extra, or from AlbumPreviewViewModel when opened with navigate_from_album.
 * The preview pages show the pictures' urls in list order, so a pager index is also an index into
 * albumList. Paging refreshes the like counter. Liking and deleting go through the view model,
 * which updates the counter, the list and the pager when the returned LiveData reports success.
 * Tapping a picture, pressing close, or deleting the last picture finishes the activity.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.picturepreview.OnViewClickListener;
import com.duowan.makefriends.framework.ui.widget.picturepreview.PicturePreviewView;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;
import com.duowan.makefriends.personaldata.viewmodel.AlbumPreviewViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相册预览
 */
public class AlbumPreviewActivity extends BaseSupportActivity {
    private final static String TAG = AlbumPreviewActivity.class.getSimpleName();
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.ww_person_like)
    CheckedTextView mLikeTv;
    @BindView(R.id.preview_view)
    PicturePreviewView previewView;

    private AlbumPreviewViewModel viewModel;
    private List<AlbumPictureInfo> albumList;
    private boolean navigateFromAlbum = false;

    private long targetId; //用户id
    private int beginIndex; //最开始浏览的pos
    private LoadingTipBox loadingDialog;

    /**
     * 相册跳转传递相册信息
     */
    public static void startWithAlbum(Context context, long uid, ArrayList<AlbumPictureInfo> album, int beginIndex) {
        // The list travels as a Serializable extra, so each AlbumPictureInfo must be serializable.
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putExtra("album_info", album);
        intent.putExtra("target", uid);
        intent.putExtra("begin_index", beginIndex);
        context.startActivity(intent);
    }

    /**
     * 特殊化逻辑：不传递相册信息，由viewModel提供参数
     */
    public static void startFromAlbum(Context context, long uid, int beginIndex) {
        // No album_info extra is sent, so readIntentExtras takes the list from the view model,
        // which must already hold it.
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putExtra("target", uid);
        intent.putExtra("begin_index", beginIndex);
        intent.putExtra("navigate_from_album", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        windowStyle = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_picture_preview_layout);
        ButterKnife.bind(this);
        viewModel = ModelProvider.getModel(this, AlbumPreviewViewModel.class);
        // Extras must be read before setupPreview, which builds the pages from albumList and reads
        // targetId.
        readIntentExtras();
        setupPreview();
        setupDefaults();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        albumList = (List<AlbumPictureInfo>) intent.getSerializableExtra("album_info");
        // Missing extras default to uid 0, index 0 and no album navigation.
        targetId = intent.getLongExtra("target", 0);
        beginIndex = intent.getIntExtra("begin_index", 0);
        navigateFromAlbum = intent.getBooleanExtra("navigate_from_album", false);
        if (navigateFromAlbum) { //特殊化跳转相册Albumviewmodel获取图片列表
            albumList = viewModel.getAlbumList();
        }
        viewModel.setNavigateFromAlbum(navigateFromAlbum);
    }

    private void setupPreview() {
        previewView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(int pos) {
                finish();
            }
        });
        previewView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Like state is shown per picture. A liked picture shows checked and stops taking
                // clicks, so only one like per picture can be sent from this screen.
                mLikeTv.setText(String.valueOf(getCurrentInfo().likeCount));
                if (getCurrentInfo().liked) {
                    mLikeTv.setChecked(true);
                    mLikeTv.setClickable(false);
                } else {
                    mLikeTv.setChecked(false);
                    mLikeTv.setClickable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Only urls go to the preview, and their order matches albumList, which keeps
        // getCurrentInfo in step.
        List<String> picList = new ArrayList<>();
        for (AlbumPictureInfo albumInfo : albumList) {
            picList.add(albumInfo.url);
        }
        previewView.setImages(picList);
        // The start page is set before the like counter is filled, so the counter reflects the
        // beginIndex picture. For example, beginIndex 2 shows the third picture's count.
        previewView.setCurrentItem(beginIndex);
        // The delete button shows only when viewing the current user's own album.
        leftBtn.setVisibility(viewModel.isCurrentUser(targetId) ? View.VISIBLE : View.GONE);
        mLikeTv.setText(String.valueOf(getCurrentInfo().likeCount));
        // Only the liked case is set here, and otherwise the view keeps its layout state.
        if (getCurrentInfo().liked) {
            mLikeTv.setChecked(true);
            mLikeTv.setClickable(false);
        }
    }

    private void setupDefaults() {
    }

    private AlbumPictureInfo getCurrentInfo() {
        // Relies on pager positions matching albumList indexes.
        int cur = previewView.getCurrentItem();
        return albumList.get(cur);
    }

    @OnClick(R.id.close_btn)
    public void onExitClick(View view) {
        finish();
    }

    @OnClick(R.id.left_btn)
    public void onLiftBtnClick(View view) {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        MessageBox.show5(this, getString(R.string.pd_delete_picture_dialog_title), new MessageBox.MsgBoxCallback() {
            @Override
            public void onCancle() {
            }

            @Override
            public void onSure() {
                // The index is taken when the dialog is confirmed and reused when the result
                // arrives, so the entry deleted is the one confirmed even if the pager moves in
                // the meantime.
                int currentIndex = previewView.getCurrentItem();

                if (albumList != null && currentIndex < albumList.size()) {
                    AlbumPictureInfo info = albumList.get(currentIndex);
                    SLog.info(TAG, "Delete item pos = " + currentIndex + " id = " + info.pictureId);
                    showLoading();
                    viewModel.deletePicture(info.pictureId).observe(AlbumPreviewActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean isSuccess) {
                            if (isSuccess != null) {
                                if (isSuccess) {
                                    // Pager and list drop the same index to stay aligned. For
                                    // example, deleting index 1 of 3 moves the old index 2 to 1 in
                                    // both.
                                    previewView.removePicture(currentIndex);

                                    if (currentIndex >= 0 && currentIndex < albumList.size()) {
                                        albumList.remove(currentIndex);
                                    }

                                    ToastUtil.showStringResToast(R.string.pd_delete_photo_success);

                                    // With no pictures left there is nothing to preview, so the
                                    // screen closes.
                                    if (previewView.getCount() == 0) {
                                        finish();
                                    }
                                } else {
                                    ToastUtil.showStringResToast(R.string.pd_delete_photo_fail);
                                }

                                dismissLoading();
                            }
                        }
                    });
                } else {
                    SLog.info(TAG, "infos IndexOutOfBoundsException!");
                }
            }
        });
    }

    private void showLoading() {
        loadingDialog = LoadingTipBox.show3(this, "");
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissNow();
        }
    }

    @OnClick(R.id.ww_person_like)
    public void onRightBtnClick(View view) {
        // The like request targets the picture shown at tap time. On success the count is raised
        // by one locally, for example from 4 to 5, without fetching it again.
        int cur = previewView.getCurrentItem();
        AlbumPictureInfo info = albumList.get(cur);
        viewModel.likePicture(this.targetId, info.pictureId).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuccess) {
                // A null result changes nothing. A failure shows a toast and leaves the button
                // clickable for another try.
                if (isSuccess != null) {
                    if (isSuccess) {
                        int likeCount = ++getCurrentInfo().likeCount;
                        getCurrentInfo().liked = true;
                        mLikeTv.setText(likeCount + "");
                        mLikeTv.setChecked(true);
                        mLikeTv.setClickable(false);
                    } else {
                        ToastUtil.show6("点赞失败");
                    }
                }

            }
        });
    }
}
