/*
 * Builds a pick-one list dialog. The public showSelectDialog fills the title bar, adds one
 * inflated row per entry to a container with thin separator views between rows, and then sizes and
 * shows the window. TextItemParams and LineItemParams carry the style of each row and separator
 * and are reset before reuse. A tap on a row reaches onClick, which works out the row's index
 * among the rows only. It hands that index to the listener installed by showSelectDialog, which
 * dismisses the dialog and passes the dialog, index and text to the caller's VLResHandler.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.List;

public class SelectDialog extends SafeDialog implements View.OnClickListener
{
    private TextView mTitle;
    private ViewGroup mTitleBar;
    private ViewGroup mContainer;
    /**
     * Used to inflate rows and to create separator views.
     */
    private Context mContext;
    /**
     * The public showSelectDialog sets this before show(), and onClick relies on it being set.
     */
    private OnListener mListener;

    /**
     * Converts dp to pixels for the current screen, truncating toward zero: at density 3.0, 20 dp
     * gives 60 px.
     */
    private int Dp2Px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private int Sp2Px(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Style of one row. Padding and minwidth are in dp, and textsize is in the TextView's default
     * unit. textresid is used only when text is null or empty.
     */
    private static class TextItemParams
    {
        public String text = new String();
        public int textresid = 0;
        public int textcolor = Color.BLACK;
        public int textsize = 18;
        public int paddingLeft = 20;
        public int paddingTop = 12;
        public int paddingRight = 0;
        public int paddingBottom = 12;
        public int minwidth = 0;

        /**
         * Restores text, color, size and padding between rows. textresid and minwidth are left as
         * they are, so the caller must set textresid for every row.
         */
        public void resetSelectItem(){
            text = "";
            textcolor = Color.BLACK;
            textsize = 18;
            paddingLeft = 20;
            paddingRight = 0;
            paddingTop = 12;
            paddingBottom = 12;
        }

    }

    /**
     * Separator style: lineheight is used as raw pixels, while the margins are converted from dp.
     */
    private static class LineItemParams
    {
        int linecolor = MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_default_line_gray);
        int lineheight = 1;
        int leftmargins = 30;
        int rightmargins = 30;

        /**
         * Called before any separator is added, so separators get 20 dp margins and not the 30 dp
         * set by the field initializers.
         */
        public void resetSelectStyle(){
            linecolor = MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_default_line_gray);
            lineheight = 1;
            leftmargins = 20;
            rightmargins = 20;
        }
    }
    /**
     * Inflates the layout once and keeps the title, title bar and container views that
     * showSelectDialog fills in. Touching outside the dialog cancels it.
     */
    public SelectDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.ww_select_dialog_layout);
        setCanceledOnTouchOutside(true);

        mContainer = (ViewGroup)findViewById(R.id.select_dialog_container);
        mTitle = (TextView)findViewById(R.id.select_dialog_title);
        mTitleBar =  (ViewGroup)findViewById(R.id.select_dialog_title_bar);
    }

    public SelectDialog(Context context) {
        this(context, R.style.ww_style_select_dialog);
    }

    private void addItemText(TextItemParams params){

        // The row root, not the inner TextView, is the click target, so onClick receives the row
        // view.
        View l = LayoutInflater.from(mContext).inflate(R.layout.ww_select_dialog_item, null);
        TextView text = (TextView)l.findViewById(R.id.select_dialog_item_text);
        l.setOnClickListener(this);
        // A non-empty string wins. Otherwise the row shows the string resource in textresid.
        if(params.text != null && !params.text.isEmpty()) {
            text.setText(params.text);
        }else {
            text.setText(params.textresid);
        }
        text.setTextColor(params.textcolor);
        // setTextSize(float) reads the value as sp.
        text.setTextSize(params.textsize);

        text.setPadding(Dp2Px(params.paddingLeft), Dp2Px(params.paddingTop),
                Dp2Px(params.paddingRight), Dp2Px(params.paddingBottom));

        text.setMinWidth(Dp2Px(params.minwidth));

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.LEFT;

        mContainer.addView(l, p);
    }

    private void addItemLine(LineItemParams params){
        View line = new View(mContext);
        // The height is passed as pixels without conversion, so lineheight 1 is one physical
        // pixel.
        LinearLayout.LayoutParams lineparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, params.lineheight);
        lineparam.setMargins(Dp2Px(params.leftmargins), 0, Dp2Px(params.rightmargins), 0);

        line.setBackgroundColor(params.linecolor);
        mContainer.addView(line, lineparam);
    }

    @Override
    public void onClick(View v) {
        // Reads the label inside the tapped row so its text can be reported with the index.
        TextView text = (TextView)v.findViewById(R.id.select_dialog_item_text);
        if(text != null){
            // Counts only children whose id is select_dialog_item and skips separators. With rows
            // R0, line, R1, line, R2, tapping R2 moves pos from -1 to 0 at R0 and to 1 at R1, and
            // reaches 2 at R2 itself.
            int pos = -1;
            for(int i = 0; i < mContainer.getChildCount(); i++){
                View view = mContainer.getChildAt(i);
                if(view == v){
                    ++pos;
                    break;
                }

                if(view.getId() == R.id.select_dialog_item){
                    ++pos;
                }
            }
            // pos stays -1 only when the tapped view is not a child of the container.
            if(pos != -1){
                mListener.onItemClick(this, pos, text.getText().toString());
            }
        }
    }

    private interface OnListener
    {
        public void onItemClick(SelectDialog dlg, int index, String text);
    }

    private void setOnListener(OnListener l){
        mListener = l;
    }

    /**
     * Resetting the minimum width lets the container follow the window width set below.
     */
    private void showSelectDialog(){
        mContainer.setMinimumWidth(0);
        Window w = getWindow();

        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.setDimAmount(0.6f);

        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);

        WindowManager.LayoutParams params = w.getAttributes();
        // The window is four fifths of the display width: on a 1080 px wide display that is 864
        // px.
        params.width = p.x * 4 / 5;
        w.setAttributes(params);
        this.show();
    }

    /**
     * The title and each entry may be a String or an Integer string resource id. A null title
     * hides the whole title bar.
     */
    public void showSelectDialog(Object title, List<Object> contents, final VLResHandler handler){

        TextItemParams textparam = new TextItemParams();
        LineItemParams lineparam = new LineItemParams();

        if(title != null){
            mTitleBar.setVisibility(View.VISIBLE);
            if(title instanceof String){
                mTitle.setText((String)title);
            }
            else if(title instanceof Integer){
                mTitle.setText((int)title);
            }
            else
            {
                assert(false);
            }
        }else{
            mTitleBar.setVisibility(View.GONE);
        }

        lineparam.resetSelectStyle();

        // One TextItemParams object is reused and reset for each row. Separators go only between
        // rows, so three entries give three rows and two lines.
        for(int i = 0; i < contents.size(); ++i) {
            textparam.resetSelectItem();
            if (contents.get(i) instanceof String) {
                textparam.textresid = 0;
                textparam.text = (String) contents.get(i);
            } else if (contents.get(i) instanceof Integer) {
                // A null text makes addItemText fall back to textresid.
                textparam.text = null;
                textparam.textresid = (Integer) contents.get(i);
            } else {
                assert (false);
            }
            addItemText(textparam);

            if(i < contents.size() - 1){
                addItemLine(lineparam);
            }
        }

        // The dialog is dismissed before the handler runs. The handler's parameters are, in order,
        // the dialog, the zero-based row index and the row text.
        setOnListener(new OnListener() {
            @Override
            public void onItemClick(SelectDialog dlg, int index, String text) {
                dismiss();
                handler.setParam(new Object[]{dlg, index, text});
                handler.handlerSuccess();
            }
        });
        showSelectDialog();
    }
}
