/*
 * Checks that RealInfoFactory.getInfo snapshots the current JVM's system properties and
 * environment as maps that iterate in ascending key order. It also checks that the version equals
 * the trimmed output of running uname -a.
 */
package ee.ut.jf2016.sysdump.test;

import static org.junit.Assert.assertEquals;

import ee.ut.jf2016.sysdump.Info;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.TreeMap;

import org.junit.Test;

public class RealInfoFactoryTest {
    @Test
    public void getInfoSnapshotsTheRunningMachineInNameOrder() throws Exception {
        Info info = RealInfoFactory.getInfo();

        Properties properties = System.getProperties();
        Map<String, String> expectedProperties = new TreeMap<>();
        // stringPropertyNames keeps only entries whose key and value are both Strings, and the
        // TreeMap sorts them by name.
        for (String name : properties.stringPropertyNames()) {
            expectedProperties.put(name, properties.getProperty(name));
        }
        // Map.equals ignores order, so the entry sets are copied into lists to make the comparison
        // order-sensitive.
        assertEquals(new ArrayList<>(expectedProperties.entrySet()),
                new ArrayList<>(info.getSystemProperties().entrySet()));
        assertEquals(new ArrayList<>(new TreeMap<>(System.getenv()).entrySet()),
                new ArrayList<>(info.getSystemEnvironment().entrySet()));

        Process uname = new ProcessBuilder("uname", "-a").start();
        // The \A delimiter makes next() return the whole stream as one token; trim drops the
        // trailing newline.
        String output = new Scanner(uname.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(output.trim(), info.getSystemVersion());
    }
}
