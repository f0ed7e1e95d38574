/*
 * Base type for the one-shot navigation events the preview screen emits.
 */
package net.solrarel.app.withdrawal.preview

abstract class PreviewNavigationEvent
