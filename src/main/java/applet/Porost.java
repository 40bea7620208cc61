/*
 * Stores string values in a list, and getHodnoty exposes that list itself for callers to fill.
 */
package applet;

import java.util.ArrayList;
import java.util.List;

/** Data porostu v ramci LHC 
 * 
 */

public class Porost {
    private List<String> hodnoty = new ArrayList<>();

    public Porost() {
    }

    public List<String> getHodnoty() {
        return hodnoty;
    }
}
