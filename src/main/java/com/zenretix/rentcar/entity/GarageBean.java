package com.zenretix.rentcar.entity;

/**
 * The same api/car reply as Garage, under the name that the garage screen uses; GarageBean.DataBeanX
 * is Garage.DataBeanX.
 */
public class GarageBean extends Garage {
}
