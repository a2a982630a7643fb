/*
 * Returns a named descendant's text from a DOM element passed around as Object; entry must be an
 * Element or the cast throws.
 */
package com.evvitia.gpsonisama.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads values out of the entries that CMFeedXmlUtil.feed returns.
 */
public class CMXmlJsonConvertor {

	/**
	 * Text of the first element called name inside entry, in document order, or null when there is none.
	 */
	public static String getValue(Object entry, String name) {
		NodeList nodes = ((Element) entry).getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
