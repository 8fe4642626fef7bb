/*
 * Lays out a row of PasswordItem boxes for a password; the xh_pwLength attribute sets how many,
 * and each box holds one character. All boxes share this view as TextWatcher and key listener.
 * currentIndex tracks which box has focus: typing moves it forward, and delete clears a box or
 * steps back. The view takes every touch itself, so focus and the keyboard are driven from here,
 * not by the EditTexts. getCurrentPassword joins the box texts, and setPassword and clear fill or
 * empty them.
 */
package com.duowan.makefriends.xunhuan.outside.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.xunhuan.R;

public class XhPasswordView extends LinearLayout implements TextWatcher,View.OnKeyListener{
    /**
     * From attributes: a length of 0 creates no boxes, width and height of -1 mean automatic size,
     * and mark sizes of 0 mean wrap content.
     */
    private int pwLength;
    private float pwTextSize;
    private int pwMarkSrc;
    private float pwWidth;
    private float pwHeight;
    private float pwInterval;
    private int pwTextColor;
    private float pwMarkWidth;
    private float pwMarkHeight;

    private OnPasswordChangeListener passwordChangeListener;

    /**
     * Keys run from 0 to pwLength - 1 in screen order.
     */
    private SparseArray<PasswordItem> items = new SparseArray<>();
    /**
     * Index of the box that receives input. The shared TextWatcher uses it to know which box
     * changed.
     */
    private int currentIndex = 0;

    private float downX;
    private float downY;
    private boolean hasMoved = false;

    /**
     * When false, dispatchTouchEvent swallows all touches.
     */
    private boolean inputEnabled = true;

