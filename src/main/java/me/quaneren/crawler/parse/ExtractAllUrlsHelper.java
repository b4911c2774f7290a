/*
 * Collects the raw href of every a and link element, then the src of any element, leaving them
 * unresolved and unfiltered.
 */
package me.quaneren.crawler.parse;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 取出页面中a[href]、link[href]和[src]的原始链接
 */
public class ExtractAllUrlsHelper {

	public List<String> extractAllUrls(Document doc) {
		List<String> urls = new ArrayList<>();
		for (Element element : doc.select("a[href], link[href]")) {
			urls.add(element.attr("href"));
		}
		// The src pass runs second, so src values come after all href values, and an element with
		// both attributes contributes twice.
		for (Element element : doc.select("[src]")) {
			urls.add(element.attr("src"));
		}
		return urls;
	}
}
