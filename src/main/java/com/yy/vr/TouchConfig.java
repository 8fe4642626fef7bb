/*
 * Holds tuning values for touch handling: rotation, zoom and pan sensitivity, plus a decay factor.
 * Each setter returns the same object, so calls can be chained.
 */
package com.yy.vr;

public class TouchConfig {
            /**
             * Defaults are decay 3, rotate 5, zoom 1 and pan 1. No setter applies a range check.
             */
            private float decayFactor = 3;
            private float rotateSensitivity = 5;
            private float zoomSensitivity = 1;
            private float panSensitivity = 1;

            public TouchConfig() {
            }

            /**
             * Example of chaining: new
             * TouchConfig().setRotateSensitivity(2).setZoomSensitivity(0.5f) returns one object
             * with both values set.
             */
            public TouchConfig setRotateSensitivity(float s) {
                        rotateSensitivity = s;
                        return this;
            }

            public TouchConfig setZoomSensitivity(float s) {
                        zoomSensitivity = s;
                        return this;
            }

            public TouchConfig setPanSensitivity(float s) {
                        panSensitivity = s;
                        return this;
            }

            public TouchConfig setDecayFactor(float factor) {
                        decayFactor = factor;
                        return this;
            }

            public float getDecayFactor() {
                        return decayFactor;
            }

            public float getRotateSensitivity() {
                        return rotateSensitivity;
            }

            public float getZoomSensitivity() {
                        return zoomSensitivity;
            }

            public float getPanSensitivity() {
                        return panSensitivity;
            }
}
