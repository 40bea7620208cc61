package applet;

import java.util.ArrayList;
import java.util.List;

/** Data mapy 
 * 
 */

public class MapData {
    /**
     * All three parts start empty, so a tile file name built before the setters run has no
     * directory, base name or extension.
     */
    private String dir=""; //adresář s dlaždicemi mapy
    private String name=""; //jméno souboru bez extenze a koncového sufixu s pozicí x-y
    private String ext=""; //extenze souboru
    /** Data matice dlaždic mapy 
     * 
     * index v poli je číslo dlaždice
     * int[0]: X-ova souradnice leveho dolniho rohu, [metr]
     * int[1]: Y-ova souradnice leveho dolniho rohu, [metr]
     * int[2]: sirka dilcimi mapy, [metr]
     * int[3]: vyska dilcimi mapy, [metr]
     * int[4]: sirka okraje dilcich map, [metr]
     * int[5]: vyska okraje dilcich map, [metr]
     * int[6]: pocet sloupcu dilcich map, [-]
     * int[7]: pocet radku dilcich map, [-]
     *
     * 
     */
    private List<int[]> tileMatrixData = new ArrayList<>();
    /**
     * Index i here belongs to tileMatrixData index i; Projection reads the ID at the chosen tile
     * matrix index.
     */
    private List<String> IDs = new ArrayList<>();
    
    //MinX, MinY = spodní levý roh mapy - dokud nejsou dopočítány, jsou větší než MaxX, MaxY
    private double minX = Double.POSITIVE_INFINITY; //X-ová minimální souřadnice mapy v modelu
    private double maxX; //X-ová maximální souřadnice mapy v modelu
    private double minY = Double.POSITIVE_INFINITY; //Y-ová minimální souřadnice mapy v modelu
    private double maxY; //Y-ová maximální souřadnice mapy v modelu

    /** Vytvari a inicializuje objekt uchovavajici udaje mapy
     * 
     */
    public MapData(){
        // Max starts at negative and min at positive infinity, so the first tile always replaces
        // them; with no tiles min stays greater than max.
        maxX = Double.NEGATIVE_INFINITY;
        maxY = Double.NEGATIVE_INFINITY;
    }

    public double getMinX() {
        return minX;
    }

    public void setMinX(double minX) {
        this.minX = minX;
    }
    /**
     * The find methods only lower or raise the stored bound and never reset it, so removing tiles
     * afterwards does not shrink the extent.
     */
    public void findMinX(){
        for (int[] tileMatrix : tileMatrixData) {
            if (tileMatrix[0]<minX){
                minX=tileMatrix[0];
            }
        }
    }

    public double getMaxX() {
        return maxX;
    }

    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }
    public void findMaxY(){
        for (int[] tileMatrix : tileMatrixData) {
            // Neighbouring sheets overlap by one margin, so each inner seam subtracts it. Y=1000,
            // height 500, 4 rows, margin 20: 1000+2000-60 = 2940.
            if ((tileMatrix[1]+(tileMatrix[3]*tileMatrix[7]-(tileMatrix[7]-1)*tileMatrix[5]))>maxY){
                maxY=tileMatrix[1]+(tileMatrix[3]*tileMatrix[7]-(tileMatrix[7]-1)*tileMatrix[5]);
            }
        }
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }
    
    public void findMinY(){
        for (int[] tileMatrix : tileMatrixData) {
            if (tileMatrix[1]<minY){
                minY=tileMatrix[1];
            }
        }
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }
    public void findMaxX(){
        for (int[] tileMatrix : tileMatrixData) {
            if ((tileMatrix[0]+(tileMatrix[2]*tileMatrix[6]-(tileMatrix[6]-1)*tileMatrix[4]))>maxX){
                maxX=tileMatrix[0]+(tileMatrix[2]*tileMatrix[6]-(tileMatrix[6]-1)*tileMatrix[4]);
            }
        }
    }
   public List<String> getIDs(){
        return IDs;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public List<int[]> getTileMatrixData() {
        return tileMatrixData;
    }
    /**
     * Needs an existing entry at index and index2 inside that array, otherwise an out of bounds
     * exception is thrown.
     */
    public void setTileMatrixData(int index, int index2, int data){
        tileMatrixData.get(index)[index2]=data;
    }

}
