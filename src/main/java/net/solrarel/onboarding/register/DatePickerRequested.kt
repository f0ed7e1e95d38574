/*
 * A register event carrying the Calendar a date picker should open with.
 */
package net.solrarel.onboarding.register

import java.util.Calendar

data class DatePickerRequested(val calendar: Calendar) : RegisterEvent()
