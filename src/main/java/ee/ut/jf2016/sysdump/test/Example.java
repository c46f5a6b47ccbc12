package ee.ut.jf2016.sysdump.test;

import ee.ut.jf2016.sysdump.Info;

import java.nio.file.Paths;

/**
 * Prints the running machine's snapshot, the fixed sample, and the snapshot of each XML file
 * given as an argument.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        print("RealInfoFactory", RealInfoFactory.getInfo());
        print("SimpleInfoFactory", SimpleInfoFactory.getInfo());
        for (String arg : args) {
            print(arg, XmlParser.parse(Paths.get(arg)));
        }
    }

    private static void print(String title, Info info) {
        System.out.println("== " + title);
        System.out.println("version: " + info.getSystemVersion());
        System.out.println("properties: " + info.getSystemProperties());
        System.out.println("environment: " + info.getSystemEnvironment());
    }
}
