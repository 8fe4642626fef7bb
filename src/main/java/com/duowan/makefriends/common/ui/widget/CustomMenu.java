/*
 * A dialog menu whose rows are text items and separator lines appended to a container from its
 * layout, in the order they are added. Each text row stores its string resource id in the text
 * view's tag; a click cancels the dialog and hands that id and the shown text to the listener.
 * showMenu places the window's top-left corner at the given pixel position, and its list variant
 * builds rows from resource ids and forwards the click to a result handler. Rows are never
 * removed, so building again appends to the existing rows.
 */
package com.duowan.makefriends.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.List;

/**
 * 自定义菜单项的Menu
 */
public class CustomMenu extends SafeDialog implements View.OnClickListener{
	
	private OnMenuListener mMenuListener;
	private ViewGroup mMenuContainer;
	private Context mContext;
	private static String CUSTOM_MENU_ITEM_TYPE_SERARATION_LINE = "separation_line";
	private static String CUSTOM_MENU_ITEM_TYPE_TEXT = "text";
	
	public CustomMenu(Context context) {
		this(context,R.style.ww_style_menu_custom);
	}

	public CustomMenu(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		setContentView(R.layout.ww_menu_custom_layout);
		setCanceledOnTouchOutside(true);
		// 查找该布局中的菜单容器
		mMenuContainer = (ViewGroup)findViewById(R.id.menu_container);
	}

