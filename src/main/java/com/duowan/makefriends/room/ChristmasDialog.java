/*
 * Shows a dialog of Christmas gift amounts for one user. show rebuilds one row per GIFT_AMOUNTS
 * entry; the amount-0 entry is a plain title row with no click action. Tapping another row
 * dismisses the dialog and compares that amount with RoomModel.getChristmasGiftCount(). When the
 * amount is too high it shows a warning; otherwise it sends a gift request with the Christmas gift
 * id and the caller's callback. The window is dimmed, sized to four fifths of the screen width,
 * and shown only while the owning activity is not finishing.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.Arrays;
import java.util.List;

import nativemap.java.SmallRoomGiftModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomGiftModelCallback;

public class ChristmasDialog extends Dialog {

    /**
     * show casts this to Activity before showing, so the dialog expects to be built with an
     * Activity.
     */
    Context context;
    LinearLayout containerLayout;


    /**
     * One params object is shared by all rows, each full width and as tall as its text.
     */
    LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Separators are full width and 1 pixel tall, since the height is a raw pixel count.
     */
    LinearLayout.LayoutParams lineLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);

    /**
     * Rows appear in this order; the first entry is the title row, and the others are the amounts
     * offered.
     */
    static List<GiftAmount> GIFT_AMOUNTS = Arrays.asList(
            new GiftAmount(0, R.string.christmas_gift_count),
            new GiftAmount(1, R.string.christmas_gift_count_1),
            new GiftAmount(11, R.string.christmas_gift_count_11),
            new GiftAmount(38, R.string.christmas_gift_count_38),
            new GiftAmount(66, R.string.christmas_gift_count_66),
            new GiftAmount(99, R.string.christmas_gift_count_99),
            new GiftAmount(188, R.string.christmas_gift_count_188),
            new GiftAmount(520, R.string.christmas_gift_count_520)
    );

    public ChristmasDialog(Context context) {
        super(context, R.style.style_select_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        // The content view is set here so containerLayout can be found before show fills it.
        this.setContentView(R.layout.room_action_dialog_layout);
        containerLayout = (LinearLayout) findViewById(R.id.select_dialog_container);
    }

    /**
     * Rows are rebuilt on each call, with a separator between rows but none after the last.
     */
    public void show(final long uid, final SmallRoomGiftModelCallback.SendGiveGiftReqCallback sendGiveGiftReqCallback){
        containerLayout.removeAllViews();
        for (int i = 0; i < GIFT_AMOUNTS.size(); i++) {
            TextView textView = generateTextView(GIFT_AMOUNTS.get(i));
            containerLayout.addView(textView, textViewLP);
            if (i != GIFT_AMOUNTS.size() - 1) {
                containerLayout.addView(generateLine(), lineLP);
            }
            // Index 0 is the title, so it gets no listener.
            if (i > 0) {
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The dialog closes first, whether a warning follows or a request is sent.
                        dismiss();
                        // For example, choosing 38 while holding 20 shows the not-enough warning
                        // and sends nothing.
                        if (GIFT_AMOUNTS.get(index).amount > RoomModel.getChristmasGiftCount()) {
                            MFToast.showWarning(getContext(), R.string.christmas_hat_not_enough);
                        } else {
                            Types.SRoomGiftInfo giftInfo = new Types.SRoomGiftInfo();
                            giftInfo.giftId = RoomModel.getChristmasGiftId();
                            giftInfo.giftCount = GIFT_AMOUNTS.get(index).amount;
                            SmallRoomGiftModel.sendGiveGiftReq(uid, giftInfo, sendGiveGiftReqCallback);
                        }
                    }
                });
            }
        }
        // When the context is null or finishing, the rows are still rebuilt but the dialog is not
        // shown.
        if (context != null && !((Activity) context).isFinishing()) {
            // 设置背景为暗侧色，以及布局宽度占屏幕宽度的80%
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            win.setDimAmount(0.6f);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            WindowManager.LayoutParams lp = win.getAttributes();
            // Integer math: a 1080-pixel-wide screen gives 864.
            lp.width = outSize.x * 4 / 5;
            win.setAttributes(lp);
            super.show();
        }
    }

    /**
     * Amounts above zero read as the number, two spaces and the label, for example "38  <label>",
     * with the label part colored blue. A zero amount shows only the label.
     */
    private TextView generateTextView(GiftAmount giftAmount){
        TextView mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        if (giftAmount.amount > 0) {
            String content = String.valueOf(giftAmount.amount) + "  " + context.getString(giftAmount.text);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4493e0")),
                    content.indexOf(context.getString(giftAmount.text)), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextView.setText(spannableString);
        } else {
            mTextView.setText(context.getString(giftAmount.text));
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        mTextView.setBackgroundResource(R.drawable.select_dialog_item_selector);
        mTextView.setTextColor(context.getResources().getColor(R.color.black));
        // 20dp left padding and 12dp top and bottom; right padding is zero.
        mTextView.setPadding(DimensionUtil.dipToPx(context, 20.0f),
                DimensionUtil.dipToPx(context, 12.0f),
                0,
                DimensionUtil.dipToPx(context, 12.0f));
        mTextView.setClickable(true);
        return mTextView;
    }

    private View generateLine() {
        View line = new View(context);
        line.setBackgroundResource(R.color.default_line_gray);
        return line;
    }

    /**
     * One dialog entry: the gift count to send and the string resource for its label.
     */
    static class GiftAmount {
        public int amount;
        public int text;

        public GiftAmount(int amount, int text) {
            this.amount = amount;
            this.text = text;
        }
    }
}
