precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D uSrcTexture;
void main() {
    gl_FragColor = texture2D(uSrcTexture, vTextureCoord);
}
