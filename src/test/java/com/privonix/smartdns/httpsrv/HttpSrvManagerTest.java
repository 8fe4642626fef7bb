package com.privonix.smartdns.httpsrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Choice of the http DNS servers by ISP group (under Robolectric: a slow call logs through android.util.Log). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpSrvManagerTest {

    @Test
    public void serversOutsideTheClientsIspAreTakenRoundRobinFromTheOtherGroups() {
        HttpSrvManager m = new HttpSrvManager(null);
        ArrayList<String> list = m.selectPolicy.makeSrvListExcluIsp("ISP_YiDong", 2);
        // three other groups, two each
        assertEquals(6, list.size());
        List<String> yiDong = Arrays.asList(HttpSrvManager.yiDongIps);
        for (String ip : list) {
            assertFalse(yiDong.contains(ip));
        }
        // the first round holds one server of each group, in the fixed group order
        assertTrue(Arrays.asList(HttpSrvManager.dianXinIps).contains(list.get(0)));
        assertTrue(Arrays.asList(HttpSrvManager.lianTongIps).contains(list.get(1)));
        assertTrue(Arrays.asList(HttpSrvManager.jiaoYuWangIps).contains(list.get(2)));
    }

    @Test
    public void anUnknownIspGetsNoServersOfItsOwn() {
        HttpSrvManager m = new HttpSrvManager(null);
        assertNull(m.selectPolicy.makeSrvListByIsp("ISP_UNKNWON", 3));
        assertNull(m.selectIpsByIsp(3, 1, "ISP_UNKNWON"));
        // more kept-in-order servers than wanted is refused
        assertNull(m.selectIpsByIsp(1, 2, "ISP_DianXin"));
        assertEquals(3, m.selectIpsByIsp(3, 1, "ISP_DianXin").size());
    }

    @Test
    public void disablingTakesOnlyThePrimaryServersOffline() {
        HttpSrvManager m = new HttpSrvManager(null);
        m.setEnabled(false);
        assertNull(m.getByIsp("ISP_YiDong", 5));
        assertEquals(2,
                m.getByIsp("ISP_DianXin", 5).size());
        assertEquals(1, m.getByIsp("ISP_JiaoYuWang", 5).size());
    }
}
