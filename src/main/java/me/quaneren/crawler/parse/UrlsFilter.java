/*
 * Collects absolute URLs from a parsed page whose path ends in a configured suffix: each extracted
 * link is screened, has its fragment cut, goes with doc.baseUri() to UrlUtils.canonicalizeUrl
 * (null results skipped), is suffix-checked and re-encoded, and the HashSet drops duplicates.
 */
package me.quaneren.crawler.parse;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import me.quaneren.crawler.util.UrlUtils;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;

public class UrlsFilter {
	public static Set<String> filterUrlsForFailCrawler(Document doc) {
		Set<String> vaildUrls = new HashSet<>();
		for (String string_url : new ExtractAllUrlsHelper().extractAllUrls(doc)) {
			if (isInValidUrl(string_url))
				continue;
			string_url = removeURLFragment(string_url);

			URL url = UrlUtils.canonicalizeUrl(string_url, doc.baseUri());

			if (url == null)
				continue;

			if (checkURLSuffixIsValid(url)) {
				vaildUrls.add(UrlUtils.encodeIllegalCharacterInUrl(url.toExternalForm()));
			}
		}
		return vaildUrls;
	}

	private static boolean isInValidUrl(String url) {
		return (StringUtils.isBlank(url) || url.equals("#") || url.startsWith("javascript:") || url
				.startsWith("mailto:"));
	}

	private static String removeURLFragment(String url) {
		// Cuts at the last "#", e.g. "a.html#top" becomes "a.html".
		int fragment = url.lastIndexOf("#");
		if (fragment != -1) {
			return url.substring(0, fragment);
		}
		return url;
	}

	private static boolean checkURLSuffixIsValid(URL url) {
		String path = url.getPath();
		// Only the path is tested, so query strings are ignored; a path with no dot such as
		// "/news/" is rejected, and for "/f/Doc.PDF" the suffix looked up is "pdf".
		int suffix_index = path.lastIndexOf(".");
		if (suffix_index == -1) {
			return false;
		}
		String suffix = path.substring(suffix_index + 1).toLowerCase();

		return FilterSuffixInitialization.getFilter_suffix().contains(suffix);

	}

}
