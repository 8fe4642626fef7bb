/*
 * Shows a row of single-character boxes that act as one password field. XML attributes set the box
 * count and styling, and init creates that many PasswordItem children, keyed 0..pwLength-1 in
 * passwordItems, with this view registered as text and key listener on each. The shared cursor
 * currIndex, not the view that fired, decides which box typing advances from and which box
 * backspace clears, so text entry moves focus rightward and delete moves it leftward. Touches on
 * the row are consumed here and turned into focusing the current box and showing the keyboard,
 * gated by isEnable.
 */
package com.duowan.makefriends.room.password;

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

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;

/**
 * 密码输入视图<br>
 */
public class PasswordView extends LinearLayout implements TextWatcher, View.OnKeyListener {
    private int pwLength;// 数字个数
    private float pwTextSize;//字体大小
    private int pwMarkSrc;
    private float pwWith;//密码框宽度
    private float pwHeight;//密码框高度
    private float pwInterval;//密码框间隔
    private int pwTextColor;//文本颜色
    private float pwMarkWidth;//标志图宽高
    private float pwMarkHeight;
    
    
    private OnPasswordChangeListener listener;
    private SparseArray<PasswordItem> passwordItems;// 保存输入项
    private int currIndex;// 当前输入框的下标
    private boolean isEnable;// 可否输入

    private float lastX, lastY;//按下的坐标
    /**
     * Set by ACTION_MOVE once the finger passes the 30 px threshold, so the following ACTION_UP
     * does not open the keyboard.
     */
    private boolean isMove = false;


    /**
     * 初始化view
     */
    public PasswordView(Context context, AttributeSet attrs){
        super(context, attrs);

        passwordItems = new SparseArray<PasswordItem>();
        currIndex = 0;
        isEnable = true;

        initAttrs(context, attrs);
        init();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);  
        passwordItems = new SparseArray<PasswordItem>();
        currIndex = 0;
        isEnable = true;
        
