// Stand-in for hCaptcha's OnFailureListener (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only).
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
