/*
 * Client for a system binder service that is looked up by name through the hidden ServiceManager
 * using reflection. Each operation builds Parcels by hand, writing an interface token and sending
 * a numbered transaction code. Creating an instance fetches the binder and, while the static
 * RSAHelper.nativePubKey is still empty, runs a key exchange that stores the service's public key
 * there; doListDir and doMount then RSA-encrypt the username and password with it. Every call
 * obtains two Parcels, transacts synchronously, reads the reply fields in the service's order, and
 * recycles both in finally. Errors are logged and reported through the return value (null, an
 * empty or partial list, or -1) instead of being thrown.
 */
package com.ralsadex.ui_mediaCenter.nas.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.ui_mediaCenter.nas.bean.DirBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class NASDataManager {
    /**
     * Initialised before the constructor body runs, so the constructor can already test it for
     * null.
     */
    private IBinder mNasBinder = initNasBinder();

    /**
     * Does a fresh lookup each time and returns true only when the named service is registered.
     */
    public static boolean isSupportNAS(){
        if(initNasBinder()==null)
            return false;
        return true;
    }
    /**
     * Reflection is used because ServiceManager is not public SDK API. Returns null when
     * getService returns null; any reflection exception is printed and also leaves null.
     */
    private static IBinder initNasBinder(){
        IBinder binder = null;
        try {
            Class<?> serviceManager = null;
            serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getDeclaredMethod("getService", new Class[]{String.class});
            binder = (IBinder) getService.invoke(null, new Object[]{"tcl_nas_service"}); 
            if(binder==null) {
                Log.d("TAG-NAS", "getService failed!");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }
    
    public NASDataManager(){
        Log.d("TAG-NAS", "NASDataManager public!");
        // The key lives in a static field, so the exchange happens once per process while it is
        // empty and later instances reuse it. Exceptions are swallowed so construction itself
        // never fails.
        if(mNasBinder!=null && RSAHelper.nativePubKey.length()<=0){
            Log.d("TAG-NAS", "NASDataManager nativePubKey key is null!");
            try{
                doKeyExchange("public");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Codes must match the service's numbering: Mount is 1, Umount 2, ListDir 7, KeyExchange 8 and
     * MountSite 9.
     */
    public static int TRANSACTION_BASE = 1;  
    public static int TRANSACTION_Mount = TRANSACTION_BASE+0;  
    public static int TRANSACTION_Umount = TRANSACTION_BASE+1;  
    public static int TRANSACTION_Select = TRANSACTION_BASE+2;  
    public static int TRANSACTION_ListMount = TRANSACTION_BASE+3;  
    public static int TRANSACTION_ListStore = TRANSACTION_BASE+4;  
    public static int TRANSACTION_ModStore = TRANSACTION_BASE+5;  
    public static int TRANSACTION_ListDir = TRANSACTION_BASE+6;  
    public static int TRANSACTION_KeyExchange = TRANSACTION_BASE+7;  
    public static int TRANSACTION_MountSite = TRANSACTION_BASE+8;  
    
    /**
     * PEM header and footer that doKeyExchange strips from the reply.
     */
    public static String PubKeyStart = "-----BEGIN PUBLIC KEY-----\n" ;
    public static String PubKeyEnd = "\n-----END PUBLIC KEY-----";
    /**
     * Left at 0 by default.
     */
    public static int STATUS_MOUNT_OK;
    public static int STATUS_MOUNT_IP_ERROR=-1073741251;
    public static int STATUS_MOUNT_PARM_ERROE=-1073741715;
    public static int STATUS_MOUNT_PARM_ERROE1=-1073741250;
    
    public String doKeyExchange(String msg){
        if(mNasBinder==null) {
            Log.d("TAG-NAS", "binder is null");
            return null;
        }
        String pubkey = null;
        Parcel mData = null ;
        Parcel mReply = null;
        try {
            mData = Parcel.obtain();
            mReply = Parcel.obtain();
            mData.writeInterfaceToken("android.tcl.INasService");
            mData.writeString(msg);
            try {
                mNasBinder.transact(TRANSACTION_KeyExchange, mData, mReply,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            pubkey = mReply.readString();
            // Keeps only the Base64 body that RSAHelper.encrypt decodes; for example "-----BEGIN
            // PUBLIC KEY-----\nAB\nCD\n-----END PUBLIC KEY-----" becomes "ABCD". A reply without
            // the footer makes indexOf return -1 and substring throw, which is caught and leaves
            // the old key in place.
            RSAHelper.nativePubKey=pubkey.substring(PubKeyStart.length(),pubkey.indexOf(PubKeyEnd)).replace("\n", "");
        }catch(Exception e){
            Log.d("TAG-NAS", e.toString());
        }finally { 
            mData.recycle(); 
            mReply.recycle(); 
        }
        return pubkey;
    }
    public DirBean doListDir(String site,String username, String password) {
        if(mNasBinder==null) {
            Log.d("TAG-NAS", "binder is null");
            return null;
        }
        DirBean dir = null;
        
        Parcel mData = null ;
        Parcel mReply = null;

        try {
            mData = Parcel.obtain();
            mReply = Parcel.obtain();
            mData.writeInterfaceToken("android.tcl.INasService");
            mData.writeString(site);
            // If the stored key is missing or invalid, encrypt throws, the catch logs it and the
            // method returns null.
            mData.writeString(RSAHelper.encrypt(username, RSAHelper.nativePubKey));
            mData.writeString(RSAHelper.encrypt(password, RSAHelper.nativePubKey));
            try {
                mNasBinder.transact(TRANSACTION_ListDir, mData, mReply,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reply layout is a string array, then an int status, then a status string, and it
            // must be read in that order.
            dir = new DirBean();
            String[] list = mReply.createStringArray();
            // An empty or null array leaves the bean's list null, so callers must check it.
            if (list!= null && list.length > 0) {
                dir.setList(list);
                for (int i = 0; i < list.length; i++) {
                    Log.d("TAG-NAS", i+"=" + list[i]);
                }
            }else{
                    Log.d("TAG-NAS", "list is null");
            }
            int status = mReply.readInt();
            Log.d("TAG-NAS", "listdir status=" + status);
            String statusStr = mReply.readString();
            Log.d("TAG-NAS", "listdir statusStr=" + statusStr);
            dir.setStatus(status);
        }catch(Exception e){
            Log.d("TAG-NAS", e.toString());
            dir = null;
        }finally { 
            mData.recycle(); 
            mReply.recycle(); 
        }
        return dir;
    }

    public String doMount(String site,String username, String password,String dir) {
        if(mNasBinder==null) {
            Log.d("TAG-NAS", "binder is null");
            return null;
        }
        String addr = null;
        
        Parcel mData = null ;
        Parcel mReply = null;
        try {
            mData = Parcel.obtain();
            mReply = Parcel.obtain();
            mData.writeInterfaceToken("android.tcl.INasService");
            mData.writeString("//"+site+"/"+dir);
            mData.writeString(RSAHelper.encrypt(username, RSAHelper.nativePubKey));
            mData.writeString(RSAHelper.encrypt(password, RSAHelper.nativePubKey));
            mData.writeString(dir);
            mData.writeInt(1);
            mData.writeInt(1);
            Log.d("TAG-NAS", "binder transact start");
            try {
                mNasBinder.transact(TRANSACTION_Mount, mData, mReply,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reply layout is the local mount address followed by an int status.
            addr = mReply.readString();
            int status = mReply.readInt();
            Log.d("TAG-NAS", "binder Mount localddr=" + addr);
            Log.d("TAG-NAS", "binder Mount transact result="+status);
            // For status 1000 or 1001 the address is replaced by the code as text, which the
            // select activity parses. Any other status returns the address as read, which may be
            // empty.
            if(status==1000||status==1001){
                addr=""+status;
            }
        }catch(Exception e){
            Log.d("TAG-NAS", e.toString());
            addr = null;
        }finally { 
            mData.recycle(); 
            mReply.recycle(); 
        }
        return addr;
    }

    public ArrayList<String> doListMount() {
        if(mNasBinder==null) {
            Log.d("TAG-NAS", "binder is null");
            return null;
        }
        // Created before the transaction, so an exception part-way through still returns the names
        // added so far.
        ArrayList<String> mountdir = new ArrayList<String>();
        
        Parcel mData = null ;
        Parcel mReply = null;
        try {
            mData = Parcel.obtain();
            mReply = Parcel.obtain();
            // token 设置  
            mData.writeInterfaceToken("android.tcl.INasService");  
            Log.d("TAG-NAS", "binder transact start");

            try {
                mNasBinder.transact(TRANSACTION_ListMount, mData, mReply,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            String[] list = mReply.createStringArray();
            // A null array yields an empty list rather than null.
            if(list!=null){
                if (list!= null && list.length > 0) {
                    for (int i = 0; i < list.length; i++) {
                        Log.d("TAG-NAS", "Mount list ="+list[i]);
                        mountdir.add(list[i]);
                    }
                }
            }
            
        }catch(Exception e){
            Log.d("TAG-NAS", e.toString());
        }finally { 
            mData.recycle(); 
            mReply.recycle(); 
        }
        return mountdir;
    }
    
    public int doUnMount(String localaddr,String remoteaddr) {
        // Returned unchanged when there is no binder or the reply cannot be read; otherwise the
        // service's int status is returned.
        int status_int = -1;
        ArrayList<String> mountdir = new ArrayList<String>();
        
        Parcel mData = null ;
        Parcel mReply = null;
        if(mNasBinder==null) {
            Log.d("TAG-NAS", "binder is null");
            return status_int;
        }
        
        try {
            mData = Parcel.obtain();
            mReply = Parcel.obtain();
            mData.writeInterfaceToken("android.tcl.INasService");
            // Sends the local address, then the remote address, then one int set to 1.
            mData.writeString(localaddr);
            mData.writeString(remoteaddr);
            mData.writeInt(1);
            try {
                mNasBinder.transact(TRANSACTION_Umount, mData, mReply,0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            status_int = mReply.readInt();
            Log.d("TAG-NAS", "binder Umount transact result="+status_int);
        }catch(Exception e){
            Log.d("TAG-NAS", e.toString());
        }finally {
            mData.recycle();
            mReply.recycle();
        }
        return status_int;
    }
}
