// Stand-in for the maker's patched FragmentPagerAdapter (android.support.v4.app, not in any served
// library): a FragmentPagerAdapter that also gives each page as a pager fragment (acdc, the name
// the app's adapters override).
package android.support.v4.app;

import android.os.Parcelable;

import com.yy.mobile.ui.widget.pager.IPagerFragment;

public abstract class FixedPageFragmentAdapter extends FragmentPagerAdapter {

    public FixedPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The page at position when it is a pager fragment, else null. */
    public IPagerFragment acdc(int position) {
        Fragment f = getItem(position);
        return f instanceof IPagerFragment ? (IPagerFragment) f : null;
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
