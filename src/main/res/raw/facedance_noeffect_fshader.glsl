#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES uSrcTexture;
void main() {
    gl_FragColor = texture2D(uSrcTexture, vTextureCoord);
}
