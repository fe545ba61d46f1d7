/*
 * Starts a non-web context twice, once with no arguments and once with a command-line value. It
 * checks that ErrorFrontendPageProperties binds the bundled /error.html default, and that an
 * application-supplied URL overrides it.
 */
package org.jalvedex.eapp.webbase.configure;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

class WebBaseAutoConfigurationTest {

    @Test
    void bindsTheBundledDefaultUnlessTheApplicationSetsOne() {
        assertThat(url()).isEqualTo("/error.html");
        // Command-line arguments take precedence over the bundled properties file.
        assertThat(url("--eapp.webbase.error-frontend-page.url=/oops.html")).isEqualTo("/oops.html");
    }

    private static String url(String... args) {
        // The context is closed as soon as the URL has been read.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(App.class)
                .web(WebApplicationType.NONE).run(args)) {
            return context.getBean(ErrorFrontendPageProperties.class).getUrl();
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

}
