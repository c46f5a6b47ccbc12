/*
 * Read-only view of environment variables, system properties and a system version string.
 */
package ee.ut.jf2016.sysdump;

import java.util.Map;

public interface Info {
    public Map getSystemEnvironment();

    public Map getSystemProperties();

    public String getSystemVersion();
}
