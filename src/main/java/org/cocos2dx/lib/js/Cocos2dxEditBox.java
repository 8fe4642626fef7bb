/*
 * Shows an Android text-entry overlay on top of the game surface and reports what the user types
 * back to native code. Native code calls the static showNativeJNI and hideNativeJNI, which post to
 * the UI thread and reach the current instance through a weak reference. While the box is shown,
 * the GL surface stops handling touch and key events. A soft-keyboard listener keeps the box above
 * the keyboard and hides it when the keyboard closes. Input changes, confirm presses and
 * completion on hide are each posted to the GL thread as native callbacks carrying the current
 * text.
 */
package org.cocos2dx.lib.js;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.yy.webgame.runtime.none.GameContext;
import com.yy.webgame.runtime.none.RuntimeListener;
import com.yy.webgame.runtime.none.RuntimeLog;
import com.yy.webgame.runtime.none.ScreenUtils;
import com.yy.webgame.runtime.none.SoftKeyboardStateHelper;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.R;

public class Cocos2dxEditBox implements Cocos2dxEditText.InputListener {
    private static final String TAG = "Cocos2dxEditBox";
    /**
     * Each constructed box replaces the previous one here. Once the box is collected, the static
     * entry points silently do nothing.
     */
    private static WeakReference<Cocos2dxEditBox> instance;
    private ViewGroup editBoxLayout;
    private Cocos2dxEditText editText;
    private Button doneButton;
    private String confirmLabel = "";
    private boolean multiline = true;
    private SoftKeyboardStateHelper keyboardHelper;

