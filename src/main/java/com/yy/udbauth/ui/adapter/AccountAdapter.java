/*
 * Lists saved account names in an Android list, one row per string, each with a delete button that
 * reports its row's account to an OnDeleteAccountListener. Rows are inflated once and then reused
 * through a ViewHolder kept in the view's tag.
 */
package com.yy.udbauth.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.yy.android.udbauth_ui.R;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference; it may be null, in which case the adapter shows no
	 * rows.
	 */
	private List<String> accounts;

	/**
	 * May be null; taps on delete buttons are then ignored.
	 */
	private OnDeleteAccountListener listener;

	public AccountAdapter(Context context, List<String> accounts, OnDeleteAccountListener listener) {
		this.context = context;
		this.listener = listener;
		this.accounts = accounts;

		inflater = LayoutInflater.from(context);
	}

	public interface OnDeleteAccountListener {
		public void onDelete(String account);
	}

	@Override
	public int getCount() {
		return accounts == null ? 0 : accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts == null ? null : accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, so a row's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means a fresh row, so it is inflated and its child views are cached
		// in the tag; reused rows read the cached holder instead of looking the views up again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ua_item_account, parent, false);
			holder = new ViewHolder();
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.ua_item_account_btn_delete);
			holder.name = (TextView) convertView.findViewById(R.id.ua_item_account_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String account = (String) getItem(position);

		if (account != null) {
			holder.name.setText(account);
			// The listener captures this row's account, so a reused row gets a new listener on
			// each bind.
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onDelete(account);
					}
				}
			});
		} else {
			// A null item clears the text and the listener, so a recycled row neither shows nor
			// deletes the previous account.
			holder.name.setText("");
			holder.deleteButton.setOnClickListener(null);
		}

		return convertView;
	}

	class ViewHolder {
		TextView name;
		ImageButton deleteButton;
	}
}
