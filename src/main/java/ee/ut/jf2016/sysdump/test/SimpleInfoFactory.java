/*
 * Supplies a fixed sample Info with two properties, two environment variables and a Darwin version
 * string, built once in the static initializer.
 */
package ee.ut.jf2016.sysdump.test;

import ee.ut.jf2016.sysdump.Info;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleInfoFactory {
    private static Info info;

    public static Info getInfo() {
        return info;
    }

    static {
        // LinkedHashMap keeps entries in insertion order, unlike the key-sorted maps of
        // RealInfoFactory.
        LinkedHashMap systemProperties = new LinkedHashMap();
        systemProperties.put("java.specification.name", "Java Platform API Specification");
        systemProperties.put("path.separator", ":");
        LinkedHashMap systemEnvironment = new LinkedHashMap();
        systemEnvironment.put("HOME", "/Users/sampleuser");
        systemEnvironment.put("MAVEN_OPTS", "-Xmx1024M");
        info = new InfoImpl(systemEnvironment, systemProperties, "Darwin workstation.example 15.6.0 Darwin Kernel Version 15.6.0: Mon Aug 29 20:21:34 PDT 2016; root:xnu-3248.60.11~1/RELEASE_X86_64 x86_64\\n");
    }
}
