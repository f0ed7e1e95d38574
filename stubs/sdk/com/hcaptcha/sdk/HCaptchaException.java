// Stand-in for hCaptcha's HCaptchaException (com.github.hcaptcha:hcaptcha-android-sdk, JitPack
// only): the failure handed to the failure listener.
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    private final HCaptchaError error;

    public HCaptchaException(HCaptchaError error, String message) {
        super(message);
        this.error = error;
    }

    public HCaptchaError getHCaptchaError() {
        return error;
    }
}
