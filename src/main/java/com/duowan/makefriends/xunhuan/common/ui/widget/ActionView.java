/*
 * Grid of buttons, one per Action, laid out in at most three columns. setActions installs a fresh
 * adapter holding the actions. Each cell's button runs the action's onTriggered and then rereads
 * its text, so a label can change when pressed. getText is passed to Button.setText(int), so it is
 * read as a string resource id.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.duowan.makefriends.xunhuan.R;
import com.duowan.makefriends.xunhuan.common.ui.adapter.BaseAdapter;

import java.util.Arrays;
import java.util.List;

public class ActionView extends GridView {

    private ActionAdapter adapter;

    public ActionView(Context context) {
        this(context, null, 0);
    }

    public ActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
     * 最多三列
     */
    public void setActions(Action... actions) {
        // Each call replaces the adapter and item click listener, dropping the previous list.
        initAdapter();
        List<Action> actionList = Arrays.asList(actions);
        adapter.setItems(actionList);
        // Columns are the smaller of count and 3: 2 actions give 2 columns, 7 give 3 columns over
        // three rows.
        setNumColumns(actionList.size() <= 3 ? actionList.size() : 3);
    }

    private void initAdapter() {
        adapter = new ActionAdapter();
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Action action = adapter.getItem(i);
                action.onTriggered();
            }
        });
    }

    static class ActionAdapter extends BaseAdapter<Action> {

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ActionViewHolder vh;
            // A recycled view with no holder tag is treated as new and inflated again.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_action, viewGroup, false);
                vh = new ActionViewHolder();
                vh.button = (Button) view.findViewById(R.id.action_btn);
                view.setTag(vh);
            } else {
                vh = (ActionViewHolder) view.getTag();
            }
            final Action action = getItem(i);
            final ActionViewHolder holderRef = vh;
            vh.button.setText(action.getText());
            // The listener is replaced on every bind, so a recycled button triggers the action now
            // at position i.
            vh.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    action.onTriggered();
                    // Refreshes the label after triggering, for actions whose getText result
                    // changes.
                    holderRef.button.setText(action.getText());
                }
            });
            return view;
        }
    }

    public static class ActionViewHolder {
        Button button;
    }

    public static interface Action {
        int getText();

        int getIcon();

        void onTriggered();
    }

}
