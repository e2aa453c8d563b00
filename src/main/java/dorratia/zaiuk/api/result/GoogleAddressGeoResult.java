/*
 * Models the geocoding response as nested read-only beans: a status string and a list of results.
 * Each result has a formatted address, a geometry holding a lat/lng location, and address
 * components carrying long_name, short_name and types. There are no setters or constructors, so
 * fields are filled only reflectively and otherwise stay null or 0.0.
 */
package dorratia.zaiuk.api.result;

import java.util.List;

/**
 * Google 逆地理编码(geocode)接口的返回
 */
public class GoogleAddressGeoResult {
    private String status;
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String formatted_address;
        private GeometryBean geometry;
        private List<AddressComponentsBean> address_components;

        public String getFormatted_address() {
            return formatted_address;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        /**
         * Reaching a coordinate takes getGeometry().getLocation().getLat(), and each step can
         * return null when that level was not filled, so callers should check each step before
         * chaining.
         */
        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public static class LocationBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }

        public static class AddressComponentsBean {
            private String long_name;
            private String short_name;
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public List<String> getTypes() {
                return types;
            }
        }
    }
}
