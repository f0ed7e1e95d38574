// Stand-in for hCaptcha's HCaptchaTokenResponse (com.github.hcaptcha:hcaptcha-android-sdk, JitPack
// only): the token a passed challenge yields.
package com.hcaptcha.sdk;

public class HCaptchaTokenResponse {
    private final String tokenResult;

    public HCaptchaTokenResponse(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
