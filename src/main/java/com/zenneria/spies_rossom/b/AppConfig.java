/*
 * Static settings: two content URLs that can be reassigned, and seven-element page start and end
 * arrays paired by index, with backup copies that hold identical values.
 */
package com.zenneria.spies_rossom.b;

public class AppConfig {
    public static String epsdsUrl = "http://content.example/app/epsds.json";
    public static String pubUrl="http://content.example/app/pub.json" ;
    public static final Integer[] pageStarts={2,8,14,20,26,30,36};
    public static final Integer[] pageEnds={4,16,22,30,28,33,39};
    public static final Integer[] pageStartsBackup={2,8,14,20,26,30,36};
    public static final Integer[] pageEndsBackup={4,16,22,30,28,33,39};


}
