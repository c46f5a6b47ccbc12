/*
 * Pins SimpleInfoFactory's fixed sample by comparing toString output, which checks both the
 * entries and the order they are listed in.
 */
package ee.ut.jf2016.sysdump.test;

import static org.junit.Assert.assertEquals;

import ee.ut.jf2016.sysdump.Info;

import org.junit.Test;

public class SimpleInfoFactoryTest {
    @Test
    public void getInfoReturnsTheFixedSampleInListedOrder() {
        Info info = SimpleInfoFactory.getInfo();

        assertEquals("{java.specification.name=Java Platform API Specification, path.separator=:}",
                info.getSystemProperties().toString());
        assertEquals("{HOME=/Users/sampleuser, MAVEN_OPTS=-Xmx1024M}", info.getSystemEnvironment().toString());
        // The source escape \\n puts a literal backslash and n at the end, not a line break.
        assertEquals("Darwin workstation.example 15.6.0 Darwin Kernel Version 15.6.0: Mon Aug 29 20:21:34 PDT 2016; "
                + "root:xnu-3248.60.11~1/RELEASE_X86_64 x86_64\\n", info.getSystemVersion());
    }
}
