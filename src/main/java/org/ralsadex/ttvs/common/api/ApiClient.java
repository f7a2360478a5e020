/*
 * Connection lifecycle contract: connect, disconnect, and queries for connected or
 * still-connecting state.
 */
package org.ralsadex.ttvs.common.api;

public interface ApiClient {
    void connect();

    void disconnect();

    boolean isConnected();

    boolean isConnecting();
}
