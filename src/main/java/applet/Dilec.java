/*
 * Keeps a list of string values, and getHodnoty returns that same list for callers to fill.
 */
package applet;

import java.util.ArrayList;
import java.util.List;

/** Data dilce v ramci LHC 
 * 
 */

public class Dilec {
    
    private List<String> hodnoty = new ArrayList<>();

    public Dilec() {
    }

    public List<String> getHodnoty() {
        return hodnoty;
    }
}
