/*
 * Publishes a CXF JAX-WS endpoint for each configured service once the Spring application has
 * started. run walks the CXFProperties entries in order and rejects an entry if its path is "/" or
 * already served by a server on the Bus. It also rejects an entry whose implementation class name
 * is blank, cannot be loaded, lacks @WebService, or cannot be instantiated. Each entry that passes
 * becomes an EndpointImpl bean definition, which is fetched from the bean factory and published at
 * its path. Every failure throws CommonException naming the entry's 1-based position, which stops
 * processing at that entry.
 */
package org.jalvedex.eapp.api.cxf.runner;

import java.util.List;

import javax.jws.WebService;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.Bus;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.endpoint.ServerRegistry;
import org.apache.cxf.jaxws.EndpointImpl;
import org.jalvedex.eapp.api.cxf.configure.CXFProperties;
import org.jalvedex.eapp.api.cxf.configure.CXFServiceInfo;
import org.jalvedex.eapp.exception.CommonException;
import org.jalvedex.eapp.utils.reflect.ClassUtils;
import org.jalvedex.eapp.utils.spring.SpringContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class CXFStartupRunner implements ApplicationRunner {

    private static final Logger logger = LoggerFactory.getLogger(CXFStartupRunner.class);

    @Override
    public void run(ApplicationArguments args) throws Exception {

        CXFProperties cxfProperties = SpringContext.getBean(CXFProperties.class);
        CXFServiceInfo[] services = cxfProperties.getServices();

        // A missing or empty services list means there is nothing to publish, so the Bus is never
        // looked up.
        if (null != services && services.length > 0) {
            Bus bus = SpringContext.getBean(Bus.class);
            // The registry lists the servers already started on this Bus; checkPath searches it
            // for paths that are already taken.
            ServerRegistry serverRegistry = bus.getExtension(ServerRegistry.class);
            for (int i = 0; i < services.length; i++) {
                CXFServiceInfo service = services[i];
                // path
                String path = service.getPath();
                // A path of exactly "/" counts as unset; "/" is also the default of a path left out.
                if (path.equals("/")) {
                    // Messages count entries from 1, so services[0] is reported as entry 1.
                    throw new CommonException("CXF服务第" + (i + 1) + "个配置的路径没有设置");
                }
                checkPath(serverRegistry, i, path);
                // serviceImpl
                String serviceImpl = service.getServiceImpl();
                if (StringUtils.isBlank(serviceImpl)) {
                    throw new CommonException("CXF服务第" + (i + 1) + "个配置的实现类名没有设置");
                }
                Class<?> serviceImplClass;
                try {
                    serviceImplClass = Class.forName(serviceImpl);
                } catch (ClassNotFoundException e) {
                    throw new CommonException("CXF服务第" + (i + 1) + "个配置的实现类'" + serviceImpl + "'不存在");
                }
                // Only the implementation class is checked for @WebService; its serviceName is
                // used in the bean name and the log line.
                WebService webService = serviceImplClass.getAnnotation(WebService.class);
                if (null == webService) {
                    throw new CommonException("CXF服务第" + (i + 1) + "个配置的实现类'" + serviceImpl + "'没有'WebService'注解");
                }
                Object serviceImplObj;
                try {
                    serviceImplObj = ClassUtils.instance(serviceImplClass);
                } catch (CommonException e) {
                    throw new CommonException("CXF服务第" + (i + 1) + "个配置的实现类'" + serviceImpl + "'实例化失败", e);
                }
                String serviceName = webService.serviceName();
                // 注册服务bean
                registerServiceBean(bus, serviceName, path, serviceImplObj);
            }
        }
    }

    private void registerServiceBean(Bus bus, String serviceName, String path, Object serviceImplObj) {
        DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) SpringContext.getApplicationContext().getAutowireCapableBeanFactory();
        BeanDefinitionBuilder beanDefinitionBuilder = BeanDefinitionBuilder.genericBeanDefinition(EndpointImpl.class);
        beanDefinitionBuilder
                .addConstructorArgValue(bus)
                .addConstructorArgValue(serviceImplObj);
        // The bean name is the hex MD5 of serviceName_path_Endpoint. For example, name Foo and
        // path /foo hash the text Foo_/foo_Endpoint into 32 hex characters, so the name depends on
        // both values.
        String beanNameKey = Hex.encodeHexString(DigestUtils.md5(serviceName + "_" + path + "_" + "Endpoint"));
        beanFactory.registerBeanDefinition(beanNameKey, beanDefinitionBuilder.getBeanDefinition());
        // Fetching the bean makes Spring build the EndpointImpl from the two constructor
        // arguments, bus first and then the service object, before it is published.
        EndpointImpl endpointImpl = beanFactory.getBean(beanNameKey, EndpointImpl.class);
        endpointImpl.publish(path);
        logger.debug("注册CXF服务名'" + serviceName + "'在路径'" + path + "'");
    }

    /**
     * Compares the path by exact string equality with each server's destination address, with no
     * trimming or slash handling, so /foo and /foo/ count as different paths.
     */
    private void checkPath(ServerRegistry serverRegistry, int i, String path) throws CommonException {
        boolean found = false;
        List<Server> servers = serverRegistry.getServers();
        for (Server server : servers) {
            if (server.getDestination().getAddress().getAddress().getValue().equals(path)) {
                found = true;
                break;
            }
        }
        if (found) {
            throw new CommonException("CXF服务第" + (i + 1) + "个配置的路径'" + path + "'已经被占用");
        }
    }

}
