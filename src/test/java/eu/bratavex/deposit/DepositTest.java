/*
 * Starts one in-memory MongoDB server when the class loads and points services.deposit.db.uri at
 * it before the Spring context is built. Subclasses then share one context and one server. Before
 * each test the whole database is dropped, so every test begins empty.
 */
package eu.bratavex.deposit;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

// The application context on one in-process MongoDB (mongo-java-server), shared by the test classes.
@SpringBootTest
@AutoConfigureMockMvc
public abstract class DepositTest {
    /**
     * Static, so it is created once per JVM and outlives each test class's lifecycle.
     */
    private static final MongoServer mongo = new MongoServer(new MemoryBackend());

    static {
        // Binds on a local port picked at bind time, so the connection string is known only after
        // this runs.
        mongo.bind();
    }

    @DynamicPropertySource
    static void mongoUri(DynamicPropertyRegistry registry) {
        // The supplier is read when the context is built, after the static block has bound the
        // server.
        registry.add("services.deposit.db.uri", mongo::getConnectionString);
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    private MongoTemplate mongoTemplate;

    @BeforeEach
    void emptyDatabase() {
        // Without this drop, counts asserted in subclasses, such as "1" or "0", would include data
        // left by earlier tests.
        mongoTemplate.getDb().drop();
    }
}
