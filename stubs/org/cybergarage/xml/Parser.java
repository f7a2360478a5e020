// Stand-in for the CyberLink UPnP library (not served by a registry): parses XML into Node trees.
package org.cybergarage.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class Parser {
    public static final int TIMEOUT_MS = 5000;

    public Node parse(InputStream in) throws ParserException {
        final Node[] root = new Node[1];
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.newSAXParser().parse(in, new DefaultHandler() {
                private Node current;
                private final StringBuilder text = new StringBuilder();

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attrs) {
                    Node node = new Node(qName);
                    for (int i = 0; i < attrs.getLength(); i++) {
                        node.setAttribute(attrs.getQName(i), attrs.getValue(i));
                    }
                    if (current == null) {
                        root[0] = node;
                    } else {
                        current.addNode(node);
                    }
                    current = node;
                    text.setLength(0);
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    text.append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    if (current.getNNodes() == 0) {
                        current.setValue(text.toString().trim());
                    }
                    text.setLength(0);
                    current = current.getParentNode();
                }
            });
        } catch (Exception e) {
            throw new ParserException(e);
        }
        return root[0];
    }

    public Node parse(String xml) throws ParserException {
        return parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public Node parse(URL url) throws ParserException {
        try {
            URLConnection con = url.openConnection();
            con.setConnectTimeout(TIMEOUT_MS);
            con.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = con.getInputStream()) {
                return parse(in);
            }
        } catch (java.io.IOException e) {
            throw new ParserException(e);
        }
    }
}
