/*
 * A confirmation dialog with a title, an optional message, and one or two buttons. show4 and show5
 * build a box, set the title from a String or a string resource id, wire two buttons that close
 * the box before calling MsgBoxCallback, and show it at 90% of the screen width. show() refuses to
 * display unless the context leads to an Activity that is not finishing. Closing goes through
 * cancel(), including from hide().
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;

public class MessageBox extends SafeDialog {

    Context context;
    TextView titleView;
    TextView messageView;
    Button button1;
    Button button2;
    View divider;

    public MessageBox(Context context) {
        super(context);
        this.context = context;
        final Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.fw_transparent);
        // requestFeature comes before setContentView, which the platform requires.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ww_message_box);
        titleView = (TextView) findViewById(R.id.msgBoxTextTip1);
        messageView = (TextView) findViewById(R.id.msgBoxTextTip2);
        button1 = (Button) findViewById(R.id.msgBoxBnt1);
        button2 = (Button) findViewById(R.id.msgBoxBnt2);
        divider = findViewById(R.id.msgBoxSepLine1);
    }

    public interface MsgBoxCallback {
        public void onSure();

        public void onCancle();
    }

    public static MessageBox show5(Context context, Object msg, final MsgBoxCallback callback) {
        // The first button is labelled "确定" and reports onSure, and the second is labelled "取消"
        // and reports onCancle.
        return show4(context, msg, callback, "确定", "取消");
    }

    public static MessageBox show4(Context context, Object msg, final MsgBoxCallback callback, String button1Name, String button2Name) {
        // A null context or an unsupported msg type gives null and shows nothing; assert(false)
        // fails only when assertions are enabled.
        if (context == null)
            return null;
        final MessageBox box = new MessageBox(context);
        if (msg instanceof String) {
            box.setTitleText((String) msg);
        } else if (msg instanceof Integer) {
            box.setTitleText((int) msg);
        } else {
            assert (false);
            return null;
        }
        box.setButtons(button1Name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the box before the callback, so the callback may open another
                // dialog.
                box.dismissBox();
                if (callback != null) {
                    callback.onSure();
                }
            }
        }, button2Name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.dismissBox();
                if (callback != null) {
                    callback.onCancle();
                }
            }
        });
        box.showFullWidth();
        return box;
    }

    public void showFullWidth() {
        Window window = getWindow();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        WindowManager.LayoutParams params = window.getAttributes();
        // Ninety percent of the display width in pixels, using integer arithmetic; a 1080 px wide
        // display gives 972.
        params.width = size.x * 9 / 10;
        window.setAttributes(params);
        show();
    }

    @Override
    public void show() {
        // The box is skipped silently if the context does not lead to an Activity or if that
        // Activity is finishing.
        Activity act = findActivity(context);
        if (context == null || act == null || act.isFinishing())
            return;
        super.show();
    }

    public void dismissBox() {
        cancel();
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding also cancels, so a hidden box is closed rather than kept around to be shown
        // again.
        cancel();
    }

    public void setTitleText(String title) {
        // Title-only mode hides the message view and uses 30dp of top padding; setTitleAndMessage
        // uses 20dp.
        messageView.setVisibility(View.GONE);
        titleView.setPadding(titleView.getPaddingLeft(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics()), titleView.getPaddingRight(), titleView.getPaddingBottom());
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitleText(int title) {
        setTitleText(getContext().getResources().getString(title));
    }

    public void setTitleAndMessage(CharSequence title, CharSequence message) {
        titleView.setPadding(titleView.getPaddingLeft(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics()), titleView.getPaddingRight(), titleView.getPaddingBottom());
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);

        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // Links in the message respond to taps only for a SpannableString, because only then is
        // LinkMovementMethod installed.
        if (message instanceof SpannableString) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setSingleButton(String button1Name, View.OnClickListener listener) {
        // Hides the divider and the second button; setButtons shows both of them again.
        divider.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button1.setVisibility(View.VISIBLE);
        button1.setText(button1Name);
        button1.setOnClickListener(listener);
    }

    public void setSingleButton(int button1Name, View.OnClickListener listener) {
        setSingleButton(getContext().getResources().getString(button1Name), listener);
    }

    public void setButtons(String button1Name, View.OnClickListener listener1, String button2Name, View.OnClickListener listener2) {
        button1.setVisibility(View.VISIBLE);
        button1.setText(button1Name);
        button1.setOnClickListener(listener1);

        divider.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        button2.setText(button2Name);
        button2.setOnClickListener(listener2);
    }

    public void setButtons(int button1Name, View.OnClickListener listener1, int button2Name, View.OnClickListener listener2) {
        setButtons(getContext().getResources().getString(button1Name), listener1, getContext().getResources().getString(button2Name), listener2);
    }

    public Activity findActivity(Context context) {
        // Walks through the ContextWrapper base contexts and returns the first Activity; it
        // returns null when the chain ends without one or when the context is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static interface ClickLinkListener {
        public void onClickLink(String url);
    }

    private static class MyURLSpan extends ClickableSpan {
        private String url;
        private ClickLinkListener clickListener;

        @Override
        public void onClick(View widget) {

            // Passes its stored url to the listener only when a listener is set.
            if (clickListener != null) {
                clickListener.onClickLink(url);
            }
        }


    }


}
