/*
 * Captures the running JVM's properties, its environment and the operating-system version once,
 * into key-sorted maps wrapped in an InfoImpl.
 */
package ee.ut.jf2016.sysdump.test;

import ee.ut.jf2016.sysdump.Info;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.commons.lang3.SystemUtils;
import org.zeroturnaround.exec.MessageLoggers;
import org.zeroturnaround.exec.ProcessExecutor;

/**
 * Generates the info for the actual environment in which we are running
 */
public class RealInfoFactory {
    /**
     * Built during class initialization, so a failing version command surfaces there as an error
     * rather than from getInfo.
     */
    private static Info info = createInfo();

    public static Info getInfo() {
        return info;
    }

    private static Info createInfo() {
        Map systemProperties = new TreeMap();
        Properties properties = System.getProperties();
        // stringPropertyNames skips entries whose key or value is not a String.
        for (String name : properties.stringPropertyNames()) {
            systemProperties.put(name, properties.getProperty(name));
        }

        Map systemEnvironment = new TreeMap(System.getenv());

        String sysinfo;
        try {
            // Windows is queried with ver through cmd, other systems with uname -a; the output is
            // decoded as UTF-8 and trimmed.
            String[] command = SystemUtils.IS_OS_WINDOWS ? new String[]{"cmd", "/c", "ver"} : new String[]{"uname", "-a"};
            sysinfo = new ProcessExecutor(command)
                    .readOutput(true).setMessageLogger(MessageLoggers.TRACE).execute().getOutput()
                    .getUTF8().trim();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        return new InfoImpl(systemEnvironment, systemProperties, sysinfo);
    }
}
