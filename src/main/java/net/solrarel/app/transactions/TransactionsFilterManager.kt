/*
 * Turns a chosen filter sub-option into TransactionsParams for a TransactionsParamsReceiver and
 * sets the empty-state text to match. The time presets count back from now. The custom option
 * first reapplies the stored startDate/endDate range and then opens a Material date range picker.
 * That picker's confirm listener writes the chosen days back into the same two calendars, shows
 * the range label or a warning toast, and applies params only when the start is not after the end.
 * Because the calendars live as long as this instance, the last custom range is what the picker
 * shows when it next opens.
 */
package net.solrarel.app.transactions

import android.view.View
import android.widget.Button

import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

import app.databinding.FragmentTransactionsBinding

import app.filters.Filters

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import net.solrarel.app.R
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.TransactionsParams
import net.solrarel.data.extensions.setEndOfDay

import toast.showToast

internal class TransactionsFilterManager {

    /**
     * One fixed tag is used for every picker dialog this manager shows.
     */
    private val dateDialogTag = "date_dialog_tag"

    private var startDate = Calendar.getInstance()

    /**
     * Property initializers and init blocks run in declaration order, so startDate is already set
     * when this block moves it back seven days, keeping the current time of day.
     */
    init {
        startDate.add(Calendar.DAY_OF_YEAR, -7)
    }

    private var endDate = Calendar.getInstance()

    /**
     * This defaults the custom range's end to the end of today, via the setEndOfDay extension.
     */
    init {
        endDate.setEndOfDay()
    }

    /**
     * This branches on the group currently shown in binding.lFilters, not on the group of
     * subFilter. If that group is none of time, currency or type, nothing happens.
     */
    fun onFilterSelected(
        binding: FragmentTransactionsBinding,
        subFilter: FilterSubItem,
        listener: TransactionsParamsReceiver,
        fragmentManager: FragmentManager
    ) {
        val context = binding.root.context
        binding.lTransactionsEmpty.let { emptyState ->
            when (binding.lFilters.filterItem) {
                Filters.time -> {
                    emptyState.tvInfo.setText(R.string.transactions_empty)
                    // Sub-options are matched by their param. Under the time group, a param
                    // matching no case only resets the empty-state text.
                    when (subFilter.param) {
                        Filters.timeAll.param -> listener.applyParams(TransactionsParams())
                        // This keeps the local time of day: at 14:00 now, "from" is 14:00 seven
                        // days earlier and "to" is this moment.
                        Filters.timeDays7.param -> listener.applyParams(
                            TransactionsParams(
                                from = dateDaysAgo(7),
                                to = Date()
                            )
                        )

                        // This counts a fixed 30 days, not a calendar month. The three-month
                        // preset below likewise counts 90 days.
                        Filters.timeMonth1.param -> listener.applyParams(
                            TransactionsParams(
                                from = dateDaysAgo(30),
                                to = Date()
                            )
                        )

                        Filters.timeMonth3.param -> listener.applyParams(
                            TransactionsParams(
                                from = dateDaysAgo(90),
                                to = Date()
                            )
                        )

                        Filters.timeCustom.param -> {
                            // Get current date
                            val calendarNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

                            // Get 10 years back
                            val dateNowMinus10y = GregorianCalendar(
                                calendarNow.get(Calendar.YEAR) - 10,
                                calendarNow.get(Calendar.MONTH),
                                calendarNow.get(Calendar.DAY_OF_MONTH)
                            )

                            val dateNowMinus10yMillis = dateNowMinus10y.timeInMillis

                            // Get 1 year ahead
                            val dateNowPlus1y = GregorianCalendar(
                                calendarNow.get(Calendar.YEAR) + 1,
                                calendarNow.get(Calendar.MONTH),
                                calendarNow.get(Calendar.DAY_OF_MONTH)
                            )

                            val dateNowPlus1yMillis = dateNowPlus1y.timeInMillis

                            // The stored range is applied before the picker opens, so the list is
                            // filtered by it even if the dialog is cancelled.
                            listener.applyParams(
                                TransactionsParams(
                                    from = startDate.time,
                                    to = endDate.time
                                )
                            )

                            // The picker reads its selection as UTC days, so each local day is
                            // passed as the same day's UTC instant.
                            val defaultRange = Pair(
                                startDate.timeInMillis + startDate.timeZone.getOffset(startDate.timeInMillis),
                                endDate.timeInMillis + endDate.timeZone.getOffset(endDate.timeInMillis)
                            )

                            // The picker only allows days from ten years back to one year ahead of
                            // today.
                            val builder = CalendarConstraints.Builder()
                                .setStart(dateNowMinus10yMillis)
                            builder.setEnd(dateNowPlus1yMillis)

                            val constraints = builder.build()

                            val picker =
                                MaterialDatePicker.Builder.dateRangePicker()
                                    .setTitleText(context.getString(R.string.transactions_filter_custom_date_title))
                                    .setTheme(R.style.MaterialDatePickerStyle)
                                    .setSelection(defaultRange)
                                    .setCalendarConstraints(constraints)
                                    .build()

                            // The confirm listener is attached before show, so a selection cannot
                            // arrive before the listener exists.
                            picker.addOnPositiveButtonClickListener(createDateSelectionListener(binding, listener))

                            picker.show(fragmentManager, dateDialogTag)

                            // This forces the dialog fragment to attach now, so picker.view is
                            // non-null. Without it, the button lookups below find nothing and the
                            // labels keep their defaults.
                            fragmentManager.executePendingTransactions()

                            // The confirm button gets the app's "submit" text, mixed case and a
                            // fixed content description.
                            picker.view?.rootView?.findViewById<Button>(R.id.confirm_button)?.let { button ->
                                button.text = context.getString(R.string.submit)
                                button.isAllCaps = false
                                button.contentDescription =
                                    "popup_submit_button"
                            }

                            picker.view?.rootView?.findViewById<Button>(R.id.cancel_button)?.let {
                                it.text =
                                    context.getString(R.string.dialog_cancel_action)
                                it.isAllCaps = false
                                it.contentDescription =
                                    "popup_cancel_button"
                            }
                        }
                    }
                }

                // The "all" option is detected by equality with Filters.currencyAll. Any other
                // option filters by its param and puts its title into the empty-state message.
                Filters.currency -> {
                    if (subFilter == Filters.currencyAll) {
                        binding.lTransactionsEmpty.tvInfo.setText(R.string.transactions_empty)

                        listener.applyParams(TransactionsParams())
                    } else {
                        binding.lTransactionsEmpty.tvInfo.text = String.format(
                            context.getString(R.string.transactions_empty_param),
                            subFilter.data?.title
                        )

                        listener.applyParams(
                            TransactionsParams(
                                currency = subFilter.param
                            )
                        )
                    }
                }

                // Here the empty-state text is the generic one whatever type is chosen, and it is
                // set after the params are applied.
                Filters.type -> {
                    if (subFilter == Filters.typeAll) {
                        listener.applyParams(TransactionsParams())
                    } else {
                        listener.applyParams(
                            TransactionsParams(
                                type = subFilter.param
                            )
                        )
                    }

                    binding.lTransactionsEmpty.tvInfo.setText(R.string.transactions_empty)
                }
            }
        }
    }

