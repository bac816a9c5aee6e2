/*
 * Declares SiftActivity with no fields or methods, so it holds no behavior.
 */
package com.zenretix.rentcar.activity.garage;

public class SiftActivity {
}
