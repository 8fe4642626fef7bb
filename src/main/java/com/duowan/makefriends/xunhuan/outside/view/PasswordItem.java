/*
 * Holds one password box: it inflates a layout with a one-character EditText and an ImageView mark
 * drawn over or beside it. XhPasswordView creates these boxes and styles them through the two
 * getters.
 */
package com.duowan.makefriends.xunhuan.outside.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.xunhuan.R;

public class PasswordItem extends RelativeLayout {

    private EditText codeEditText;
    private ImageView markView;

    public PasswordItem(Context context) {
        super(context);
        initView();
    }

    public PasswordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PasswordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.xh_layout_password_item, this);
        codeEditText = (EditText) findViewById(R.id.et_pw_code);
        markView = (ImageView) findViewById(R.id.iv_pw_mark);
    }

    /**
     * Hides the mark with INVISIBLE, not GONE, so the box keeps its size.
     */
    public void setMarkVisible(boolean visible){
        if(visible){
            markView.setVisibility(VISIBLE);
        }else {
            markView.setVisibility(INVISIBLE);
        }
    }

    public EditText getPwCodeView() {
        return codeEditText;
    }

    public ImageView getPwMarkView() {
        return markView;
    }
}
