/*
 * Simulates three days of prompt requests. Over 90 rounds, 3 seconds apart, it fills a
 * PKGameMeetMessage with a back-dated first-login time and random counts drawn against the timer's
 * promptLimits. It then sends the message through ILast3Days and logs any prompt the server
 * allows.
 */
package com.duowan.makefriends.home.toast.timer;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.toast.last3days.api.ILast3Days;
import com.duowan.makefriends.common.provider.toast.last3days.timer.PKPrompt;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.PluginGetPKPromptCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.home.toast.data.PKGameMeetMessage;

/**
 * 按模拟的天数依次发送随机参数的提示请求, 每30次换一天
 */
class PromptRequestThread extends Thread{
    /**
     * This must be set before start(), because run() reads its random, promptLimits and TAG.
     */
    TimerOfLastNDays timer;

    @Override
    public void run() {
        int dayIndex = 1;
        PKGameMeetMessage message = new PKGameMeetMessage();
        for(int count=0;count<3*30;++count){
            message.uid = Transfer.getImpl(ILogin.class).getMyUid();
            long currentTime = System.currentTimeMillis();
            // Back-dates the first login by whole days: on day 3 it lands 2 × 86,400,000 ms before
            // now.
            message.firstLoginTime = currentTime - (dayIndex - 1)*24*60*60*1000;
            // Draws a value from 0 up to the day's limit inclusive: day 2 uses promptLimits[1] =
            // 20, so the call is nextInt(21).
            message.gameCount = timer.random.nextInt(timer.promptLimits[dayIndex-1]+1);
            message.sex = timer.random.nextInt(2);
            message.promptCount = 10 * dayIndex;
            message.refuseCount = timer.random.nextInt(3);

            SLog.debug(timer.TAG, "request["+(count+1)+"]:"+message.toString());

            // A refuseCount of 2 is skipped, matching the timer's rule that two refusals stop
            // prompting for the day.
            if(message.refuseCount == 2){
                SLog.debug(timer.TAG, "no need to request, refuseCount == 2");
            } else {
                Transfer.getImpl(ILast3Days.class).sendPluginGetPKPromptReq(
                        message.uid,
                        message.firstLoginTime / 1000L,
                        message.gameCount,
                        message.sex,
                        message.promptCount,
                        message.refuseCount,
                        new PluginGetPKPromptCallback() {
                            @Override
                            public void onGetPKPrompt(PKPrompt pKPrompt) {
                                if(pKPrompt.ablePrompt){
                                    SLog.debug(timer.TAG, "onGetPKPrompt() called with: pKPromptRes = [" + pKPrompt.toString() + "]");
                                }
                            }
                        });
            }

            // The day advances after rounds 30 and 60. After round 90 it reaches 4, but the loop
            // has already ended, so promptLimits is only indexed 0 to 2.
            if((count+1)%30 == 0){
                dayIndex += 1;
            }

            try {
                Thread.sleep(3000l);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
