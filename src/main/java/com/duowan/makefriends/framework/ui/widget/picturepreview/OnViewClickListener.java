/*
 * Callback fired when a previewed picture is tapped, given that page's index.
 */
package com.duowan.makefriends.framework.ui.widget.picturepreview;

public interface OnViewClickListener {
    void onClick(int curPosition);
}
