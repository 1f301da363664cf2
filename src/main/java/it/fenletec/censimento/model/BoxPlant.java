/*
 * Holds a box_plants row. BoxDao.getPlants sets only plant_code, so latitude, longitude and
 * autogenerate keep their defaults unless the setters are called.
 */
package it.fenletec.censimento.model;

public class BoxPlant {
    public int autogenerate;
    public String plant_code, latitude, longitude;

    public String getPlant_code() {
        return plant_code;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAutogenerate(int autogenerate) {
        this.autogenerate = autogenerate;
    }
}
