package com.ralsadex.dtv;


/** The TV input service ("tcl_tvinput"): hands out its sub-services by name and reports its versions. */
interface ITService {
    String getInputVersion();
    IBinder getService(String arg0);
    String getVersion(int arg0);
}
