/*
 * A popup dialog menu that setItems builds from string resource ids. setItems adds one clickable
 * text row per id with a thin separator between rows, stores the listener and places the window
 * with showAt. Each row's text view keeps its resource id as a tag, and onClick cancels the dialog
 * and passes that id and the shown text to the listener. Rows are tagged with textTag and
 * separators with separatorTag.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.context.AppContext;

import java.util.List;

public class CustomMenu extends Dialog implements View.OnClickListener {
    private Context context;
    private ViewGroup container;
    private OnMenuListener menuListener;
    private static String separatorTag = "separation_line";
    private static String textTag = "text";

    /**
     * @param context 构造菜单对话框所需的Context对象
     * @param theme   用于对话框的theme
     */
    public CustomMenu(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.fw_menu_custom_layout);
        setCanceledOnTouchOutside(true);
        // Rows and separators are all appended to this container in call order.
        container = (ViewGroup) findViewById(R.id.menu_container);
    }


    /**
     * @param context 构造菜单对话框所需的Context对象
     */
    public CustomMenu(Context context) {
        this(context, R.style.fw_style_menu_custom);
    }

    private int dpToPx(int dp) {
        // Converts dp to px using the screen density; at density 2.0, a padding of 15 becomes 30
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 增加一个按钮项
     */
    public void addTextItem(TextItemParams textItemParams) {
        // Inflated with no parent, so the row's layout comes only from lp, which is passed to
        // addView below.
        View ll = LayoutInflater.from(context).inflate(R.layout.fw_menu_custom_item, null);
        ll.setTag(textTag);
        TextView textView = (TextView) ll.findViewById(R.id.menu_custom_item_text);
        ll.setOnClickListener(this);
        // text is a string resource id, so setText(int) loads the string, and setTag stores the id
        // as an Integer for onClick.
        textView.setText(textItemParams.text);
        textView.setTag(textItemParams.text);
        textView.setTextColor(textItemParams.textColor);
        // setTextSize(float) reads the value as sp, so 16 means 16sp, while padding and minWidth
        // go through dpToPx.
        textView.setTextSize(textItemParams.textSize);
        textView.setPadding(dpToPx(textItemParams.paddingLeft), dpToPx(textItemParams.paddingTop),
                dpToPx(textItemParams.paddingRight), dpToPx(textItemParams.paddingBottom));
        textView.setMinWidth(dpToPx(textItemParams.minWidth));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT;
        container.addView(ll, lp);
    }

    public void addLineItem(LineItemParams lineItemParams) {
        View view = new View(context);
        view.setTag(separatorTag);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                lineItemParams.height);
        lp.setMargins(dpToPx(lineItemParams.marginLeft), 0, dpToPx(lineItemParams.marginRight), 0);
        view.setBackgroundColor(lineItemParams.color);
        container.addView(view, lp);
    }


    @Override
    public void onClick(View v) {
        // The menu closes before the listener runs, so a listener may open another dialog straight
        // away.
        this.cancel();
        if (menuListener != null) {
            // v is the clicked row, because only rows get this listener, and the id comes back
            // from the tag set in addTextItem.
            TextView textView = (TextView) v.findViewById(R.id.menu_custom_item_text);
            if (textView != null) {
                int tag = (int) textView.getTag();
                menuListener.onMenuItemClick(this, tag, textView.getText().toString());
            }
        }
    }

    /**
     * 设置菜单项点击事件的监听器
     */
    public void setOnMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * 指定显示位置
     */
    public void showAt(int xPos, int yPos) {
        // Gives the container a minimum width of 152dp, inside a window that is 160dp wide.
        container.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152, getContext().getResources().getDisplayMetrics()));

        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner of the screen.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = xPos;
        params.y = yPos;
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext().getResources().getDisplayMetrics());
        win.setAttributes(params);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Assumes the context is an Activity (the cast fails otherwise) and skips showing while
        // that Activity is finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            show();
        }
    }

    /**
     * 按钮项
     */
    public static class TextItemParams {
        /**
         * The field defaults differ from reset() (paddingTop 0 vs 15, minWidth 0 vs 140), and
         * setItems calls reset() before each row.
         */
        public int text = 0;
        public int textColor = Color.BLACK;
        public int textSize = 16;// sp
        public int paddingLeft = 15;
        public int paddingTop = 0;
        public int paddingRight = 0;
        public int paddingBottom = 15;
        public int minWidth = 0;

        public void reset() {
            textColor = Color.BLACK;
            textSize = 16;// sp
            paddingLeft = 15;
            paddingRight = 0;
            paddingTop = 15;
            paddingBottom = 15;
            minWidth = 140;
        }
    }

    public static class LineItemParams {
        /**
         * Reads the color from the app-wide context, so AppContext.instance must be set up before
         * this is built.
         */
        int color = AppContext.instance.getContext().getResources().getColor(R.color.fw_default_line_gray);
        int height = 1;
        int marginLeft = 30;
        int marginRight = 30;

        public void reset() {
            color = AppContext.instance.getContext().getResources().getColor(R.color.fw_default_line_gray);
            height = 1;
            marginLeft = 15;
            marginRight = 15;
        }
    }

    /**
     * 菜单项点击事件监听器。
     */
    public interface OnMenuListener {

        public void onMenuItemClick(CustomMenu menu, int itemId, String text);
    }

    /**
     * For ids [a, b, c], the container gets a, line, b, line, c: the last row has no separator.
     * One params object is reused, and reset() puts the same look back before each row, so only
     * the text changes.
     */
    public void setItems(int x, int y, List<Integer> strRes, OnMenuListener listener) {
        TextItemParams textItemParams = new TextItemParams();
        LineItemParams lineItemParams = new LineItemParams();
        lineItemParams.reset();
        for (int i = 0; i < strRes.size(); i++) {
            textItemParams.reset();
            textItemParams.text = strRes.get(i);
            addTextItem(textItemParams);
            if (i < strRes.size() - 1) {
                addLineItem(lineItemParams);
            }
        }
        setOnMenuListener(listener);
        showAt(x, y);
    }
}
