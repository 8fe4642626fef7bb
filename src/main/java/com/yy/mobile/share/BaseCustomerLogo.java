/*
 * Plain holder for one custom share icon: its label, a bitmap or drawable image, and a click
 * handler.
 */
package com.yy.mobile.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 分享中间图标类
 */
public class BaseCustomerLogo {

    public String label;
    public Bitmap logo;
    public Drawable logodr;
    public View.OnClickListener listener;
}
