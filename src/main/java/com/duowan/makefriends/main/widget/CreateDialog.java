/*
 * Dialog fragment offering two creation choices, a topic message or a vote, and passing an
 * optional tag from the fragment arguments to whichever screen is chosen. Tapping elsewhere on the
 * layout only closes it. The show animation is loaded in onCreate and started on the inflated root
 * in onResume, so onCreateView must have set the view field before the fragment resumes.
 */
package com.duowan.makefriends.main.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.topic.TopicCreateMessageActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vote.VoteCreateActivity;

public class CreateDialog extends SafeDialogFragment{
    /**
     * Arguments key under which a caller stores a serializable TopicUserInfo.Tag; onCreateView
     * reads it back.
     */
    public static final String CREATE_DIALOG_TAG = "createDialogTag";
    private Animation animation;
    private View view;
    /**
     * Null when there are no arguments or no tag; it is passed unchanged to both creation screens.
     */
    private TopicUserInfo.Tag tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animation = AnimationUtils.loadAnimation(getActivity(),R.anim.create_dialog_show);
        // The style is set in onCreate because a dialog fragment ignores setStyle once its dialog
        // has been created.
        setStyle(STYLE_NO_TITLE, R.style.topic_create_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            tag = (TopicUserInfo.Tag)bundle.getSerializable(CREATE_DIALOG_TAG);
        }
        view = inflater.inflate(R.layout.layout_main_create,container,false);
        view.findViewById(R.id.iv_create_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                TopicCreateMessageActivity.navigateFrom(getActivity(),tag);
            }
        });
        view.findViewById(R.id.iv_create_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StatisticsLogic.getInstance().reportEvent("v2_3_Voted_Vote");
                VoteCreateActivity.navigateFrom(getActivity(),tag);
            }
        });
        // The two icons consume their own clicks, so this listener fires only for taps on the rest
        // of the root, acting as tap-outside-to-close.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the animation replays whenever the fragment resumes, not only
        // the first time.
        view.startAnimation(animation);
    }
}
