/*
 * Holds the string codes sent as the sort and recommendStatus parameters of circle list requests.
 */
package com.mitebex.mobile1.circle.model.entity;

public interface Constants {

    interface Sort {
        String RESP = "0";
        String POST = "1";
    }

    interface RecommendStatus {

        String ALL = "0";
        String GOOD = "1";
    }
}
