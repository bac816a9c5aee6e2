package com.zenretix.rentcar.entity;

/**
 * Reply of the avatar upload. The caller reads nothing from it.
 */
public class Image {
}
