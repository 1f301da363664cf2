/*
 * Holds one points row as PointDao.fromCursor reads it. The adapters, the box dialog and the map
 * listener join the address, number, zip code and locality into display text and search text.
 */
package it.fenletec.censimento.model;

public class Point {
    public int id;
    public String connection_subject, address, address_number, locality, zip_code, fraction;

    public int getId() {
        return id;
    }

    public String getConnection_subject() {
        return connection_subject;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_number() {
        return address_number;
    }

    public String getLocality() {
        return locality;
    }

    public String getZip_code() {
        return zip_code;
    }

    public String getFraction() {
        return fraction;
    }
}
