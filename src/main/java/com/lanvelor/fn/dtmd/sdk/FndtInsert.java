/*
 * Marks methods with a runtime-readable event key and numeric type, which default to "default" and
 * -1.
 */
package com.lanvelor.fn.dtmd.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *@describe: 动态埋点 注解类，作用于方法。
 *
 *key : 事件标识字符串
 *type: 事件类型数字
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FndtInsert {
    String key() default "default";

    int type() default -1;
}
