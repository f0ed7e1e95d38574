// Stand-in for the ID-capture SDK's AvcAnalyticsEvent (vendor SDK under com.ixsafen): events of the
// active video capture; only the ML Kit error event is used.
package com.ixsafen.android.sdk.capture.component.active.video.capture.analytics;

public abstract class AvcAnalyticsEvent {
    private final String name;

    protected AvcAnalyticsEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static final class MLKitError extends AvcAnalyticsEvent {
        private final String message;

        public MLKitError(String message) {
            super("avc_mlkit_error");
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
