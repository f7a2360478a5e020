/*
 * Plain record of one recording's date parts, name and file path. Every field starts at zero or
 * empty, and toString lists them all.
 */
package com.ralsadex.pvr.pvrplayer.video.bean;

public class  DtvPvrMediaVideoDetail {
    public int year=0;
    public int month=0;
    public int day=0;
    public String name="";
    public String path="";
    @Override
    public String toString() {
        String str = "Year=" + year + ", Month=" + month + ", Day=" + day ;
        str = str + ", Name=" + name + ", Path=" + path ;
        return str;
    }
}
