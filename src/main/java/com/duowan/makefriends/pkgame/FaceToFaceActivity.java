package com.duowan.makefriends.pkgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.fragmentation.BaseRootFragment;
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.relation.ui.activity.FaceToFaceFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Stand-alone screen for the face-to-face match (entered from the add-friend search page). It only
 * hosts FaceToFaceFragment: the fragment is pushed once the base root is ready, and backing out of
 * it closes the activity instead of leaving the empty root on screen.
 */
public class FaceToFaceActivity extends BaseSupportActivity {

    private boolean faceToFaceStarted;

    public static void navigateFrom(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FaceToFaceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragments back from the saved state.
        faceToFaceStarted = savedInstanceState != null;
    }

    @Override
    public void onBaseRootReady() {
        super.onBaseRootReady();
        if (!faceToFaceStarted && findFragment(FaceToFaceFragment.class) == null) {
            faceToFaceStarted = true;
            FaceToFaceFragment.launch(this);
        }
    }

    @Override
    public void onBackPressedSupport() {
        ISupportFragment top = restartApplication();
        if (top == null || top instanceof BaseRootFragment || top instanceof FaceToFaceFragment) {
            finish();
            return;
        }
        super.onBackPressedSupport();
    }
}
