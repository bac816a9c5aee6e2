package com.zenretix.rentcar.entity;

import java.util.List;

/**
 * One page of the car list that api/car answers. A rent_adjusted above 0 is the discounted daily
 * rent; tags are short labels shown under the car.
 */
public class Garage {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private int id;
        private String title;
        private String image;
        private String rent;
        /**
         * A number, while rent is text, so comparing the two needs rent parsed first. At 0 there
         * is no discounted rent; at 180.0 the discounted daily rent is 180.0.
         */
        private double rent_adjusted;
        /**
         * The labels are wrapped under data like the other nested lists.
         */
        private TagsBean tags;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getRent() {
            return rent;
        }

        public double getRent_adjusted() {
            return rent_adjusted;
        }

        public TagsBean getTags() {
            return tags;
        }

        public static class TagsBean {
            private List<String> data;

            public List<String> getData() {
                return data;
            }
        }
    }
}
