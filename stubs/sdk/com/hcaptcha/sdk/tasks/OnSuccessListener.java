// Stand-in for hCaptcha's OnSuccessListener (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only).
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
