/*
 * Shows a user's photo album in a single-page pager and uploads a newly picked photo to it. A
 * caller sets the static target uid through one of the two navigate methods, and onCreate uses it
 * to configure the photo fragment and to decide whether editing is offered. A picked image comes
 * back through onActivityResult, is loaded by PhotoController, uploaded through CommonModel and
 * then published through PersonModel. The publish reply arrives in onSendPublishPhoto, which this
 * activity receives because onCreate registers it with NotificationCenter and onDestroy
 * unregisters it. A single lazily built loading dialog spans the whole chain and is hidden by
 * whichever step ends it.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.person.adapter.PersonPhotoRecyclerAdapter;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.fragment.PhotoAlbumFragment;
import com.duowan.makefriends.photo.PhotoController;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Acts as both the publish-reply observer and the photo fragment's listener, so the fragment can
 * return the screen from edit mode through closeEdit.
 */
public class PersonAlbumActivity extends MakeFriendsActivity implements PersonCallBack.sendPublishPhotoCalbck, PhotoAlbumFragment.OnFragmentInteractionListener {

    /**
     * Request codes that onActivityResult accepts; both are handled by the same upload path.
     */
    public static final int PHOTO_CHOOES_FROM_CAMERA = 2;
    public static final int PHOTO_CHOOSE_FROM_ALBUM = 1;

    /**
     * Static, so its value is shared by every instance and is visible outside the activity;
     * onCreate sets it to true when the target uid is the current user's.
     */
    public static boolean isMyself = false;

    @BindView(R.id.ww_allmedia_photo_rb)
    RadioButton photoRB;

    @BindView(R.id.ww_allmedia_video)
    RadioButton videoRB;

    @BindView(R.id.ww_allmedia_photo_line)
    View photoLine;

    @BindView(R.id.ww_allmedia_video_line)
    View videoLine;

    @BindView(R.id.iv_back)
    ImageView backIV;

    @BindView(R.id.ww_allmedia_viewpager)
    ViewPager viewPager;

    @BindView(R.id.ww_allmedia_video_tab)
    View sameGameTabV;

    @BindView(R.id.ww_allmedia_edit_title_tv)
    TextView editTittleTV;
    @BindView(R.id.ww_allmedia_edit_tv)
    TextView editTV;

    @BindView(R.id.ww_allmedia_tabs)
    View tabs;

    /**
     * Stays null until the first upload starts, which is why every callback checks it for null
     * before hiding it.
     */
    LoadingTipBox loadingTipBox;

    /**
     * Backing list for the pager adapter; onCreate adds only photoFragment, so the pager holds a
     * single page.
     */
    List<Fragment> fragments = new ArrayList<>();
    PhotoAlbumFragment photoFragment = PhotoAlbumFragment.newInstance();

    private PersonModel mPersonModel;

    /**
     * Static handoff of the uid to show; onCreate reads it instead of an Intent extra.
     */
    public static long targetUid;

