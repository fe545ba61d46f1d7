/*
 * Turns one data source entry into a HikariCP pool that opens no connection yet. A driver class
 * that fails to load is reported as a CommonException naming the entry's 1-based position.
 */
package org.jalvedex.eapp.db.datasource.utils;

import javax.sql.DataSource;

import org.jalvedex.eapp.db.datasource.configure.DataSourceInfo;
import org.jalvedex.eapp.exception.CommonException;

import com.zaxxer.hikari.HikariDataSource;

/**
 * 数据源工具
 */
public class DataSourceUtils {
    /**
     * 为第position个（从1开始）数据源配置创建HikariCP连接池，首次取连接时才连接数据库
     */
    public static DataSource getDataSource(String driverClassName, DataSourceInfo dataSourceInfo, int position)
            throws CommonException {
        HikariDataSource dataSource = new HikariDataSource();
        try {
            // Hikari loads the class here and throws a RuntimeException if it cannot. For example,
            // no.such.Driver at position 1 becomes "数据源第1个配置的驱动程序类'no.such.Driver'加载失败".
            dataSource.setDriverClassName(driverClassName);
        } catch (RuntimeException e) {
            throw new CommonException("数据源第" + position + "个配置的驱动程序类'" + driverClassName + "'加载失败", e);
        }
        dataSource.setJdbcUrl(dataSourceInfo.getUrl());
        dataSource.setUsername(dataSourceInfo.getUsername());
        dataSource.setPassword(dataSourceInfo.getPassword());
        return dataSource;
    }
}
