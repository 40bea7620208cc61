/*
 * Keeps a mutable list of strings that getHodnoty returns by reference, for callers to fill.
 */
package applet;

import java.util.ArrayList;
import java.util.List;

/** Data skupiny v ramci LHC 
 * 
 */

public class Skupina {
    private List<String> hodnoty = new ArrayList<>();

    public Skupina() {
    }

    public List<String> getHodnoty() {
        return hodnoty;
    }
}
