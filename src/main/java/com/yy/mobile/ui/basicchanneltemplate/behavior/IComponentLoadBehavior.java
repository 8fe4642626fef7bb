/*
 * Declares the callback that BaseComponentFragment looks up on its template and calls, with itself
 * as argument, each time its activity is created.
 */
package com.yy.mobile.ui.basicchanneltemplate.behavior;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * @ClassName: IComponentLoadBehavior
 * @Description: Component 加载完成后由 {@link com.yy.mobile.ui.basicchanneltemplate.component.BaseComponentFragment#onActivityCreated(android.os.Bundle)} 触发.
 */
public interface IComponentLoadBehavior extends ComponentMarker {
    void onComponentLoad(Component component);
}
