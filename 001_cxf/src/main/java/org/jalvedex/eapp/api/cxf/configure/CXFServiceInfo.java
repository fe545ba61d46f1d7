package org.jalvedex.eapp.api.cxf.configure;

/**
 * One entry of eapp.api.cxf.services. The path defaults to "/", which the runner treats as unset.
 */
public class CXFServiceInfo {

    private String path = "/";

    private String serviceImpl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getServiceImpl() {
        return serviceImpl;
    }

    public void setServiceImpl(String serviceImpl) {
        this.serviceImpl = serviceImpl;
    }

}
