// Stand-in for UXCam's UXConfig: holds the settings given to the recorder stand-in.
package com.uxcam.datamodel;

import com.uxcam.screenshot.model.UXCamBlur;

import java.util.ArrayList;
import java.util.List;

public final class UXConfig {

    public final String appKey;
    public final List<UXCamBlur> occlusions;
    public final boolean automaticScreenNameTagging;
    public final boolean improvedScreenCapture;

    private UXConfig(Builder builder) {
        appKey = builder.appKey;
        occlusions = builder.occlusions;
        automaticScreenNameTagging = builder.automaticScreenNameTagging;
        improvedScreenCapture = builder.improvedScreenCapture;
    }

    public static final class Builder {
        private final String appKey;
        private List<UXCamBlur> occlusions = new ArrayList<>();
        private boolean automaticScreenNameTagging;
        private boolean improvedScreenCapture;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder occlusions(List<UXCamBlur> occlusions) {
            this.occlusions = new ArrayList<>(occlusions);
            return this;
        }

        public Builder enableAutomaticScreenNameTagging(boolean enable) {
            automaticScreenNameTagging = enable;
            return this;
        }

        public Builder enableImprovedScreenCapture(boolean enable) {
            improvedScreenCapture = enable;
            return this;
        }

        public UXConfig build() {
            return new UXConfig(this);
        }
    }
}
