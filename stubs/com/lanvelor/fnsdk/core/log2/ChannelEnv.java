/*
 * Stand-in for the log SDK's channel environment: holds the project id the events are filed
 * under. InvokeYDLogManager sets it by reflection when the app meta-data has none; otherwise
 * FNLog2Manager.initStart reads it from the meta-data fnweb_projectid.
 */
package com.lanvelor.fnsdk.core.log2;

public class ChannelEnv {
    public static String projectId;
}
