// Stand-in for the ID-capture SDK's IxsafenConfig (vendor SDK under com.ixsafen): the SDK token,
// flow steps, theme and accepted documents of one capture run.
package com.ixsafen.android.sdk.capture;

import android.content.Context;

import com.ixsafen.android.sdk.capture.ui.options.FlowStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class IxsafenConfig {
    private final String sdkToken;
    private final List<FlowStep> flowSteps;
    private final IxsafenTheme theme;
    private final List<DocumentType> allowedDocumentTypes;
    private final boolean nfcEnabled;

    private IxsafenConfig(Builder b) {
        this.sdkToken = b.sdkToken;
        this.flowSteps = b.flowSteps;
        this.theme = b.theme;
        this.allowedDocumentTypes = b.allowedDocumentTypes;
        this.nfcEnabled = b.nfcEnabled;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public List<FlowStep> getFlowSteps() {
        return flowSteps;
    }

    public IxsafenTheme getTheme() {
        return theme;
    }

    public List<DocumentType> getAllowedDocumentTypes() {
        return allowedDocumentTypes;
    }

    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public static final class Builder {
        private String sdkToken;
        private List<FlowStep> flowSteps = new ArrayList<>();
        private IxsafenTheme theme = IxsafenTheme.AUTOMATIC;
        private List<DocumentType> allowedDocumentTypes = new ArrayList<>();
        private boolean nfcEnabled = true;

        public Builder disableNFC() {
            nfcEnabled = false;
            return this;
        }

        public Builder withCustomFlow(FlowStep[] steps) {
            flowSteps = new ArrayList<>(Arrays.asList(steps));
            return this;
        }

        public Builder withSDKToken(String token) {
            sdkToken = token;
            return this;
        }

        public Builder withTheme(IxsafenTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder withAllowedDocumentTypes(List<DocumentType> types) {
            allowedDocumentTypes = new ArrayList<>(types);
            return this;
        }

        public IxsafenConfig build() {
            if (sdkToken == null || sdkToken.isEmpty()) {
                throw new IllegalStateException("An SDK token is required");
            }
            return new IxsafenConfig(this);
        }
    }
}
