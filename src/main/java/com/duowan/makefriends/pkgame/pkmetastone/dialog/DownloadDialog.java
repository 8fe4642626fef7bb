/*
 * A dialog where the user types a download URL for the currently selected PK game. Confirming with
 * a non-blank URL passes it to PKMetaStoneModel, which records it and queues a download;
 * cancelling only closes the dialog. showDialog is the entry point and builds the dialog on the
 * activity that the application hands out for dialogs. onCreate must inflate the layout before
 * binding, because the click handler reads the bound text field.
 */
package com.duowan.makefriends.pkgame.pkmetastone.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.yy.mobile.util.log.LogFacade;

public class DownloadDialog extends SafeDialog {

    private final static  String TAG = "DownloadDialog";

    @BindView(value= R.id.tv_negative)
    protected TextView cancel;

    @BindView(value= R.id.tv_positive)
    protected TextView confirm;

    @BindView(value= R.id.edit_label)
    protected EditText label;

    public DownloadDialog(Context context) {
        super(context, R.style.ww_style_transparent_bg_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_pk_download_url_layout);
        // Binding runs after setContentView because it looks up the cancel, confirm and label
        // views by id in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(value = {R.id.tv_negative, R.id.tv_positive})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_negative:
                this.dismiss();
                break;

            case R.id.tv_positive:
                // Trimming turns whitespace-only input into an empty string, so the check below
                // rejects it, shows a toast and leaves the dialog open.
                String url = label.getText().toString().trim();
                if("".equals(url)){
                    MFToast.showInfo("不能输入空格");
                }else{
                    // Each of the three model calls reads the selected game id again. In order,
                    // they store download type 0, register the URL and queue the download, all
                    // under that one id.
                    PKMetaStoneModel.getInstance().getDownloadTypeMap().put(PKModel.instance.getSelectGameId(), 0);
                    PKMetaStoneModel.getInstance().testAddH5PkgGameInfoMap(PKModel.instance.getSelectGameId(), url);
                    PKMetaStoneModel.getInstance().addToDownloadHandQueue(PKModel.instance.getSelectGameId(), url);
                    this.dismiss();
                }
        }
    }

    public static void showDialog(){
        // If there is no activity, nothing is shown and only an error is logged.
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if(activity != null){
            DownloadDialog dialog = new DownloadDialog(activity);
            dialog.show();
        }else{
            LogFacade.error(TAG, "[showDialog] null act");
        }
    }

}
