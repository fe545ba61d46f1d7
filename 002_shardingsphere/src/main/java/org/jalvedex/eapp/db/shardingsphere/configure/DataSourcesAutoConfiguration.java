/*
 * Registers the application's DataSource bean before Spring Boot's own data source
 * auto-configuration runs, and binds the two property classes so the handler can fetch them from
 * the context.
 */
package org.jalvedex.eapp.db.shardingsphere.configure;

import javax.sql.DataSource;

import org.jalvedex.eapp.db.configure.DbProperties;
import org.jalvedex.eapp.db.shardingsphere.datasource.ShardingsphereDataSourceHandler;
import org.jalvedex.eapp.exception.CommonException;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 数据源配置信息自动配置
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureBefore(DataSourceAutoConfiguration.class)
@EnableConfigurationProperties({DataSourcesProperties.class, DbProperties.class})
public class DataSourcesAutoConfiguration {
    /** 应用的数据源，由shardingsphere数据源处理器创建 */
    @Bean
    public DataSource dataSource() throws CommonException {
        // The handler reads DataSourcesProperties and DbProperties from SpringContext, so it
        // depends on the bindings enabled above, and any CommonException it throws fails creation
        // of this bean.
        return new ShardingsphereDataSourceHandler().getDataSource();
    }
}
