/*
 * A screen that stores a switch for local game downloading and can wipe the downloaded game
 * directory. ButterKnife binds the views in onCreate, and the first toggle is restored from
 * PreferenceUtil before its listener is attached. Switching it on cancels the running download and
 * deletes the game directory. It then clears the model's download record and type map and notifies
 * GameDownloadLocalSettingCallback observers. The delete row only removes the directory and shows
 * a toast.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.FileHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.File;

public class TestDownloadActivity extends MakeFriendsActivity {
    @BindView(R.id.load_control)
    ToggleButton loadH5ToggleButton;
    @BindView(R.id.load_cocos2d_control)
    ToggleButton loadCocosToggleButton;
    @BindView(R.id.delete_layout)
    View deleteDirView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_test_download_layout);
        ButterKnife.bind(this);
        initGameDownloadLocalSetting();
    }

    private void initGameDownloadLocalSetting() {
        // The checked state is set before the listener is attached, so restoring it does not run
        // the cleanup again.
        boolean isChecked = PreferenceUtil.getGameDownloadLocalSetting();
        loadH5ToggleButton.setChecked(isChecked);
        loadH5ToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeGameDownloadLocalSetting(isChecked);
            }
        });
    }

    private void changeGameDownloadLocalSetting(boolean isChecked) {
        PreferenceUtil.setGameDownloadLocalSetting(isChecked);
        // Switching off only saves the preference and leaves files and records as they are.
        if(isChecked) {
            // Cancelling first stops the running task before its target directory is removed, and
            // it fires that task's cancel listener synchronously.
            DownloadController.instance().cancelTask();
            FileHelper.rmFile(PKMetaStoneModel.getFilesDirPath() + File.separator + "game");
            PKMetaStoneModel.getInstance().clearDownloadedRecord();
            PKMetaStoneModel.getInstance().getDownloadTypeMap().clear();

            // Observers are notified last, so they see the files and records already cleared.
            NotificationCenter.INSTANCE.getObserver(DownloadSettingCallback.GameDownloadLocalSettingCallback.class).onGameDownloadLocalSetting();
        }
    }

    @OnClick(R.id.delete_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_layout:
                // Unlike switching the toggle on, this neither cancels a download nor clears the
                // model's records.
                FileHelper.rmFile(PKMetaStoneModel.getFilesDirPath() + File.separator + "game");
                ToastUtil.showCenter("清除成功");
                break;
        }
    }
}
