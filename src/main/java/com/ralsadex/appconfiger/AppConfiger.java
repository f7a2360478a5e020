/*
 * Resolves a configuration value by key from three sources tried in order: a product property, the
 * app JSON config file, then the legacy key map. A source's result counts as missing when it is
 * null, empty or the "[NULL]" marker. If all three are missing, the caller's default is returned.
 * The singleton built by getInstance holds the Context that LoadFromConfiger reads through
 * getAppConfiger when it builds pattern inputs. getInt and getBoolean parse the string from
 * getString.
 */
package com.ralsadex.appconfiger;

import android.content.Context;

public class AppConfiger {

    /**
     * Passed as the default to every loader, so a missing value can be told apart from a real one.
     */
    public static final String DEFAUT_VALUE_NULL = "[NULL]";
    /**
     * Set only by the first getInstance call; contexts passed later are ignored. getAppConfiger
     * returns null until then.
     */
    private static AppConfiger appConfiger = null;
    private Context mContext = null;

    /**
     * Building an instance directly does not register it as the shared one that getAppConfiger
     * returns.
     */
    public AppConfiger(Context context) {
        mContext = context;
    }

    /**********************************************************************
     * Get AppConifger instance
     * @param:Context context
     *
     * @return:AppConifger instance
     ***********************************************************************/
    public synchronized static AppConfiger getInstance(Context context) {
        if (appConfiger == null) {
            appConfiger = new AppConfiger(context);
        }
        return appConfiger;
    }

    protected static AppConfiger getAppConfiger() {
        return appConfiger;
    }

    protected Context getContext() {
        return mContext;
    }

    /**********************************************************************
     * Get a string
     * @param:
     * 		key - the key name
     * 		defaultValue - when value is not found ,this value will return.
     *
     * @return:a string
     ***********************************************************************/
    public String getString(String key, String defaultValue) {
        long timeStart = System.currentTimeMillis();

        String propertyValue = LoadFromConfiger.loadProducatConfig(key, DEFAUT_VALUE_NULL);
        MyLogger.mLog().d("loadProducatConfig propertyValue:" + propertyValue);
        String returnValue = defaultValue;

        // The next source is consulted only when this one produced nothing usable.
        if (propertyValue == null || "".equals(propertyValue) || DEFAUT_VALUE_NULL.equals(propertyValue)) {
            propertyValue = LoadFromConfiger.loadAppConfig(key, DEFAUT_VALUE_NULL);
            MyLogger.mLog().d("loadAppConfig propertyValue:" + propertyValue);
            if (propertyValue == null || "".equals(propertyValue) || DEFAUT_VALUE_NULL.equals(propertyValue)) {
                // The legacy value replaces the caller's default only when it is real; otherwise
                // the default stays.
                propertyValue = LoadFromConfiger.loadLegacyConfig(key, DEFAUT_VALUE_NULL);
                if (propertyValue != null && !"".equals(propertyValue) && !DEFAUT_VALUE_NULL.equals(propertyValue)) {
                    returnValue = propertyValue;
                }
            } else {
                returnValue = propertyValue;
            }
        } else {
            returnValue = propertyValue;
            MyLogger.mLog().d("returnValue:" + propertyValue);
        }

        long timeEnd = System.currentTimeMillis();
        long timeCount = timeEnd - timeStart;
        MyLogger.mLog().d("timeCount:" + timeCount);
        return returnValue;
    }

    /**********************************************************************
     * Get a integer
     * @param:
     * 		key - the key name
     * 		defaultValue - when value is not found ,this value will return.
     *
     * @return:a integer
     ***********************************************************************/
    public int getInt(String key, String defaultValue) {
        // The default is a string and may itself be parsed. For example, a missing key with
        // default "5" gives 5. Default "abc" fails to parse and gives -1, as does an empty result.
        String returnValue = getString(key, defaultValue);
        if (returnValue != null && !"".equals(returnValue)) {
            try {
                return Integer.parseInt(returnValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**********************************************************************
     * Get a boolean
     * @param:
     * 		key - the key name
     * 		defaultValue - when value is not found ,this value will return.
     *
     * @return:a boolean
     ***********************************************************************/
    public boolean getBoolean(String key, String defaultValue) {
        // Boolean.parseBoolean is true only for "true" in any case. For example, "1" or "yes" give
        // false.
        String returnValue = getString(key, defaultValue);
        if (returnValue != null && !"".equals(returnValue)) {
            try {
                return Boolean.parseBoolean(returnValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
