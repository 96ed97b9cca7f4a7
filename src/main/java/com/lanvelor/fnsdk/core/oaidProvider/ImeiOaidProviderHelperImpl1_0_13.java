/*
 * Obtains the device OAID from a library that is reached only by reflection, and resolves its
 * listener and IdSupplier types under com.bun.supplier. Construction runs init, which confirms
 * that the needed classes exist and calls JLibrary.InitEntry; the outcome sets the available flag.
 * getImeiOaid fails early while that flag is false. Otherwise getDeviceIds passes a dynamic proxy
 * of the listener interface to MdidSdkHelper.InitSdk. The inner handler receives the supplier,
 * reads getOAID into the shared oaidValues map, and notifies the callback; reflection errors in
 * any step clear available.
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

//本工具类支持1.0.13版本的oaid
public class ImeiOaidProviderHelperImpl1_0_13 implements IImeiOaidProvider {

    /**
     * True only after a successful init. Any reflection error in init, getDeviceIds or the handler
     * resets it, and getImeiOaid then fails fast.
     */
    boolean available;
    /**
     * The result lives under the key "oaid". This exact map instance is passed to onSucceed and
     * emptied by init.
     */
    HashMap<String, String> oaidValues;
    public ImeiOaidProviderHelperImpl1_0_13(Context context)
    {
        EventManager.sendMethodPath("c3ead14ba56207ba", null, new Object[]{context});
        oaidValues = new HashMap<String, String>();
        available = false;
        // init's return value is ignored; callers read the outcome through isVali.
        init(context);
        EventManager.sendMethodPath("c3ead14ba56207ba_2", null, new Object[]{context});
    }

    /**
     * Yields InitSdk's int, or 0 if reflection throws after onfaild has already been called.
     * getImeiOaid does not count 0 among its failure codes, so no second failure is sent.
     */
    public int getDeviceIds(Context cxt,IImeiOaidCallback callback) {
        EventManager.sendMethodPath("701fb5735773d937", null, new Object[]{cxt, callback});
        int errCode = 0;
        try {
            Class sdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class idlistener = Class.forName("com.bun.supplier.IIdentifierListener");
            Method initSdkMethod = sdkHelper.getMethod("InitSdk", Context.class, boolean.class, idlistener);
            InvocationHandler handler = new OaidProxyHandler13(callback);
            Object obj = Proxy.newProxyInstance(ImeiOaidProviderHelperImpl1_0_13.class.getClassLoader(),
                    new Class[]{idlistener}, handler);
            // The OAID is never read from this result. It reaches the callback only through
            // OaidProxyHandler13.invoke.
            errCode = (int) initSdkMethod.invoke(null, cxt, true, obj);
        } catch (Throwable e) {
            available = false;
            callback.onfaild(this.getClass().getName() + "获取oaid失败;反射调用getDeviceIds报错");
        }

        EventManager.sendMethodPath("701fb5735773d937_2", null, new Object[]{cxt, callback});
        return errCode;
    }


    @Override
    public void getImeiOaid(Activity context,IImeiOaidCallback callback)
    {
        EventManager.sendMethodPath("c8f635eddcbd67a3", null, new Object[]{context, callback});
        if(!available)
        {
            callback.onfaild(this.getClass().getName() + " :接口不可用，获取失败");
        }
        else {
            int errCode = getDeviceIds(context, callback);
            LogUtil.i(this.getClass().getName() + " :返回的状态码为：" + errCode);
            // Any code outside these four, including the 0 that getDeviceIds returns after an
            // error, produces no extra failure from this method.
            if (errCode == 1008615 || errCode == 1008613 || errCode == 1008612 || errCode == 1008611) {
                callback.onfaild(this.getClass().getName() + "获取oaid失败;返回code报错" + errCode);
            }
        }
        EventManager.sendMethodPath("c8f635eddcbd67a3_2", null, new Object[]{context, callback});
    }

    @Override
    public boolean init(Context context) {
        EventManager.sendMethodPath("80eb749857e961ac", null, new Object[]{context});
        boolean result;
        try{
            // Emptying the map before loading means a failed re-init leaves no stale OAID.
            oaidValues.clear();
            // These lookups exist only to throw when a class is missing; nothing keeps the
            // returned Class objects.
            Class.forName("com.bun.supplier.IIdentifierListener");
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class.forName("com.bun.supplier.IdSupplier");

            Class jLibrary=Class.forName("com.bun.miitmdid.core.JLibrary");
            Method initEntryMethod=jLibrary.getMethod("InitEntry",Context.class);
            // The null receiver is there because InitEntry is static. A throw lands in the catch
            // below like a missing class.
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
        EventManager.sendMethodPath("80eb749857e961ac_2", null, new Object[]{context});
        return result;
    }



    @Override
    public boolean isVali()
    {
        EventManager.sendMethodPath("f178b1b46adb6df5", null, new Object[0]);
        boolean valid = available;
        EventManager.sendMethodPath("f178b1b46adb6df5_2", null, new Object[0]);
        return valid;
    }

    /**
     * An inner, non-static class, so invoke updates the outer available flag and oaidValues
     * directly. getClass in its messages reports this inner class's name.
     */
    class OaidProxyHandler13 implements InvocationHandler {
        private IImeiOaidCallback callback;

        public OaidProxyHandler13(IImeiOaidCallback callback) {
            EventManager.sendMethodPath("663f8e7cfaede0c5", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_13.this, callback});
            this.callback = callback;
            EventManager.sendMethodPath("663f8e7cfaede0c5_2", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_13.this, callback});
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            EventManager.sendMethodPath("87368d5d7072a56f", null, new Object[]{proxy, method, args});
            try {
                Class idSupplierClass = Class.forName("com.bun.supplier.IdSupplier");
                Method oaidMethod = idSupplierClass.getMethod("getOAID");
                // A null supplier is reported without touching oaidValues.
                if (args[1] == null) {
                    if(callback!=null)
                    {
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，idSupplier为空");
                    }
                } else {
                    String oaid = (String) oaidMethod.invoke(args[1]);
                    LogUtil.i(method.getName() + "1_0_13反射调用的获取结果是..." + args[0] + " oaid:" + oaid);
                    //默认给一个默认值
                    oaidValues.put("oaid","0000000000000");
                    if(!TextUtils.isEmpty(oaid))
                    {
                        oaidValues.put("oaid",oaid);
                        callback.onSucceed(this.getClass().getName() + " :获取oaid成功",oaidValues);
                    }
                    else{
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，oaid为空");
                    }
                }

            }catch (Throwable e)
            {
                // A reflection failure inside the handler also marks the provider unavailable for
                // later getImeiOaid calls.
                available = false;
                callback.onfaild(this.getClass().getName() + " 获取oaid失败动态代理函数报错");
            }

            EventManager.sendMethodPath("87368d5d7072a56f_2", null, new Object[]{proxy, method, args});
            return null;
        }
    }
}
