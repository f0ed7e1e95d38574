/*
 * Builds the Room database "app_database"; each call builds a new instance.
 */
package app.injection2

import android.content.Context
import androidx.room.Room
import net.solrarel.data.model.local.MIGRATION_1_2
import net.solrarel.data.source.local.db.AppDatabase

class DatabaseModule {
    fun provideDatabase(
        context: Context,
    ): AppDatabase {
        return buildDatabase(context)
    }

    companion object {
        fun buildDatabase(
            context: Context,
        ): AppDatabase {
            // MIGRATION_1_2 is the only migration added, so Room cannot open a database whose
            // upgrade needs another path.
            return Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
                .addMigrations(MIGRATION_1_2)
                .build()
        }
    }
}
