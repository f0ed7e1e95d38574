// Stand-in for hCaptcha's HCaptchaError (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only):
// why a verification did not produce a token.
package com.hcaptcha.sdk;

public enum HCaptchaError {
    NETWORK_ERROR,
    SESSION_TIMEOUT,
    CHALLENGE_CLOSED,
    ERROR
}
