/*
 * Gives the app read-write access to a SQLite question bank kept in the databases folder, copying
 * the bundled asset into place when no file is there yet. The constructor opens the file once, and
 * every later query and update goes through that one connection until close is called.
 * getQuestions turns each row of the questions table into a Question, in id order. The favourite
 * read also publishes its count through Utils. updateContact writes the isfav flag that the
 * favourite read filters on.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvivan.fnursing.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the prebuilt question bank. The bank ships as an asset of the same name;
 * the first time it is copied into the app's databases folder and opened from there,
 * so the favourite flags written into it stay across launches.
 */
public class ExternalDbOpenHelper {

    private static final String TABLE = "questions";
    private SQLiteDatabase database;

    public ExternalDbOpenHelper(Context context, String dbName) {
        File file = context.getDatabasePath(dbName);
        if (!file.exists()) {
            copyDataBase(context, dbName, file);
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyDataBase(Context context, String dbName, File file) {
        // On a fresh install the databases folder may not exist yet, and FileOutputStream cannot
        // create a file in a missing folder.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName);
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream; the loop also stops on a zero-length read.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Deleting the partly written file means the constructor's existence check finds
            // nothing on the next start, so the copy runs again instead of opening a truncated
            // bank.
            file.delete();
            throw new RuntimeException("Could not copy the question bank " + dbName, e);
        }
    }

    public List<Question> getAllQuestions() {
        return getQuestions(null);
    }

    public List<Question> getFAVAllQuestions() {
        // Besides returning the rows with isfav 1, this stores their number in Utils, where other
        // screens read it.
        List<Question> quesList = getQuestions("isfav = 1");
        Utils.setNoOFav(quesList.size());
        return quesList;
    }

    private List<Question> getQuestions(String where) {
        List<Question> quesList = new ArrayList<Question>();
        // A null where returns every row, and ordering by id keeps bank order: favourites set on
        // ids 9 and then 5 come back as 5, 9.
        Cursor cursor = database.query(TABLE, null, where, null, null, null, "id");
        while (cursor.moveToNext()) {
            quesList.add(new Question(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("question")),
                    cursor.getString(cursor.getColumnIndex("opta")),
                    cursor.getString(cursor.getColumnIndex("optb")),
                    cursor.getString(cursor.getColumnIndex("optc")),
                    cursor.getString(cursor.getColumnIndex("optd")),
                    cursor.getString(cursor.getColumnIndex("answer")),
                    cursor.getString(cursor.getColumnIndex("explanation")),
                    cursor.getString(cursor.getColumnIndex("isfav"))));
        }
        cursor.close();
        return quesList;
    }

    public void updateContact(int id, int fav) {
        // The values are bound as arguments, so fav is stored as given: 1 marks a question and 0
        // un-marks it. An id with no row changes nothing.
        database.execSQL("UPDATE " + TABLE + " SET isfav = ? WHERE id = ?",
                new Object[] { fav, id });
    }

    public void updateUnFavCount(int id, int fav) {
        updateContact(id, fav);
    }

    public void close() {
        database.close();
    }
}
