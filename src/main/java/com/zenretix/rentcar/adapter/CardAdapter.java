/*
 * Declares one method that reports a card's base elevation as a float.
 */
package com.zenretix.rentcar.adapter;

public interface CardAdapter {

    float getBaseElevation();
}
