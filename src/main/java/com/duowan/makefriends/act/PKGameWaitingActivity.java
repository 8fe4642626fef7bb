/*
 * Waiting screen for a PK game match. It reads the game and PK ids from the launching intent,
 * fills the title and game image from PKModel and the user's own portrait and name from
 * PersonModel, and starts the barrage overlay from an HTTP list. Both the title back button and
 * the system back key open PKGameWaitingExitDialog. Only its onExit callback sends the PK cancel
 * request and closes the screen.
 */
package com.duowan.makefriends.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK游戏等待界面
 */

public class PKGameWaitingActivity extends MakeFriendsActivity implements PKGameWaitingExitDialog.OnExitCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private static final String TAG = "PKGameWaitingActivity";
    /**
     * Intent extra keys; navigateFrom writes them and onCreate reads them.
     */
    public static final String KEY_GAME_ID = "key_game_id";
    public static final String KEY_PK_ID = "key_pk_id";

    private String gameId;
    private String pkId;

    @BindView(R.id.mf_title)
    MFTitle mMFTitle;

    @BindView(R.id.main)
    protected View mainView;

    @BindView(R.id.myself_iv)
    protected PersonCircleImageView myselfIv;

    @BindView(R.id.nickname)
    protected TextView myNameTv;

    @BindView(R.id.competitor_iv)
    protected PersonCircleImageView competitorIv;

    @BindView(R.id.game_iv)
    protected ImageView gameIv;

    @BindView(R.id.barrage_view)
    BarrageTextView barrageTextView;

    public static void navigateFrom(Context from, String gameId, String pkId) {
        Intent i = new Intent(from, PKGameWaitingActivity.class);
        i.putExtra(PKGameWaitingActivity.KEY_GAME_ID, gameId);
        i.putExtra(PKGameWaitingActivity.KEY_PK_ID, pkId);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pk_game_waiting);
        ButterKnife.bind(this);
        // If there is no intent or no extras, gameId and pkId stay null, and setGameInfo and
        // onExit pass those nulls on.
        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra(KEY_GAME_ID);
            pkId = intent.getStringExtra(KEY_PK_ID);
        }

        // Back goes through the exit dialog rather than finishing, so leaving always passes
        // through onExit.
        mMFTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PKGameWaitingExitDialog.showDialog(PKGameWaitingActivity.this);
            }
        });

        setMainBackground();
        setGameInfo();
        setBaseInfo(VLApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo());
        getBarrage();
    }

    private void setGameInfo() {
        // A null lookup leaves the title and game image as they are in the layout.
        Types.SPKGameInfoItem gameInfoItem = PKModel.instance.getGameInfoItemById(gameId);
        if (gameInfoItem != null) {
            mMFTitle.setTitle(gameInfoItem.gameName);
            Image.load(gameInfoItem.pkImgUrl, gameIv);
        }
    }

    private void setBaseInfo(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            // Only the current user's info is applied, so notifications about other users change
            // nothing here.
            if (baseInfo.uid == NativeMapModel.myUid()) {
                Image.loadPortrait(baseInfo.portrait, myselfIv);
                myNameTv.setText(baseInfo.nickname);
            }
        }
    }

    private void setMainBackground() {
        // Throwable is caught so that an error while decoding the large background, such as
        // OutOfMemoryError, is logged and does not crash the screen; a GC is then requested.
        try {
            mainView.setBackgroundResource(R.drawable.ww_pk_game_waiting_bg);
        } catch (Throwable e) {
            LogFacade.error(TAG, "setMainBackground error" + e);
            System.gc();
        }
    }

    private void getBarrage(){
        ActModel.instance().getBarragePkWait(new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception exception) {
                // On failure nothing is shown and the barrage view stays empty.
                LogFacade.error(TAG, "getBarragePkWait failed" + exception.getStackTrace().toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                // Expects a JSON object whose "list" array holds strings; bad JSON is printed, and
                // setContent is never called.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                    List<String> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        list.add(jsonArray.getString(i));
                    }
                    barrageTextView.setContent(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        setBaseInfo(baseInfo);
    }

    @Override
    public void onExit() {
        // The PK is cancelled before finishing, so leaving always withdraws the pending match.
        PKModel.instance.sendPkGameImPkCancelReq(pkId, 0);                      // 点击退出再进行取消！
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the background after destroy releases the drawable set in setMainBackground.
        mainView.setBackgroundDrawable(null);
    }

    @Override
    public void onBackPressed() {
        // The back key is routed to the dialog too, so the activity does not close without
        // confirmation.
        PKGameWaitingExitDialog.showDialog(this);
    }
}
