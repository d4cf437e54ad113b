/*
 * Runtime-kept method annotation that StatsSerializer.recordOf turns into an int-array item keyed
 * by a, whose default is the one-element array holding b.
 */
package com.netease.nrtc.monitor.statistics.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 整型数组统计项：a为上报的Json键，未设置时上报只含b的数组
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StatisticDefineInts {
    String a();

    int b();
}
