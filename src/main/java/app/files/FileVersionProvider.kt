package app.files

/** The app's version text; net.solrarel.app.AppVersionProvider implements it. */
interface FileVersionProvider {
    fun getVersionName(): String
}
