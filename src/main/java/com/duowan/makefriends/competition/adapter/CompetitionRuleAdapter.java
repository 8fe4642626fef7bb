package com.duowan.makefriends.competition.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rule lines of a competition's introduction (championship brief or tribe race entrance
 * descriptions), one text row each, in the server's order.
 */
public class CompetitionRuleAdapter extends BaseAdapter {

    private final List<String> items = new ArrayList<>();

    /** Replaces the rules; null clears them. */
    public void setItems(List<String> rules) {
        items.clear();
        if (rules != null) {
            items.addAll(rules);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setText(getItem(position));
        return textView;
    }
}
