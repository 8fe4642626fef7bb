/*
 * Saves one blacklist row through the IBlackDaoApi implementation that Transfer returns, and
 * checks that the returned stream emits exactly one value and no error.
 */
package com.duowan.makefriends.db.im.impl;

import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.db.im.api.IBlackDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import io.reactivex.observers.TestObserver;

/**
 * Blacklist store: saving the blocked users tells its subscriber when the rows are written.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackDaoApiImplTest {

    @Test
    public void savingBlocksSignalsSuccess() {
        BlackDBBean blocked = new BlackDBBean();
        blocked.uid = 7;
        blocked.nickName = "u7";
        blocked.timeStamp = 1000L;

        TestObserver<?> saved = Transfer.getImpl(IBlackDaoApi.class)
                .saveOrReplaceBlacks(Collections.singletonList(blocked)).test();
        // The save may complete asynchronously, so the test waits until the observer holds a value
        // or an error before it asserts.
        StartedProgram.until(() -> saved.valueCount() + saved.errorCount() > 0);

        saved.assertNoErrors().assertValueCount(1);
    }
}
