/*
 * Re-crawls one stored page from the command line. It looks up the page URL by page id and the
 * crawl config by host id, then builds a FailCrawlerRunnable, which fetches and saves the page at
 * once; the resource downloads run afterwards on a new thread.
 */
package me.quaneren.crawler.recrawl;

import me.quaneren.crawler.domain.Config;
import me.quaneren.crawler.exception.HostNotExistException;
import me.quaneren.crawler.service.CrawlerManageService;
import me.quaneren.crawler.service.PageService;

/**
 * 重新爬取失败的静态资源
 */
public class FailCrawler {
    private static PageService pageService = new PageService();
    private static CrawlerManageService crawlerManageService = new CrawlerManageService();

    /**
     * A missing host is rethrown unchecked before anything is fetched. With isImgDown false the
     * page is still saved by the constructor, but its resources are never downloaded.
     */
    public void crawl(long hostId,long pageId,boolean isAsync,boolean isImgDown){
        String url = pageService.getPageUrlByPageId(pageId);
        Config config;
        try {
            config = crawlerManageService.loadCrawlerConfigByHostId(hostId);
        } catch (HostNotExistException e) {
            e.printStackTrace();
            throw new RuntimeException("hostId对应的Host不存在！");
        }
        FailCrawlerRunnable failCrawlerRunnable = new FailCrawlerRunnable(url,config,pageId);
        if (isImgDown){
            Thread thread = new Thread(failCrawlerRunnable);
            thread.start();
            if(!isAsync){
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //Example:java -jar 22 33 1 1
    public static void main(String[] args) {
        FailCrawler failCrawler = new FailCrawler();
        long hostId = Long.parseLong(args[0]);
        long pageId = Long.parseLong(args[1]);
        int isAsync = Integer.parseInt(args[2]);
        int isImgDown = Integer.parseInt(args[3]);
        // Each flag is false only for 0, so the example above crawls page 33 of host 22
        // asynchronously with resource download.
        if (isAsync==0){
            if(isImgDown==0)
                failCrawler.crawl(hostId,pageId,false,false);
            else
                failCrawler.crawl(hostId,pageId,false,true);
        }else{
            if(isImgDown==0)
                failCrawler.crawl(hostId,pageId,true,false);
            else
                failCrawler.crawl(hostId,pageId,true,true);
        }
    }
}
