/*
 * Loads url, user and password from /jdbc.properties once, when the class initializes.
 * getConnection opens a new DriverManager connection on each call, and callers release what they
 * opened through close.
 */
package me.quaneren.crawler.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * 数据库连接工具，配置读自类路径下的jdbc.properties
 */
public class JDBCUtils {
    private static Properties properties = new Properties();

    static {
        // If loading throws an IOException, only the stack trace is printed and properties stays
        // empty, so getConnection passes nulls to DriverManager.
        try (InputStream in = JDBCUtils.class.getResourceAsStream("/jdbc.properties")) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(properties.getProperty("url"), properties.getProperty("user"), properties.getProperty("password"));
    }

    public static void close(ResultSet rs, Statement stmt, Connection conn) {
        // Closes in result set, statement, connection order. A null is skipped, and a failure in
        // one is printed without stopping the rest.
        for (AutoCloseable closeable : new AutoCloseable[]{rs, stmt, conn}) {
            try {
                if (closeable != null)
                    closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
