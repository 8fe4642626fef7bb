/*
 * Hosts the album list screen. The static pick methods start it with option extras, and onCreate
 * reads those options to set orientation, title bar colour and an optional right button. It then
 * places an AlbumPickFragment, handed the same extras, into the content container. Results reach
 * the caller through setResult, either from the right button or from the fragment.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class AlbumPickActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_pick_albums);

        // After recreation the saved bundle is read instead of the intent extras; missing keys
        // fall back to a theme colour of 0 and no forced orientation.
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        int themeColor = args.getInt("params_theme_color_res_id", 0);
        boolean orientationLandscape = args.getBoolean("params_request_landscape", false);

        if (orientationLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_photo_pick);
        simpleTitleBar.setTitlte("相册");
        simpleTitleBar.setBg(themeColor);

        // This flag is always read from the intent, not from the bundle chosen above.
        if (!getIntent().getBooleanExtra("params_hide_title_right", false)) {
            View view = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button finishes with RESULT_OK and no result intent, so the
                    // caller's onActivityResult receives null data.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            ((TextView) view.findViewById(R.id.tv_right_button)).setText(getString(R.string.str_my_message_cancel));
            simpleTitleBar.setRightView(view);
        }

        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another here would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_content, AlbumPickFragment.newInstance(getIntent().getExtras()), null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示本地相册选择对话框
     * @param context
     * @param amount 最多选择数量
     */
    public static void pick(Context context, int amount) {
        // Uses startActivity, so no result comes back; use an Activity overload to receive the
        // selection in onActivityResult.
        Intent intent = new Intent(context, AlbumPickActivity.class);
        intent.putExtra("params_picture_amount", amount);
        context.startActivity(intent);
    }

    /**
     * 显示本地相册选择对话框, 并获取返回结果。
     * @param activity {@link Activity}
     * @param requestCode 请自行定义, 回调函数中判断
     * @param amount 最多选择数量
     */
    public static void pick(Activity activity, int requestCode,  int amount) {
        pick(activity, requestCode, amount, -1);
    }

    public static void pick(Activity activity, int requestCode,  int amount, int themeColorResId) {
        PhotoPickParamsBuilder builder = new PhotoPickParamsBuilder();
        builder.setAmount(amount);
        builder.setThemeColorResId(themeColorResId);
        pick(activity, requestCode, builder.build());
    }

    /**
     * 显示本地相册选择对话框, 并获取返回结果。
     * @param activity {@link Activity}
     * @param requestCode 请自行定义, 回调函数中判断
     * @param bundle 参数 {@link com.yy.mobile.ui.widget.photopicker.PhotoPickParamsBuilder#build()}
     */
    public static void pick(Activity activity, int requestCode,  Bundle bundle) {
        // The bundle is copied into the intent's extras, which onCreate and the fragment read back
        // by key.
        Intent intent = new Intent(activity, AlbumPickActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
