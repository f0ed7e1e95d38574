/*
 * Turns an update payload into the state that the update fragment observes, using a string
 * resource when the version info has no text.
 */
package net.solrarel.app.updateapp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import net.solrarel.app.R
import app.files.ScreenContext

class UpdateAppViewModel(private val resourceProvider: ScreenContext) : BaseViewModel() {
    private val _state = MutableLiveData<UpdateAppState>()
    val state: LiveData<UpdateAppState>
        get() = _state

    private var payload: UpdateAppPayload? = null

    fun applyPayload(payload: UpdateAppPayload) {
        this.payload = payload

        val appVersionInfo = payload.info
        // Only a null text falls back to the resource; an empty text is kept as is.
        val description = appVersionInfo.text ?: resourceProvider.getString(R.string.app_version_update_description)
        // Setting value must happen on the main thread, which holds because the fragment calls
        // this from onCreate.
        _state.value = UpdateAppState(description, appVersionInfo.link)
    }
}
