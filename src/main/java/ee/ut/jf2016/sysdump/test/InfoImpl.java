/*
 * Plain holder that implements Info by returning its public fields unchanged; the factories fill
 * it through the constructor, while XmlParser uses the empty constructor and assigns the fields
 * directly as it reads.
 */
package ee.ut.jf2016.sysdump.test;

import ee.ut.jf2016.sysdump.Info;

import java.util.Map;

class InfoImpl implements Info {
    public Map systemEnvironment;
    public Map systemProperties;
    public String systemVersion;

    public InfoImpl() {
    }

    public InfoImpl(Map systemEnvironment, Map systemProperties, String systemVersion) {
        this.systemEnvironment = systemEnvironment;
        this.systemProperties = systemProperties;
        this.systemVersion = systemVersion;
    }

    public Map getSystemEnvironment() {
        return systemEnvironment;
    }

    public Map getSystemProperties() {
        return systemProperties;
    }

    public String getSystemVersion() {
        return systemVersion;
    }
}
