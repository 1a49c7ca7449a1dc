/*
 * Starts the deposit web service as a Spring Boot application, loading three property files and
 * exposing one RestTemplate bean for injection.
 */
package eu.bratavex.deposit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
@PropertySources({
        // For a key defined in more than one of these files, the value from the later-listed file
        // wins.
        @PropertySource("classpath:application.properties"),
        @PropertySource("classpath:deposit.properties"),
        @PropertySource(value = "classpath:dnet-override.properties", ignoreResourceNotFound = true)
})
public class DepositServiceApplication {
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    public static void main(String[] args) {
        SpringApplication.run(DepositServiceApplication.class, args);
    }
}
