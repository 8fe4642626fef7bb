/*
 * Dialog for entering someone else's invite code. It checks that the code is 2 to 5 characters
 * long, hands it to InviteVerifyModel and closes at once. Any result is shown later by the model's
 * toasts. Tapping cancel, the background root or any other bound view just closes it.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

public class InviteVerifyDialog extends SafeDialogFragment{

    private static final String TAG = "InviteVerifyDialog";

    Unbinder unbinder;
    @BindView(R.id.ww_invite_verify_input)
    EditText mEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a dialog style without a title area.
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_common_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and removed again in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_dialog_invite_verify, container);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.ww_invite_verify_confirm, R.id.ww_invite_verify_root, R.id.ww_invite_verify_cancel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ww_invite_verify_confirm:
                String text = mEditText.getText().toString();
                // Accepts 2 to 5 characters inclusive. For example, "AB" and "ABCDE" are sent,
                // while "A" or "ABCDEF" only show a toast and the dialog stays open.
                if (StringUtils2.isEmpty(text) || text.length()<2 || text.length()>5) {
                    ToastUtil.showNormalToast("请输入正确邀请码");
                } else {
                    // The dialog closes before the server answers; success or failure is reported
                    // by InviteVerifyModel's HTTP callback.
                    InviteVerifyModel.getInstance().verifyInviteCode(text);
                    dismiss();
                }
                break;
            case R.id.ww_invite_verify_root:
                dismiss();
                break;
            case R.id.ww_invite_verify_cancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    /**
     * Attaches to whichever activity is current. If there is none, or it is finishing, nothing is
     * shown and only a log line is written.
     */
    public static void show(){
        InviteVerifyDialog dialog = new InviteVerifyDialog();
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if(activity!=null && !activity.isFinishing()){
            dialog.show(activity.getSupportFragmentManager(),"");
        }else {
            LogFacade.info(TAG,"activity is null or finished");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the view bindings made in onCreateView, then stops receiving notifications.
        unbinder.unbind();
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }
}
