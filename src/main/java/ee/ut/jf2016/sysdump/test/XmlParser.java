/*
 * Reads an XML dump with a StAX event reader into an InfoImpl. Elements named after a Section
 * switch the current section, entry elements carry a key attribute, and character data is buffered
 * until the next end tag, where it becomes a map value or the version string. After parsing on
 * Windows, the stored line separator is replaced with the local one.
 */
package ee.ut.jf2016.sysdump.test;

import ee.ut.jf2016.sysdump.Info;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parses our XML
 */
class XmlParser {
    private final static Logger LOG = LoggerFactory.getLogger(XmlParser.class);

    /**
     * Example: <systemProperties><entry key="a">x</entry></systemProperties> starts a new map,
     * records key a, buffers x, and on </entry> puts a -> x; the later </systemProperties> finds
     * no key and adds nothing.
     */
    public static Info parse(Path file) throws Exception {
        InfoImpl info = new InfoImpl();
        XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
        // Coalescing delivers adjacent text and CDATA as one Characters event.
        xmlInputFactory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        // External entities are not resolved.
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

        try (InputStream in = new BufferedInputStream(Files.newInputStream(file))) {
            XMLEventReader reader = xmlInputFactory.createXMLEventReader(in);
            Section section = null;
            String currentKey = null;
            StringBuilder sb = new StringBuilder();

            while (reader.hasNext()) {
                XMLEvent event = reader.nextEvent();
                if (event.isStartElement()) {
                    // Text gathered since the last tag, such as whitespace between elements, is
                    // discarded so only an element's own text reaches its end tag.
                    sb.setLength(0);
                    StartElement startElement = event.asStartElement();
                    String name = startElement.getName().getLocalPart();

                    try {
                        // valueOf is case-sensitive and throws for any non-section name, which the
                        // catch below treats as an ordinary element.
                        section = Section.valueOf(name);
                        LOG.trace("Found new section {}", section);
                        switch (section) {
                            case systemEnvironment:
                                info.systemEnvironment = new LinkedHashMap();
                                break;
                            case systemProperties:
                                info.systemProperties = new LinkedHashMap();
                        }
                    } catch (IllegalArgumentException notSection) {
                        // not a section element; an entry carries the key of the next value
                        if (name.equals("entry")) {
                            currentKey = startElement.getAttributeByName(new QName("key")).getValue();
                        }
                    }
                } else if (event.isCharacters()) {
                    Characters characters = event.asCharacters();
                    // The parser has already decoded entities, so &amp;lt; in the file stays &lt;.
                    sb.append(characters.getData());
                } else if (event.isEndElement()) {
                    // The section stays set after its own end tag until another section starts, so
                    // the currentKey checks keep closing tags without an entry from adding values.
                    if (section != null) {
                        String value = sb.toString();
                        switch (section) {
                            case systemEnvironment:
                                if (currentKey != null) {
                                    LOG.trace("Found system env {} -> {}", currentKey, value);
                                    info.systemEnvironment.put(currentKey, value);
                                }
                                break;
                            case systemProperties:
                                if (currentKey != null) {
                                    LOG.trace("Found system property {} -> {}", currentKey, value);
                                    info.systemProperties.put(currentKey, value);
                                }
                                break;
                            case systemVersion:
                                LOG.trace("Found system info {}", value);
                                info.systemVersion = value;
                                // Cleared so that later end tags, such as the root's, do not
                                // overwrite the version with their buffered text.
                                section = null;
                        }
                    }

                    sb.setLength(0);
                    // Resetting the key ties each value to the entry just closed.
                    currentKey = null;
                }
            }
        }

        // Only when running on Windows, and only if the dump has a line.separator property, its
        // value is swapped for this platform's separator.
        if (SystemUtils.IS_OS_WINDOWS) {
            Map map = info.getSystemProperties();
            if (map != null) {
                String sep = (String) map.get("line.separator");
                if (sep != null) {
                    LOG.trace("Found line separator: {} ({} chars)", sep, sep.length());
                    String lineSep = SystemUtils.LINE_SEPARATOR;
                    map.put("line.separator", lineSep);
                    LOG.trace("New line separator: {} ({} chars)", lineSep, lineSep.length());
                }
            }
        }

        return info;
    }

    /**
     * Constant names must equal the XML element local names exactly, since parse looks them up
     * with valueOf.
     */
    static enum Section {
        systemEnvironment,
        systemProperties,
        systemVersion
    }
}
