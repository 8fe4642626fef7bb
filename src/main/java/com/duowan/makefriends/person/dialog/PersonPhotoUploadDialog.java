/*
 * Bottom-sheet dialog that offers picking a photo from the gallery, taking one with the camera, or
 * cancelling. Each photo choice starts the matching activity for a result on the host activity
 * with cropping turned off and then dismisses, so the result goes to that activity rather than to
 * this dialog. The constructor rejects a non-Activity context because both launches cast it to
 * Activity.
 */
package com.duowan.makefriends.person.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.photo.SelectPhotoActivity;
import com.duowan.makefriends.photo.TakePhotoActivity;
import com.yy.mobile.ui.utils.DensityUtils;

public class PersonPhotoUploadDialog extends SafeDialog {

    @BindView(R.id.ww_photo_choose_container)
    LinearLayout photoChooseContainerLL;

    @BindView(R.id.ww_photo_choose_tv)
    TextView photoChooseTV;

    @BindView(R.id.ww_photo_camera_tv)
    TextView CameraTV;

    @BindView(R.id.ww_photo_cancel_tv)
    TextView cancelTV;

    View rootView;

    Context context;

    public PersonPhotoUploadDialog(@NonNull Context context) {
        super(context);
        if (!(context instanceof Activity)) {
            // Throws at construction rather than failing later with a ClassCastException at click
            // time.
            throw new NullPointerException("context must be activity which will " +
                    "be use startActivityforResult");
        }
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.ww_dialog_person_photo_upload, null);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must come before setContentView, otherwise Android throws at runtime.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        // Insets the content 10dp on each side and 5dp at the bottom, inside a full-width window
        // with bottom gravity.
        window.getDecorView().setPadding(DensityUtils.dipToPx(getContext(), 10f), 0,
                DensityUtils.dipToPx(getContext(), 10f), DensityUtils.dipToPx(getContext(), 5));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);


        // Bound after setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.ww_photo_choose_tv, R.id.ww_photo_camera_tv, R.id.ww_photo_cancel_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ww_photo_choose_tv:
                Intent selectIntent = new Intent(context, SelectPhotoActivity.class);
                // Request code 1 marks a gallery pick and 2 marks a camera shot, letting the
                // host's onActivityResult tell them apart.
                selectIntent.putExtra("can_crop", false);
                ((Activity) context).startActivityForResult(selectIntent, 1);
                PersonPhotoUploadDialog.this.dismiss();
                break;
            case R.id.ww_photo_camera_tv:
                Intent intent = new Intent(getContext(), TakePhotoActivity.class);
                intent.putExtra("can_crop", false);
                ((Activity) context).startActivityForResult(intent, 2);
                PersonPhotoUploadDialog.this.dismiss();
                break;
            case R.id.ww_photo_cancel_tv:
                // Cancel only closes the dialog, and no activity is started.
                PersonPhotoUploadDialog.this.dismiss();
                break;
            default:break;
        }
    }
}
