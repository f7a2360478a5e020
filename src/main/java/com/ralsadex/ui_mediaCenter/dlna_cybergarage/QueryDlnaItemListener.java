/*
 * Callback that receives the content items found by a DLNA query.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

public interface QueryDlnaItemListener {   
    
        
    public void queryDlnaItem(BaseContentItem[] mdiaServiceItems);  
}
