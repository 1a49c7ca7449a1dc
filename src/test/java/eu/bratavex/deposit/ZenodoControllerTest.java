/*
 * Tests the Zenodo endpoints without a network. A MockRestServiceServer is bound to the
 * RestTemplate bean the service uses. Each token test declares the one POST it expects, with its
 * form fields, and a canned JSON reply. It then calls the controller through MockMvc and checks
 * that the reply is passed through unchanged. verify() then fails the test if the expected request
 * was never made.
 */
package eu.bratavex.deposit;

import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.web.client.RestTemplate;

class ZenodoControllerTest extends DepositTest {
    /**
     * The canned reply, compared as an exact string, so the controller must return the body
     * untouched.
     */
    private static final String TOKEN = "{\"access_token\":\"at\",\"refresh_token\":\"rt\"}";

    @Autowired
    private RestTemplate restTemplate;
    private MockRestServiceServer zenodo;

    @BeforeEach
    void bindZenodo() {
        // A new binding before each test discards expectations left by earlier tests.
        zenodo = MockRestServiceServer.bindTo(restTemplate).build();
    }

    private void expectForm(Map<String, String> form) {
        // formDataContains only requires the listed pairs to be present; extra form fields would
        // still match.
        zenodo.expect(requestTo("https://zenodo.org/oauth/token")).andExpect(method(HttpMethod.POST))
                .andExpect(content().formDataContains(form)).andRespond(withSuccess(TOKEN, MediaType.APPLICATION_JSON));
    }

    @Test
    void tokenByCodeSendsTheCodeGrant() throws Exception {
        // The redirect URI expected here is the same one the advanced health check reports.
        expectForm(Map.of("grant_type", "authorization_code", "code", "abc", "redirect_uri", "http://localhost:4200/deposit",
                "client_id", "", "client_secret", ""));
        mvc.perform(get("/deposit/zenodo/getTokenByCode").param("code", "abc"))
                .andExpect(MockMvcResultMatchers.content().string(TOKEN));
        // Fails the test if the expected POST to the token endpoint was never sent.
        zenodo.verify();
    }

    @Test
    void tokenByRefreshSendsTheRefreshGrant() throws Exception {
        expectForm(Map.of("grant_type", "refresh_token", "refresh_token", "rt", "client_id", "", "client_secret", ""));
        // The refresh token travels in the "token" query parameter and is forwarded as the
        // refresh_token form field.
        mvc.perform(get("/deposit/zenodo/getTokenByRefresh").param("token", "rt"))
                .andExpect(MockMvcResultMatchers.content().string(TOKEN));
        zenodo.verify();
    }

    @Test
    void infoAndMissingCode() throws Exception {
        mvc.perform(get("/deposit/zenodo/info")).andExpect(MockMvcResultMatchers.content().string("Hello!"));
        // No expectation is declared, so a missing code must be rejected with 400 before any token
        // request is attempted.
        mvc.perform(get("/deposit/zenodo/getTokenByCode")).andExpect(status().isBadRequest());
    }
}
