/*
 * A SOAP service with one operation that greets the given name.
 */
package org.jalvedex.eapp.example;

import javax.jws.WebService;

/**
 * Published at /services/hello through eapp.api.cxf.services[0].
 */
@WebService(serviceName = "HelloService")
public class HelloService {

    public String sayHello(String name) {
        return "Hello, " + name;
    }

}
