/*
 * Holds a fixed list of eight data file names, ordered by their numeric suffix.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

public class DataNames {
    static final String[] dataFiles = {
        "DATA_A.013",
         "DATA_A.014",
         "DATA_A.015",
         "DATA_A.016",
         "DATA_A.017",
         "DATA_A.018",
         "DATA_A.019",
         "DATA_A.020"
    };

}
