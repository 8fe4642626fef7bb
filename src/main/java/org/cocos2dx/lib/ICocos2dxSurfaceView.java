/*
 * Contract for a view host to hide virtual buttons and expose its GL surface view.
 */
package org.cocos2dx.lib;

interface ICocos2dxSurfaceView {
    void hideVirtualButton();
    Cocos2dxGLSurfaceView getGLSurfaceView();
}
