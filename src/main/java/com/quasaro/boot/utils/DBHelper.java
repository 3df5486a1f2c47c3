package com.quasaro.boot.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.quasaro.boot.bean.User;

import java.io.UnsupportedEncodingException;

/**
 * Keeps the last successful login (account, password and when it was saved) on the device, so the
 * start screen can log in again by itself. Only one login is kept.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "quasaro.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "login_user";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (user_name TEXT NOT NULL, password TEXT, creat_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Replaces the saved login; the password is stored Base64-encoded (UTF-8), not in plain text. */
    public void saveUserData(String userName, String password) throws UnsupportedEncodingException {
        String encoded = password == null ? null
                : Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP);
        ContentValues values = new ContentValues();
        values.put("user_name", userName);
        values.put("password", encoded);
        values.put("creat_time", System.currentTimeMillis());
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The saved login as a User with user_name and password, or null when none is saved. */
    public User readUserData() {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor c = db.query(TABLE, new String[]{"user_name", "password"}, null, null, null, null,
                "creat_time DESC", "1")) {
            if (!c.moveToFirst()) return null;
            User user = new User();
            user.setUser_name(c.getString(0));
            String encoded = c.getString(1);
            user.setPassword(encoded == null ? null : new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8"));
            return user;
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Forgets the saved login (log out). */
    public void deleteUserData() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
