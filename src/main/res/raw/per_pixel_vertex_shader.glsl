uniform mat4 u_MVPMatrix;
uniform mat4 u_MVMatrix;
uniform mat4 u_STMatrix;
uniform int u_UseSTM;
attribute vec4 a_Position;
attribute vec2 a_TexCoordinate;
varying vec2 v_TexCoordinate;

void main() {
    if (u_UseSTM == 1) {
        v_TexCoordinate = (u_STMatrix * vec4(a_TexCoordinate, 0.0, 1.0)).xy;
    } else {
        v_TexCoordinate = a_TexCoordinate;
    }
    gl_Position = u_MVPMatrix * a_Position;
}
