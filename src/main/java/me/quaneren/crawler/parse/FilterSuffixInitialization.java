/*
 * Loads the file suffixes from the classpath resource filter_suffix.xml once, when the class
 * initializes, and shares that one set through a static getter that UrlsFilter uses to accept
 * links.
 */
package me.quaneren.crawler.parse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 初始化过滤后缀
 */
public class FilterSuffixInitialization {
	private static Set<String> filter_suffix = new HashSet<>();

	static {
		SAXReader reader = new SAXReader();
		try {
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// If reading throws a DocumentException it is only printed and the set stays empty, so
		// UrlsFilter then accepts no URL.
		try {
			Document document = reader.read(FilterSuffixInitialization.class.getResourceAsStream("/filter_suffix.xml"));
			Element root = document.getRootElement();
			// //suffix matches suffix elements at any depth; each text is added as is, untrimmed
			// and not lowercased, while UrlsFilter looks up lowercased suffixes.
			List<Node> filter_suffix_list = root.selectNodes("//suffix");
			for (Node node : filter_suffix_list) {
				filter_suffix.add(node.getText());
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	public static Set<String> getFilter_suffix() {
		return filter_suffix;
	}

}
