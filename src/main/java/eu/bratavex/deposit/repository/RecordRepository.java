package eu.bratavex.deposit.repository;

import eu.bratavex.deposit.model.Record;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.data.mongodb.repository.Query;

public interface RecordRepository extends MongoRepository<Record, String> {
    /**
     * Exact match on aaiId, newest depositDate first. Documents without a date sort last.
     */
    List<Record> findByAaiIdOrderByDepositDateDesc(String aaiId);

    // Records of the given user matching any of the pids or the OpenAIRE id
    @Query("{ 'aaiId': ?2, $or: [ { 'pids': { $in: ?0 } }, { 'openAIREId': ?1 } ] }")
    List<Record> findByIdsAndAaiId(List<String> pids, String openAIREId, String aaiId);

}
