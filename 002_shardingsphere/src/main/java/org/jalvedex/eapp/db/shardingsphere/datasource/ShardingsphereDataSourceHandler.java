/*
 * Builds one ShardingSphere DataSource from the configured sources. It reads and validates the
 * bound properties, creates one DataSource per entry keyed by a unique name, and optionally checks
 * tables and indexes on each. It then passes the map to ShardingSphere's factory.
 */
package org.jalvedex.eapp.db.shardingsphere.datasource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.driver.api.ShardingSphereDataSourceFactory;
import org.apache.shardingsphere.sharding.api.config.ShardingRuleConfiguration;
import org.jalvedex.eapp.db.configure.DbProperties;
import org.jalvedex.eapp.db.datasource.DataSourceHandler;
import org.jalvedex.eapp.db.datasource.configure.DataSourceInfo;
import org.jalvedex.eapp.db.datasource.utils.DataSourceUtils;
import org.jalvedex.eapp.db.shardingsphere.configure.DataSourcesProperties;
import org.jalvedex.eapp.db.utils.DbUtils;
import org.jalvedex.eapp.exception.CommonException;
import org.jalvedex.eapp.utils.reflect.annotation.ClassLoadLevel;
import org.jalvedex.eapp.utils.spring.SpringContext;

/**
 * shardingsphere数据源处理器
 */
@ClassLoadLevel(1)
public class ShardingsphereDataSourceHandler implements DataSourceHandler {
    /**
     * 获取数据源
     *
     * @return 数据源
     * @throws CommonException 异常信息
     */
    @Override
    public DataSource getDataSource() throws CommonException {
        DataSourcesProperties dataSourcesProperties = SpringContext.getBean(DataSourcesProperties.class);
        DataSourceInfo[] dataSources = dataSourcesProperties.getDataSources();
        // An absent or empty array is rejected before any data source is created.
        if (null == dataSources || dataSources.length == 0) {
            throw new CommonException("数据源信息为空");
        }
        String driverClassName = dataSourcesProperties.getDriverClassName();
        // The single driver name serves every entry, so a blank value fails the whole
        // configuration.
        if (StringUtils.isBlank(driverClassName)) {
            throw new CommonException("数据源驱动程序类名为空");
        }
        Map<String, DataSource> dataSourceMap = new HashMap<>();
        for (int i = 0; i < dataSources.length; i++) {
            DataSourceInfo dataSourceInfo = dataSources[i];
            String name = dataSourceInfo.getName();
            if (StringUtils.isBlank(name)) {
                // A blank name falls back to the 1-based position, so a blank third entry becomes
                // "ds3".
                name = "ds" + (i + 1);
            }
            // A generated name can clash with an explicit one; for example, entries named "ds2"
            // and blank yield "ds2" twice, and the second throws rather than overwriting the
            // first.
            if (dataSourceMap.containsKey(name)) {
                throw new CommonException("数据源名称'" + name + "'已经存在");
            }
            // The 1-based index passed here matches the suffix used for generated names.
            DataSource dataSource = DataSourceUtils.getDataSource(driverClassName, dataSourceInfo, i + 1);
            dataSourceMap.put(name, dataSource);
        }
        // 开启生成时检查各数据源的表和索引
        Iterator<String> iterator = dataSourceMap.keySet().iterator();
        DbProperties dbProperties = SpringContext.getBean(DbProperties.class);
        // Only when generation is enabled does each source open a connection for the structure
        // check. Try-with-resources closes each connection after its check. The first SQLException
        // stops the loop, and no ShardingSphere source is built. HashMap order decides which
        // source is checked first.
        if (dbProperties.isGenerate()) {
            while (iterator.hasNext()) {
                String name = iterator.next();
                DataSource dataSource = dataSourceMap.get(name);
                try (Connection conn = dataSource.getConnection()) {
                    DbUtils.getDbStruct().checkTablesAndIndexes(dbProperties, conn);
                } catch (SQLException e) {
                    throw CommonException.wrap(e);
                }
            }
        }

        // The rule configuration and Properties are left as constructed, with no tables or
        // settings added, before being handed to the factory.
        ShardingRuleConfiguration ruleConfiguration = new ShardingRuleConfiguration();
        Properties props = new Properties();
        try {
            return ShardingSphereDataSourceFactory.createDataSource(
                    dataSourceMap, Collections.singleton(ruleConfiguration), props);
        } catch (SQLException e) {
            throw CommonException.wrap(e);
        }
    }
}
