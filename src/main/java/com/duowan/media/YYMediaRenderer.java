/*
 * Serves as the GL renderer of a surface view, handing each frame draw and each surface change to
 * the attached view; until setGlSurfaceView is called both callbacks do nothing.
 */
package com.duowan.media;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class YYMediaRenderer implements GLSurfaceView.Renderer {

	private int m_renderWidth;
	private int m_renderHeight;
	private YYMediaGLSurfaceView m_glSurfaceView;

	public void setRenderWidthAndHeight(final int pSurfaceWidth,
			final int pSurfaceHeight) {
		this.m_renderWidth = pSurfaceWidth;
		this.m_renderHeight = pSurfaceHeight;
	}

	// activity OnPause，user handle it
	public void handleOnPause() {

	}

	// activity OnResume，user handle it
	public void handleOnResume() {

	}

	public void setGlSurfaceView(YYMediaGLSurfaceView glView) {
		this.m_glSurfaceView = glView;
	}

	@Override
	public void onDrawFrame(final GL10 gl) {
		if(m_glSurfaceView!=null){
			// Render is static and is chosen by the view's context value, not by this renderer
			// instance.
			YYMediaGLSurfaceView.render(m_glSurfaceView.getViewContext());
		}
	}

	@Override
	public void onSurfaceChanged(final GL10 gl, final int width,
			final int height) {
		if(m_glSurfaceView!=null){
			// The new width and height are not passed on; the view handles the change itself.
			m_glSurfaceView.changeSurfaceByHolder();
		}
	}

	@Override
	public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
	}

}
