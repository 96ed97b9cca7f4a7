/*
 * Reflection helper shared by the Application classes: calls a public static method found by
 * name and parameter types.
 */
package com.lanvelor.fnsdk.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefUtil {

    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] argsType, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = clazz.getMethod(methodName, argsType);
        return method.invoke(null, args);
    }
}
