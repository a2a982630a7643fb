/*
 * Stores bookmarked routes in a single SQLite table through SQLiteOpenHelper, turning each row
 * into a BookMarkGPS and back. onCreate builds the table the first time the database is opened.
 * onUpgrade drops and rebuilds the table, discarding stored rows, when DATABASE_VERSION rises.
 * Reads copy cursor rows into new lists, and writes go through ContentValues keyed by the column
 * constants, so those constants and the column order in onCreate must stay in step with the
 * index-based reads.
 */
package com.evvitia.gpsonisama;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SQLBookMarkGPS extends SQLiteOpenHelper {
	         
	    // All Static variables
	    // Database Version
	    private static final int DATABASE_VERSION = 1;
	     
	    // Database Name
	    private static final String DATABASE_NAME = "onisamagps";
	     
	    // Bookmarks table name
	    private static final String TABLE_BOOKMARKS = "gpsbookmark";
	     
	    // Bookmarks table column names
	    private static final String KEY_ID = "id";
	    private static final String KEY_TITLE = "title";
	    /**
	     * Coordinates are stored as TEXT, so they round-trip as the exact strings BookMarkGPS
	     * holds.
	     */
	    private static final String KEY_START_LATITUDE = "slat";
	    private static final String KEY_START_LONGITUDE = "slng";
	    private static final String KEY_END_LATITUDE = "elat";
	    private static final String KEY_END_LONGITUDE = "elng";
	    private static final String KEY_DATE = "date";
	     
	    public SQLBookMarkGPS(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    }
	     
	    // Creating Tables
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        // This column order fixes the indexes 0 to 6 that getAllitems and getselectedTitle
	        // read. AUTOINCREMENT makes SQLite assign ids that are never reused in this table,
	        // even after a deletion.
	        String CREATE_BOOKMARKS_TABLE = "CREATE TABLE " + TABLE_BOOKMARKS + "("
	        		+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
	                + KEY_TITLE + " TEXT, " + KEY_START_LATITUDE + " TEXT, "+ KEY_START_LONGITUDE + " TEXT,"
	                + KEY_END_LATITUDE + " TEXT, " + KEY_END_LONGITUDE + " TEXT,"
	                + KEY_DATE + " TEXT)";
	        db.execSQL(CREATE_BOOKMARKS_TABLE);
	    }
	 
	    // Upgrading database
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Drop older table if existed
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKS);
	 
	        // Create tables again
	        onCreate(db);
	    }
	    /**
	     * Returns every row id as a string in the order SQLite yields them. An empty table gives
	     * an empty list, because moveToFirst returns false.
	     */
	    public List<String> getAllno() {
	    	List<String> grouplist = new ArrayList<String>();
	        String selectQuery = "SELECT "+KEY_ID+" FROM " + TABLE_BOOKMARKS;
	        		
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        if (cursor.moveToFirst()) {
	            do {
	            	grouplist.add(cursor.getString(0));
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        return grouplist;
	    }
	 
	    // Adding a new bookmark
	    public void addGroup(BookMarkGPS item) {
	        // Id is left out of the values so that SQLite assigns it, and the item's own id field
	        // is ignored. The database is closed after the insert.
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(KEY_TITLE,item.getTitle());
	        values.put(KEY_START_LATITUDE, item.getsLat());
	        values.put(KEY_START_LONGITUDE, item.getsLng());
	        values.put(KEY_END_LATITUDE, item.geteLat());
	        values.put(KEY_END_LONGITUDE, item.geteLng());
	        values.put(KEY_DATE, item.getDate());
	        db.insert(TABLE_BOOKMARKS, null, values);
	        db.close(); // Closing database connection
	    }
	    

	    /**
	     * Matches rows by the item's current title, not by id, so every row sharing that title
	     * gets the new title plus the item's coordinates and date. Returns the number of rows
	     * changed, which is 0 when none match.
	     */
	    public int updateContact(BookMarkGPS item,String updatedtitle) {
	        SQLiteDatabase db = this.getWritableDatabase();
	            
	        ContentValues values = new ContentValues();
	        values.put(KEY_TITLE,updatedtitle);
	        values.put(KEY_START_LATITUDE, item.getsLat());
	        values.put(KEY_START_LONGITUDE, item.getsLng());
	        values.put(KEY_END_LATITUDE, item.geteLat());
	        values.put(KEY_END_LONGITUDE, item.geteLng());
	        values.put(KEY_DATE, item.getDate());
	     
	        // updating row
	        return db.update(TABLE_BOOKMARKS, values, KEY_TITLE + " = ?",
	                new String[] { String.valueOf(item.getTitle()) });
	    }
	 
	    // Deleting single bookmark
	    public void deleteitem(int id) {
	        // Deletes the row whose id equals the argument; an id with no row removes nothing.
	        SQLiteDatabase db = this.getWritableDatabase();
	        db.delete(TABLE_BOOKMARKS, KEY_ID+"="+id, null);
	        db.close();
	    }
	     
	    // Getting all bookmarks
	    public List<BookMarkGPS> getAllitems() {
	         
	        List<BookMarkGPS> allitemdata = new ArrayList<BookMarkGPS>();
	        // Select All Query
	        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARKS;
	     
	        // Each row becomes a BookMarkGPS filled by column index in onCreate's order; the id is
	        // read as text and parsed back to an int.
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, null);
	     
	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	BookMarkGPS grp = new BookMarkGPS();
	                grp.setId(Integer.parseInt(cursor.getString(0)));
	                grp.setTitle(cursor.getString(1));
	                grp.setsLat(cursor.getString(2));
	                grp.setsLng(cursor.getString(3));
	                grp.seteLat(cursor.getString(4));
	                grp.seteLng(cursor.getString(5));
	                grp.setDate(cursor.getString(6));
	                allitemdata.add(grp);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();	        
	        // return bookmark list
	        return allitemdata;
	    }
	    
	    /**
	     * Same mapping as getAllitems, limited to rows whose title equals the argument exactly,
	     * which is bound as a parameter. Returns an empty list when no row matches.
	     */
	    public List<BookMarkGPS> getselectedTitle(String title) {
	         
	        List<BookMarkGPS> allitemdata = new ArrayList<BookMarkGPS>();
	        // Select bookmarks with the given title
	        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARKS+ " WHERE "+KEY_TITLE+" = ?";
	     
	        SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(title) });
	     
	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	BookMarkGPS grp = new BookMarkGPS();
	                grp.setId(Integer.parseInt(cursor.getString(0)));
	                grp.setTitle(cursor.getString(1));
	                grp.setsLat(cursor.getString(2));
	                grp.setsLng(cursor.getString(3));
	                grp.seteLat(cursor.getString(4));
	                grp.seteLng(cursor.getString(5));
	                grp.setDate(cursor.getString(6));
	                allitemdata.add(grp);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();	        
	        // return bookmark list
	        return allitemdata;
	    }
	 
	    /**
	     * Counts rows by running a full select and taking the cursor's row count; the result is 0
	     * for an empty table.
	     */
	    public int number(){
	      String countQuery = "SELECT  * FROM " + TABLE_BOOKMARKS;
	      SQLiteDatabase db = this.getReadableDatabase();
	      Cursor cursor = db.rawQuery(countQuery, null);
	      int count = cursor.getCount();
	      cursor.close();
	      return count;
	    }
	 
	    
}
