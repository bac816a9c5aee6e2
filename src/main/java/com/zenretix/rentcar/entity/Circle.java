package com.zenretix.rentcar.entity;

/**
 * Event type that the circle list subscribes to; it carries nothing.
 */
public class Circle {
}