    public XhPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
        initItems();
    }

    public XhPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initItems();
    }

    private void readAttributes(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XhPasswordView);
        pwLength = typedArray.getInteger(R.styleable.XhPasswordView_xh_pwLength, 0);
        pwTextSize = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwTextSize, (float)22);
        pwMarkSrc = typedArray.getResourceId(R.styleable.XhPasswordView_xh_pwMarkSrc, R.drawable.xh_dot_gray);
        pwWidth = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwWidth,-1);
        pwHeight = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwHeight,-1);
        pwInterval = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwInterval,0);
        pwTextColor = typedArray.getColor(R.styleable.XhPasswordView_xh_pwTextColor, 0);
        pwMarkWidth = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwMarkWidth,0);
        pwMarkHeight = typedArray.getDimension(R.styleable.XhPasswordView_xh_pwMarkHeight,0);
        typedArray.recycle();
    }

    private void initItems() {
        setOrientation(HORIZONTAL);
        // Each box is added before it is styled, so its LinearLayout params can be read and
        // replaced.
        for (int i = 0; i < pwLength; i++) {
            PasswordItem item = new PasswordItem(getContext());
            addView(item);
            styleItem(item);
            item.setMarkVisible(true);
            items.put(i,item);
        }
        // Listeners are attached only after all boxes exist.
        for (int i = 0; i < pwLength; i++) {
            items.get(i).getPwCodeView().addTextChangedListener(this);
            items.get(i).getPwCodeView().setOnKeyListener(this);
        }
    }

    private void styleItem(PasswordItem item) {
        item.getPwCodeView().setTextSize(TypedValue.COMPLEX_UNIT_PX, pwTextSize);
        item.getPwCodeView().setTextColor(pwTextColor);

        ImageView mark = item.getPwMarkView();
        mark.setImageResource(pwMarkSrc);
        // The mark's own params are changed in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mark.getLayoutParams();


        if (pwMarkWidth == 0){
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }else {
            params.width = (int)pwMarkWidth;
        }
        if (pwMarkHeight == 0){
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }else {
            params.height = (int)pwMarkHeight;
        }

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) item.getLayoutParams();
        if(params1 == null){
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if(pwWidth != -1){
            params1.width = (int)pwWidth;
        }else {
            // Automatic width is the width of the glyph "0" plus 6 dp, or the mark width if that
            // is larger.
            float textWidth = item.getPwCodeView().getPaint().measureText("0") + DimensionUtil.dipToPx(getContext(), 6f);
            params1.width = (int) (textWidth > pwMarkWidth ? textWidth : pwMarkWidth);
        }
        if(pwHeight != -1){
            params1.height = (int)pwHeight;
        }else {
            params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The gap is split between the two sides of each box. The float is cast before dividing,
        // so an interval of 15.6 px gives 15 / 2 = 7 px per side.
        params1.leftMargin = (int)pwInterval/2;
        params1.rightMargin = (int)pwInterval/2;
        item.setLayoutParams(params1);
    }

    public void setOnPasswordChangeListener(OnPasswordChangeListener listener) {
        this.passwordChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (passwordChangeListener != null) {
            // Called on every edit in any box, with the joined text of all boxes.
            passwordChangeListener.onPasswordChange(getCurrentPassword());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String code = editable.toString();
        PasswordItem currentItem = items.get(currentIndex);
        // On the last box there is no next box, so focus stays there.
        PasswordItem nextItem = (currentIndex == items.size() - 1) ? null : items.get(currentIndex + 1);
        // Only new input advances; clearing a box leaves currentIndex alone.
        if (!FP.empty(code)) {
            currentItem.setMarkVisible(false);
            if (nextItem != null) {
                currentIndex++;
                nextItem.getPwCodeView().requestFocus();
            }
        }
    }

    /**
     * Each setText goes through afterTextChanged, so currentIndex ends on the last filled box. For
     * example, "1234" in four boxes ends at index 3. Extra characters are dropped, and a shorter
     * password leaves the remaining boxes empty.
     */
    public void setPassword(String password) {
        char[] passwordArray = password.toCharArray();
        clear();
        for (int i = 0; i < pwLength; i++) {
            if (i >= passwordArray.length) break;
            items.get(i).getPwCodeView().setText( ""+passwordArray[i]);
        }
    }

    /**
     * Turns input back on, empties every box and shows its mark. currentIndex is reset only after
     * the loop, because the setText calls run afterTextChanged, which reads it.
     */
    public void clear() {
        setInputEnable(true);
        for (int i = 0; i < pwLength; i++) {
            if (i == 0) items.get(0).getPwCodeView().requestFocus();
            items.get(i).getPwCodeView().setText("");
            items.get(i).setMarkVisible(true);
        }
        currentIndex = 0;
    }

    public String getCurrentPassword() {
        String password = "";
        for (int i = 0; i < pwLength; i++) {
            String num = items.get(i).getPwCodeView().getText().toString();
            password += num;
        }
        return password;
    }

    /**
     * Shows the keyboard for the box at currentIndex.
     */
    public void showKeyboard() {
        ImeUtil.showSoftInput(items.get(currentIndex).getPwCodeView());
    }

    public void hideKeyboard() {
        EditText codeView = items.get(currentIndex).getPwCodeView();
        if (codeView == null) {
            return;
        }
        Context context = getContext();
        // Returns early unless the context is an Activity.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(codeView.getWindowToken(), 0);
    }

    /**
     * Always returns true, so the child EditTexts never get touches directly. A tap without a move
     * focuses the current box with its cursor at the end and shows the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if(!inputEnabled){
            return true;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts only when X or Y has grown by more than 30 px since the down
                // event.
                if ((e.getX() - downX) > 30 || (e.getY() - downY) > 30) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    // Clamps an index past the end to the last box before using it.
                    currentIndex = currentIndex >= items.size() ? items.size() - 1 : currentIndex;
                    EditText codeView = items.get(currentIndex).getPwCodeView();
                    codeView.setSelection(codeView.getText().toString().length());
                    ImeUtil.showSoftInput(codeView);
                }
                break;
        }
        return true;
    }

    /**
     * Turns input back on and places the cursor at the end of the current box before showing the
     * keyboard.
     */
    public void requestInputFocus() {
        setInputEnable(true);
        currentIndex = currentIndex >= items.size() ? items.size() - 1 : currentIndex;
        EditText codeView = items.get(currentIndex).getPwCodeView();
        codeView.setSelection(codeView.getText().toString().length());
        ImeUtil.showSoftInput(codeView);
    }

    /**
     * Disabling hides the keyboard and drops focus from the current box.
     */
    public void setInputEnable(boolean enable) {
        inputEnabled = enable;
        if (!enable) {
            hideKeyboard();
            items.get(currentIndex).getPwCodeView().clearFocus();
        }
    }

    @Override
    public boolean onKey(View view,int keyCode, KeyEvent keyEvent) {
        // Delete on key-down clears the current box if it has text; otherwise it steps back one
        // box (not below 0) and clears that one. For boxes "1", "2", "" with currentIndex 2, the
        // index moves to 1 and "2" is cleared. The key-down is consumed and the key-up is not.
        if(keyCode == KeyEvent.KEYCODE_DEL){
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                PasswordItem currentItem = items.get(currentIndex);
                if(currentItem == null){
                    return true;
                }
                if(!FP.empty(currentItem.getPwCodeView().getText().toString())){
                    //当前密码框有数据
                }else {
                    currentIndex = currentIndex == 0 ? 0 : currentIndex - 1;
                    currentItem = items.get(currentIndex);
                    if(currentItem == null){
                        return true;
                    }
                    currentItem.getPwCodeView().requestFocus();
                }
                currentItem.getPwCodeView().setText("");
                currentItem.setMarkVisible(true);
                return true;
            }else{
                return false;
            }
        }
        return false;
    }


    /**
     * Receives the joined password after each edit.
     */
    public interface OnPasswordChangeListener {
        void onPasswordChange(String password);
    }
}
