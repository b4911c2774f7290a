/*
 * Picks the first non-blank charset from the page's meta tags, otherwise the configured host
 * encoding, otherwise the charset jsoup used to decode the document.
 */
package me.quaneren.crawler.util;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 检测页面编码
 */
public class HtmlEncodeDetectUtil {
    /**
     * 依次取页面meta中声明的编码、主机配置的编码、jsoup解码页面所用的编码
     */
    public static String detectPageEncode(Document doc, String hostEncoded) {
        for (Element meta : doc.select("meta[charset], meta[http-equiv=content-type]")) {
            // For a meta http-equiv tag, content is lowercased before the split, so "text/html;
            // charset=GBK" yields "gbk". Without "charset=", the result is empty and the loop
            // moves on.
            String charset = meta.hasAttr("charset") ? meta.attr("charset")
                    : StringUtils.substringAfter(meta.attr("content").toLowerCase(), "charset=");
            if (StringUtils.isNotBlank(charset))
                return charset.trim();
        }
        // The host encoding is consulted only when no meta tag declares a non-blank charset.
        if (StringUtils.isNotBlank(hostEncoded))
            return hostEncoded;
        return doc.charset().name();
    }
}
