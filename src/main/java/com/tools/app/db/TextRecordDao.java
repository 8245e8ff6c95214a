/*
 * Writes changes to a stored TextRecord, matching its row by id.
 */
package com.tools.app.db;

import androidx.room.Dao;
import androidx.room.Update;

@Dao
public interface TextRecordDao {
    @Update
    void update(TextRecord record);
}
