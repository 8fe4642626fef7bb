/*
 * Builds and shows one-at-a-time modal dialogs over a context held by weak reference: progress
 * spinners, OK, OK/cancel, text-input, number-input, bottom menus, report menus, a channel picker
 * and caller-configured dialogs. Most show methods follow the same order: isActivityValid() gates
 * the call, the current dialog is dismissed, a new one is created (usually from the shared
 * AlertDialog.Builder) and stored in mDialog, cancel flags are set, show() runs, and only then is
 * a custom layout put into the window and its views wired. Click handlers read mDialog when
 * clicked, so they always act on whichever dialog the manager holds at that moment. Results go
 * back through the small listener interfaces declared at the end.
 */
package com.yy.mobile.ui.utils.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yy.mobile.ui.utils.LinkSpanUtil;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.dialog.BottomMenuDialog;
import com.yy.mobile.ui.widget.dialog.ReportMenuDialog;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.baseapi.R;
import com.garvato.core.mobilelive.ReplayTimeRange;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DialogLinkManager {

    /**
     * The dialog currently owned by the manager. Every show method replaces it with a new
     * instance. The constructor sets it, so it is non-null before the first show and the unguarded
     * mDialog.isShowing() calls in the show methods do not fail. Because it is public, outside
     * code can swap it, and the click handlers will then act on that swapped dialog.
     */
    public Dialog mDialog;
    /**
     * Weak reference to the host context, so this manager alone does not keep an Activity
     * reachable. Each use must go through get(), which returns null once the context has been
     * collected. isActivityValid() treats that null as "do not show".
     */
    public WeakReference<Context> mContext;
    /**
     * Shared builder bound to the constructor's context. Each create() call returns a fresh
     * AlertDialog, which is how most show methods get a clean dialog without the previous layout
     * or listeners.
     */
    public AlertDialog.Builder mBuilder;
    /**
     * Only assigned here, so it stays true. The two progress methods therefore always build a new
     * dialog instead of reusing the last one.
     */
    private boolean mReCreate = true;

    /**
     * An initial dialog is created but not shown. Later calls such as mDialog.isShowing() and the
     * window check in isActivityValid() then have an object to work on before any show method has
     * run.
     */
    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
        mBuilder = new AlertDialog.Builder(context);
        mDialog = mBuilder.create();
    }
    
    /**
     * 检测Dialog容器是否有效。防止弹出Dialog出现异常,导致程序崩溃
     * @return 有效为true
     */
    @TargetApi(17)
    public boolean isActivityValid() {
        // The checks run in a fixed order, and the first failure returns false with a warning. The
        // order is: context gone, dialog window missing, Activity finishing, and then (API 17+)
        // Activity destroyed. A non-Activity context, such as an application context, passes the
        // two Activity checks and is judged only on the first two.
        if (mContext == null || mContext.get() == null) {
            LogFacade.warn(this, "Fragment " + this + " not attached to Activity");
            return false;
        }
        // A dialog whose getWindow() is null cannot be shown or have content set. Every show
        // method later calls getWindow() and setContentView on the result, so this check stops the
        // call before that point.
        if (mDialog != null && mDialog.getWindow() == null) {
            LogFacade.warn(this, "window null");
            return false;
        }
        if (mContext.get() instanceof Activity && ((Activity)mContext.get()).isFinishing()) {
            LogFacade.warn(this, "activity is finishing");
            return false;
        }
        // Activity.isDestroyed() exists only from API 17. The runtime SDK check keeps older
        // devices from calling it. The @TargetApi annotation only tells lint that the call is
        // guarded.
        if (Build.VERSION.SDK_INT >= 17 && (mContext != null && mContext.get() instanceof Activity)) {
            if (((Activity) mContext.get()).isDestroyed()) {
                LogFacade.warn(this, "activity is isDestroyed");
                return false;
            }
        }

        return true;
    }

    /**
     * Reports the state of the dialog currently held in mDialog only. Dialogs replaced by earlier
     * show calls are not considered.
     */
    public boolean isDialogShowing(){
        if (mDialog != null && mDialog.isShowing()){
            return true;
        }
        return false;
    }

    /**
     * Hides rather than dismisses. The dialog stays attached to its window and can be shown again,
     * and no dismiss listener fires. Use dismissDialog() or dismissAll() to remove it.
     */
    public void hideDialog(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.hide();
        }
    }

    /**
     * Dismisses the dialog whatever the state of the activity, as its owner is destroyed.
     */
    public void dismissAll() {
        // Unlike dismissDialog(), this does not check the context or whether the Activity is
        // finishing. It only needs the dialog to be showing, so it still works when the owner is
        // going away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Quietly does nothing when the context has been collected or the dialog has no window. The
     * click handlers of the input and no-more-notice dialogs call this, so those inherit the same
     * guards.
     */
    public void dismissDialog() {
        if (mContext == null || mContext.get() == null) {
            return;
        }
        if (mDialog == null || mDialog.getWindow() == null) {
            return;
        }
        // Dismissal is skipped while the host Activity is finishing; the dialog is left to go away
        // with the Activity. Any other context type dismisses directly.
        if (mContext.get() instanceof Activity) {
            if (!((Activity)mContext.get()).isFinishing()) {
                mDialog.dismiss();
            }
        } else {
            mDialog.dismiss();
        }
    }

    /**
     * 展示进度dialog
     *
     * @param text 显示文字
     */
    public void showProgressDialog(CharSequence text) {
        // Goes through showProgressDialogCancelable(text, false) to showProgressDialogFull(text,
        // false, false, null). The result is a spinner that neither the back key nor an outside
        // touch can cancel, with no dismiss listener.
        showProgressDialogCancelable(text, false);
    }

    /**
     * 展示进度dialog
     *
     * @param text           显示文字
     * @param canceledOnTouchOutside 点击物理back键是否可以取消dialog
     */
    public void showProgressDialogCancelable(CharSequence text, boolean canceledOnTouchOutside) {
        // Passes a null listener. The spinner ends up cancelable by back only when
        // canceledOnTouchOutside is true; touch-outside stays off.
        showProgressDialogWithListener(text,canceledOnTouchOutside,null);
    }

    public void showProgressDialogWithListener(CharSequence text, boolean canceledOnTouchOutside,DialogInterface.OnDismissListener listener) {
        // Always passes false for the fourth argument, so this variant never enables
        // cancel-on-touch-outside.
        showProgressDialogFull(text,canceledOnTouchOutside,false,listener);
    }
    
    
    public void showProgressDialogFull(CharSequence text, boolean canceledOnTouchOutside,boolean cancelable,
    		DialogInterface.OnDismissListener listener) {
    	
    	 // Returns without showing anything when the host is gone or finishing. The caller gets no
    	 // signal beyond the log line.
    	 if(!isActivityValid()){
             LogFacade.info(this, "showProgressDialog ActivityInvalid");
             return;
         }


        // The current dialog is dismissed before a new one takes its place in mDialog.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // mReCreate is always true here, so each call gets a new AlertDialog and no state carries
        // over from the previous dialog.
        if(mReCreate){
            mDialog = mBuilder.create();
        }

        // Second guard that keeps mDialog non-null before its flags are set.
        if (mDialog == null) {
            mDialog = mBuilder.create();
        }
        //设置一下dialog的属性
        mDialog.setCancelable(canceledOnTouchOutside);
        // Together with the line above, this maps the parameter named canceledOnTouchOutside to
        // setCancelable (back key) and the parameter named cancelable to setCanceledOnTouchOutside
        // (outside touch). Callers must pass them by position with that mapping in mind.
        mDialog.setCanceledOnTouchOutside(cancelable);

        if (mContext != null) {
            // show() runs before setContentView. An AlertDialog creates its own content when first
            // shown, so the progress layout is installed afterwards to replace it. mContext is
            // already non-null here because isActivityValid() passed.
            mDialog.show();
        }

        // The layout must contain a TextView with id tv_tip. findViewById on the dialog only
        // succeeds after the content is set, which is why this follows show().
        mDialog.setContentView(R.layout.layout_progress_link_dialog);
        TextView tip = (TextView) mDialog.findViewById(R.id.tv_tip);
        tip.setText(text);
        // A null listener leaves the new dialog without a dismiss listener. Since a fresh dialog
        // is created on each call, an earlier call's listener does not carry over.
        if (null != listener) {
        	mDialog.setOnDismissListener(listener);
        }
    }

    /**
     * 显示带有确定和取消的Dialog
     *
     * @param text                要显示的文字
     * @param canceledOnTouchOutside 点击物理back键是否可以取消dialog
     * @param listener            确定和取消的点击事件的监听器
     */
    @Deprecated
    public void showOkCancelDialogDefault(CharSequence text, boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        // Supplies fixed confirm and cancel labels and uses the one flag for both back-key and
        // touch-outside cancel.
        showOkCancelDialogCore(text,"确定","取消",canceledOnTouchOutside, listener);
    }
    
    @Deprecated
    public void showOkCancelDialogWithButtons(CharSequence text, CharSequence okName, CharSequence cancelName, OkCancelDialogListener listener) {
        // Both cancel routes are always enabled here.
        showOkCancelDialogCore(text,okName,cancelName,true, listener);
    }
    
    @Deprecated
    public void showOkCancelColorDialogFull(CharSequence text, CharSequence okName,int okColor, String cancelName,int cancelColor, 
    		boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        // The single canceledOnTouchOutside flag is passed twice, so back-key and touch-outside
        // cancel are always set together.
        showOkCancelColorDialogCore(text,okName,okColor,cancelName,cancelColor,canceledOnTouchOutside,canceledOnTouchOutside, listener);
    }

    @Deprecated
    public void showOkCancelDialogCore(CharSequence text, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, final OkCancelDialogListener listener) {
        // Same gate-dismiss-create-show sequence as the other show methods. Each call produces a
        // fresh AlertDialog with its own listeners.
        if(!isActivityValid()){
            LogFacade.info(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        // Content is set on the window after show() so it replaces the standard AlertDialog
        // content built during the first show. Calling this before show() would let the dialog's
        // own setup overwrite the custom layout.
        window.setContentView(R.layout.layout_ok_cancel_dialog);

        final TextView message = (TextView) window.findViewById(R.id.message);
        // Null or empty text leaves whatever text the layout defines. The same rule applies to the
        // two button labels below.
        if(!TextUtils.isEmpty(text)){
            message.setText(text);
        }

        TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. A listener that opens another
                // dialog through this manager therefore starts from a closed dialog. A null
                // listener still closes the dialog.
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(cancelName)){
            cancelBtn_text.setText(cancelName);
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel mirrors OK: it always dismisses, and then calls onCancel only when a
                // listener exists.
                mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }
    
    @Deprecated
    public void showOkCancelColorDialogCore(CharSequence text, CharSequence okName, int okColor, String cancelName, int cancelColor,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        if(!isActivityValid()){
            LogFacade.info(this, "showOkCancelColorDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        // Unlike showOkCancelDialogCore, back-key and touch-outside cancel come from two separate
        // flags.
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        
        window.setContentView(R.layout.layout_ok_cancel_color_link_dialog);

        final TextView message = (TextView) window.findViewById(R.id.message);
        // Text is applied unconditionally here, so a null or empty value clears the layout's
        // message text instead of keeping it.
        message.setText(text);

        TextView btn_ok = (TextView) window.findViewById(R.id.btn_ok);
        // A color of 0 means "keep the layout's color". A fully transparent value therefore cannot
        // be applied through this parameter. The same rule holds for cancelColor.
        if (okColor != 0) {
        	btn_ok.setTextColor(okColor);
        }
        // Labels are set unconditionally, so a null okName or cancelName blanks the button text.
        btn_ok.setText(okName);
        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView btn_cancel = (TextView) window.findViewById(R.id.btn_cancel);
        if (cancelColor != 0) {
        	btn_cancel.setTextColor(cancelColor);
        }
        btn_cancel.setText(cancelName);
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	 mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }
    @Deprecated
    public void showOkCancelDialogGravity(CharSequence text, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener, boolean needCenter) {
        if(!isActivityValid()){
            LogFacade.info(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        
        window.setContentView(R.layout.layout_ok_cancel_color_link_dialog);


        final TextView message = (TextView) window.findViewById(R.id.message);
        if(!TextUtils.isEmpty(text)){
            message.setText(text);
        }
        // needCenter true centers the message both ways. false left-aligns it and keeps it
        // vertically centered.
        if (needCenter) {
        	message.setGravity(Gravity.CENTER);
        }else {
        	message.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}


        TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(cancelName)){
            cancelBtn_text.setText(cancelName);
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	 mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }

    public void showCenteredOkCancelDialog(CharSequence text, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener){
        // Fixed to centered text and the context-style layout.
        showOkCancelContextDialog(text,okName,cancelName,canceledOnTouchOutside,canceledOutside,listener,true);
    }

	public void showOkCancelContextDialog(CharSequence text, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener, boolean needCenter) {
        if(!isActivityValid()){
            LogFacade.info(this, "showNeedCenterOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        
        // This layout differs from the gravity variant: its message view has the id
        // message_content instead of message.
        window.setContentView(R.layout.layout_ok_cancel_color_context_link_dialog);


        final TextView message = (TextView) window.findViewById(R.id.message_content);
        if(!TextUtils.isEmpty(text)){
            message.setText(text);
        }
        if (needCenter) {
        	message.setGravity(Gravity.CENTER);
        }else {
        	message.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}


        TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(cancelName)){
            cancelBtn_text.setText(cancelName);
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	 mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }

    @Deprecated
    public void showOkCancelGravityDefaultDialog(CharSequence text, CharSequence okName, CharSequence cancelName,
                                         boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        // Always centers the message and uses the layout from showOkCancelDialogGravity.
        showOkCancelDialogGravity(text,okName,cancelName,canceledOnTouchOutside,canceledOutside,listener,true);
    }

    public void showOkCancelDoubleTextDialog(CharSequence text, CharSequence text2, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        // Only canceledOnTouchOutside drives both cancel routes. canceledOutside is used further
        // down to pick the button arrangement instead.
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);

        final TextView message = (TextView) window.findViewById(R.id.message);
        // Both texts and both labels are set unconditionally, so null values blank the
        // corresponding views.
        message.setText(text);

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        message2.setText(text2);

        TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn_text.setText(okName);
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtn_text.setText(cancelName);
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
        // canceledOutside true hides OK and leaves cancel as the only button, styled with both
        // bottom corners rounded. false shows both buttons with left- and right-corner
        // backgrounds. OK's listener is still attached but cannot be clicked while it is GONE.
        if (canceledOutside){
            confirmBtn_text.setVisibility(View.GONE);
            cancelBtn_text.setVisibility(View.VISIBLE);
            cancelBtn_text.setBackgroundResource(R.drawable.dialog_btn_color_2bottom_corner);
        }else {
            confirmBtn_text.setVisibility(View.VISIBLE);
            confirmBtn_text.setBackgroundResource(R.drawable.dialog_btn_color_ok_rb_corner);
            cancelBtn_text.setVisibility(View.VISIBLE);
            cancelBtn_text.setBackgroundResource(R.drawable.dialog_btn_color_cancel_lb_corner);
        }
    }

    public void showTitleMessageOkCancelDialog(CharSequence title, CharSequence message, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        // Delegates with the title centered and link handling off for the message body.
        showTitleMessageClickableDialog(title,true, message, false, okName, cancelName, canceledOnTouchOutside, canceledOutside, listener);
    }

    public void showLinkableOkCancelDialog(CharSequence title, CharSequence message,final boolean linkTitle, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        // Back-key cancel follows canceledOutside and touch-outside cancel follows
        // canceledOnTouchOutside, which is the opposite pairing from the parameter names in some
        // sibling methods.
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);

        final TextView message1 = (TextView) window.findViewById(R.id.message);
        if(!TextUtils.isEmpty(title)){
            message1.setText(title);
        }

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        if(!TextUtils.isEmpty(message)){
            message2.setText(message);
        }

        // Despite the flag's name, link movement is turned on for the body text (message_content),
        // which makes clickable spans in it respond to taps.
        if(linkTitle){
            message2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        // okName must be non-null because its length is read. Labels longer than four characters
        // get an explicit size. For example, a five-character label on a screen 480 px wide or
        // less gets 14 sp, and on a 1080 px screen 16 sp. Shorter labels keep the layout's size.
        if(okName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens only when a listener was given. With a null listener, both
                // buttons leave the dialog open, and only back or outside touch (if enabled) can
                // close it.
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(cancelName)){
            cancelBtn_text.setText(cancelName);
        }
        if(cancelName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onCancel();
                }
            }
        });
    }

    public void showTitleMessageClickableDialog(CharSequence title, final boolean centered, CharSequence message,final boolean linkTitle, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);

        final TextView message1 = (TextView) window.findViewById(R.id.message);
        // centered applies to the title view, not to the body.
        if(centered){
            message1.setGravity(Gravity.CENTER);
        }else {
            message1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Title and body are set unconditionally, so null values clear the layout defaults.
        message1.setText(title);

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        message2.setText(message);

        if(linkTitle){
            message2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn_text.setText(okName);

        // Same label-length sizing as in showLinkableOkCancelDialog. Here okName and cancelName
        // must both be non-null.
        if(okName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showLinkableOkCancelDialog, both buttons dismiss even without a listener.
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtn_text.setText(cancelName);

        if(cancelName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Full text-input dialog; every other input variant ends up here. A layoutRes of 0 selects the
     * default layout. A custom layout must still provide ids tv_title, et_input_text, btn_ok and
     * btn_cancel, plus exit_dismiss when showExit is true. The confirm button is enabled only
     * while the field has content, and the listener's confirm() result decides whether the dialog
     * closes.
     */
    public void showInputDialogWithoutLayout(@LayoutRes int layoutRes, CharSequence title, CharSequence description,CharSequence content,
            CharSequence hint, String okName, boolean canceledOnTouchOutside, boolean needHint, final boolean autoHideIme,
            final InputDialogListener listener, boolean showExit){

        if(!isActivityValid()){
            LogFacade.info(this, "showInputDialog ActivityInvalid....");
            return;
        }

        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        // Only back-key cancel is configured. Touch-outside behaviour stays at the dialog's
        // default.
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();

        window.setContentView(layoutRes == 0 ? R.layout.layout_link_input_dialog : layoutRes);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text editor, which
        // would keep the soft keyboard away from the EditText installed here. Clearing the flag
        // after setContentView lets the keyboard attach.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);   // 设置软键盘显示

        TextView tvMessage = (TextView) window.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title))
            tvMessage.setText(title);
        final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);
        if (needHint) {
            // With needHint set, the keyboard is requested on the first layout pass in which the
            // field has focus. The listener then removes itself, so it fires once. Passes without
            // focus leave it registered.
            etInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(etInput.isFocused()){
                        // The keyboard is shown only for an Activity context, because
                        // ActivityUtils.showKeyboard takes an Activity.
                        if(mContext != null && mContext.get() != null && mContext.get() instanceof Activity){
                            ActivityUtils.showKeyboard((Activity)mContext.get(),etInput);
                        }
                        // removeOnGlobalLayoutListener exists only from API 16. Older devices use
                        // the earlier method name for the same removal.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                            etInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }else {
                            etInput.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(hint)) {
            etInput.setHint(hint);
        }
        // The description view is made visible only for non-empty text. Otherwise it keeps the
        // layout's visibility.
        if (!TextUtils.isEmpty(description)) {
            TextView desTv = (TextView) window.findViewById(R.id.tv_description);
            desTv.setText(description);
            desTv.setVisibility(View.VISIBLE);
        }
        View exitDismiss = window.findViewById(R.id.exit_dismiss);
        if (showExit) {
            exitDismiss.setVisibility(View.VISIBLE);
            // The exit control calls onExit, optionally hides the keyboard, and then closes
            // through dismissDialog(), so the close is skipped if the Activity is finishing.
            exitDismiss.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExit();
                    }
                    if (autoHideIme && mContext != null && mContext.get() != null) {
                        ActivityUtils.hideKeyboard((Activity) mContext.get(), etInput);
                    }
                    dismissDialog();
                }
            });
        } else {
            // When showExit is false, a custom layout may omit exit_dismiss, hence the null check.
            // When showExit is true, the view must exist.
            if (exitDismiss != null) {
                exitDismiss.setVisibility(View.GONE);
            }
        }
        final TextView tvConfirm = (TextView) window.findViewById(R.id.btn_ok);
        if(okName != null)
            tvConfirm.setText(okName);
        // A non-null content pre-fills the field and enables confirm. The text watcher is attached
        // afterwards, so this initial setText does not trigger it. With content "", confirm stays
        // enabled until the first edit empties or fills the field.
        if(content != null){
            etInput.setText(content);
            tvConfirm.setEnabled(true);
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the field: empty per EmptyCheckUtil disables confirm,
                // anything else enables it.
                if (EmptyCheckUtil.isEmpty(s.toString())) {
                    tvConfirm.setEnabled(false);
                }else{
                    tvConfirm.setEnabled(true);
                }
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the dialog closes on confirm. With one, confirm()'s return
                // value decides; for example, an InputDialogAdapter that is not overridden returns
                // false and keeps the dialog open.
                boolean dismiss = true;
                if (listener != null) {
                    String content = etInput.getText().toString();
                    dismiss = listener.confirm(content);
                }
                // The keyboard is hidden whenever autoHideIme is set, even if the dialog stays
                // open because confirm() returned false.
                if(autoHideIme && mContext != null && mContext.get() != null){
                    ActivityUtils.hideKeyboard((Activity)mContext.get(), etInput);
                }
                if(dismiss)
                    dismissDialog();
            }
        });
        View tvCancel = window.findViewById(R.id.btn_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes the dialog, after notifying the listener and optionally
                // hiding the keyboard.
                if (listener != null) {
                    listener.cancel();
                }
                if(autoHideIme && mContext != null && mContext.get() !=null){
                    ActivityUtils.hideKeyboard((Activity)mContext.get(), etInput);
                }
                dismissDialog();
            }
        });
    }

    public void showInputDialogWithHints(CharSequence title, CharSequence description,CharSequence content,
            CharSequence hint, String okName, boolean canceledOnTouchOutside, boolean needHint, final boolean autoHideIme,
            final InputDialogListener listener, boolean showExit){

        // Passes 0 as the layout, so the default input layout is used.
        showInputDialogWithoutLayout(0, title,description,content, hint, okName,canceledOnTouchOutside, needHint,autoHideIme,listener,showExit);
    }

    public void showInputDialogWithTitle(String title, String description,String content, String hint,boolean canceledOnTouchOutside,
    		boolean needHint, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {

    	// Passes a null okName, so the confirm button keeps its label from the layout.
    	showInputDialogWithHints(title, description,content, hint, null, canceledOnTouchOutside, needHint, autoHideIme, listener, showExit);
	}
    
    public void showSimpleInputDialog(String title, String description, String hint, boolean canceledOnTouchOutside,
            boolean needHint, final boolean autoHideIme, final InputDialogListener listener, boolean showExit) {
        // No pre-filled content, so confirm starts in the layout's default enabled state until the
        // first edit.
        showInputDialogWithTitle(title, description,null, hint, canceledOnTouchOutside, needHint, autoHideIme, listener, showExit);
    }

    public void showInputDialogWithMessage(String title, String description, boolean canceledOnTouchOutside, boolean needHint, final boolean autoHideIme, final InputDialogListener listener,boolean showExit) {
        // No hint text, so the field keeps any hint from the layout.
        showSimpleInputDialog(title, description, null, canceledOnTouchOutside, needHint, autoHideIme, listener,showExit);
    }

    public void showInputDialogWithExit(String title, boolean canceledOnTouchOutside, boolean needHint, final boolean autoHideIme, final InputDialogListener listener,boolean showExit) {
        // No description, so the description view keeps its layout visibility.
        showInputDialogWithMessage(title, null, canceledOnTouchOutside, needHint, autoHideIme, listener, showExit);
    }

    public void showInputDialogDefault(String title, boolean canceledOnTouchOutside, boolean needHint, final boolean autoHideIme, final InputDialogListener listener) {
        // Like showInputDialogWithExit but with the exit control always hidden.
        showInputDialogWithMessage(title, null,canceledOnTouchOutside, needHint, autoHideIme, listener, false);
    }

    /**
     * 显示只有一个确定按钮的textview
     * @param text 显示的文字
     * @param l onclick的事件
     */
    @Deprecated
    public void showOkDialog(CharSequence text, OkDialogListener l) {
        // Goes through showOkDialogCancelable and showOkDialogWithHtmlFlag to showOkDialogFull.
        // The result is plain text, neither back nor outside touch cancels, and the button keeps
        // its layout label.
        showOkDialogCancelable(text,false, l);
    }

    /**
     * 显示只有一个确定按钮的textview
     *
     * @param text                要显示的文字
     * @param canceledOnTouchOutside 点击物理back键是否可以取消dialog
     * @param l                   onclick的事件
     */
    @Deprecated
    public void showOkDialogCancelable(CharSequence text, boolean canceledOnTouchOutside, OkDialogListener l) {
        // Touch-outside cancel is always off and the text is treated as plain.
        showOkDialogWithHtmlFlag(text,canceledOnTouchOutside,false,l,false);
    }

    @Deprecated
    public void showOkDialogHtml(CharSequence text, boolean canceledOnTouchOutside, OkDialogListener l,boolean isHtml) {
        // Touch-outside cancel is always on. isHtml selects HTML parsing of the text.
        showOkDialogWithHtmlFlag(text,canceledOnTouchOutside,true,l,isHtml);
    }

    @Deprecated
    public void showOkDialogWithOutside(CharSequence text, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l) {
        showOkDialogWithHtmlFlag(text,canceledOnTouchOutside,canceledOutside,l,false);
    }

    @Deprecated
    public void showOkDialogWithHtmlFlag(CharSequence text, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l, boolean isHtml) {
        // An empty okText means the button keeps the label from layout_ok_dialog.
        showOkDialogFull(text, canceledOnTouchOutside, canceledOutside, l, isHtml, "");
    }
    
    
     @Deprecated 
    public void showOkDialogFull(CharSequence text, boolean canceledOnTouchOutside, boolean canceledOutside, final OkDialogListener l, boolean isHtml,CharSequence okText) {
    	 if(!isActivityValid()){
             LogFacade.info(this, "showOkDialog ActivityInvalid..");
             return;
         }
         if (mDialog.isShowing()) {
             mDialog.dismiss();
         }
         mDialog = mBuilder.create();
         // Back-key cancel follows canceledOnTouchOutside and touch-outside cancel follows
         // canceledOutside.
         mDialog.setCancelable(canceledOnTouchOutside);
         mDialog.setCanceledOnTouchOutside(canceledOutside);
         mDialog.show();
         Window window = mDialog.getWindow();
         window.setContentView(R.layout.layout_ok_dialog);

         TextView message = (TextView) window.findViewById(R.id.message);
         // HTML is parsed only when the text is a non-empty String. Any other CharSequence with
         // isHtml true falls through to plain setText. In the HTML path, link movement plus
         // LinkSpanUtil.replaceUrlSpans make the parsed links tappable.
         if (isHtml && text instanceof String && !TextUtils.isEmpty(text)) {
        	 message.setText(Html.fromHtml((String) text));
 			 message.setMovementMethod(LinkMovementMethod.getInstance());
 			 LinkSpanUtil.replaceUrlSpans(message);
         } else if (!TextUtils.isEmpty(text)) {
        	 message.setText(text);
         }
         TextView confirm = (TextView) window.findViewById(R.id.btn_ok);
         if (!TextUtils.isEmpty(okText)) {
        	 confirm.setText(okText);
         }
         confirm.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // cancel() is used instead of dismiss(), so any OnCancelListener on the dialog
                 // runs before it closes. onOk follows.
                 mDialog.cancel();
                 if (l != null) {
                     l.onOk();
                 }
             }
         });
	}

    @Deprecated
    public void showOkDialogWithColor(CharSequence text, CharSequence okName, int okColor, boolean canceledOnTouchOutside, final OkDialogListener l) {
        if(!isActivityValid()){
            LogFacade.info(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_dialog);

        TextView message = (TextView) window.findViewById(R.id.message);
        if(!TextUtils.isEmpty(text)){
            message.setText(text);
        }

        TextView confirm = (TextView) window.findViewById(R.id.btn_ok);
        // 0 means keep the layout's color, as in showOkCancelColorDialogCore.
        if (okColor != 0) {
            confirm.setTextColor(okColor);
        }
        if(!TextUtils.isEmpty(okName)){
            confirm.setText(okName);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This OK variant dismisses instead of cancelling, so an OnCancelListener is not
                // triggered.
                mDialog.dismiss();
                if (l != null) {
                    l.onOk();
                }
            }
        });
    }

    public void showOkDialogWithTitle(CharSequence title, CharSequence text, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l) {
        // Passes an empty subText, so the button keeps its layout label.
        this.showOkDialogWithSubtext(title,text,"",canceledOnTouchOutside,canceledOutside,l);
    }

    public void showOkDialogWithSubtext(CharSequence title, CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l) {
        showOkDialogWithSubtextFlag(title, text, subText, canceledOnTouchOutside, canceledOutside, l,false);
    }
    
    public void showOkDialogWithSubtextFlag(CharSequence title, CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l, boolean isHtml) {
    	// No TipTextListener, so tapping the body text only cancels the dialog.
    	showOkDoubleTextDialog(title,text,subText,canceledOnTouchOutside,canceledOutside,l,null,isHtml);
    }
    
    /**
     * subText is used as the OK button's label, not as a third text line.
     */
    public void showOkDoubleTextDialog(CharSequence title, CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, final OkDialogListener l, final TipTextListener textListener,boolean isHtml) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkDialog ActivityInvalid..");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_double_text_link_dialog);

        TextView message = (TextView) window.findViewById(R.id.message);
        final TextView message_content = (TextView)window.findViewById(R.id.message_content);
        // In HTML mode only String values are parsed and shown. Other CharSequence types leave the
        // views at their layout text. The title gets URL-span replacement and the body gets
        // LinkSpanUtil.processLinks.
        if (isHtml) {
            if (!TextUtils.isEmpty(title) && title instanceof String){
                message.setText(Html.fromHtml((String) title));
            }
            if (!TextUtils.isEmpty(text) && text instanceof String){
                message_content.setText(Html.fromHtml((String) text));
            }
            message.setMovementMethod(LinkMovementMethod.getInstance());
            LinkSpanUtil.replaceUrlSpans(message);
            LinkSpanUtil.processLinks(message_content);
        }else {
            if (!TextUtils.isEmpty(title)) {
                message.setText(title);
            }
            if (!TextUtils.isEmpty(text)) {
                message_content.setText(text);
            }
        }
        // Tapping the body text cancels the dialog, as the OK button does, and then calls
        // textListener if one was given.
        message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (textListener!=null){
                    textListener.onClick();
                }
            }
        });

        TextView confirm = (TextView) window.findViewById(R.id.btn_ok);
        // An empty subText keeps the button's layout label.
        if (!TextUtils.isEmpty(subText)) {
            confirm.setText(subText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (l != null) {
                    l.onOk();
                }
            }
        });
    }

    public void showOkDoubleTextDialogGravity(CharSequence title, CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, final OkDialogListener l, final TipTextListener textListener,boolean isHtml, boolean titleGravity, boolean messageGravity) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkDialog ActivityInvalid..");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_double_text_link_dialog);

        TextView message = (TextView) window.findViewById(R.id.message);
        // titleGravity and messageGravity each choose centered (true) or left with vertical
        // centering (false) for their own view. Otherwise this matches showOkDoubleTextDialog.
        if(titleGravity){
            message.setGravity(Gravity.CENTER);
        }else {
            message.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        final TextView message_content = (TextView)window.findViewById(R.id.message_content);
        if(messageGravity){
            message_content.setGravity(Gravity.CENTER);
        }else {
            message_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        if (isHtml) {
            if (!TextUtils.isEmpty(title) && title instanceof String){
                message.setText(Html.fromHtml((String) title));
            }
            if (!TextUtils.isEmpty(text) && text instanceof String){
                message_content.setText(Html.fromHtml((String) text));
            }
            message.setMovementMethod(LinkMovementMethod.getInstance());
            LinkSpanUtil.replaceUrlSpans(message);
            LinkSpanUtil.processLinks(message_content);
        }else {
            if (!TextUtils.isEmpty(title)) {
                message.setText(title);
            }
            if (!TextUtils.isEmpty(text)) {
                message_content.setText(text);
            }
        }
        message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (textListener!=null){
                    textListener.onClick();
                }
            }
        });

        TextView confirm = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(subText)) {
            confirm.setText(subText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (l != null) {
                    l.onOk();
                }
            }
        });
    }
    
    public void showSimpleOkDialog(CharSequence text, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l) {
        // Plain text, default button label, centered message and no body-tap listener.
        showOkContentCore(text,"",canceledOnTouchOutside,canceledOutside,l,null,false,true);
    }
    
    public void showOkContentDialog(CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l) {
        // subText becomes the OK button's label, and the message is centered.
        showOkContentCore(text,subText,canceledOnTouchOutside,canceledOutside,l,null,false,true);
    }
    
    public void showOkContentHtmlDialog(CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, OkDialogListener l, boolean isHtml) {
    	showOkContentCore(text,subText,canceledOnTouchOutside,canceledOutside,l,null,isHtml,true);
    }
    
    /**
     * Single-text OK dialog. The text goes into message_content, and centerMessage selects its
     * gravity.
     */
    public void showOkContentCore(CharSequence text, CharSequence subText, boolean canceledOnTouchOutside, boolean canceledOutside, final OkDialogListener l, final TipTextListener textListener,boolean isHtml,boolean centerMessage) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkDialog ActivityInvalid..");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_content_text_link_dialog);

        final TextView message_content = (TextView)window.findViewById(R.id.message_content);
        // In HTML mode a non-String CharSequence is not shown, but processLinks still runs on the
        // view's existing text.
        if (isHtml) {
        	if (!TextUtils.isEmpty(text) && text instanceof String){
        		message_content.setText(Html.fromHtml((String) text));
            }
        	LinkSpanUtil.processLinks(message_content);
        }else {
            if (!TextUtils.isEmpty(text)) {
            	message_content.setText(text);
            }
        }

        if (centerMessage) {
            message_content.setGravity(Gravity.CENTER);
        }else {
            message_content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        
        message_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (textListener!=null){
                    textListener.onClick();
                }
            }
        });

        TextView confirm = (TextView) window.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(subText)) {
            confirm.setText(subText);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                if (l != null) {
                    l.onOk();
                }
            }
        });
    }
    /**
     * Shows an OK/cancel dialog with a checkbox, and reports the checkbox state through onOk.
     */
    public void showNoMoreNoticeDialog(CharSequence title,CharSequence subTitle,boolean canceledOutside,
                                       boolean canceledOnTouchOutside, final NoMoreNoticeOkDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showNoMoreNoticeOkDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        // Back-key cancel follows canceledOutside and touch-outside cancel follows
        // canceledOnTouchOutside.
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancle_no_more_notice);

        final TextView message = (TextView) window.findViewById(R.id.message);
        message.setText(title);

        final CheckBox checkBox = (CheckBox) window.findViewById(R.id.cb_no_more_notice);

        final TextView message_content = (TextView)window.findViewById(R.id.message_content);
        if(!TextUtils.isEmpty(subTitle)){
            message_content.setText(subTitle);
        }
        View confirmBtn_text = window.findViewById(R.id.btn_ok);
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The checkbox state is read at click time, so the caller gets whatever the
                    // user last set.
                    listener.onOk(checkBox.isChecked());
                }
                // Closing goes through dismissDialog(), so nothing is dismissed while the host
                // Activity is finishing.
                dismissDialog();
            }
        });
        View cancelBtn_text = window.findViewById(R.id.btn_cancel);
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCancel();
                }
                dismissDialog();
            }
        });
    }
    /**
     * Number-entry dialog built on a plain Dialog with its own style, not the shared builder.
     * Confirm actions only report the text; closing is left to the caller, for example through
     * dismissDialogAndHideKeyboard().
     */
    public void showSimpleNumberInputDialog(String title ,boolean needHint,boolean canceledOnTouchOutside ,
                                             int maxLength, final InputDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showSimpleNumberInputDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // Already guaranteed by isActivityValid(). When it holds, the dialog uses the
        // Dialog_Simple_Number_Input style instead of the AlertDialog theme.
        if (mContext != null && mContext.get() != null) {
            mDialog = new Dialog(mContext.get(), R.style.Dialog_Simple_Number_Input);
            // needHint controls back-key cancel here. Touch-outside cancel comes from
            // canceledOnTouchOutside.
            mDialog.setCancelable(needHint);
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setContentView(R.layout.layout_link_input_number);
            // In landscape the dialog window goes fullscreen.
            if(Configuration.ORIENTATION_LANDSCAPE == mContext.get().getResources().getConfiguration().orientation){
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard is forced visible, and the window resizes to stay above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   // 设置软键盘显示
            // Tapping the root area calls listener.cancel() but does not close the dialog; the
            // caller must dismiss it.
            window.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.cancel();
                    }
                }
            });

            final EditText etInput = (EditText) window.findViewById(R.id.et_input_text);
            if (!TextUtils.isEmpty(title)) {
                etInput.setHint(title);
            }
            // Caps the input length. With maxLength 6, a seventh typed digit is dropped by the
            // filter.
            InputFilter inputFilter = new InputFilter.LengthFilter(maxLength);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = inputFilter;
            etInput.setFilters(filters);
            etInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The IME "done" action reports the current text through confirm(). The
                    // returned boolean is ignored and the dialog stays open.
                    if (EditorInfo.IME_ACTION_DONE == actionId) {
                        if (listener != null) {
                            String content = etInput.getText().toString();
                            listener.confirm(content);
                        }
                    }
                    // Returning false leaves the editor's default handling of the action in place.
                    return false;
                }
            });
            // The keyboard request is deferred by 100 ms after show(). It casts the context to
            // Activity, so this dialog needs an Activity context.
            etInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.showKeyboard((Activity) mContext.get(), etInput);
                }
            }, 100);

            // Confirm only passes the text to the listener and ignores its return value. Dismissal
            // is up to the caller.
            window.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        String content = etInput.getText().toString();
                        listener.confirm(content);
                    }
                }
            });

            // Back-key or outside-touch cancellation reports cancel(), just as the root tap does.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
    }

    public void dismissDialogAndHideKeyboard(){
        if(mContext == null || mContext.get() == null){
            return;
        }
        if (mDialog == null || mDialog.getWindow() == null) {
            return;
        }
        // The keyboard is hidden for the dialog's focused view before the dialog is dismissed.
        // With a non-Activity context nothing happens, including no dismiss.
        if(mContext.get() instanceof Activity){
            ActivityUtils.hideKeyboard((Activity)mContext.get(),mDialog.getCurrentFocus());
            dismissDialog();
        }
    }

    /**
     * Shows an OK/cancel dialog pinned to the top of the screen on a plain Dialog whose style
     * depends on orientation. Landscape adds fixed margins and button widths from dimension
     * resources.
     */
    public void showTopOkCancelDialog(CharSequence text, CharSequence text2,  CharSequence okName, CharSequence cancleName,
             boolean needHint,final OkCancelDialogListener listener){
        if(!isActivityValid()){
            LogFacade.info(this, "showOkCancelTwoTextDialogFromTop ActivityInvalid....");
            return;
        }

        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        // Landscape uses the fullscreen_dialog style, portrait uses not_fullscreen_dialog.
        if (mContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDialog = new Dialog(mContext.get(),R.style.fullscreen_dialog);
        }else{
            mDialog = new Dialog(mContext.get(),R.style.not_fullscreen_dialog);
        }
        // needHint sets both back-key and touch-outside cancel.
        mDialog.setCancelable(needHint);
        mDialog.setCanceledOnTouchOutside(needHint);
        mDialog.show();
        
        final Window window = mDialog.getWindow();

        window.setWindowAnimations(R.style.DialogAnimationTop);
        // The window is placed at the top and spans the full width. Only in landscape is a fixed
        // height applied; portrait keeps the style's height.
        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.gravity = Gravity.TOP;
        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (mContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowManagerParams.height = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_landscape_height);
        }
        // The attributes are written back to take effect. This happens after show(), so they
        // modify the already shown window.
        window.setAttributes(windowManagerParams);
        
        window.setContentView(R.layout.layout_ok_cancel_double_text2_link_dialog);
        final LinearLayout buttonLayout = (LinearLayout) window.findViewById(R.id.live_btn_layout);

        final TextView message1 = (TextView) window.findViewById(R.id.message);
        // Each message view is made visible only when its text is non-empty. Otherwise it keeps
        // the layout's visibility.
        if(!TextUtils.isEmpty(text)){
            message1.setVisibility(View.VISIBLE);
            message1.setText(text);
            if (mContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)message1.getLayoutParams();
                params.topMargin = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_landscape_text1_top_height);
                message1.setLayoutParams(params);
            }
        }

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        if(!TextUtils.isEmpty(text2)){
            // When there is no first text, the second text takes a top margin of its own so it
            // does not sit flush against the top edge. Separate dimensions are used for landscape
            // and portrait.
            if (TextUtils.isEmpty(text)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)message2.getLayoutParams();
                if (mContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.topMargin = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_landscape_text2_top_height);
                }else{
                    params.topMargin = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_portrait_text_top_height);
                }
                message2.setLayoutParams(params);
            } 
            message2.setVisibility(View.VISIBLE);
            message2.setText(text2);
        }

        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onOk();
                }
            }
        });
        TextView cancleBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        // In landscape both buttons lose their weight and get a fixed width, and the row is
        // centered with a top margin. Portrait keeps the layout's weighted widths.
        if (mContext.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
            LinearLayout.LayoutParams okParams = (LinearLayout.LayoutParams)confirmBtn_text.getLayoutParams();
            LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams)cancleBtn_text.getLayoutParams();
            okParams.weight = 0f;
            okParams.width = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_portrait_text_btn_width);
            cancelParams.width = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_portrait_text_btn_width);
            cancelParams.weight = 0f;
            confirmBtn_text.setLayoutParams(okParams);
            cancleBtn_text.setLayoutParams(cancelParams);
            layoutParams.topMargin = mContext.get().getResources().getDimensionPixelSize(R.dimen.bg_start_live_preview_close_landscape_btn_top_height);
            buttonLayout.setLayoutParams(layoutParams);
            buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if(!TextUtils.isEmpty(cancleName)){
            cancleBtn_text.setText(cancleName);
        }
        cancleBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
    }
    /**
     * Shows a top-aligned tip dialog with a title, a message and one OK button. needHint picks
     * whether a window animation resource is applied.
     */
    public void showOkTopTipsDialog(String title,String tips,boolean canceledOnTouchOutside,boolean needHint, final OkDialogListener l) {

        if(!isActivityValid()){
            LogFacade.info(this, "showOkTopTips ActivityInvalid....");
            return;
        }

        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        // One flag drives both back-key and touch-outside cancel.
        mDialog.setCancelable(canceledOnTouchOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setWindowAnimations(needHint ? R.anim.slide_in_from_top : 0);
        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.gravity = Gravity.TOP;
        // The width is set from the display width in pixels, so the dialog spans the screen.
        windowManagerParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(windowManagerParams);
        
        window.setContentView(R.layout.layout_ok_tip_top_dialog2);

        final TextView titleTips = (TextView) window.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTips.setText(title);
        }

        final TextView tipsMessage = (TextView) window.findViewById(R.id.message_tips);
        if (!TextUtils.isEmpty(tips)) {
            tipsMessage.setText(tips);
        }
        TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (null != l) {
                    l.onOk();
                }
            }
        });
    }
    /**
     * The remaining popup helpers all build a BottomMenuDialog. This one passes a button list with
     * no title and an empty footer.
     */
    public void showCommonPopupDialogList(List<DialogButton> buttonList,boolean bottom, boolean canceledOnTouchOutside){
        showCommonPopupDialogBase(null, buttonList, "", bottom, canceledOnTouchOutside);
    }    
    public void showCommonPopupDialogFooter(String footer,boolean bottom, boolean canceledOnTouchOutside) {
        // Footer-only variant: no title and a null button list.
        showCommonPopupDialogBase(null, null, footer,  bottom, canceledOnTouchOutside);
    }

    public void showCommonPopupDialogItem(DialogButton button,boolean bottom, boolean canceledOnTouchOutside){
        // Single-item variant. It takes the core path, which accepts a DialogButton instead of a
        // footer string.
        showCommonPopupDialogCore(null, null, button, bottom, canceledOnTouchOutside);
    }

    public void showCommonPopupDialogWithTitle(String title,List<DialogButton> buttonList,boolean bottom, boolean canceledOnTouchOutside){
        // Adds a title to the list variant, with an empty footer.
        showCommonPopupDialogBase(title,buttonList,"",bottom,canceledOnTouchOutside);
    }

    public void showCommonPopupDialogWithFooter(List<DialogButton> buttonList,String footer, boolean bottom, boolean canceledOnTouchOutside){
        // List plus footer string, without a title.
        showCommonPopupDialogBase(null, buttonList, footer, bottom, canceledOnTouchOutside);
    }

    public void showCommonPopupDialogWithItem(List<DialogButton> buttonList,DialogButton button, boolean bottom, boolean canceledOnTouchOutside){
            // List plus one extra DialogButton, handled by the core path.
            showCommonPopupDialogCore(null, buttonList, button, bottom, canceledOnTouchOutside);
    }

    /**
     * Same as showCommonPopupDialogCore but passes a style value through to BottomMenuDialog.
     */
    public void showCommonPopupDialogStyled(int style ,String title,List<DialogButton> buttonList,DialogButton button, boolean bottom, boolean canceledOnTouchOutside){
        if(!isActivityValid()){
            LogFacade.info(this, "showCommonPopupDialog ActivityInvalid....");
            return;
        }
        
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }

        mDialog = new BottomMenuDialog(style,mContext.get(),title,buttonList,button);
        // The parameter named bottom controls back-key cancel on the menu dialog. This holds for
        // all three popup builders.
        mDialog.setCancelable(bottom);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }
    
    public void showCommonPopupDialogCore(String title, List<DialogButton> buttonList, DialogButton button, boolean bottom, boolean canceledOnTouchOutside) {
        if(!isActivityValid()){
            LogFacade.info(this, "showCommonPopupDialog ActivityInvalid.");
            return;
        }
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        // A BottomMenuDialog replaces mDialog, so dismissDialog() and the other manager calls act
        // on the menu until the next show.
        mDialog = new BottomMenuDialog(mContext.get(),title,buttonList,button);
        mDialog.setCancelable(bottom);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
    }

    public void showCommonPopupDialogBase(String title,List<DialogButton> buttonList,String footer, boolean bottom, boolean canceledOnTouchOutside){
        if(!isActivityValid()){
            LogFacade.info(this, "showCommonPopupDialog ActivityInvalid..");
            return;
        }
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
        // Repeats the context check from isActivityValid() before the BottomMenuDialog is built.
        if(mContext != null && mContext.get() != null){
            mDialog = new BottomMenuDialog(mContext.get(),title,buttonList,footer);
            mDialog.setCancelable(bottom);
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            mDialog.show();
        }
    }
    
    /**
     * Shows two text lines, an OK button and an exit control. The second text line reports taps
     * through onMessageClick without closing the dialog.
     */
    public void showOkDisDialog(CharSequence text, CharSequence text2, CharSequence okName, boolean canceledOnTouchOutside, boolean canceledOutside, final OkExitDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkDisDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        // Back-key cancel follows canceledOutside and touch-outside cancel follows
        // canceledOnTouchOutside.
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_double_text_dis_link_dialog);

        final TextView message = (TextView) window.findViewById(R.id.message);
        message.setText(text);

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        if(!TextUtils.isEmpty(text2)){
            message2.setText(text2);
        }
        // Tapping the second text only notifies the listener. The dialog stays open.
        message2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onMessageClick();
                }
            }
        });

        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        // okName must be non-null. Labels longer than four characters get 14 sp on screens 480 px
        // wide or less and 16 sp otherwise.
        if(okName.length() > 4){
            if (mContext != null && mContext.get() != null){
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, OK and exit do nothing, so only back or outside touch (if
                // enabled) closes the dialog.
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });

        View exitButton = window.findViewById(R.id.exit_dismiss);
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onExit();
                }
            }
        });
    }


    /**
     * The context argument is not used. This call shows the progress layout with text through
     * showProgressDialogFull, mapping canceledOnTouchOutside to back-key cancel and
     * canceledOutside to touch-outside cancel.
     */
    public void showOkDialogWithContext(Context context,String text, boolean canceledOnTouchOutside, boolean canceledOutside) {
        showProgressDialogFull(text,canceledOnTouchOutside,canceledOutside,null);
    }

    /**
     * 两个文字的框
     * @param text1 标题
     * @param text2 内容
     * @param cancelName 取消
     * @param okName 确认
     * @param canceledOnTouchOutside 点击外部是否可以取消
     * @param canceledOutside 点击物理back键是否可以取消dialog
     * @param listener 按钮和内容的点击事件的监听器
     */
    public void showOkCancelDisDialog(CharSequence text1, CharSequence text2, CharSequence cancelName, CharSequence okName,
                                      boolean canceledOnTouchOutside, boolean canceledOutside, final OkExitDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkDisDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_dis_link_dialog);

        final TextView message = (TextView) window.findViewById(R.id.message);
        if(!TextUtils.isEmpty(text1)){
            message.setText(text1);
        }
        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        // The second text and the cancel label are set unconditionally, so null clears them.
        // cancelName must be non-null because its length is read below.
        message2.setText(text2);
        message2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onMessageClick();
                }
            }
        });

        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        if(okName.length() > 4){
            if (mContext != null && mContext.get() != null){
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four actions (OK, exit, cancel, message tap) depend on a non-null listener.
                // Without one they neither notify anyone nor close the dialog.
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });

        View exitButton = window.findViewById(R.id.exit_dismiss);
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onExit();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        cancelBtn_text.setText(cancelName);
        if(cancelName.length() > 4){
            if (mContext != null && mContext.get() != null){
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onCancel();
                }
            }
        });
    }


    /**
     * 进度条提示（带进度条）
     **/
    public ProgressBar showProgressBarDialog(String text, boolean mHasDismisListerner, boolean needReCreate, int mProgressState,final DialogInterface.OnDismissListener listener) {
        // Returns null when the host is not valid. Otherwise it returns the horizontal progress
        // bar from the layout for the caller to update.
        if(!isActivityValid()){
            LogFacade.info(this, "showProgressBarDialog ActivityInvalid");
            return null;
        }

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // mReCreate is always true, so a new dialog is built each time.
        if(mReCreate){
            mDialog = mBuilder.create();
        }
        
        // mHasDismisListerner controls back-key cancel and needReCreate controls touch-outside
        // cancel. Neither affects listeners or re-creation.
        mDialog.setCancelable(mHasDismisListerner);
        mDialog.setCanceledOnTouchOutside(needReCreate);
        if (mContext != null){
        	mDialog.show();
        }

        mDialog.setContentView(R.layout.layout_progress_bar_dialog);

        final ProgressBar progressBar = (ProgressBar)mDialog.findViewById(R.id.loading_progress);
        // mProgressState must be a View visibility constant (VISIBLE, INVISIBLE or GONE). It
        // applies to the loading spinner, not to the returned horizontal bar.
        progressBar.setVisibility(mProgressState);

       TextView tip = (TextView) mDialog.findViewById(R.id.tv_tip);
        if(!TextUtils.isEmpty(text)){
            tip.setText(text);
        }
        // Only a non-null listener is attached, and it fires when this dialog is dismissed.
        if (null != listener) {
        	mDialog.setOnDismissListener(listener);
        }
        return (ProgressBar)mDialog.findViewById(R.id.pb_horizontal);
    }

    /** 展示举报弹出框 */
    public void showReportPopupDialog(Context context, int fromType, long topSid, long subSid, String anchorUid,
                                      String popUseScene,String reportSource, Map<String, String> mapReportType, ReportMenuDialog.OnReportItemClickListener listener,
                                      DialogInterface.OnDismissListener onDismissListener) {

        // Validity is checked against the manager's own context, but the report dialog is built
        // with the context passed in.
        if(!isActivityValid()){
            LogFacade.info(this, "showReportPopupDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The report dialog becomes mDialog and can always be cancelled by back or an outside
        // touch.
        mDialog = new ReportMenuDialog(context, fromType, topSid, subSid, anchorUid, popUseScene,reportSource, mapReportType, listener);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Set unconditionally, so a null onDismissListener simply leaves the dialog without one.
        mDialog.setOnDismissListener(onDismissListener);
        mDialog.show();
    }

    /**
     * Channel picker with up to three radio options. When reasonList is null, options come from
     * the map (key shown, value "0" means selectable). Otherwise they come from the list
     * (displayId shown, channelId returned). OK reports the chosen id through listener.onOk, and
     * the listener must be non-null for OK and cancel to work.
     */
    public void showChooseChannelDialog(Map<Uint32, String> map,ArrayList<ReplayTimeRange> reasonList, final OkCancelWithLongDialogListener listener, final View.OnClickListener onClickListener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showOkCancelDialog ActivityInvalid....");
            return;
        }
        final boolean judgeList;
        // The presence of reasonList alone selects the data source. An empty non-null list still
        // takes the list path and fills no options.
        if(reasonList != null){
            judgeList = true;
        }else{
            judgeList = false;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = mBuilder.create();
        // Neither back nor an outside touch closes this dialog; only its buttons and the close
        // icon do.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_mobile_choose_channel_dialog);

        final RadioGroup MradioGroup = (RadioGroup)window.findViewById(R.id.rg_choose_channel);
        final RadioButton rb1 = (RadioButton)window.findViewById(R.id.rb_channel1);
        final RadioButton rb2 = (RadioButton)window.findViewById(R.id.rb_channel2);
        final RadioButton rb3 = (RadioButton)window.findViewById(R.id.rb_channel3);

        final TextView btOk = (TextView)window.findViewById(R.id.btn_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long channelId = 0;
                    // In list mode the id is read from reasonList by radio index, which matches
                    // how slots were filled. The exception is when null items were skipped: then
                    // later list indices are out of step with the slots. In map mode the button's
                    // text is parsed as a long.
                    if(MradioGroup.getCheckedRadioButtonId() == R.id.rb_channel1){
                        channelId = judgeList ? reasonList.get(0).channelId : Long.parseLong(rb1.getText().toString());
                    }else if(MradioGroup.getCheckedRadioButtonId() == R.id.rb_channel2){
                        channelId = judgeList ? reasonList.get(1).channelId : Long.parseLong(rb2.getText().toString());
                    }else if(MradioGroup.getCheckedRadioButtonId() == R.id.rb_channel3){
                        channelId = judgeList ? reasonList.get(2).channelId : Long.parseLong(rb3.getText().toString());
                    }
                    // With no radio checked, channelId stays 0 and is still reported.
                    listener.onOk(channelId);
                } catch (NumberFormatException e) {
                    Log.e("DialogLinkManager", "printStackTrace", e);
                }
                mDialog.dismiss();
            }
        });

        // OK starts unclickable and becomes clickable only after the first radio selection in the
        // change listener.
        btOk.setClickable(false);

        final TextView btCancel = (TextView)window.findViewById(R.id.btn_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the listener first and then dismisses. A null listener would
                // fail before the dismiss.
                listener.onCancel();
                mDialog.dismiss();
            }
        });

        final ImageView imageView = (ImageView)window.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon always dismisses and forwards the click to onClickListener when
                // one was given.
                mDialog.dismiss();
                if(onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });

        final View dividerView2 = window.findViewById(R.id.view_2);
        final View dividerView3 = window.findViewById(R.id.view_3);

        final Window dialogWindow = window;
        MradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                btOk.setTextColor(Color.parseColor("#333333"));
                // If the cancel button was hidden because a third option exists, the divider is
                // removed and OK uses a bottom-corner background. Otherwise the divider is sized
                // to 140 dp and OK uses the side-by-side background.
                if(btCancel.getVisibility() == View.GONE || btCancel.getVisibility() == View.INVISIBLE){
                    View contentDivider = dialogWindow.findViewById(R.id.ok_cancle_content_divider);
                    contentDivider.setVisibility(View.GONE);
                    btOk.setBackgroundResource(R.drawable.selector_mobile_choose_channel_ok_bottom_corner);
                }else{
                    View contentDivider = dialogWindow.findViewById(R.id.ok_cancle_content_divider);
                    // dip2px converts 140 dp using the dialog context's density. For example,
                    // density 2.0 gives 280 px.
                    contentDivider.getLayoutParams().width = dip2px(dialogWindow.getContext(),140);
                    btOk.setBackgroundResource(R.drawable.selector_mobile_choose_channel_ok);
                }
                btOk.setClickable(true);
            }
        });
        
        if (!judgeList) {
        	// Entries fill slots in the map's iteration order. Entries after the third reach the
        	// default branch and change nothing, but the loop continues through the whole map.
        	Iterator<Map.Entry<Uint32,String>> entries = map.entrySet().iterator();
        	int i = 0;
        	while (entries.hasNext()) {
        		Map.Entry<Uint32,String> entry = entries.next();
        		LogFacade.debug(this, "onGetAnchorChAuth key= " + entry.getKey() + " and value= " + entry.getValue());
        		// A value of "0" marks a selectable channel: normal size, the selector drawable
        		// and the key as text. Any other value greys the option out.
        		if(entry.getValue().equals("0")){
        			switch (i) {
        			case 0:
        				rb1.setTextColor(Color.parseColor("#333333"));
        				rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb1.setVisibility(View.VISIBLE);
        				rb1.setText(entry.getKey().toString());
        				rb1.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));  
        				break;
        			case 1:
        				rb2.setTextColor(Color.parseColor("#333333"));
        				rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb2.setVisibility(View.VISIBLE);
        				rb2.setText(entry.getKey().toString());
        				rb2.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
        				dividerView2.setVisibility(View.VISIBLE);
        				break;
        			case 2:
        				rb3.setTextColor(Color.parseColor("#333333"));
        				rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb3.setVisibility(View.VISIBLE);
        				rb3.setText(entry.getKey().toString());
        				rb3.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
        				dividerView3.setVisibility(View.VISIBLE);
        				// Filling the third slot hides the cancel button and its divider, so OK
        				// becomes the only action button.
        				btCancel.setVisibility(View.GONE);
        				View dividerLayout = window.findViewById(R.id.ok_cancle_divider);
        				dividerLayout.setVisibility(View.GONE);
        				break;
        			default:
        				break;
        			}
        		}else{
        			//设置其不可用，并显示具体的不可用状态
        			switch (i) {
        			case 0:
        				rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				// An unavailable option shows the key and the value on two lines, drops
        				// its radio drawable and stops taking clicks. It therefore cannot be
        				// selected and never reaches the parse step.
        				rb1.setText(entry.getKey().toString()+"\n"+entry.getValue());
        				rb1.setTextColor(Color.parseColor("#999999"));  
        				rb1.setVisibility(View.VISIBLE);
        				rb1.setButtonDrawable(null);
        				rb1.setClickable(false);
        				break;
        			case 1:
        				rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				rb2.setText(entry.getKey().toString()+"\n"+entry.getValue());
        				rb2.setTextColor(Color.parseColor("#999999"));
        				rb2.setVisibility(View.VISIBLE);
        				rb2.setButtonDrawable(null);
        				rb2.setClickable(false);
        				dividerView2.setVisibility(View.VISIBLE);
        				break;
        			case 2:
        				rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				rb3.setText(entry.getKey().toString()+"\n"+entry.getValue());
        				rb3.setTextColor(Color.parseColor("#999999"));
        				rb3.setVisibility(View.VISIBLE);
        				rb3.setButtonDrawable(null);
        				rb3.setClickable(false);
        				dividerView3.setVisibility(View.VISIBLE);
        				btCancel.setVisibility(View.GONE);
        				View dividerLayout = window.findViewById(R.id.ok_cancle_divider);
        				dividerLayout.setVisibility(View.GONE);
        				break;
        			default:
        				break;
        			}			
        		}
        		++i;
        	}
        }else{
        	int i = 0;
        	// Null items are skipped without advancing the slot index, so the next non-null item
        	// takes the same slot.
        	for (ReplayTimeRange item : reasonList) {
        		if (item == null) {
        			continue;
        		}
        		// In list mode a reason of "0" means selectable. Any other reason is shown as the
        		// disabled option's text instead of its id.
        		if(item.reason.equals("0")){
        			switch (i) {
        			case 0:
        				rb1.setTextColor(Color.parseColor("#333333"));
        				rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb1.setVisibility(View.VISIBLE);
        				// The slot shows displayId, but OK reports the item's channelId, so the
        				// two may differ.
        				rb1.setText(String.valueOf(item.displayId));
        				rb1.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));  
        				break;
        			case 1:
        				rb2.setTextColor(Color.parseColor("#333333"));
        				rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb2.setVisibility(View.VISIBLE);
        				rb2.setText(String.valueOf(item.displayId));
        				rb2.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
        				dividerView2.setVisibility(View.VISIBLE);
        				break;
        			case 2:
        				rb3.setTextColor(Color.parseColor("#333333"));
        				rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        				rb3.setVisibility(View.VISIBLE);
        				rb3.setText(String.valueOf(item.displayId));
        				rb3.setButtonDrawable(mDialog.getContext().getResources().getDrawable(R.drawable.definition_selector));
        				dividerView3.setVisibility(View.VISIBLE);
        				btCancel.setVisibility(View.GONE);
        				View dividerLayout = window.findViewById(R.id.ok_cancle_divider);
        				dividerLayout.setVisibility(View.GONE);
        				break;
        			default:
        				break;
        			}
        		}else{
        			//设置其不可用，并显示具体的不可用状态
        			switch (i) {
        			case 0:
        				rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				rb1.setText(item.reason);
        				rb1.setTextColor(Color.parseColor("#999999"));  
        				rb1.setVisibility(View.VISIBLE);
        				rb1.setButtonDrawable(null);
        				rb1.setClickable(false);
        				break;
        			case 1:
        				rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				rb2.setText(item.reason);
        				rb2.setTextColor(Color.parseColor("#999999"));
        				rb2.setVisibility(View.VISIBLE);
        				rb2.setButtonDrawable(null);
        				rb2.setClickable(false);
        				dividerView2.setVisibility(View.VISIBLE);
        				break;
        			case 2:
        				rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        				rb3.setText(item.reason);
        				rb3.setTextColor(Color.parseColor("#999999"));
        				rb3.setVisibility(View.VISIBLE);
        				rb3.setButtonDrawable(null);
        				rb3.setClickable(false);
        				dividerView3.setVisibility(View.VISIBLE);
        				btCancel.setVisibility(View.GONE);
        				View dividerLayout = window.findViewById(R.id.ok_cancle_divider);
        				dividerLayout.setVisibility(View.GONE);
        				break;
        			default:
        				break;
        			}			
        		}
        		++i;
        		// After three filled slots the method returns at once, so later items are never
        		// read.
        		if (i >= 3) {
					return;
				}
        	}
        }

    }

    /**
     * Map-only variant. A null reasonList forces the map path.
     */
    public void showChooseChannelDialogNoBind(Map<Uint32, String> map, final OkCancelWithLongDialogListener listener, final View.OnClickListener onClickListener) {

        showChooseChannelDialog(map,null,listener,onClickListener);
    }

    /**
     * Converts dp to pixels with rounding to the nearest integer. A null context returns the dp
     * value unscaled.
     */
    private int dip2px(Context context, float dpValue) {
        if(context == null){
            return (int)dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds. For example, 140 dp at density 1.5 gives 210.5,
        // which becomes 210. At density 0.75 it gives 105.5, which becomes 105.
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Title/body OK-cancel dialog where centered sets the body gravity. Both buttons act only when
     * a listener is given, and both labels must be non-null because their lengths are read.
     */
    public void showTitleMessageOkCancelGravityDialog(CharSequence title,final boolean centered , CharSequence message, CharSequence okName, CharSequence cancelName,
            boolean canceledOnTouchOutside, boolean canceledOutside, final OkCancelDialogListener listener) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog =  mBuilder.create();
        // Back-key cancel follows canceledOutside and touch-outside cancel follows
        // canceledOnTouchOutside.
        mDialog.setCancelable(canceledOutside);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_ok_cancel_double_text_link_dialog);

        final TextView message1 = (TextView) window.findViewById(R.id.message);
        if(!TextUtils.isEmpty(title)){
            message1.setText(title);
        }

        final TextView message2 = (TextView) window.findViewById(R.id.message_content);
        if(centered){
            message2.setGravity(Gravity.CENTER);
        }else {
            message2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        if(!TextUtils.isEmpty(message)){
            message2.setText(message);
        }
        final TextView confirmBtn_text = (TextView) window.findViewById(R.id.btn_ok);
        if(!TextUtils.isEmpty(okName)){
            confirmBtn_text.setText(okName);
        }
        // Same rule as the other two-button dialogs: more than four characters means 14 sp on
        // screens 480 px wide or less and 16 sp otherwise.
        if(okName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                confirmBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        confirmBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onOk();
                }
            }
        });

        TextView cancelBtn_text = (TextView) window.findViewById(R.id.btn_cancel);
        if(!TextUtils.isEmpty(cancelName)){
            cancelBtn_text.setText(cancelName);
        }
        if(cancelName.length() > 4){
            if (mContext != null && mContext.get() != null) {
                if (mContext.get().getResources().getDisplayMetrics().widthPixels <= 480) {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }else {
                    cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }else {
                cancelBtn_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        cancelBtn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    mDialog.dismiss();
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Shows a fresh builder dialog and then hands it to the configurator, which is responsible for
     * the content, listeners and cancel flags.
     */
    public void showCustomDialog(DialogConfigurator dialogConfigurator) {
        if (!isActivityValid()) {
            LogFacade.info(this, "showTitleMessageClickableOkCancelDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog =  mBuilder.create();
        mDialog.show();
        // The configurator runs after show(), so content it sets replaces the AlertDialog's own
        // content, as in the built-in methods.
        dialogConfigurator.configure(mDialog);
    }

    public void showDialog(DialogConfigurator dialogConfigurator) {
        // Same as showCustomDialog.
        showCustomDialog(dialogConfigurator);
    }

    public void showConfirmDialog(ConfirmDialogConfig config) {
        // The config is passed as the DialogConfigurator, so it goes through the same
        // show-then-configure path.
        showCustomDialog(config);
    }

    /**
     * Callback pair for the two-button dialogs. Depending on the method, the dialog is dismissed
     * just before the call, or only when this listener is non-null.
     */
    public interface OkCancelDialogListener {
        public void onOk();

        public void onCancel();
    }
    public interface OkCancelMessageDialogListener {
        public void onOk(String tiile,String content);

        public void onCancel();
    }

    /**
     * Used by the channel picker. onOk receives the chosen channel id, which is 0 when nothing was
     * checked.
     */
    public interface OkCancelWithLongDialogListener {
        public void onOk(Long channelId);

        public void onCancel();
    }

    /**
     * Callbacks for the input dialogs. Only the full input dialog uses confirm()'s return value;
     * the number dialog ignores it and never dismisses on its own.
     */
    public interface InputDialogListener {
        /**
         * 确定事件。
         * @param content: 输入的内容。
         * @return false：不调用dismiss dialog。
         *         true：调用dismiss dialog。
         */
        boolean confirm(String content);

        /**
         * Called from the cancel button, the root tap or a dialog cancel, depending on which input
         * dialog is showing.
         */
        void cancel();

        /**
         * Called only from the exit control, and only when the dialog was shown with showExit
         * true.
         */
        void onExit();
    }

    /**
     * Empty default implementation. Because confirm() returns false, a full input dialog using it
     * unmodified stays open when confirm is pressed.
     */
    public static class InputDialogAdapter implements InputDialogListener {

        @Override
        public boolean confirm(String content) {
            return false;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void onExit() {

        }
    }

    public interface OkDialogListener {
        public void onOk();
    }

    public interface TipTextListener{
        public void onClick();
    }

    /**
     * onOk receives the checkbox state at the moment OK is clicked.
     */
    public interface NoMoreNoticeOkDialogListener {
        public void onOk(boolean checkStatus);

        public void onCancel();
    }
    
    /**
     * Callbacks for the dialogs with an exit control and a tappable second text. onMessageClick
     * fires without closing the dialog.
     */
    public interface OkExitDialogListener {
        public void onOk();

        public void onCancel();

        public void onExit();
        
        public void onMessageClick();
    }

}
