/*
 * Shows a full-screen filter panel with three options (all, female, male), highlights the one
 * whose index the caller passed, and reports the tapped option's index through a callback before
 * dismissing. showDialog creates the fragment, sets the starting index and callback directly on
 * its fields, then shows it. onCreate applies the no-title style, onCreateView builds and
 * highlights the options and pushes the panel below the status bar, and onStart stretches the
 * window over the screen. A tap on the view whose id is root dismisses without calling the
 * callback.
 */
package com.duowan.makefriends.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.dialog.CustomDialog;

public class SquareFilterDialog extends SafeDialogFragment implements View.OnClickListener{
    private static final String TAG = CustomDialog.class.getSimpleName();
    /**
     * Index of the option highlighted when the view is built: 0 all, 1 female, 2 male; any other
     * value leaves all three in their default color.
     */
    private int mFilterIndex = 0;

    // all: 0, female: 1, male: 2
    private ICallBackTemplate.IP1<Integer> mOnClickCb;

    /**
     * The fields are assigned before show() so they are in place when the framework later calls
     * onCreateView; the tag passed to show is empty.
     */
    public static void showDialog(FragmentManager fragmentManager, int type, ICallBackTemplate.IP1<Integer> callBack) {
        SquareFilterDialog dialog = new SquareFilterDialog();
        dialog.mFilterIndex = type;
        dialog.mOnClickCb = callBack;
        dialog.show(fragmentManager,"");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE , R.style.ww_square_filter_dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_square_dialog, container);
        // The inflated root also listens for clicks, so taps on it reach onClick, where the root
        // id closes the panel.
        view.setOnClickListener(this);

        // ARGB color applied only to the option matching mFilterIndex, so for indices 0 to 2
        // exactly one option stands out.
        int textColor = 0xFFFFC000;
        TextView tvAll = (TextView) view.findViewById(R.id.filter_all);
        tvAll.setOnClickListener(this);
        if (mFilterIndex == 0) {
            tvAll.setTextColor(textColor);
        }
        TextView tvFemale = (TextView) view.findViewById(R.id.filter_female);
        tvFemale.setOnClickListener(this);
        if (mFilterIndex == 1) {
            tvFemale.setTextColor(textColor);
        }
        TextView tvMale = (TextView) view.findViewById(R.id.filter_male);
        tvMale.setOnClickListener(this);
        if (mFilterIndex == 2) {
            tvMale.setTextColor(textColor);
        }

        View dialogArea = view.findViewById(R.id.dialog_area);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dialogArea.getLayoutParams();
        // Adds the status bar height to the panel's top margin, because the window is made
        // translucent under the status bar below and the panel would otherwise start beneath it.
        lp.setMargins(lp.leftMargin, lp.topMargin+DimensionUtil.getStatusBarHeight(), lp.rightMargin, lp.bottomMargin);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(0);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        getDialog().getWindow().setWindowAnimations(R.style.ww_animate_dialog);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog window exists, so the full-screen size and
        // top-right gravity replace whatever the style set.
        if(getDialog()!=null){
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // The root id closes the panel with no callback, and each option id reports 0, 1 or 2 and
        // then dismisses; with no callback set, option taps do nothing and the panel stays open.
        if (vid == R.id.root) {
            dismiss();
        } else {
            if (mOnClickCb != null) {
                if (vid == R.id.filter_all) {
                    mOnClickCb.onCallBack(0);
                    dismiss();
                }
                if (vid == R.id.filter_female) {
                    mOnClickCb.onCallBack(1);
                    dismiss();
                }
                if (vid == R.id.filter_male) {
                    mOnClickCb.onCallBack(2);
                    dismiss();
                }
            }
        }
    }
}
