/*
 * One host as HostCache keeps and persists it: the main host, its type, the hosts it may fall back
 * to and the one currently in use. toCache writes that state as JSON text and build restores it
 * from such text; reset puts the main host back in use.
 */
package com.lanvelor.common.bgp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HostEntry {

    private String mainHost;
    private int hostType;
    /**
     * Hosts to fall back to when the main host fails.
     */
    private List<String> hosts;
    /**
     * The host in use; the main host until build restores another.
     */
    private String currentHost;

    public HostEntry(String mainHost, int hostType, List<String> hosts) {
        this.mainHost = mainHost;
        this.hostType = hostType;
        this.hosts = hosts == null ? new ArrayList<String>() : new ArrayList<String>(hosts);
        this.currentHost = mainHost;
    }

    /**
     * A separate entry with the same state, so changes to one never reach the other; null gives
     * null.
     */
    public static HostEntry copy(HostEntry entry) {
        if (entry == null) {
            return null;
        }
        HostEntry copy = new HostEntry(entry.mainHost, entry.hostType, entry.hosts);
        copy.currentHost = entry.currentHost;
        return copy;
    }

    public String getMainHost() {
        return mainHost;
    }

    public int getHostType() {
        return hostType;
    }

    /**
     * Restores the state toCache wrote; fields missing from the text keep their values, and text
     * that is not JSON is printed and leaves the entry as it was.
     */
    public void build(String json) {
        try {
            JSONObject object = new JSONObject(json);
            mainHost = object.optString("mainHost", mainHost);
            hostType = object.optInt("hostType", hostType);
            currentHost = object.optString("currentHost", mainHost);
            JSONArray array = object.optJSONArray("hosts");
            if (array != null) {
                hosts.clear();
                for (int i = 0; i < array.length(); i++) {
                    hosts.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String toCache() {
        JSONObject object = new JSONObject();
        try {
            object.put("mainHost", mainHost);
            object.put("hostType", hostType);
            object.put("currentHost", currentHost);
            object.put("hosts", new JSONArray(hosts));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Puts the main host back in use; clearHosts also drops the fallback hosts.
     */
    public void reset(boolean clearHosts) {
        currentHost = mainHost;
        if (clearHosts) {
            hosts.clear();
        }
    }
}
