// Stand-in for hCaptcha's HCaptchaTheme (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only).
package com.hcaptcha.sdk;

public enum HCaptchaTheme {
    DARK,
    LIGHT,
    CONTRAST
}
