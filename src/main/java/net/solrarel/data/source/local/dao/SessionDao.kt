/*
 * Room data access for the Session table, whose queries read only the first row and whose delete
 * clears every row.
 */
package net.solrarel.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.SessionData

@Dao
interface SessionDao {

    /**
     * A row with a clashing primary key is overwritten instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSession(session: SessionData)

    @Query("SELECT * FROM Session LIMIT 1")
    fun getSession(): Single<SessionData>

    @Query("SELECT COUNT(*) FROM Session")
    fun getSessionCount(): Single<Int>

    @Query("DELETE FROM Session")
    fun deleteSession()

}
