package com.ap.govtservices.models;

/**
 * A service: its name and the url of its page.
 */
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
