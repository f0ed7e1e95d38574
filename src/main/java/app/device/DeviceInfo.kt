/*
 * Builds deviceKey by concatenating toHexByte of two DeviceMetrics values, each divided by 15.
 */
package app.device

abstract class DeviceInfo {

    val deviceKey =
        toHexByte(DeviceMetrics.primary() / 15) +
        toHexByte(DeviceMetrics.secondary() / 15)

}
