/*
 * Inflates an icon-and-text row into a relative layout and lets callers set the icon from a bitmap
 * or a resource, the text, and the text color and size from resource ids. All three constructors
 * inflate the same layout, so the setters work whichever constructor created the view.
 */
package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;

public class PrivilegeItem extends RelativeLayout {
    private ImageView mPrivilegeIcon;
    private TextView mPrivilegeText;

    public PrivilegeItem(Context context) {
        super(context);
        init();
    }

    public PrivilegeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivilegeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_privilege, this);
        mPrivilegeIcon = (ImageView) findViewById(R.id.iv_privilege_icon);
        mPrivilegeText = (TextView) findViewById(R.id.tv_privilege);
    }

    public void setPrivilegeIcon(Bitmap bitmap) {
        mPrivilegeIcon.setImageBitmap(bitmap);
    }

    public void setPrivilegeText(CharSequence text) {
        mPrivilegeText.setText(text);
    }

    public void setPrivilegeIcon(int resId) {
        mPrivilegeIcon.setImageResource(resId);
    }

    public void setTextColor(int rid) {
       // Takes a color resource id, not a color value, and resolves it through the context's
       // resources.
       mPrivilegeText.setTextColor(getContext().getResources().getColor(rid));
    }

    public void setTextSize(int rid) {
        // The dimension resource is first resolved to pixels, and the size is then applied in raw
        // pixels so it is not scaled a second time as sp.
        int pixel = getContext().getResources().getDimensionPixelSize(rid);
        mPrivilegeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
    }
}
