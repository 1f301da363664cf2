/*
 * Holds one boxs row as BoxDao.fromCursor reads it; closed is 0 for an open box, which is what the
 * open-box query tests.
 */
package it.fenletec.censimento.model;

public class Box {
    public int id, point_id, closed;
    public String code;

    public int getId() {
        return id;
    }

    public int getPoint_id() {
        return point_id;
    }

    public int getClosed() {
        return closed;
    }

    public String getCode() {
        return code;
    }
}
