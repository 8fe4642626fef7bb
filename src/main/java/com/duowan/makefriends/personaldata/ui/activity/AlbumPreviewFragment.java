/*
 * Shows album pictures in a swipeable preview, lets the viewer delete the current picture when
 * isMyself is true for the target, and lets anyone like it. Callers open it through one of two
 * static helpers, which store either the picture list or a from-album flag, plus the target uid
 * and a start index, in the arguments. initBeforeView reads these, takes the list from the
 * arguments or from AlbumPreviewViewModel, and fills the pager. Delete and like requests go
 * through the view model. Their LiveData results update albumInfos, the pager and the like counter
 * in place.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.picturepreview.OnViewClickListener;
import com.duowan.makefriends.framework.ui.widget.picturepreview.PicturePreviewView;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;
import com.duowan.makefriends.personaldata.viewmodel.AlbumPreviewViewModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewFragment extends BaseSupportFragment {

    private static final String TAG = AlbumPreviewFragment.class.getSimpleName();

    @BindView(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle)
    ImageView leftBtn;
    @BindView(2131493546)
    CheckedTextView mLikeTv;
    @BindView(R.style.Widget_AppCompat_PopupMenu)
    PicturePreviewView previewView;

    private int beginIndex;
    /**
     * Must stay index-aligned with the pager pages; a delete removes the same index from both.
     */
    private List<AlbumPictureInfo> albumInfos;
    private long targetId;
    /**
     * Set by navigateToPreviewFromAlbum; in that case the list comes from the view model instead
     * of the arguments.
     */
    private boolean navigateFromAlbum = false;

    /**
     * Kept so that hideLoading can dismiss the box opened by the latest showLoading.
     */
    private LoadingTipBox loadingBox;

    private AlbumPreviewViewModel viewModel;

    /**
     * The list travels serialized in the arguments. Any exception while building or starting the
     * fragment is only logged, and the screen does not open.
     */
    public static void navigateToPreviewList(IFragmentSupport fromSupport, long targetUid, ArrayList<AlbumPictureInfo> albumInfos, int beginIndex) {

        try{
            AlbumPreviewFragment fragment = new AlbumPreviewFragment();
            Bundle arg = new Bundle();
            arg.putSerializable("album_info", albumInfos);
            arg.putLong("target", targetUid);
            arg.putInt("begin_index", beginIndex);
            fragment.setArguments(arg);
            fromSupport.start(fragment);
        }catch (Exception e) {
            SLog.error(TAG, "navigeteFrom error", e, new Object[0]);
        }
    }

    /**
     * Puts no list in the arguments; the navigate_from_album flag makes setBlockClickArg read the
     * pictures from the view model instead.
     */
    public static void navigateToPreviewFromAlbum(IFragmentSupport fromSupport, long targetUid, int beginIndex) {
        try{
            AlbumPreviewFragment fragment = new AlbumPreviewFragment();
            Bundle arg = new Bundle();
            arg.putLong("target", targetUid);
            arg.putInt("begin_index", beginIndex);
            arg.putBoolean("navigate_from_album", true);
            fragment.setArguments(arg);
            fromSupport.start(fragment);
        }catch (Exception e) {
            SLog.error(TAG, "navigateFromAblum error", e, new Object[0]);
        }

    }


    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // Order matters: views must be bound and the view model obtained before setBlockClickArg
        // uses the model and setupPreview touches the views.
        ButterKnife.bind(rootView);
        viewModel = ModelProvider.getModel(this, AlbumPreviewViewModel.class);
        setBlockClickArg();
        setupPreview();
        onPostInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pd_picture_preview_layout;
    }

    /**
     * getArguments must be non-null, which both navigate helpers ensure. Missing keys fall back to
     * target 0, start index 0 and not-from-album.
     */
    private void setBlockClickArg() {
        Bundle arg = getArguments();
        albumInfos = (List<AlbumPictureInfo>) arg.getSerializable("album_info");
        targetId = arg.getLong("target", 0);
        beginIndex = arg.getInt("begin_index", 0);
        navigateFromAlbum = arg.getBoolean("navigate_from_album", false);
        // The view-model list replaces whatever was read from album_info.
        if (navigateFromAlbum) {
            albumInfos = viewModel.getAlbumPictures();
        }
        // Tells the view model where the list came from, for use in its later calls.
        viewModel.setFromAlbum(navigateFromAlbum);
    }

    private void setupPreview() {
        // Tapping a picture closes the preview.
        previewView.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(int position) {
                popSelf();
            }
        });
        previewView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the counter and checked state for the new page. A liked picture shows
                // checked and cannot be clicked again.
                AlbumPictureInfo albumPictureInfo = getCurrentAlbumPicture();
                if (albumPictureInfo != null) {
                    mLikeTv.setText(String.valueOf(albumPictureInfo.sequence));
                    if (albumPictureInfo.selected) {
                        mLikeTv.setChecked(true);
                        mLikeTv.setClickable(false);
                    } else {
                        mLikeTv.setChecked(false);
                        mLikeTv.setClickable(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only URLs go to the pager, so page i shows albumInfos.get(i).url; albumInfos must be
        // non-null at this point.
        List<String> urls = new ArrayList<>();

        for(AlbumPictureInfo i : albumInfos) {
            urls.add(i.url);
        }
        previewView.setImages(urls);
        previewView.setCurrentItem(beginIndex);

        // The delete button is shown only when the target uid is the current user.
        leftBtn.setVisibility(viewModel.isMyself(targetId) ? View.VISIBLE : View.GONE);
        // Sets the like state for the starting page here; later pages get it from onPageSelected.
        AlbumPictureInfo albumPictureInfo = getCurrentAlbumPicture();
        if (albumPictureInfo != null) {
            mLikeTv.setText(String.valueOf(albumPictureInfo.sequence));
            if (albumPictureInfo.selected) {
                mLikeTv.setChecked(true);
                mLikeTv.setClickable(false);
            }
        }
    }

    /**
     * Returns null when there is no list or the pager index is past its end. For example, index 3
     * with 3 pictures gives null.
     */
    private AlbumPictureInfo getCurrentAlbumPicture() {
        int currentItem = previewView.getCurrentItem();
        AlbumPictureInfo albumPictureInfo = null;
        if (albumInfos != null && currentItem < albumInfos.size()) {
            albumPictureInfo = albumInfos.get(currentItem);
        }
        return albumPictureInfo;
    }

    @OnClick(2131492941)
    public void onExitClick(View view) {
        popSelf();
    }

    @OnClick(2131493114)
    public void onLiftBtnClick(View view) {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        MessageBox.show5(getContext(), getString(R.string.pd_delete_picture_dialog_title), new MessageBox.MsgBoxCallback() {
            @Override
            public void onSure() {
                if (previewView == null) {
                    return;
                }
                // Captured once as final, so the result callback removes the index that was sent
                // even if the user swipes in the meantime.
                final int position = previewView.getCurrentItem();
                // Guards against a missing list or a stale index before reading the picture.
                if (albumInfos == null || position < 0 || position >= albumInfos.size()) {
                    SLog.info(TAG, "infos IndexOutOfBoundsException!");
                    return;
                }
                AlbumPictureInfo info = albumInfos.get(position);
                SLog.info(TAG, "Delete item pos = " + position + " id = " + info.localPath);

                showLoading();
                // The fragment is the lifecycle owner, so results stop arriving once it is
                // destroyed.
                viewModel.batchDelPhoto(info.localPath).observe(AlbumPreviewFragment.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        handleDeleteResult((Boolean) o);
                    }

                    public void handleDeleteResult(@Nullable Boolean result) {
                        // A null result returns early and leaves the loading box showing.
                        if (result == null) {
                            return;
                        }
                        if (result) {
                            if (previewView == null) {
                                return;
                            }
                            // Removes from the pager first and then the same index from the list,
                            // keeping the two aligned.
                            previewView.removeImage(position);
                            if (position >= 0 && position < albumInfos.size()) {
                                albumInfos.remove(position);
                            }

                            ToastUtil.showStringResToast(R.string.pd_delete_photo_success);
                            // Closes the screen after the last picture is deleted; deleting the
                            // only picture leaves a count of 0.
                            if (previewView.getCount() == 0) {
                                popSelf();
                            }
                        } else {
                            // On failure the list and pager stay unchanged.
                            ToastUtil.showStringResToast(R.string.pd_delete_photo_fail);
                        }
                        hideLoading();
                    }
                });
            }

            @Override
            public void onCancle() {

            }
        });

    }

    /**
     * Each call replaces loadingBox, so only the most recent box can be dismissed.
     */
    private void showLoading() {
        loadingBox = LoadingTipBox.show3(getContext(), "");
    }

    private void hideLoading() {
        if (loadingBox != null && loadingBox.isShowing()) {
            loadingBox.dismissNow();
        }
    }

    @OnClick(2131493546)
    public void onRightBtnClick(View view) {
        int currentItem = previewView.getCurrentItem();
        AlbumPictureInfo info = null;
        // Same bounds rule as getCurrentAlbumPicture: no list or an index past the end means
        // nothing to like.
        if (albumInfos != null && currentItem < albumInfos.size()) {
            info = albumInfos.get(currentItem);
        }
        if (info == null) {
            return;
        }
        // A final copy so the observer can update this exact picture object later.
        final AlbumPictureInfo picture = info;
        viewModel.likePhoto(targetId, info.localPath).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleLikeResult((Boolean) o);
            }

            public void handleLikeResult(@Nullable Boolean success) {
                if (success == null) {
                    return;
                }
                if (success) {
                    // Counts the like locally without reloading: sequence 4 becomes 5 and is shown
                    // at once. Marking the picture selected keeps the button disabled when the
                    // user returns to this page.
                    int sequence = ++picture.sequence;
                    picture.selected = true;
                    mLikeTv.setText("" + sequence);
                    mLikeTv.setChecked(true);
                    mLikeTv.setClickable(false);
                } else {

                    // On failure a fixed toast appears and the button stays clickable for another
                    // try.
                    ToastUtil.show6("点赞失败");
                }
            }
        });
    }

    private void onPostInit() {

    }
}
