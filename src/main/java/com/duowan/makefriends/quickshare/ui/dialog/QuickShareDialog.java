/*
 * Shows a plain dialog anchored to the bottom of the screen, with a title, optional content text,
 * a close button and a four-column grid of share-platform icons. showShareDialog builds and shows
 * it only for a live BaseActivity context, and logs any exception instead of throwing it. onCreate
 * sets up the window before super.onCreate and setContentView. It then finds the views by id and
 * hands the item list to the inner adapter. Each icon is a fixed drawable for type codes 1 to 5,
 * or the item's own icon for any other code. Tapping an icon that has a listener calls that
 * listener with the item's type, then dismisses the dialog.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.shareresource.bean.ShareItemData;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.quickshare.R;

import java.util.List;

public class QuickShareDialog extends SafeDialog {

    private TextView titleTv;

    private TextView contentTv;

    private ImageButton closeBtn;

    private RecyclerView platformList;
    private PlatformAdapter adapter;

    private List<ShareItemData> shareItems;
    private String title;
    private String content;

    /**
     * The list is kept as given and read later by the adapter. A null list gives an empty grid.
     */
    public QuickShareDialog(@NonNull Context context, String title, String content, List<ShareItemData> shareItems) {
        super(context);
        this.shareItems = shareItems;
        this.title = title;
        this.content = content;
    }

    public static void showShareDialog(Context context, String title, List<ShareItemData> shareItems) {
        // Supplies non-null content so that the null check in the other overload lets the dialog
        // show.
        showShareDialog(context, title, "", shareItems);
    }

    public static void showShareDialog(Context context, String title, String content, List<ShareItemData> shareItems) {
        try {
            // Returns without showing if content is null, or if the context is not a BaseActivity,
            // or if that activity is destroyed or finishing. A dialog cannot be shown on a dead
            // activity's window.
            if (content == null || !(context instanceof BaseActivity) ||
                    ((BaseActivity) context).isDestroyed()
                    || ((BaseActivity) context).isFinishing()) {
                return;
            }
            QuickShareDialog dialog = new QuickShareDialog(context, title, content, shareItems);
            dialog.show();
        } catch (Exception e) {
            SLog.error("QuickShareDialog", "showShareDialog error ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must come before any content is set, which is why the window setup runs
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setupWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsh_quick_share_dialog_layout);

        titleTv = (TextView) findViewById(R.id.title_tv);
        // The title is set even when it is null or empty. Only contentTv is conditional.
        titleTv.setText(title);
        contentTv = (TextView) findViewById(R.id.content_tv);
        // contentTv is made visible only for non-empty content. Otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(content);
        }
        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, rather than dismiss, so cancel handling runs before the dialog closes.
                cancel();
            }
        });

        //分享平台
        platformList = (RecyclerView) findViewById(R.id.share_platform);
        // Four columns per row. For example, six items fill one full row and two cells of the
        // next.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        platformList.setLayoutManager(layoutManager);
        adapter = new PlatformAdapter();
        adapter.setItems(shareItems);
        platformList.setAdapter(adapter);
    }

    private void setupWindow() {
        Window win = getWindow();
        if (win != null) {
            // Padding on the decor view leaves a margin at the left, right and bottom, but not the
            // top, around the full-width sheet.
            int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.qsh_dialog_padding);
            win.getDecorView().setPadding(padding, 0, padding, padding);

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            // Bottom gravity, together with the enter style, makes the dialog rise from the
            // screen's lower edge.
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.qsh_dialog_enter_from_bottom);
        }
    }

    private class PlatformAdapter extends RecyclerView.Adapter {

        private List<ShareItemData> items;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast always holds, because onCreateViewHolder only creates PlatformViewHolder
            // instances.
            bindPlatformViewHolder((PlatformViewHolder)viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createPlatformViewHolder(viewGroup, i);
        }

        /**
         * Replaces the list reference without copying it, and redraws every cell.
         */
        public void setItems(List<ShareItemData> list) {
            items = list;
            notifyDataSetChanged();
        }

        @NonNull
        public PlatformViewHolder createPlatformViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qsh_quick_share_item, viewGroup, false);
            PlatformViewHolder holder = new PlatformViewHolder(view);
            return holder;
        }

        public void bindPlatformViewHolder(@NonNull PlatformViewHolder holder, int i) {
            final ShareItemData item = items.get(i);
            // 0 means no fixed drawable was picked for the type.
            int iconRes = 0;
            switch (item.getType()) {
                case 1: //qq好友
                    iconRes = R.drawable.qsh_bg_invite_qq_friend_selector;
                    break;
                case 2: //微信好友
                    iconRes = R.drawable.qsh_bg_invite_wx_friend_selector;
                    break;
                case 3: //微博
                    iconRes = R.drawable.qsh_bg_invite_weibo_selector;
                    break;
                case 4: //微信朋友圈
                    iconRes = R.drawable.qsh_bg_invite_wx_zone_selector;
                    break;
                case 5: //qq空间
                    iconRes = R.drawable.qsh_bg_invite_qq_zone_selector;
                    break;
            }
            // Any type outside 1 to 5 falls back to the item's own icon. For example, type 7 shows
            // getIconRes().
            if (iconRes == 0) {
                iconRes = item.getIconRes();
            }
            holder.iconIv.setBackgroundResource(iconRes);
            holder.iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, the tap does nothing and the dialog stays open. dismiss
                    // here skips cancel handling, unlike the close button.
                    if (item.getClickListener() != null) {
                        item.getClickListener().onClick(item.getType());
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid stays empty.
            return items == null ? 0 : items.size();
        }

        public class PlatformViewHolder extends RecyclerView.ViewHolder {
            ImageView iconIv;
            public PlatformViewHolder(View itemView) {
                super(itemView);
                // The icon view is found once per holder and reused each time that holder is
                // bound.
                iconIv = (ImageView) itemView.findViewById(R.id.share_item_icon);
            }
        }
    }
}
