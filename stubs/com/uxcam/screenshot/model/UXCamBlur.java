// Stand-in for UXCam's UXCamBlur occlusion: which screens the recorder would blur, and how much.
package com.uxcam.screenshot.model;

import java.util.ArrayList;
import java.util.List;

public final class UXCamBlur {

    public final int blurRadius;
    public final List<String> screens;

    private UXCamBlur(Builder builder) {
        blurRadius = builder.blurRadius;
        screens = builder.screens;
    }

    public static final class Builder {
        private int blurRadius;
        private List<String> screens = new ArrayList<>();

        public Builder blurRadius(int radius) {
            blurRadius = radius;
            return this;
        }

        public Builder screens(List<String> screenNames) {
            screens = new ArrayList<>(screenNames);
            return this;
        }

        public UXCamBlur build() {
            return new UXCamBlur(this);
        }
    }
}