    public Cocos2dxEditBox(ViewGroup layout) {
        instance = new WeakReference<>(this);
        // The given layout must contain the editbox_layout, editbox_text and editbox_done views,
        // and the box starts hidden.
        editBoxLayout = (ViewGroup) layout.findViewById(R.id.editbox_layout);
        editBoxLayout.setVisibility(View.GONE);
        editText = (Cocos2dxEditText) layout.findViewById(R.id.editbox_text);
        editText.setInputListener(this);
        doneButton = (Button) layout.findViewById(R.id.editbox_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchConfirm(editText.getText().toString());
                // A single-line box closes after confirming, while a multi-line box stays open so
                // the user can keep typing.
                if(!multiline) {
                    hideEditBox();
                }
            }
        });

        keyboardHelper = new SoftKeyboardStateHelper(layout);
        keyboardHelper.setListener(new SoftKeyboardStateHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeight) {
                // The bottom margin follows the keyboard height, so the box sits just above the
                // keyboard.
                setBottomMargin(keyboardHeight);
            }

            @Override
            public void onKeyboardClosed() {
                // The keyboard closing also closes the edit box, which in turn reports completion
                // to native code through hideKeyboard.
                hideEditBox();
            }

            @Override
            public void onKeyboardHeightChanged(int newHeight) {
                setBottomMargin(newHeight);
            }
        });
    }

    private void setBottomMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editBoxLayout.getLayoutParams();
        layoutParams.bottomMargin = margin;
        editBoxLayout.setLayoutParams(layoutParams);
        // The root view is refreshed so the new margin takes effect.
        ScreenUtils.refreshView(editBoxLayout.getRootView());
    }

    private static Cocos2dxEditBox getInstance() {
        return instance != null ? instance.get() : null;
    }

    public static void hide() {
        Cocos2dxEditBox editBox = getInstance();
        if (editBox != null) {
            editBox.hideEditBox();
        }
    }

    private void hideEditBox() {
        // Listening stops before hideKeyboard dismisses the keyboard. Otherwise a close reported
        // through onKeyboardClosed would run this method again.
        keyboardHelper.stopListening();
        editBoxLayout.setVisibility(View.GONE);
        editText.hide();
        hideKeyboard();
        GameContext context = Cocos2dxHelper.getGameContext();
        if (context != null) {
            Cocos2dxGLSurfaceView glSurfaceView = context.getGLSurfaceView();
            if (glSurfaceView != null) {
                glSurfaceView.requestFocus();
                // The game surface takes back focus and resumes handling touch and key events.
                glSurfaceView.setStopHandleTouchAndKeyEvents(false);
            }
            RuntimeListener listener = context.getRuntimeListener();
            if (listener != null) {
                // The runtime listener is told to hide its virtual button, with no payload and a
                // zero argument.
                listener.onReceiveMessage("hideVirtualButton", null, 0);
            }
        }
    }

    private void setConfirmType(String confirmType) {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity == null) {
            return;
        }
        // Matching is exact and case-sensitive. Each known type sets the IME action together with
        // the matching button label.
        if (confirmType.contentEquals("done")) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
            confirmLabel = activity.getResources().getString(R.string.done);
        } else if (confirmType.contentEquals("next")) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
            confirmLabel = activity.getResources().getString(R.string.next);
        } else if (confirmType.contentEquals("search")) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
            confirmLabel = activity.getResources().getString(R.string.search);
        } else if (confirmType.contentEquals("go")) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_GO);
            confirmLabel = activity.getResources().getString(R.string.go);
        } else if (confirmType.contentEquals("send")) {
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
            confirmLabel = activity.getResources().getString(R.string.send);
        } else {
            // For an unknown type the IME options and confirmLabel keep their previous values,
            // which start as an empty label.
            RuntimeLog.error(TAG, "unknown confirm type " + confirmType);
        }
        doneButton.setText(confirmLabel);
    }

    private void showEditBox(String value, int maxLength, boolean passwordInput, boolean multiLine, String confirmType, String placeholder) {
        keyboardHelper.startListening();
        // multiline must be set before the user can press done, because the click handler reads
        // it.
        multiline = multiLine;
        setConfirmType(confirmType);
        editText.show(value, maxLength, passwordInput, multiLine, placeholder);

        GameContext context = Cocos2dxHelper.getGameContext();
        if (context != null) {
            Cocos2dxGLSurfaceView glSurfaceView = context.getGLSurfaceView();
            if (glSurfaceView != null) {
                // Event handling on the surface is switched off so touches and keys reach the edit
                // box instead of the game.
                glSurfaceView.setStopHandleTouchAndKeyEvents(true);
            }
        }

        showKeyboard();
        editBoxLayout.setVisibility(View.VISIBLE);
        if (Cocos2dxHelper.isLandscape()) {
            Activity activity = Cocos2dxHelper.getActivity();
            if (activity == null) {
                return;
            }
            // In landscape, the right margin is set to the navigation bar's size so the box is not
            // drawn beneath the bar.
            if (ScreenUtils.hasNavigationBar(activity)) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) editBoxLayout.getLayoutParams();
                layoutParams.rightMargin = ScreenUtils.getNavigationBarHeight(activity, true);
                RuntimeLog.debug(TAG, "navigation bar height: " + layoutParams.rightMargin);
                editBoxLayout.setLayoutParams(layoutParams);
                ScreenUtils.refreshView(editBoxLayout.getRootView());
            }
        }
    }

    private void hideKeyboard() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Every hide that reaches this point reports the final text as complete, whether it came
        // from the done button, the keyboard closing or hide().
        dispatchComplete(editText.getText().toString());
    }

    private void showKeyboard() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onInputChanged(String value) {
        // Each text change is forwarded to native code on the GL thread.
        dispatchInput(value);
    }

    @Override
    public void onInputFinished() {
        hideEditBox();
    }

    private void dispatchInput(String inputByUser) {
        final StringBuilder builder = new StringBuilder(inputByUser);
        // The native callbacks run on the GL thread rather than the UI thread that calls these
        // dispatch methods.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnKeyboardInput(builder.toString());
            }
        });
    }

    private void dispatchComplete(String textField) {
        GameContext context = Cocos2dxHelper.getGameContext();
        if (context != null) {
            Cocos2dxGLSurfaceView glSurfaceView = context.getGLSurfaceView();
            if (glSurfaceView != null) {
                glSurfaceView.requestFocus();
                glSurfaceView.setStopHandleTouchAndKeyEvents(false);
            }
        }

        final StringBuilder builder = new StringBuilder(textField);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnKeyboardComplete(builder.toString());
            }
        });
    }

    private void dispatchConfirm(String textField) {
        final StringBuilder builder = new StringBuilder(textField);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnKeyboardConfirm(builder.toString());
            }
        });
    }

    private static native void nativeOnKeyboardInput(String inputByUser);

    private static native void nativeOnKeyboardComplete(String textField);

    private static native void nativeOnKeyboardConfirm(String textField);

    /**
     * Called from native code off the UI thread. The work is posted to the UI thread, and the
     * request is dropped if no box instance is alive.
     */
    private static void showNativeJNI(final String value, final int maxLength, final boolean passwordInput, final boolean multiLine, final String confirmType, final String placeholder) {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxEditBox editBox = getInstance();
                if (editBox != null) {
                    editBox.showEditBox(value, maxLength, passwordInput, multiLine, confirmType, placeholder);
                }
            }
        });
    }

    private static void hideNativeJNI() {
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxEditBox editBox = getInstance();
                if (editBox != null) {
                    editBox.hideEditBox();
                }
            }
        });
    }
}
