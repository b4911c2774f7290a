/*
 * Loads a host's crawl config, attaches its Host record, and derives crawler_path from the
 * snapshot root and the host index domain.
 */
package me.quaneren.crawler.service;

import java.io.File;

import me.quaneren.crawler.dao.ConfigDao;
import me.quaneren.crawler.dao.HostDao;
import me.quaneren.crawler.domain.Config;
import me.quaneren.crawler.domain.Host;
import me.quaneren.crawler.exception.HostNotExistException;
import me.quaneren.crawler.util.UrlUtils;

/**
 * 读取或写入任务配置信息Service
 */
public class CrawlerManageService {
    private HostDao hostDao = new HostDao();
    private ConfigDao configDao = new ConfigDao();

    /**
     * 加载指定主机id的任务配置信息
     */
    public Config loadCrawlerConfigByHostId(long hostId) throws HostNotExistException {
        Config config = configDao.loadCrawlerConfigByHostId(hostId);
        if (config == null) {
            throw new HostNotExistException("hostId对应的Host不存在！");
        }
        // The host must be set before the next line, which reads it to build crawler_path. A null
        // config has already been rejected above.
        Host host = hostDao.getHostByHostId(hostId);
        config.setHost(host);
        config.setCrawler_path(config.getSnapshot_root() + File.separator + UrlUtils.getDomain(config.getHost().getHost_index()));
        return config;
    }


}
