/*
 * Runtime-kept method annotation that StatsSerializer reads through reflection to declare a string
 * item with key a and starting value b.
 */
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计项：a为上报的Json键，b为默认值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StatisticDefineString {
    String a();

    String b();
}
