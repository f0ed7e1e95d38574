/*
 * A ViewModel with no fields or methods of its own beyond ViewModel.
 */
package net.solrarel.app.portfolio

import androidx.lifecycle.ViewModel

class PortfolioChartViewModel : ViewModel()
