package net.solrarel.app.security

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import app.net2.DeviceInfoProvider
import entry.EntryFragment
import net.solrarel.app.onboarding.login.LoginFragment
import net.solrarel.app.pin.pinset.BiometricDialogFragment
import net.solrarel.app.widgets.SettingsItem
import org.junit.Assert.assertFalse
import ui.help.HelpLinkFragment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppModule
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import net.solrarel.app.AppActivity
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.Destination
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.pin.pinauthorize.PinAuthorizeFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.changepassword.ChangePasswordFragment
import net.solrarel.app.settings.changepin.ChangePinFragment
import net.solrarel.app.settings.changepin.resetpin.ResetPinFragment
import net.solrarel.app.settings.mydevices.MyDevicesFragment
import net.solrarel.app.settings.mydevices.MyDevicesViewModel
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsFragment
import net.solrarel.app.settings.mydevices.details.MyDeviceDetailsViewModel
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload
import app.navigation.Navigator
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaViewModel
import net.solrarel.app.widgets.input.InputFieldPin
import net.solrarel.app.widgets.input.InputSimpleField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** Section 2 of the jobs list (PIN / security), driven from the Settings tab after login and PIN. */
class SecurityJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** The tester's QA environment and its device-service setting: Google services, which Robolectric does not report. */
    @Before
    fun googleServicesOnQa() {
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
    }

    private fun settings(main: MainActivity): SettingsFragment {
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.select()
        return waitForFragment<SettingsFragment>(main)
    }

    private fun click(screen: Fragment, id: Int) =
        waitFor { screen.view?.findViewById<View>(id)?.takeIf { it.hasOnClickListeners() } }.performClick().also { idle() }

    private fun type(screen: Fragment, id: Int, pin: String) = screen.requireView().findViewById<InputFieldPin>(id).let { field ->
        pin.forEachIndexed { i, digit -> field.getPinItemAt(i)!!.setText(digit.toString()) }
        idle()
    }

    @Test
    fun sec8_sec5_changedPinUnlocksTheAppAfterLockApp() {
        // SEC8: Settings → Change PIN: the device is checked with the backend, the current PIN verified, the new one saved.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(settings(main), R.id.lChangePin)
        val change = waitForFragment<ChangePinFragment>(main)
        type(change, R.id.lCurrentPin, "123456")
        type(change, R.id.lNewPin, "654321")
        type(change, R.id.lRepeatPin, "654321")
        click(change, R.id.bSubmit)
        val done = waitFor { change.childFragmentManager.fragments.firstOrNull() }
        assertTrue(visibleTexts(done.requireView()).toString(), app.getString(R.string.settings_pin_success) in visibleTexts(done.requireView()))
        assertTrue(seenOk("GET /api/mobile/internal/device-safety/"))
        // SEC5: "Lock app" shows the lock screen; the old PIN no longer opens it, the new one does.
        click(settings(main), R.id.bLockApp)
        val unlock = waitForFragment<PinUnlockFragment>(main)
        assertTrue(app.pinUnlockManager.isLocked())
        enterPin(unlock, "123456")
        waitFor { unlock.view?.findViewById<View>(R.id.tvPinError)?.takeIf { it.visibility == View.VISIBLE } }
        enterPin(unlock, "654321")
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
    }

    @Test
    fun sec5_appLocksAfterMoreThanAMinuteInTheBackground() {
        // SEC5: the app (its process lifecycle) stops; 61 s later it starts again and the lock screen shows.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        app.settingsHelper.setPinLockTimerTimestamp(app.settingsHelper.pinLockTimerTimestamp - 61_000) // the minute in the background
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idle()
        waitForFragment<PinUnlockFragment>(main)
        assertTrue(app.pinUnlockManager.isLocked())
    }

    /** The session is revoked and the app starts again at onboarding. */
    private fun assertLoggedOut() {
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/oauth2/revoke-token/") } }.let { assertTrue(it, it.endsWith("-> 200")) }
        val next = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppActivity::class.java.name } }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        // (a request refused while logging out may restart the launcher once more)
        assertEquals(OnboardingActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity?.component?.className?.takeIf { it != AppActivity::class.java.name } })
    }

    @Test
    fun sec4_forgotPinOnTheLockScreenLogsOut() {
        // SEC4: the next start asks for the PIN; "Forgot PIN" offers to log out, and logging out ends the session.
        backend.addUser("a@b.c", "Pass-word-1")
        unlockedMain()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        click(waitForFragment<PinUnlockFragment>(main), R.id.bForgotPin)
        val dialog = waitForFragment<PayloadBottomSheetDialog>(main)
        waitFor { dialog.dialog?.findViewById<View>(R.id.bAction) }.performClick()
        assertLoggedOut()
    }

    @Test
    fun sec9_forgotPinInChangePinResetsByLoggingOut() {
        // SEC9: Settings → Change PIN → "Forgot PIN" → the reset screen's log out.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(settings(main), R.id.lChangePin)
        click(waitForFragment<ChangePinFragment>(main), R.id.bForgotPin)
        click(waitForFragment<ResetPinFragment>(main), R.id.bLogout)
        assertLoggedOut()
    }

    @Test
    fun sec10_changedPasswordIsStoredAndTheSessionEnds() {
        // SEC10: Settings → Change password; the backend takes the new password, then the app logs out.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(settings(main), R.id.lChangePassword)
        val change = waitForFragment<ChangePasswordFragment>(main)
        mapOf(R.id.lCurrentPassword to "Pass-word-1", R.id.lNewPassword to "New-pass-word-2", R.id.lRepeatPassword to "New-pass-word-2")
            .forEach { (id, text) -> change.requireView().findViewById<InputSimpleField>(id).binding.etInputField.setText(text); idle() }
        change.requireView().findViewById<View>(R.id.btnSubmit).also { assertTrue("submit enabled", it.isEnabled) }.performClick()
        val sheet = waitFor { change.childFragmentManager.fragments.firstOrNull { it is PayloadBottomSheetDialog } as PayloadBottomSheetDialog? }
        assertTrue(seenOk("POST /api/mobile/internal/auth/own/change-password/"))
        assertEquals("New-pass-word-2", user.password)
        waitFor { sheet.dialog?.findViewById<View>(R.id.bAction) }.performClick()
        assertLoggedOut()
    }

    @Test
    fun sec11_approvingAWebWithdrawalFromItsNotificationAuthorizesIt() {
        // SEC11 (with SEC6): a fiat withdrawal started on the web waits for the app; the notification's tap
        // opens the request, it shows the amount, and approving it with the PIN authorizes it at the backend.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        unlockedMain()
        val request = backend.startWebFiatWithdrawal(user, "250.00", "eur", "DE89370400440532013000")
        val tap = Intent(app, AppActivity::class.java).putExtra("AUTHORIZATION_REQUEST", request.id)
        val launcher = Robolectric.buildActivity(AppActivity::class.java, tap).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        // The home screen's own check for pending requests can open the request again while it settles, so the
        // user acts on the screen on top: once it shows the request and no fetch is running, Confirm is tapped.
        val pin = waitFor {
            val pinScreen = main.supportFragmentManager.fragments.firstOrNull { it is PinAuthorizeFragment }
            val confirm = main.supportFragmentManager.fragments.lastOrNull { it is WithdrawalConfirmScaFragment && it.isResumed }
            if (pinScreen == null && confirm != null && visibleTexts(confirm.requireView()).let { "€250" in it && "DE89370400440532013000" in it } &&
                ViewModelProvider(confirm)[WithdrawalConfirmScaViewModel::class.java].state.value?.isLoading == false) click(confirm, R.id.bConfirm)
            pinScreen?.takeIf { it.view != null }
        }
        enterPin(pin as PinAuthorizeFragment, "123456")
        waitFor { request.outcome.takeIf { it == "authorized" } }
    }

    @Test
    fun sec11_theSameApprovalAskedTwiceAtOnceOpensOneScreen() {
        // SEC11: the approval screen is asked for twice before the first opening has run (a notification's tap
        // and the home screen's pending request together); one screen opens, not two stacked.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val request = backend.startWebFiatWithdrawal(user, "250.00", "eur", "DE89370400440532013000")
        repeat(2) { Navigator.showConfirmSca(main.supportFragmentManager, R.id.lBaseContainer, WithdrawalConfirmScaPayload(request.id), null) }
        waitForFragment<WithdrawalConfirmScaFragment>(main)
        idle()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is WithdrawalConfirmScaFragment })
    }

    @Test
    fun sec12_myDevicesListsASignInElsewhereAndBlocksIt() {
        // SEC12: Settings → My devices lists this phone and another; the other's details block it at the backend.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val other = backend.signInElsewhere(user, "Pixel 9")
        click(settings(main), R.id.lMyDevices)
        val list = waitForFragment<MyDevicesFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvMyDevices)
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 }?.first { row -> visibleTexts(row).any { "Pixel 9" in it } } }
        row.performClick()
        val details = waitForFragment<MyDeviceDetailsFragment>(main)
        waitFor { ViewModelProvider(details)[MyDeviceDetailsViewModel::class.java].state.value?.takeIf { !it.isLoading && it.data?.canBlock == true } } // its details loaded
        click(details, R.id.bBlock)
        waitFor { details.view?.findViewById<TextView>(R.id.tvStatus)?.takeIf { it.text == app.getString(R.string.settings_my_devices_blocked) } }
        assertEquals("blocked", other.status)
    }

    @Test
    fun sec12_myDevicesListsTheDevicesAgainAfterAFailedLoad() {
        // SEC12: the first load of My devices fails at the backend; pulling to refresh then lists both devices.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val other = backend.signInElsewhere(user, "Pixel 9")
        val lastLogin = other.lastLogin
        synchronized(backend.state()) { other.lastLogin = null } // the backend cannot list it
        click(settings(main), R.id.lMyDevices)
        val screen = waitForFragment<MyDevicesFragment>(main)
        waitFor { ViewModelProvider(screen)[MyDevicesViewModel::class.java].stateLiveData.value?.takeIf { it.error != null } }
        synchronized(backend.state()) { other.lastLogin = lastLogin }
        screen.onRefresh()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvMyDevices)
        waitFor { list.takeIf { it.childCount == 2 } }
    }

    @Test
    fun sec12_aRefusedBlockEndsTheDeviceDetailsLoading() {
        // SEC12: the backend refuses the block (the device is no longer the user's); the details stop loading.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val other = backend.signInElsewhere(user, "Pixel 9")
        click(settings(main), R.id.lMyDevices)
        val list = waitForFragment<MyDevicesFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvMyDevices)
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 }?.first { row -> visibleTexts(row).any { "Pixel 9" in it } } }
        row.performClick()
        val details = waitForFragment<MyDeviceDetailsFragment>(main)
        val state = ViewModelProvider(details)[MyDeviceDetailsViewModel::class.java].state
        waitFor { state.value?.takeIf { !it.isLoading && it.data?.canBlock == true } }
        synchronized(backend.state()) { other.userId = "someone-else" }
        click(details, R.id.bBlock)
        waitFor { true.takeIf { backend.requests().any { it.startsWith("PATCH /api/mobile/internal/devices/${other.id}/ -> 404") } } }
        waitFor { state.value?.takeIf { !it.isLoading } }
        assertEquals("verified", other.status)
    }

    /** The device has a fingerprint enrolled (Robolectric's biometric service). */
    private fun enrolFingerprint() =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    @Test
    fun sec7_allowingBiometricsInItsDialogShowsTheSettingsSwitchOn() {
        // SEC7: after the PIN the app offers biometric unlock; "Allow" turns it on, and the Settings row,
        // under its title, shows it on at once; one tap on the row turns it off again.
        enrolFingerprint()
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val dialog = waitForFragment<BiometricDialogFragment>(main)
        click(dialog.requireView().findViewById(R.id.bAllow))
        val row = settings(main).requireView().findViewById<SettingsItem>(R.id.lBiometric)
        waitFor { row.binding.swSwitch.takeIf { it.isChecked && it.isShown } }
        assertTrue(row.binding.tvTitle.isShown)
        assertEquals(app.getString(R.string.settings_biometric), row.binding.tvTitle.text.toString())
        assertTrue(app.settingsHelper.isFingerprintEnabled)
        click(row.binding.lContainer)
        assertFalse(row.binding.swSwitch.isChecked)
        assertFalse(app.settingsHelper.isFingerprintEnabled)
    }

    @Test
    fun sec7_decliningBiometricsInItsDialogLeavesTheSettingsSwitchOff() {
        // SEC7, the decline: "Cancel" in the dialog stores no biometric unlock; the Settings row shows it off.
        enrolFingerprint()
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(waitForFragment<BiometricDialogFragment>(main).requireView().findViewById(R.id.bCancel))
        val row = settings(main).requireView().findViewById<SettingsItem>(R.id.lBiometric)
        waitFor { row.binding.swSwitch.takeIf { laidOut(it) } }
        assertFalse(row.binding.swSwitch.isChecked)
        assertFalse(app.settingsHelper.isFingerprintEnabled)
        assertTrue(main.supportFragmentManager.fragments.none { it is BiometricDialogFragment })
    }

    /** The backend's verdict on this device: an attestation it rated compromised. */
    private fun markCompromised(device: String) {
        val http = okhttp3.OkHttpClient()
        val safety = backend.baseUrl() + "api/mobile/internal/device-safety/" + device
        http.newCall(okhttp3.Request.Builder().url("$safety/issue-nonce/?provider=play-integrity").build()).execute().close()
        val verdict = """{"override":true,"jwt":"attestation"}""".toRequestBody("application/json".toMediaType())
        http.newCall(okhttp3.Request.Builder().url("$safety/evaluate-attestation/?provider=play-integrity").post(verdict).build()).execute().close()
    }

    @Test
    fun sec13_aCompromisedDeviceShowsTheNoticeInsteadOfLoggingIn() {
        // SEC13: the backend rated this device compromised: Log in sends no login request and shows the notice,
        // with its title, message and a button that opens the website.
        backend.addUser("a@b.c", "Pass-word-1")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        markCompromised(DeviceInfoProvider.getDeviceUuid(app.settingsHelper))
        click(waitForFragment<EntryFragment>(onboarding), R.id.bLogin)
        val login = waitForFragment<LoginFragment>(onboarding)
        mapOf(R.id.lUserId to "a@b.c", R.id.lPassword to "Pass-word-1")
            .forEach { (id, text) -> login.requireView().findViewById<InputSimpleField>(id).binding.etInputField.setText(text); idle() }
        click(login, R.id.bLogin)

        val notice = waitForFragment<HelpLinkFragment>(onboarding)
        assertTrue(seenOk("POST /api/mobile/internal/device-safety/"))
        assertTrue(backend.requests().toString(), backend.requests().none { it.startsWith("POST /api/mobile/internal/auth/login/") })
        val shown = listOf(R.string.root_check_title, R.string.root_check_message, R.string.root_check_help_action).map { app.getString(it) }
        assertEquals(shown.toSet(), visibleTexts(notice.requireView()).filter { it in shown }.toSet())
        listOf(R.id.tvTitle, R.id.tvSubtitle, R.id.bAction).forEach { assertTrue(laidOut(notice.requireView().findViewById(it))) }
        click(notice, R.id.bAction)
        val site = shadowOf(onboarding).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site?.action)
        assertTrue(site?.dataString, site?.dataString.orEmpty().contains("front.qa.test-cluster.example"))
    }

    @Test
    fun sec3_aFingerprintUnlocksTheAppAndAFailedOneKeepsTheLock() {
        // SEC3: biometric unlock allowed after the first PIN; the next start's lock screen asks for the finger.
        enrolFingerprint()
        backend.addUser("a@b.c", "Pass-word-1")
        click(waitForFragment<BiometricDialogFragment>(unlockedMain()).requireView().findViewById(R.id.bAllow))
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        waitForFragment<PinUnlockFragment>(main)
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertTrue(app.pinUnlockManager.isLocked())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
    }
}