    /**
     * For a valid range this shows "from — to" in the locale's medium date format and makes the
     * custom-date row visible. Otherwise it only shows a warning toast and leaves the row as it
     * was.
     */
    private fun applyCustomDate(
        binding: FragmentTransactionsBinding,
        from: Date,
        to: Date,
        isValid: Boolean
    ) {
        val context = binding.root.context

        if (isValid) {
            val df = DateFormat
                .getDateInstance(DateFormat.MEDIUM, Locale.getDefault())

            binding.lTransactionsFilterCustom.tvDate.text = df.format(from) + " — " + df.format(to)
            binding.lTransactionsFilterCustom.root.visibility = View.VISIBLE
        } else {
            context.showToast(R.string.transactions_filter_type_custom_date_warning, 0)
        }
    }

    private fun isDateRangeValid(): Boolean {
        // Equal instants count as valid, so a range within a single day passes.
        return startDate.timeInMillis <= endDate.timeInMillis
    }

    /**
     * This subtracts calendar days in the local zone while keeping the time of day.
     */
    private fun dateDaysAgo(days: Int): Date {
        return Calendar
            .getInstance()
            .apply {
                this.add(Calendar.DAY_OF_YEAR, -days)
            }
            .time
    }


    /**
     * The listener closes over binding and listener, and it writes into this instance's shared
     * startDate and endDate.
     */
    private fun createDateSelectionListener(
        binding: FragmentTransactionsBinding,
        listener: TransactionsParamsReceiver
    ) = MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> { range ->
        // The picker gives each day at UTC midnight; the same day's local midnight is kept.
        startDate.timeInMillis = range.first - startDate.timeZone.getOffset(range.first)

        // At UTC+2, a day given as 00:00 UTC becomes 22:00 UTC of the day before, which is 00:00
        // local on that same day.
        endDate.timeInMillis = range.second - endDate.timeZone.getOffset(range.second)
        // The end is moved to the end of its day after the offset is applied, so the whole last
        // chosen day falls inside the range.
        endDate.setEndOfDay()

        timber.log.Timber.Forest.d("[TransactionsFilterManager] first:${range.first} startDate:${startDate.timeInMillis}")
        timber.log.Timber.Forest.d("[TransactionsFilterManager] second:${range.second} endDate:${endDate.timeInMillis}")

        // Even when the range is invalid, the calendars already hold the new values. Only the
        // label and the params are skipped.
        val isRangeValid = isDateRangeValid()
        applyCustomDate(binding, startDate.time, endDate.time, isRangeValid)
        if (isRangeValid) {
            listener.applyParams(
                TransactionsParams(
                    from = startDate.time,
                    to = endDate.time
                )
            )
        }
    }
}
