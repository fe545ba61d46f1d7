/*
 * Holds the SOAP service list bound from properties under the eapp.api.cxf prefix; each array
 * entry is one CXFServiceInfo that the startup runner checks and then publishes.
 */
package org.jalvedex.eapp.api.cxf.configure;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties(prefix = CXFProperties.PREFIX)
public class CXFProperties {

    public static final String PREFIX = "eapp.api.cxf";

    private CXFServiceInfo[] services;

    public CXFServiceInfo[] getServices() {
        return services;
    }

    public void setServices(CXFServiceInfo[] services) {
        this.services = services;
    }

}
