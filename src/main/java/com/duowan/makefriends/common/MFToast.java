/*
 * Builds and shows centered toasts with a custom inflated view, always using the application
 * context from VLApplication. The static helpers resolve string resources, pick an icon constant
 * and a duration, then call makeText or a private constructor and show() straight away. The three
 * private constructors each build a different view: an icon-and-text card sized to a fraction of
 * the screen width, a full-screen image, or a caller-chosen layout that holds only text. Each
 * instance owns one Toast and its view, both created in the constructor and displayed only by
 * show().
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.duowan.makefriends.vl.VLApplication;

/**
 * 用于统一风格的toast
 */

public class MFToast
{
    /// Info
    public static final int ICON_INFO = 1;
    /// OK
    public static final int ICON_OK = 2;
    /// Error
    public static final int ICON_ERROR = 3;
    /// Warning
    public static final int ICON_WARNING = 4;
    /// Werewolf
    public static final int ICON_WEREWOLF = 5;

    /**
     * 2 * 1000 = 2000 and 7 * 500 = 3500; these ints are stored in mDuration and passed unchanged
     * to Toast.setDuration by the icon and image constructors.
     */
    public  static  final int LENGTH_SHORT = 2 * 1000;
    public  static  final int LENGTH_LONG  = 7 * 500;

    /**
     * Fraction of the display width given to the icon-and-text card; on a 1080-pixel-wide display
     * the card gets (int)(1080 * 0.7125) = 769 pixels.
     */
    private static final double TOAST_WIDTH_RATE = 0.7125;

    /**
     * Assigned once per instance in a constructor; show() does nothing while it is null.
     */
    private Toast mToast;
    private View mToastView;
    /**
     * Only the icon and image constructors set this; the server-error constructor uses
     * Toast.LENGTH_SHORT directly instead.
     */
    private int mDuration;

    /**
     * Create a MFToast with an icon and a text
     *
     * @param icon     one of the ICON_ constants
     * @param text     the text to be showed
     * @param duration the toast duration
     * @return the MFToast instance
     */
    public static MFToast makeText(int icon, String text, int duration) {
        return new MFToast(icon, text, duration);
    }

    /**
     * imageId is a drawable resource shown full-screen, not one of the ICON_ constants.
     */
    public static MFToast makeImageToast(int imageId, int duration){
        return new MFToast(imageId, duration);
    }

    /// 作废，改用不带 Context 的版本。
    @Deprecated
    public static MFToast makeText(Context context, int icon, String text, int duration){
        // The context argument is ignored; the constructor always uses the application context.
        return new MFToast(icon, text, duration);
    }

    /// 作废，改用不带 Context 的版本。
    @Deprecated
    public static MFToast makeImageToast(Context context, int imageId, int duration) {
        return new MFToast(imageId, duration);
    }

    /**
     * This is the only helper that uses the werewolf icon, always with LENGTH_SHORT.
     */
    public static void showWerewolf(int resId){
        makeText(ICON_WEREWOLF, VLApplication.getApplication().getString(resId), LENGTH_SHORT).show();
    }

    public static void showInfo(int resId){
        showInfo(VLApplication.getApplication().getString(resId));
    }

    public static void showOK(int resId){
        showOK(VLApplication.getApplication().getString(resId));
    }

    public static void showError(int resId){
        showError(VLApplication.getApplication().getString(resId));
    }

    public static void showWarning(int resId){
        showWarning(VLApplication.getApplication().getString(resId));
    }

    /**
     * icon should be an ICON_ constant; any other value falls back to the info drawable in
     * getIconResFromType.
     */
    public static void showToast(int icon, String text) {
        makeText(icon, text, LENGTH_SHORT).show();
    }

    public static void showInfo(String text){
        makeText(ICON_INFO, text, LENGTH_SHORT).show();
    }

    public static void showOK(String text){
        makeText(ICON_OK, text, LENGTH_SHORT).show();
    }

    public static void showError(String text){
        makeText(ICON_ERROR, text, LENGTH_SHORT).show();
    }

    public static void showWarning(String text){
        makeText(ICON_WARNING, text, LENGTH_SHORT).show();
    }

    /**
     * Uses its own layout with no icon, and always the platform short duration instead of this
     * class's LENGTH_SHORT.
     */
    public static void showServerError(String text){
        new MFToast(R.layout.ww_server_error_toast_view, text).show();
    }

    /**
     * The deprecated overloads ignore the context and forward to the context-free versions.
     */
    @Deprecated
    public static void showOK(Context context, int resId){
        showOK(VLApplication.getApplication().getString(resId));
    }

