/*
 * Shows the encounter rules as three HTML-formatted text blocks plus one confirm button. onCreate
 * sets the window layout, binds the four view fields by id, fills the texts from string resources
 * and wires the button. Pressing the button dismisses the dialog and stores true under
 * MsgEncounterActivity's ShowEncounterRuleSP key in the common preferences.
 */
package com.duowan.makefriends.msg.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.msg.MsgEncounterActivity;

public class EncounterRuleDialog extends SafeDialog{

    @BindView(R.id.encounter_rule1)
    TextView encounterRule1;
    @BindView(R.id.encounter_rule2)
    TextView encounterRule2;
    @BindView(R.id.encounter_rule3)
    TextView encounterRule3;
    @BindView(R.id.encounter_rule_btn)
    Button encounterRuleBtn;

    public EncounterRuleDialog(@NonNull Context context) {
        // Without an explicit theme, the shared common dialog style is applied.
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    public EncounterRuleDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected EncounterRuleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, because binding looks the views up
        // by id and required views would not be found otherwise.
        getWindow().setContentView(R.layout.ww_dialog_encounter_rule);

        ButterKnife.bind(this);

        // Html.fromHtml renders markup held in the string resources as styled text instead of
        // showing the raw tags.
        encounterRule1.setText(Html.fromHtml(getContext().getResources().getString(R.string.ww_dialog_encounter_rule1)));
        encounterRule2.setText(Html.fromHtml(getContext().getResources().getString(R.string.ww_dialog_encounter_rule2)));
        encounterRule3.setText(Html.fromHtml(getContext().getResources().getString(R.string.ww_dialog_encounter_rule3)));
        encounterRuleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Only this button writes the flag here; apply() commits it to memory at once and
                // to disk in the background.
                CommonModel.getCommonPreference().edit().putBoolean(MsgEncounterActivity.ShowEncounterRuleSP, true).apply();
            }
        });
    }
}
