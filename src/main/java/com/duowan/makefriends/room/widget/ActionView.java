/*
 * Provides a `GridView` panel that shows `Action` items as icon plus text and calls `onTriggered`
 * on the tapped one. It slides in and out with animations. The item background and text colour are
 * read from styleable attributes when the view is built, then copied into the adapter in `init`.
 * `init` must run before `updateActions` or `show`, which use that adapter. `show` rebinds the
 * items before it animates in; `hide` starts a slide-out and sets the view to `GONE`.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.yy.androidlib.util.sdk.BaseAdapter;

import java.util.Arrays;

/**
 * 动作面板视图
 */
public class ActionView extends GridView{

    private ActionAdapter actionAdapter;
    private Animation showAnimation;
    private Animation hideAnimation;
    private int itemBackground;
    private int itemTextColor;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attribute index 0 gives the item background, defaulting to `ww_selectable_item`; index 1
        // gives the text colour, defaulting to white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionView);
        itemBackground = a.getResourceId(0, R.drawable.ww_selectable_item);
        itemTextColor = a.getColor(1,
                getResources().getColor(R.color.ww_white));
        // The `TypedArray` must be recycled after use; later code relies only on the two copied
        // values.
        a.recycle();
    }

    /**
     * 动作
     */
    public interface Action{
        /**
         * @return 动作的图标
         */
        int getIcon();

        /**
         * @return 动作的文字
         */
        int getText();

        /**
         * 动作触发。
         */
        void onTriggered();
    }

    /**
     * 初始化ActionView
     *
     * @param actions 动作列表
     */
    public void init(Action... actions){
        // Each call builds a new adapter and copies the background and colour values read at
        // construction.
        actionAdapter = new ActionAdapter();
        actionAdapter.itemBackground = itemBackground;
        actionAdapter.itemTextColor = itemTextColor;
        setAdapter(actionAdapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes the actions in the order they were passed to `init`.
                actionAdapter.getItem(position).onTriggered();
            }
        });
        actionAdapter.setItems(Arrays.asList(actions));
    }

    //可以用此方法刷新一些状态
    public void updateActions(){
        // Rebinds the shown items, which calls `getIcon` and `getText` again, so actions whose
        // icon or text changed are redrawn.
        actionAdapter.notifyDataSetChanged();
    }

    public void hide(){
        // Acts only when the view is visible, so a repeated call does nothing.
        if(getVisibility() == View.VISIBLE){
            if(hideAnimation == null) {
                // Moves down from its current place by the parent's full height
                // (`RELATIVE_TO_PARENT` 1 is 100%) over 500 ms.
                hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
                hideAnimation.setDuration(500);
            }
            startAnimation(hideAnimation);
            setVisibility(View.GONE);
        }
    }

    public void show(){
        // Acts only from `GONE`; a view set to `INVISIBLE` is not shown by this method.
        if(getVisibility() == View.GONE){
            setVisibility(View.VISIBLE);
            if(showAnimation == null) {
                // Starts one of its own heights below its resting place and slides up to it over
                // 50 ms.
                showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_PARENT, 0);
                showAnimation.setDuration(50);
            }
            // Items are refreshed before the animation starts, so the panel appears with current
            // icons and text.
            updateActions();
            startAnimation(showAnimation);
        }
    }

    public static class ActionViewHolder{
        ImageView iconView;
        TextView textView;
    }

    private static class ActionAdapter extends BaseAdapter<Action> {
        int itemBackground;
        int itemTextColor;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActionViewHolder viewHolder;
            // A new item view is inflated when nothing is recycled or the recycled view has no
            // holder; the background is set only at that moment.
            if(convertView == null || convertView.getTag() == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_action, parent, false);
                convertView.setBackgroundResource(itemBackground);
                viewHolder = new ActionViewHolder();
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_text);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ActionViewHolder)convertView.getTag();
            }
            final Action action = getItem(position);
            viewHolder.iconView.setImageResource(action.getIcon());
            viewHolder.textView.setText(action.getText());
            // The text colour is applied on every bind, so recycled views always use the adapter's
            // colour.
            viewHolder.textView.setTextColor(itemTextColor);
            return convertView;
        }
    }
}
