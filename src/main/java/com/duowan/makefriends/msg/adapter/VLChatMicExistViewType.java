/*
 * Shows a MicExistMessage as a plain text row using the square greeting layout. Each update sets
 * the content text and always hides the date view.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.MicExistMessage;
import com.duowan.makefriends.vl.VLListView;

public class VLChatMicExistViewType implements VLListView.VLListViewType<MicExistMessage> {
    @Override
    public View onViewCreate(VLListView vlListView, int viewType, LayoutInflater inflater, MicExistMessage greetingMessage, Object item) {
        View view = inflater.inflate(R.layout.ww_item_chat_square_greet, null);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int viewType, View view, MicExistMessage greetingMessage, Object item) {
        // Views are looked up on every update; no holder is cached on the view.
        final TextView itemSquareGreetDate = (TextView) view.findViewById(R.id.item_square_greet_date);
        final TextView itemSquareGreetContent = (TextView) view.findViewById(R.id.item_square_greet_content);

        itemSquareGreetContent.setText(greetingMessage.getContent());
        // Hidden on every update, because this message type has no date to show.
        itemSquareGreetDate.setVisibility(View.GONE);
    }
}
