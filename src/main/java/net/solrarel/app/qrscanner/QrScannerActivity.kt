/*
 * Shows a QR scan screen: it asks for the camera permission, picks a camera path by the detected
 * mobile services platform, and returns the scanned text to the caller as an activity result.
 * QrScannerActivity owns one QrCodeScanner and forwards each lifecycle callback and the bind call
 * to it. Binding happens in startCamera. That is reached from onCreate when the permission is
 * already held, or from onRequestPermissionsResult once it is granted. A scanned value goes
 * through returnResult, which sets RESULT_OK and finishes the activity.
 */
package net.solrarel.app.qrscanner

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.Preview
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.databinding.QrScannerBinding
import javax.inject.Inject
import net.solrarel.app.PinLockActivityPayload
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.setVisibilityState
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption

class QrScannerActivity : BaseQrScannerActivity() {
    /**
     * One scanner per activity, and every camera call below goes to it, so its state spans the
     * whole activity lifetime.
     */
    private val qrCodeScanner = QrCodeScanner()

    @Inject
    lateinit var getDeviceServicePlatform: MobileServicesUseCase

    override fun getPinPayload() = PinLockActivityPayload()

    private lateinit var binding: QrScannerBinding

    /**
     * Re-evaluated on each read, so it reflects a grant made in the system dialog; it is true only
     * if every entry of REQUIRED_PERMISSIONS is granted.
     */
    private val hasCameraPermission
        get() = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout into the base container and attaches it there; binding must be set
        // before startCamera runs, because startCamera reads its frames.
        binding = QrScannerBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.lBaseContainer), true)

        if (hasCameraPermission) {
            startCamera()
        } else {
            // Without the permission nothing is bound here, and binding is retried in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }

        setupToolbar()
        binding.lFrameGoogle.contentDescription = "scanner_view"
        binding.lFrameHuawei.contentDescription = "scanner_view"
    }

    override fun onStart() {
        super.onStart()

        // The lifecycle callbacks are forwarded even when the camera was never bound, for example
        // while the permission request is pending, so the scanner receives them in either state.
        onStartCamera()
    }

    override fun onResume() {
        super.onResume()

        onResumeCamera()
    }

    override fun onPause() {
        super.onPause()

        onPauseCamera()
    }

    override fun onStop() {
        super.onStop()

        onStopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()

        onDestroyCamera()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Other request codes are ignored. The grant is re-read through hasCameraPermission
        // instead of grantResults, and a refusal shows a dialog whose OK button finishes the
        // activity.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (hasCameraPermission) {
                startCamera()
            } else {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_permission))
                    .setMessage(getString(R.string.missing_camera_permission))
                    .setPositiveButton(
                        getString(R.string.ok),
                        this::finishOnDialogClick
                    )
                    .show()
            }
        }
    }

    private fun startCamera() {
        // The detected platform chooses how the preview is shown: GOOGLE feeds lFrameGoogle's
        // surface provider, HUAWEI receives a view from the scanner, and any other value binds
        // nothing and only shows a snackbar.
        when (getDeviceServicePlatform.detectMobileServices(Unit)) {
            PushProviderOption.GOOGLE -> {
                binding.lFrameHuawei.setVisibilityState(false)

                // The Google path calls setVisibilityState(false) on the Huawei frame and reports
                // scan failures in a snackbar; onAddView is a no-op because the preview renders
                // through the surface provider.
                mBindCamera(
                    this,
                    resources,
                    binding.lFrameGoogle.surfaceProvider,
                    onFinishWithResult = { result ->
                        returnResult(result)
                    },
                    onFailure = {
                        findViewById<View>(R.id.lBaseContainer).makeSnackbar(
                            getString(R.string.qr_code_scan_failed),
                            -1
                        )
                    }
                ) { _, _ ->
                    // no-op (for Google android)
                }
                findViewById<View>(R.id.lBaseContainer).makeSnackbar(
                    "Google camera",
                    -1
                )
            }
            PushProviderOption.HUAWEI -> {
                binding.lFrameGoogle.setVisibilityState(false)
                // With no surface provider, the scanner supplies its own preview view and layout
                // params through onAddView, which adds them to lFrameHuawei; failures are ignored
                // on this path.
                mBindCamera(
                    this,
                    resources,
                    null,
                    onFinishWithResult = { result ->
                        returnResult(result)
                    },
                    onFailure = {
                        // no-op (for HMS)
                    }
                ) { barcodeRemotePreview, params ->
                    binding
                        .lFrameHuawei
                        .addView(barcodeRemotePreview, params)
                }
                findViewById<View>(R.id.lBaseContainer).makeSnackbar(
                    "Huawei camera",
                    -1
                )
            }
            else -> {
                findViewById<View>(R.id.lBaseContainer).makeSnackbar(
                    "No camera support",
                    -1
                )
            }
        }
    }

    private fun setupToolbar() {
        binding.lToolbarLayout.lToolbar.navigationContentDescription =
            "back_button"
        binding.lToolbarLayout.tvToolbarTitle.text = getString(R.string.wallet_qrcode_scan)
        binding.lToolbarLayout.tvToolbarTitle.contentDescription =
            getString(R.string.wallet_qrcode_scan)
        binding.lToolbarLayout.lToolbar.setNavigationIcon(R.drawable.ic_back)
        binding.lToolbarLayout.lToolbar.setNavigationOnClickListener(this::finishOnNavigationClick)
    }

    /**
     * Builds the reply from how the activity was started. After createIntent(context, "amount"), a
     * scan of "X" yields intent_tag_name = "amount" and intent_tag_value = "X". With a null tag
     * name, getStringExtra returns null and "X" goes under intent_value_address instead.
     */
    private fun returnResult(result: String) {
        val resultIntent = Intent()
        val tagName = intent.getStringExtra(INTENT_VALUE_TAG_NAME)
        if (tagName != null) {
            resultIntent.putExtra(
                INTENT_VALUE_TAG_NAME,
                tagName
            )
            resultIntent.putExtra(
                INTENT_VALUE_TAG_VALUE,
                result
            )
        } else {
            resultIntent.putExtra(INTENT_VALUE_ADDRESS, result)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The parameters exist only to match DialogInterface.OnClickListener for the method reference.
     */
    private fun finishOnDialogClick(dialog: DialogInterface, which: Int) {
        finish()
    }

    /**
     * Matches View.OnClickListener for the toolbar navigation icon.
     */
    private fun finishOnNavigationClick(view: View) {
        finish()
    }

    // Camera handling is forwarded to the scanner instance.
    fun onDestroyCamera() {
        qrCodeScanner.onDestroyCamera()
    }

    fun mBindCamera(
        activity: FragmentActivity,
        resources: Resources,
        surface: Preview.SurfaceProvider?,
        onFinishWithResult: (String) -> Unit,
        onFailure: () -> Unit,
        onAddView: (View, FrameLayout.LayoutParams) -> Unit
    ) {
        qrCodeScanner.mBindCamera(activity, resources, surface, onFinishWithResult, onFailure, onAddView)
    }

    fun onPauseCamera() {
        qrCodeScanner.onPauseCamera()
    }

    fun onResumeCamera() {
        qrCodeScanner.onResumeCamera()
    }

    fun onStartCamera() {
        qrCodeScanner.onStartCamera()
    }

    fun onStopCamera() {
        qrCodeScanner.onStopCamera()
    }

    companion object {
        /**
         * Only this code is handled in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PERMISSIONS = 10
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
        /**
         * Extra keys used for the result intent and for the tag name that createIntent passes in.
         */
        const val INTENT_VALUE_ADDRESS = "intent_value_address"
        const val INTENT_VALUE_TAG_NAME = "intent_tag_name"
        const val INTENT_VALUE_TAG_VALUE = "intent_tag_value"

        /**
         * A null tagName is still put as an extra, which leads returnResult to use the address
         * key.
         */
        fun createIntent(context: Context, tagName: String?): Intent {
            return Intent(context, QrScannerActivity::class.java).also {
                it.putExtra(INTENT_VALUE_TAG_NAME, tagName)
            }
        }
    }
}
