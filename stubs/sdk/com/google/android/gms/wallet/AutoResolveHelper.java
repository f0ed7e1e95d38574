// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served). resolveTask
// waits for the task and delivers its outcome to the activity's onActivityResult with the request
// code, as the payment sheet would: RESULT_OK with the PaymentData, or RESULT_FIRST_USER with a
// Status when the task failed.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
    private static final String STATUS_EXTRA = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful() && completed.getResult() instanceof PaymentData) {
                ((PaymentData) completed.getResult()).putIntoIntent(data);
                resultCode = Activity.RESULT_OK;
            } else if (completed.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
            } else {
                Exception e = completed.getException();
                data.putExtra(STATUS_EXTRA, new Status(CommonStatusCodes.INTERNAL_ERROR,
                        e == null ? "Payment failed" : e.getMessage()));
                resultCode = RESULT_ERROR;
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    /** The failure status an activity result carries, or null when it carries none. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(STATUS_EXTRA);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't deliver the payment result", e);
            }
        });
    }
}
