/*
 * ObjectBox entity holding one phone number with its location, carrier and number-type strings,
 * plus a creation time in epoch milliseconds. Fields are package-private so PhoneNumberInfo_'s id
 * getter can read id directly. PhoneNumberInfoCursor reads the fields through the getters and
 * writes the stored id back with setId.
 */
package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

@Entity
public class PhoneNumberInfo {
    long id;
    String phone;//手机号码
    String geo;//地理位置
    String carrier;//运营商
    String type;//号码类型
    long timestamp;

    /**
     * Sets timestamp to now; the other fields stay null, and id stays 0, until they are set.
     */
    public PhoneNumberInfo() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Copies every value as given, including id and timestamp, so a stored row can be rebuilt
     * exactly.
     */
    public PhoneNumberInfo(long id, String phone, String geo, String carrier, String type, long timestamp) {
        this.id = id;
        this.phone = phone;
        this.geo = geo;
        this.carrier = carrier;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * id stays 0 until the cursor's put writes back the stored id.
     */
    public PhoneNumberInfo(String phone, String geo, String carrier, String type) {
        this.phone = phone;
        this.geo = geo;
        this.carrier = carrier;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }


    public String getCarrier() {
        return carrier;
    }

    public String getGeo() {
        return geo;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PhoneNumberInfo{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", geo='" + geo + '\'' +
                ", carrier='" + carrier + '\'' +
                ", type='" + type + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
