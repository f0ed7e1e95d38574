// Stand-in for hCaptcha's HCaptchaSize (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only).
package com.hcaptcha.sdk;

public enum HCaptchaSize {
    NORMAL,
    INVISIBLE,
    COMPACT
}
