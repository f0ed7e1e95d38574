package app.providers

import net.solrarel.data.di.interceptors.AppType

/** Gives the app type (simple or advanced) the user runs; the Application implements it. */
interface AppTypeProvider {
    val appType: AppType
}
