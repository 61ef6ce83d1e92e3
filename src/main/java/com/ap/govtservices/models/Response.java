/*
 * A category: Gson fills its name and its data array of services.
 */
package com.ap.govtservices.models;

import java.util.ArrayList;

public class Response {

    String name;
    ArrayList<Data> data;

    public String getName() {
        return name;
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
