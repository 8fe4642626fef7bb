/*
 * Supplies the footer section of an indexable list. buildFooterList gives a single placeholder
 * entry, so the footer has exactly one data item. That row shows the inflated footer layout with
 * nothing bound to it. The stored Context is used only to get a LayoutInflater when the row's
 * holder is created.
 */
package com.duowan.makefriends.friend.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.friend.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableFooterAdapter;

public class FooterAdapter extends IndexableFooterAdapter {
    private Context context;

    public FooterAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        this.context = context;
    }

    /**
     * The empty string is only a placeholder, and its content is never read because
     * onBindContentViewHolder does nothing.
     */
    public static List buildFooterList() {
        List listFriendFooter = new ArrayList();
        listFriendFooter.add("");
        return listFriendFooter;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, Object o) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        View friendFooterView = LayoutInflater.from(context).inflate(R.layout.friend_list_footer_layout, null);
        return new FooterHV(friendFooterView);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Plain holder with no view references, since the footer row needs no binding.
     */
    class FooterHV extends RecyclerView.ViewHolder {
        public FooterHV(View view) {
            super(view);
        }
    }
}
