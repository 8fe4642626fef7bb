/*
 * Shows three toast styles from buttons: a CustomToast with text, a CustomToast with an icon, and
 * a third style that is a view inside the layout made visible rather than a Toast. The inflated
 * root is kept in a field so the listeners can reach that view when tapped.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.toast.CustomToast;

public class YYUIToastFragment extends BaseFragment {

    public static YYUIToastFragment newInstance() {
        YYUIToastFragment fragment = new YYUIToastFragment();
        return fragment;
    }

    /**
     * Root of the inflated layout; the third-style listeners look up toast_style3 through it on
     * each tap.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yyuitoast_fragment, null);

        view.findViewById(R.id.yyui_toast_style1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.makeText(getContext(), "默认Toast样式", Toast.LENGTH_LONG).show();
            }
        });

        view.findViewById(R.id.yyui_toast_style2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.makeTextWithIcon(getContext(), R.drawable.ic_launcher_yy, "默认Toast样式", Toast.LENGTH_LONG).show();
            }
        });

        view.findViewById(R.id.yyui_toast_style3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This style stays on screen until the close icon is tapped; here only that icon's
                // listener hides it again.
                view.findViewById(R.id.toast_style3).setVisibility(View.VISIBLE);
            }
        });

        TextView textView = (TextView) view.findViewById(R.id.toast_text);
        // Sets the message text of the in-layout toast once, when the view is created.
        textView.setText("手动或者自动关闭，水平居中");
        ImageView ImageView = (ImageView) view.findViewById(R.id.toast_close);
        ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.findViewById(R.id.toast_style3).setVisibility(View.GONE);
            }
        });


        return view;
    }
}
