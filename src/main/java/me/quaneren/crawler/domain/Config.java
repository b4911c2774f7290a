/*
 * Plain holder for one host's crawler settings; ConfigDao fills host_id, snapshot_root,
 * num_of_crawlers, max_depth, sleepTime and hostEncoded, while host and crawler_path are not set
 * there.
 */
package me.quaneren.crawler.domain;

public class Config {
	private long host_id;
	private Host host;
	private String snapshot_root;
	private String crawler_path;
	/**
	 * Holds the crawl_info crawler_num column.
	 */
	private int num_of_crawlers;
	private int max_depth;
	/**
	 * Holds the crawl_info politeness_delay column as read by ConfigDao.
	 */
	private int sleepTime;
	/**
	 * Holds the crawl_info encoded column as text.
	 */
	private String hostEncoded;

	public String getSnapshot_root() {
		return snapshot_root;
	}

	public void setSnapshot_root(String snapshot_root) {
		this.snapshot_root = snapshot_root;
	}

	public Host getHost() {
		return host;
	}

	public void setHost(Host host) {
		this.host = host;
	}

	public int getNum_of_crawlers() {
		return num_of_crawlers;
	}

	public void setNum_of_crawlers(int num_of_crawlers) {
		this.num_of_crawlers = num_of_crawlers;
	}

	public int getMax_depth() {
		return max_depth;
	}

	public void setMax_depth(int max_depth) {
		this.max_depth = max_depth;
	}

	public int getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public String getCrawler_path() {
		return crawler_path;
	}

	public void setCrawler_path(String crawler_path) {
		this.crawler_path = crawler_path;
	}

	public long getHost_id() {
		return host_id;
	}

	public void setHost_id(long host_id) {
		this.host_id = host_id;
	}

	public String getHostEncoded() {
		return hostEncoded;
	}

	public void setHostEncoded(String hostEncoded) {
		this.hostEncoded = hostEncoded;
	}

}
