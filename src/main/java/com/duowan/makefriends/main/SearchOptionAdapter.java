/*
 * Feeds an ExpandableListView with one flat row per search option, each row a TextView that pairs
 * the option's title with the current search text. The owner sets the rows with setSearchOptions
 * and calls setSearchText as the query changes. Both setters redraw every row, since every row
 * shows the shared searchText.
 */
package com.duowan.makefriends.main;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The options shown while typing in the search page: one row per kind of search ("channel",
 * "small room"), each showing what will be searched for. Rows have no children.
 */
public class SearchOptionAdapter extends BaseExpandableListAdapter {

    public static class SearchOption {
        public enum Type {
            CHANNEL,
            SMALL_ROOM
        }

        public final Type type;
        public final String title;

        public SearchOption(Type type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    private List<SearchOption> searchOptions = new ArrayList<>();
    String searchText = "";

    public void setSearchOptions(List<SearchOption> options) {
        // Copies the caller's list, so later changes to that list don't reach the rows until this
        // is called again. A null list gives an empty list and zero rows.
        searchOptions = options == null ? new ArrayList<SearchOption>() : new ArrayList<>(options);
        notifyDataSetChanged();
    }

    public void setSearchText(String text) {
        // null becomes "", so a row never shows the word null.
        searchText = text == null ? "" : text;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return searchOptions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There are no children, so the child methods below only fill out the adapter contract.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return searchOptions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and are not stable, so they shift whenever the options list is
        // replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled view only when it is a TextView; otherwise a new one is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12dp in pixels for the current screen, e.g. 24px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        SearchOption option = searchOptions.get(groupPosition);
        // Two spaces separate the title from the query, e.g. "channel  abc".
        view.setText(option.title + "  " + searchText);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
