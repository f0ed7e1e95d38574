package net.solrarel.app.viewmodels

/** Asks MainActivity to redraw the ticker widgets. */
object UpdateWidgets : RefreshEvent()
