/*
 * Callback that receives a single string message from its caller.
 */
package com.ralsadex.walleve.wallevehelperhot.ai1_6;

public interface IAuthorizeMessageListener
{
    void handleMessage(String msg);
}
