/*
 * Writes small XML documents to temporary files and checks what XmlParser.parse makes of them.
 * Entries under systemEnvironment and systemProperties become maps keyed by their key attribute,
 * and systemVersion becomes the version text. Unrelated elements are skipped, absent sections come
 * back null, and an entry without a key makes parsing throw.
 */
package ee.ut.jf2016.sysdump.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import ee.ut.jf2016.sysdump.Info;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlParserTest {
    /**
     * JUnit creates a fresh directory before each test and deletes it afterwards, so files made by
     * write never leak between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path write(String xml) throws IOException {
        // newFile picks a unique name, so one test can call write several times.
        Path file = folder.newFile().toPath();
        Files.write(file, xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void parseReadsEntriesAndVersion() throws Exception {
        Info info = XmlParser.parse(write("<sysdump>\n"
                + "  <systemEnvironment>\n    <entry key=\"HOME\">/home/me</entry>\n  </systemEnvironment>\n"
                + "  <systemProperties>\n    <entry key=\"os.name\">Linux</entry>\n"
                + "    <entry key=\"path.separator\">:</entry>\n  </systemProperties>\n"
                + "  <systemVersion>Linux box 6.1.0</systemVersion>\n</sysdump>\n"));

        assertEquals(Collections.singletonMap("HOME", "/home/me"), info.getSystemEnvironment());
        // Map.equals ignores order, so this assertion checks content only.
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("os.name", "Linux");
        properties.put("path.separator", ":");
        assertEquals(properties, info.getSystemProperties());
        assertEquals("Linux box 6.1.0", info.getSystemVersion());
    }

    @Test
    public void parseDecodesOnceKeepsLastValueSkipsOtherElementsAndLeavesAbsentSectionsNull()
            throws Exception {
        // The root here is dump rather than sysdump, so the test also relies on the parser not
        // checking the root name.
        Info info = XmlParser.parse(write("<dump><note>skipped</note><systemProperties>"
                + "<entry key=\"a\">first</entry><comment>skipped</comment><entry key=\"a\">x &amp;lt; y</entry>"
                + "</systemProperties></dump>"));

        // The XML layer turns &amp;lt; into &lt; once, and the later entry for a replaces first.
        assertEquals(Collections.singletonMap("a", "x &lt; y"), info.getSystemProperties());
        assertNull(info.getSystemEnvironment());
        assertNull(info.getSystemVersion());
    }

    @Test
    public void parseFailsOnEntryWithoutKey() throws Exception {
        Path file = write("<dump><systemEnvironment><entry>value</entry></systemEnvironment></dump>");

        // Any Exception subtype satisfies this, so the exact failure type is left open.
        assertThrows(Exception.class, () -> XmlParser.parse(file));
    }
}
