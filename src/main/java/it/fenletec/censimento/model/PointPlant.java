/*
 * Holds one point_plants row as PointPlantDao fills it, with fields in table order.
 * PointPlantFragment passes id on to open a plant, point_id ties the plant to its point, and
 * plant_code is the key BoxUtils uses to tell whether the plant is in a box.
 */
package it.fenletec.censimento.model;

public class PointPlant {
    public int id, point_id;
    public String plant_code, customer_name, serial_number, contract, customer_phone, customer_phone_2, notes;

    public int getId() {
        return id;
    }

    public int getPoint_id() {
        return point_id;
    }

    public String getPlant_code() {
        return plant_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getContract() {
        return contract;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getCustomer_phone_2() {
        return customer_phone_2;
    }

    public String getNotes() {
        return notes;
    }
}
