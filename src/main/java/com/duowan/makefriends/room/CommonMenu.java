package com.duowan.makefriends.room;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.R;

/**
 * Base of the old room's bottom menus (seat queue, plugin panel): a full-width dialog anchored to
 * the bottom of the window that closes when touched outside.
 */
public class CommonMenu extends Dialog {

    public CommonMenu(Context context) {
        super(context, R.style.style_menu_custom);
        setCanceledOnTouchOutside(true);
    }

    /** Shows the menu at the bottom of the window, lifted by y pixels. */
    public void show(int y) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.y = y;
            window.setAttributes(params);
        }
        show();
    }
}
