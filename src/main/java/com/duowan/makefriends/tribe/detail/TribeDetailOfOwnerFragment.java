/*
 * Extends the shared tribe detail screen with the owner's tools: editing the logo, editing the
 * introduction and disbanding the tribe. To change the logo, the owner picks album or camera in a
 * dialog, which starts a photo activity with cropping. onActivityResult then uploads the picture
 * through CommonModel and sends the returned URL to TribeGroupModel. Introduction edits and
 * disbanding also end in TribeGroupModel requests, and their results come back through the modify
 * and disband callbacks, which refresh the view or finish the activity. The request code 55802
 * ties the photo activity launch to its result.
 */
package com.duowan.makefriends.tribe.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.Types;

/**
 * owner页面
 */
public class TribeDetailOfOwnerFragment extends TribeDetailFragment implements ITribeGroupCallback.IModifyTribeCallback
        , ITribeGroupCallback.ITribeDisbandCallback {

    /**
     * Edit icons looked up in the layout built by the parent; onCreateView makes them visible and
     * wires their clicks.
     */
    ImageView editLogoImageView;
    ImageView editIntroduceImageView;
    /**
     * Created anew by each showProgressDialog call; hideLoadingDialog tolerates it still being
     * null.
     */
    private LoadingTipBox mLoadingTipBox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the shared layout first, so the owner-only views can be found in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        editIntroduceImageView = (ImageView) view.findViewById(R.id.iv_edit_introduce);
        editIntroduceImageView.setVisibility(View.VISIBLE);
        editIntroduceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeIntroduceDialog();
            }
        });
        editLogoImageView = (ImageView) view.findViewById(R.id.iv_logo_edit);
        editLogoImageView.setVisibility(View.VISIBLE);
        editLogoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageDialog();
            }
        });
        return view;
    }

    /**
     * The dialog reports the chosen index, which must match the order the entries are added: index
     * 0 is the album, index 1 the camera.
     */
    private void showSelectImageDialog() {
        SelectDialog dialog = new SelectDialog(getActivity());
        ArrayList<Object> list = new ArrayList<>();
        list.add(R.string.ww_person_select_from_album);
        list.add(R.string.ww_person_select_from_camera);
        dialog.showSelectDialog(getString(R.string.ww_person_please_upload_real_info), list, new VLResHandler() {
            @Override
            protected void handler(boolean cancel) {
                Object[] p = param();
                int which = (int) p[1];
                Intent i;
                // Any index other than 0 or 1 returns without starting an activity.
                if (which == 1) {
                    i = new Intent(getActivity(), TakePhotoActivity.class);
                } else if (which == 0) {
                    i = new Intent(getActivity(), SelectPhotoActivity.class);
                } else {
                    return;
                }
                // Both photo activities get the crop flag; the result comes back to
                // onActivityResult under request code 55802, which must stay in step with the
                // check there.
                i.putExtra("crop", true);
                startActivityForResult(i, 55802);

            }
        });
    }

    @Override
    public void update(Types.SQueryTribeMetaResult queryResult) {
        super.update(queryResult);
        // Shows the invalid-logo marker only when the fetched meta flags the logo as invalid; a
        // null result or a null meta hides it.
        if (queryResult != null && queryResult.tribeMeta != null && queryResult.tribeMeta.logoInvalid) {
            ivInvalidTip.setVisibility(View.VISIBLE);
        } else {
            ivInvalidTip.setVisibility(View.GONE);
        }
    }

    private void showProgressDialog() {
        mLoadingTipBox = new LoadingTipBox(getActivity());
        mLoadingTipBox.setText(R.string.ww_person_post_req_ing);
        mLoadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(getActivity(), R.string.ww_person_post_timeout, Toast.LENGTH_SHORT).show();
            }
        });
        // The box times out after 60,000 ms (60 × 1000), and the timeout listener then shows a
        // toast; the upload callbacks hide the box themselves.
        mLoadingTipBox.showDialog(60 * 1000);
    }

    private void hideLoadingDialog() {
        if (mLoadingTipBox != null) mLoadingTipBox.hideDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for this fragment's own request code; the chosen file
        // path comes back in the selectedImages extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 55802 && data != null) {
            final String path = data.getStringExtra("selectedImages");
            // A path that is not an image is logged and dropped before any progress box is shown,
            // so there is nothing to hide.
            if (!YYImageUtils.isImage(path)) {
                LogFacade.error(this, "%s is not a valid portrait file, do not upload", path);
                return;
            }
            showProgressDialog();
            // Each of the three outcomes hides the progress box and deletes the local file, so the
            // picked image does not outlive the upload attempt.
            VLModelManager.getModel(CommonModel.class).uploadPicture(path, new CommonModel.UploadPictureListener() {
                @Override
                public void onSuccess(String url) {
                    hideLoadingDialog();
                    // An empty URL is treated as a failure; only a non-empty one is sent on as the
                    // new logo.
                    if (!StringUtils.isNullOrEmpty(url)) {
                        ToastUtil.show("上传成功");
                        modifyLogo(url);
                    } else {
                        MFToast.showInfo(getString(R.string.ww_person_photo_upload_fail));
                    }
                    FileHelper.rm(path);
                }

                @Override
                public void onFail() {
                    hideLoadingDialog();
                    ToastUtil.show(getActivity(), R.string.ww_person_photo_upload_fail);
                    FileHelper.rm(path);
                }

                @Override
                public void onTimeOut() {
                    hideLoadingDialog();
                    ToastUtil.show(getActivity(), R.string.ww_photo_upload_timeout);
                    FileHelper.rm(path);
                }
            });


        }

    }

    private void modifyLogo(String logo) {
        // Only sends the request; the view is refreshed when onModiyTribeSuccess arrives.
        TribeGroupModel.instance.sendModifyTribeLogReq(logo);
    }

    private void showChangeIntroduceDialog() {
        new TribeIntroduceEditDialog.Builder().setChangeListener(new TribeIntroduceEditDialog.OnActionListener() {
            @Override
            public void onFinished(String introduce) {
                // The dialog has already checked length and blankness before calling back here.
                TribeGroupModel.instance.sendModifyTribeIntroduceReq(introduce);
            }
        }).build(getActivity()).show();
    }

    @Override
    protected void showBottomTools() {
        // The shared bottom tool dialog is reused with its confirm entry relabelled as disband;
        // confirming leads to a second confirmation dialog rather than disbanding at once.
        new TribeDetailToolDialog.Builder().setExitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisbandDialog();
            }
        }).setConfirmText(getString(R.string.ww_tribe_disband)).build(getActivity()).show();
    }

    private void showDisbandDialog() {
        // Needs the inherited query result; without it no dialog is shown and the error is logged.
        if (queryResult != null) {
            TribeOperationDialog dialog = new TribeOperationDialog.Builder().setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDisband();
                }
            }).setMessage(getString(R.string.ww_tribe_disband_message)).setConfirmText(getString(R.string.ww_tribe_disband_confirm)).build(getActivity());
            dialog.show();
        } else {
            LogFacade.error(this, "show exit dialog error: tribe is null");
        }
    }

    private void doDisband() {
        if (queryResult != null && queryResult.tribeMeta != null) {
            // Disbands by the gid of the tribe currently shown; success arrives in
            // onTribeDisbandSuccess.
            TribeGroupModel.instance.sendDisbandTribeGroup(queryResult.tribeMeta.gid);
        }
    }

    @Override
    public void onTribeDisbandSuccess(Types.STribeGroupMeta tribeGroupMeta) {
        // Closes the hosting activity, since a disbanded tribe has no detail left to show.
        getActivity().finish();
    }

    @Override
    public void onTribeDisbandFailed(Types.TRoomResultType result) {

    }

    @Override
    public void onModiyTribeSuccess(Types.STribeGroupMeta tribeGroupMeta) {
        // Re-renders from the model's stored query result for that gid rather than from the meta
        // passed in, so update also refreshes the invalid-logo marker.
        update(TribeGroupModel.instance.getQueryResultById(tribeGroupMeta.gid));
    }

    @Override
    public void onTribeTextCensor() {
        // Shown when submitted tribe text is rejected by the content check.
        MFToast.showWerewolf(R.string.ww_create_group_text_sensitive);
    }
}
