/*
 * Static string and set helpers in a class that cannot be instantiated.
 */
package com.netease.nrtc.base;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 用分隔符拼接，集合为空时返回空串
     */
    public static String join(Collection<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                // The separator goes before each item but the first, so a, b, c with "," give
                // "a,b,c"; a null or empty collection gives "".
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    public static <T> Set<T> setOf(T[] items) {
        // Duplicates collapse into one entry; a null array throws NullPointerException from
        // Arrays.asList.
        return new HashSet<>(Arrays.asList(items));
    }
}
