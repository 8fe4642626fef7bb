/*
 * Provides a modal dialog with one or two text lines and one or two buttons, built from one layout
 * whose views are looked up once in the constructor. Callers set text and buttons through the
 * setText and setButtonText overloads, which toggle the second line, the second button and the
 * separator, then call showMsgBox to size the window and show it. The static helpers handle the
 * common OK and OK/Cancel cases, and their button handlers close the dialog before notifying the
 * caller. Showing is skipped unless the context unwraps to an Activity that is not finishing.
 */
package com.duowan.makefriends.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLResHandler;

public class MessageBox extends SafeDialog
{
    /**
     * Kept so that show() can find the owning Activity; when a helper was passed null, this holds
     * the current activity instead.
     */
    Context context;
    TextView  mText1;
    TextView    mText2;
    Button    mBnt1;
    Button    mBnt2;
    View      mSepLine1;

    public static MessageBox showOkMessageBox(Context context, String text1, View.OnClickListener listener1)
    {

        if (null == context){
            // A null context falls back to the application's current activity.
            context = MakeFriendsApplication.instance().getCurrentActivity();
        }

        MessageBox msgbox = new MessageBox(context);
        msgbox.setText(text1);
        msgbox.setButtonText("确定", new android.view.View.OnClickListener(){
            public void onClick(View v){
                msgbox.hideMsgBox();
                if (null != listener1){
                    listener1.onClick(v);
                }
            }
        });
        msgbox.showMsgBox();
        return msgbox;
    }

    public static MessageBox showOkCancelMessageBox(Context context, Object text1, VLResHandler switchHandler) {

        if (null == context){
            context = MakeFriendsApplication.instance().getCurrentActivity();
        }

        final MessageBox msgbox = new MessageBox(context);
        // text1 may be a String or an Integer string resource id; any other type returns null
        // without showing anything, and the assert fires only when assertions are enabled.
        if (text1 instanceof String)
            msgbox.setText((String) text1);
        else if (text1 instanceof Integer)
            msgbox.setText((Integer) text1);
        else {
            assert false;
            return null;
        }
        msgbox.setButtonText("确定", new View.OnClickListener() {

            // OK reports success and Cancel reports error, each only after the dialog has been
            // cancelled.
            public void onClick(View v) {
                msgbox.hideMsgBox();
                switchHandler.handlerSuccess();
            }
        }, "取消", new View.OnClickListener() {
            public void onClick(View v) {
                msgbox.hideMsgBox();
                switchHandler.handlerError();
            }

        });
        msgbox.showMsgBox();
        return msgbox;
    }

    public MessageBox(Context context)
    {
        super(context);
        this.context = context;
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.ww_transparent);

        // requestFeature must run before setContentView, otherwise the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);

        setContentView(R.layout.ww_message_box);

        mText1 =  (TextView)findViewById(R.id.msgBoxTextTip1);
        mText2 =  (TextView)findViewById(R.id.msgBoxTextTip2);

        mBnt1  =  (Button)findViewById(R.id.msgBoxBnt1);
        mBnt2  =  (Button)findViewById(R.id.msgBoxBnt2);
        mSepLine1 = findViewById(R.id.msgBoxSepLine1);


    }
    public void showMsgBox() {

        Window window = getWindow();

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display w = wm.getDefaultDisplay();

        Point size = new Point();
        w.getSize(size);

        android.view.WindowManager.LayoutParams lp = window.getAttributes();

        // The width is nine tenths of the display width in integer pixels; a 1080-pixel display
        // gives 1080 * 9 / 10 = 972.
        lp.width = size.x * 9 / 10 ;
        window.setAttributes(lp);
        show();
    }

    @Override
    public void show() {
        Activity activity = getRequiredActivity(context);
        // Skipping when no Activity is found or it is finishing keeps the dialog off an Activity
        // that is gone or going; an Application context never yields an Activity, so such a box
        // never appears.
        if (context != null && activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    public void hideMsgBox() {
        cancel();
    }

    @Override
    public void hide() {
        // Every hide() also cancels the dialog, so it follows the same cancel path as hideMsgBox.
        super.hide();
        cancel();
    }

    public void setText(String text)
    {
        // Single-line mode hides the second line and gives the first a 30dp top padding; the
        // two-line setText uses 20dp instead.
        mText2.setVisibility(View.GONE);
        mText1.setPadding(mText1.getPaddingLeft(),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,getContext().getResources().getDisplayMetrics()),
                mText1.getPaddingRight(),
                mText1.getPaddingBottom());
        mText1.setVisibility(View.VISIBLE);
        mText1.setText(text);
    }
    public void setText(int resId){
        setText(getContext().getResources().getString(resId));
    }
    public void setText(String text1, String text2)
    {
        mText1.setPadding(mText1.getPaddingLeft(),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,getContext().getResources().getDisplayMetrics()),
                mText1.getPaddingRight(),
                mText1.getPaddingBottom());
        mText1.setVisibility(View.VISIBLE);
        mText1.setText(text1);

        mText2.setVisibility(View.VISIBLE);
        mText2.setText(text2);
    }
    public void setText(int resId1, int resId2){
        setText(getContext().getResources().getString(resId1), getContext().getResources().getString(resId2));
    }
    public void setTextColor(int color1, int color2)
    {
        mText1.setTextColor(color1);
        mText2.setTextColor(color2);
    }
    public void setButtonText(String text1, View.OnClickListener listener1){
        // One-button mode hides the separator and the second button so that the first button
        // stands alone.
        mSepLine1.setVisibility(View.GONE);
        mBnt2.setVisibility(View.GONE);

        mBnt1.setVisibility(View.VISIBLE);
        mBnt1.setText(text1);
        mBnt1.setOnClickListener(listener1);
    }
    public void setButtonText(int resId, View.OnClickListener listener){
        setButtonText(getContext().getResources().getString(resId), listener);
    }
    public void setButtonText(String text1, View.OnClickListener listener1, String text2, View.OnClickListener listener2)
    {
        mBnt1.setVisibility(View.VISIBLE);
        mBnt1.setText(text1);
        mBnt1.setOnClickListener(listener1);
        mSepLine1.setVisibility(View.VISIBLE);
        mBnt2.setVisibility(View.VISIBLE);
        mBnt2.setText(text2);
        mBnt2.setOnClickListener(listener2);
    }
    public void setButtonText(int resId1, View.OnClickListener listener1, int resId2, View.OnClickListener listener2){
        setButtonText(getContext().getResources().getString(resId1), listener1,
                getContext().getResources().getString(resId2), listener2);
    }
    public void setButtonTextColor(int color1, int color2) {
        mBnt1.setTextColor(color1);
        mBnt2.setTextColor(color2);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity; for
     * example, a ContextThemeWrapper around an Activity returns that Activity, while an
     * Application context returns null once the chain reaches a base context that is not a
     * wrapper.
     */
    public Activity getRequiredActivity(Context context) {
        Context context1 = context;
        while (context1 instanceof ContextWrapper) {
            if (context1 instanceof Activity) {
                return (Activity)context1;
            }
            context1 = ((ContextWrapper)context1).getBaseContext();
        }
        return null;
    }
}
