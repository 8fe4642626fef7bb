/*
 * Dialog that shows one image, loaded from the URL given to the first constructor into a
 * transparent window without a title.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Window;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;

/**
 * 查看全部图片
 */
public class TribeFullLogoDialog extends SafeDialog {
    /**
     * Only the URL constructor sets this; the other constructors leave it null, and onCreate
     * passes it to Image.load as it is.
     */
    private String logo;

    public TribeFullLogoDialog(@NonNull Context context, String url) {
        super(context);
        this.logo = url;
    }

    public TribeFullLogoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TribeFullLogoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window win = getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setContentView(R.layout.ww_dialog_tribe_full_logo);
        ImageView logoView = (ImageView) findViewById(R.id.iv_logo);
        // The image is loaded in onCreate, after the layout that contains iv_logo has been set.
        Image.load(logo, logoView);
    }
}
