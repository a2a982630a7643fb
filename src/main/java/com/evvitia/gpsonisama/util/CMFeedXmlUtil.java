/*
 * Downloads a URL, parses the body with the JDK DOM parser and returns every element with the
 * given tag, turning any failure into an empty result.
 */
package com.evvitia.gpsonisama.util;

import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches an XML feed and splits it into the elements of one tag.
 */
public class CMFeedXmlUtil {

	/**
	 * Returns the elements named tag in document order, each an org.w3c.dom.Element. A failed
	 * request or unreadable XML gives an empty list, never null. Blocks: call it off the main thread.
	 */
	public static ArrayList<Object> feed(String url, String tag) {
		ArrayList<Object> entries = new ArrayList<Object>();
		try {
			InputStream in = new URL(url).openStream();
			try {
				NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(tag);
				for (int i = 0; i < nodes.getLength(); i++) {
					entries.add(nodes.item(i));
				}
			} finally {
				// Closing in finally releases the stream even when parsing throws.
				in.close();
			}
		} catch (Exception e) {
			// A failed request or unreadable XML leaves the list empty.
		}
		return entries;
	}
}
