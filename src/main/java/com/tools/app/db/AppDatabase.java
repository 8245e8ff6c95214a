/*
 * Room database holding the text_record and translate tables. It is reached through getInstance,
 * which builds it once as "app.db", and it hands out the two DAOs.
 */
package com.tools.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tools.app.AppContext;

@Database(entities = {TextRecord.class, Translate.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract TextRecordDao textRecordDao();

    public abstract TranslateDao translateDao();

    /**
     * Speech callbacks store records on the main thread, so main-thread queries are allowed.
     */
    public static synchronized AppDatabase getInstance() {
        // Being synchronized, concurrent first calls build only one instance, and every later call
        // returns it.
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.context, AppDatabase.class, "app.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
