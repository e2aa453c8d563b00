/*
 * Holds one place as a name, an id, a description, coordinates and address parts, and can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor have
 * to keep the same field order. getLatitude and getLongitude return text and fall back to the
 * app-wide coordinates in ZaiUKApplication when no LatLng is set.
 */
package dorratia.zaiuk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import dorratia.zaiuk.ZaiUKApplication;

public class LocationBean implements Parcelable {
    private String name, description, locationId;
    private LatLng latLng;
    private String city, district, street, country, postCode;

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LocationBean() {

    }

    /**
     * Parameters go into fields with different names: simpleDescription into description, roadNo
     * into routeNo, area into district and locality into city; name and locationId stay null.
     */
    public LocationBean(String simpleDescription, String roadNo, String street, String area,
                        String locality, String country, String postCode, LatLng latLng) {
        this.description = simpleDescription;
        this.city = locality;
        this.country = country;
        this.postCode = postCode;
        this.latLng = latLng;
        this.routeNo = roadNo;
        this.street = street;
        this.district = area;
    }

    public LocationBean(String city) {
        this.city = city;
    }

    /**
     * Set only by the eight-argument constructor and by the Parcel constructor;
     * getSimpleDescription is its only reader.
     */
    private String routeNo;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Reads must follow exactly the order writeToParcel writes: name, description, locationId,
     * latLng, city, district, routeNo, street, country, postCode.
     */
    protected LocationBean(Parcel in) {
        name = in.readString();
        description = in.readString();
        locationId = in.readString();
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        city = in.readString();
        district = in.readString();
        routeNo = in.readString();
        street = in.readString();
        country = in.readString();
        postCode = in.readString();
    }

    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    public static Parcelable.Creator<LocationBean> getCREATOR() {
        return CREATOR;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }


    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Joins routeNo, street and district with spaces and expects all three to be non-null. For
     * example, "12", "High St" and "" give "12 High St " with a trailing space, while "", "High
     * St" and "Soho" give "High St Soho".
     */
    public String getSimpleDescription() {
        String desc = "";
        desc += routeNo.length() > 0 ? routeNo : "";
        desc += (desc.length() > 0 ? " " : "") + (street.length() > 0 ? street : "");
        desc += (desc.length() > 0 ? " " : "") + (district.length() > 0 ? district : "");


        return desc;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(locationId);
        // LatLng is written as a nested Parcelable and may be null; the Parcel constructor reads
        // it back with LatLng's class loader.
        dest.writeParcelable(latLng, flags);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(routeNo);
        dest.writeString(street);
        dest.writeString(country);
        dest.writeString(postCode);
    }

    public String getLatitude() {
        // Text form of the stored latitude; when latLng is null this returns whatever
        // ZaiUKApplication currently holds.
        return latLng == null ? ZaiUKApplication.getLatitude() : String.valueOf(latLng.latitude);
    }

    public String getLongitude() {
        return latLng == null ? ZaiUKApplication.getLongitude() : String.valueOf(latLng.longitude);
    }
}
