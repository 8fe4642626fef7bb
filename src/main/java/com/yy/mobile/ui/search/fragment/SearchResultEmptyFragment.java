/*
 * Shows the no-result message for a keyword passed in through the fragment arguments, shortening
 * long keywords before setting them as styled text.
 */
package com.yy.mobile.ui.search.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.StringUtils2;

public class SearchResultEmptyFragment extends BaseFragment {
    private static final String BUNDLE_KEY = "BUNDLE_KEY";

    /**
     * The keyword goes into the arguments Bundle, so the platform can give it back when it
     * recreates the fragment.
     */
    public static SearchResultEmptyFragment newInstance(String searchKey) {
        SearchResultEmptyFragment fragment = new SearchResultEmptyFragment();
        Bundle b = new Bundle();
        b.putString(BUNDLE_KEY, searchKey);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result_empty, container, false);
        String keyword = getArguments().getString(BUNDLE_KEY);
        // Only keywords longer than 8 characters are shortened, with a "..." suffix; a null
        // keyword is left alone and String.format prints it as "null".
        if (keyword != null && keyword.length() > 8) {
            keyword = StringUtils2.ellipsize(keyword, 8, "...");
        }
        TextView tvNone = (TextView) rootView.findViewById(R.id.tv_search_result_none);
        // Html.fromHtml renders the apology text around the keyword, with the keyword in its own
        // highlight color.
        tvNone.setText(Html.fromHtml(String.format("<font color='#000000'>对不起，没有找到“</font>" + "<font color='#fac200'>%s</font>" + "<font color='#000000'>”</font>", keyword)));
        return rootView;
    }
}
