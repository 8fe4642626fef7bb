/*
 * Full-screen dialog that shows the player's own result in one of two forms: a success form with a
 * money amount, or a fail form with an integer value. Callers choose the form by calling
 * showMyResultSuccess or showMyResultFail, which store the data and show the dialog on the current
 * activity. onCreateView then binds the views with ButterKnife, and init fills them from the
 * stored fields, so those fields must be set before show. In the success form the main button also
 * opens the invite-code share dialog, and both the button and the close view dismiss this dialog.
 */
package com.duowan.makefriends.toprush.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.toprush.ITopRushBusinessLogic;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;

public class TopRushMyResultDialog extends SafeDialogFragment {
    private static final String TAG = "TopRushMyResultDialog";
    @BindView(R.id.top_rush_my_result_bg)
    ImageView mResultBgView;
    @BindView(R.id.top_rush_my_result_title)
    TextView mResultTitleView;
    @BindView(R.id.top_rush_my_result_content)
    TextView mResultContentView;
    @BindView(R.id.top_rush_my_result_btn)
    TextView mResultBtnView;

    /**
     * Set by the show methods and read once in init; nothing saves them in a Bundle.
     */
    private boolean isSuccess;
    private String myMoney;
    private int myExceedAmount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_layout_top_rush_my_result, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){
        if(isSuccess){
            mResultBgView.setImageResource(R.drawable.ww_top_rush_my_result_success);
            mResultBtnView.setText(R.string.ww_top_rush_my_result_success_btn);
            SpannableStringBuilder spanString = new SpannableStringBuilder(String.format(getResources().getString(R.string.ww_top_rush_my_result_success_title),myMoney));
            // Colours the characters from index 4 up to 5 plus the amount's length. For example,
            // "12.50" gives the range 4 to 10. The offsets therefore depend on where the amount
            // sits in the formatted title resource.
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffc600")),4,5 + myMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mResultTitleView.setText(spanString);
            mResultContentView.setText(getResources().getString(R.string.ww_top_rush_my_result_success_content));
        }else{
            mResultBgView.setImageResource(R.drawable.ww_top_rush_my_result_fail);
            mResultBtnView.setText(R.string.ww_top_rush_my_result_fail_btn);
            mResultTitleView.setText(R.string.ww_top_rush_my_result_fail_title);
            // The fail text is built by formatting myExceedAmount into the string resource.
            mResultContentView.setText(String.format(getResources().getString(R.string.ww_top_rush_my_result_fail_content),myExceedAmount));

        }
    }

    @OnClick({R.id.top_rush_my_result_btn, R.id.my_result_cancel_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            // There is no break here, so after opening the share dialog this case falls through to
            // dismiss. The button therefore always closes the dialog, and in the fail form that is
            // all it does.
            case R.id.top_rush_my_result_btn:
                TRShareInviteCodeDialog shareInviteCodeDialog = new TRShareInviteCodeDialog();
                if(isSuccess){
                    // Passes the invite code from the business logic service, along with the value
                    // 21, to the share dialog.
                    shareInviteCodeDialog.showGradeDialog(CoreContext.getService(ITopRushBusinessLogic.class).getInviteCode(), 21);
                }
            case R.id.my_result_cancel_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }
    public void showMyResultSuccess(float money){
        LogFacade.info(TAG,"showMyResultSuccess");
        isSuccess = true;
        // Formats with exactly two decimals, for example 3.5f becomes "3.50" and 12f becomes
        // "12.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        myMoney = decimalFormat.format(money);
        VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
        // When there is no current activity the dialog is not shown, though the fields have
        // already been set.
        if(vlActivity != null){
            show(vlActivity.getSupportFragmentManager(),"");
        }
    }

    public void showMyResultFail(int value){
        LogFacade.info(TAG,"showMyResultFail");
        isSuccess = false;
        myExceedAmount = value;
        VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
        if(vlActivity != null){
            show(vlActivity.getSupportFragmentManager(),"");
        }    }
}
