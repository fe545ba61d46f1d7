/*
 * Compares the connection's current catalog and schema with the configured statements, matching
 * names without regard to case, and runs the statement for each missing table and then each
 * missing index. Table names are read again after tables are created, so indexes on new tables are
 * found. A second run creates nothing, provided each configured key is the name its statement
 * creates.
 */
package org.jalvedex.eapp.db.utils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jalvedex.eapp.db.configure.DbProperties;

/**
 * 数据库结构检查器
 */
public class DbStruct {
    /**
     * 检查连接当前模式下的表和索引（名称不区分大小写），依次执行缺少的表、缺少的索引的配置语句
     *
     * @param dbProperties 数据库配置
     * @param conn         连接
     * @throws SQLException 读取元数据或执行语句失败
     */
    public void checkTablesAndIndexes(DbProperties dbProperties, Connection conn) throws SQLException {
        DatabaseMetaData metaData = conn.getMetaData();
        try (Statement statement = conn.createStatement()) {
            // Tables come first because the index statements refer to them.
            createMissing(statement, dbProperties.getTables(), tableNames(conn));
            Set<String> indexNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            // Queried again instead of reusing the earlier set, so tables just created are
            // included.
            for (String table : tableNames(conn)) {
                try (ResultSet rs = metaData.getIndexInfo(conn.getCatalog(), conn.getSchema(), table, false, false)) {
                    while (rs.next()) {
                        String indexName = rs.getString("INDEX_NAME");
                        // JDBC statistic rows carry a null INDEX_NAME and are skipped.
                        if (null != indexName) {
                            indexNames.add(indexName);
                        }
                    }
                }
            }
            createMissing(statement, dbProperties.getIndexes(), indexNames);
        }
    }

    private Set<String> tableNames(Connection conn) throws SQLException {
        // Case-insensitive, so the key t_user matches the T_USER that H2 reports.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        try (ResultSet rs = conn.getMetaData().getTables(conn.getCatalog(), conn.getSchema(), "%", new String[] {"TABLE"})) {
            while (rs.next()) {
                names.add(rs.getString("TABLE_NAME"));
            }
        }
        return names;
    }

    private void createMissing(Statement statement, Map<String, String> statements, Set<String> existing) throws SQLException {
        for (Map.Entry<String, String> entry : statements.entrySet()) {
            // The map key decides whether the statement runs; the statement text itself is never
            // parsed.
            if (!existing.contains(entry.getKey())) {
                statement.execute(entry.getValue());
            }
        }
    }
}
