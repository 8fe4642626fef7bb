/*
 * Shows a tip dialog whose icon and text depend on the sex passed to newInstance. It offers three
 * actions: pick that sex, pick all sexes, or close. Each action reports to an optional listener
 * and then dismisses the dialog. The sex is kept in a plain field, and the listener is set
 * separately through setSelectSexListener.
 */
package com.duowan.makefriends.msg.Dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

public class TrueWordTipDialog extends SafeDialogFragment {
    /**
     * A value of 1 selects the male icon and text; any other value selects the female ones.
     */
    private int mSex = 1;
    private ImageView mSexIcon;
    private TextView mSexText;

    public static TrueWordTipDialog newInstance(int sex) {
        TrueWordTipDialog trueWordTipDialog = new TrueWordTipDialog();
        trueWordTipDialog.mSex = sex;
        return trueWordTipDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_trueword_tip_dialog, container);
        mSexIcon = (ImageView) view.findViewById(R.id.sex_icon);
        mSexText = (TextView) view.findViewById(R.id.sex_text);

        view.findViewById(R.id.select_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified before dismissal; when none is set the click just
                // closes the dialog.
                if (mSelectSexListener != null) {
                    mSelectSexListener.onSelectSex();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.select_all_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectSexListener != null) {
                    mSelectSexListener.onSelectAllSex();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.bnt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectSexListener != null) {
                    mSelectSexListener.onCloseDialog();
                }
                dismiss();
            }
        });

        // initView dereferences mSexIcon and mSexText, so it has to run after the findViewById
        // calls above.
        initView();

        return view;
    }

    private void initView() {
        // For example, newInstance(1) shows the male icon and the find-male text, while
        // newInstance(2) or newInstance(0) shows the female ones.
        if (mSex == 1) {
            mSexIcon.setImageResource(R.drawable.ww_male_icon);
            mSexText.setText(R.string.ww_truewords_match_find_male);
        } else {
            mSexIcon.setImageResource(R.drawable.ww_female_icon);
            mSexText.setText(R.string.ww_truewords_match_find_female);
        }
    }

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnSelectSexListener mSelectSexListener;

    public void setSelectSexListener(OnSelectSexListener selectSexListener) {
        mSelectSexListener = selectSexListener;
    }

    /**
     * Each click handler calls exactly one of these three methods, and the dialog dismisses itself
     * afterwards.
     */
    public interface OnSelectSexListener {
        void onSelectSex();

        void onSelectAllSex();

        void onCloseDialog();
    }
}
