package applet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JApplet;

/** Applet zobrazujici mapu z dlazdic
 * 
 */
public class HeletaxGUI extends JApplet {
    List<MapData> mapList = new ArrayList<>(); //mapy ze souboru mapy.txt; mapa 0 udává rozsah okna, mapa 1 se vykresluje
    Projection projekceMapy;
    Mapa mapa;

    @Override
    public void init() {
        nactiMapy();
        for (MapData mapData : mapList) { //dopočítání rozsahu každé mapy
            mapData.findMinX();
            mapData.findMinY();
            mapData.findMaxX();
            mapData.findMaxY();
        }
        projekceMapy = new Projection(getWidth(), getHeight());
        mapa = new Mapa(projekceMapy, mapList);
        add(mapa);
        projekceMapy.ChangeProjectionByFirstMapTile(mapList.get(0)); //okno podle rozsahu první mapy
    }

    @Override
    public void start() {
        validate(); //rozvržení panelu, aby měl svou velikost
        projekceMapy.Review(mapList.get(1), mapa);
    }

    @Override
    public void stop() {
        projekceMapy.stopThread(); //ukončí vlákno nahrávající dlaždice
    }

    /** Nacte definice map ze souboru mapy.txt
     * 
     * radek se 3 slovy: adresar jmeno extenze - zacina novou mapu
     * radek s 9 slovy: ID a 8 cisel matice dlazdic v poradi tileMatrixData - pridava se k posledni mape
     */
    private void nactiMapy() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("mapy.txt"), StandardCharsets.UTF_8))) {
            String radek;
            while ((radek = reader.readLine()) != null) {
                String[] slova = radek.trim().split("\\s+");
                if (radek.isBlank() || slova[0].startsWith("#")) { //prázdné řádky a komentáře se přeskakují
                    continue;
                }
                if (slova.length == 3) {
                    MapData mapData = new MapData();
                    mapData.setDir(slova[0]);
                    mapData.setName(slova[1]);
                    mapData.setExt(slova[2]);
                    mapList.add(mapData);
                } else if (slova.length == 9) {
                    MapData mapData = mapList.get(mapList.size() - 1);
                    int[] data = new int[8];
                    for (int i = 0; i < 8; i++) {
                        data[i] = Integer.parseInt(slova[i + 1]);
                    }
                    mapData.getIDs().add(slova[0]);
                    mapData.getTileMatrixData().add(data);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
