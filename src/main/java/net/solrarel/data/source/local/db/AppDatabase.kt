package net.solrarel.data.source.local.db

import androidx.room.RoomDatabase
import net.solrarel.data.source.local.dao.SessionDao

/**
 * Abstract so Room generates the implementation, including the SessionDao returned here.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun sessionDao(): SessionDao

}
