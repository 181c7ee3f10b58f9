/*
 * Wraps a single list, servicelist, of FNewIndex.ImageFutian entries, read through its getter.
 */
package com.nordania.csp.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFuTian implements Serializable {

    ArrayList<FNewIndex.ImageFutian> servicelist;

    public ArrayList<FNewIndex.ImageFutian> getServicelist() {
        return servicelist;
    }
}