        initAttrs(context, attrs);
        init();
    }  
    
    
    private void initAttrs(Context context, AttributeSet attrs){
    	// Attributes are read by position in the PasswordView styleable. The -1 default for pwWith
    	// and pwHeight marks "not set" and is tested in initItemAttr. The text size default of 22
    	// is a raw pixel value and is applied with COMPLEX_UNIT_PX.
    	TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
    	// Without a length attribute the default 0 creates no boxes.
    	pwLength = array.getInteger(0, 0);
    	pwTextSize = array.getDimension(1, 22);
    	pwMarkSrc = array.getResourceId(2, R.drawable.ww_dot_gray);
    	pwWith = array.getDimension(3, -1);
    	pwHeight = array.getDimension(4, -1);
    	pwInterval = array.getDimension(5, 0);
    	pwTextColor = array.getColor(6, 0x0);
    	pwMarkWidth = array.getDimension(8, 0);
    	pwMarkHeight = array.getDimension(4, 0);
    	
    	array.recycle();
    }

    private void init() {

        setOrientation(HORIZONTAL);

        // 初始化输入框
        for (int i = 0; i < pwLength; i++) {

        	PasswordItem layout = new PasswordItem(getContext());
            addView(layout);
            
            initItemAttr(layout);
                      

            // 输入框是否显示标记
            if(true) {
            	layout.showMark(true);
            }
            
            // 添加到集合
            passwordItems.put(i, layout);

        }

        // 为每个输入框设置监听
        for (int i = 0; i < pwLength; i++) {
            // One listener instance serves every box, and the callbacks act on currIndex rather
            // than on the EditText that fired.
            passwordItems.get(i).getPwCodeView().addTextChangedListener(this);
            passwordItems.get(i).getPwCodeView().setOnKeyListener(this);
        }
    }
    
    private void initItemAttr(PasswordItem layout){
    	layout.getPwCodeView().setTextSize(TypedValue.COMPLEX_UNIT_PX, pwTextSize);
    	
    	layout.getPwCodeView().setTextColor(pwTextColor);
    	
    	ImageView markView = layout.getPwMarkView();
    	markView.setImageResource(pwMarkSrc);
    	
    	// A mark size of 0 (attribute absent) falls back to WRAP_CONTENT, so the image keeps its
    	// drawable size.
    	RelativeLayout.LayoutParams markParams = (RelativeLayout.LayoutParams) markView.getLayoutParams();
    	if(pwMarkWidth == 0){
    		markParams.width = LayoutParams.WRAP_CONTENT;
    	}else{
    		markParams.width = (int) pwMarkWidth;
    	}
    	if(pwMarkHeight == 0){
    		markParams.height = LayoutParams.WRAP_CONTENT;
    	}else{
    		markParams.height = (int) pwMarkHeight;
    	}
    	
    	// addView already ran, so the child usually has LinearLayout params, and a new
    	// WRAP_CONTENT set is made only if none exist.
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
    	if(params == null){
    		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	}
    	
    	if(pwWith != -1){
    		params.width = (int) pwWith;
    	}else{
    		// Without an explicit width, the box is as wide as the digit '0' in its current paint
    		// plus 6 dp, or the mark width if that is larger. For example, a 14 px '0' plus 18 px
    		// padding gives 32 px, but a 40 px mark wins.
    		float measureWidth = layout.getPwCodeView().getPaint().measureText("0") + DimensionUtil.dipToPx(6.0F);
    		params.width = (int) (measureWidth > pwMarkWidth ? measureWidth : pwMarkWidth);
    	}
    	
   	 
    	if(pwHeight != -1){
    		params.height = (int) pwHeight;
    	}else{
    		params.height = LayoutParams.WRAP_CONTENT;
    	}
    	
   	 	// The cast binds before the division, so the int is halved: an interval of 9.0 px gives 4
   	 	// px per side and 8 px between neighbours. Half on each side puts roughly the interval
   	 	// between two adjacent boxes.
   	 	params.leftMargin = (int) pwInterval / 2;
   	 	params.rightMargin = (int) pwInterval / 2;
    	
    	layout.setLayoutParams(params);   	
    }
    
    public void setOnPasswordChangeListener(OnPasswordChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires for programmatic setText, so setPassword and resetPassword report every
        // intermediate password to the listener.
        if(listener != null) {
            listener.onPasswordChange(getCurrentPassword());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        // A non-empty box hides its mark and, unless it is the last box, hands focus and currIndex
        // to the next box. Empty text from clearing changes nothing here, so onKey and
        // resetPassword move currIndex themselves.
        String str = s.toString();

        PasswordItem currItem = passwordItems.get(currIndex);
        PasswordItem nextItem = currIndex == passwordItems.size()-1? null:passwordItems.get(currIndex+1);

        if(!FP.empty(str)) {
            currItem.showMark(false);


            // On the last box nextItem is null and currIndex stays at size-1, so further typing
            // edits that box.
            if(nextItem != null) {
                currIndex++;
                nextItem.getPwCodeView().requestFocus();
            }
        }

    }

    /**
     * pwd must be non-null. The boxes are cleared first so currIndex is 0, then each setText fires
     * afterTextChanged, which walks currIndex along. For example, "1234" in four boxes leaves
     * currIndex at 3 with focus on the last box. Characters beyond pwLength are dropped.
     */
    public void setPassword(String pwd){

        char[] chars = pwd.toCharArray();
        
        resetPassword();
        
        for(int i = 0; i < pwLength && i < chars.length; i++){
            passwordItems.get(i).getPwCodeView().setText(""+chars[i]);
        }
    }

    /**
     * 重置所有数字，让PasswordItem回到初始状态
     */
    public void resetPassword(){
    	// Input is re-enabled before the boxes are cleared, and each mark is shown again because
    	// every box becomes empty.
    	setInputEnable(true);
        for(int i = 0; i < pwLength; i++){
        	if(i == 0)
        		passwordItems.get(0).getPwCodeView().requestFocus();
            passwordItems.get(i).getPwCodeView().setText("");
            passwordItems.get(i).showMark(true);
        }
        // Clearing fired afterTextChanged with empty text, which never moves currIndex, so it is
        // reset here after the loop.
        currIndex = 0;
    }

    /**
     * 获取输入的密码
     */
    public String getCurrentPassword() {

        // Box texts are concatenated in index order, and empty boxes add nothing, so two filled
        // boxes out of four give a 2-character string.
        String pwd = "";
        for (int i = 0; i < pwLength; i++) {
            pwd += passwordItems.get(i).getPwCodeView().getText().toString();
        }

        return pwd;
    }

    // 注册密码变化的监听事件
    public interface OnPasswordChangeListener {
        void onPasswordChange(String password);
    }

    /**
     * 隐藏软键盘
     */
    public void hideIME(){
        // Hides the keyboard through the application's InputMethodManager, using the window token
        // of the current box.
        EditText focusView = passwordItems.get(currIndex).getPwCodeView();
        if(focusView != null) {
            InputMethodManager imm = (InputMethodManager) MakeFriendsApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            //得到InputMethodManager的实例
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }
    
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Every touch is consumed, because the method returns true without calling super, so child
    	// boxes never receive touches directly and a tap focuses the current box instead. While
    	// input is disabled, touches are swallowed with no effect.
    	if (isEnable) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isMove = false;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				if (isMove == false) {
					// An out-of-range index is clamped to the last box; for example, 4 with four
					// boxes becomes 3.
					currIndex = currIndex >= passwordItems.size() ? passwordItems.size() - 1 : currIndex;
					EditText editText = passwordItems.get(currIndex).getPwCodeView();
					// The cursor is placed at the end of the box's text before the keyboard is
					// requested.
					editText.setSelection(editText.getText().toString().length());
					ImeUtil.showIME(editText);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Only positive deltas are compared, so movement right or down beyond 30 px marks
				// a drag.
				if (ev.getX() - lastX > 30 || ev.getY() - lastY > 30) {
					isMove = true;
				}
				break;

			}
    	}
        return true;
    }

    /**
     * Uses the same focusing steps as a tap, but it turns input on first, so it works even after
     * setInputEnable(false).
     */
    public void startInput() {
    	setInputEnable(true);
        currIndex = currIndex >= passwordItems.size() ? passwordItems.size() - 1 : currIndex;
        EditText editText = passwordItems.get(currIndex).getPwCodeView();
        editText.setSelection(editText.getText().toString().length());
        ImeUtil.showIME(editText);
    }

    /**
     * 禁用输入，不能点击弹出软键盘
     * @param isEnable 是否可以输入
     */
    public void setInputEnable(boolean isEnable) {

        this.isEnable = isEnable;
        // Disabling also hides the keyboard and drops focus from the current box. Enabling only
        // sets the flag, and the keyboard appears on the next tap or startInput.
        if(!isEnable) {

            hideIME();
            passwordItems.get(currIndex).getPwCodeView().clearFocus();
        }

    }
    
    public boolean	isInputEnable(){
    	return isEnable;
    }

    /**
     * 退格时清空当前输入框；若当前输入框为空，
     * 则先把焦点移到前一个输入框再将其清空
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_DEL){

            // Only the key-down acts; the matching key-up falls through to return false.
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                PasswordItem item = passwordItems.get(currIndex);
                if(item==null) {
                    return true;
                }

                String pwd = item.getPwCodeView().getText().toString();

                // With "12" typed into four boxes, currIndex is 2 and that box is empty, so delete
                // moves to box 1, focuses it and clears the "2". On box 0 it just clears box 0.
                if(FP.empty(pwd)){//为空向左退格

                    currIndex = currIndex == 0? 0:currIndex-1;
                    item	=	passwordItems.get(currIndex);
                    if(item==null) {
                        return true;
                    }
                    item.getPwCodeView().requestFocus();

                }
                // Returning true consumes the delete, so the EditText does not process it a second
                // time.
                item.getPwCodeView().setText("");
                item.showMark(true);
                return true;
            }
        }
        return false;
    }

}
