/*
 * Builds a bottom menu entirely in code; every constructor calls build. build stacks a white
 * vertical column: an optional grey title, then itemContainer with one black row per DialogButton,
 * then either an extra row or a grey footer behind a thick divider. The window is then pinned to
 * the bottom edge at full width. Rows made by buttonRow dismiss the dialog before calling their
 * listener. Subclasses can append more rows or dividers to itemContainer through addButton and
 * addDivider.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A menu at the bottom of the screen: an optional title, one row per button, and below them
 * either an extra button (usually "cancel") or a plain footer text. A tap on a row dismisses the
 * menu and runs the row's listener.
 */
public class BottomMenuDialog extends Dialog {

    /**
     * Set from style in the five-argument constructor and 0 in the other constructors.
     */
    private final int mDialogId;
    /** Holds the menu's buttons (and the dividers between them); subclasses append to it. */
    protected LinearLayout itemContainer;

    public BottomMenuDialog(Context context, String title, List<DialogButton> buttons, DialogButton extra) {
        this(0, context, title, buttons, extra);
    }

    /**
     * @param style kept as the dialog's id (getDialogId), 0 for the plain menu
     */
    public BottomMenuDialog(int style, Context context, String title, List<DialogButton> buttons, DialogButton extra) {
        super(context);
        mDialogId = style;
        build(title, buttons, extra, null);
    }

    public BottomMenuDialog(Context context, String title, List<DialogButton> buttons, String footer) {
        super(context);
        mDialogId = 0;
        build(title, buttons, null, footer);
    }

    public int getDialogId() {
        return mDialogId;
    }

    private void build(String title, List<DialogButton> buttons, DialogButton extra, String footer) {
        // Must come before setContentView: a window feature cannot be requested once content is
        // set, and Dialog throws if it is.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no title row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = row(title, Color.GRAY);
            root.addView(titleView);
        }
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemContainer);
        // A null list leaves itemContainer empty; rows appear in the list's order.
        if (buttons != null) {
            for (DialogButton button : buttons) {
                addButton(button);
            }
        }
        // extra takes precedence over footer: if both were given, only the extra row would appear.
        if (extra != null) {
            root.addView(divider());
            root.addView(buttonRow(extra, Color.DKGRAY));
        } else if (!TextUtils.isEmpty(footer)) {
            root.addView(divider());
            root.addView(row(footer, Color.GRAY));
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height make the menu a strip along the screen's bottom rather
            // than a centred box.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Appends a button row to itemContainer. */
    protected void addButton(DialogButton button) {
        itemContainer.addView(buttonRow(button, Color.BLACK));
    }

    /** Appends a divider to itemContainer. */
    protected void addDivider() {
        itemContainer.addView(divider());
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // 14dp padding, truncated: at density 3 each side is 42 px.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView buttonRow(final DialogButton button, int color) {
        TextView tv = row(button.text, color);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the listener runs closes the menu on every tap, including rows
                // whose listener is null.
                dismiss();
                if (button.listener != null) {
                    button.listener.onClick();
                }
            }
        });
        return tv;
    }

    private View divider() {
        View v = new View(getContext());
        v.setBackgroundColor(0xFFE5E5E5);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (6 * getContext().getResources().getDisplayMetrics().density)));
        return v;
    }
}
