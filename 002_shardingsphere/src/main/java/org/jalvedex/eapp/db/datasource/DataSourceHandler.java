package org.jalvedex.eapp.db.datasource;

import javax.sql.DataSource;

import org.jalvedex.eapp.exception.CommonException;

/**
 * 数据源处理器
 */
public interface DataSourceHandler {
    /**
     * 获取数据源
     *
     * @return 数据源
     * @throws CommonException 异常信息
     */
    DataSource getDataSource() throws CommonException;
}
