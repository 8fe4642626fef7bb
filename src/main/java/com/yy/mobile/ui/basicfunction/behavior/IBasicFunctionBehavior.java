/*
 * Component contract that requires one method taking a float swipe alpha value.
 */
package com.yy.mobile.ui.basicfunction.behavior;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * <p> 直播间基础功能相关行为的统一抽象
 */
public interface IBasicFunctionBehavior extends ComponentMarker {

    public void transformSwipeAlpha(float value);
}
