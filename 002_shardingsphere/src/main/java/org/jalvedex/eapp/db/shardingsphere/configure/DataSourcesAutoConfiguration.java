package org.jalvedex.eapp.db.shardingsphere.configure;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 数据源配置信息自动配置
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(DataSourcesProperties.class)
public class DataSourcesAutoConfiguration {
}
