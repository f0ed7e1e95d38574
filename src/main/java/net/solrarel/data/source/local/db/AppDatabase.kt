/*
 * Room database declaration holding only the SessionData table at schema version 2, exposing its
 * DAO.
 */
package net.solrarel.data.source.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.source.local.dao.SessionDao

@Database(entities = [SessionData::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    abstract fun sessionDao(): SessionDao

}
