package com.yy.mobile.ui.basicchanneltemplate.component;

/** One component of a channel type: its class and the id of the container it goes in. */
public class ComponetConfig {
    public Class<? extends Component> componentClass;
    public int containerId;

    public ComponetConfig(Class<? extends Component> componentClass, int containerId) {
        this.componentClass = componentClass;
        this.containerId = containerId;
    }
}
