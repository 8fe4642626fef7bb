/*
 * A collapsible picker: the inflated layout has a tappable selected-item row, an icon and a list,
 * and tapping the row toggles the list between shown and gone, hiding the soft keyboard when it
 * opens. Clicks on the row and on list items are passed on to listeners set from outside, after
 * the widget updates its own state. The widget records whether the chosen position is the list's
 * last one, both on item clicks and on setSelection. Text updates are posted to the info field's
 * queue, so they run on the UI thread.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.StringUtils2;

public class WebStyleSpinner extends LinearLayout {
    /**
     * Mirrors the list's visibility; the row click flips it and showList overwrites it.
     */
    private boolean mShowList;
    private View mSelectedItem;

    private View mRootView;
    private TextView mSelectedItemInfoField;
    private TextView mSelectedItemDetailField;
    private ListView mList;
    private ImageView mSelectedItemIcon;
    private View.OnClickListener _onSelectedItemClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * True when the last chosen position equals count minus one; with 5 items, position 4 sets it
     * true and position 3 sets it false.
     */
    private boolean isLastItemSelect;

    public WebStyleSpinner(Context context) {
        super(context);
        mShowList = false;
        _onSelectedItemClickListener = null;
        onItemClickListener = null;
        isLastItemSelect = false;
        init();
    }

    public WebStyleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShowList = false;
        _onSelectedItemClickListener = null;
        onItemClickListener = null;
        isLastItemSelect = false;
        init();
    }

    public boolean isListShown() {
        return mShowList;
    }

    public void setOnSelectedItemClickListener(
            View.OnClickListener onSelectedOnClickListener) {
        this._onSelectedItemClickListener = onSelectedOnClickListener;
    }

    public void setListAdater(ListAdapter adapter) {
        mList.setAdapter(adapter);
    }

    public void setAdapter(BaseAdapter adapter) {
        mList.setAdapter(adapter);
    }

    public void setListItemOnClickListener(AdapterView.OnItemClickListener onListItemOnClick) {
        this.onItemClickListener = onListItemOnClick;
    }

    /**
     * If StringUtils2.isEmpty reports the text empty, nothing is posted and the current text
     * stays.
     */
    public void updateSelectedItemInfo(final String info) {
        if (StringUtils2.isEmpty(info)) {
            return;
        }

        mSelectedItemInfoField.post(new Runnable() {
            @Override
            public void run() {
                mSelectedItemInfoField.setText(info);
            }
        });
    }

    public void updateSelectedItemInfo(final String info, final int color) {
        if (StringUtils2.isEmpty(info)) {
            return;
        }

        mSelectedItemInfoField.post(new Runnable() {
            @Override
            public void run() {
                mSelectedItemInfoField.setText(info);
                mSelectedItemInfoField.setTextColor(color);
            }
        });
    }

    /**
     * Has no empty check, so an empty string clears the detail; it is posted through the info
     * field, which belongs to the same layout and so to the same UI thread.
     */
    public void updateSelectedItemDetail(final String info) {
        mSelectedItemInfoField.post(new Runnable() {
            @Override
            public void run() {
                mSelectedItemDetailField.setText(info);
            }
        });
    }

    public boolean getIsLastItemSelected() {
        return isLastItemSelect;
    }

    private void init() {
        // Passing this as the root attaches the layout as children of this view, and inflate then
        // returns this view itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_web_style_spinner, this);

        mSelectedItem = mRootView.findViewById(R.id.select_info);
        mSelectedItemInfoField = (TextView) mRootView.findViewById(R.id.info);
        mSelectedItemDetailField = (TextView) mRootView.findViewById(R.id.detail);
        mSelectedItemIcon = (ImageView) mRootView.findViewById(R.id.icon);
        mList = (ListView) mRootView.findViewById(R.id.list);

        // Every setter that touches mList relies on these lookups, which is why both constructors
        // call init last.
        mSelectedItem.setOnClickListener(selectedItemClickListener);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before forwarding, so an outside listener that calls getIsLastItemSelected
                // sees the position just clicked.
                isLastItemSelect = position == parent.getCount() - 1;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    private OnClickListener selectedItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mShowList = !mShowList;
            // showList writes mShowList again and applies the matching visibility to the list and
            // the icon.
            showList(mShowList);

            // Runs only when the list opens; closing leaves the keyboard as it is.
            if (mShowList) { // a trick to hide unnecessary software keyboard
                InputMethodManager inputMgr =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Runs after the visibility change, so isListShown already returns the new state here.
            if (_onSelectedItemClickListener != null) {
                _onSelectedItemClickListener.onClick(v);
            }
        }
    };

    public void showList(boolean b) {
        mShowList = b;
        int visibility = b ? View.VISIBLE : View.GONE;
        mList.setVisibility(visibility);
        // The icon's enabled state is always the opposite of the list's visibility.
        mSelectedItemIcon.setEnabled(!b);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
        // Uses the list adapter's current count, so calling this before an adapter is set compares
        // against that empty state.
        isLastItemSelect = position == mList.getCount() - 1;
    }
}
