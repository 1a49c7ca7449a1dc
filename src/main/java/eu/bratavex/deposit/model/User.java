/*
 * Persists an OAuth user as a MongoDB document in the "users" collection, one per AAI id, holding
 * the access and refresh tokens and the time they were last stored. It is a plain mutable bean:
 * getters and setters only, with no checks on any field.
 */
package eu.bratavex.deposit.model;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "users")
public class User {
    /**
     * The AAI id is the document's _id, so saving a second User with the same id replaces the
     * stored one rather than adding a duplicate.
     */
    @Id
    String aaiId;
    String accessToken;
    String refreshToken;
    /**
     * Null until something sets it; the save endpoint's response carries it set.
     */
    Date lastUpdateDate;

    public String getAaiId() {
        return aaiId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setAaiId(final String aaiId) {
        this.aaiId = aaiId;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(final String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setLastUpdateDate(final Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    @Override
    public String toString() {
        return "User(aaiId=" + this.getAaiId() + ", accessToken=" + this.getAccessToken() + ", refreshToken=" + this.getRefreshToken() + ", lastUpdateDate=" + this.getLastUpdateDate() + ")";
    }
}
