/*
 * Tests DialogManagerImpl's queue with fake dialogs that record their name in a shared list when
 * shown, so the list order is the show order. setUp gives the manager a root built with a dynamic
 * proxy that answers every call with null, which is enough because the fake dialogs never touch
 * it. The tests show that queued dialogs wait until the showing one is dismissed and that the
 * highest priority goes next. They also show that a dialog queued before any root is set shows
 * once the root arrives.
 */
package com.duowan.makefriends.home.dialogmanager;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's dialog queue: one dialog at a time, the highest priority first, the next one
 * only when the showing dialog is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerImplTest {

    /**
     * Names in the order showDialog was called. JUnit makes a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();
    private DialogManagerImpl manager;

    /**
     * A fake dialog with a fixed priority whose showDialog only records its name.
     */
    private IHomeDialog dialog(final String name, final int priority) {
        return new IHomeDialog() {
            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public void showDialog(IFragmentSupport fragmentSupport) {
                shown.add(name);
            }
        };
    }

    @Before
    public void setUp() {
        manager = new DialogManagerImpl();
        IFragmentSupport root = (IFragmentSupport) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFragmentSupport.class}, (proxy, method, args) -> null);
        manager.initRootFragment(root);
    }

    @Test
    public void showsOneAtATimeHighestPriorityFirst() {
        // sign is queued first with priority 1, then ad with 3 and update with 5.
        IHomeDialog sign = dialog("sign", 1);
        manager.addToDialogQueue(sign);
        IHomeDialog update = dialog("update", 5);
        manager.addToDialogQueue(dialog("ad", 3));
        manager.addToDialogQueue(update);

        // The first dialog shows at once; the others wait however high their priority.
        assertEquals(Arrays.asList("sign"), shown);

        manager.dismissDialog(sign);
        // Once sign is dismissed, update (5) shows ahead of ad (3), and ad keeps waiting behind
        // it.
        assertEquals(Arrays.asList("sign", "update"), shown);
    }

    @Test
    public void dismissingADialogThatIsNotShowingKeepsTheQueue() {
        IHomeDialog first = dialog("first", 2);
        IHomeDialog waiting = dialog("waiting", 1);
        manager.addToDialogQueue(first);
        manager.addToDialogQueue(waiting);

        // Dismissing a dialog that is only waiting does not drop it from the queue.
        manager.dismissDialog(waiting);
        assertEquals(Arrays.asList("first"), shown);

        // waiting is still queued after its own dismiss call, so it shows once first goes.
        manager.dismissDialog(first);
        assertEquals(Arrays.asList("first", "waiting"), shown);
    }

    @Test
    public void dialogQueuedBeforeTheHomeScreenShowsWhenItIsReady() {
        // This manager has no root yet, so the added dialog is only queued until initRootFragment.
        DialogManagerImpl early = new DialogManagerImpl();
        early.addToDialogQueue(dialog("sign", 1));

        early.initRootFragment((IFragmentSupport) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IFragmentSupport.class}, (proxy, method, args) -> null));
        assertEquals(Arrays.asList("sign"), shown);
    }
}
