package com.duowan.makefriends.framework.moduletransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.common.log.PKGameLogApiImpl;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub rule: an API is answered by its @HubInject implementation, found through the generated
 * <Api>_ImplHelper and made once; an interface without one is answered by its subscribers.
 */
public class TransferTest {

    public interface Ping {
        void ping(String value);
    }

    @Test
    public void hubApiAndSubscribedCallbacks() {
        IPKGameLogApi api = Transfer.getImpl(IPKGameLogApi.class);
        assertTrue(api instanceof PKGameLogApiImpl);
        assertSame(api, Transfer.getImpl(IPKGameLogApi.class));
        assertEquals("PKGameLog-net", api.getLogTag("net"));

        final List<String> got = new ArrayList<>();
        Ping subscriber = new Ping() {
            @Override
            public void ping(String value) {
                got.add(value);
            }
        };
        Transfer.subscribe(subscriber);
        Transfer.getImpl(Ping.class).ping("a");
        Transfer.unsubscribe(subscriber);
        Transfer.getDispatcher(Ping.class).ping("b");
        assertEquals(1, got.size());
        assertEquals("a", got.get(0));
    }
}
