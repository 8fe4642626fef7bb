package com.yy.mobile.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The "copy link" entry of the share panel: a click puts makeCopyText() on the clipboard and says
 * so in a toast. Screens give the text and may add their reports in onClick (calling super).
 */
public abstract class BaseCopyClickListener implements View.OnClickListener {

    public abstract String makeCopyText();

    @Override
    public void onClick(View v) {
        String text = makeCopyText();
        if (v == null || text == null) {
            return;
        }
        Context context = v.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("share", text));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
