/*
 * Parses an XML string into a namespace-aware DOM Document. Any failure, whether in setting up the
 * parser or in malformed input, is rethrown as MPSException with the original exception as its
 * cause.
 */
package com.garnera.sag.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import com.garnera.sag.exception.MPSException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses XML text into a namespace-aware DOM document.
 */
public class XMLUtil {

	public static Document getDocFromXmlStr(String xml) throws MPSException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new MPSException(e);
		}
	}

}
