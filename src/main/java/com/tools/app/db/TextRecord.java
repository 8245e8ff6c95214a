/*
 * A row of text_record: text, its language and its speech file path; Room assigns the id on insert
 * when it is 0.
 */
package com.tools.app.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "text_record")
public class TextRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @NonNull
    public String text = "";

    @NonNull
    public String language = "";

    /**
     * The synthesized speech file, or "" before any.
     */
    @NonNull
    public String audioPath = "";
}
