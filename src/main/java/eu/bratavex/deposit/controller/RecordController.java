/*
 * Exposes CRUD-style REST endpoints for deposit records under /deposit/record, accepting requests
 * from any origin. Each handler delegates directly to RecordRepository, which stores records in
 * MongoDB.
 */
package eu.bratavex.deposit.controller;

import eu.bratavex.deposit.model.Record;
import eu.bratavex.deposit.repository.RecordRepository;

import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin(origins = {"*"})
@RequestMapping(value = "/deposit/record")
public class RecordController {
    @Autowired
    public RecordRepository recordRepository;

    private Logger logger = LogManager.getLogger(this.getClass());


    @GetMapping("get")
    public List<Record> getRecords(@RequestParam("pid") List<String> pid, @RequestParam("aaiId") String aaiId, @RequestParam("openaireId") String openaireId) {
        logger.info("Get records "+pid);
        // The arguments are passed as pids, openaireId, aaiId because the query refers to them by
        // position (?0, ?1, ?2). Swapping them would silently match the wrong fields.
        return recordRepository.findByIdsAndAaiId(pid, openaireId, aaiId);
    }

    @GetMapping("user")
    public List<Record> getRecords(@RequestParam("aaiId") String aaiId) {
        logger.info("Get records for user "+aaiId);
        // The user's records are returned newest deposit first, and the list is empty if the user
        // has none.
        return recordRepository.findByAaiIdOrderByDepositDateDesc(aaiId);
    }

    @PostMapping("save")
    public Record saveRecord(@RequestBody Record record) {
        System.out.println(record);
        // Any depositDate sent by the client is overwritten with the server time. The save call
        // inserts, or replaces the stored document if the body carries an existing _id.
        record.setDepositDate(new Date());
        return recordRepository.save(record);
    }

    @DeleteMapping("delete")
    public Boolean deleteRecord(@RequestParam("id") String id) {
        recordRepository.deleteById(id);
        // Always returns true, whether or not a record with that id existed.
        return true;
    }

    @GetMapping("count")
    public Number countRecords() {
        // Counts every record in the collection, across all users.
        Number n = recordRepository.count();
        logger.info("Get total record: "+n);
        return n;
    }
}
