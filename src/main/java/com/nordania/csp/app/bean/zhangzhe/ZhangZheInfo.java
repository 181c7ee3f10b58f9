/*
 * Holds one person's profile: ids, name, sex, picture, a contact with a relation, type and status
 * codes, location names and coordinates, an address and two identity strings. Most fields are
 * private with setters and getters; address, yncardid and identity are package-private with
 * getters only, so they can be set only by writing the fields directly.
 */
package com.nordania.csp.app.bean.zhangzhe;

import java.io.Serializable;

public class ZhangZheInfo implements Serializable {
    /**
     * The int id defaults to 0, while personid is a separate String that starts null.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    private String personid;

    private String name;
    /**
     * Sex, type, ifdelete and status are ints that default to 0, so an unset value reads the same
     * as a real 0.
     */
    private int sex;
    private String userpic;
    private String relationname;
    private String contactsphone;
    private int type;
    private String streetname;
    private String worksname;
    private String explain;
    private int ifdelete;
    private int status;
    /**
     * Longitude and latitude are stored as strings, so they must be parsed before any distance or
     * map use, and either may be null.
     */
    private String longitude;
    private String latitude;

    public String getAddress() {
        return address;
    }

    /**
     * These three fields have no setters, so they keep their default null until written directly.
     */
    String address;
    String yncardid;
    String identity;

    public String getIdentity() {
        return identity;
    }

    public String getYncardid() {
        return yncardid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setRelationname(String relationname) {
        this.relationname = relationname;
    }

    public String getRelationname() {
        return relationname;
    }

    public void setContactsphone(String contactsphone) {
        this.contactsphone = contactsphone;
    }

    public String getContactsphone() {
        return contactsphone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setStreetname(String streetname) {
        this.streetname = streetname;
    }

    public String getStreetname() {
        return streetname;
    }

    public void setWorksname(String worksname) {
        this.worksname = worksname;
    }

    public String getWorksname() {
        return worksname;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }

    public void setIfdelete(int ifdelete) {
        this.ifdelete = ifdelete;
    }

    public int getIfdelete() {
        return ifdelete;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

}
