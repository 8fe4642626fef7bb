/*
 * Dialog that asks to join a tribe group, built on the shared confirm dialog. showDialog creates
 * it, stores the group id and name, and shows it. getContentView inflates the form with the group
 * name, a reason box and a live character counter. initDialog sets the title, the send and cancel
 * buttons and their actions. Send passes the stored id and the typed reason to TribeGroupModel.
 */
package com.duowan.makefriends.tribe.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.werewolf.dialog.BaseComfirmDialog;

public class ApplyForGroupDialog extends BaseComfirmDialog {

    private View mContentView;
    private TextView mGroupName;
    private EditText mApplyReason;
    private TextView mApplayReasonNum;
    private long mGid;
    private String groupName;
    /**
     * When false, initContentView removes the background from the dialog root.
     */
    private boolean mShowBorder = true;

    public ApplyForGroupDialog(@NonNull Context context, boolean mShowBorder) {
        super(context);
        this.mShowBorder = mShowBorder;
    }

    /**
     * The two-argument form always keeps the border.
     */
    public static void showDialog(Context context, long gid, String groupName) {
        showDialog(context, gid, groupName, true);
    }

    public static void showDialog(Context context, long gid, String groupName, boolean isShow) {
        // A null context shows nothing and gives no error.
        if (context != null) {
            ApplyForGroupDialog dialog = new ApplyForGroupDialog(context, isShow);
            dialog.setmGid(gid);
            // The id and name must be set before show, because getContentView copies groupName
            // into the view and the send action reads mGid.
            dialog.setGroupName(groupName);
            dialog.show();
        }
    }

    public void setmGid(long mGid) {
        this.mGid = mGid;
    }

    public void setGroupName(String name) {
        this.groupName = name;
    }


    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_apply_for_group, null);
        mGroupName = (TextView) mContentView.findViewById(R.id.apply_group_name);
        mApplyReason = (EditText) mContentView.findViewById(R.id.apply_reason);
        mApplayReasonNum = (TextView) mContentView.findViewById(R.id.apply_reason_num);
        initContentView();
        return mContentView;
    }

    private void initContentView(){
        mApplyReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rewrites the counter on each change, using the text's current length and a fixed
                // 50 in the format string. Typing "hello" passes 5 and 50 to the format.
                mApplayReasonNum.setText(String.format(getContext().getString(R.string.ww_common_num_format), FP.size(charSequence), 50));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mGroupName.setText(groupName);
        if (!mShowBorder){
            // Resource id 0 removes the root view's background.
            findViewById(R.id.common_dialog_root).setBackgroundResource(0);
        }
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setmTitle(MakeFriendsApplication.getApplication().getString(R.string.ww_group_apply_title));
        setIsCancleOnTouchOuside(true);
        setPositiveText(MakeFriendsApplication.getApplication().getString(R.string.ww_send));
        setNegativeText(MakeFriendsApplication.getApplication().getString(R.string.ww_cancel));
        setmOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the reason exactly as typed, including an empty string; this listener does
                // not dismiss the dialog itself.
                TribeGroupModel.instance.sendJoinTribeGroupReq(mGid, mApplyReason.getText().toString());
            }
        });

        setmOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Turns off the close button, so the dialog ends through cancel, send or a touch outside.
        enableCloseButton(false);
    }
}
