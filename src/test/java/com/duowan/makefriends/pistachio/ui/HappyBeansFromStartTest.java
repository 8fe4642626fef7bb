package com.duowan.makefriends.pistachio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.KxdCurrency;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.pistachio.beanaccounts.UserAccountStatementFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Happy beans: the Me tab's "earn beans" entry opens the task page; the bean count it asks for brings the happy-bean
 * module up, which reports the daily login; its bonus is paid, the page
 * shows the task claimed and the count; a share makes the share bonus claimable and its claim is paid with the
 * "+10" label over the page; the statement opened from the page lists both bonuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class HappyBeansFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void dailyLoginBonusIsPaidShownOnTheTaskPageAndListedInTheStatement() {
        HomeActivity home = StartedProgram.home("13850000058");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "赚豆豆");
        HappyBeansSubFragment tasks = StartedProgram.find(home, HappyBeansSubFragment.class);
        assertNotNull("task page", tasks);

        RecyclerView list = tasks.getView().findViewById(R.id.listview);
        View row = StartedProgram.row(list, "每日登录");
        assertNotNull("daily-login task row", row);
        assertEquals("已领取", ((Button) row.findViewById(R.id.btn_action)).getText().toString());
        assertEquals(3, Transfer.getImpl(IPTask.class).getTaskByTaskType(4).getValue().taskStatus);
        assertEquals(5L, (long) Transfer.getImpl(IHappyBean.class).getHappyBeanCount().getValue());

        // a shared page makes the share task's bonus claimable: the claim plays "+10" over the page and pays it
        Transfer.getImpl(IPTask.class).onSharedFinish();
        StartedProgram.idle();
        View claim = StartedProgram.row(list, "领取");
        assertNotNull("share task row to claim", claim);
        StartedProgram.click(claim.findViewById(R.id.btn_action));
        StartedProgram.later(500);
        assertEquals("+10", ((TextView) tasks.getView().findViewById(R.id.anim_amount)).getText().toString());
        assertEquals("15", ((TextView) tasks.getView().findViewById(R.id.pistachio_count)).getText().toString());
        assertEquals(3, Transfer.getImpl(IPTask.class).getTaskByTaskType(3).getValue().taskStatus);

        StartedProgram.click(tasks.getView().findViewById(R.id.detail));
        UserAccountStatementFragment statement = StartedProgram.find(home, UserAccountStatementFragment.class);
        assertNotNull("statement page", statement);
        List<KxdCurrency.PAccountStatementInfo> lines = statement.getMBeanAccountsViewMode().getLiveDataAccounts().getValue();
        assertNotNull(lines);
        assertEquals(2, lines.size());
        assertEquals(15L, lines.get(0).amount + lines.get(1).amount);

        // the phone bound at sign-in left the bind-phone bonus to claim; once it is claimed too, no bonus waits and
        // the home's red point for waiting bonuses goes off
        StartedProgram.click(StartedProgram.row(list, "领取").findViewById(R.id.btn_action));
        StartedProgram.later(500);
        assertEquals(Boolean.FALSE, Transfer.getImpl(IPTask.class).getRedPointShowState().getValue());
    }

    @Test
    public void notEnoughPopupClosesOnATapOutsideIt() {
        HomeActivity home = StartedProgram.home("13850000059");
        Transfer.getImpl(IHappyBean.class).showHappyBeanNotEnoughDialog(home, "not enough");
        StartedProgram.idle();
        HappyBeanNotEnoughFragment popup = StartedProgram.find(home, HappyBeanNotEnoughFragment.class);
        assertNotNull("not-enough popup", popup);

        StartedProgram.click(popup.getView().findViewById(R.id.close_area));
        StartedProgram.later(300);
        assertNull(StartedProgram.find(home, HappyBeanNotEnoughFragment.class));
    }
}
