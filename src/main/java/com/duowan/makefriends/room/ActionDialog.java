/*
 * Shows a cancelable list dialog with one text row per string resource id and reports the id of
 * the tapped row to an OnDialogItemClick listener. fill() keeps the container's children as
 * alternating divider/text pairs. It adds or removes pairs until the count matches the list, hides
 * the first divider and binds each text row. show() sizes and dims the window before displaying
 * it, and refreshItem rebinds the rows of an open dialog without showing it again.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;

import java.util.ArrayList;

public class ActionDialog extends SafeDialog implements View.OnClickListener{

    LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Divider rows span the full width and are one pixel high.
     */
    LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

    LinearLayout containerLayout;
    Context context;
    OnDialogItemClick onItemListener;

    public ActionDialog(Context context, OnDialogItemClick onItemListener) {
        super(context, R.style.ww_style_select_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.context = context;

        setContentView(R.layout.ww_room_action_dialog_layout);
        containerLayout = (LinearLayout) findViewById(R.id.select_dialog_container);
        this.onItemListener = onItemListener;
    }

    public void show(ArrayList<Integer> messageIds) {
        fill(messageIds);
        show();
    }

    public void refreshItem(ArrayList<Integer> messageIds){
        fill(messageIds);
    }


    /**
     * Children are laid out as [divider, text] pairs, so the text of item i sits at child 2*i+1.
     * Shrinking from 3 items to 2: children 0..5 exist, removeViews(3, 2) drops children 3 and 4,
     * and what remains is divider, text, divider, text, with the old child 5 now at index 3.
     */
    private void fill(ArrayList<Integer> messageIds) {
        final int size = messageIds.size();
        final int count = containerLayout.getChildCount() / 2;
        if (size < count) {
            containerLayout.removeViews(size * 2 - 1, (count - size) * 2);
        } else if (size > count) {
            for (int i = size - count; i > 0; --i) {
                containerLayout.addView(generateLine(), lineLP);
                containerLayout.addView(generateTextView(), textViewLP);
            }
        }

        // Hides the divider above the first row so the list does not open with a line.
        if (containerLayout.getChildCount() > 0){
            containerLayout.getChildAt(0).setVisibility(View.GONE);
        }

        for (int i = 0; i < size; ++i) {
            TextView text = (TextView) containerLayout.getChildAt(i * 2 + 1);
            // The same id serves as the text resource and as the tag that onClick hands back to
            // the listener.
            text.setText(messageIds.get(i));
            text.setTag(messageIds.get(i));
            text.setOnClickListener(this);

        }
    }

    @Override
    public void show() {
        // The context is cast to Activity here, so the dialog must be built with an Activity.
        // While that activity is finishing, the dialog is not shown at all.
        if(context != null && !((Activity)context).isFinishing()) {
            Window dialogWindow = getWindow();
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.setDimAmount(0.6f);

            WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display disp = m.getDefaultDisplay();
            Point outP = new Point();
            disp.getSize(outP);

            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is four fifths of the display width, for example 1080 px gives 864 px. The
            // height keeps the window's existing setting.
            p.width = outP.x * 4 / 5;
            dialogWindow.setAttributes(p);
            super.show();
        }
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }

    private TextView generateTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setBackgroundResource(R.drawable.ww_select_dialog_item_selector);
        textView.setTextColor(context.getResources().getColor(R.color.ww_black));
        textView.setPadding(DimensionUtil.dipToPx(20), DimensionUtil.dipToPx(12), 0, DimensionUtil.dipToPx(12));
        textView.setClickable(true);

        return textView;
    }

    private View generateLine() {
        View line = new View(context);
        line.setBackgroundResource(R.color.ww_default_line_gray);
        return line;
    }

    @Override
    public void onClick(View v) {
        Object o = v.getTag();
        // Only views tagged with an Integer, which are the bound text rows, reach the listener.
        if(o instanceof Integer){
            onItemListener.onDialogItemClick((int)o);
        }
    }

    public interface OnDialogItemClick{
        public void onDialogItemClick(int id);
    }
}
