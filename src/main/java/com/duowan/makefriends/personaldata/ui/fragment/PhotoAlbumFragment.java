/*
 * Shows a user's photo album as a three-column grid, lets the album owner pick one image to upload
 * and publish, and lets the user select photos for deletion in an edit mode. The user id comes in
 * through the fragment arguments and is handed to the view model before the album is pulled. The
 * view model's photo list LiveData then feeds the adapter. The adapter reports its selection count
 * and item count back through listeners that drive the delete action and the empty view. A host
 * switches edit mode through setMode and learns of a cancel or a confirmed deletion through
 * EditListener.
 */
package com.duowan.makefriends.personaldata.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.MessageBox;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.AlbumPictureInfo;
import com.duowan.makefriends.personaldata.ui.activity.AlbumPreviewFragment;
import com.duowan.makefriends.personaldata.ui.adapter.PersonPhotoRecyclerAdapter;
import com.duowan.makefriends.personaldata.viewmodel.PhotoAlbumFragmentViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumFragment extends BaseFragment {

    private final static String TAG = "PhotoAlbumFragment";

    /**
     * Obtained in initViews; initBeforeView dereferences it, and also uploadBtn, so it depends on
     * initViews and view binding having already run.
     */
    private PhotoAlbumFragmentViewModel viewModel;

    @BindView(R.id.ww_photo_container)
    RecyclerView recyclerView;

    /**
     * Shown only in edit mode and hidden in mode 0, the opposite of uploadBtn.
     */
    @BindView(R.id.ww_photo_edit_bar)
    View editViewHolder;
    @BindView(R.id.ww_photo_upload_tv)
    View uploadBtn;
    /**
     * Its checked state also serves as the flag that at least one photo is selected, which
     * onDeleteClick checks before asking for confirmation.
     */
    @BindView(R.id.ww_photo_delete_tv)
    CheckedTextView checkedTextView;
    @BindView(R.id.empty_bg)
    EmptyView emptyBgView;

    private PersonPhotoRecyclerAdapter adapter;

    /**
     * Rebuilt on every photo list emission and holds only entries with a non-empty URL, while the
     * adapter receives the full list.
     */
    ArrayList<AlbumPictureInfo> albumPictures;
    /**
     * Set by the host; while it is null, cancel and delete completion notify no one.
     */
    private EditListener editListener;

    /**
     * Stores the uid under the "uid" argument key, which initBeforeView reads back.
     */
    public static PhotoAlbumFragment newInstance(long uid) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pd_fragment_photo;
    }

    @Override
    protected void initViews(View rootView) {
        viewModel = ModelProvider.getModel(this, PhotoAlbumFragmentViewModel.class);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new PersonPhotoRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        // A tap in view mode opens the preview at the tapped position, but only when the host
        // activity implements IFragmentSupport; otherwise the tap is ignored.
        adapter.setViewModeClickListener(new PersonPhotoRecyclerAdapter.OnViewModeClick() {
            @Override
            public void onClick(int position) {
                if (getActivity() != null && getActivity() instanceof IFragmentSupport) {
                    AlbumPreviewFragment.navigateToPreviewFromAlbum((IFragmentSupport) getActivity(), viewModel.getUserId(), position);
                }
            }
        });
        // Receives the number of selected photos: zero unchecks the delete action so that
        // onDeleteClick does nothing, and any other count checks it and refreshes its label.
        adapter.setEditModeCheckListener(new PersonPhotoRecyclerAdapter.OnEditModeCheckChange() {
            @Override
            public void onChanged(int size) {
                if (size == 0) {
                    checkedTextView.setText("");
                    checkedTextView.setChecked(false);
                } else {
                    checkedTextView.setText(String.format("", size));
                    checkedTextView.setChecked(true);
                }
            }
        });
        // The empty view is shown only while the adapter holds no items.
        adapter.setItemsSizeListener(new PersonPhotoRecyclerAdapter.OnItemsSizeChange() {
            @Override
            public void onSizeChange(int size) {
                if (size == 0) {
                    emptyBgView.setVisibility(View.VISIBLE);
                    emptyBgView.setTheme(20);
                } else {
                    emptyBgView.setVisibility(View.GONE);
                }
            }
        });
        // Each emission replaces albumPictures and the adapter contents as a whole rather than
        // appending to them.
        viewModel.getPhotoList().observe(this, new Observer<List<YyfriendsWwuserinfo.PhotoInfo>>() {
            @Override
            public void onChanged(@Nullable List<YyfriendsWwuserinfo.PhotoInfo> photoInfoList) {
                SLog.info("PhotoAlbumFragment", "sendReqGetPhotoInfo %s", photoInfoList);
                albumPictures = new ArrayList<>();
                for (YyfriendsWwuserinfo.PhotoInfo photoInfo : photoInfoList) {
                    if (!FP.isEmpty(photoInfo.getUrl())) {
                        albumPictures.add(AlbumPictureInfo.fromPhotoInfo(photoInfo));
                    }
                }
                adapter.setPhotos(photoInfoList);
            }
        });
        ViewUtils.addGlideScrollListener(recyclerView, getActivity());
        // Every scroll state change is forwarded to the adapter's load status, alongside the Glide
        // scroll listener added just above.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                SLog.debug(TAG, "onScrollStateChanged %d", newState);
                adapter.setLoadStatus(newState);
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Missing arguments leave the view model's user id as it was. The upload button is hidden for
     * another user's album, and the album is pulled in every case.
     */
    @Override
    protected void initBeforeView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            long uid = bundle.getLong("uid");
            viewModel.setUserId(uid);
        }
        if (!viewModel.isSelfAlbum()) {
            uploadBtn.setVisibility(View.GONE);
        }
        viewModel.pullAlbum();
    }

    /**
     * Opens the gallery for exactly one image, with camera capture and compression on and cropping
     * off. The pick comes back to onActivityResult under request code 188.
     */
    @OnClick(R.id.ww_photo_upload_tv)
    public void doUploadPic(View view) {
        SLog.info(TAG, "");
        if (getActivity() == null) {
            return;
        }

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .rotateEnabled(false)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(null)
                .forResult(188);//结果回调onActivityResult code

    }


    /**
     * Acts only on request code 188 with RESULT_OK. It uploads the compressed file of the picked
     * image and then publishes the returned URL with the image's width and height. Each step runs
     * only after the previous one succeeds, and an empty upload URL is logged with nothing
     * published.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum and minSelectNum are both 1, so the first item is the only one.
                    final LocalMedia localMedia = selectList.get(0);
                    // compose(bindToLifecycle()) ends the upload subscription along with the
                    // fragment's lifecycle.
                    viewModel.uploadImage(localMedia.getCompressPath())
                            .compose(bindToLifecycle())
                            .subscribe(new Consumer<ImageUploadStatus>() {
                                @Override
                                public void accept(ImageUploadStatus uploadStatus) throws Exception {
                                    if (!FP.isEmpty(uploadStatus.url)) {
                                        SLog.info(TAG, "upload success %s", uploadStatus.url);
                                        // The publish result is observed with the fragment as
                                        // owner, so a callback arriving after the fragment is
                                        // destroyed is dropped.
                                        viewModel.publishAlbumPhoto(uploadStatus.url, localMedia.getWidth(), localMedia.getHeight())
                                                .observe(PhotoAlbumFragment.this, new Observer<PublishPhotoResp>() {
                                                    @Override
                                                    public void onChanged(@Nullable PublishPhotoResp publishPhotoResp) {
                                                        // Code 0 means the publish succeeded; any other code
                                                        // shows the server's message as an error toast.
                                                        if (publishPhotoResp.code == 0) {
                                                            SLog.info(TAG, "sendUploadAlbumReq ok");
                                                            MFToast.showSuccess("");
                                                        } else {
                                                            MFToast.showError(publishPhotoResp.message);
                                                        }
                                                    }
                                                });
                                    } else {
                                        SLog.info(TAG, "upload fail %s", uploadStatus.msg);
                                    }
                                }
                            });
                    break;
                }
        }
    }

    /**
     * Source-only marker for setMode's argument, which declares no allowed values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    // 切换两种模式
// 默认为0，完成状态；1，编辑状态
    public void setMode(@Mode int mode) {
        // Any non-zero value counts as edit mode. Failures, such as views not yet bound, are
        // logged rather than propagated.
        try {
            if (mode == 0) {
                uploadBtn.setVisibility(View.VISIBLE);
                editViewHolder.setVisibility(View.GONE);
            } else {
                uploadBtn.setVisibility(View.GONE);
                editViewHolder.setVisibility(View.VISIBLE);
            }
            // The adapter is only created in initViews, so it is checked separately from the
            // views.
            if (adapter != null) {
                adapter.setMode(mode);
            }
        } catch (Exception e) {
            SLog.error(TAG, "changeMode error : ", e);
        }
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Only notifies the host; switching back out of edit mode is left to the host.
     */
    @OnClick(R.id.ww_photo_edit_cancel_tv)
    public void onCancelClick(View view) {
        if (editListener != null) {
            editListener.onEditCancel();
        }
    }

    /**
     * Acts only while the delete action is checked, that is, while at least one photo is selected,
     * and always asks for confirmation first.
     */
    @OnClick(R.id.ww_photo_delete_tv)
    public void onDeleteClick(View view) {
        if (checkedTextView.isChecked()) {
            final MessageBox messageBox = new MessageBox(getContext());
            messageBox.setTitleText("");
            messageBox.setButtons(
                    "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes the adapter's selected paths. The box is closed and
                            // completion reported right away, without waiting for the delete
                            // result, which only decides the toast.
                            viewModel.deletePhotos(adapter.getSelectedPaths())
                                    .observe(PhotoAlbumFragment.this, new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(@Nullable Boolean aBoolean) {
                                            if (aBoolean) {
                                                MFToast.showInfo("");
                                            } else {
                                                MFToast.showError("");
                                            }
                                        }
                                    });
                            messageBox.dismissBox();
                            if (editListener != null) {
                                editListener.onEditComplete();
                            }
                        }
                    }, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.dismissBox();
                        }
                    }
            );
            messageBox.show();
        }
    }

    /**
     * onEditCancel fires from the cancel action; onEditComplete fires as soon as a deletion is
     * confirmed.
     */
    public interface EditListener {
        void onEditCancel();

        void onEditComplete();
    }

}
