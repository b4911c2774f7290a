/*
 * Re-fetches one page and its resources. Construction downloads the page, collects its resource
 * URLs, rewrites its links and saves the HTML under the snapshot root. run later downloads each
 * collected URL to disk. validUrls is filled only in the constructor and only read by run.
 */
package me.quaneren.crawler.recrawl;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import me.quaneren.crawler.domain.Config;
import me.quaneren.crawler.parse.UrlRedirect;
import me.quaneren.crawler.parse.UrlsFilter;
import me.quaneren.crawler.util.HtmlEncodeDetectUtil;
import me.quaneren.crawler.util.UrlUtils;
import me.quaneren.crawler.util.WriteResourceToDiskUitl;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 失败重新爬取Runnable
 */
public class FailCrawlerRunnable implements Runnable {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private Set<String> validUrls;
    private Config config;
    private long pageId;

    /**
     * Construction does network and disk work; if the fetch fails, a RuntimeException is thrown
     * and nothing is downloaded.
     */
    public FailCrawlerRunnable(String url,Config config,long pageId) {
        this.config = config;
        this.pageId = pageId;
        crawlNowPage(url);
    }

    private void crawlNowPage(String url) {
        try {
            Document doc = Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.94 Safari/537.36").get();
            // Resource URLs are collected before redirectUrls rewrites the document's links. The
            // HTML that gets saved is the rewritten one.
            validUrls = UrlsFilter.filterUrlsForFailCrawler(doc);
            UrlRedirect.redirectUrls(doc,getBaseUrl(url));       //链接内容替换
            String pageCharset = HtmlEncodeDetectUtil.detectPageEncode(doc,config.getHostEncoded());
            WriteResourceToDiskUitl.writeFileToDisk(url,config,doc.html(),pageId,pageCharset); //html页面保存到本地磁盘
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("页面爬取失败: " + url);
        }
    }

    public void run() {
        logger.info("共发现资源"+validUrls.size()+"个");
        for (String url : validUrls) {
            logger.info("正在爬取==="+url);
            // Each download catches its own IOException, so a failed resource only prints a stack
            // trace and the loop goes on.
            WriteResourceToDiskUitl.writeFileFromWebToDisk(url, config);
        }
        logger.info("下载完毕!");
    }

    /**
     * Joins the snapshot root, the host index domain and the page domain with the platform
     * separator. The result is the base passed to link rewriting.
     */
    private String getBaseUrl(String url) {
        return config.getSnapshot_root()+ File.separator+ UrlUtils.getDomain(config.getHost().getHost_index())+File.separator+UrlUtils.getDomain(url);
    }
}
