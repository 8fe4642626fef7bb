/*
 * A title bar that inflates a shared layout with a title, left and right button areas and a centre
 * sub-layout. Its setters fill those parts with text, images and click listeners. Styling comes
 * from the app-wide ThemeModel: many setters end with setConfigColor, which applies the theme text
 * colour to the title and both text buttons and the theme background to the bar. That theme
 * styling is applied after any colour a setter has just set. Click listeners mostly go on the
 * whole left or right area rather than on the inner view.
 */
package com.duowan.makefriends.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.prelogin.preloginprocessmodel.MemOpt;
import com.duowan.makefriends.prelogin.preloginprocessmodel.ProcessUtils;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.ui.utils.DensityUtils;

public class MFTitle extends LinearLayout {

    protected RelativeLayout mLeftBtnArea;
    protected RelativeLayout mBackground;
    protected ImageView mLeftBtn;
    protected Context mContext;
    protected TextView mTitle;
    protected View mCenterView;
    protected RelativeLayout mRightBtnArea;
    protected ThemeModel mThemeModel;
    protected LinearLayout mSubView;

    protected TextView mLeftText;
    protected TextView mRightText;

    public MFTitle(Context context) {
        super(context);
        initMFTitle(context);
    }

    public MFTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMFTitle(context);
    }

    public MFTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMFTitle(context);
    }

    /**
     * All three constructors run this before any setter can be used. It inflates the layout into
     * this view, caches the children the setters use, and applies the theme.
     */
    protected void initMFTitle(Context context) {
        this.mContext = context;
        LayoutInflater layAlater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layAlater.inflate(R.layout.ww_common_title_widget,this);

        mThemeModel = VLApplication.instance().getModel(ThemeModel.class);

        mTitle = (TextView)findViewById(R.id.tv_title);
        mLeftBtn = (ImageView)findViewById(R.id.btn_left);
        mLeftText = (TextView)findViewById(R.id.tv_leftText);
        mRightText = (TextView)findViewById(R.id.tv_rightBtn);
        mLeftBtnArea = (RelativeLayout)findViewById(R.id.left_btn_area);
        mRightBtnArea = (RelativeLayout)findViewById(R.id.right_btn_area);
        mBackground = (RelativeLayout)findViewById(R.id.background);
        mSubView = (LinearLayout)findViewById(R.id.sublayout_box);

        setConfigColor();
    }

    protected void setConfigColor() {
        mThemeModel.setTitleTextColor(mTitle);
        mThemeModel.setTitleBackground(this);
        mThemeModel.setTitleTextColor(mRightText);
        mThemeModel.setTitleTextColor(mLeftText);
    }

    /**
     * Colour used by the one-argument setTitle overloads.
     */
    private final int mTitleColorResId = R.color.ww_main_title_text;

    public void setTitle(int resId) {
        setTitle(resId, mTitleColorResId);
    }

    public void setTitle(String title) {
        setTitle(title, mTitleColorResId);
    }

    public void setTitle(int resId,int resColorId) {
        // A zero id hides the title; it does not clear the text.
        if (0 == resId) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(resId);
            mTitle.setTextColor(getResources().getColor(resColorId));
            mTitle.setVisibility(View.VISIBLE);
            // Reserves space for the left icon and its margin, plus the right icon and twice the
            // right margin. For example, with 40, 10, 40 and 12 px on a 1080 px screen, the title
            // may be at most 1080 - 114 = 966 px wide.
            int calculateWidth = getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_margin_left) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_margin_right)*2;
            mTitle.setMaxWidth(ProcessUtils.getScreenWidth(mContext) - calculateWidth);
        }
        setConfigColor();
    }

    public void setTitle(String title,int resColorId) {
        // Null or empty text hides the title, the same as a zero id in the int overload.
        if (StringUtils.isNullOrEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
            mTitle.setTextColor(getResources().getColor(resColorId));
            mTitle.setVisibility(View.VISIBLE);
            int calculateWidth = getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_margin_left) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_margin_right)*2;
            mTitle.setMaxWidth(ProcessUtils.getScreenWidth(mContext) - calculateWidth);
        }
        setConfigColor();
    }

    public void setLeftAreaVisible(boolean visible){
        if (visible) {
            mLeftBtnArea.setVisibility(View.VISIBLE);
        } else {
            mLeftBtnArea.setVisibility(View.GONE);
        }
    }

    public void setLeftBtn(int resId, OnClickListener listener) {
        // A zero id leaves the icon and listener as they were; only the theme is reapplied.
        if (0 != resId) {
            Bitmap backBtnBmp = MemOpt.readBitMap(getContext(), resId);
            BitmapDrawable backBtnDrawable = new BitmapDrawable(getResources(), backBtnBmp);

            mLeftBtn.setBackgroundDrawable(backBtnDrawable);
            mLeftBtn.setVisibility(VISIBLE);
            // The listener is set on the whole left area, so a tap anywhere in it triggers the
            // listener.
            mLeftBtnArea.setOnClickListener(listener);
        }
        setConfigColor();
    }

    public void setLeftBtnSize(int width,int height) {
        // Edits the icon's existing params in place, then sets them back so the new size is laid
        // out.
        ViewGroup.LayoutParams lp = mLeftBtn.getLayoutParams();
        if (null != lp) {
            lp.width = width;
            lp.height = height;
        }
        mLeftBtn.setLayoutParams(lp);
    }

    public void setLeftTextBtn(int nameId,int colorId,OnClickListener listener) {
        if (0 != nameId) {
            String name = getResources().getString(nameId);
            mLeftText.setTextColor(getResources().getColor(colorId));
            mLeftBtnArea.setOnClickListener(listener);
            mLeftText.setText(name);
            // The left padding reuses the right-margin dimension. The text then replaces the icon,
            // which is set to GONE.
            int paddingLeft = (int)getResources().getDimension(R.dimen.ww_common_title_right_margin_right);
            mLeftText.setPadding(paddingLeft,mLeftText.getPaddingTop()
                    ,mLeftText.getPaddingRight(),mLeftText.getPaddingBottom());
            mLeftText.setVisibility(View.VISIBLE);
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftText.setText("");
            // A zero id clears the text and makes the icon INVISIBLE, so it keeps its space
            // without being drawn; the text view's visibility is left as it was.
            mLeftBtn.setVisibility(INVISIBLE);
        }
        setConfigColor();
    }

    public void setEnableLeftBtn(boolean enable) {
        mLeftBtn.setEnabled(enable);
    }

    public void setLeftText(int nameId,int colorId) {
        // Unlike setLeftTextBtn, this leaves the icon and the area listener untouched.
        if (0 != nameId) {
            String name = getResources().getString(nameId);
            mLeftText.setTextColor(getResources().getColor(colorId));
            mLeftText.setText(name);
            mLeftText.setVisibility(View.VISIBLE);
        } else {
            mLeftText.setText("");
        }
        setConfigColor();
    }

    public void setLeftText(int nameId,int colorId,OnClickListener listener) {
        setLeftText(nameId,colorId);
        // This listener is set on the text view itself, while setLeftTextBtn sets it on the whole
        // left area.
        mLeftText.setOnClickListener(listener);
    }


    public void setRightTextBtn(int nameId,int colorId,OnClickListener listener) {
        if (0 != nameId) {
            String name = getResources().getString(nameId);
            mRightText.setTextColor(getResources().getColor(colorId));
            mRightBtnArea.setOnClickListener(listener);
            mRightText.setText(name);
            mRightText.setVisibility(View.VISIBLE);
        } else {
            // A zero id only clears the text; the listener, colour and visibility are unchanged.
            mRightText.setText("");
        }
        setConfigColor();
    }

    /**
     * 设置右边按钮的文字内容，不修改监听事件
     * @param name
     */
    public void setRightTextBtn(String name) {
        // Changes only the text: no colour, visibility, listener or theme update.
        if (FP.empty(name)) {
            mRightText.setText("");
        } else {
            mRightText.setText(name);
        }
    }

    /**
     * 设置右边按钮的文字内容，不修改监听事件
     * @param nameId
     */
    public void setRightTextBtn(int nameId) {
        if (0 != nameId) {
            String name = getResources().getString(nameId);
            mRightText.setText(name);
        } else {
            mRightText.setText("");
        }
    }

    public void setRightTextBtnRight(int resId) {
        Drawable dRight = null;
        if (0 != resId) {
            dRight = getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used. A zero id passes null and removes the right drawable.
            dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
        }
        mRightText.setCompoundDrawables(null, null, dRight, null);
    }

    public void setRightTextBtnDrawablePadding(int drawablePadding) {
         mRightText.setCompoundDrawablePadding(drawablePadding);
    }

    public void setRightBtnVisibility(int visibility){
        if(mRightText != null){
            mRightText.setVisibility(visibility);
        }
    }

    public void setRightTextColor(int resId){
        mRightText.setTextColor(getResources().getColor(resId));
        setConfigColor();
    }

    public void setRightBtnEnable(boolean enable){
        mRightText.setEnabled(enable);
    }

    public boolean isRightBtnEnable(){
        return mRightText.isEnabled();
    }


    public void setRightTextBtn(String name,int colorId,OnClickListener listener) {
        // Null or empty text only clears the text; the listener and visibility stay as they were.
        if (null == name || name.isEmpty()) {
            mRightText.setText("");
        } else {
            mRightText.setText(name);
            mRightText.setTextColor(getResources().getColor(colorId));
            mRightBtnArea.setOnClickListener(listener);
            mRightText.setText(name);
            mRightText.setVisibility(View.VISIBLE);
        }
        setConfigColor();
    }

    public void setRightImageBtn(int resId, OnClickListener listener) {
        // This image view is looked up on each call because it is not cached at construction.
        ImageView mRightImageBtn = (ImageView) findViewById(R.id.right_btn_img);
        if (0 != resId) {
            Bitmap backBtnBmp = MemOpt.readBitMap(mContext, resId);
            BitmapDrawable backBtnDrawable = new BitmapDrawable(getResources(), backBtnBmp);

            mRightImageBtn.setBackgroundDrawable(backBtnDrawable);
            mRightBtnArea.setOnClickListener(listener);
            mRightImageBtn.setVisibility(VISIBLE);
        } else {
            // A zero id removes the image but keeps the area's listener and visibility.
            mRightImageBtn.setBackgroundDrawable(null);
        }
        setConfigColor();
    }


    public void setRightWrapImageBtn(int resId, OnClickListener listener){
        ImageView mRightImageBtn = (ImageView) findViewById(R.id.right_wrap_btn_img);
        if (0 != resId) {
            // Sets the image as the view's content, where setRightImageBtn sets a background. A
            // zero id changes nothing except reapplying the theme.
            mRightImageBtn.setImageResource(resId);
            mRightImageBtn.setVisibility(VISIBLE);
            mRightBtnArea.setOnClickListener(listener);
        }

        setConfigColor();
    }


    public void setRightBtnSize(int width,int height) {
        // Resizes right_btn_img, the view used by setRightImageBtn, not the wrap image.
        ImageView mRightImg = (ImageView) findViewById(R.id.right_btn_img);
        ViewGroup.LayoutParams lp = mRightImg.getLayoutParams();
        if (null != lp) {
            lp.width = width;
            lp.height = height;
        }
        mRightImg.setLayoutParams(lp);
    }

    public void hideRightButton(){
    	if(mRightBtnArea != null){
    		// INVISIBLE rather than GONE, so the area keeps taking up its space.
    		mRightBtnArea.setVisibility(View.INVISIBLE);
    	}
    }
    
    public void showRightButton(){
        if(mRightBtnArea != null){
            mRightBtnArea.setVisibility(View.VISIBLE);
        }
    }

    public void setCenterView(int xml) {

        // Each call adds another inflated view to the sub-layout box; mCenterView keeps only the
        // latest one.
        mCenterView  = View.inflate(mContext, xml, null);

        mSubView.addView(mCenterView);
        // Left padding is the left icon width plus its margin; right padding is the right icon
        // width plus twice the right margin. This is the same space setTitle reserves.
        mCenterView.setPadding(getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_left_margin_left), 0, getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_icon_width) + getResources().getDimensionPixelSize(R.dimen.ww_common_title_right_margin_right)*2,0);

    }

    public View getCenterView() {
        return mCenterView;
    }

    public void setmRightBtnArea(View view){
        // Removes everything in the right area, then adds the view centred vertically with 10dp of
        // right padding converted to pixels.
        mRightBtnArea.removeAllViews();
        mRightBtnArea.setGravity(Gravity.CENTER_VERTICAL);
        mRightBtnArea.setPadding(0,0, DensityUtils.dipToPx(getContext(),10.0F),0);
        mRightBtnArea.addView(view);
    }

}
