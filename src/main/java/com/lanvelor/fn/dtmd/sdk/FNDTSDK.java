/*
 * Keeps one event-tracking configuration in a lazily created singleton, saves it as a string in
 * the "dt_info" SharedPreferences, and turns its dt.groups array into a map from event key to
 * EvsItem entries plus a map of timestamps, both handed to EventManager. init stores the context,
 * starts the log reporter and reloads the saved string through setConfig. setConfig parses the
 * JSON, saves the raw string, then rebuilds the maps. The timestamp map is shared with
 * EventManager and reused across reconfigurations, while the item map is replaced each time. init
 * must run first, or nothing is saved or loaded.
 */
package com.lanvelor.fn.dtmd.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @describe: 单例调用类
 */

public class FNDTSDK {
    /**
     * This is the same map instance that initMap hands to EventManager, so writes here are shared
     * state. Its keys are both event keys and event value codes.
     */
    private ConcurrentHashMap<String, Long> timestampMap;//事件最近一次发出的时间戳
    /**
     * Rebuilt empty on every initMap call; maps each event key to the distinct EvsItem entries
     * found for it in the current config.
     */
    private HashMap<String, List<EvsItem>> evsMap;
    /**
     * Set by init; until then loadConfig and saveConfig do nothing.
     */
    private Context context;
    private JSONObject config;

    public static FNDTSDK getInstance() {
        return FNDTSDKHolder.instance;
    }

    private FNDTSDK() {
    }

