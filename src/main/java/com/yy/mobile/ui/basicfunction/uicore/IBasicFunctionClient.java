package com.yy.mobile.ui.basicfunction.uicore;

import com.garvato.core.ICoreClient;
import com.garvato.core.lianmai.LianMaiStatus;

import java.util.List;

/**
 * Callbacks a subscribed client receives from the basic function core; every method must be
 * implemented, even as a no-op.
 */
public interface IBasicFunctionClient extends ICoreClient {
    /**
     * Operational button switch
     */
    public void onLianMaiSwitchChanged(boolean isOn, LianMaiStatus lianMaiStatus);

    /**
     * Set menu options
     */
    public void onSetFunctionMenuOptionList(List<IBasicFunctionCore.FunctionMenuOption> list);


    public void onRequestLiveShare();

    public void onDanMuSwitchChanged(boolean isOn);

    public void onSetScreenElementsBtnHidden(boolean isHidden);

    public void onSetScreenBrightness(int screenBrightness);

    /**
     * Show Share Dialog
     */
    public void onLiveRoomShare();

    /**
     * Hang Up
     */
    public void onLiveRoomHangUp();

    /**
     * Paired with onHideScreenElementsView; a client handling one should also handle the other.
     */
    public void onShowScreenElementsView();

    public void onHideScreenElementsView();

    /**
     * Paired with onHideSlideFunctionsComponent; both must be handled to keep the component's
     * visibility consistent.
     */
    public void onShowSlideFunctionsComponent();

    public void onHideSlideFunctionsComponent();

    public void onSwipeSwitchTipNotify();

    /**
     * the changed state of slide function component
     *
     * @param isExpand true - expand slide function component
     *                 false - collapse slide function component
     */
    public void onSlideFunctionComponentStateChanged(boolean isExpand);

    /**
     * switch slide red dot
     * @param show
     */
    public void onSwitchSlideRedDot(boolean show);

    /**
     * isListenMusic is passed as an int, not a boolean.
     */
    public void onScreenOrientationChanged(int screenOrientation,int isListenMusic);

    /**
     * Landscape changes in callback
     */
    public void onUpdateScreenOrientation();

    public void setExitButtonHidden(boolean isHidden);

    public void onBizFunctionCallBackUpdate();

    public void setLiveRomMaxHidden(boolean isHidden);
}
