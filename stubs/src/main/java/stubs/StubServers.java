// Stand-ins for local runs, not part of the service: mongo-java-server's in-memory backend in place of
// MongoDB on 127.0.0.1:27017, and mock-oauth2-server in place of Zenodo's OAuth token endpoint on
// 127.0.0.1:8090 (issuer "oauth", so POST /oauth/token answers both grants).
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import java.net.InetAddress;
import no.nav.security.mock.oauth2.MockOAuth2Server;

public class StubServers {
    public static void main(String[] args) throws Exception {
        new MongoServer(new MemoryBackend()).bind("127.0.0.1", 27017);
        new MockOAuth2Server().start(InetAddress.getByName("127.0.0.1"), 8090);
        System.out.println("Stubs up: MongoDB on 127.0.0.1:27017, Zenodo OAuth on 127.0.0.1:8090");
        Thread.currentThread().join();
    }
}
