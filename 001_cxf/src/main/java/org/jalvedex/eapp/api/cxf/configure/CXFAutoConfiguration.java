/*
 * Turns on binding of the CXF service list into CXFProperties and scans the runner's package, so
 * CXFStartupRunner is registered and runs when the application starts.
 */
package org.jalvedex.eapp.api.cxf.configure;

import org.jalvedex.eapp.api.cxf.runner.CXFStartupRunner;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ComponentScan(basePackageClasses = CXFStartupRunner.class)
@EnableConfigurationProperties(CXFProperties.class)
public class CXFAutoConfiguration {

}
