/*
 * Looks up one host row by id and fills a Host with only its index URL, rule level and name; every
 * other Host field keeps its default.
 */
package me.quaneren.crawler.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.quaneren.crawler.domain.Host;
import me.quaneren.crawler.util.JDBCUtils;

/**
 * 获取Host的信息
 */
public class HostDao {
	public Host getHostByHostId(long host_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Host host = null;
		try {
			conn = JDBCUtils.getConnection();
			String sql = "select host_index, check_rule_level,host_name from host where host_id = ?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, host_id);
			rs = pstmt.executeQuery();
			// Returns null when no row matches, or when an SQLException is caught and printed.
			if (rs.next()) {
				host = new Host();
				host.setHost_id(host_id);
				host.setHost_index(rs.getString(1));
				host.setCheck_rule_level(rs.getInt(2));
				host.setHost_name(rs.getString(3));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JDBCUtils.close(rs, pstmt, conn);
		}

		return host;
	}

}
