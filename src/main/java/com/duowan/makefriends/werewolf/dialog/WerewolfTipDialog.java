/*
 * Shows a dialog with a title, a text body and an optional extra view. The values are stored on
 * the dialog first and are pushed into its views only in onCreate. Builder collects these values
 * and can build the extra view as a vertical list of text items; create() then copies them onto a
 * new dialog. Because onCreate reads the fields once, the setters must be called before the dialog
 * is first shown. The close and confirm buttons both just dismiss.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WerewolfTipDialog extends SafeDialog {
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.text_content)
    TextView mTextContentView;
    @BindView(R.id.content_root)
    FrameLayout mContentLayout;

    public WerewolfTipDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    /**
     * These are held until onCreate, so setting them after the dialog has been created does not
     * update the views on screen.
     */
    String mTitle;
    String mContent;
    View mSubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_common_tip);
        ButterKnife.bind(this);
        mTitleView.setText(mTitle);
        mTextContentView.setText(mContent);
        // The sub view is appended inside content_root, and a null sub view leaves that container
        // as laid out. A view that already has a parent makes addView throw.
        if (mSubView != null) {
            mContentLayout.addView(mSubView);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setSubView(View subView) {
        mSubView = subView;
    }

    @OnClick({R.id.close, R.id.confirm})
    void onCloseClick() {
        dismiss();
    }

    public static class Builder {
        Context mContext;
        /**
         * The defaults are empty strings, so a dialog built without a title or content shows blank
         * text instead of receiving null.
         */
        String mTitle = "";
        String mContent = "";
        View mSubView;

        public Builder(@NotNull Context context) {
            mContext = context;
        }

        /**
         * Resolves the string resource and formats it with args through CommonUtils.getString.
         */
        public Builder setTitle(@StringRes int title, Object... args) {
            mTitle = CommonUtils.getString(title, args);
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(@StringRes int content, Object... args) {
            mContent = CommonUtils.getString(content, args);
            return this;
        }

        public Builder setSubView(View subView) {
            mSubView = subView;
            return this;
        }

        /**
         * Builds a vertical LinearLayout with 20dp padding and inflates one item per string at
         * text size 16.3. Every item after the first gets a 19dp top margin, so three strings give
         * margins 0, 19 and 19. A null list leaves any earlier sub view in place, while a non-null
         * list replaces it, even when the list is empty.
         */
        public Builder setTextList(List<String> list) {
            if (list != null) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                int dp_20 = DimensionUtil.dipToPx(20);
                layout.setPadding(dp_20, dp_20, dp_20, dp_20);
                for (String content : list) {
                    View item = LayoutInflater.from(mContext).inflate(R.layout.ww_layout_common_tip_text_itme, null);
                    TextView contentView = (TextView) item.findViewById(R.id.tip_item);
                    contentView.setText(content);
                    contentView.setTextSize(16.3f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    item.setLayoutParams(params);
                    // params is already set on item, so changing topMargin here still takes effect
                    // when the item is added.
                    if (layout.getChildCount() > 0) {
                        params.topMargin = DimensionUtil.dipToPx(19);
                    }
                    layout.addView(item);
                }
                setSubView(layout);
            }
            return this;
        }

        /**
         * Each call returns a new dialog, and all of them share the same mSubView instance.
         */
        public WerewolfTipDialog create() {
            WerewolfTipDialog dialog = new WerewolfTipDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setContent(mContent);
            dialog.setSubView(mSubView);
            return dialog;
        }
    }
}
