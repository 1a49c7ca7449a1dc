/*
 * Exercises the record endpoints through MockMvc. Most tests seed data straight into the
 * repository, so only the endpoint under test goes through the controller. Each test relies on the
 * base class having emptied the database.
 */
package eu.bratavex.deposit;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import eu.bratavex.deposit.model.Record;
import eu.bratavex.deposit.repository.RecordRepository;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

class RecordControllerTest extends DepositTest {
    @Autowired
    private RecordRepository recordRepository;

    /**
     * Saves directly via the repository, bypassing the controller, and returns the saved entity
     * with its generated id. depositDate is in epoch milliseconds. With no pids, the list is
     * empty.
     */
    private Record record(String aaiId, String openAIREId, long depositDate, String... pids) {
        Record record = new Record();
        record.setAaiId(aaiId);
        record.setOpenAIREId(openAIREId);
        record.setPids(List.of(pids));
        record.setDepositDate(new Date(depositDate));
        return recordRepository.save(record);
    }

    @Test
    void saveStoresWithIdAndDepositDate() throws Exception {
        // The body carries no id or depositDate, so both must be filled in by the server. The
        // response exposes the id as "_id".
        mvc.perform(post("/deposit/record/save").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"aaiId\":\"u1\",\"pids\":[\"10.1/a\"],\"record\":{\"title\":\"T\"}}"))
                .andExpect(jsonPath("$._id").isNotEmpty())
                .andExpect(jsonPath("$.depositDate").isNotEmpty())
                .andExpect(jsonPath("$.record.title").value("T"));
        // "1" holds only because the database starts empty.
        mvc.perform(get("/deposit/record/count")).andExpect(content().string("1"));
    }

    @Test
    void userListingIsNewestFirst() throws Exception {
        // Both u1 records are seeded at 1000 and 2000 ms.
        String older = record("u1", "o1", 1000).getId();
        String newer = record("u1", "o2", 2000).getId();
        record("u2", "o3", 3000);
        // The expected order [newer, older] shows sorting by depositDate descending. u2's record
        // at 3000 ms is excluded although it is newest.
        mvc.perform(get("/deposit/record/user").param("aaiId", "u1"))
                .andExpect(jsonPath("$[*]._id", contains(newer, older)));
    }

    @Test
    void getMatchesPidOrOpenAIREIdOfThatUserOnly() throws Exception {
        // byPid matches through "p2" ("px" matches nothing), and byOpenAIREId matches through
        // "o2". The o3/p4 record matches neither. The u2 record has both "o2" and "p1" but belongs
        // to another user, so it is filtered out.
        String byPid = record("u1", "o1", 1000, "p1", "p2").getId();
        String byOpenAIREId = record("u1", "o2", 1000, "p3").getId();
        record("u1", "o3", 1000, "p4");
        record("u2", "o2", 1000, "p1");
        mvc.perform(get("/deposit/record/get").param("pid", "p2", "px").param("aaiId", "u1").param("openaireId", "o2"))
                .andExpect(jsonPath("$[*]._id", containsInAnyOrder(byPid, byOpenAIREId)));
        // Omitting openaireId gives 400, so that parameter is required even when pids are given.
        mvc.perform(get("/deposit/record/get").param("pid", "p1").param("aaiId", "u1"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void deleteRemovesTheRecord() throws Exception {
        String id = record("u1", "o1", 1000).getId();
        // The endpoint answers with the literal body "true".
        mvc.perform(delete("/deposit/record/delete").param("id", id)).andExpect(content().string("true"));
        mvc.perform(get("/deposit/record/count")).andExpect(content().string("0"));
    }
}
