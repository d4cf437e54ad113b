/*
 * Shared helpers for the nrtc tests: a polling wait for background work and a zip reader that
 * turns archive bytes into a sorted name-to-text map.
 */
package com.netease.nrtc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Waits up to 10 s for work done on background threads.
     */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is checked only after a failed check, so a condition that holds at once
        // returns without sleeping.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Sleeping 10 ms between checks bounds a full wait to roughly a thousand polls.
            Thread.sleep(10);
        }
    }

    /**
     * Entry name to text content.
     */
    public static Map<String, String> unzip(byte[] zip) throws IOException {
        // A TreeMap sorts entries by name, so toString gives a stable order that tests can compare
        // as a string.
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // readAllBytes reads only the current entry, since the stream stops at each
                // entry's end.
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }
}
