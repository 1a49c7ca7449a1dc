/*
 * Tests the user endpoints. Users are saved through the controller, then read back and counted
 * over HTTP.
 */
package eu.bratavex.deposit;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

class UserControllerTest extends DepositTest {
    /**
     * The JSON is built by concatenation, so the arguments must not contain quotes. Every save
     * uses refresh token "r" and requires the response to carry a server-set lastUpdateDate.
     */
    private void save(String aaiId, String accessToken) throws Exception {
        mvc.perform(post("/deposit/user/save").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"aaiId\":\"" + aaiId + "\",\"accessToken\":\"" + accessToken + "\",\"refreshToken\":\"r\"}"))
                .andExpect(jsonPath("$.lastUpdateDate").isNotEmpty());
    }

    @Test
    void savedUserIsReadBackAndReplaced() throws Exception {
        save("u1", "a1");
        // The second save for "u1" replaces the first, so the token read back is "a2", not "a1".
        save("u1", "a2");
        mvc.perform(get("/deposit/user/token").param("aaiId", "u1"))
                .andExpect(jsonPath("$.accessToken").value("a2"))
                .andExpect(jsonPath("$.refreshToken").value("r"));
    }

    @Test
    void unknownUserGivesEmptyBody() throws Exception {
        // An unknown user yields status 200 with an empty body, not 404.
        mvc.perform(get("/deposit/user/token").param("aaiId", "nobody"))
                .andExpect(status().isOk()).andExpect(content().string(""));
    }

    @Test
    void countCountsUsers() throws Exception {
        save("u1", "a");
        save("u2", "a");
        // Two distinct AAI ids are stored, giving a count of "2".
        mvc.perform(get("/deposit/user/count")).andExpect(content().string("2"));
    }
}