	/**
	 * dp unit to px unit
	 */
	private int Dp2Px(int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
				.getResources().getDisplayMetrics());
	}
	
	private int Sp2Px(int sp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext()
				.getResources().getDisplayMetrics());
	}
	
	
	
	/**
	 * 添加单个菜单项
	 * @param item
	 */
	public void addMenuItemText(TextItemParams item){
		// 加载菜单项布局
		View menuItemView = LayoutInflater.from(mContext).inflate(R.layout.ww_menu_custom_item, null);
		menuItemView.setTag(CUSTOM_MENU_ITEM_TYPE_TEXT);
		// 查找textview
		TextView tv = (TextView) menuItemView.findViewById(R.id.menu_custom_item_text);
		menuItemView.setOnClickListener(this);
		
		tv.setText(item.textresid);
		// The resource id is kept as the tag so onClick can read it back as an Integer; the click
		// listener sits on the whole row, not on the text view.
		tv.setTag(item.textresid);
		tv.setTextColor(item.textcolor);
		// The size is passed without a unit, so TextView treats it as sp, while the padding and
		// minimum width are converted from dp to pixels.
		tv.setTextSize(item.textsize);
		tv.setPadding(Dp2Px(item.paddingLeft),Dp2Px(item.paddingTop),Dp2Px(item.paddingRight),Dp2Px(item.paddingBottom));
		tv.setMinWidth(Dp2Px(item.minwidth));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity=Gravity.LEFT;
		mMenuContainer.addView(menuItemView,lp);

	}
	
	/**
	 * 添加菜单项之间的分隔线
	 * @param item
	 */
	public void addMenuItemLine(LineItemParams item){
		View line = new View(mContext);
		line.setTag(CUSTOM_MENU_ITEM_TYPE_SERARATION_LINE);
		// The line height is used directly in pixels, whereas the side margins are converted from
		// dp: at density 2 the default 30 becomes 60 pixels while the height stays 1.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, item.lineheight);
		lp.setMargins(Dp2Px(item.leftmargins), 0, Dp2Px(item.rightmargins), 0);
		line.setBackgroundColor(item.linecolor);
		mMenuContainer.addView(line,lp);
	}
	
	/**
	 * 菜单项点击之后,隐藏自己,并分发点击事件
	 * @param childView
	 */
	public void onClick(View childView) {
		// The dialog is cancelled even when no listener is set, and a row without the text view
		// reports nothing.
		cancel();
		if (mMenuListener != null) {
			TextView tv = (TextView)childView.findViewById(R.id.menu_custom_item_text);
			if(tv != null){
				Integer id = (Integer)tv.getTag();
				mMenuListener.onMenuItemClick(this,id, tv.getText().toString());
			}
		}
	}

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setOnMenuListener(OnMenuListener listener){
		mMenuListener = listener;
	}
	
	/**
	 * 菜单项的点击事件
	 *
	 */
	public interface OnMenuListener{
		/**
		 * 
		 * @param customMenu 当前菜单用于可以外部取消自己
		 * @param id 菜单项item的id  ，可自定义
		 * @param name 菜单项item的显示名字，可自定义
		 */
		public void onMenuItemClick(CustomMenu customMenu,int id, String name);
	}

	 
	 
	/**
	 * 菜单项的样式
	 *
	 */
	public static class TextItemParams{
		
		public int textresid = 0;
		public int textcolor = 0XFF000000;
		public int textsize  = 16;
		public int paddingLeft = 15;
		public int paddingTop  = 0;
		public int paddingRight = 0;
		public int paddingBottom = 15;
		public int minwidth =0;
		/**
		 * One instance can be reused for many rows because addMenuItemText copies its values at
		 * once; resetting sets top padding to 15 and minimum width to 140, unlike the field
		 * defaults of 0.
		 */
		public void resetMenuItem(){
			this.textcolor = 0XFF000000;
			this.textsize  = 16;
			this.paddingLeft   = 15;
			this.paddingRight  = 0;
			this.paddingTop    = 15;
			this.paddingBottom = 15;
			this.minwidth      = 140;
		}
	}

	/**
	 * 菜单项中间的分隔线
	 *
	 */
	public static class LineItemParams{
		
		int linecolor = MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_default_line_gray);
		int lineheight = 1;
		int leftmargins = 30;
		int rightmargins = 30;
		public void resetMenuStyle(){
			this.linecolor = MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_default_line_gray);
			this.lineheight = 1;
			this.leftmargins = 15;
			this.rightmargins = 15;
		}
	}

	

	/**
	 * 指定菜单布局的左上角坐标
	 */
	public void showMenu(int x,int y){
		// Sizes are dp truncated to pixels, e.g. 152 dp at density 1.5 gives 228 pixels; the
		// window itself is 160 dp wide, and x and y are raw pixels from the top-left because of
		// the gravity.
		mMenuContainer.setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152, getContext().getResources().getDisplayMetrics()));
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.TOP; 
        lp.x = x;
        lp.y = y;
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getContext().getResources().getDisplayMetrics());
        // set lp back to the window
        window.setAttributes(lp);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 去除黑暗度
        // Showing is skipped while the host Activity is finishing; the context is cast to Activity
        // for this check.
        if(mContext!=null&&!((Activity)mContext).isFinishing()) show();
	};
	/**
	 * Only the width is changed, so the window keeps whatever position the theme gives it.
	 */
	public void showMenuInCenter(){
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 152, getContext().getResources().getDisplayMetrics());
		window.setAttributes(lp);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 去除黑暗度
		if(mContext!=null&&!((Activity)mContext).isFinishing()) show();
	};

	public void showMenu(int x, int y,List<Integer> menuTextId,final VLResHandler resHandler){
		TextItemParams menutextItem = new CustomMenu.TextItemParams();
		LineItemParams menuLineItem = new CustomMenu.LineItemParams();
		menuLineItem.resetMenuStyle();
		// A line follows every item but the last, so three ids give three rows and two lines.
		for (int i = 0; i < menuTextId.size(); i++) {
	    	menutextItem.resetMenuItem();
	    	menutextItem.textresid = menuTextId.get(i);
	    	addMenuItemText(menutextItem);
	    	if(i<menuTextId.size()-1)
	    	  addMenuItemLine(menuLineItem);
	    }
		setOnMenuListener(new OnMenuListener() {
			@Override
			public void onMenuItemClick(CustomMenu customMenu, int id, String name) {
				// onClick has already cancelled the menu; the handler receives the menu, the
				// resource id and the text as its parameters before success is signalled.
				CustomMenu.this.cancel();
				resHandler.setParam(new Object[]{customMenu,id,name});
				resHandler.handlerSuccess();
			}
		});
		showMenu(x,y);
    };
	
}
