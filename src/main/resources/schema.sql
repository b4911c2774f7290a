-- 重新爬取工具读取的表；重复执行无害
CREATE DATABASE IF NOT EXISTS crawler DEFAULT CHARACTER SET utf8mb4;
USE crawler;

CREATE TABLE IF NOT EXISTS host (
    host_id BIGINT NOT NULL PRIMARY KEY,
    host_name VARCHAR(255),
    host_index VARCHAR(2048) NOT NULL,
    check_rule_level INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS crawl_info (
    host_id BIGINT NOT NULL PRIMARY KEY,
    snapshot_root VARCHAR(1024) NOT NULL,
    crawler_num INT NOT NULL DEFAULT 1,
    crawl_depth INT NOT NULL DEFAULT 0,
    politeness_delay INT NOT NULL DEFAULT 0,
    encoded VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS page (
    page_id BIGINT NOT NULL PRIMARY KEY,
    url VARCHAR(2048) NOT NULL
);