    /**
     * startActivity only schedules the launch, so assigning targetUid right after it still happens
     * before the new activity's onCreate reads it when called on the main thread.
     */
    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, PersonAlbumActivity.class);
        context.startActivity(intent);
        targetUid = uid;
    }

    /**
     * Same as navigateFrom, but marks the launch so that onSendPublishPhoto shows result toasts
     * and refreshes the album.
     */
    public static void navigateFromDirectly(Context context, long uid) {
        Intent intent = new Intent(context, PersonAlbumActivity.class);
        intent.putExtra(DIRECTLY_FORM, true);
        context.startActivity(intent);
        targetUid = uid;
    }

    /**
     * Read from the Intent in onCreate; when false, a publish reply only hides the loading dialog.
     */
    private boolean directly_from = false;

    public static final String DIRECTLY_FORM = "directly_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.ww_activity_all_media);
        ButterKnife.bind(this);
        NotificationCenter.INSTANCE.addObserver(this);

        Intent intent = getIntent();
        if (intent != null) {
            directly_from = intent.getBooleanExtra(DIRECTLY_FORM, false);
        }

        // Only the owner of the album gets the edit button, since editing is entered from it in
        // onClick.
        if (targetUid == NativeMapModel.myUid()) {
            isMyself = true;
            editTV.setVisibility(View.VISIBLE);
        } else {
            editTV.setVisibility(View.GONE);
        }
        // The fragment needs the uid before the pager attaches it, so this comes ahead of
        // setAdapter.
        photoFragment.setTargetUid(targetUid);
        fragments.add(photoFragment);
        // The video tab and both underline views start hidden, leaving only the photo button
        // visible.
        videoLine.setVisibility(View.GONE);
        videoRB.setVisibility(View.GONE);
        photoLine.setVisibility(View.GONE);

        // Pages come straight from the fragments list, so the page count tracks its size (one
        // here).
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Keeps the radio buttons and underlines in step with the selected page; a position with
        // no case leaves them unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        photoRB.setChecked(true);
                        photoLine.setVisibility(View.VISIBLE);
                        videoRB.setChecked(false);
                        videoLine.setVisibility(View.GONE);
                        break;
                    case 1:
                        photoRB.setChecked(false);
                        photoLine.setVisibility(View.GONE);
                        videoRB.setChecked(true);
                        videoLine.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Resets the adapter's static selection count so the next album screen does not start with
        // a leftover count.
        PersonPhotoRecyclerAdapter.selectedCount = 0;
    }

    @OnClick({R.id.iv_back, R.id.ww_allmedia_photo_rb,
            R.id.ww_allmedia_video, R.id.ww_allmedia_edit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ww_allmedia_photo_rb:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ww_allmedia_video:
                viewPager.setCurrentItem(1, true);
                break;
            // Enters edit mode by hiding the tabs and the edit button and setting a title that
            // depends on the current page; closeEdit undoes each of these steps.
            case R.id.ww_allmedia_edit_tv:
                tabs.setVisibility(View.GONE);
                if(viewPager.getCurrentItem() == 0){
                    editTittleTV.setText("编辑照片");
                    editTittleTV.setVisibility(View.VISIBLE);
                }else{
                    editTittleTV.setText("编辑视频");
                    editTittleTV.setVisibility(View.VISIBLE);
                }
                editTV.setVisibility(View.GONE);
                photoFragment.onEdit();
                break;
        }
    }

    @Override
    public void closeEdit() {
        editTV.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
        editTittleTV.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_CHOOSE_FROM_ALBUM || requestCode == PHOTO_CHOOES_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                // Only the first selected image is used; an empty or null list gives an empty
                // path, which the image check below rejects.
                ArrayList<String> images = data.getStringArrayListExtra("selectedImages");
                String path = FP.empty(images) ? "" : images.get(0);
                // Stops before showing the dialog, so a rejected file leaves no dialog up.
                if (!YYImageUtils.isImage(path)) {
                    LogFacade.error(this, "%s is not a valid portrait file, do not upload", path);
                    return;
                }
                // The dialog stays up until the upload fails, times out, or the publish reply
                // reaches onSendPublishPhoto.
                showOnProgressDialog();
                PhotoController photoController = new PhotoController(this, new PhotoController.LoadPhotoListener() {
                    @Override
                    public void onPreLoad() {
                    }

                    @Override
                    public void onPostLoad(final String path,Bitmap bitmap) {
                        VLApplication.instance().getModelManager();
                        CommonModel commonModel = VLModelManager.getModel(CommonModel.class);
                        commonModel.uploadPicture(path, new CommonModel.UploadPictureListener() {
                            @Override
                            public void onSuccess(String photoUrl) {
                                // An empty URL counts as a failure even though the upload callback
                                // reported success.
                                if (!StringUtils.isNullOrEmpty(photoUrl)) {
                                    // The decoded bounds supply the width and height sent with the
                                    // publish request.
                                    Rect bmpSize = YYImageUtils.decodeBmpSize(path);
                                    int width = bmpSize.width();
                                    int height = bmpSize.height();
                                    List<Types.SPublishPhotoInfo> reqs = new ArrayList<>();
                                    Types.SPublishPhotoInfo sPublishPhotoInfo = new Types.SPublishPhotoInfo();
                                    sPublishPhotoInfo.photoUrl = photoUrl;
                                    sPublishPhotoInfo.photoSource = 2;
                                    sPublishPhotoInfo.hdPhoto = false;
                                    sPublishPhotoInfo.photoHeight = height;
                                    sPublishPhotoInfo.photoWidth = width;
                                    reqs.add(sPublishPhotoInfo);
                                    // The dialog is not hidden here; the reply to this request
                                    // arrives in onSendPublishPhoto, which hides it.
                                    mPersonModel.sendPublishPhotoReq(reqs);
                                } else {
                                    if (loadingTipBox != null) {
                                        loadingTipBox.hideDialog();
                                    }
                                    MFToast.makeText(PersonAlbumActivity.this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
                                }
                                // The loaded file is removed on every outcome, whether success,
                                // failure or timeout.
                                FileUtils.rm(path);
                            }

                            @Override
                            public void onFail() {
                                if (loadingTipBox != null) {
                                    loadingTipBox.hideDialog();
                                }
                                MFToast.makeText(PersonAlbumActivity.this, 3, getString(R.string.ww_person_photo_upload_fail), 2000).show();
                                FileUtils.rm(path);
                            }

                            @Override
                            public void onTimeOut() {
                                if (loadingTipBox != null) {
                                    loadingTipBox.hideDialog();
                                }
                                MFToast.makeText(PersonAlbumActivity.this, 3, getString(R.string.ww_photo_upload_timeout), 2000).show();
                                FileUtils.rm(path);
                            }
                        });
                    }
                });
                // Starts the load; the upload begins only when onPostLoad fires.
                photoController.loadImage(path, true);
            }
        }
    }

    private void showOnProgressDialog() {
        // The box and its timeout listener are built once and reused for later uploads.
        if (loadingTipBox == null) {
            loadingTipBox = new LoadingTipBox(this);
            loadingTipBox.setText(R.string.ww_person_post_req_ing);
            loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    // Warns only if the dialog is still up when the timeout fires; the dialog's
                    // own hiding is left to LoadingTipBox.
                    if (loadingTipBox.isShowing()) {
                        Toast.makeText(getVLApplication().getCurrentActivity(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
                        LogFacade.debug(this, "loadingTipBox time out" + loadingTipBox.isShowing());
                    }
                }
            });
        }
        // 60 * 1000 gives 60000, the value passed to showDialog as the timeout that triggers the
        // listener above.
        loadingTipBox.showDialog(60 * 1000);
    }

    @Override
    public void onSendPublishPhoto(Types.TResponseCode resultCode, Types.SPunishPhotosRes res) {
        LogFacade.debug(this, "sendPublishPhotoReq  resultcode:" + resultCode);
        // Hides the dialog for every result, whatever the launch mode.
        if (loadingTipBox != null && loadingTipBox.isShowing()) {
            loadingTipBox.hideDialog();
        }
        // Only a launch through navigateFromDirectly reports the outcome and merges the result
        // into the model.
        if (directly_from) {
            if (resultCode == Types.TResponseCode.kRespOK) {
                MFToast.makeText(this, 2, getString(R.string.ww_person_upload_success), 2000).show();
            } else if (resultCode == Types.TResponseCode.kRespUploadAlbumLimit) {
                MFToast.makeText(this, 3, "上传失败，最多允许存储1000张照片", 2000).show();
            } else {
                MFToast.makeText(this, 3, getString(R.string.ww_person_upload_fail), 2000).show();
            }
            // Merges the reply's photos into PersonModel, then sends the full list to every
            // AlbumDataChange observer so that album views refresh.
            mPersonModel.addItemToPhotoInfos(res.photoInfos);
            NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.AlbumDataChange.class).albumDataChange(mPersonModel.getPhotoInfoList());
        }
    }

}
