/*
 * A dialog with a title, two content texts and ok/cancel buttons, whose layout depends on an
 * integer type. getInstance stores every value in plain fields. onCreate applies the dialog style,
 * and onCreateView inflates the layout, binds the views and wires the buttons before filling the
 * texts according to the type. The values are not put into the fragment's arguments or saved
 * state. When the fragment is recreated, the fields hold their defaults and initView is skipped.
 */
package com.yy.mobile.ui.widget;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.util.log.LogFacade;
import com.ixnofen.R;

/**
 * webview中使用的对话框
 */

public class DialogFragmentForWebView extends DialogFragment {

    private String agr1;
    private String arg2;
    private int type;
    private String titleContext;
    private String left;
    private String right;
    private TextView title;
    private TextView contentLeft;
    private TextView contentRight;
    private TextView ok;
    private TextView cancel;
    private TextView contentRenewalsText;
    private RelativeLayout contentRightRl;
    private View tip;
    private onCallback okListener;

    public interface onCallback {
        void onClick();
    }

    /**
     * type 0 shows both texts and both buttons, 1 adds a background to the right text, and 2 shows
     * only the cancel button. Any other value leaves the inflated layout's texts unchanged. left
     * labels the cancel button and right labels the ok button.
     */
    public static DialogFragment getInstance(int type, String titleContext, String agr1, String arg2, String left, String right, onCallback onCallback) {
        DialogFragmentForWebView fragment = new DialogFragmentForWebView();
        fragment.type=type;
        fragment.agr1=agr1;
        fragment.arg2=arg2;
        fragment.titleContext=titleContext;
        fragment.left=left;
        fragment.right=right;
        fragment.okListener=onCallback;
        // Logs every parameter except agr1's value, which is left out of the message.
        LogFacade.debug("DialogFragmentForWebView",",type:"+type+",agr1:"
                +",arg2:"+arg2
                +",title:"+titleContext
                +",left:"+left
                +",right:"+right
                +",okListener:"+onCallback
        );
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //setting style
        setStyle(STYLE_NORMAL, R.style.PersonalDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.webview_dialogroot, container);
        title = (TextView) rootView.findViewById(R.id.title);
        contentLeft = (TextView) rootView.findViewById(R.id.content_left);
        contentRight = (TextView) rootView.findViewById(R.id.content_right);
        contentRenewalsText = (TextView) rootView.findViewById(R.id.content_right_new);
        contentRightRl = (RelativeLayout) rootView.findViewById(R.id.content_right_rl);
        ok = (TextView) rootView.findViewById(R.id.btn_ok);
        // The dialog is dismissed before okListener runs, so the callback is not affected by the
        // dialog staying visible.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onClick();
                }
            }
        });
        cancel = (TextView) rootView.findViewById(R.id.btn_cancel);
        // Cancel only dismisses, and there is no callback for it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Texts are filled only on first creation, when the fields set by getInstance are still
        // present.
        if (savedInstanceState==null) {
            initView(type);
        }
        return rootView;
    }
    private void initView(int type) {
        switch (type) {
            case 0:
                setTypeZero();
                break;
            case 1:
                setTypeOne();
                break;
            case 2:
                setTypeTwo();
                break;
            default:
                break;
        }
    }

    private void setTypeZero() {
        title.setText(titleContext);
        contentLeft.setText(agr1);
        contentRight.setText(arg2);
        cancel.setText(left);
        ok.setText(right);
    }

    private void setTypeOne() {
        title.setText(titleContext);
        contentLeft.setText(agr1);
        contentRight.setText(arg2);
        // This is the only difference from type 0.
        contentRight.setBackgroundResource(R.drawable.bg_treasure_basic);
        cancel.setText(left);
        ok.setText(right);
    }

    /**
     * 只显示取消按钮
     */
    private void setTypeTwo() {
        title.setText(titleContext);
        contentLeft.setText(agr1);
        // Type 2 also sets the left content text to white.
        contentLeft.setTextColor(Color.parseColor("#FFFFFF"));
        // The right content area is replaced by the renewals text, which then shows arg2.
        contentRenewalsText.setVisibility(View.VISIBLE);
        contentRightRl.setVisibility(View.GONE);
        contentRenewalsText.setText(arg2);
        cancel.setText(left);
        // Hiding ok makes okListener unreachable for this type.
        ok.setVisibility(View.GONE);
    }
}
