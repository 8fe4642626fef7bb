/*
 * Keeps a lifecycle state for each activity, reports creation, resume and destruction to
 * VLApplication, and offers toast, alert and progress dialog helpers. All progress dialogs share
 * one field, so showProgressDialog, updateProgressDialog, hideProgressDialog and
 * showOkCancelProgressDialog act on the same dialog, while alert dialogs are not kept. Every
 * dialog helper returns without showing anything once the activity is finishing, and onDestroy
 * closes the shared progress dialog.
 */
package com.duowan.makefriends.vl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base activity of the older screens. It reports its creation, resume and destruction to the
 * VLApplication (which keeps the activity list and the current activity), keeps its lifecycle
 * state, and offers the toast, alert and progress dialogs that models and screens show on it.
 */
public class VLActivity extends FragmentActivity {

    /**
     * One value per lifecycle callback; each callback sets it after its super call, so code
     * running inside super still sees the previous state.
     */
    public enum ActivityState {
        ActivityCreated, ActivityStarted, ActivityResumed, ActivityPaused, ActivityStopped, ActivityDestroyed
    }

    /**
     * Null until onCreate runs.
     */
    private ActivityState mActivityState;
    /**
     * The one progress dialog in use, or null; hideProgressDialog sets it back to null so the next
     * show builds a new one.
     */
    private ProgressDialog mProgressDialog;

    public ActivityState getActivityState() {
        return mActivityState;
    }

    /**
     * False while created but not yet resumed, paused or stopped.
     */
    public boolean isMFActivityResumed() {
        return mActivityState == ActivityState.ActivityResumed;
    }

    /**
     * Both read the VLApplication singleton: this one through its interface, getConcretApplication
     * by casting what VLApplication.getApplication returns to the concrete class.
     */
    public IVLApplication getVLApplication() {
        return VLApplication.instance();
    }

    public VLApplication getConcretApplication() {
        return (VLApplication) VLApplication.getApplication();
    }

    public <T extends VLModel> T getModel(Class<T> clazz) {
        return VLApplication.instance().getModel(clazz);
    }

    /** Opens the activity of this class. */
    public void startActivity(Class<?> activityClass) {
        startActivity(new android.content.Intent(this, activityClass));
    }

    /** True once the activity has been destroyed. */
    public boolean isFinished() {
        // Only onDestroy sets this state, so an activity that is finishing but not yet destroyed
        // gives false.
        return mActivityState == ActivityState.ActivityDestroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityState = ActivityState.ActivityCreated;
        // Registered after super.onCreate, so VLApplication sees the activity once the base class
        // is set up.
        VLApplication.instance().onActivityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityState = ActivityState.ActivityStarted;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityState = ActivityState.ActivityResumed;
        VLApplication.instance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityState = ActivityState.ActivityPaused;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityState = ActivityState.ActivityStopped;
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, while the activity's window still exists to dismiss it
        // from.
        hideProgressDialog();
        super.onDestroy();
        mActivityState = ActivityState.ActivityDestroyed;
        // Reported last, after the state already reads ActivityDestroyed.
        VLApplication.instance().onActivityDestroy(this);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void hideKeyboard() {
        VLActivityInitUtil.hideKeyboard(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String title, String message, boolean cancelable) {
        // A dialog shown on an activity that is going away can fail, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        // Reuses the shared dialog, so a second call retitles the one on screen instead of
        // stacking another.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void updateProgressDialog(String title, String message) {
        // Does nothing when no dialog is showing, e.g. after hideProgressDialog or after the user
        // cancelled it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message);
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /** One-button alert; the handler (if any) gets success when it is closed. */
    public void showAlertDialog(String title, CharSequence message, boolean cancelable, final VLResHandler resHandler) {
        if (isFinishing()) {
            return;
        }
        // This dialog is not stored, so hideProgressDialog and onDestroy do not close it.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the button reports; a dialog closed without it, e.g. by back when
                        // cancelable, gives the handler nothing.
                        if (resHandler != null) {
                            resHandler.handlerSuccess();
                        }
                    }
                })
                .show();
    }

    /** Ok/cancel alert: the handler gets success for ok, error for cancel. */
    public void showOkCancelDialog(String title, CharSequence message, String okLabel, String cancelLabel,
                                   boolean cancelable, final VLResHandler resHandler) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resHandler != null) {
                            resHandler.handlerSuccess();
                        }
                    }
                })
                .setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resHandler != null) {
                            resHandler.handlerError();
                        }
                    }
                })
                .show();
    }

    /**
     * Progress dialog with an ok and a cancel button (a null label leaves the button out): the
     * handler gets success for ok, error for cancel.
     */
    public void showOkCancelProgressDialog(String title, String message, String okLabel, String cancelLabel,
                                           boolean cancelable, final VLResHandler resHandler) {
        if (isFinishing()) {
            return;
        }
        // Closes any shared dialog first, so its buttons and handler do not carry over to this
        // one.
        hideProgressDialog();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        if (okLabel != null) {
            // Pressing a button also closes the dialog; mProgressDialog keeps pointing at it until
            // hideProgressDialog, and updateProgressDialog then skips it.
            mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, okLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (resHandler != null) {
                        resHandler.handlerSuccess();
                    }
                }
            });
        }
        if (cancelLabel != null) {
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (resHandler != null) {
                        resHandler.handlerError();
                    }
                }
            });
        }
        mProgressDialog.show();
    }
}
