/*
 * Loads webbase.properties from the classpath and registers ErrorFrontendPageProperties as a bound
 * configuration-properties bean.
 */
package org.jalvedex.eapp.webbase.configure;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * The class declares no bean methods, so no proxying is needed.
 */
@Configuration(proxyBeanMethods = false)
@PropertySource("classpath:/org/jalvedex/eapp/webbase/configure/webbase.properties")
@EnableConfigurationProperties({ErrorFrontendPageProperties.class})
public class WebBaseAutoConfiguration {
}
