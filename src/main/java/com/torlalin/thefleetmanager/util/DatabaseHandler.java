/*
 * Keeps the signed-in user's profile and trip distance readings in a local SQLite database with
 * two tables, tbl_user and distance_tbl, created together in onCreate. Insert methods write one
 * row from a model object. Update methods pass no where clause, so they rewrite every row of
 * tbl_user. Fetch methods read one column and return only the first row the query yields, or an
 * empty string when the table is empty. Each insert, update and fetch method gets the database
 * from the helper and closes it before returning, so no connection is held between calls.
 */
package com.torlalin.thefleetmanager.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torlalin.thefleetmanager.user.model.User_Details;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Log tag used by each single-column fetch method; fetchAll and fetchUserDetails log under
     * their own tags.
     */
    private static final String TAG = "TESTINGFLEET";
    Context context;
    /**
     * Each insert and update method replaces this with a new ContentValues, so no values carry
     * over from one call to the next.
     */
    ContentValues cv;
    public static final int DATABASE_VERSION = 1; //Database Version
    public static final String DATABASE_NAME = "fleetmanager_database"; //Database Name
    public static final String USER_TABLE = "tbl_user";//Table Name
    /**
     * This table reuses KEY_ID as the name of its primary key column.
     */
    public static final String DISTANCE_TABLE = "distance_tbl";
    public static final String KEY_ID = "id";//Table columns
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_USER_API_TOKEN = "api_token";
    public static final String KEY_USER_FCM_ID = "fcm_id";
    public static final String KEY_USER_DEVICE_TOKEN = "device_token";
    public static final String KEY_USER_SOCIALMEDIA_UID = "socialmedia_uid";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_MOBNO = "mobno";
    public static final String KEY_USER_EMAILID = "emailid";
    public static final String KEY_USER_GENDER = "gender";
    public static final String KEY_USER_PASSWORD = "password";
    public static final String KEY_USER_PROFILE_PIC = "profile_pic";
    public static final String KEY_USER_ADDRESS = "address";
    public static final String KEY_USER_PHONE_CODE = "phone_code";
    public static final String KEY_USER_ID_PROOF = "id_proof";
    public static final String KEY_USER_ID_PROOF_TYPE = "id_proof_type";
    public static final String KEY_USER_VEHICLE_NUMBER = "vehicle_number";
    public static final String KEY_USER_AVAILABILITY = "availability";
    public static final String KEY_USER_STATUS = "status";
    public static final String KEY_USER_TIMESTAMP = "timestamp";
    public static final String KEY_FB_AUTHUID = "firebase_authid";
    /**
     * The distance columns are declared TEXT, so coordinates and distances are stored and returned
     * as strings and must be parsed before any arithmetic.
     */
    public static final String KEY_FLAT = "first_lat";
    public static final String KEY_FLONG = "first_long";
    public static final String KEY_CLAT = "current_lat";
    public static final String KEY_CLONG = "current_long";
    public static final String KEY_TPDISTANCE = "twop_distance";
    public static final String KEY_TOTALDISTANCE = "total_distance";

    //constructor
    public DatabaseHandler(Context context) {
        // Nothing is opened here: the file is made, and onCreate or onUpgrade runs, on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the cursor positions that fetchAll and fetchUserDetails read by
        // index, for example api_token at 2, user_name at 6 and password at 12, so adding or
        // moving a column here shifts what they log.
        String createTable = "CREATE TABLE " + USER_TABLE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_USER_ID + " INTEGER NOT NULL, " + KEY_USER_API_TOKEN + " TEXT NOT NULL, "
                + KEY_USER_FCM_ID + " TEXT NOT NULL, " + KEY_USER_DEVICE_TOKEN + " TEXT NOT NULL, "
                + KEY_USER_SOCIALMEDIA_UID + " TEXT, " + KEY_USER_NAME + " TEXT NOT NULL, "
                + KEY_USER_TYPE + " TEXT NOT NULL, " + KEY_USER_MOBNO + " TEXT NOT NULL, "
                + KEY_USER_PHONE_CODE + " TEXT NOT NULL, " + KEY_USER_EMAILID + " TEXT NOT NULL, "
                + KEY_USER_GENDER + " TEXT NOT NULL, " + KEY_USER_PASSWORD + " TEXT, "
                + KEY_USER_PROFILE_PIC + " TEXT, " + KEY_USER_ADDRESS + " TEXT NOT NULL, "
                + KEY_USER_ID_PROOF + " TEXT, " + KEY_USER_ID_PROOF_TYPE + " TEXT, "
                + KEY_USER_VEHICLE_NUMBER + " TEXT, " + KEY_USER_AVAILABILITY + " TEXT NOT NULL, "
                + KEY_FB_AUTHUID + " TEXT, " + KEY_USER_STATUS + " INTEGER NOT NULL, "
                + KEY_USER_TIMESTAMP + " TIMESTAMP NOT NULL" + ");";

        // Every distance column is NOT NULL, so a reading can only be stored with all six values
        // present.
        String create_table = "CREATE TABLE " + DISTANCE_TABLE + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_FLAT + " TEXT NOT NULL, " + KEY_FLONG + " TEXT NOT NULL, "
                + KEY_CLAT + " TEXT NOT NULL, " + KEY_CLONG + " TEXT NOT NULL, "
                + KEY_TPDISTANCE + " TEXT NOT NULL, " + KEY_TOTALDISTANCE + " TEXT NOT NULL);";

        // onCreate runs once, when the database has no version yet, inside a transaction the
        // helper opens; if either statement throws, neither table is kept and creation is tried
        // again on the next open.
        db.execSQL(createTable);
        db.execSQL(create_table);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION, say from 1 to 2, leads here on existing installs: both tables
        // are dropped with all user and distance rows and recreated empty, so the user has to be
        // stored again.
        db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DISTANCE_TABLE);
        onCreate(db);
    }

    public void clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are removed but the tables stay; AUTOINCREMENT never reuses ids, so after rows 1 to
        // 3 are deleted the next insert still gets id 4.
        db.execSQL("DELETE FROM " + USER_TABLE);
        db.execSQL("DELETE FROM " + DISTANCE_TABLE);
    }

    public void clearDist_Data() {
        SQLiteDatabase db = this.getWritableDatabase();
        // tbl_user is left untouched, so the stored user survives while trip readings are reset.
        db.execSQL("DELETE FROM " + DISTANCE_TABLE);

    }

    //insert Trip Distance Data
    public void insertDist_Data(User_Distance user_distance) {
        SQLiteDatabase db=this.getWritableDatabase();
        cv=new ContentValues();

        cv.put(KEY_FLAT,user_distance.getFirst_lat());
        cv.put(KEY_FLONG,user_distance.getFirst_long());
        cv.put(KEY_CLAT,user_distance.getCurrent_lat());
        cv.put(KEY_CLONG,user_distance.getCurrent_long());
        cv.put(KEY_TPDISTANCE,user_distance.getTwop_distance());
        cv.put(KEY_TOTALDISTANCE,user_distance.getTotal_distance());
        // insert catches a NOT NULL failure and returns -1 instead of throwing; that result is
        // dropped here, so the caller can't tell whether the reading was stored.
        db.insert(DISTANCE_TABLE,null,cv);
        db.close();
    }

    /**
     * Adds a row without removing earlier ones; called twice without clearData, tbl_user holds two
     * users, the fetch methods read whichever comes first and both update methods change both
     * rows.
     */
    public void insertUser_Data(User_Details user_details) {
        SQLiteDatabase db = this.getWritableDatabase();
        cv = new ContentValues();
        // Only socialmedia_uid, password, profile_pic, id_proof, id_proof_type, vehicle_number and
        // firebase_authid accept null; a null for any other column breaks its NOT NULL rule and
        // the whole row is not inserted.
        cv.put(KEY_USER_ID, user_details.getUser_id());
        cv.put(KEY_USER_API_TOKEN, user_details.getApi_token());
        cv.put(KEY_USER_FCM_ID, user_details.getFcm_id());
        cv.put(KEY_USER_DEVICE_TOKEN, user_details.getDevice_token());
        cv.put(KEY_USER_SOCIALMEDIA_UID, user_details.getSocialmedia_uid());
        cv.put(KEY_USER_NAME, user_details.getUser_name());
        cv.put(KEY_USER_TYPE, user_details.getUser_type());
        cv.put(KEY_USER_MOBNO, user_details.getMobno());
        cv.put(KEY_USER_PHONE_CODE, user_details.getPhone_code());
        cv.put(KEY_USER_EMAILID, user_details.getEmailid());
        cv.put(KEY_USER_GENDER, user_details.getGender());
        cv.put(KEY_USER_PASSWORD, user_details.getPassword());
        cv.put(KEY_USER_PROFILE_PIC, user_details.getProfile_pic());
        cv.put(KEY_USER_ADDRESS, user_details.getAddress());
        cv.put(KEY_USER_ID_PROOF, user_details.getId_proof());
        cv.put(KEY_USER_ID_PROOF_TYPE, user_details.getId_proof_type());
        cv.put(KEY_USER_VEHICLE_NUMBER, user_details.getVehicle_number());
        cv.put(KEY_USER_AVAILABILITY, user_details.getAvailability());
        cv.put(KEY_USER_STATUS, user_details.getStatus());
        cv.put(KEY_USER_TIMESTAMP, user_details.getTimestamp());
        cv.put(KEY_FB_AUTHUID, user_details.getFirebase_authid());
        db.insert(USER_TABLE, null, cv);
        db.close();
    }

    //update User Data
    public void updateUserData(String userid, String type, String uname, String mobno,
                               String ccode, String uemail, String gender, String profile_pic,
                               String status, String timestamp) {
        // Only these ten columns change; api_token, fcm_id, device_token, socialmedia_uid,
        // password, address, the proof and vehicle fields, availability and firebase_authid keep
        // their stored values.
        SQLiteDatabase db = this.getWritableDatabase();
        cv = new ContentValues();
        cv.put(KEY_USER_ID, userid);
        cv.put(KEY_USER_TYPE, type);
        cv.put(KEY_USER_NAME, uname);
        cv.put(KEY_USER_MOBNO, mobno);
        cv.put(KEY_USER_PHONE_CODE, ccode);
        cv.put(KEY_USER_EMAILID, uemail);
        cv.put(KEY_USER_GENDER, gender);
        cv.put(KEY_USER_PROFILE_PIC, profile_pic);
        // status arrives as a String, but the column is INTEGER, so SQLite's affinity stores
        // numeric text such as "1" as the integer 1, while non-numeric text stays text.
        cv.put(KEY_USER_STATUS, status);
        cv.put(KEY_USER_TIMESTAMP, timestamp);
        // The null where clause rewrites every tbl_user row. On an empty table nothing changes and
        // no row is created, so insertUser_Data must have run first. Unlike insert, update throws
        // SQLiteConstraintException when a NOT NULL column such as uname gets null.
        db.update(USER_TABLE, cv, null, null);
        db.close();
    }

    public void updateDriverData(String userid, String uname, String type, String mobno,
                                 String ccode, String uemail, String gender, String pswd,
                                 String profile, String status, String address, String p_proof,
                                 String p_proof_type, String v_no, String availability, String timestamp) {
        // Sets sixteen columns; only api_token, fcm_id, device_token, socialmedia_uid and
        // firebase_authid keep their stored values.
        SQLiteDatabase db = this.getWritableDatabase();
        cv = new ContentValues();
        cv.put(KEY_USER_ID, userid);
        // The parameter order differs from updateUserData: here the name comes before the type, so
        // arguments copied from one call to the other land in the wrong columns.
        cv.put(KEY_USER_NAME, uname);
        cv.put(KEY_USER_TYPE, type);
        cv.put(KEY_USER_MOBNO, mobno);
        cv.put(KEY_USER_PHONE_CODE, ccode);
        cv.put(KEY_USER_EMAILID, uemail);
        cv.put(KEY_USER_GENDER, gender);
        cv.put(KEY_USER_PASSWORD, pswd);
        cv.put(KEY_USER_PROFILE_PIC, profile);
        cv.put(KEY_USER_STATUS, status);
        cv.put(KEY_USER_ADDRESS, address);
        cv.put(KEY_USER_ID_PROOF, p_proof);
        cv.put(KEY_USER_ID_PROOF_TYPE, p_proof_type);
        cv.put(KEY_USER_VEHICLE_NUMBER, v_no);
        cv.put(KEY_USER_AVAILABILITY, availability);
        cv.put(KEY_USER_TIMESTAMP, timestamp);
        db.update(USER_TABLE, cv, null, null);
        db.close();
    }

    public String fetchUserId() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_ID + " FROM " + USER_TABLE, null);
        String user_id = "";
        if (cursor.moveToFirst()) {
            // user_id is an INTEGER column; getString hands back its text form, so 42 is returned
            // as "42".
            user_id = cursor.getString(0);
            Log.d(TAG, "fetchUserId: " + user_id + " 123");
        }
        db.close();
        cursor.close();
        return user_id;
    }

    public String fetchUserName() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_NAME + " FROM " + USER_TABLE, null);
        String user_name = "";
        if (cursor.moveToFirst()) {
            user_name = cursor.getString(0);
            Log.d(TAG, "fetchUserName: " + user_name + " 123");
        }
        cursor.close();
        db.close();
        return user_name;
    }

    public String fetchUserEmailId() {
        SQLiteDatabase db = this.getReadableDatabase();
        // emailid is NOT NULL, so this never returns null: it returns the stored value, or an
        // empty string when there is no row.
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_EMAILID + " FROM " + USER_TABLE, null);
        String user_emailid = "";
        if (cursor.moveToFirst()) {
            user_emailid = cursor.getString(0);
            Log.d(TAG, "fetchUserEmailId: " + user_emailid + " 123");
        }
        cursor.close();
        db.close();
        return user_emailid;
    }

    public String fetchUserMobNo() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_MOBNO + " FROM " + USER_TABLE, null);
        String user_mobno = "";
        if (cursor.moveToFirst()) {
            user_mobno = cursor.getString(0);
            Log.d(TAG, "fetchUserMobNo: " + user_mobno + " 123");
        }
        cursor.close();
        db.close();
        return user_mobno;
    }

    public String fetchUserPhoneCode() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_PHONE_CODE + " FROM " + USER_TABLE, null);
        String user_phcode = "";
        if (cursor.moveToFirst()) {
            user_phcode = cursor.getString(0);
            Log.d(TAG, "fetchUserPhoneCode: " + user_phcode + " 123");
        }
        cursor.close();
        db.close();
        return user_phcode;
    }

    public String fetchUserType() {
        SQLiteDatabase db = this.getReadableDatabase();
        // user_type is written by insertUser_Data and by both update methods, so this reflects
        // whichever of them ran last.
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_TYPE + " FROM " + USER_TABLE, null);
        String user_type = "";
        if (cursor.moveToFirst()) {
            user_type = cursor.getString(0);
            Log.d(TAG, "fetchUserType: " + user_type + " 123");
        }
        cursor.close();
        db.close();
        return user_type;
    }

    public String fetchVehicleNumber() {
        SQLiteDatabase db = this.getReadableDatabase();
        // vehicle_number may be NULL, and getString then gives null; a user row stored without a
        // vehicle number returns null here, not the empty string returned when there is no row at
        // all.
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_VEHICLE_NUMBER + " FROM " + USER_TABLE, null);
        String user_vnumber = "";
        if (cursor.moveToFirst()) {
            user_vnumber = cursor.getString(0);
            Log.d(TAG, "fetchUserVehicleNumber: " + user_vnumber + " 123");
        }
        cursor.close();
        db.close();
        return user_vnumber;
    }

    public String fetchUserAddress() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_ADDRESS + " FROM " + USER_TABLE, null);
        String user_address = "";
        if (cursor.moveToFirst()) {
            user_address = cursor.getString(0);
            Log.d(TAG, "fetchUserAddress: " + user_address + " 123");
        }
        cursor.close();
        db.close();
        return user_address;
    }

    public String fetchUserIdProof() {
        SQLiteDatabase db = this.getReadableDatabase();
        // id_proof is written only by insertUser_Data and updateDriverData; updateUserData leaves
        // it as stored.
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_ID_PROOF + " FROM " + USER_TABLE, null);
        String user_id_proof = "";
        if (cursor.moveToFirst()) {
            user_id_proof = cursor.getString(0);
            Log.d(TAG, "fetchUserIdProof: " + user_id_proof + " 123");
        }
        cursor.close();
        db.close();
        return user_id_proof;
    }

    public boolean fetchAll() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM" + " " + USER_TABLE, null);
        boolean fetch = false;
        if (cursor.moveToFirst()) {
            // A successful moveToFirst already means at least one row, so fetch ends true exactly
            // when tbl_user is non-empty; on an empty table nothing is logged and false is
            // returned.
            if (cursor.getCount() > 0) {
                fetch = true;
            }
            // Only positions 0 to 19 are read, so status and timestamp, at 20 and 21, never reach
            // the log.
            do {
                // api token (column 2) and password (column 12) are masked
                Log.d("JSON_DATABASE_MOVIE", cursor.getString(0) + " " + cursor.getString(1)
                        + " " + "***" + " " + cursor.getString(3) + " " + cursor.getString(4)
                        + " " + cursor.getString(5) + " " + cursor.getString(6) + " " + cursor.getString(7)
                        + " " + cursor.getString(8) + " " + cursor.getString(9) + " " + cursor.getString(10)
                        + " " + cursor.getString(11) + " " + "***" + " " + cursor.getString(13)
                        + " " + cursor.getString(14) + " " + cursor.getString(15) + " " + cursor.getString(16)
                        + " " + cursor.getString(17) + " " + cursor.getString(18) + cursor.getString(19));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fetch;
    }

    public boolean fetchUserDetails(String u_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is bound as text, yet it still matches the INTEGER column because SQLite applies
        // numeric affinity to the bound value, so "42" finds 42. A null u_id becomes the text
        // "null" through String.valueOf and matches no row. The method returns true when at least
        // one row has this user_id.
        Cursor cursor = db.rawQuery("SELECT * FROM" + " " + USER_TABLE + " WHERE " + KEY_USER_ID + " = ?",
                new String[]{String.valueOf(u_id)});
        boolean fetch = false;
        if (cursor.moveToFirst()) {
            if (cursor.getCount() > 0) {
                fetch = true;
            }
            do {
                // Logs positions 6 to 10: user_name, user_type, mobno, phone_code and emailid.
                Log.d("User_Details ", cursor.getString(6) + " " + cursor.getString(7) + " "
                        + cursor.getString(8) + " " + cursor.getString(9) + " " + cursor.getString(10));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fetch;
    }

    public String fetchchUsrGender() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_GENDER + " FROM " + USER_TABLE, null);
        String user_gender = "";
        if (cursor.moveToFirst()) {
            user_gender = cursor.getString(0);
            Log.d(TAG, "fetchUserGender: " + user_gender + " 123");
        }
        cursor.close();
        db.close();
        return user_gender;
    }

    public String fetchUsrApiToken() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_API_TOKEN + " FROM " + USER_TABLE, null);
        String user_api_token = "";
        if (cursor.moveToFirst()) {
            user_api_token = cursor.getString(0);
            // Only a mask is written to the log; the returned string is the stored token itself.
            Log.d(TAG, "fetchUserApiToken: *** 123");
        }
        cursor.close();
        db.close();
        return user_api_token;
    }

    public String fetchProfilePic() {
        SQLiteDatabase db = this.getReadableDatabase();
        // profile_pic may be NULL, since either update method can write null into it, and then
        // null is returned instead of an empty string.
        Cursor cursor = db.rawQuery("SELECT " + KEY_USER_PROFILE_PIC + " FROM " + USER_TABLE, null);
        String user_profile_pic = "";
        if (cursor.moveToFirst()) {
            user_profile_pic = cursor.getString(0);
            Log.d(TAG, "fetchUserProfilePic: " + user_profile_pic + " 123");
        }
        cursor.close();
        db.close();
        return user_profile_pic;
    }
}
