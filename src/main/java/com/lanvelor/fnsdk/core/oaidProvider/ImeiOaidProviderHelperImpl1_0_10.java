/*
 * Reads the device OAID through a library that is found only by reflection, so this class compiles
 * and loads whether or not that library is packaged. The constructor calls init, which checks that
 * the listener, helper and supplier classes exist and calls JLibrary.InitEntry; the outcome sets
 * the shared available flag. When available is false, getImeiOaid fails straight away. Otherwise
 * getDeviceIds wraps the library's com.bun.miitmdid.core.IIdentifierListener in a dynamic proxy
 * and passes it to MdidSdkHelper.InitSdk. The inner handler reads getOAID from the supplier
 * argument, writes the result into the outer oaidValues map, and reports to the callback.
 */
package com.lanvelor.fnsdk.core.oaidProvider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanvelor.fn.dtmd.sdk.EventManager;
import com.lanvelor.fn.dtmd.sdk.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

//本工具类支持1.0.10版本的oaid
public class ImeiOaidProviderHelperImpl1_0_10 implements  IImeiOaidProvider {

    /**
     * Set true only by a successful init. A reflection error in init, getDeviceIds or the proxy
     * handler sets it false, and getImeiOaid then fails immediately until init succeeds again.
     */
    boolean available;
    /**
     * Holds the result under the key "oaid". onSucceed receives this same map object, and a later
     * init clears it.
     */
    HashMap<String, String> oaidValues;
    public ImeiOaidProviderHelperImpl1_0_10(Context context)
    {
        EventManager.sendMethodPath("eda62af8c05ea050", null, new Object[]{context});
        oaidValues = new HashMap<String, String>();
        available = false;
        // Loading happens during construction, so isVali is meaningful as soon as the object
        // exists; init's boolean result is discarded here.
        init(context);
        EventManager.sendMethodPath("eda62af8c05ea050_2", null, new Object[]{context});
    }

    /**
     * Returns InitSdk's int, or 0 when any step throws. In the throwing case the callback has
     * already been sent onfaild, and getImeiOaid does not treat 0 as a failure code, so the caller
     * reports no second failure.
     */
    public int getDeviceIds(Context cxt,IImeiOaidCallback callback) {
        EventManager.sendMethodPath("16430904bb8eb204", null, new Object[]{cxt, callback});
        int errCode = 0;
        try {
            Class sdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class idlistener = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
            Method initSdkMethod = sdkHelper.getMethod("InitSdk", Context.class, boolean.class, idlistener);
            InvocationHandler handler = new OaidProxyHandler10(callback);
            Object obj = Proxy.newProxyInstance(ImeiOaidProviderHelperImpl1_0_10.class.getClassLoader(),
                    new Class[]{idlistener}, handler);
            // The proxy is the third argument. The OAID reaches the callback only through the
            // handler's invoke, and this return value is used only as a status code.
            errCode = (int) initSdkMethod.invoke(null, cxt, true, obj);
        } catch (Throwable e) {
            available = false;
            callback.onfaild(this.getClass().getName() + "获取oaid失败;反射调用getDeviceIds报错");
        }

        EventManager.sendMethodPath("16430904bb8eb204_2", null, new Object[]{cxt, callback});
        return errCode;
    }


    @Override
    public void getImeiOaid(Activity context,IImeiOaidCallback callback)
    {
        EventManager.sendMethodPath("05de5c369b556ec9", null, new Object[]{context, callback});
        if(!available)
        {
            callback.onfaild(this.getClass().getName() + " :接口不可用，获取失败");
        }
        else {
            int errCode = getDeviceIds(context,callback);
            LogUtil.i(this.getClass().getName() + ":返回的状态码为：" + errCode);
            // Only these four codes produce a failure here. Any other code, including 0, leaves
            // the outcome to the proxy handler.
            if (errCode == 1008615 || errCode == 1008613 || errCode == 1008612 || errCode == 1008611) {
                callback.onfaild(this.getClass().getName() + "获取oaid失败;返回code报错" + errCode);
            }
        }
        EventManager.sendMethodPath("05de5c369b556ec9_2", null, new Object[]{context, callback});
    }

    @Override
    public boolean init( Context context) {
        EventManager.sendMethodPath("15c76f27e0d699d8", null, new Object[]{context});
        boolean result;
        try{
            // The map is cleared first, so a failed re-init also drops any earlier OAID.
            oaidValues.clear();
            // Class.forName is used only to throw early when a required class is absent; the
            // returned classes are not kept.
            Class.forName("com.bun.miitmdid.core.IIdentifierListener");
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class.forName("com.bun.miitmdid.supplier.IdSupplier");

            Class jLibrary=Class.forName("com.bun.miitmdid.core.JLibrary");
            Method initEntryMethod=jLibrary.getMethod("InitEntry",Context.class);
            // InitEntry is static, so the receiver is null. If it throws, init fails in the same
            // way as a missing class.
            initEntryMethod.invoke(null,context);
            available = true;
            LogUtil.i(this.getClass().getName() + " :库初始化成功");
            result = true;
        }
        catch(Throwable e)
        {
            LogUtil.i(this.getClass().getName() + " :库初始化报错失败");
            available = false;
            result = false;
        }
        EventManager.sendMethodPath("15c76f27e0d699d8_2", null, new Object[]{context});
        return result;
    }

    @Override
    public boolean isVali()
    {
        EventManager.sendMethodPath("96f490522f652cd6", null, new Object[0]);
        boolean valid = available;
        EventManager.sendMethodPath("96f490522f652cd6_2", null, new Object[0]);
        return valid;
    }




    /**
     * Not static, so invoke can write the enclosing object's oaidValues and available. Inside it,
     * getClass names this inner class in the messages.
     */
    class OaidProxyHandler10 implements InvocationHandler {
        private IImeiOaidCallback callback;

        public OaidProxyHandler10(IImeiOaidCallback callback) {
            EventManager.sendMethodPath("535d66a4a855ec7b", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_10.this, callback});
            this.callback = callback;
            EventManager.sendMethodPath("535d66a4a855ec7b_2", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_10.this, callback});
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            EventManager.sendMethodPath("44295bf802779cb3", null, new Object[]{proxy, method, args});
            try {
                Class idSupplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                Method oaidMethod = idSupplierClass.getMethod("getOAID");
                // A null supplier fails without writing anything to oaidValues.
                if (args[1] == null) {
                    if(callback!=null)
                    {
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，idSupplier为空");
                    }
                }
                else {
                    String oaid = (String) oaidMethod.invoke(args[1]);
                    LogUtil.i(method.getName() + "1_0_10反射调用的获取结果是..." + args[0] + " :oaid" + oaid);

                    //默认给一个默认值
                    oaidValues.put("oaid","0000000000000");
                    if(!TextUtils.isEmpty(oaid))
                    {
                        //有效的oaid
                        oaidValues.put("oaid",oaid);
                        callback.onSucceed(this.getClass().getName() + " :获取oaid成功",oaidValues);
                    }
                    else {
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，oaid为空");
                    }
                }

            }catch (Throwable e)
            {
                // A reflection error here also marks the provider unavailable, so later
                // getImeiOaid calls fail at once.
                available = false;
                callback.onfaild(this.getClass().getName() + " 获取oaid失败动态代理函数报错");
            }
            EventManager.sendMethodPath("44295bf802779cb3_2", null, new Object[]{proxy, method, args});
            return null;
        }
    }
}
