/*
 * Saves changes to a stored Translate row, found by its id.
 */
package com.tools.app.db;

import androidx.room.Dao;
import androidx.room.Update;

@Dao
public interface TranslateDao {
    @Update
    void update(Translate translate);
}
