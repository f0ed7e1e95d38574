// Stand-in for hCaptcha's HCaptchaConfig (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only):
// site key, theme and size of the challenge.
package com.hcaptcha.sdk;

/**
 * Holds only site key, theme and size, while the library's config carries many more options such
 * as locale.
 */
public class HCaptchaConfig {
    private final String siteKey;
    private final HCaptchaTheme theme;
    private final HCaptchaSize size;

    private HCaptchaConfig(Builder builder) {
        this.siteKey = builder.siteKey;
        this.theme = builder.theme;
        this.size = builder.size;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getSiteKey() {
        return siteKey;
    }

    public HCaptchaTheme getTheme() {
        return theme;
    }

    public HCaptchaSize getSize() {
        return size;
    }

    public static class Builder {
        private String siteKey;
        private HCaptchaTheme theme = HCaptchaTheme.LIGHT;
        private HCaptchaSize size = HCaptchaSize.INVISIBLE;

        public Builder siteKey(String siteKey) {
            this.siteKey = siteKey;
            return this;
        }

        public Builder theme(HCaptchaTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder size(HCaptchaSize size) {
            this.size = size;
            return this;
        }

        public HCaptchaConfig build() {
            if (siteKey == null) {
                throw new NullPointerException("siteKey is marked non-null but is null");
            }
            return new HCaptchaConfig(this);
        }
    }
}
