/*
 * DbStruct has no fields, so this one instance serves every caller.
 */
package org.jalvedex.eapp.db.utils;

/**
 * 数据库工具
 */
public class DbUtils {
    private static final DbStruct DB_STRUCT = new DbStruct();

    /**
     * 获取数据库结构检查器
     *
     * @return 数据库结构检查器
     */
    public static DbStruct getDbStruct() {
        return DB_STRUCT;
    }
}
