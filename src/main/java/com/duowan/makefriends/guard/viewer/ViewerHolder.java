/*
 * Shows one watcher's nickname and portrait, taken from PersonModel's cached base info for the
 * item's uid. A tap opens that user's game info dialog. When no info is cached yet, the views keep
 * their current content. ViewerLayoutWrapper later refreshes the whole list once the info arrives,
 * which binds this holder again.
 */
package com.duowan.makefriends.guard.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.infodialog.BaseGameInfoDialog;

import nativemap.java.Types;

public class ViewerHolder extends BaseViewHolder<ViewerData> implements View.OnClickListener {

    @BindView(R.id.viewer_portrait_layout)
    View layout;
    @BindView(R.id.viewer_portrait)
    ImageView portrait;
    @BindView(R.id.viewer_name)
    TextView name;
    ViewerData data;

    public ViewerHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        layout.setOnClickListener(this);
    }

    @Override
    public void updateItem(ViewerData data, int position) {
        // Stored so that onClick knows whose info to open; it stays null until the first bind, and
        // a click before then does nothing.
        this.data = data;
        Types.SPersonBaseInfo baseinfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
        if (baseinfo != null) {
            name.setText(baseinfo.nickname);
            Image.loadPortrait(baseinfo.portrait, portrait);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_viewer;
    }

    @Override
    public void onClick(View v) {
        VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
        if (data != null && vlActivity != null) {
            BaseGameInfoDialog dialog = BaseGameInfoDialog.getGameInfoDialog(WerewolfModel.instance.getGameTemplate(), -1, data.uid);
            // The dialog shows only while the activity is resumed and the dialog is not already
            // added, so a repeated tap or a tap during a pause shows nothing.
            if (dialog != null && vlActivity.isMFActivityResumed() && !dialog.isAdded()) {
                dialog.show(vlActivity.getSupportFragmentManager(), "");
            }
        }
    }
}
