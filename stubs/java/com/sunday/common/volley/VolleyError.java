// Stands in for com.sunday.common.volley.VolleyError of the maker's common library (not served):
// the failure handed to a Response.ErrorListener.
package com.sunday.common.volley;

public class VolleyError extends Exception {
}
