/*
 * Gson-mapped holder for a single nullable Integer that is read from and written to the JSON key
 * "a_id".
 */
package tv.galterio.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnonymousUserData {

    @SerializedName("a_id")
    @Expose
    private Integer aId;

    public Integer getAId() {
        return aId;
    }

    public void setAId(Integer aId) {
        this.aId = aId;
    }
}
