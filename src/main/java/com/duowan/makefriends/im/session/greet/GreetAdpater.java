/*
 * Keeps its own copy of the greet beans, refilled by setBeans, and binds each one into a
 * GreetHolder. The row tap, avatar tap and long tap are handed to three separate listener
 * interfaces that callers set. Each listener gets the row position and the bean's uid; the long
 * tap also gets the nick. Any listener left unset makes its gesture do nothing.
 */
package com.duowan.makefriends.im.session.greet;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duowan.makefriends.im.ImTimeStamp;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.data.GreetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the greet list: avatar, nick, last greeting (HTML), time and unread count. A tap opens
 * the chat, a tap on the avatar the profile, and a long tap offers to delete the session.
 */
public class GreetAdpater extends RecyclerView.Adapter<GreetAdpater.GreetHolder> {

    public interface OnViewClickListener {
        void onClick(int pos, long uid);
    }

    public interface OnAvatarClickListener {
        void onClick(int pos, long uid);
    }

    public interface OnViewLongClickListener {
        void onClick(int pos, long uid, String nickName);
    }

    private final Fragment fragment;
    /**
     * The adapter owns this list, and callers change it only through setBeans, so later changes to
     * the caller's own list are not seen.
     */
    private final List<GreetBean> beans = new ArrayList<>();
    private OnViewClickListener viewClickListener;
    private OnAvatarClickListener avatarClickListener;
    private OnViewLongClickListener viewLongClickListener;

    public GreetAdpater(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null list clears every row. The whole list is redrawn, because no finer change is
     * reported.
     */
    public void setBeans(List<GreetBean> list) {
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setOnViewLongClickListener(OnViewLongClickListener listener) {
        this.viewLongClickListener = listener;
    }

    @NonNull
    @Override
    public GreetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_greet, parent, false);
        return new GreetHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GreetHolder holder, int position) {
        final GreetBean bean = beans.get(position);
        // The position is captured as of this bind and passed to the listeners unchanged.
        final int pos = position;
        // A missing user info or nickname shows an empty name, and the long-tap listener receives
        // that same empty string.
        final String nick = bean.getUserInfo() != null && bean.getUserInfo().nickname != null ? bean.getUserInfo().nickname : "";
        holder.name.setText(nick);
        holder.content.setText(Html.fromHtml(bean.getHtmlContent() == null ? "" : bean.getHtmlContent()));
        // The bean's time is in seconds and is scaled to milliseconds for formatting, so 90
        // becomes 90000. Zero or a negative value leaves the time blank.
        holder.time.setText(bean.getTime() > 0 ? ImTimeStamp.formatTime(bean.getTime() * 1000) : "");
        holder.unread.setVisibility(bean.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the badge, so 150 shows "99+". A count of zero or less
        // hides the badge entirely.
        holder.unread.setText(bean.getUnReadNum() > 99 ? "99+" : String.valueOf(bean.getUnReadNum()));
        String portrait = bean.getUserInfo() != null ? bean.getUserInfo().portrait : null;
        // Glide loads only when there is a non-empty portrait and the fragment still has a
        // context. In every other case the default avatar is set, which also clears a picture left
        // behind by a recycled row.
        if (portrait != null && !portrait.isEmpty() && fragment.getContext() != null) {
            Glide.with(fragment).load(portrait).into(holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.im_session_default_avatar);
        }
        // The listeners are set again on each bind, so a recycled holder never reports the
        // previous bean's uid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(pos, bean.getUid());
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onClick(pos, bean.getUid());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (viewLongClickListener != null) {
                    viewLongClickListener.onClick(pos, bean.getUid(), nick);
                    // Returning true consumes the long press when a listener exists. With no
                    // listener it returns false, so the press is left to normal handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    static class GreetHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;

        GreetHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.im_session_avatar);
            name = itemView.findViewById(R.id.im_session_title);
            content = itemView.findViewById(R.id.im_session_content);
            time = itemView.findViewById(R.id.im_session_time);
            unread = itemView.findViewById(R.id.im_session_unread);
        }
    }
}
