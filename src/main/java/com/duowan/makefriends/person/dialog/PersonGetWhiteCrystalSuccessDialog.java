/*
 * Shows a dialog that reports how many white crystals were received. The count comes from the
 * arguments bundle and is written after a prefix string into the layout's text view, and the
 * layout's button dismisses the dialog.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.dialog.CustomDialog;

public class PersonGetWhiteCrystalSuccessDialog extends CustomDialog {

    /**
     * Bundle key under which the caller puts the int count before the dialog is shown; the
     * arguments bundle must be set, and a missing key reads as 0.
     */
    public static final String WHITE_CRYSTAL_COUNT_KRY = "white_crystal_count";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(R.style.person_chest_dialog, 0);
        int crystalCount = getArguments().getInt(WHITE_CRYSTAL_COUNT_KRY, 0);
        View view = inflater.inflate(R.layout.person_dialog_get_reward_success, container);
        TextView crystalCountTextView = (TextView) view.findViewById(R.id.personDialogGetRewardSuccessTextView);
        crystalCountTextView.setText(getAccountText(crystalCount));
        view.findViewById(R.id.personDialogGetRewardSuccessButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonGetWhiteCrystalSuccessDialog.this.dismiss();
            }
        });
        return view;
    }

    /**
     * Joins the prefix string and the decimal count with no separator, so count 5 yields the
     * prefix followed directly by "5".
     */
    private String getAccountText(int count){
        return getString(R.string.person_crystal_count_prefix) + String.valueOf(count);
    }

}
