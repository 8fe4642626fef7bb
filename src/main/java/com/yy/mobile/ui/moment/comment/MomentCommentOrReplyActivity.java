/*
 * Hosts the comment or reply screen. It reads the moment id, the target uid and the target name
 * from the launching Intent and passes them to MomentCommentOrReplyFragment. Missing extras fall
 * back to an empty id, uid 0 and an empty name.
 */
package com.yy.mobile.ui.moment.comment;

import android.os.Bundle;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class MomentCommentOrReplyActivity extends BaseActivity {

    public static final String COMMENT_TO_UID = "comment_to_uid";
    public static final String COMMENT_TO_NAME = "comment_to_name";

    public static final String MOMENT_ID = "comment_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        // These defaults mean a plain comment: uid 0 means no reply target.
        String momentId = "";
        long commentToUid = 0;
        String commentToName = "";

        if (getIntent().hasExtra(MOMENT_ID)) {
            momentId = getIntent().getStringExtra(MOMENT_ID);
        }

        if (getIntent().hasExtra(COMMENT_TO_UID)) {
            commentToUid = getIntent().getLongExtra(COMMENT_TO_UID, 0);
        }

        if (getIntent().hasExtra(COMMENT_TO_NAME)) {
            commentToName = getIntent().getStringExtra(COMMENT_TO_NAME);
        }

        // After the activity is recreated, the fragment restored under TAG is reused. A new one is
        // created and attached only when none exists, so restored fragment state is not thrown
        // away.
        MomentCommentOrReplyFragment commentOrReplyFragment = (MomentCommentOrReplyFragment) getSupportFragmentManager().findFragmentByTag(MomentCommentOrReplyFragment.TAG);

        if(commentOrReplyFragment == null){
            commentOrReplyFragment = MomentCommentOrReplyFragment.newInstance(momentId, commentToUid, commentToName);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_activity_comment_reply, commentOrReplyFragment, MomentCommentOrReplyFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }
}
