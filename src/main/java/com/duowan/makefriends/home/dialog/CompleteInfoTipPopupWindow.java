/*
 * Shows a non-focusable popup, 80 dp tall, at the top-right of a target view's window, prompting
 * the user to complete their profile. Tapping the close area or the tip text notifies observers of
 * CompletePersonTipCloseCallback, reports a statistics event and dismisses the popup. Tapping the
 * text also opens the profile editor first. show does nothing while the popup is already visible,
 * so repeated calls do not stack windows.
 */
package com.duowan.makefriends.home.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.person.PersonEditActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;

public class CompleteInfoTipPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private View close;
    private TextView tipTv;

    public CompleteInfoTipPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Converting from dp keeps the same physical height on every screen density, for example
        // 160 px at density 2.
        int height = DimensionUtil.dpToPx(80, mContext);
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(height);
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.ww_fragment_home_complete_tip, null);
        this.setContentView(contentView);
        // A fully transparent drawable gives the window a background without drawing anything
        // behind the inflated layout.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Not focusable and not outside-touchable, so the popup takes no key input and does not
        // close on outside taps; only its own two controls dismiss it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setTouchable(true);
        initView(contentView);
    }

    private void initView(View contentView) {
        close = contentView.findViewById(R.id.close_layout);
        close.setOnClickListener(this);
        tipTv = (TextView) contentView.findViewById(R.id.tip_tv);
        tipTv.setOnClickListener(this);
    }

    public void show(View targetView) {
        if (!isShowing()) {
            // showAtLocation positions against the window that holds targetView, not the view
            // itself, so with zero offsets the popup sits in that window's top-right corner.
            showAtLocation(targetView, Gravity.RIGHT | Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_layout:
                // Observers hear that the tip was closed before the popup goes away.
                NotificationCenter.INSTANCE.getObserver(HomeCallback.CompletePersonTipCloseCallback.class).onCompletePersonTipClose();
                WereWolfStatistics.reportPersonInfoImproveTipEvent("1", "close");
                dismiss();
                break;
            case R.id.tip_tv:
                // The editor opens first, then the same close notification follows, so listeners
                // treat a click-through exactly like a close.
                PersonEditActivity.navigateFromDirectly(mContext);
                NotificationCenter.INSTANCE.getObserver(HomeCallback.CompletePersonTipCloseCallback.class).onCompletePersonTipClose();
                WereWolfStatistics.reportPersonInfoImproveTipEvent("1", "click_finish");
                dismiss();
                break;
        }
    }

    private static final String TAG = CompleteInfoTipPopupWindow.class.getSimpleName();
}
