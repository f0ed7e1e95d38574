// Stand-in for the ID-capture SDK's FlowStep (vendor SDK under com.ixsafen): one step of a custom
// capture flow. Face-capture steps are built with FaceCaptureStepBuilder.
package com.ixsafen.android.sdk.capture.ui.options;

public class FlowStep {
    public static final FlowStep WELCOME = new FlowStep("WELCOME");
    public static final FlowStep CAPTURE_DOCUMENT = new FlowStep("CAPTURE_DOCUMENT");
    public static final FlowStep CAPTURE_FACE = new FlowStep("CAPTURE_FACE");
    public static final FlowStep FINAL = new FlowStep("FINAL");

    private final String action;

    protected FlowStep(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        return action;
    }
}
