/*
 * Fragment base for components. It stores the template, attachment and flag set from outside. On
 * activity creation it records the orientation, marks itself created and hands itself to the
 * template's IComponentLoadBehavior if one is registered. The stored orientation lets
 * onConfigurationChanged forward only real changes to onOrientationChanged, which subclasses
 * override. show and hide run transactions on the owning fragment manager. getComponentDimension
 * refills one reused object from the view's position and size.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.ChannelTemplate;
import com.yy.mobile.ui.basicchanneltemplate.behavior.IComponentLoadBehavior;
import com.yy.mobile.util.log.LogFacade;

/**
 * Fragment based Component implements.
 *
 */
public abstract class BaseComponentFragment extends BaseLinkFragment implements Component {

    private ChannelTemplate mTemplate;
    private Object mAttachment;
    private ComponentDimension dimension;

    /**
     * Last orientation seen. onConfigurationChanged compares against it, so configuration changes
     * that keep the same orientation do not call onOrientationChanged again.
     */
    private int mOrientation;
    /**
     * Exposed through isFlagSet and setFlag; this class itself never acts on the value.
     */
    boolean mFlag;
    private boolean isComponentCreated = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a landscape start calls onOrientationChanged(true); a portrait start makes no call
        // at all.
        mOrientation = getActivity().getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            onOrientationChanged(true);
        }
        
        // Set before the load callback below, so a behavior that checks isComponentCreated on the
        // passed component already sees true.
        setComponentCreated(true);
        
        LogFacade.debug(this, "Component onActivityCreated className=" + this.getClass().getSimpleName());

        // setTemplate must run before this point for the callback to fire. A template with no
        // IComponentLoadBehavior registered simply skips it.
        if (mTemplate != null) {
            if (mTemplate.getBehavior(IComponentLoadBehavior.class) != null) {
                mTemplate.getBehavior(IComponentLoadBehavior.class).onComponentLoad(this);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ChannelTemplate getTemplate() {
        return mTemplate;
    }

    @Override
    public void setTemplate(ChannelTemplate template) {
        this.mTemplate = template;
    }

    @Override
    public void setAttachment(Object attachment) {
        this.mAttachment = attachment;
    }

    @Override
    public Object getAttachment() {
        return mAttachment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isFlagSet() {
        return mFlag;
    }

    @Override
    public void setFlag(boolean flag) {
        this.mFlag = flag;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Example: rotating from portrait to landscape updates mOrientation and calls
        // onOrientationChanged(true). A later change that keeps landscape, such as a keyboard
        // change, is ignored.
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Empty by default; called from onActivityCreated for a landscape start and from
     * onConfigurationChanged on each orientation switch.
     */
    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    public void show() {
        // The isDestroyed check skips the transaction once the manager is torn down.
        // commitAllowingStateLoss lets it run even after state has been saved.
        if(!getFragmentManager().isDestroyed()){// 保护操作
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void hide() {
        if(!getFragmentManager().isDestroyed()) {// 保护操作
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public ComponentDimension getComponentDimension() {
        // One ComponentDimension is created lazily and reused, so every caller gets the same
        // object. Without a view it keeps the values from the last call that had one.
        if(dimension == null) {
            dimension = new ComponentDimension();
        }
        if(getView() != null) {
            dimension.x = getView().getX();
            dimension.y = getView().getY();
            dimension.width = getView().getWidth();
            dimension.height = getView().getHeight();
        }
        return dimension;
    }

    @Override
    public boolean isComponentCreated() {
        return isComponentCreated;
    }

    @Override
    public void setComponentCreated(boolean componentCreated) {
        isComponentCreated = componentCreated;
    }

    /**
     * @return 当前 context 的 hashCode，无 context 时为 0
     */
    public int getActivityContextHash() {
        int ret = 0;
        if (getContext() != null) {
            ret = getContext().hashCode();
            LogFacade.verbose(this, "[getActivityContext] context== " + ret);
        }
        return ret;
    }
}
