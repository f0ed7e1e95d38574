/*
 * Base type for every event posted on BaseMediaWebViewClient's event stream.
 */
package app.state

abstract class MediaEvent
