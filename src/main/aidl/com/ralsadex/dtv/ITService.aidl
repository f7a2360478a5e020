package com.ralsadex.dtv;


/** The TV input service ("tcl_tvinput"): hands out its sub-services by name and reports its versions. */
interface ITService {
    String getInputVersion();
    IBinder getService(String name);
    String getVersion(int type);
}
