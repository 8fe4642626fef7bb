/*
 * Shows a dialog fragment with a rounded image loaded from a URL, five share buttons and a cancel
 * button. The static show method stores the URL in a field and in the arguments, and stores the
 * listener in a field only. onCreate restores the URL from the arguments. onCreateView sizes the
 * window, binds the views and loads the image. A share tap maps the button to a platform type
 * code. If Utils reports the platform installed, the tap passes the code to the listener and
 * cancels the dialog.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.share.data.OnShareItemClickListener;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.ResourceUtil;
import com.duowan.makefriends.quickshare.R;
import com.duowan.makefriends.quickshare.util.Utils;

import org.jetbrains.annotations.NotNull;

public class OnlyImageShareDialog extends SafeDialogFragment {

    private static final String TAG = "OnlyImageShareDialog";

    /**
     * The arguments key for the URL: show writes it and onCreate reads it back.
     */
    private static final String KEY_IMAGE_URL = "share_image_url";

    @BindView(R.id.share_iv)
    public ImageView mShareIv;

    private OnShareItemClickListener shareListener;

    private String shareImageUrl;

    /**
     * All three arguments are declared non-null. The listener is called only while it is set, and
     * the URL is only used when it is non-empty.
     */
    public static void show(@NotNull FragmentActivity activity, @NotNull String imageUrl, @NotNull OnShareItemClickListener listener) {
        OnlyImageShareDialog shareDialog = new OnlyImageShareDialog();
        shareDialog.shareImageUrl = imageUrl;
        shareDialog.shareListener = listener;
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_URL, imageUrl);
        shareDialog.setArguments(args);
        shareDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, this is the only place the URL comes from.
        Bundle args = getArguments();
        if (args != null) {
            shareImageUrl = args.getString(KEY_IMAGE_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the buttons close the dialog, because a tap outside it is ignored.
        getDialog().setCanceledOnTouchOutside(false);
        final Window window = getDialog().getWindow();
        // Returning early skips inflation and binding, so mShareIv stays null and updateViews does
        // not run.
        if (window == null) {
            return null;
        }
        // The content frame is given as the parent only so that the root's layout params resolve.
        // attachToRoot false leaves attaching to the dialog.
        final View view = inflater.inflate(R.layout.qsh_only_image_share_dialog,
                (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The window wraps the layout's size instead of taking the dialog's default width.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);

        updateViews();

        return view;
    }

    private void updateViews() {
        if (!TextUtils.isEmpty(shareImageUrl)) {
            // Corners are rounded by the fw_rhythm_10 dimension, read in pixels. A null or empty
            // URL leaves the image view untouched.
            Images.with(this).load(shareImageUrl)
                    .transformCorner(ResourceUtil.getDimensionPixelSize2(R.dimen.fw_rhythm_10))
                    .into(mShareIv);
        }
    }

    @OnClick({R.id.qq_zone_btn, R.id.wx_zone_btn, R.id.qq_friend_btn, R.id.wx_friend_btn, R.id.weibo_btn})
    public void onShareBtnClick(View v) {
        // The weibo button adds code 3 to the four codes shared with ImageAndTextShareDialog. The
        // value stays -1 only for a view outside the five bound ids.
        int type = -1;
        int viewId = v.getId();
        if (viewId == R.id.qq_zone_btn) {
            type = 5;
        } else if (viewId == R.id.wx_zone_btn) {
            type = 4;
        } else if (viewId == R.id.qq_friend_btn) {
            type = 1;
        } else if (viewId == R.id.wx_friend_btn) {
            type = 2;
        } else if (viewId == R.id.weibo_btn) {
            type = 3;
        }

        // If the platform is missing, the dialog stays open and no listener call happens.
        if (!Utils.checkAppInstalled(type)) {
            SLog.info(TAG, "[onShareBtnClick] platform " + type + " not installed!");
            return;
        }

        SLog.info(TAG, "[onShareBtnClick] type = " + type);
        // Called before the cancel. The listener is not restored after recreation.
        if (shareListener != null) {
            shareListener.onClick(type);
        }
        // cancel, rather than dismiss, so cancel handling runs before the dialog closes.
        getDialog().cancel();
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClick() {
        SLog.info(TAG, "[onCancelBtnClick]");
        getDialog().cancel();
    }
}
