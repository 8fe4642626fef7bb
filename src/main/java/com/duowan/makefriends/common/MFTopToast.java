/*
 * Shows a full-width toast pinned to the top of the screen, built from one inflated layout that
 * holds an icon and a text. Each static helper creates a fresh instance, sets a background colour
 * resource and optionally an icon, then shows the toast immediately; the instance is not kept.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

/**
 * 用于统一Top风格的toast
 */
public class MFTopToast {
    private Toast mToast;
    private View mLayout;
    private ImageView mIcon;

    public static void showOkText(Context context, String text, int duration) {
        MFTopToast mft = new MFTopToast(context, text, duration);
        mft.setBackgroundColorId(R.color.ww_prelogin_errtoast_green);
        mft.setIcon(R.drawable.ww_common_tipbar_ok);
        mft.mToast.show();
    }

    public static void showErrText(Context context, String text, int duration) {
        MFTopToast mft = new MFTopToast(context, text, duration);
        mft.setBackgroundColorId(R.color.ww_prelogin_errtoast_black);
        mft.setIcon(R.drawable.ww_common_tipbar_err);
        mft.mToast.show();
    }

    public static void makeText(Context context, String text, int duration) {
       MFTopToast mft = new MFTopToast(context, text, duration);
        mft.setBackgroundColorId(R.color.ww_prelogin_errtoast_red);
        mft.mToast.show();
    }

    private MFTopToast(Context context, String text, int duration) {
        LayoutInflater inflate = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.ww_common_error_toast_view, null);
        mLayout = view.findViewById(R.id.layout);
        // The width is written into the existing layout params before the view is handed to the
        // toast, which stretches the bar to the full screen width.
        mLayout.getLayoutParams().width = DimensionUtil.getScreenWidth(context);
        mIcon = (ImageView) view.findViewById(R.id.img_icon);
        TextView tipTxt =  (TextView) view.findViewById(R.id.tv_toast);
        tipTxt.setText(text);

        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(view);

        // TOP gravity with zero offsets places the bar flush with the top edge.
        mToast.setGravity(Gravity.TOP, 0, 0);
    }

    private void setBackgroundColorId(int resId) {
        mLayout.setBackgroundResource(resId);
    }

    /**
     * A zero id leaves the icon's background and visibility unchanged; makeText never calls this,
     * so its bar keeps whatever icon state the layout defines.
     */
    private void setIcon(int resId) {
        if (0 != resId){
            mIcon.setBackgroundResource(resId);
            mIcon.setVisibility(View.VISIBLE);
        }
    }
}
