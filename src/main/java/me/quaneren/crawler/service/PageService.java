/*
 * Looks up a page's URL by its id through PageDao.
 */
package me.quaneren.crawler.service;

import me.quaneren.crawler.dao.PageDao;

/**
 * 获取Page Service
 */
public class PageService {
    private PageDao pageDao = new PageDao();

    public String getPageUrlByPageId(long pageId) {
        return pageDao.getUrlByPageId(pageId);
    }
}
