/*
 * Serves unauthenticated health endpoints: a plain greeting, and an advanced check that reports
 * the deploy time and selected configuration values. Every configured value is injected by Spring
 * from the property files loaded by the application class.
 */
package eu.bratavex.deposit.controller;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HealthController {
    private final Logger log = LogManager.getLogger(this.getClass());
    /**
     * Public and static, so it is shared by every instance and could be changed from outside this
     * class.
     */
    public static Instant dateInstant;

    static {
        // Runs once when the class loads, so the reported deploy date is the service's start time,
        // not the request time.
        dateInstant = Instant.now();
    }

    @Value("${services.deposit.zenodo.API}")
    private String zenodoAPI;
    @Value("${services.deposit.zenodo.clientId}")
    private String clientId;
    @Value("${services.deposit.zenodo.clientSecret}")
    private String clientSecret;
    @Value("${services.deposit.redirectURI}")
    private String redirectURI;
    @Value("${services.deposit.db.uri}")
    private String dbUri;
    @Value("${services.deposit.db.database}")
    private String database;


    /**
     * The empty path maps to this method too, so a request to the controller's base path returns
     * the same greeting.
     */
    @RequestMapping(value = {"", "/health_check"}, method = RequestMethod.GET)
    public String hello() {
        log.debug("Hello from Deposit service!");
        return "Hello from Deposit service!";
    }

    @RequestMapping(value = "/health_check/advanced", method = RequestMethod.GET)
    public Map<String, String> checkEverything() {
        // A HashMap does not keep insertion order, so the JSON keys may come out in any order.
        final Map<String, String> response = new HashMap<>();
        response.put("Date of deploy", HealthController.dateInstant.toString());
        response.put("zenodo API", zenodoAPI);
        response.put("Redirect", redirectURI);
        response.put("DB", database);

        return response;
    }

}
