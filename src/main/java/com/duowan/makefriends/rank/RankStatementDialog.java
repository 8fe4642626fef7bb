/*
 * Shows a dialog with a title, a statement text and a confirm button. newInstance packs both
 * strings into the fragment arguments, and onCreateView reads them back into the layout's two text
 * views. onStart makes the dialog non-cancelable, so the confirm button, which calls dismiss, is
 * the only way to close it.
 */
package com.duowan.makefriends.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

/**
 * Description:<br>
 * 一些声明弹窗。
 */
public class RankStatementDialog extends SafeDialogFragment {
    private static final String TITLE = "title";
    private static final String STATEMENT = "statement";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog window is built; it drops the window's
        // own title bar.
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    public static RankStatementDialog newInstance(String title, String statement) {
        RankStatementDialog rankStatementDialog = new RankStatementDialog();

        // The strings go into arguments rather than fields so they are restored when the system
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(STATEMENT, statement);

        rankStatementDialog.setArguments(bundle);
        return rankStatementDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ww_dialog_rank_statement, container, false);
        // Empty defaults cover a fragment created without arguments.
        String title = "", statement = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE);
            statement = bundle.getString(STATEMENT);
        }

        TextView titleTV = (TextView) v.findViewById(R.id.tv_title);
        titleTV.setText(title);
        TextView statementTV = (TextView) v.findViewById(R.id.tv_content);
        statementTV.setText(statement);

        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is nothing
        // to lock.
        if (getDialog() == null) {
            return;
        }
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }
}
