/*
 * Shows a searchable, indexed list of countries and returns the one the user taps to the hosting
 * activity as a result. The country list is loaded on a worker thread when the view is built, then
 * shown on the UI thread; until it arrives, searching does nothing. Typing in the keyword field
 * feeds a throttled filter that rebuilds the adapter from the entries whose name, short name or
 * code starts with the keyword.
 */
package com.yy.udbauth.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.yy.android.udbauth_ui.R;
import com.yy.udbauth.ui.AuthUI;
import com.yy.udbauth.ui.adapter.CountryAdapter;
import com.yy.udbauth.ui.tools.CountryHelper;
import com.yy.udbauth.ui.widget.IndexableListView;
import com.yy.udbauth.ui.widget.UdbEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySelectFragment extends UdbAuthBaseFragment {
	private View rootView;
	private UdbEditText keywordEditText;
	private IndexableListView listView;

	/**
	 * Written by the loading thread and read on the UI thread; it stays null if loading fails.
	 */
	private List<CountryHelper.CountryInfo> countries;
	private CountryAdapter adapter;
	/**
	 * Time of the last filter run, in epoch milliseconds, used by the text watcher's 200 ms
	 * throttle.
	 */
	private long lastSearchTime = 0;

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Section header rows carry no country, so taps on them are ignored.
			if (adapter.isSectionHeader(position)) {
				return;
			}

			if (r() != null) {
				Intent intent = new Intent();
				// The chosen entry goes back under the key country_info with RESULT_OK, and then
				// this fragment closes.
				intent.putExtra("country_info", (CountryHelper.CountryInfo) adapter.getItem(position));
				r().setResult(Activity.RESULT_OK, intent);
				finishFragment();
			}
		}
	};

	private final Runnable pendingSearch = new Runnable() {
		@Override
		public void run() {
			// Reads the field's text when it runs, so a delayed search uses the latest keyword
			// rather than the one that scheduled it.
			filterCountries(keywordEditText.getText().toString());
			lastSearchTime = System.currentTimeMillis();
		}
	};

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Filters at most once per 200 ms, so an edit within 200 ms of the last filter run is
			// applied 200 ms after the latest such edit instead.
			keywordEditText.removeCallbacks(pendingSearch);
			if (System.currentTimeMillis() - lastSearchTime > 200L) {
				filterCountries(s.toString());
				lastSearchTime = System.currentTimeMillis();
			} else {
				keywordEditText.postDelayed(pendingSearch, 200L);
			}
		}
	};

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(AuthUI.getInstance().getLayoutConfig().countrySelectLayout, container, false);
		keywordEditText = (UdbEditText) rootView.findViewById(R.id.ua_fragment_country_select_et_keyword);
		listView = (IndexableListView) rootView.findViewById(R.id.ua_fragment_country_select_listview);
		listView.setFastScrollEnabled(true);

		setTitleText(R.string.ua_title_country_select);
		keywordEditText.setClearButton(R.id.ua_fragment_country_select_btn_clear_keyword);
		keywordEditText.addTextChangedListener(textWatcher);
		// The field cannot take focus until the task posted below makes it focusable again, 1000
		// ms after the view is built.
		keywordEditText.setFocusable(false);
		keywordEditText.postDelayed(new Runnable() {
			@Override
			public void run() {
				keywordEditText.setFocusableInTouchMode(true);
				keywordEditText.setFocusable(true);
			}
		}, 1000);

		// Loading runs off the UI thread; an IOException is only printed, which leaves countries
		// null and the list empty.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (r() != null) {
						countries = CountryHelper.loadCountries(r());
						r().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showAllCountries();
							}
						});
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();

		return rootView;
	}

	private void showAllCountries() {
		// A new adapter is built on each call, so showing all countries after a filter replaces
		// the filtered adapter.
		adapter = new CountryAdapter(getContext(), countries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void filterCountries(String keyword) {
		if (countries == null) {
			return;
		}

		// An empty keyword, such as after the clear button is used, restores the full list.
		if (TextUtils.isEmpty(keyword)) {
			showAllCountries();
		} else {
			Locale locale = Locale.getDefault();
			List<CountryHelper.CountryInfo> filtered = new ArrayList<CountryHelper.CountryInfo>();
			CountryHelper.CountryInfo info;
			int i = 0, item_count = countries.size();

			for (; i < item_count; ++i) {
				info = countries.get(i);
				// Matching is a case-insensitive prefix test under the default locale: keyword
				// "CH" matches a name, short name or code that starts with "ch", while a keyword
				// found only inside a word does not match.
				if ((info.name != null && info.name.toLowerCase(locale).startsWith(keyword.toLowerCase(locale)))
						|| (info.shortName != null && info.shortName.toLowerCase(locale).startsWith(keyword.toLowerCase(locale)))
						|| (info.code != null && info.code.toLowerCase(locale).startsWith(keyword.toLowerCase(locale)))) {
					// An entry equal to an earlier match is removed and appended again, so the
					// result keeps one copy, at the position of its last occurrence.
					if (filtered.contains(info)) {
						filtered.remove(info);
					}
					filtered.add(info);
				}
			}

			adapter = new CountryAdapter(getContext(), filtered);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		}
	}

}
