/*
 * Immutable screen state: display strings, the device status, which of the device and browser rows
 * to show, and whether approve or block is offered.
 */
package net.solrarel.app.settings.mydevices.details

import net.solrarel.data.model.remote.Status

data class MyDeviceDetailsState(
    val id: String,
    val title: String,
    val device: String,
    val os: String,
    val browser: String,
    val location: String,
    val date: String,
    val ipAddress: String,
    val status: Status?,
    val displayDevice: Boolean,
    val displayBrowser: Boolean,
    val displayActive: Boolean,
    val canApprove: Boolean,
    val canBlock: Boolean
)
