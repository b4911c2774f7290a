/*
 * Reads one host's crawl settings from the crawl_info table into a Config, opening and closing its
 * own JDBC connection through JDBCUtils on every call.
 */
package me.quaneren.crawler.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.quaneren.crawler.domain.Config;
import me.quaneren.crawler.util.JDBCUtils;

/**
 * 获取爬虫的配置文件的信息
 */
public class ConfigDao {
	public Config loadCrawlerConfigByHostId(long host_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Config config = null;
		try {
			conn = JDBCUtils.getConnection();
			String sql = "select snapshot_root,crawler_num,crawl_depth,politeness_delay,encoded  from crawl_info where host_id = ?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, host_id);
			rs = pstmt.executeQuery();
			// Only the first matching row is used; with no row, or after an SQLException that is
			// only printed, the method returns null.
			if (rs.next()) {
				config = new Config();
				config.setHost_id(host_id);
				// Columns are read by position, so these indexes must keep matching the order of
				// the select list.
				config.setSnapshot_root(rs.getString(1));
				config.setNum_of_crawlers(rs.getInt(2));
				config.setMax_depth(rs.getInt(3));
				config.setSleepTime(rs.getInt(4));
				config.setHostEncoded(rs.getString(5));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JDBCUtils.close(rs, pstmt, conn);
		}

		return config;
	}
}
