// Stands in for com.sunday.common.volley.Response of the maker's common library (not served): the
// listener types of its request layer, whose callbacks carry the request's tag.
package com.sunday.common.volley;

public class Response {

    public interface Listener<T> {
        void onResponse(String tag, T response);
    }

    public interface ErrorListener {
        void onErrorResponse(String tag, VolleyError error);
    }
}
