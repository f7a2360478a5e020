// Stand-in for the BI report service of the ttvs host app (com.ralsadex.ttvs), which is not part of this program: it keeps the reports it receives.
package com.ralsadex.ttvs.bi.core;

import android.os.IBinder;

import com.ralsadex.ttvs.bi.IBIService;

import org.ralsadex.ttvs.BaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's BI service, bound by the action com.ralsadex.ttvs.bi.services.START: its broker (the
 * default one BaseService makes) hands out an IBIService that records each report.
 */
public class BIService extends BaseService {

    public static final String ACTION = "com.ralsadex.ttvs.bi.services.START";
    public static final String PACKAGE = "com.ralsadex.ttvs";

    private static final List<String> sReports = new ArrayList<>();

    private final IBIService.Stub mBinder = new IBIService.Stub() {
        @Override
        public void reportData(String infos) {
            synchronized (sReports) {
                sReports.add(infos);
            }
        }
    };

    public BIService() {
        super("BIService", BIService.class.getName());
    }

    @Override
    public IBinder getIBinder() {
        return mBinder;
    }

    /** The reports received so far, oldest first. */
    public static List<String> getReports() {
        synchronized (sReports) {
            return new ArrayList<>(sReports);
        }
    }
}
