// Stand-in for the Fragmentation library's FragmentationMagician (android.support.v4.app): FragmentManager
// operations that ignore a saved state. The one-letter members are the names the app's helpers call.
package android.support.v4.app;

import java.util.List;

/**
 * Unlike Fragmentation's, which lifts the saved-state check, these pops just call popBackStack, so
 * after state is saved they throw IllegalStateException.
 */
public class FragmentationMagician {

    public static boolean isStateSaved(FragmentManager fragmentManager) {
        return fragmentManager.isStateSaved();
    }

    public static void popBackStackAllowingStateLoss(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    public static void popBackStackAllowingStateLoss(FragmentManager fragmentManager, String name, int flags) {
        fragmentManager.popBackStack(name, flags);
    }

    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }

    public static void a(FragmentManager fragmentManager, String name, int flags) {
        popBackStackAllowingStateLoss(fragmentManager, name, flags);
    }

    public static boolean b(FragmentManager fragmentManager) {
        return isStateSaved(fragmentManager);
    }

    public static void c(FragmentManager fragmentManager) {
        popBackStackAllowingStateLoss(fragmentManager);
    }

    public static List<Fragment> e(FragmentManager fragmentManager) {
        return getActiveFragments(fragmentManager);
    }
}
