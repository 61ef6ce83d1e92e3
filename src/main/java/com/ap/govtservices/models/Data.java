/*
 * Gson fills name and url from JSON keys of those names.
 */
package com.ap.govtservices.models;

public class Data {

    String name;
    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
