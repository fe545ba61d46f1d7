/*
 * Holds settings bound under the "eapp.db" prefix: one driver class name shared by every
 * configured data source, plus an array of per-source entries.
 */
package org.jalvedex.eapp.db.shardingsphere.configure;

import org.jalvedex.eapp.db.datasource.configure.DataSourceInfo;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("eapp.db")
public class DataSourcesProperties {
    /** 数据源驱动程序类名 */
    private String driverClassName;

    /** 数据源信息 */
    private DataSourceInfo[] dataSources;

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    /**
     * The array is returned as bound, so it is null when nothing is configured, a case the handler
     * rejects.
     */
    public DataSourceInfo[] getDataSources() {
        return dataSources;
    }

    public void setDataSources(DataSourceInfo[] dataSources) {
        this.dataSources = dataSources;
    }
}
