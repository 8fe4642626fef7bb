package com.duowan.makefriends.msg.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.MsgTopFragmentHandler;

/**
 * Title bar of the message screens, declared in their layouts. The hosting activity says through
 * MsgTopFragmentHandler.getFragmentType() which screen it is: 0 message list, 2 chat, 6 chat where
 * I am anonymous, 7 assistant chat, 9 encounters, 10 greetings. Encounters and greetings show a
 * right button ("mark all read") whose clicks go to the RightMenuClickListener.
 */
public class MsgTopFragment extends Fragment {

    public static final int TYPE_LIST = 0;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_CHAT_ANONYMOUS = 6;
    public static final int TYPE_ASSIST = 7;
    public static final int TYPE_ENCOUNTER = 9;
    public static final int TYPE_GREET = 10;

    public interface RightMenuClickListener {
        void onRightMenuClick();
    }

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mRightButton;
    private FrameLayout mRightArea;
    private RightMenuClickListener mRightMenuClickListener;
    private int mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.msg_top_fragment, container, false);
        mTitle = (TextView) root.findViewById(R.id.msg_top_title);
        mSubTitle = (TextView) root.findViewById(R.id.msg_top_subtitle);
        mRightButton = (TextView) root.findViewById(R.id.msg_top_right_btn);
        mRightArea = (FrameLayout) root.findViewById(R.id.msg_top_right_area);
        root.findViewById(R.id.msg_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightMenuClickListener != null) {
                    mRightMenuClickListener.onRightMenuClick();
                }
            }
        });
        if (getActivity() instanceof MsgTopFragmentHandler) {
            mType = ((MsgTopFragmentHandler) getActivity()).getFragmentType();
        }
        initByType();
        return root;
    }

    private void initByType() {
        switch (mType) {
            case TYPE_ENCOUNTER:
                mTitle.setText(R.string.msg_top_title_encounter);
                mRightButton.setVisibility(View.VISIBLE);
                break;
            case TYPE_GREET:
                mTitle.setText(R.string.msg_top_title_greet);
                mRightButton.setVisibility(View.VISIBLE);
                break;
            case TYPE_CHAT_ANONYMOUS:
                mTitle.setText(R.string.msg_top_title_anonymous);
                break;
            case TYPE_CHAT:
            case TYPE_ASSIST:
                mTitle.setText(R.string.msg_top_title_chat);
                break;
            default:
                mTitle.setText(R.string.msg_top_title_messages);
                break;
        }
    }

    public int getType() {
        return mType;
    }

    public void setRightMenuClickListener(RightMenuClickListener listener) {
        mRightMenuClickListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mSubTitle.setVisibility(View.GONE);
    }

    /**
     * Chat title: the peer's name, and below it the distance or city, marked online when the peer
     * is online and not in a game.
     */
    public void setTitle(String name, String distance, boolean online) {
        mTitle.setText(name);
        String sub = distance == null ? "" : distance;
        if (online) {
            String onlineText = getString(R.string.msg_top_online);
            sub = TextUtils.isEmpty(sub) ? onlineText : sub + " " + onlineText;
        }
        mSubTitle.setText(sub);
        mSubTitle.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
    }

    public void hideRightButton() {
        mRightButton.setVisibility(View.GONE);
        mRightArea.setVisibility(View.GONE);
    }

    /** Puts a view of the screen (e.g. the add-friend guide) in the right corner of the bar. */
    public void setmRightBtnArea(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRightArea.setVisibility(View.VISIBLE);
        mRightArea.addView(view);
    }
}
