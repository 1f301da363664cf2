/*
 * Holds one points_group row filled by PointGroupDao.fromCursor: an address with its connection
 * and plant counts.
 */
package it.fenletec.censimento.model;

public class PointGroup {
    public String address;
    public int connections, load_plants;

    public String getAddress() {
        return address;
    }

    public int getConnections() {
        return connections;
    }

    public int getLoad_plants() {
        return load_plants;
    }
}
