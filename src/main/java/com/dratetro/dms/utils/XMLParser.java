/*
 * Parses a Dms XML string into a DOM once, in the constructor, and keeps only its root element.
 * getObject then reads that root on demand: for a ServiceDefinition root it copies the Name,
 * UIName, Version and Manufacturer texts under Info into a ServiceInfo, wrapped in a
 * ServiceDefinition. The two private helpers make missing elements give null instead of throwing.
 */
package com.dratetro.dms.utils;

import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses a Dms XML document into its object.
 *
 */
public class XMLParser {

	private Element root;

	public XMLParser(String xml) throws BadDMSXMLException {
		try {
			// Entities and DTDs outside the document are not read
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			root = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception ex) {
			// Any parse failure ends up here with its cause kept. So does a factory that rejects
			// one of the features above, since setFeature then throws
			// ParserConfigurationException.
			throw new BadDMSXMLException("Error in parsing XML document", ex);
		}
	}

	/**
	 * @return a ServiceDefinition for a service descriptor, else null.
	 */
	public Object getObject() {
		if (!root.getTagName().equals("ServiceDefinition")) {
			return null;
		}
		Element infoElement = child(root, "Info");
		ServiceInfo info = new ServiceInfo();
		info.setName(text(infoElement, "Name"));
		info.setUIName(text(infoElement, "UIName"));
		info.setVersion(text(infoElement, "Version"));
		info.setManufacturer(text(infoElement, "Manufacturer"));
		return new ServiceDefinition(info);
	}

	private static Element child(Element parent, String tagName) {
		// getElementsByTagName searches all descendants, not only direct children, so the first
		// match in document order wins. A null parent, such as an absent Info, gives null.
		NodeList nodes = parent == null ? null : parent.getElementsByTagName(tagName);
		return nodes == null || nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	private static String text(Element parent, String tagName) {
		Element e = child(parent, tagName);
		// Trimming keeps whitespace around the XML text out of ServiceInfo.
		return e == null ? null : e.getTextContent().trim();
	}
}
