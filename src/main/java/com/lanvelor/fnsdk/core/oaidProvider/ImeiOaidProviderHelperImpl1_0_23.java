/*
 * Fetches the device OAID through the com.bun.miitmdid library, which it reaches only by
 * reflection so that this class loads even when the library is absent. init looks for three
 * library classes and sets the shared available flag. getImeiOaid fails at once when the flag is
 * false; otherwise callInitSdk wraps OaidInvocationHandler in a dynamic proxy of the library's
 * listener interface and passes it to InitSdk. The caller hears back through IImeiOaidCallback:
 * directly, from a rejected return code or a reflection error, or from the proxy's invoke when the
 * library calls the listener. Any reflection error clears available, so later requests fail fast
 * until init runs again.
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

public class ImeiOaidProviderHelperImpl1_0_23 implements IImeiOaidProvider {

    /**
     * The same map instance is reused for every request and emptied by init. onSucceed receives
     * this instance, holding the "oaid" entry, so a caller that keeps it will see later lookups
     * change it.
     */
    HashMap<String, String> oaidMap;

    // 记录获取参数的接口 对当前的版本是否拥有
    boolean available;

    /**
     * The map must exist before init runs, because init clears it. Running init here means
     * available already reflects the library's presence before the first getImeiOaid call.
     */
    public ImeiOaidProviderHelperImpl1_0_23(Context context) {
        EventManager.sendMethodPath("4088e54894714fcf", null, new Object[]{context});
        oaidMap = new HashMap<String, String>();
        available = false;
        init(context);
        EventManager.sendMethodPath("4088e54894714fcf_2", null, new Object[]{context});
    }

    @Override
    public void getImeiOaid(Activity activity, IImeiOaidCallback callback) {
        EventManager.sendMethodPath("22976b91bb16bc55", null, new Object[]{activity, callback});
        // When the flag is false, InitSdk is never attempted and the failure is reported
        // synchronously.
        if (!available) {
            //接口不可用
            callback.onfaild(this.getClass().getName() + " :接口不可用，获取失败");
        } else {
            // callInitSdk returns 0 when reflection throws. It has already reported that failure,
            // and 0 is not among the codes below, so the callback is not told twice.
            int code = callInitSdk(activity, callback);
            LogUtil.i(this.getClass().getName() + " :返回的状态码为：" + code);
            // 失败的策略直接放弃（初始化返回的错误码）
            if (code == 1008615
                    || code == 1008613
                    || code == 1008612
                    || code == 1008611
            ) {
                // Only these four codes are reported here. Any other code leaves the outcome to
                // OaidInvocationHandler.invoke.
                callback.onfaild(this.getClass().getName() + "获取oaid失败;返回code报错" + code);

            }
        }
        EventManager.sendMethodPath("22976b91bb16bc55_2", null, new Object[]{activity, callback});
    }

    /**
     * 初始化工作  判断是否有能力提供oaid参数的存在
     */
    @Override
    public boolean init(Context context) {
        EventManager.sendMethodPath("ccf2887e9e07e444", null, new Object[]{context});
        try {
            // Clearing first means a repeated init drops the OAID from any earlier lookup.
            oaidMap.clear();
            // A missing class throws ClassNotFoundException, and a class that fails to link throws
            // an Error. Throwable catches both, so either marks the provider unavailable.
            Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
            available = true;
            LogUtil.i(this.getClass().getName() + "当前版本可用");
        } catch (Throwable e) {
            LogUtil.i(this.getClass().getName() + "当前版本不可用");
            available = false;
        }
        boolean result = available;
        EventManager.sendMethodPath("ccf2887e9e07e444_2", null, new Object[]{context});
        return result;
    }

    /**
     * 参数是否可用
     */
    @Override
    public boolean isVali() {
        // Reads the flag only. It does not re-probe the library; call init for that.
        EventManager.sendMethodPath("916c822dc08e74d7", null, new Object[0]);
        boolean result = available;
        EventManager.sendMethodPath("916c822dc08e74d7_2", null, new Object[0]);
        return result;
    }

    /**
     * 反射调用的oaid回调函数
     */
    class OaidInvocationHandler implements InvocationHandler {
        private IImeiOaidCallback callback;

        /**
         * Holds the caller's callback so that the asynchronous listener call can report to the
         * same caller that started the request.
         */
        public OaidInvocationHandler(IImeiOaidCallback callback) {
            EventManager.sendMethodPath("54326b39a2c64939", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_23.this, callback});
            this.callback = callback;
            EventManager.sendMethodPath("54326b39a2c64939_2", null,
                    new Object[]{ImeiOaidProviderHelperImpl1_0_23.this, callback});
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The method argument is never inspected, so every call made on the proxy is handled
            // as an OAID delivery.
            EventManager.sendMethodPath("e278aed35aac7ac7", null, new Object[]{proxy, method, args});
            try {
                // The IdSupplier class and its getOAID method are resolved again on each call
                // rather than cached.
                Class idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                Method getOAIDMethod = idSupplierClass.getMethod("getOAID");
                // The handler expects the supplier in the second listener argument; args[0] is
                // only logged.
                if (args[1] == null) {
                    //获取oaid失败，idSupplier为空
                    if (callback != null) {
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，idSupplier为空");
                    }
                } else {
                    String oaid = (String) getOAIDMethod.invoke(args[1]);
                    LogUtil.i(this.getClass().getName() + "反射调用的获取结果是..." + args[0] + " oaid: " + oaid);
                    oaidMap.put("oaid", "0000000000000");
                    // TextUtils.isEmpty treats null and "" alike, and both are reported as
                    // failure.
                    if (!TextUtils.isEmpty(oaid)) {
                        oaidMap.put("oaid", oaid);
                        callback.onSucceed(this.getClass().getName() + " :获取oaid成功", oaidMap);
                    } else {
                        callback.onfaild(this.getClass().getName() + " :获取oaid失败，oaid为空");
                    }
                }
            } catch (Throwable ex) {
                // Clearing available makes the next getImeiOaid fail immediately instead of
                // retrying InitSdk.
                available = false;
                callback.onfaild(this.getClass().getName() + " 获取oaid失败动态代理函数报错");
            }
            EventManager.sendMethodPath("e278aed35aac7ac7_2", null, new Object[]{proxy, method, args});
            // Returning null suits a void listener method.
            return null;
        }
    }

    /**
     * 开启初始化
     */
    private int callInitSdk(Activity activity, IImeiOaidCallback callback) {
        EventManager.sendMethodPath("62c05ccf6b425ac7", null, new Object[]{activity, callback});
        int errorCode;
        try {
            // Both classes are looked up again here even though init found them, because a failure
            // now is caught and reported instead.
            Class<?> sdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Class<?> listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            // The lookup needs the exact signature InitSdk(Context, boolean, listener), or
            // getMethod throws.
            Method initSdkMethod = sdkHelperClass.getMethod("InitSdk", Context.class, boolean.class, listenerClass);
            OaidInvocationHandler handler = new OaidInvocationHandler(callback);
            // The proxy implements only the library's listener interface. It is defined through
            // this class's loader, which must also be able to see that interface.
            Object proxy = Proxy.newProxyInstance(ImeiOaidProviderHelperImpl1_0_23.class.getClassLoader(),
                    new Class[]{listenerClass}, handler);
            // InitSdk is static, so the target is null. The Integer result is unboxed, so a null
            // return would throw and land in the catch below.
            errorCode = (Integer) initSdkMethod.invoke(null, activity, true, proxy);
        } catch (Throwable e) {
            // Returning 0 keeps getImeiOaid from reporting a second failure for the same error.
            available = false;
            callback.onfaild(this.getClass().getName() + "获取oaid失败;反射调用getDeviceIds报错");
            errorCode = 0;
        }
        EventManager.sendMethodPath("62c05ccf6b425ac7_2", null, new Object[]{activity, callback});
        return errorCode;
    }
}
