package net.solrarel.data.source.local.dao

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.SessionData

interface SessionDao {

    fun insertSession(session: SessionData)

    fun getSession(): Single<SessionData>

    /**
     * Lets callers test whether a session exists without reading it.
     */
    fun getSessionCount(): Single<Int>

    fun deleteSession()

}
