/*
 * Debug dialog that reads two text fields and posts a robot action for the current werewolf game.
 * The second field must parse as a long, and the request URL holds the game id, the first field's
 * raw text and that number. On success the server reply is shown as a toast, and on failure it is
 * only logged. The dialog closes as soon as the request is queued.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

import okhttp3.Call;
import okhttp3.Response;

public class TestAiDialog extends SafeDialog {

    private EditText mEtSrc;
    private EditText mEtDst;

    public TestAiDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        getWindow().getAttributes().dimAmount = 0f;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.ww_text_ai_dialog);

        mEtSrc = (EditText) findViewById(R.id.et_src);
        mEtDst = (EditText) findViewById(R.id.et_dst);
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAlphaGo();
            }
        });
    }

    private void goAlphaGo() {
        String src = mEtSrc.getText().toString();
        String dst = mEtDst.getText().toString();
        long dstName;
        try {
            // Empty or non-numeric input, or a value outside the long range, throws and ends here
            // with a toast before any request is built.
            dstName = Long.parseLong(dst);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
            return;
        }
        long gameId = WerewolfModel.instance.getGameID();
        // With game id 42, first field "kill" and second field 7, the query becomes
        // action=42:kill:0:7; the first field goes in exactly as typed, without URL encoding.
        String url = String.format("http://203.0.113.10:7001/robot/action?action=%d:%s:0:%d",
                gameId, src, dstName);

        HttpClient.postToJavaServer(url, null, new HttpCallBack<HttpBasicVo>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.info(toString(), "e =" + e.toString());
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo result) {
                MFToast.showInfo(result.getData().toString());
                LogFacade.info(toString(), "result=" + result.toString());
            }
        });
        // Runs without waiting for the callback, so the result toast or log appears after the
        // dialog has already closed.
        dismiss();
    }
}
