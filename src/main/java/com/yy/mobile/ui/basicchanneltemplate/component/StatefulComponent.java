package com.yy.mobile.ui.basicchanneltemplate.component;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * A StatefulComponent can restore its state and be attached to a {@link FragmentManager}.
 *
 */

public interface StatefulComponent extends Component {

    void restoreState(Bundle savedInstanceState);

    void release();

    /**
     * Reports the result of attachFragmentManager, below.
     */
    boolean isAttached();

    void attachFragmentManager(FragmentManager fragmentManager);
}
