/*
 * Prefixes baseUrl onto root-relative link targets of a jsoup Document, scanning anchors, then
 * link tags, then every element with src, and passing each one to redirect.
 */
package me.quaneren.crawler.parse;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UrlRedirect {

	/**
	 * Rewrites root-relative links in place (not protocol-relative ones such as "//cdn/x.js"); href
	 * is done before src.
	 */
	public static void redirectUrls(Document doc, String baseUrl) {
		getLinksUrls(doc, baseUrl);
		getImportsUrls(doc, baseUrl);
		getMediaUrls(doc, baseUrl);
	}

	private static void getMediaUrls(Document doc, String baseUrl) {
		Elements medias = doc.select("[src]");
		for (Element media : medias) {
			redirect(media, media.attr("src"), baseUrl);
		}
	}

	private static void getImportsUrls(Document doc, String baseUrl) {
		Elements imports = doc.select("link[href]");
		for (Element link : imports) {
			redirect(link, link.attr("href"), baseUrl);
		}
	}

	private static void getLinksUrls(Document doc, String baseUrl) {

		Elements links = doc.select("a[href]");
		for (Element link : links) {
			redirect(link, link.attr("href"), baseUrl);
		}
	}

	private static void redirect(Element element, String tempUrl, String baseUrl) {
		if (tempUrl.startsWith("/") && !tempUrl.startsWith("//")) {
			if (element.hasAttr("href")) {
				element.attr("href", baseUrl + tempUrl);
			} else if (element.hasAttr("src")) {
				element.attr("src", baseUrl + tempUrl);
			}
		}

	}
}
