/*
 * A dialog fragment whose onCreate and onCreateView only call the SafeDialogFragment versions, so
 * it behaves exactly as its parent does.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;

public class ImageShareDialog extends SafeDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns whatever the superclass builds, because no layout is inflated here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
