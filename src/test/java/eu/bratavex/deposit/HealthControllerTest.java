/*
 * Checks that the health endpoints answer with the greeting and that the advanced view reports the
 * configured settings.
 */
package eu.bratavex.deposit;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class HealthControllerTest extends DepositTest {
    @Test
    void rootAndHealthCheckGreet() throws Exception {
        mvc.perform(get("/")).andExpect(content().string("Hello from Deposit service!"));
        mvc.perform(get("/health_check")).andExpect(content().string("Hello from Deposit service!"));
    }

    @Test
    void advancedReportsSettings() throws Exception {
        // The key 'zenodo API' contains a space, so it needs bracket notation. The deploy date
        // varies between runs, so the test only requires it to be present.
        mvc.perform(get("/health_check/advanced"))
                .andExpect(jsonPath("$['zenodo API']").value("https://zenodo.org/"))
                .andExpect(jsonPath("$.Redirect").value("http://localhost:4200/deposit"))
                .andExpect(jsonPath("$.DB").value("deposit"))
                .andExpect(jsonPath("$['Date of deploy']").isNotEmpty());
    }
}
