// Stand-in for the maker's patched FragmentStatePagerAdapter (android.support.v4.app, not in any
// served library): a FragmentStatePagerAdapter whose state restore survives a saved state the
// fragment manager can no longer map (the page is then made anew).
package android.support.v4.app;

import android.os.Parcelable;

public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (RuntimeException e) {
            // a stale saved state: the pages are made again
        }
    }
}
