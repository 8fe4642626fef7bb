/*
 * Empty-state row shown when there are no PK records; its invite button opens the PK share invite
 * dialog through PKShareDialog.showPKInvite.
 */
package com.duowan.makefriends.pkgame.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.PKShareDialog;

public class PKEmptyViewHolder extends RecyclerView.ViewHolder {
    LinearLayout pkEmpty;
    Button btnPkInvite;

    public PKEmptyViewHolder(View itemView) {
        super(itemView);
        btnPkInvite = (Button) itemView.findViewById(R.id.btn_pk_invite);
        pkEmpty = (LinearLayout) itemView.findViewById(R.id.pk_empty);
        btnPkInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PKShareDialog.showPKInvite();
            }
        });
    }
}
