package net.solrarel.common.notificationsetup

/**
 * Abstract rather than sealed, so the Java singletons can extend it.
 */
abstract class NotificationSetupEvent
