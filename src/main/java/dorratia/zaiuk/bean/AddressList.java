/*
 * Only a holder for the nested AddressInfo. AddressInfo has setters and no getters, so within
 * these files values can be put into it but never read back.
 */
package dorratia.zaiuk.bean;

/**
 * 地址信息
 */
public class AddressList {

    public static class AddressInfo {
        private String name;
        private String country;
        private String city;
        private String area;
        private String address;
        /**
         * Two address lines are kept apart, and so are two postal-code fields, zipCode and
         * postcode, each with its own setter.
         */
        private String secondAddress;
        private String zipCode;
        private String postcode;
        /**
         * Primitive doubles, so an AddressInfo whose coordinates were never set holds 0.0 for both
         * rather than null.
         */
        private double latitude;
        private double longitude;

        public void setName(String name) {
            this.name = name;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setSecondAddress(String secondAddress) {
            this.secondAddress = secondAddress;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
