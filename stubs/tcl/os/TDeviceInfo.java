// Stand-in for the T firmware's device information (TV firmware, not on this host): a generic TV.
package tcl.os;

public class TDeviceInfo {
    /** A made-up generic client type (the code treats "null" as "no client type"). */
    public static final String CLIENT_TYPE = "GENERIC-TV";
    private static final TDeviceInfo INSTANCE = new TDeviceInfo();
    private String mUuid = "";

    public static TDeviceInfo getInstance() {
        return INSTANCE;
    }

    public int getProjectID() {
        return 1;
    }

    public String getClientType() {
        return CLIENT_TYPE;
    }

    public String getDeviceID() {
        return "GENERIC000000001";
    }

    public void cleanE2promInfo() {
    }

    public boolean getFactoryDModeStatus() {
        return false;
    }

    public boolean getFactoryPModeStatus() {
        return false;
    }

    public boolean getFactoryWModeStatus() {
        return false;
    }

    public String getMACAddress() {
        return "02:00:00:00:00:01";
    }

    public String getSn() {
        return "SN000000001";
    }

    public synchronized void setDeviceUUID(String uuid) {
        mUuid = uuid == null ? "" : uuid;
    }

    public synchronized String getDeviceUUID() {
        return mUuid;
    }

    public String getBoardInfo() {
        return "generic-board";
    }

    public String getSoftwareVersion() {
        return "V1.0.0";
    }

    public String getProjectName() {
        return "GENERIC";
    }

    /** Not in hotel mode. */
    public int getHotelModeStatus() {
        return 0;
    }

    /** The hotel lock is not opened by this stand-in: every password is refused. */
    public boolean verifyHotelPassword(String password) {
        return false;
    }
}
