// Stand-in for the ID-capture SDK's IxsafenFactory (vendor SDK under com.ixsafen). No camera flow
// or upload exists here: starting a capture answers the fragment at once (on the main thread) with
// RESULT_CANCELED, which handleActivityResult reports as the user leaving the flow; a result that
// carries an error message is reported through onError. userCompleted is never called.
package com.ixsafen.android.sdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;

public final class IxsafenFactory {
    private static final String ERROR_EXTRA = "com.ixsafen.android.sdk.capture.error";

    private final Ixsafen client = new Ixsafen() {
        @Override
        @SuppressWarnings("deprecation")
        public void startActivityForResult(Fragment fragment, int requestCode, IxsafenConfig config) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                }
            });
        }

        @Override
        public void handleActivityResult(int resultCode, Intent intent, Ixsafen.IxsafenResultListener listener) {
            String error = intent == null ? null : intent.getStringExtra(ERROR_EXTRA);
            if (error != null) {
                listener.onError(new IxsafenException(error));
            } else {
                listener.userExited(ExitCode.USER_LEFT_ACTIVITY);
            }
        }
    };

    private IxsafenFactory() {
    }

    public static IxsafenFactory create(Context context) {
        return new IxsafenFactory();
    }

    public Ixsafen getClient() {
        return client;
    }
}
