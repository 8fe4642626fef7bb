/*
 * Backs a list view of log lines: the row count and each row's plain text come from a string list,
 * while a second list of styled text, matched by index, can replace that text on the same row.
 * getView reuses a recycled row or inflates a new one, then updateContent picks what to show. Rows
 * with no styled entry fall back to the plain string drawn in black.
 */
package com.yy.mobile.ui.setting.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends BaseAdapter {

    private List<String> mLogList = new ArrayList<>();
    /**
     * Matched to mLogList by index; it may be shorter, and a null entry means that row falls back
     * to black plain text.
     */
    private List<SpannableStringBuilder> mSpannableList = new ArrayList<>();

    private Context mContext;

    public LogAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and getCount calls size() on it, so it
     * must not be null.
     */
    public void setLogList(List<String> logList) {
        this.mLogList = logList;
        notifyDataSetChanged();
    }

    public void setSpannableList(List<SpannableStringBuilder> spannableList) {
        this.mSpannableList = spannableList;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // Only the plain list sets the row count; styled entries past its size are never shown.
        return mLogList.size();
    }

    @Override
    public Object getItem(int i) {
        // An index out of range yields null instead of throwing, and updateContent relies on this
        // to skip setting plain text.
        return i>= 0 && i < mLogList.size()? mLogList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = ViewGroup.inflate(mContext, R.layout.layout_log_item, null);
        }

        // The row layout must hold a TextView with this id, or the cast or the call on it fails.
        updateContent(position, (TextView) view.findViewById(R.id.log_textview));
        return view;
    }

    public void updateContent(int position, TextView textView) {
         // The plain text is set first and may then be overwritten by styled text. With 3 log
         // lines and 2 styled entries, rows 0 and 1 show styled text and row 2 shows its string in
         // black.
         String content = (String) getItem(position);
         if(content != null) {
             textView.setText(content);
             LogFacade.info("logadapter","linecount:"+textView.getLineCount());
         }
        if(position >= 0 && position < mSpannableList.size()) {
            SpannableStringBuilder spannableStringBuilder = mSpannableList.get(position);
            if(spannableStringBuilder != null) {
                textView.setText(spannableStringBuilder);
            } else {
                resetTextView(content, textView);
            }

        } else {
            resetTextView(content, textView);
        }
    }

    /**
     * Colours the whole string black with one span. Null or empty content, or a null view, leaves
     * the view as it was, so a recycled row keeps its earlier text.
     */
    public void resetTextView(String content, TextView textView) {
        if(!TextUtils.isEmpty(content) && textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        }
    }
}
