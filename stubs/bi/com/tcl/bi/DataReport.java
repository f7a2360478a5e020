// Stand-in for the BI data-report SDK (an analytics service, not on this host): reports are kept in memory, nothing is sent.
package bi.com.tcl.bi;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataReport {
    private static final DataReport INSTANCE = new DataReport();
    private static boolean sInit;
    private static final List<Map<String, String>> sReports = new ArrayList<>();

    public static DataReport setContext(Context context) {
        return INSTANCE;
    }

    public void init() {
        synchronized (DataReport.class) {
            sInit = true;
        }
    }

    public static synchronized boolean isIsInitCompletly() {
        return sInit;
    }

    public static synchronized void custReport(Map<String, String> report) {
        if (report != null) {
            sReports.add(new HashMap<>(report));
        }
    }
}