    @Deprecated
    public static void showError(Context context, int resId){
        showError(VLApplication.getApplication().getString(resId));
    }

    @Deprecated
    public static void showWarning(Context context, int resId){
        showWarning(VLApplication.getApplication().getString(resId));
    }

    @Deprecated
    public static void showInfo(Context context, String text){
        makeText(ICON_INFO, text, LENGTH_SHORT).show();
    }

    @Deprecated
    public static void showOK(Context context, String text){
        makeText(ICON_OK, text, LENGTH_SHORT).show();
    }

    @Deprecated
    public static void showError(Context context, String text){
        makeText(ICON_ERROR, text, LENGTH_SHORT).show();
    }

    @Deprecated
    public static void showWarning(Context context, String text){
        makeText(ICON_WARNING, text, LENGTH_SHORT).show();
    }

    /**
     * Image constructor: inflates the image layout and stretches its ImageView to the full screen
     * width and height from DimensionUtil, so the drawable fills a screen-sized toast centered on
     * the display.
     */
    private MFToast(int resId, int duration){
        Context context = VLApplication.getApplication();
        this.mDuration = duration;
        LayoutInflater inflate = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflate.inflate(R.layout.ww_common_mf_toast_imageview, null);
        ImageView iconImageView = (ImageView) mToastView.findViewById(R.id.icon_img_toast);

        iconImageView.setImageResource(resId);
        ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
        layoutParams.width = DimensionUtil.getScreenWidth(context);
        layoutParams.height = DimensionUtil.getScreenHeight(context);
        iconImageView.setLayoutParams(layoutParams);

            if (null != mToast) {
                mToast.cancel();
            }
        mToast = new Toast(context);
        mToast.setDuration(mDuration);
        mToast.setView(mToastView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Icon-and-text constructor: narrows the ll_toast card to TOAST_WIDTH_RATE of the display
     * width, fills in the text and the drawable mapped from icon, then wraps the view in a
     * centered toast.
     */
    private MFToast(int icon, String text, int duration) {
        Context context = VLApplication.getApplication();
        this.mDuration = duration;
        LayoutInflater inflate = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflate.inflate(R.layout.ww_common_mf_toast_view, null);

        final View toastLayout = mToastView.findViewById(R.id.ll_toast);
        // The cast requires ll_toast to sit inside a FrameLayout in the inflated layout; any other
        // parent type throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)toastLayout.getLayoutParams();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * TOAST_WIDTH_RATE);
        toastLayout.setLayoutParams(params);

        TextView contentTxt =  (TextView) mToastView.findViewById(R.id.tv_toast);
        ImageView iconImageView = (ImageView) mToastView.findViewById(R.id.icon_toast);
        contentTxt.setText(text);
        iconImageView.setImageResource(getIconResFromType(icon));
        // The dimension is read in pixels and converted through ProcessUtils.px2dip, because
        // setTextSize(float) takes scaled-pixel units rather than raw pixels.
        contentTxt.setTextSize(ProcessUtils.px2dip(context, (int) context.getResources().getDimension(R.dimen.ww_common_toast_text_size)));
        if (null != mToast) {
            mToast.cancel();
        }
        mToast = new Toast(context);
        mToast.setDuration(mDuration);
        mToast.setView(mToastView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Layout constructor: resId must be a layout containing a TextView with id tv_toast; no icon
     * is set and no width is adjusted.
     */
    private MFToast(int resId, String text){
        Context context = VLApplication.getApplication();
        LayoutInflater inflate = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflate.inflate(resId, null);
        TextView contentTxt =  (TextView) mToastView.findViewById(R.id.tv_toast);
        contentTxt.setText(text);
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(mToastView);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Guarded against a null toast, although every constructor assigns one.
     */
    public void show(){
        if (null != mToast) {
            mToast.show();
        }
    }

    /**
     * Maps an ICON_ constant to its drawable; values outside 1..5 keep the default info drawable,
     * so for example 0 or 7 shows the info icon.
     */
    private static int getIconResFromType(int iconType){

        int resId = R.drawable.ww_common_toast_info;
        switch(iconType){
            case ICON_INFO:
                resId = R.drawable.ww_common_toast_info;
                break;
            case ICON_OK:
                resId = R.drawable.ww_common_toast_ok;
                break;
            case ICON_ERROR:
                resId = R.drawable.ww_common_toast_error;
                break;
            case ICON_WARNING:
                resId = R.drawable.ww_common_toast_warning;
                break;
            case ICON_WEREWOLF:
                resId = R.drawable.ww_error_werewolf_toast;
                break;
        }
        return resId;
    }
}
