/*
 * Shows a non-cancellable dialog with a close icon, a cancel button and a confirm button; confirm
 * closes it and opens the web page given to instance, when that URL is not null or empty. A user
 * preference flag switches the tip text to the first-sign message only on the first build of the
 * view and is then cleared.
 */
package com.duowan.makefriends.exchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseDialog;

public class NoSignDialog extends BaseDialog {

    private String webUrl;
    /**
     * Preference key for the first-show flag; a missing key counts as the first show.
     */
    private String NOSIGNDIALOG_FIRST_SHOW = "nosigndialog_first_show";

    /**
     * Create the dialog through this factory, which sets the URL that confirm opens.
     */
    public static NoSignDialog instance(String url) {
        NoSignDialog dialog = new NoSignDialog();
        dialog.webUrl = url;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it; only the icon and buttons do.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ww_dialog_no_sign, container, false);
        v.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        v.findViewById(R.id.btn_cancel_no_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(R.id.btn_confirm_no_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                toWeb();
            }
        });

        TextView tip = (TextView)v.findViewById(R.id.iv_msgtip);
        SharedPreferences sp = CommonModel.getUserPreference();
        SharedPreferences.Editor editor = sp.edit();
        // Defaults to true, so the first-sign text shows until false has been stored once; false
        // is written on every view creation, so later showings keep the layout's own text.
        boolean first_show =  sp.getBoolean(NOSIGNDIALOG_FIRST_SHOW, true);
        if (first_show){
            tip.setText(R.string.ww_profit_first_sign_content);
        }
        editor.putBoolean(NOSIGNDIALOG_FIRST_SHOW, false);
        editor.apply();

        return v;
    }

    private void toWeb() {
        // With a null or empty URL the confirm button only closes the dialog.
        if (!StringUtils.isNullOrEmpty(webUrl)) {
            WebActivity.navigateFrom(getActivity(), webUrl);
        }
    }
}
