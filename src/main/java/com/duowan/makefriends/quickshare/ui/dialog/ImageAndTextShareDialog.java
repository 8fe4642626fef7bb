/*
 * Shows a dialog fragment with an image loaded from a URL, an optional line of text, four share
 * buttons and a cancel button. The static show method puts the URL and text into both the fields
 * and the fragment arguments, and puts the listener into a field. onCreate reads the URL and text
 * back from the arguments. onCreateView binds the views and fills them through updateViews. A
 * share tap turns the button id into a platform type code and checks through Utils that the
 * platform is installed. It then passes the code to the listener and cancels the dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.share.data.OnShareItemClickListener;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.quickshare.R;
import com.duowan.makefriends.quickshare.util.Utils;

public class ImageAndTextShareDialog extends SafeDialogFragment {

    /**
     * Prefixes each SLog message in this class.
     */
    private static final String TAG = "ImageAndTextShareDialog";

    @BindView(R.id.share_iv)
    ImageView imageView;

    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * Receives the platform type code from onShareBtnClick.
     */
    private OnShareItemClickListener shareListener;

    private String shareImageUrl;
    private String shareText;

    /**
     * The values go into fields before show() runs, and onCreateView reads them later, so they
     * must be set here first. The URL and text also go into the arguments so that they survive
     * recreation. TAG doubles as the fragment tag.
     */
    public static void show(FragmentActivity activity, String imageUrl, String text, OnShareItemClickListener listener) {
        ImageAndTextShareDialog shareDialog = new ImageAndTextShareDialog();
        Bundle args = new Bundle();
        args.putString("shareImageUrl", imageUrl);
        args.putString("shareText", text);
        shareDialog.setArguments(args);
        shareDialog.shareImageUrl = imageUrl;
        shareDialog.shareText = text;
        shareDialog.shareListener = listener;
        shareDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation this gives the same values show already stored in the fields. After
        // recreation it is their only source. A null passed to show comes back as null here.
        Bundle args = getArguments();
        if (args != null) {
            shareImageUrl = args.getString("shareImageUrl");
            shareText = args.getString("shareText");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the buttons close the dialog, because a tap outside it is ignored.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clears the window's default background so that only the inflated layout draws.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // A null parent means layout params on the root of the layout file are not applied.
        View view = inflater.inflate(R.layout.qsh_img_and_text_share_dialog, null);
        // Binding must come before updateViews, which reads imageView and contentTv.
        ButterKnife.bind(this, view);

        updateViews();

        return view;
    }

    /**
     * A null or empty URL leaves the image view as the layout defines it. contentTv only ever
     * changes to VISIBLE here, so empty text keeps its layout visibility.
     */
    private void updateViews() {
        if (!TextUtils.isEmpty(shareImageUrl)) {
            Images.with(this).load(shareImageUrl).into(imageView);
        }
        if (!TextUtils.isEmpty(shareText)) {
            contentTv.setText(shareText);
            contentTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.qq_zone_btn, R.id.wx_zone_btn, R.id.qq_friend_btn, R.id.wx_friend_btn})
    public void onShareBtnClick(View v) {
        // Stays -1 only if the view is none of the four bound buttons. For example, a tap on
        // wx_friend_btn gives 2, the code QuickShareDialog pairs with its wx-friend icon.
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
        }

        // If the platform is missing, the dialog stays open and the listener is not told.
        if (!Utils.checkAppInstalled(type)) {
            SLog.info(TAG, "[onShareBtnClick] platform " + type + " not installed!");
            return;
        }

        SLog.info(TAG, "[onShareBtnClick] type = " + type);
        // The listener runs before the cancel; it is null after the system recreates the dialog,
        // and is skipped then.
        if (shareListener != null) {
            shareListener.onClick(type);
        }
        // cancel, rather than dismiss, so cancel handling on the dialog runs before it closes.
        getDialog().cancel();
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClick() {
        SLog.info(TAG, "[onCancelBtnClick]");
        getDialog().cancel();
    }
}
