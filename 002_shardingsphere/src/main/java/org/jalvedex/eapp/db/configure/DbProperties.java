package org.jalvedex.eapp.db.configure;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from the "eapp.db" prefix: whether to generate, and the statements that create each table
 * and index by name.
 */
@ConfigurationProperties("eapp.db")
public class DbProperties {
    /** 是否检查并生成缺少的表和索引 */
    private boolean generate;

    /** 表名到建表语句 */
    private Map<String, String> tables = new LinkedHashMap<>();

    /** 索引名到建索引语句 */
    private Map<String, String> indexes = new LinkedHashMap<>();

    public boolean isGenerate() {
        return generate;
    }

    public void setGenerate(boolean generate) {
        this.generate = generate;
    }

    public Map<String, String> getTables() {
        return tables;
    }

    public void setTables(Map<String, String> tables) {
        this.tables = tables;
    }

    public Map<String, String> getIndexes() {
        return indexes;
    }

    public void setIndexes(Map<String, String> indexes) {
        this.indexes = indexes;
    }
}
