/*
 * Shows a dismissible full-screen ad image. showDialog puts the image and jump URLs into a new
 * instance's fields before showing it. onCreateView loads the image and wires the image and close
 * views to onClick. onStart stretches the window and turns off its animations. Tapping the image
 * dismisses the dialog and opens the jump URL in WebActivity; the close view only dismisses.
 */
package com.duowan.makefriends.addialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.web.WebActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

public class WerewolfAdDialog extends SafeDialogFragment implements View.OnClickListener{

    private static final String TAG = WerewolfAdDialog.class.getSimpleName();
    private View mRoot;

    private String mImgUrl;
    private ImageView mImg;

    private String mJumpUrl;

    /**
     * The URLs are written straight into the fields before show(), because onCreateView reads
     * mImgUrl and onClick reads mJumpUrl.
     */
    public static void showDialog(FragmentManager fm, String imgurl, String url) {
        WerewolfAdDialog dialog = new WerewolfAdDialog();
        dialog.mImgUrl = imgurl;
        dialog.mJumpUrl = url;
        dialog.show(fm, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
        setCancelable(true);
        // The dialog may not exist yet during onCreate, so the guard keeps this call from
        // dereferencing null.
        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.ww_werewolf_ad_dialog, container);
        mImg = (ImageView) mRoot.findViewById(R.id.img);
        mImg.setOnClickListener(this);
        Image.loadNoDefault(mImgUrl, mImg);
        mRoot.findViewById(R.id.close).setOnClickListener(this);
        return mRoot;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; its attributes are changed
        // and then written back.
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // 全屏
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            // 去掉进出动画
            params.windowAnimations = 0;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // With an empty jump URL, tapping the image does nothing and the dialog stays
                // open.
                if (!TextUtils.isEmpty(mJumpUrl)) {
                    // Dismissed first, so the dialog is gone before the web page opens.
                    dismiss();
                    WebActivity.navigateFrom(getContext(), mJumpUrl);
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
