/*
 * Feeds a flat list of country entries to a list view, where entries whose name holds the marker
 * string act as letter headers and all others as country rows showing a dialing number. getView
 * styles each row by that marker. The SectionIndexer methods map a fixed '#' plus A to Z index
 * onto header positions, so a fast-scroll index can jump through the list. Density is read once in
 * the constructor to turn dp sizes into pixels.
 */
package com.yy.udbauth.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.ui.tools.CountryHelper;

import java.util.List;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {

    private LayoutInflater inflater;

    private List<CountryHelper.CountryInfo> countries;

    /**
     * Screen density, multiplied into the dp sizes in getView; at density 2.0 a country row is 90
     * px tall with 30 px side padding.
     */
    private float density;

    public CountryAdapter(Context context, List<CountryHelper.CountryInfo> countries) {
        inflater = LayoutInflater.from(context);
        this.countries = countries;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows nothing.
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries == null ? null : countries.get(position);
    }

    // Section header entries carry this marker inside their name.
    public boolean isSectionHeader(int position) {
        return countries.get(position).name.contains("-----123---321-----");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused. Both branches below reset padding, height, background and
        // number visibility, so a view last used as a header renders correctly as a country row,
        // and the reverse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ua_item_country, parent, false);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.ua_item_country_name);
        TextView tvCode = (TextView) convertView.findViewById(R.id.ua_item_country_number);

        int horizontalPadding;
        int itemHeight;
        CountryHelper.CountryInfo info = countries.get(position);
        if (!info.name.contains("-----123---321-----")) {
            horizontalPadding = (int) (15 * density);
            itemHeight = (int) (45 * density);
            convertView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            convertView.setBackgroundResource(R.drawable.ua_selector_list_item);
            tvName.setText(info.name);
            tvName.setTextColor(0xFF333333);
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(info.number);
        } else {
            horizontalPadding = (int) (17 * density);
            itemHeight = (int) (30 * density);
            convertView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,itemHeight));
            convertView.setBackgroundColor(0xFFF6F6F6);
            // The marker is stripped so only the header text shows, and the number view is hidden.
            tvName.setText(info.name.replace("-----123---321-----", ""));
            tvName.setTextColor(0xFF767676);
            tvCode.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Builds a new array of 27 one-character strings, '#' then A to Z, on every call.
        String[] sections = new String["#ABCDEFGHIJKLMNOPQRSTUVWXYZ".length()];
        for (int i = 0; i < "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
            sections[i] = String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i));
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Section 0 ('#') maps to the top of the list.
        if (sectionIndex == 0) {
            return 0;
        }

        char firstLetter = getSections()[sectionIndex].toString().charAt(0);
        int count = getCount();
        // Scans backward over header entries only, so for sectionIndex 2 ('B') the last header
        // whose first character matches per CountryHelper.isSameLetter wins. Index 0 is not
        // examined, and no match returns 0.
        for (int i = count - 1; i > 0; --i) {
            CountryHelper.CountryInfo info  = this.countries.get(i);
            if (info.name.contains("-----123---321-----")) {
                if (CountryHelper.isSameLetter(firstLetter, info.name.charAt(0))) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
