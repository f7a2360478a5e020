/*
 * Supplies the three configuration sources used by AppConfiger: system properties through
 * TvManager, a JSON file on the system partition, and a legacy key map. The JSON file is read and
 * parsed once into the static rootjson and then reused. An entry is either a plain value or an
 * object with "default", "matches" and "patterns". The "matches" field names device attributes
 * that are joined into an input string, and the first regex matching that whole input picks its
 * "returnvalue". Device attributes are fetched on first need and cached in static fields.
 */
package com.ralsadex.appconfiger;

import android.content.Context;

import com.ralsadex.appconfiger.legacy.ILegacySupport;
import com.ralsadex.deviceinfo.TDeviceInfo;
import com.ralsadex.tvmanager.TTvChannelManager;
import com.ralsadex.tvmanager.TvManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadFromConfiger {  
	  
    private static final String FILE_PATH =   "/system/etc/appinfo/AppConfig.json";      
    /**
     * A file whose "version" is above this is compared in parseFileToJsonObject.
     */
    private static final int VERSION      = 1;  
    /**
     * App keys in the JSON are the full key with this prefix removed, e.g.
     * "ro.sita.model.Apps.foo" becomes "foo".
     */
    private static final String KEY_APPS_HEADER = "ro.sita.model.Apps.";  
      
    private static final String JSON_VERSION = "version";  
    private static final String JSON_DEFAULT = "default";  
    private static final String JSON_PATTERNS = "patterns";  
    private static final String JSON_PATTERN = "pattern";  
    private static final String JSON_MATCHES = "matches";  
    private static final String JSON_RETURNVALUE = "returnvalue";  
    
    private static final String JSON_PROJECTID = "projectid";  
    private static final String JSON_COUNTRY = "country";  
    private static final String JSON_PRODUCT = "product";  
    private static final String JSON_CLIENTTYPE = "clienttype";  
      
    /**
     * Parsed file, shared by all calls. It stays null if the file is missing, empty or unparsable,
     * so each later call rereads the file.
     */
    private static JSONObject rootjson = null;  
    private static final String SPLIT_CHAR = "_";  
      
    /**
     * Cached device attributes, fetched again while null or empty.
     */
    private static  String projectid = null;  
    private static  String country = null;  
    private static  String product = null;  
    private static String clienttype = null;  
      
     /* 
     * Load string from product 
     * @param: 
     *  key - the key name 
     *  defaultValue - when value is not found ,this value will return. 
     *  
     * @return:a string 
     */  
    public static String loadProducatConfig(String key,String defaultValue) {  
        // The caller's default comes back when the property is not set.
        String value = TvManager.getInstance().getProperty().get(key, defaultValue);  
        MyLogger.mLog().d("loadProducatConfig key:"+key+", value:"+value);  
        return value;  
    }  
     
    public static String loadAppConfig(String key,String defaultValue) {  
        String returnValue = defaultValue;  
        String appKey = getAppKey(key);  
        String readValue = null;  
          
        if(rootjson == null){  
            readValue = readAppConfigFile(FILE_PATH);  
            // An empty or unreadable file yields the caller's default without touching any JSON.
            if(readValue == null || "".equals(readValue)){  
                return defaultValue;  
            }  
              
            parseFileToJsonObject(readValue);  
        }  
         
        try {  
            if(rootjson != null && rootjson.has(appKey)) {      
                 Object object = rootjson.get(appKey);  
                  
                 if(object instanceof JSONObject){  
                     JSONObject jsonObject = (JSONObject)object;  
                     // A missing "default" or "matches" throws JSONException. That exception is
                     // caught below, and the caller's default is returned.
                     String defaultValueString = jsonObject.getString(JSON_DEFAULT);  
                     String matchesString = jsonObject.getString(JSON_MATCHES);  
                     // An empty JSON default keeps the caller's default.
                     if(defaultValueString != null && !"".equals(defaultValueString)){  
                         returnValue = defaultValueString;  
                     }  
                     JSONArray patternsString = jsonObject.getJSONArray(JSON_PATTERNS);  
                     // Example: with patterns [{"pattern":"A_.*","returnvalue":"x"}] and an input
                     // of "A_12", the result is "x". If no pattern matches, the entry's default is
                     // returned.
                     String inputString = getPartensInputString(matchesString);  
                     for(int i =0;i<patternsString.length();i++){  
                         jsonObject = patternsString.getJSONObject(i);  
                         String pattern = jsonObject.getString(JSON_PATTERN);  
                         MyLogger.mLog().d("pattern:"+pattern);  
                          
                         // matches() requires the whole input to match, and the break makes the
                         // first matching pattern win.
                         if(Pattern.compile(pattern).matcher(inputString).matches()){  
                             returnValue = jsonObject.getString(JSON_RETURNVALUE);  
                             MyLogger.mLog().d("returnValue:"+returnValue);  
                             break;  
                         }  
                     }  
                 }else{  
                     // Any non-object value is converted to its string form.
                     String stringvalue = String.valueOf(object);  
                     if(stringvalue != null){  
                         returnValue = stringvalue;  
                         // An empty plain value falls back to the caller's default.
                         if("".equals(returnValue)){  
                             returnValue = defaultValue;  
                         }  
                     }  
                 }  
            }  
        }catch (JSONException e) {  
            e.printStackTrace();  
        }  
          
        return returnValue;  
    }  
  
    /**
     * Returns null when the key lacks the prefix.
     */
    private static String getAppKey(String key) {  
        String returnValue = null;  
        if(key.contains(KEY_APPS_HEADER)){  
            returnValue = key.substring(KEY_APPS_HEADER.length(), key.length());  
        }  
        MyLogger.mLog().d("getAppKey returnValue:"+returnValue);  
        return returnValue;  
    }  
      
    
    /**
     * Builds the match input from the "_"-separated field names in matches. For example,
     * "country_projectid" gives "<country>_<projectid>". Unknown names are skipped. If no name is
     * recognised, the input is empty.
     */
    private static String getPartensInputString(String matchesString) {  
           
        StringBuffer returnValue = new StringBuffer();  
        String[] strings = matchesString.split(SPLIT_CHAR);  
        // AppConfiger.getInstance must have run first, because getAppConfiger returns null until
        // then.
        Context context = AppConfiger.getAppConfiger().getContext();  
          
        for(String string:strings){  
              
            MyLogger.mLog().d("keyWord:"+string);  
            if(JSON_COUNTRY.equalsIgnoreCase(string)){  
                if(country == null || "".equals(country)){  
                    try {  
                        TTvChannelManager tTvChannelManager = TTvChannelManager.getInstance(context);  
                        // Reflection looks up getSystemCountryCode on the runtime class. If that
                        // fails, country stays unset and is tried again on the next call.
                        Method method = tTvChannelManager.getClass().getDeclaredMethod("getSystemCountryCode");  
                        Object obj = method.invoke(tTvChannelManager);  
                        country = (String)obj;  
                    } catch (Exception e) {  
                        e.printStackTrace();  
                    }  
                }  
                MyLogger.mLog().d("country:"+country);  
                returnValue.append(country);  
                returnValue.append(SPLIT_CHAR);  
            }else if(JSON_PRODUCT.equalsIgnoreCase(string)){  
                if(product == null || "".equals(product)){  
                	// With no other source, the product name is a fixed constant.
                	product = "TCL";
                }  
                MyLogger.mLog().d("product:"+product);  
                returnValue.append(product);  
                returnValue.append(SPLIT_CHAR);  
            }else if(JSON_CLIENTTYPE.equalsIgnoreCase(string)){  
                if(clienttype == null || "".equals(clienttype)){  
                    TDeviceInfo tDeviceInfo = TDeviceInfo.getInstance();  
                    // The client type is derived from the project ID.
                    clienttype = tDeviceInfo.getClientType(tDeviceInfo.getProjectID());  
                }  
                MyLogger.mLog().d("clienttype"+clienttype);  
                returnValue.append(clienttype);  
                returnValue.append(SPLIT_CHAR);  
            }else if(JSON_PROJECTID.equalsIgnoreCase(string)){  
                if(projectid == null || "".equals(projectid)){  
                    projectid = String.valueOf(TDeviceInfo.getInstance().getProjectID());  
                }  
                MyLogger.mLog().d("projectid:"+projectid);  
                returnValue.append(projectid);  
                returnValue.append(SPLIT_CHAR);  
            }  
        }  
        if(returnValue.length() > 0){  
            // Drops the trailing separator, e.g. "a_b_" becomes "a_b".
            returnValue.deleteCharAt(returnValue.length()-1);  
        }  
        MyLogger.mLog().d("returnValue:"+returnValue.toString());  
        return returnValue.toString();  
    }  
  
    private static void parseFileToJsonObject(String fileContent) {  
        try {  
            rootjson = new JSONObject(fileContent);  
              
            // A file without a "version" field throws here and rootjson is reset to null, so such
            // a file is never used.
            int version = rootjson.getInt(JSON_VERSION);  
              
            if( version > VERSION) {  
                new Exception("Error:File version is newer than AppConfiger Jar version!!");  
            }  
        } catch (JSONException e) {  
            rootjson = null;  
            e.printStackTrace();  
        }   
    }  
  
      
    /**
     * Looks up a handler for the full key in ILegacySupport's static map. A missing handler or an
     * empty result gives the caller's default.
     */
    public static String loadLegacyConfig(String key, String defaultValue) {  
        String returnValue = defaultValue;  
        ILegacySupport iLegacySupport = ILegacySupport.legacyKeyMap.get(key);  
        if(iLegacySupport != null) {  
            returnValue = iLegacySupport.getLegacyKeyValue();  
            if(returnValue == null || "".equals(returnValue))  
                returnValue = defaultValue;  
        }  
        return returnValue;  
    }  
      
  
    /**
     * Returns null when the file does not exist. Lines are joined without separators, which JSON
     * parsing tolerates. A read error returns whatever was read before it.
     */
    private static String readAppConfigFile(String file_path){  
        File file = new File(file_path);  
        if(!file.exists()){  
            MyLogger.mLog().e(FILE_PATH+" is not exists or can not open!!");  
            return null;  
        }  
          
        StringBuffer fileContent = new StringBuffer();  
        BufferedReader reader = null;  
        try {  
            reader = new BufferedReader(new java.io.FileReader(file));  
            String temp = null;  
              
            while((temp = reader.readLine()) != null){  
                fileContent.append(temp);  
            }  
              
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if(reader != null){  
                    reader.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
          
        String returnValue = fileContent.toString();  
        MyLogger.mLog().d("readAppConfigFile returnValue:"+fileContent);  
        return returnValue;  
    }  
}
