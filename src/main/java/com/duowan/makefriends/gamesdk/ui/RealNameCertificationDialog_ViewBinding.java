/*
 * Connects RealNameCertificationDialog to its inflated layout. ButterKnife.bind creates it; it
 * fills the four view fields and routes the upload and close buttons to the dialog's click methods
 * through debouncing listeners. It keeps the target and both button views so unbind can clear
 * them.
 */
package com.duowan.makefriends.gamesdk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.gamesdk.R;

public class RealNameCertificationDialog_ViewBinding implements Unbinder {

    private RealNameCertificationDialog target;
    private View uploadBtnView;
    private View closeBtnView;

    @UiThread
    public RealNameCertificationDialog_ViewBinding(RealNameCertificationDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the string names the field in that error.
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
        target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'mIdCardEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.upload_btn, "field 'mUploadBtn' and method 'onUploadBtnClick'");
        target.mUploadBtn = Utils.castView(view, R.id.upload_btn, "field 'mUploadBtn'", Button.class);
        // Kept so unbind can remove its listener.
        uploadBtnView= view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onCancleBtnClick'");
        target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageButton.class);
        closeBtnView= view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancleBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameCertificationDialog target = this.target;
        // A second call throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEt = null;
        target.mIdCardEt = null;
        target.mUploadBtn = null;
        target.mCloseBtn = null;

        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
