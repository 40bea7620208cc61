/*
 * Wraps the list of LHC records given to the constructor and returns that same list unchanged.
 */
package applet;

import java.util.List;

/**Data uzivatele
 * 
 */
public class Uzivatel {

    private List<LHC> pristupneLHC;

    public Uzivatel(List<LHC> pristupneLHC) {
        this.pristupneLHC = pristupneLHC;
    }

    public List<LHC> getPristupneLHC() {
        return pristupneLHC;
    }

}
