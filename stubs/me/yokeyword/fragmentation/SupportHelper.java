// Stand-in for the Fragmentation library (me.yokeyword): finds fragments in a FragmentManager. The one-letter
// members are the names the app calls (a = getTopFragment / findFragment / getPreFragment, c = getTopFragment).
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportHelper {

    /** The last added, shown ISupportFragment of the manager. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The ISupportFragment shown before fragment in its manager. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            return null;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment f = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(f)) {
            return (T) f;
        }
        for (Fragment each : fragmentManager.getFragments()) {
            if (fragmentClass.isInstance(each)) {
                return (T) each;
            }
        }
        return null;
    }

    public static ISupportFragment a(FragmentManager fragmentManager) {
        return getTopFragment(fragmentManager);
    }

    public static <T extends ISupportFragment> T a(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return findFragment(fragmentManager, fragmentClass);
    }

    public static ISupportFragment a(Fragment fragment) {
        return getPreFragment(fragment);
    }

    public static ISupportFragment c(FragmentManager fragmentManager) {
        return getTopFragment(fragmentManager);
    }
}
