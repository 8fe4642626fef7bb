/*
 * Applies a Typeface to a TextView; textView must not be null.
 */
package com.yy.mobile.ui.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
  public static void setFontType(TextView textView, Typeface typeface) {
    textView.setTypeface(typeface);
  }
}
