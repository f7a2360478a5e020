package com.ralsadex.aidl;

import com.ralsadex.bean.EvaBean;

// For imports only: the Java of this interface is hand-written (src/main/java), so the build compiles no
/* file without an interface line of its own. */ interface IEvaAiDataCallback { void onResult(in EvaBean bean); }
