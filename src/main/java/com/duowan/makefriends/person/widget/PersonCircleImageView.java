package com.duowan.makefriends.person.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round portrait view of the older screens. It is the framework's PersonCircleImageView under
 * the name these screens and their layouts use.
 */
public class PersonCircleImageView extends com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView {

    public PersonCircleImageView(Context context) {
        super(context);
    }

    public PersonCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
