/*
 * Static helpers for crawled URLs: canonicalizeUrl resolves a link against its page, and
 * encodeIllegalCharacterInUrl percent-escapes five characters. getDomain uses removeProtocol to
 * strip the scheme before cutting out the host.
 */
package me.quaneren.crawler.util;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

/**
 * URL处理工具
 */
public class UrlUtils {
    /**
     * 以页面的baseUri为基准补全url，无法解析时返回null
     */
    public static URL canonicalizeUrl(String url, String refer) {
        try {
            return new URL(new URL(refer), url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * 转义url中不能出现的字符
     */
    public static String encodeIllegalCharacterInUrl(String url) {
        return StringUtils.replaceEach(url, new String[]{" ", "\"", "<", ">", "|"}, new String[]{"%20", "%22", "%3C", "%3E", "%7C"});
    }

    /**
     * 取url的主机名，不含端口
     */
    public static String getDomain(String url) {
        String domain = removeProtocol(url);
        int end = StringUtils.indexOfAny(domain, "/:?#");
        return end == -1 ? domain : domain.substring(0, end);
    }

    /**
     * 去掉url开头的协议部分，如"http://"
     */
    public static String removeProtocol(String url) {
        // Only the first "://" counts; a url without one is returned unchanged.
        int index = url.indexOf("://");
        return index == -1 ? url : url.substring(index + 3);
    }
}
