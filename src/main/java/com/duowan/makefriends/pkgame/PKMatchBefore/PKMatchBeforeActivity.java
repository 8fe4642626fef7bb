/*
 * Full-screen screen shown before PK matching for one game, opened by navigateFrom with the game
 * id as an extra. It slides in from the bottom and slides back out on finish. It hosts a
 * PKMatchBeforePullView, which gets the game id and is driven by the activity's resume, pause and
 * destroy callbacks. It closes itself when a match-finish callback reports type 1. On destroy it
 * asks PKModel to check for a pending matching game.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.VirtualKeyboardFit;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKMatchBefore.widget.PKMatchBeforePullView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

public class PKMatchBeforeActivity extends MakeFriendsActivity implements IPKCallback.IPKMatchFinishCallback {

    @BindView(R.id.pkmatch_before_view)
    PKMatchBeforePullView pkmatchBeforeView;

    public static final String GAME_ID = "game_id";

    public static void navigateFrom(Activity activity, String gameId) {
        Intent intent = new Intent(activity, PKMatchBeforeActivity.class);
        intent.putExtra(GAME_ID, gameId);
        activity.startActivity(intent);
        // Only an enter animation is given here. The matching exit animation is applied in
        // finish().
        activity.overridePendingTransition(R.anim.ww_bottom_enter, 0);
    }

    VirtualKeyboardFit virtualKeyboardFit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedStatusBarTranslucent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkmatch_before);
        // Must follow setContentView, because binding looks up the view in the inflated layout.
        // Without it, pkmatchBeforeView is null and the next lines would throw.
        ButterKnife.bind(this);
        View contentView = findViewById(R.id.content);
        // The keyboard fit is set up only if the layout has a view with this id; otherwise the
        // field stays null.
        if (contentView != null) {
            virtualKeyboardFit = new VirtualKeyboardFit(contentView);
        }
        pkmatchBeforeView.setGameId(getIntent().getStringExtra(GAME_ID));

        PKStaticsHelper.reportPKMatchBeforeEvent("show", getIntent().getStringExtra(GAME_ID));

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ww_bottom_end);
    }

    @Override
    public void onPKMatchingFinish(int type) {
        LogFacade.info(this, "onPKMatchingFinish type: %d", type);
        // Other type values are only logged and leave the screen open.
        if (type == 1) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        // The child view is notified before the superclass in both onResume and onPause.
        if (pkmatchBeforeView != null) {
            pkmatchBeforeView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (pkmatchBeforeView != null) {
            pkmatchBeforeView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (pkmatchBeforeView != null) {
            pkmatchBeforeView.onDestroy();
        }
        super.onDestroy();

        // Runs after the view is torn down and the activity's own destroy has completed.
        PKModel.instance.checkPendingMathingGame();
    }
}
