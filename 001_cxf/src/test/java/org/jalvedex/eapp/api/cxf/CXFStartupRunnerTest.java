/*
 * Starts a minimal Spring Boot app on a free port with indexed eapp.api.cxf.services properties.
 * It checks two things: that configured services are published under /services and answer SOAP
 * calls, and that each kind of bad entry stops startup with its own message. Both tests build the
 * context through start. assertRejected expects the failure inside run and looks for the message
 * anywhere in the stack trace, because the cause may be wrapped.
 */
package org.jalvedex.eapp.api.cxf;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.jws.WebService;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class CXFStartupRunnerTest {

    private static final String SERVICES = "eapp.api.cxf.services";

    private static final String HELLO = HelloService.class.getName();

    @Test
    void publishesEachConfiguredServiceAndAnswersOverHttp() throws Exception {
        // Two entries publish the same HelloService class at /a and /b. Only /b is called below.
        try (ConfigurableApplicationContext context = start(SERVICES + "[0].path=/a", SERVICES + "[0].service-impl=" + HELLO,
                SERVICES + "[1].path=/b", SERVICES + "[1].service-impl=" + HELLO)) {
            // SOAP 1.1 request body. The namespace is the JAX-WS default for the HelloService
            // package, reversed, and arg0 is the default name for the first parameter.
            String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<h:sayHello xmlns:h=\"http://cxf.api.eapp.jalvedex.org/\"><arg0>World</arg0></h:sayHello>"
                    + "</soap:Body></soap:Envelope>";
            // With server.port=0 the server picks a free port, and Spring Boot publishes the
            // actual port as local.server.port.
            String port = context.getEnvironment().getProperty("local.server.port");
            HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/services/b"))
                    .header("Content-Type", "text/xml").POST(HttpRequest.BodyPublishers.ofString(envelope)).build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            assertThat(response.statusCode()).isEqualTo(200);
            assertThat(response.body()).contains("<return>Hello, World</return>");
        }
    }

    @Test
    void stopsStartupAtTheFirstBadEntry() {
        // Positions in the messages count from 1. The cases are: path left at its "/" default,
        // path reused by the second entry, blank implementation name, unknown class, class without
        // @WebService, and a class that cannot be instantiated.
        assertRejected("CXF服务第1个配置的路径没有设置", SERVICES + "[0].service-impl=" + HELLO);
        assertRejected("CXF服务第2个配置的路径'/a'已经被占用", SERVICES + "[0].path=/a", SERVICES + "[0].service-impl=" + HELLO,
                SERVICES + "[1].path=/a", SERVICES + "[1].service-impl=" + HELLO);
        assertRejected("CXF服务第1个配置的实现类名没有设置", SERVICES + "[0].path=/a", SERVICES + "[0].service-impl= ");
        assertRejected("CXF服务第1个配置的实现类'no.such.Service'不存在", SERVICES + "[0].path=/a",
                SERVICES + "[0].service-impl=no.such.Service");
        assertRejected("CXF服务第1个配置的实现类'java.lang.String'没有'WebService'注解", SERVICES + "[0].path=/a",
                SERVICES + "[0].service-impl=java.lang.String");
        String abstractService = AbstractService.class.getName();
        assertRejected("CXF服务第1个配置的实现类'" + abstractService + "'实例化失败", SERVICES + "[0].path=/a",
                SERVICES + "[0].service-impl=" + abstractService);
    }

    private static void assertRejected(String message, String... properties) {
        // close() is only reached if startup unexpectedly succeeds.
        assertThatThrownBy(() -> start(properties).close()).hasStackTraceContaining(message);
    }

    private static ConfigurableApplicationContext start(String... properties) {
        return new SpringApplicationBuilder(App.class).properties("server.port=0").properties(properties).run();
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    /**
     * Public and static so it can be created by name through a no-arg constructor. HELLO holds its
     * binary name, with '$' before the nested class name.
     */
    @WebService(serviceName = "HelloService")
    public static class HelloService {
        public String sayHello(String name) {
            return "Hello, " + name;
        }
    }

    /**
     * Annotated but abstract, so instantiation fails and triggers the last rejection case.
     */
    @WebService
    public abstract static class AbstractService {
    }

}
