/*
 * Holds the outcome of a directory listing, a share-name array and a status code that stays -1
 * until set.
 */
package com.ralsadex.ui_mediaCenter.nas.bean;

public class DirBean {
    private String[] list=null;
    private int status=-1;
    
    public DirBean(){
    }
    
    public DirBean(int status,String[] list) {
        this.status=status;
        this.list=list;
    }
    public int getStatus(){
       return status;
    }
    
    public String[] getList(){
        return list;
    }
    
    public void setList(String[] list) {
        this.list=list;
    }
    
    public void setStatus(int status){
        this.status=status;
    }
    
}
