/*
 * Shows a one-line banner with text, an optional icon and a coloured background at the top of the
 * screen by adding a view directly to the WindowManager, then removes it after a given time. The
 * view, window manager, timer and shown flag are static, so only one banner exists at a time:
 * building a new one first hides the previous one and cancels its timer. Callers build through a
 * make method, which picks colour and icon, then call show.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.prelogin.preloginprocessmodel.MemOpt;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.duowan.makefriends.vl.VLApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * show error tips after some operation fail
 *
 */
public class MFErrorToast
{
    /**
     * Context of the most recent banner; show compares it with the current activity.
     */
    private static Context mContext;
    private static View mToastView;
    private static boolean mIsShow;
    private WindowManager.LayoutParams mParams;
    private static WindowManager mWdm;
    private int mShowTime;
    private static Timer mTimer;
    private LinearLayout mLayout;
    private ImageView mIcon;
    private final int BACKGROUND_ALPHA = 90;

    private MFErrorToast(Context context, String text, int showTime)
    {
        mContext = context;
        mShowTime = showTime;

        // Removes any banner still on screen and cancels its timer before the static fields are
        // overwritten, so the old view is not left in the window.
        hideToast();

        //获取系统服务
        mWdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflate.inflate(R.layout.common_error_toast_view, null);
        mLayout = (LinearLayout) mToastView.findViewById(R.id.layout);
        mIcon = (ImageView) mToastView.findViewById(R.id.img_icon);
        TextView tv = (TextView) mToastView.findViewById(R.id.tv_toast);
        tv.setText(text);

        int tSize = (int)context.getResources().getDimension(R.dimen.prelogin_error_toast_text_size);
        int tHeight = (int)context.getResources().getDimension(R.dimen.prelogin_error_toast_height);

        // The text-size dimension is read in pixels and converted back with ProcessUtils.px2dip
        // because setTextSize expects scaled units; the height is used in pixels.
        tv.setTextSize(ProcessUtils.px2dip(context, tSize));
        tv.setHeight(tHeight);

        mTimer = new Timer();
        setParams();
    }

    public static MFErrorToast makeOkText(Context context, String text, int showTime)
    {
        MFErrorToast result = makeText(context, text, showTime);
        result.setBackgroundColorId(R.color.prelogin_errtoast_green);
        result.setIcon(R.drawable.common_tipbar_ok);
        return result;
    }

    /**
     * Starts from makeText's red background, then overrides it with black and adds the error icon.
     */
    public static MFErrorToast makeErrText(Context context, String text, int showTime)
    {
        MFErrorToast result = makeText(context, text, showTime);
        result.setBackgroundColorId(R.color.prelogin_errtoast_black);
        result.setIcon(R.drawable.common_tipbar_err);
        return result;
    }

    public static MFErrorToast makeText(Context context, String text, int showTime)
    {
        MFErrorToast result = new MFErrorToast(context, text, showTime);
        result.setBackgroundColorId(R.color.prelogin_errtoast_red);

        return result;
    }

    /**
     * Removal can throw when the view is not attached to the window; those errors are swallowed so
     * the static state is still reset. Cancelling the timer also discards a pending auto-hide
     * task.
     */
    public static void hideToast()
    {
        if (mIsShow && mToastView != null)
        {
            try
            {
                mWdm.removeView(mToastView);
            }
            catch (IllegalStateException ex)
            {

            }
            catch (IllegalArgumentException ex)
            {

            }
        }

        mToastView = null;
        mIsShow = false;

        if(mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public static boolean isShowing()
    {
        return mIsShow;
    }

    /**
     * Full screen width, content height, pinned to the top edge; the window takes neither focus
     * nor touches, so the screen below stays usable.
     */
    private void setParams()
    {
        mParams = new WindowManager.LayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        mWdm.getDefaultDisplay().getMetrics(dm);

        mParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = dm.widthPixels;

        mParams.format = PixelFormat.TRANSLUCENT;

        mParams.windowAnimations = R.style.PopToast;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mParams.gravity = Gravity.TOP;
        mParams.y = 0;
    }

    public void show()
    {
        // Shows only when the banner's context is the current activity and nothing else is
        // showing; otherwise the call does nothing and no auto-hide is scheduled.
        if (mContext == VLApplication.instance().getCurrentActivity() && !mIsShow)
        {
            mIsShow = true;
            if (mContext == VLApplication.instance().getCurrentActivity())
            {
                mWdm.addView(mToastView, mParams);
            }

            // The timer fires on its own thread, so hiding is posted to the main looper, where
            // view removal must happen. mShowTime is the delay in milliseconds.
            mTimer.schedule(new TimerTask()
            {

                @Override
                public void run()
                {
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        public void run()
                        {
                            MFErrorToast.hideToast();
                        }
                    });
                }
            }, mShowTime);
        }
    }

    private void setBackgroundColorId(int BackgroundColorId)
    {
        // A zero id leaves the layout's own background.
        if(BackgroundColorId != 0)
        {
            mLayout.setBackgroundColor(mContext.getResources().getColor(BackgroundColorId));
        }
    }

    private void setIcon(int IconId)
    {
        // A zero id leaves the icon as the layout defines it; otherwise the bitmap becomes the
        // icon's background and the icon is made visible.
        if(IconId != 0)
        {
            @SuppressWarnings("deprecation")
            Bitmap bm = MemOpt.readBitMap(mContext, IconId);
            BitmapDrawable bd= new BitmapDrawable(mContext.getResources(), bm);
            mIcon.setBackgroundDrawable(bd);
            mIcon.setVisibility(View.VISIBLE);
        }
    }
}
