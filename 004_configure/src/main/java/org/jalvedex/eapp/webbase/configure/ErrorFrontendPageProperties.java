package org.jalvedex.eapp.webbase.configure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The front-end page that errors are shown on; the default comes from webbase.properties.
 */
@ConfigurationProperties(prefix = ErrorFrontendPageProperties.PREFIX)
public class ErrorFrontendPageProperties {

    public static final String PREFIX = "eapp.webbase.error-frontend-page";

    /** 错误前端页面的地址 */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
