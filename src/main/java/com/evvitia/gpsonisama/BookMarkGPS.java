/*
 * Holds one bookmarked route as plain strings: a title, start and end latitude and longitude, and
 * a date, plus the database row id. SQLBookMarkGPS fills it from table rows and reads it when
 * inserting or updating. The six-argument constructor leaves id at 0 until setId is called.
 */
package com.evvitia.gpsonisama;

public class BookMarkGPS {
	   
    /**
     * Row id from the database; only setId assigns it, which the SQLBookMarkGPS read methods do
     * from the id column.
     */
    int id;
    String title;
    String slat;
    String slng;
    String elat;
    String elng;
    String date;

     
    // Empty constructor
    public BookMarkGPS(){
         
    }
    // constructor
    public BookMarkGPS(String title,String slat,String slng,String elat,String elng,String date){
        this.title = title;
        this.slat = slat;
        this.slng = slng;
        this.elat = elat;
        this.elng = elng;
        this.date = date;
    }
     
    // getting ID
    public int getId(){
        return this.id;
    }
     
    // setting id
    public void setId(int id){
        this.id = id;
    }
     
    // getting title
    public String getTitle(){
        return this.title;
    }
     
    // setting title
    public void setTitle(String title){
        this.title = title;
    }
    // getting start longitude
    public String getsLng(){
        return this.slng;
    }
     
    // setting start longitude
    public void setsLng(String slng){
        this.slng = slng;
    }
	public String getsLat() {
		return slat;
	}
	public void setsLat(String slat) {
		this.slat = slat;
	}
	public String geteLng() {
		return elng;
	}
	public void seteLng(String elng) {
		this.elng = elng;
	}
	public String geteLat() {
		return elat;
	}
	public void seteLat(String elat) {
		this.elat = elat;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
