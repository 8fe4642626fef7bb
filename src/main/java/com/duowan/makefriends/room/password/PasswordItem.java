/*
 * Builds one password box by inflating a layout with a single-character EditText and a mark
 * ImageView into this RelativeLayout, then exposing both so an owning view can style them and
 * toggle the mark.
 */
package com.duowan.makefriends.room.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;

public class PasswordItem extends RelativeLayout {

    private EditText pwCode;
    private ImageView pwMark;
    public PasswordItem(Context context) {
        super(context);
        init();
    }

    public PasswordItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PasswordItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Every constructor ends here, so both child views are looked up right after inflation and are
     * ready before any getter is called.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_password_item, this);
        
        pwCode = (EditText) findViewById(R.id.et_pw_code);
        pwMark = (ImageView)findViewById(R.id.iv_pw_mark);
    }
    
    /**
     * INVISIBLE rather than GONE keeps the mark's space in the layout, so hiding it does not
     * resize the box.
     */
    public void showMark(boolean isShow) {
        if(isShow) {
            pwMark.setVisibility(VISIBLE);
        } else {
            pwMark.setVisibility(INVISIBLE);
        }
    }
    
    public EditText getPwCodeView() {
        return pwCode;
    }
    
    public ImageView getPwMarkView() {
        return pwMark;
    }
    
}
