/*
 * Holds one eapp.db.data-sources entry: name, JDBC URL, username and password. Spring binds it
 * from indexed properties. DataSourceUtils copies the URL and credentials into a connection pool;
 * the name is not read there.
 */
package org.jalvedex.eapp.db.datasource.configure;

/**
 * 数据源信息，绑定自eapp.db.data-sources[N]
 */
public class DataSourceInfo {
    /** 数据源名称 */
    private String name;

    /** 连接URL */
    private String url;

    /** 用户名 */
    private String username;

    /** 密码 */
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
