/*
 * Settings holder passed to client builders; it declares no members.
 */
package org.ralsadex.ttvs.common.api;

public class ApiClientSettings {
}
