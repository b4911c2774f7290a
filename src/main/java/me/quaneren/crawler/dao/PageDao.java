/*
 * Fetches the URL stored for one page id, using a fresh connection on each call.
 */
package me.quaneren.crawler.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.quaneren.crawler.util.JDBCUtils;

public class PageDao {

	public String getUrlByPageId(long page_id) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Starts as the empty string, so a missing row or a printed SQLException gives empty text
		// rather than null.
		String url = "";
		try {
			conn = JDBCUtils.getConnection();
			String sql = "select url from page where page_id = ?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setLong(1, page_id);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				url = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			JDBCUtils.close(rs, pstmt, conn);
		}

		return url;
	}

}
