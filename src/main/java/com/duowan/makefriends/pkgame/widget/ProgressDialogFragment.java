/*
 * Shows a modal progress dialog with a text message. show() packs the message into the fragment's
 * arguments and adds the fragment under TAG. onCreateView reads the message back, removes the
 * title and background, and stops the dialog from being dismissed by back, by outside touches or
 * by touches on its content.
 */
package com.duowan.makefriends.pkgame.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.makefriends.game.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.io.Serializable;

public class ProgressDialogFragment extends RxDialogFragment {
    public static final String TAG = "ProgressDialogFragment";

    /**
     * Carries the message through fragment recreation, because the arguments are saved as a
     * Serializable.
     */
    public static class ProgressDialogFragmentBundle implements Serializable {
        public static final String KEY = "ProgressDialogFragment$ProgressDialogFragmentBundle";

        public String message;

        public ProgressDialogFragmentBundle() {
        }

        public ProgressDialogFragmentBundle(String message) {
            this.message = message;
        }
    }

    TextView tipView;

    /**
     * Shows a new blocking progress dialog with the bundle's message (under its KEY, as
     * onCreateView reads it).
     */
    public static ProgressDialogFragment show(FragmentManager fragmentManager, ProgressDialogFragmentBundle bundle) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ProgressDialogFragmentBundle.KEY, bundle);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window settings are applied before the content view is returned; the keyboard stays
        // hidden while the dialog shows.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.game_df_progress, container, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch stops taps from passing through the content.
                return true;
            }
        });
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        // Precondition: the arguments must hold a bundle under KEY, as show() puts it.
        ProgressDialogFragmentBundle bundle = (ProgressDialogFragmentBundle) getArguments().getSerializable(ProgressDialogFragmentBundle.KEY);
        tipView.setText(bundle.message);
        // Together with the next line, this blocks dismissal by the back button and by touches
        // outside the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
