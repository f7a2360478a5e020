package com.thirdapi;

// Messages the third-party API service pushes to the app, as {"type":..., "content":...}.
interface IThirdCallback {
    boolean notifyMessage(String msg);
}
