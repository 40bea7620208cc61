/*
 * Holds a list of strings that getHodnoty hands out directly, so callers fill it in place.
 */
package applet;

import java.util.ArrayList;
import java.util.List;

/** Data oddeleni v ramci LHC 
 * 
 */

public class Oddeleni {
    private List<String> hodnoty = new ArrayList<>();

    public Oddeleni() {
    }

    public List<String> getHodnoty() {
        return hodnoty;
    }
}
