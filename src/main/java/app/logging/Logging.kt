/*
 * Gives callers an SLF4J Logger looked up by name through LoggerFactory.
 */
package app.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

fun getLogger(name: String): Logger = LoggerFactory.getLogger(name)
