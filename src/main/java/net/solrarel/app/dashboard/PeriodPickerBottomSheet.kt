/*
 * Shows a bottom sheet with four tappable views for choosing a price period: day, week, month or
 * year. The caller builds it through newInstance, which stores the listener. onCreateView then
 * inflates the layout, gives each view a spoken label and wires its click handler. A tap reports
 * the matching PricePeriod to the listener and closes the sheet.
 */
package net.solrarel.app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.PricesPeriodPickerBinding
import app.labels.DashboardLabels
import net.solrarel.commondomain.model.PricePeriod

class PeriodPickerBottomSheet : BottomSheetDialogFragment() {
    /**
     * Only newInstance sets this, and it is not saved in the fragment arguments, so a sheet
     * recreated by the system holds null and its taps just dismiss.
     */
    private var listener: OnPeriodSelectedListener? = null
    private lateinit var binding: PricesPeriodPickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        this.binding = PricesPeriodPickerBinding.inflate(LayoutInflater.from(context), container, false)
        // Each label wraps the period's description so accessibility services can announce the
        // option.
        binding.btnDay.contentDescription = DashboardLabels.timeFrameOptionLabel(PricePeriod.ONE_DAY.description)
        binding.btnWeek.contentDescription = DashboardLabels.timeFrameOptionLabel(PricePeriod.ONE_WEEK.description)
        binding.btnMonth.contentDescription = DashboardLabels.timeFrameOptionLabel(PricePeriod.ONE_MONTH.description)
        binding.btnYear.contentDescription = DashboardLabels.timeFrameOptionLabel(PricePeriod.ONE_YEAR.description)
        binding.btnDay.setOnClickListener(::onDayClicked)
        binding.btnWeek.setOnClickListener(::onWeekClicked)
        binding.btnMonth.setOnClickListener(::onMonthClicked)
        binding.btnYear.setOnClickListener(::onYearClicked)
        return binding.root
    }

    private fun onDayClicked(view: View) {
        // The choice is reported before dismiss(); with a null listener nothing is reported, but
        // the sheet still closes.
        listener?.onPeriodSelected(PricePeriod.ONE_DAY)
        dismiss()
    }

    private fun onWeekClicked(view: View) {
        listener?.onPeriodSelected(PricePeriod.ONE_WEEK)
        dismiss()
    }

    private fun onMonthClicked(view: View) {
        listener?.onPeriodSelected(PricePeriod.ONE_MONTH)
        dismiss()
    }

    private fun onYearClicked(view: View) {
        listener?.onPeriodSelected(PricePeriod.ONE_YEAR)
        dismiss()
    }

    interface OnPeriodSelectedListener {
        fun onPeriodSelected(period: PricePeriod)
    }

    companion object {
        const val PERIOD_PICKER_FRAGMENT = "period_picker_fragment"
        fun newInstance(listener: OnPeriodSelectedListener): PeriodPickerBottomSheet {
            val bottomSheetFragment = PeriodPickerBottomSheet()
            bottomSheetFragment.listener = listener
            return bottomSheetFragment
        }
    }
}
