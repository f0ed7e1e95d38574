// Stand-in for hCaptcha's HCaptcha client (com.github.hcaptcha:hcaptcha-android-sdk, JitPack only).
// No challenge can be shown or solved here: every verification ends, on the main thread, as if the
// user closed the challenge (HCaptchaError.CHALLENGE_CLOSED), so no token is ever produced.
package com.hcaptcha.sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class HCaptcha {
    private final FragmentActivity activity;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private HCaptchaException failure;

    private HCaptcha(FragmentActivity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(FragmentActivity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha verifyWithHCaptcha(HCaptchaConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> fail(new HCaptchaException(
                HCaptchaError.CHALLENGE_CLOSED, "Challenge closed: no hCaptcha service in this build")));
        return this;
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    private void fail(HCaptchaException e) {
        failure = e;
        for (OnFailureListener listener : new ArrayList<>(failureListeners)) {
            listener.onFailure(e);
        }
    }
}