    /**
     * 从本地加载已经保存的配置
     */
    private void loadConfig() {
        if (null != context) {
            SharedPreferences sp = context.getSharedPreferences("dt_info", Context.MODE_PRIVATE);
            // On first run the empty default makes the JSON parse in setConfig throw; setConfig
            // catches it, so config stays null and no maps are built.
            String dt_config = sp.getString("dt_config", "");
            try {
                setConfig(dt_config);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * @describe: 把配置保存到本地
     */
    private void saveConfig(String config) {
        if (!TextUtils.isEmpty(config) && null != context) {
            SharedPreferences sp = context.getSharedPreferences("dt_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("dt_config", config);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
    }

    /**
     * @describe: 解析组别
     */
    private void parseGroups(JSONObject config) {
        JSONObject tag;
        JSONArray datas;
        List<EvsItem> lstEsv;
        try {
            if (null != config) { // 判断配置是否为空
                tag = config.getJSONObject("dt");
                if (null != tag) {
                    JSONArray groups = tag.getJSONArray("groups");
                    if (null != groups) {
                        int size = groups.length();
                        //获取组别表  -------------------------start------------------------
                        for (int i = 0; i < size; i++) {
                            //获取 一个组的值
                            JSONObject group = groups.getJSONObject(i);
                            String model = "";
                            String modelver = "";

                            // model and modelver are optional and stay empty when missing. org.json
                            // getJSONArray throws on a missing key, so a group without evs ends
                            // parsing of all later groups through the outer catch.
                            if (group.has("model")) {
                                model = group.getString("model");
                            }
                            if (group.has("modelver")) {
                                modelver = group.getString("modelver");
                            }
                            if (null != group.getJSONArray("evs")) {
                                datas = group.getJSONArray("evs");
                                for (int j = 0; j < datas.length(); j++) {
                                    String key = "";
                                    String type = "";
                                    String name = "";
                                    String value = "";
                                    JSONObject jsonObject = datas.getJSONObject(j);
                                    // Event fields are read with has, so a missing k, t, n or v
                                    // becomes an empty string.
                                    if (jsonObject.has("k")) {
                                        key = jsonObject.getString("k");
                                    }
                                    if (jsonObject.has("t")) {
                                        type = jsonObject.getString("t");
                                    }
                                    if (jsonObject.has("n")) {
                                        name = jsonObject.getString("n");
                                    }
                                    if (jsonObject.has("v")) {
                                        value = jsonObject.getString("v");
                                    }
                                    EvsItem itemEsv = new EvsItem(type, name, value, model, modelver);
                                    // evsMap is new for each parse, so this branch is reached only
                                    // when the same key appears more than once in one config.
                                    if (null != evsMap.get(key)) {
                                        //  返回与此 Map 中的指定键关联的值。
                                        //说明：是否存在于map的val值
                                        lstEsv = evsMap.get(key);
                                        String oldVal = "";
                                        boolean isValueChange = true;
                                        // isValueChange becomes false if any stored item equals
                                        // the new one in type, name and value, and oldVal ends
                                        // as the value of the last differing item. A new item
                                        // equal to any stored one is dropped.
                                        for (EvsItem item : lstEsv) {
                                            //说明：类型、名字和值不全相同，则说明和最新配置不一致
                                            if (!itemEsv.type.equals(item.type) ||
                                                    !itemEsv.name.equals(item.name) ||
                                                    !itemEsv.value.equals(item.value)) {
                                                oldVal = item.value;
                                            } else {
                                                isValueChange = false;
                                            }
                                        }
                                        //没有改变就退出这次循环、
                                        if (!isValueChange) {
                                            continue;
                                        }
                                        //有改变则把新的配置项加入该 key 的列表
                                        lstEsv.add(itemEsv);
                                        evsMap.put(key, lstEsv);
                                        String oldValCode = EventValueManager.getValueCode(oldVal);
                                        // When the old value has a code, the timestamps for that
                                        // code and for the key are removed before the new ones are
                                        // set.
                                        if (!oldValCode.equals("")) {
                                            //本地配置发现变化的时候，就抛弃原来的数据，新的事件代码从0 开始。
                                            timestampMap.remove(oldValCode);
                                            //把旧的 oldVal删除
                                            timestampMap.remove(key);
                                        }

                                        String newValCode = EventValueManager.getValueCode(itemEsv.value);
                                        if (!newValCode.equals("")) {
                                            //新的事件代码时间戳从 0 开始
                                            timestampMap.put(newValCode, 0L);
                                        } else {
                                            // An empty new code skips the reset of the key
                                            // timestamp at the end of the loop.
                                            continue;
                                        }
                                    } else {
                                        //创建一个新的集合
                                        List<EvsItem> lst = new ArrayList<EvsItem>() {
                                            {
                                                add(new EvsItem(itemEsv));
                                            }
                                        };
                                        evsMap.put(key, lst);
                                        String newValCode = EventValueManager.getValueCode(value);
                                        if (!newValCode.equals("")) {
                                            //新的事件代码时间戳从 0 开始
                                            timestampMap.put(newValCode, 0L);
                                        } else {
                                            continue;
                                        }
                                    }
                                    //该 key 的时间戳也从 0 开始
                                    timestampMap.put(key, 0L);
                                }
                            }
                        }//--------------------------end-------------------------------
                    }
                }
            }
        } catch (Exception e) {
            // Entries built before an exception are kept, and initMap still publishes them.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * @describe: 根据从新设置的配置，得到 evs
     */
    protected void initMap() {
        evsMap = new HashMap<>();
        //保证 timestampMap 不会空
        if (EventManager.getTimestampMap() == null) {
            timestampMap = new ConcurrentHashMap<>();
        } else {
            timestampMap = EventManager.getTimestampMap();
        }
        // parseGroups writes into evsMap and timestampMap, so both must be assigned before this
        // call.
        parseGroups(config);
        EventManager.setMap(evsMap);
        EventManager.setTimestampMap(timestampMap);
    }


    public void setConfig(String config) {
        try {
            // Parsing comes first, so invalid JSON leaves the previous config, the saved string
            // and the maps unchanged.
            this.config = new JSONObject(config);
            // The raw string is saved before the groups are parsed, so valid JSON without
            // dt.groups is still persisted.
            saveConfig(config);
            initMap();
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public JSONObject getConfig() {
        return config;
    }

    public void init(Context context) {
        this.context = context;
        // The context must be set before loadConfig, which reads SharedPreferences through it.
        InvokeYDLogManager.getInstance().init(context);
        loadConfig();
    }

    @Override
    public String toString() {
        String str = "当前的配置为：\n";
        // A null config is printed as "null".
        str += config;
        return str;
    }

    /**
     * The instance is created only when getInstance first loads this holder class, and JVM class
     * initialization creates it once.
     */
    private static class FNDTSDKHolder {
        private static FNDTSDK instance = new FNDTSDK();
    }
}
