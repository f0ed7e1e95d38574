/*
 * Holds the 15-minute (900,000 ms) session expiry threshold and the Room migration from schema 1
 * to 2.
 */
@file:JvmName("SessionDataKt")

package net.solrarel.data.model.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

const val SESSION_EXPIRATION_THRESHOLD_IN_MILLIS = 15 * 60 * 1000L

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL needs the default; existing rows get created_at 0.
        database.execSQL("ALTER TABLE Session ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0")
    }
}
