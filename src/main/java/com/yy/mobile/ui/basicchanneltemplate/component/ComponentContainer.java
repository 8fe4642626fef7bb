package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.yy.mobile.ui.basicchanneltemplate.ChannelTemplate;

import java.util.List;

/**
 * ComponentContainer is a special type Component, which can hold multiple Components nested.
 *
 */

public interface ComponentContainer extends Component {

    void bindTemplate(ChannelTemplate template);

    /**
     * Components are keyed by int in a SparseArray. The container does not give the keys a
     * meaning.
     */
    void setComponents(SparseArray<Component> components);

    boolean isInitialized();

    /**
     * The fragment manager is passed in explicitly along with the components.
     */
    void initComponents(FragmentManager fragmentManager, SparseArray<Component> components);

    /**
     * @return the components which contains in this container.
     */
    List<Component> getChildComponents();
}
