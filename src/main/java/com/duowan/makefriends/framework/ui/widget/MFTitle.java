/*
 * Title bar view built from the inflated fw_common_title_widget layout: a centre title, a left
 * area holding an icon or text, a right area holding text or an image, and an optional custom
 * centre view. init runs from every constructor and caches the child views. The setters then
 * change text, colours, icons, sizes, visibility and click listeners on those cached views. Most
 * setters end by calling the empty onContentChanged hook, so a subclass can react after each
 * change. Colour arguments are colour resource ids, resolved through getResources().getColor at
 * the time of the call.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;

import java.io.InputStream;

public class MFTitle extends LinearLayout {

    /**
     * Decodes the raw resource stream directly with BitmapFactory. It asks for RGB_565 (2 bytes
     * per pixel, no alpha channel), which the decoder treats as a preference. No density is set in
     * the options, so the bitmap comes out at its stored pixel size rather than being scaled for
     * the screen density.
     */
    private static Bitmap loadBitmap(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        return bitmap;
    }

    /**
     * Child views looked up in init; every setter below assumes init has run and that the inflated
     * layout supplied these ids.
     */
    protected TextView  titleText;
    protected ImageView leftBtn;
    protected TextView  leftText;
    protected TextView  rightText;
    protected RelativeLayout leftBtnArea;
    protected RelativeLayout rightBtnArea;

    protected RelativeLayout backgroundLayout;
    protected LinearLayout subLayout;
    /**
     * Holds only the view from the latest setCenterView call; null until that is called.
     */
    protected View centerView;
    protected Context context;

    /**
     * A colour resource id, not a colour value; the one-argument setTitle overloads pass it on to
     * the two-argument ones.
     */
    private final int titleTextColor = R.color.fw_main_title_text;

    public MFTitle(Context context) {
        super(context);
        init(context);
    }

    public MFTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with this view as root attaches the layout's views as children of this
     * LinearLayout, which is why the findViewById lookups that follow can find them. The final
     * onContentChanged call runs during construction, so a subclass override runs before that
     * subclass's own field initialisers.
     */
    protected void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fw_common_title_widget, this);
        titleText = (TextView) findViewById(R.id.tv_title);
        leftBtn = (ImageView) findViewById(R.id.btn_left);
        leftText = (TextView) findViewById(R.id.tv_leftText);
        rightText = (TextView) findViewById(R.id.tv_rightBtn);
        leftBtnArea = (RelativeLayout) findViewById(R.id.left_btn_area);
        rightBtnArea = (RelativeLayout) findViewById(R.id.right_btn_area);

        backgroundLayout = (RelativeLayout) findViewById(R.id.background);
        subLayout = (LinearLayout) findViewById(R.id.sublayout_box);

        onContentChanged();
    }


    /**
     * 设置中心标题内容
     */
    public void setTitle(int title) {
        setTitle(title, titleTextColor);
    }

    public void setTitle(String title) {
        setTitle(title, titleTextColor);
    }

    /**
     * An id of 0 hides the title with GONE; any other id shows it in the given colour resource.
     * The max width leaves room for both side areas: screen width minus left icon width, left
     * margin, right icon width and twice the right margin. For example, with a 1080 px screen and
     * dimens of 100, 30, 100 and 30 px, sumWidth = 100 + 30 + 100 + 60 = 290, so the title is
     * capped at 790 px.
     */
    public void setTitle(int title, int color) {
        if (title == 0) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setTextColor(getResources().getColor(color));
            titleText.setVisibility(View.VISIBLE);

            int dimenWidth = getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_icon_width);
            Integer dimenMargin = getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_margin_left);
            Integer rightWidth = getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_icon_width);
            Integer rightMargin = getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_margin_right);
            int sumWidth = (dimenWidth + dimenMargin + rightWidth + 2 * rightMargin);
            int maxWidth = DimensionUtil.getScreenWidth(context) - sumWidth;
            titleText.setMaxWidth(maxWidth);
        }
        onContentChanged();
    }

    /**
     * Same steps as the resource-id overload, keyed on the string: when FP.isEmpty returns true
     * the title is hidden, otherwise it is shown and capped to the same max width.
     */
    public void setTitle(String title, int color) {
        if (FP.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            titleText.setTextColor(getResources().getColor(color));
            titleText.setVisibility(View.VISIBLE);

            int dimenWidth = getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_icon_width);
            Integer dimenMargin = getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_margin_left);
            Integer rightWidth = getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_icon_width);
            Integer rightMargin = getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_margin_right);
            int sumWidth = (dimenWidth + dimenMargin + rightWidth + 2 * rightMargin);
            int maxWidth = DimensionUtil.getScreenWidth(context) - sumWidth;
            titleText.setMaxWidth(maxWidth);
        }
        onContentChanged();
    }

    /**
     * Toggles only the whole left area; the icon and text inside keep their own visibility, and
     * onContentChanged is not called.
     */
    public void setLeftAreaVisible(boolean visible) {
        if(visible)
            this.leftBtnArea.setVisibility(View.VISIBLE);
        else {
            this.leftBtnArea.setVisibility(View.GONE);
        }
    }



    /**
     * 设置左边按钮图标
     *
     * @param icon
     * @param listener
     */
    public void setLeftBtn(int icon, OnClickListener listener) {
        // An id of 0 changes nothing and leaves any earlier listener in place. The icon is set as
        // the ImageView background rather than its image. The listener goes on leftBtnArea, so
        // taps anywhere in the left area fire it.
        if (icon != 0) {
            Bitmap bitmap = loadBitmap(getContext(), icon);
            BitmapDrawable iconBg = new BitmapDrawable(getResources(), bitmap);
            leftBtn.setBackgroundDrawable(iconBg);
            leftBtn.setVisibility(View.VISIBLE);
            leftBtnArea.setOnClickListener(listener);
        }
        onContentChanged();
    }
    /**
     * 设置左边按钮背景
     *
     * @param icon
     */
    public void setLeftBtnBg(int icon) {
        // Same icon handling as setLeftBtn, but the left area's click listener is left untouched.
        if (icon != 0) {
            Bitmap bitmap = loadBitmap(getContext(), icon);
            BitmapDrawable iconBg = new BitmapDrawable(getResources(), bitmap);
            leftBtn.setBackgroundDrawable(iconBg);
            leftBtn.setVisibility(View.VISIBLE);
        }
        onContentChanged();
    }

    /**
     * 设置左边按钮图标大小
     *
     * @param width
     * @param height
     */
    public void setLeftBtnSize(int width, int height) {
        // Width and height are pixels written into the existing params; setLayoutParams makes the
        // view lay out again with them.
        ViewGroup.LayoutParams params = leftBtn.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        leftBtn.setLayoutParams(params);
    }

    /**
     * 设置左边 btn 的 text,文字
     * @param text
     * @param color
     * @param listener
     */
    public void setLeftTextBtn(int text, int color, OnClickListener listener) {
        // A non-zero id shows the text and hides the icon with GONE, so the text takes the icon's
        // place, and the listener goes on the whole left area. With 0 the text is cleared and the
        // icon becomes INVISIBLE, which still keeps its space; the listener is not changed.
        if (text != 0) {
            String textStr = getResources().getString(text);
            leftText.setTextColor(getResources().getColor(color));
            leftBtnArea.setOnClickListener(listener);
            leftText.setText(textStr);
            // Only the left padding changes, taken from the right-margin dimen; getDimension
            // returns a float, so the cast drops the fraction.
            int padding = (int) getResources().getDimension(R.dimen.fw_common_title_right_margin_right);
            leftText.setPadding(padding, leftText.getPaddingTop(), leftText.getPaddingRight(), leftText.getPaddingBottom());
            leftText.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
        } else {
            leftText.setText("");
            leftBtn.setVisibility(View.INVISIBLE);
        }
        onContentChanged();
    }

    /**
     * Changes only leftBtn's enabled state; leftBtnArea, which holds the listeners set above, is
     * not touched.
     */
    public void setEnableLeftBtn(boolean enable)
    {
        leftBtn.setEnabled(enable);
    }
    /**
     * Unlike setLeftTextBtn, this neither hides the icon nor touches the area listener. With 0 it
     * clears the text but leaves the view's visibility as it was.
     */
    public void setLeftText(int text,int color){
        if(text != 0){
            String textStr = getResources().getString(text);
            leftText.setTextColor(getResources().getColor(color));
            leftText.setText(textStr);
            leftText.setVisibility(View.VISIBLE);
        }else {
            leftText.setText("");
        }
        onContentChanged();
    }

    /**
     * 设置左边文字及其点击事件
     * @param text
     * @param color
     * @param listener
     */
    public void setLeftText(int text,int color, OnClickListener listener){

        // This listener is set on the text view itself, so it fires only for taps on the text, not
        // on the rest of the left area.
        setLeftText(text, color);
        leftText.setOnClickListener(listener);
    }


    /**
     * 设置右边Text
     *
     * @param text
     * @param color
     * @param listener
     */
    public void setRightTextBtn(int text, int color, OnClickListener listener) {
        // With 0 only the text is cleared; colour, visibility and the area's listener keep their
        // earlier values.
        if (text != 0) {
            String textStr = getResources().getString(text);
            rightText.setTextColor(getResources().getColor(color));
            rightBtnArea.setOnClickListener(listener);
            rightText.setText(textStr);
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setText("");
        }
        onContentChanged();
    }
    /**
     * 设置右边Text
     *
     * @param str
     */
    public void setRightTextBtn(String str) {
        // Only the text changes: colour, visibility and listener stay as set before, and
        // onContentChanged is not called.
        if (FP.isEmpty(str)) {
            rightText.setText("");
        } else {
            rightText.setText(str);
        }
    }

    /**
     * Resolves the string resource and sets only the text, with 0 clearing it; no hook call
     * follows.
     */
    public void setRightTextBtn(int text) {
        if (text != 0) {
            String textStr = getResources().getString(text);
            rightText.setText(textStr);
        } else {
            rightText.setText("");
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are set
     * to its minimum size first. Passing null for the other three sides also removes any left, top
     * or bottom drawable, and an id of 0 removes the right one too.
     */
    public void setRightTextBtnRight(int drawableId){
        Drawable mDrawable = null;
        if (drawableId != 0) {
            mDrawable = getResources().getDrawable(drawableId);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

        }
        rightText.setCompoundDrawables(null,null,mDrawable,null);
    }

    public void setRightTextBtnDrawablePadding(int padding){
        rightText.setCompoundDrawablePadding(padding);
    }

    /**
     * 设置右边Text 是否可见
     *
     * @param visibility
     */
    public void setRightBtnVisibility(int visibility) {
        // Affects only the right text view, not the right image views or the area around them.
        if (rightText != null)
            rightText.setVisibility(visibility);
    }

    /**
     * 设置右边文本颜色
     *
     * @param colorRes
     */
    public void setRightTextColor(int colorRes) {
        rightText.setTextColor(getResources().getColor(colorRes));

        onContentChanged();
    }

    public void setRightBtnEnable(boolean enable) {
        rightText.setEnabled(enable);
    }

    /**
     * 设置右边Text
     *
     * @param text
     * @param color
     * @param listener
     */
    public void setRightTextBtn(String text, int color, OnClickListener listener) {
        // With null or empty text only the text is cleared, leaving colour, visibility and
        // listener as they were.
        if (text == null || text.isEmpty()) {
            rightText.setText("");
        } else {
            rightText.setText(text);
            rightText.setTextColor(getResources().getColor(color));
            rightBtnArea.setOnClickListener(listener);
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
        onContentChanged();
    }

    /**
     * The image view is looked up on each call rather than cached. A non-zero id sets the decoded
     * bitmap as its background and moves the listener to the right area. An id of 0 removes the
     * background but leaves the view's visibility and the listener unchanged.
     */
    public void setRightImageBtn(int imgId, OnClickListener listener) {
        ImageView rightImageBtn = (ImageView) findViewById(R.id.right_btn_img);
        if (imgId != 0) {
            Bitmap bitmap = loadBitmap(context, imgId);

            BitmapDrawable iconBg = new BitmapDrawable(getResources(), bitmap);
            rightImageBtn.setBackgroundDrawable(iconBg);
            rightBtnArea.setOnClickListener(listener);
            rightImageBtn.setVisibility(View.VISIBLE);
        } else {
            rightImageBtn.setBackgroundDrawable(null);
        }
        onContentChanged();
    }

    /**
     * Uses setImageResource, so the picture becomes the image content of a separate view rather
     * than a background. An id of 0 changes nothing before the hook call.
     */
    public void setRightWrapImageBtn(int imgId, OnClickListener listener) {
        ImageView rightImageBtn = (ImageView) findViewById(R.id.right_wrap_btn_img);
        if (imgId != 0) {
            rightImageBtn.setImageResource(imgId);
            rightImageBtn.setVisibility(View.VISIBLE);
            rightBtnArea.setOnClickListener(listener);
        }
        onContentChanged();
    }
    /**
     * 设置右边按钮图标大小
     *
     * @param width
     * @param height
     */
    public void setRightBtnSize(int width, int height) {
        // Sizes only the background-image view used by setRightImageBtn, not the one used by
        // setRightWrapImageBtn.
        ImageView rightImageBtn = (ImageView) findViewById(R.id.right_btn_img);

        ViewGroup.LayoutParams params = rightImageBtn.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        rightImageBtn.setLayoutParams(params);
    }

    public View getCenterView()
    {
        return centerView;
    }

    /**
     * Each call inflates a fresh view and appends it to subLayout. Earlier centre views stay in
     * the layout, centerView refers only to the newest, and no onContentChanged call follows.
     */
    public void setCenterView(int layoutId)
    {
        centerView = View.inflate(context, layoutId, null);

        subLayout.addView(centerView);
        // Horizontal padding matches the space setTitle reserves for the side areas. The left side
        // gets the left icon width plus the left margin; the right side gets the right icon width
        // plus twice the right margin.
        centerView.setPadding(getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_icon_width) + getResources().getDimensionPixelSize(R.dimen.fw_common_title_left_margin_left),
                0,
                getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_icon_width) + getResources().getDimensionPixelSize(R.dimen.fw_common_title_right_margin_right) * 2,
                0);
    }

    public RelativeLayout getRightBtnArea() {
        return rightBtnArea;
    }

    /**
     * Replaces every child of the right area with the given view, centred vertically, with 10 dp
     * of right padding converted by DimensionUtil.dipToPx; a listener already set on the area
     * stays.
     */
    public void setmRightBtnArea(View view) {
        rightBtnArea.removeAllViews();
        rightBtnArea.setGravity(Gravity.CENTER_VERTICAL);
        rightBtnArea.setPadding(0,0, DimensionUtil.dipToPx(getContext(), 10.0f), 0);
        rightBtnArea.addView(view);
    }

    /**
     * Empty hook for subclasses, called at the end of init and after most content setters.
     */
    protected void onContentChanged() {

    }
}
