// Stand-in for the ID-capture SDK's Ixsafen client (vendor SDK under com.ixsafen).
package com.ixsafen.android.sdk.capture;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixsafen.android.sdk.capture.errors.IxsafenException;
import com.ixsafen.android.sdk.capture.upload.Captures;

public interface Ixsafen {
    void startActivityForResult(Fragment fragment, int requestCode, IxsafenConfig config);

    void handleActivityResult(int resultCode, Intent intent, IxsafenResultListener listener);

    interface IxsafenResultListener {
        void userCompleted(Captures captures);

        void userExited(ExitCode exitCode);

        void onError(IxsafenException exception);
    }
}
