/*
 * Builds and shows a popup menu as a dialog: callers add text rows and separator lines into a
 * container from menu_custom_layout, then showMenu places the window at given screen coordinates.
 * Each text row stores its string resource id as a tag on its TextView. A click on a row closes
 * the menu and hands that id and the shown text to the registered OnMenuListener. The list-based
 * showMenu does the whole sequence in one call and reports the choice through a VLResHandler.
 */
package com.duowan.makefriends.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.List;

public class CustomMenu extends Dialog implements View.OnClickListener
{
    private Context mContext;

    private OnMenuListener mMenuListener;

    private ViewGroup mMenuContainer;

    private static String CUSTOM_MENU_ITEM_TYPE_SERARATION_LINE = "separation_line";

    private static String CUSTOM_MENU_ITEM_TYPE_TEXT = "text";

    /**
     * The content view must be set before the container lookup, or findViewById finds nothing;
     * touching outside the dialog cancels it.
     */
    public CustomMenu(Context context, int theme)
    {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.menu_custom_layout);
        setCanceledOnTouchOutside(true);
        mMenuContainer = (ViewGroup) findViewById(R.id.menu_container);
    }

    public CustomMenu(Context context)
    {
        this(context, R.style.style_menu_custom);
    }

    /**
     * Converts density-independent pixels to pixels for the current display; at density 2.0, 15 dp
     * gives 30 px.
     */
    private int Dp2Px(int d)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Inflates one row, tags it as text so it can be told apart from separator lines, and makes
     * the dialog its click listener. onClick reads back the resource id tag on the TextView.
     * Padding and minimum width are given in dp and converted, while text size is passed
     * unchanged, which TextView treats as sp.
     */
    public void addMenuItemText(TextItemParams textitemparam)
    {
        View menuItem = LayoutInflater.from(mContext).inflate(R.layout.menu_custom_item, null);
        menuItem.setTag(CUSTOM_MENU_ITEM_TYPE_TEXT);
        TextView menuText = (TextView) menuItem.findViewById(R.id.menu_custom_item_text);
        menuItem.setOnClickListener(this);
        menuText.setText(textitemparam.textresid);
        menuText.setTag(Integer.valueOf(textitemparam.textresid));
        menuText.setTextColor(textitemparam.textcolor);
        menuText.setTextSize(textitemparam.textsize);
        menuText.setPadding(Dp2Px(textitemparam.paddingLeft), Dp2Px(textitemparam.paddingTop), Dp2Px(textitemparam.paddingRight),
                Dp2Px(textitemparam.paddingBottom));
        menuText.setMinWidth(Dp2Px(textitemparam.minwidth));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT;
        mMenuContainer.addView(menuItem, layoutParams);
    }

    /**
     * Separators get no click listener, so clicks on them do nothing. The height goes in as raw
     * pixels while the side margins are converted from dp, so the default height of 1 is one
     * physical pixel.
     */
    public void addMenuItemLine(LineItemParams lineitemparam)
    {
        View line = new View(mContext);
        line.setTag(CUSTOM_MENU_ITEM_TYPE_SERARATION_LINE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineitemparam.lineheight);
        layoutParams.setMargins(Dp2Px(lineitemparam.leftmargins), 0, Dp2Px(lineitemparam.rightmargins), 0);
        line.setBackgroundColor(lineitemparam.linecolor);
        mMenuContainer.addView(line, layoutParams);
    }

    @Override
    public void onClick(View v)
    {
        // The menu closes on every row click, whether or not a listener is set; only views holding
        // the text child report a choice.
        cancel();
        if (mMenuListener != null)
        {
            TextView menuText = (TextView) v.findViewById(R.id.menu_custom_item_text);
            if (menuText != null)
            {
                Integer menuTextRes = (Integer) menuText.getTag();
                mMenuListener.onMenuItemClick(this, menuTextRes, menuText.getText().toString());
            }

        }
    }

    public void setOnMenuListener(OnMenuListener listener)
    {
        mMenuListener = listener;
    }

    /**
     * Gives the container a minimum width of 152 dp inside a 160 dp wide window whose top-left
     * corner sits at x, y in pixels, and turns off dimming behind it. The context is cast to
     * Activity, so it must be one; nothing is shown once that activity is finishing.
     */
    public void showMenu(int x, int y)
    {
        mMenuContainer.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152,
                getContext().getResources().getDisplayMetrics()));
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = x;
        params.y = y;
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext().getResources().getDisplayMetrics());
        win.setAttributes(params);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mContext != null && !((Activity) mContext).isFinishing())
        {
            show();
        }
    }

    /**
     * Adds one text row per resource id with a separator only between neighbours, so three ids
     * give text, line, text, line, text; rows are appended to whatever the container already
     * holds. The listener set here replaces any earlier one and on a click passes the menu, the id
     * and the text to the handler as its parameters before signalling success. An empty list shows
     * an empty menu.
     */
    public void showMenu(int x, int y, List<Integer> menuText, final VLResHandler handler)
    {
        TextItemParams textitem = new TextItemParams();
        LineItemParams lineitem = new LineItemParams();
        lineitem.resetMenuStyle();
        for (int i = 0; i < menuText.size(); i++)
        {
            // Resetting restores the row defaults before the id is set, so one params object can
            // be reused for every row.
            textitem.resetMenuItem();
            textitem.textresid = menuText.get(i);
            addMenuItemText(textitem);
            // check if need add a line
            if (i < menuText.size() - 1)
            {
                addMenuItemLine(lineitem);
            }
        }

        setOnMenuListener(new OnMenuListener()
        {

            @Override
            public void onMenuItemClick(CustomMenu menu, int menuTextRes, String text)
            {
                cancel();
                handler.setParam(new Object[] {menu, menuTextRes, text});
                handler.handlerSuccess();
            }
        });
        showMenu(x, y);
    }

    public interface OnMenuListener
    {
        void onMenuItemClick(CustomMenu menu, int menuTextRes, String text);
    }

    /**
     * Style values for one text row, with sizes in dp. The field defaults differ from what
     * resetMenuItem sets: top padding 0 versus 15, and minimum width 0 versus 140.
     */
    public static class TextItemParams
    {
        public int textresid = 0;

        public int textcolor = Color.BLACK;

        public int textsize = 16;

        public int paddingLeft = 15;

        public int paddingTop = 0;

        public int paddingRight = 0;

        public int paddingBottom = 15;

        public int minwidth = 0;

        public void resetMenuItem()
        {
            textcolor = Color.BLACK;
            textsize = 16;
            paddingLeft = 15;
            paddingRight = 0;
            paddingTop = 15;
            paddingBottom = 15;
            minwidth = 140;
        }
    }

    /**
     * Style for a separator: colour, height in pixels and side margins in dp; resetMenuStyle
     * narrows the margins from 30 to 15.
     */
    public static class LineItemParams
    {
        int linecolor = MakeFriendsApplication.instance().getResources().getColor(R.color.default_line_gray);
        int lineheight = 1;
        int leftmargins = 30;
        int rightmargins = 30;

        public void resetMenuStyle()
        {
            linecolor = MakeFriendsApplication.instance().getResources().getColor(R.color.default_line_gray);
            lineheight = 1;
            leftmargins = 15;
            rightmargins = 15;
        }
    }
}
