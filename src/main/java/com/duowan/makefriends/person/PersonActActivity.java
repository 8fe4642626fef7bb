/*
 * Screen for claiming white crystals from a timed chest. `onCreate` binds the views, and the claim
 * button asks `PersonModel` to send the claim. While the screen is resumed it is registered for
 * `ChestCallback` events; these, and `onResume` itself, call `init`, which reads the chest delta
 * to choose the timer and button state. Timer ticks update the countdown, and claim results show a
 * dialog or a toast.
 */
package com.duowan.makefriends.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.person.callback.ChestCallback;
import com.duowan.makefriends.person.dialog.PersonGetWhiteCrystalSuccessDialog;
import com.duowan.makefriends.person.layout.PersonCrystalCountLayout;
import com.duowan.makefriends.person.layout.PersonWhiteCrystalTimerLayout;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class PersonActActivity extends MakeFriendsActivity implements ChestCallback {
    private PersonModel mPersonModel;

    private PersonCrystalCountLayout mCrystalCountLayout;
    private Button mGetCrystalButton;
    private TextView mAvailableWhiteCrystalCountTextView;
    private PersonWhiteCrystalTimerLayout mPersonWhiteCrystalTimerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is fetched before any view is bound because the claim button's listener and
        // `init` both use it.
        mPersonModel = getModel(PersonModel.class);
        setContentView(R.layout.person_activity_act);

        MFTitle titleLayout = (MFTitle) findViewById(R.id.view_title);
        titleLayout.setTitle(R.string.person_act);
        titleLayout.setLeftBtn(R.drawable.common_back, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
            
        });

        mCrystalCountLayout = (PersonCrystalCountLayout) findViewById(R.id.personActivityActCrystalCountLayout);
        mCrystalCountLayout.hideCrystalCountIndicatorImageView();

        mGetCrystalButton = (Button) findViewById(R.id.personActivityActGetCrystalButton);
        mGetCrystalButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mPersonModel.sendGetWhiteCrystal();
            }
        });

        mAvailableWhiteCrystalCountTextView = (TextView) findViewById(R.id.personActivityActAvailableWhiteCrystalCountTextView);

        mPersonWhiteCrystalTimerLayout = (PersonWhiteCrystalTimerLayout) findViewById(R.id.personActivityActWhiteCrystalTimerLayout);
    }

    private void setCrystalCountTextView(){
        // Shows white and purple crystal balances side by side from the model's current values.
        mCrystalCountLayout.setCrystalCountTextView(mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyWhiteCrystal),
                                                    mPersonModel.getCrystalCount(Types.TCurrencyType.ECurrencyPurpleCrystal));
    }

    /**
     * Enabled and disabled states differ in background and label as well as clickability.
     */
    private void setGetCrystalButtonState(boolean enabled){
        mGetCrystalButton.setEnabled(enabled);

        if(enabled){
            mGetCrystalButton.setBackgroundResource(R.drawable.person_get_white_crystal_selector);
            mGetCrystalButton.setText(R.string.person_get_white_crystal_now);
        }
        else{
            mGetCrystalButton.setBackgroundResource(R.drawable.person_bg_btn_get_crystal_disabled);
            mGetCrystalButton.setText(R.string.person_get_white_crystal_later);
        }
    }

    private void setAvailableWhiteCrystalCountTextView(){
        mAvailableWhiteCrystalCountTextView.setText(
                getString(R.string.person_crystal_count_prefix) +
                String.valueOf(mPersonModel.getChestNextBonusCount()));
    }

    /**
     * Chooses state from the chest delta: above 0 the countdown runs and the button is disabled;
     * exactly 0 the timer stops and the button is enabled; below 0 the timer stops and the button
     * stays disabled with the "complete" label overriding the "later" label. For example, a delta
     * of 120 starts the timer and disables the button.
     */
    private void init(){
        setCrystalCountTextView();

        int difference = mPersonModel.getChestDelta();

        if(difference > 0){
            mPersonModel.startGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
        }
        else if(difference == 0){
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(true);
        }
        else{
            mPersonModel.stopGetWhiteCrystalTimer();
            setGetCrystalButtonState(false);
            mGetCrystalButton.setText(R.string.person_get_white_crystal_complete);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in `onPause`, so chest callbacks only reach this screen
        // while it is resumed.
        NotificationCenter.INSTANCE.addObserver(this);

        setAvailableWhiteCrystalCountTextView();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onTime(int hour, int minute, int second) {
        // Re-runs `init` when the countdown reaches 0:0:0 or any field is negative. For example,
        // (0,0,5) only updates the text; (0,0,0) runs `init` and shows 0:0:0; (0,-1,0) runs
        // `init`, shows 0:0:0 and refreshes the next bonus count.
        if(hour == 0 && minute == 0 && second == 0 ||
           hour < 0 || minute < 0 || second < 0){
            init();
        }

        if(hour >= 0 && minute >= 0 && second >= 0){
            mPersonWhiteCrystalTimerLayout.updateTimerText(hour, minute, second);
        }
        else{
            mPersonWhiteCrystalTimerLayout.updateTimerText(0, 0, 0);
            setAvailableWhiteCrystalCountTextView();
        }
    }

    @Override
    public void onGetWhiteCrystal(boolean success, int addMoney) {
        // On success the added amount goes to the dialog under "white_crystal_count" and the
        // screen refreshes; on failure only a toast is shown, lasting 2000 per its duration
        // argument.
        if(success){
            PersonGetWhiteCrystalSuccessDialog dialog = new PersonGetWhiteCrystalSuccessDialog();
            Bundle args = new Bundle();
            args.putInt("white_crystal_count", addMoney);
            dialog.setArguments(args);
            dialog.show(this);

            setAvailableWhiteCrystalCountTextView();
            init();
        }
        else{
            MFToast.makeText(this, 2, getString(R.string.person_get_white_crystal_fail),
                    2000).show();
        }
    }

    @Override
    public void onBoxLogin() {
        init();
        setAvailableWhiteCrystalCountTextView();
    }
}
