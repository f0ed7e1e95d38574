package net.solrarel.data.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import net.solrarel.data.model.remote.Session

@Entity(tableName = "Session")
data class SessionData(
    @PrimaryKey
    val id: Int = 0,
    val sessionModel: String? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: Long
) {

    fun getSessionToken(): Session {
        // A new Gson parses sessionModel on every call, and the result is not cached.
        return Gson().fromJson(sessionModel, Session::class.java)
    }

    /**
     * Returns true when createdAt plus the session's expiresIn lies before the current time
     * plus the session expiration threshold.
     */
    fun isSessionAboutToExpire(currentTimeInMillis: Long): Boolean {
        // expiresIn is in seconds, createdAt in milliseconds. A missing expiresIn counts as 0. For
        // example, createdAt 1,000,000 then gives true once the current time passes 100,000.
        val expiresIn = (getSessionToken().expiresIn ?: 0L) * 1000
        return (createdAt + expiresIn) < (currentTimeInMillis + SESSION_EXPIRATION_THRESHOLD_IN_MILLIS)
    }

    override fun toString(): String {
        return "id:$id sessionModel:$sessionModel created:$createdAt"
    }
}
