/*
 * Maps one deposit to a document in the MongoDB "records" collection and doubles as the JSON body
 * for the record endpoints. The owner, identifiers and file names are stored beside an untyped
 * payload, and the server sets the deposit date.
 */
package eu.bratavex.deposit.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "records")
public class Record {
    /**
     * Mapped to MongoDB's _id and exposed in JSON as "_id", so clients must send "_id" to update
     * an existing record instead of inserting a new one.
     */
    @Id
    @JsonProperty("_id")
    public String id;
    /**
     * The owning user's id, which every user-scoped query in RecordRepository filters on.
     */
    String aaiId;
    /**
     * Declared as Object, so Jackson stores whatever JSON the client sends (maps, lists, scalars)
     * without a fixed schema.
     */
    Object record;
    List<String> filenames;
    /**
     * Matched with $in in findByIdsAndAaiId, so a record is found if any one of its pids is among
     * the requested ones.
     */
    List<String> pids;
    /**
     * The alternative match in the same query's $or, used when no pid matches.
     */
    String openAIREId;
    String recordId;
    String ownerId;
    /**
     * Set by RecordController.saveRecord on every save, and used to sort a user's records newest
     * first.
     */
    Date depositDate;

    public String getId() {
        return id;
    }

    public String getAaiId() {
        return aaiId;
    }

    public Object getRecord() {
        return record;
    }

    public List<String> getFilenames() {
        return filenames;
    }

    public List<String> getPids() {
        return pids;
    }

    public String getOpenAIREId() {
        return openAIREId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Date getDepositDate() {
        return depositDate;
    }

    @JsonProperty("_id")
    public void setId(final String id) {
        this.id = id;
    }

    public void setAaiId(final String aaiId) {
        this.aaiId = aaiId;
    }

    public void setRecord(final Object record) {
        this.record = record;
    }

    public void setFilenames(final List<String> filenames) {
        this.filenames = filenames;
    }

    public void setPids(final List<String> pids) {
        this.pids = pids;
    }

    public void setOpenAIREId(final String openAIREId) {
        this.openAIREId = openAIREId;
    }

    public void setRecordId(final String recordId) {
        this.recordId = recordId;
    }

    public void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    public void setDepositDate(final Date depositDate) {
        this.depositDate = depositDate;
    }

    @Override
    public String toString() {
        // Printed to standard output by saveRecord, so it includes the whole payload.
        return "Record(id=" + this.getId() + ", aaiId=" + this.getAaiId() + ", record=" + this.getRecord() + ", filenames=" + this.getFilenames() + ", pids=" + this.getPids() + ", openAIREId=" + this.getOpenAIREId() + ", recordId=" + this.getRecordId() + ", ownerId=" + this.getOwnerId() + ", depositDate=" + this.getDepositDate() + ")";
    }
}
