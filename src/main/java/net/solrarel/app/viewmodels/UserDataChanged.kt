package net.solrarel.app.viewmodels

/** Tells MainActivity that the user data changed, so it drops the cached app data. */
object UserDataChanged : RefreshEvent()
