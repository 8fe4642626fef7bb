/*
 * Shows a form for a real name and an ID card number and submits it through
 * RealNameCertificationViewModel. onCreate subscribes to the view model's upload result before the
 * view exists. onCreateView then configures the dialog window, inflates the layout, binds the
 * fields with ButterKnife and attaches a text watcher that keeps the upload button enabled only
 * while both fields hold text. A click validates the ID locally, and only a passing number is
 * uploaded; the result observer then toasts and dismisses on success.
 */
package com.duowan.makefriends.gamesdk.ui;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.gamesdk.R;
import com.duowan.makefriends.gamesdk.util.IDCardValidate;
import com.duowan.makefriends.gamesdk.viewmodel.RealNameCertificationViewModel;

import java.text.ParseException;

/**
 * 实名认证
 */
public class RealNameCertificationDialog extends SafeDialogFragment {

    private RealNameCertificationViewModel viewModel;
    private static final String TAG = "RealNameCertificationDialog";

    @BindView(R.id.name_et)
    public EditText mNameEt;

    @BindView(R.id.id_card_et)
    public EditText mIdCardEt;

    @BindView(R.id.upload_btn)
    public Button    mUploadBtn;

    @BindView(R.id.close_btn)
    public ImageButton mCloseBtn;

    private boolean certFlag;

    public static void show(FragmentActivity activity, Boolean certFlag){
        RealNameCertificationDialog realNameCertificationDialog = new RealNameCertificationDialog();
        realNameCertificationDialog.certFlag = certFlag;
        // The fragment tag is the class name string.
        realNameCertificationDialog.show(activity.getSupportFragmentManager(),"RealNameCertificationDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ModelProvider.getModel(this, RealNameCertificationViewModel.class);
        // Observing with this fragment as owner ties the subscription to its lifecycle.
        viewModel.getUploadResultLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object flag) {
                handleResult((Integer) flag);
            }

            public void handleResult(@Nullable Integer uploadResult) {
                // A null value is ignored.
                if (uploadResult == null) {
                    return;
                }
                // 0 is success: toast and dismiss. 1 and 2 both prompt for a real name and ID
                // number and keep the dialog open. Other codes are ignored.
                switch (uploadResult) {
                    case 0:
                        ToastUtil.show6("认证信息已提交");
                        getDialog().dismiss();
                        break;
                    case 1:
                    case 2:
                        ToastUtil.show6("请输入真实姓名和证件号码");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation; if getDialog() returns null here, the window keeps its defaults.
        setupDialogWindow();
        View view = inflater.inflate(R.layout.gamesdk_real_name_certification_dialog, null);
        // Binding must come before bindTextWatchers, which uses mNameEt, mIdCardEt and mUploadBtn.
        ButterKnife.bind(this, view);
        bindTextWatchers();
        return view;
    }

    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes its down and up events, so neither the back key
        // nor an outside touch closes the dialog. Other keys pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default window background so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    private void bindTextWatchers() {
        // Starts disabled; the watcher enables it once both fields have text.
        setUploadEnabled(false);
        // One watcher serves both fields, since each check reads both.
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        mNameEt.addTextChangedListener(myTextWatcher);
        mIdCardEt.addTextChangedListener(myTextWatcher);
    }

    private void setUploadEnabled(boolean enable) {
        if (mUploadBtn == null) {
            return;
        }
        // Acts only on a state change; enabled text is black, disabled text is white.
        if (mUploadBtn.isEnabled() != enable) {
            mUploadBtn.setEnabled(enable);
            mUploadBtn.setTextColor(getResources().getColor(enable ? android.R.color.black : android.R.color.white));
        }
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The name is trimmed, so spaces alone do not count, but the ID field is tested as
            // typed.
            if (TextUtils.isEmpty(mNameEt.getText().toString().trim()) || TextUtils.isEmpty(mIdCardEt.getText())) {
                setUploadEnabled(false);
            } else {
                setUploadEnabled(true);
            }
        }
    }

    @OnClick(R.id.upload_btn)
    public void onUploadBtnClick() {
        try {
            // The trimmed name is uploaded; the ID is uploaded untrimmed.
            String realName = mNameEt.getText().toString().trim();
            String idCard = mIdCardEt.getText().toString();
            // Only an empty result from validate leads to upload. Any other result is logged as
            // the error code, and the user gets a toast.
            String codeError = IDCardValidate.validate(idCard);
            if ("".equals(codeError)) {
                SLog.info(TAG, "ID Card Validate");
                // The last two arguments are sent as empty strings.
                viewModel.uploadRealNameStatus(realName, idCard, "", "");
            } else {
                ToastUtil.show6("请输入真实的姓名和证件号码");
                SLog.warn(TAG, "ID Card Validate fail, errorCode = " + codeError);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.close_btn)
    public void onCancleBtnClick() {
        // The view model is released only on this close path; a successful upload dismisses
        // without calling release.
        getDialog().cancel();
        viewModel.release();
    }

}
