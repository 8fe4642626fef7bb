// Stand-in for the JBridge library (net.jbridge): makes a bridge from its generated <Bridge>_Impl class and
// gives it the activity, fragment and view it serves.
package net.jbridge.runtime;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public class JBridgeBuilder<T extends BaseJBridge> {
    private final Class<T> type;
    private Activity activity;
    private Fragment fragment;
    private View view;

    private JBridgeBuilder(Class<T> type) {
        this.type = type;
    }

    public static <T extends BaseJBridge> JBridgeBuilder<T> create(Class<T> type) {
        return new JBridgeBuilder<>(type);
    }

    public JBridgeBuilder<T> activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public JBridgeBuilder<T> fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public JBridgeBuilder<T> view(View view) {
        this.view = view;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T build() {
        try {
            T bridge = (T) Class.forName(type.getName() + "_Impl", true, type.getClassLoader()).newInstance();
            bridge.bridgeContext = new JBridgeContext(activity, fragment, view);
            return bridge;
        } catch (Exception e) {
            throw new IllegalStateException("no generated bridge for " + type.getName(), e);
        }
    }
}
