/*
 * Holds one record's code, name, data type, map name, validity dates and four lists of Oddeleni,
 * Dilec, Porost and Skupina objects. Both constructors store the references they are given as they
 * are, and the getters return those same objects, so a change made through one reference shows
 * through the others. With the shorter constructor the four lists stay null until the setters give
 * them values.
 */
package applet;

import java.util.Date;
import java.util.List;

/** Data LHC 
 * 
 */
public class LHC {
    private int kod;
    private String nazev;
    private String typDat;
    private String mapa;
    private Date platnostOd;
    private Date platnostDo;
    private List<Oddeleni> seznamOddeleni;
    private List<Dilec> seznamDilcu;
    private List<Porost> seznamPorostu;
    private List<Skupina> seznamSkupin;

    /**
     * Keeps the caller's list objects, so items added to them later appear through the getters.
     */
    public LHC(int kod, String nazev, String typDat, String mapa, Date platnostOd, Date platnostDo, List<Oddeleni> seznamOddeleni, List<Dilec> seznamDilcu, List<Porost> seznamPorostu, List<Skupina> seznamSkupin) {
        this.kod = kod;
        this.nazev = nazev;
        this.typDat = typDat;
        this.mapa = mapa;
        this.platnostOd = platnostOd;
        this.platnostDo = platnostDo;
        this.seznamOddeleni = seznamOddeleni;
        this.seznamDilcu = seznamDilcu;
        this.seznamPorostu = seznamPorostu;
        this.seznamSkupin = seznamSkupin;
    }

    /**
     * Leaves all four lists null, so getSeznamDilcu and the other list getters return null until
     * the matching setter is called.
     */
    public LHC(int kod, String nazev, String typDat, String mapa, Date platnostOd, Date platnostDo) {
        this.kod = kod;
        this.nazev = nazev;
        this.typDat = typDat;
        this.mapa = mapa;
        this.platnostOd = platnostOd;
        this.platnostDo = platnostDo;
    }

    public int getKod() {
        return kod;
    }

    public String getMapa() {
        return mapa;
    }

    public String getNazev() {
        return nazev;
    }

    public Date getPlatnostDo() {
        return platnostDo;
    }

    public Date getPlatnostOd() {
        return platnostOd;
    }

    public List<Dilec> getSeznamDilcu() {
        return seznamDilcu;
    }

    public List<Oddeleni> getSeznamOddeleni() {
        return seznamOddeleni;
    }

    public List<Porost> getSeznamPorostu() {
        return seznamPorostu;
    }

    public List<Skupina> getSeznamSkupin() {
        return seznamSkupin;
    }

    public String getTypDat() {
        return typDat;
    }

    /**
     * Replaces the whole list reference. The four list setters work alike and do not copy or check
     * for null.
     */
    public void setSeznamDilcu(List<Dilec> seznamDilcu) {
        this.seznamDilcu = seznamDilcu;
    }

    public void setSeznamOddeleni(List<Oddeleni> seznamOddeleni) {
        this.seznamOddeleni = seznamOddeleni;
    }

    public void setSeznamPorostu(List<Porost> seznamPorostu) {
        this.seznamPorostu = seznamPorostu;
    }

    public void setSeznamSkupin(List<Skupina> seznamSkupin) {
        this.seznamSkupin = seznamSkupin;
    }
    
    
}
