/*
 * Holds one car's details as read-only data. Fields are private and have only getters, so they get
 * values only when a reflective parser fills them by their JSON names; otherwise they keep Java's
 * defaults of null, 0 and false. The car sits under data, and its images and insurances each wrap
 * a list under their own data field, so a reader goes through getImages().getData() and
 * getInsurances().getData(), with a possible null at each level.
 */
package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * The reply of api/car for one car. rent is the listed daily rent as a string; a rent_adjusted
 * above 0 is the discounted daily rent that replaces it.
 */
public class CarDetailsDataBean {

    /**
     * Null unless filled, so callers must check it before reading the car.
     */
    private CarDetailsBean data;

    public CarDetailsBean getData() {
        return data;
    }

    public static class CarDetailsBean {
        private String title;
        private String des;
        private String rent;
        /**
         * A double, so an absent value reads as 0.0, which is not above 0 and leaves rent in
         * force.
         */
        private double rent_adjusted;
        private double deposit;
        private double bond;
        private int sits;
        private String gear;
        private String color;
        private String displacement;
        /**
         * Whether the user has passed identity checks, and whether the car is in the user's
         * collection.
         */
        private boolean identified;
        private boolean collect;
        /**
         * Number of red packets the user can spend on this car.
         */
        private int reds_num;
        /**
         * A wrapper rather than a list; it and its inner data list can each be null when not
         * filled.
         */
        private ImagesBean images;
        private InsurancesBean insurances;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getRent() {
            return rent;
        }

        public double getRent_adjusted() {
            return rent_adjusted;
        }

        public double getDeposit() {
            return deposit;
        }

        public double getBond() {
            return bond;
        }

        public int getSits() {
            return sits;
        }

        public String getGear() {
            return gear;
        }

        public String getColor() {
            return color;
        }

        public String getDisplacement() {
            return displacement;
        }

        /**
         * The boolean fields here use get rather than is for their getters.
         */
        public boolean getIdentified() {
            return identified;
        }

        public boolean getCollect() {
            return collect;
        }

        public int getReds_num() {
            return reds_num;
        }

        public ImagesBean getImages() {
            return images;
        }

        public InsurancesBean getInsurances() {
            return insurances;
        }

        public static class ImagesBean {
            private List<ImagesDataBean> data;

            public List<ImagesDataBean> getData() {
                return data;
            }

            public static class ImagesDataBean {
                private String src;

                public String getSrc() {
                    return src;
                }
            }
        }

        public static class InsurancesBean {
            private List<InsurancesDataBean> data;

            public List<InsurancesDataBean> getData() {
                return data;
            }

            /**
             * price is per day.
             */
            public static class InsurancesDataBean {
                /**
                 * Identifies this insurance option among those listed for the car.
                 */
                private int id;
                private String name;
                private String des;
                /**
                 * A double, unlike the car's rent, which is a string.
                 */
                private double price;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDes() {
                    return des;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
