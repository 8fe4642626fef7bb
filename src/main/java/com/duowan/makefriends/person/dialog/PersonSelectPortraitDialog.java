/*
 * Shows a sheet anchored to the bottom of the screen that asks where a new portrait should come
 * from, with a title read from the fragment arguments under TITLE_KEY. Each choice button
 * dismisses the sheet and then reports SELECT_ALBUM or SELECT_CAMERA to the listener from the
 * setter. The close area, the cancel button and outside touches only dismiss the sheet.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

public class PersonSelectPortraitDialog extends SafeDialogFragment {
	
	public static final String TITLE_KEY="title";

    /**
     * Flag values passed to onSelectPortrait: the album button sends 0 and the camera button sends
     * 1.
     */
    public static final int SELECT_ALBUM = 0;
    public static final int SELECT_CAMERA = 1;

    public static interface OnSelectPortraitTypeListener {
        void onSelectPortrait(int flag);
    }
    
	private OnSelectPortraitTypeListener selectPortraitTypeListener;
	
	public void setSelectPortraitTypeListener(OnSelectPortraitTypeListener selectPortraitTypeListener) {
        this.selectPortraitTypeListener = selectPortraitTypeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_person_upload_portrait_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window's size and gravity are applied later in onStart.
        View view = inflater.inflate(R.layout.ww_person_dialog_select_upload_portrait, null, false);
        view.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        // Arguments must be set before the sheet is shown, or getArguments returns null and this
        // line throws; a missing key falls back to the default given here.
        String title=getArguments().getString(TITLE_KEY, "");
        ((TextView)view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.btn_select_from_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback, so the listener runs as the sheet is
                // closing; with no listener the tap only closes the sheet.
                dismiss();
                if (selectPortraitTypeListener != null) {
                    selectPortraitTypeListener.onSelectPortrait(SELECT_ALBUM);
                }
            }
        });
        view.findViewById(R.id.btn_select_from_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectPortraitTypeListener != null) {
                    selectPortraitTypeListener.onSelectPortrait(SELECT_CAMERA);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Full width, content height and pinned to the bottom, set in onStart because the
            // dialog window only exists from this point.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }
}
