/*
 * One-button tip dialog built on the shared confirm dialog. getContentView shows an HTML-formatted
 * tip string, and initDialog sets the title and a confirm button that dismisses the dialog. It
 * hides the cancel button and the close button.
 */
package com.duowan.makefriends.tribe.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.dialog.BaseComfirmDialog;

public class PickLocationTipDialog extends BaseComfirmDialog {

    private View mContentView;

    public PickLocationTipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A null context shows nothing.
     */
    public static void showDialog(Context context) {
        if (context != null) {
            PickLocationTipDialog dialog = new PickLocationTipDialog(context);
            dialog.show();
        }
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_common_tv, null);
        TextView desText = (TextView) mContentView.findViewById(R.id.common_dialog_tv);
        // The string resource is parsed as HTML, so any markup in it is rendered instead of shown
        // as text.
        desText.setText(Html.fromHtml(getContext().getString(R.string.ww_group_pick_location_tips)));
        return mContentView;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setmTitle(MakeFriendsApplication.getApplication().getString(R.string.ww_group_tips));
        setIsCancleOnTouchOuside(true);
        setPositiveText(MakeFriendsApplication.getApplication().getString(R.string.ww_group_sure));

        setmOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Hiding the negative button leaves confirm or a touch outside as the ways to close.
        hideNegativeButton();
        enableCloseButton(false);
    }

}
