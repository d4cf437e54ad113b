/*
 * Subclasses name an interface through getStatsClass. The constructor scans its public methods for
 * the four statistic annotations, builds one Record per annotated method, and creates a dynamic
 * proxy whose calls store into those records. records is a TreeMap, so its values iterate in key
 * order. The byte format carries no keys, so serialize and deserialize must be given collections
 * in the same order.
 */
package com.netease.nrtc.monitor.statistics.report;

import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInt;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineInts;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineLong;
import com.netease.nrtc.monitor.statistics.anno.StatisticDefineString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计项的存取与序列化。
 * get()返回统计接口的代理，调用带统计注解的方法即记下该项的值；
 * 序列化按Json键的顺序写出每一项的值(未设置的为默认值)，反序列化时把各项的值追加到同名Json数组。
 */
public abstract class StatsSerializer<T> {
    private static final int TYPE_INT = 0;
    private static final int TYPE_LONG = 1;
    private static final int TYPE_STRING = 2;
    private static final int TYPE_INTS = 3;

    /**
     * 一个统计项
     */
    static class Record {
        final String key;
        final int type;
        final Object defaultValue;
        Object value;

        Record(String key, int type, Object defaultValue) {
            this.key = key;
            this.type = type;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }
    }

    /**
     * A duplicate key keeps only one Record in this map, while each method still maps to its own
     * Record in methods.
     */
    final Map<String, Record> records = new TreeMap<>();
    private final Map<Method, Record> methods = new HashMap<>();
    private final T stats;

    protected StatsSerializer() {
        Class<T> statsClass = getStatsClass();
        for (Method method : statsClass.getMethods()) {
            Record record = recordOf(method);
            if (record != null) {
                records.put(record.key, record);
                methods.put(method, record);
            }
        }
        stats = statsClass.cast(Proxy.newProxyInstance(statsClass.getClassLoader(),
                new Class<?>[]{statsClass}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Object methods such as toString also reach the handler, and they are
                        // answered locally instead of being treated as statistics.
                        if (method.getDeclaringClass() == Object.class) {
                            return invokeObjectMethod(proxy, method, args);
                        }
                        Record record = methods.get(method);
                        // Only calls with one argument on annotated methods store a value. A null
                        // argument restores the default, so an int item later serializes its
                        // default instead of failing on unboxing.
                        if (record != null && args != null && args.length == 1) {
                            record.value = args[0] == null ? record.defaultValue : args[0];
                        }
                        // Every call returns the proxy itself, which fits methods declared void or
                        // returning the interface, and lets calls be chained.
                        return proxy;
                    }
                }));
    }

    /**
     * Must return an interface type, because Proxy.newProxyInstance accepts only interfaces.
     */
    protected abstract Class<T> getStatsClass();

    public T get() {
        return stats;
    }

    public void clear() {
        for (Record record : records.values()) {
            record.value = record.defaultValue;
        }
    }

    public static byte[] serialize(Collection<Record> values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // All values are big-endian with no keys or tags. An int takes 4 bytes, a long 8, a
            // string a 2-byte length plus modified UTF-8, and an int array a 4-byte count followed
            // by its elements. For example, an int 7 followed by a long 1 gives 12 bytes.
            for (Record record : values) {
                switch (record.type) {
                    case TYPE_INT:
                        out.writeInt((Integer) record.value);
                        break;
                    case TYPE_LONG:
                        out.writeLong((Long) record.value);
                        break;
                    case TYPE_STRING:
                        out.writeUTF((String) record.value);
                        break;
                    default:
                        // This branch handles TYPE_INTS. The default {3} writes 8 bytes: the count
                        // 1, then 3.
                        int[] ints = (int[]) record.value;
                        out.writeInt(ints.length);
                        for (int i : ints) {
                            out.writeInt(i);
                        }
                }
            }
            out.flush();
        } catch (IOException e) {
            // DataOutputStream.writeUTF throws UTFDataFormatException for a string that encodes to
            // more than 65535 bytes, and it reaches the caller here as IllegalStateException.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static void deserialize(JSONObject out, Collection<Record> values, byte[] buf, int off, int len)
            throws JSONException {
        // Reads buf from off to off + len in the order serialize wrote it. If the bytes run out
        // mid-record, the EOFException becomes a JSONException after earlier items have already
        // been appended to out.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf, off, len));
        try {
            for (Record record : values) {
                Object value;
                switch (record.type) {
                    case TYPE_INT:
                        value = in.readInt();
                        break;
                    case TYPE_LONG:
                        value = in.readLong();
                        break;
                    case TYPE_STRING:
                        value = in.readUTF();
                        break;
                    default:
                        JSONArray ints = new JSONArray();
                        for (int i = in.readInt(); i > 0; i--) {
                            ints.put(in.readInt());
                        }
                        value = ints;
                }
                // Calling this once per serialized blob builds columns: two blobs whose int item
                // under key k holds 5 and then 8 leave out with k mapped to [5,8].
                JSONArray array = out.optJSONArray(record.key);
                if (array == null) {
                    array = new JSONArray();
                    out.put(record.key, array);
                }
                array.put(value);
            }
        } catch (IOException e) {
            throw new JSONException("bad stats data: " + e);
        }
    }

    /**
     * Checks annotations in a fixed order (int, long, string, int array), so a method carrying
     * several uses the first match. Methods without any of them return null and are skipped.
     */
    private static Record recordOf(Method method) {
        StatisticDefineInt defineInt = method.getAnnotation(StatisticDefineInt.class);
        if (defineInt != null) {
            return new Record(defineInt.a(), TYPE_INT, defineInt.b());
        }
        StatisticDefineLong defineLong = method.getAnnotation(StatisticDefineLong.class);
        if (defineLong != null) {
            return new Record(defineLong.a(), TYPE_LONG, defineLong.b());
        }
        StatisticDefineString defineString = method.getAnnotation(StatisticDefineString.class);
        if (defineString != null) {
            return new Record(defineString.a(), TYPE_STRING, defineString.b());
        }
        StatisticDefineInts defineInts = method.getAnnotation(StatisticDefineInts.class);
        if (defineInts != null) {
            return new Record(defineInts.a(), TYPE_INTS, new int[]{defineInts.b()});
        }
        return null;
    }

    /**
     * equals compares identity and hashCode returns the identity hash. Any other Object method, in
     * practice toString, returns a tag built from that hash.
     */
    private static Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "StatsProxy@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }
}
