/*
 * Tests the projection against an 800x600 Mapa held in no window: fitting a rectangle, choosing a
 * tile matrix, and which tiles the Review thread loads or fails on. Records from the HeletaxGUI
 * logger are collected, and vykresli joins the Review thread so records and the chosen matrix are
 * final before asserting.
 */
package applet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProjectionTest {
    private final Projection projekce = new Projection(800, 600);
    private final Mapa mapa = new Mapa(projekce, new ArrayList<>());
    private final List<LogRecord> zaznamy = new ArrayList<>(); //hlášení vlákna Review
    private final Logger logger = Logger.getLogger(HeletaxGUI.class.getName());
    private final Handler zapis = new Handler() {
        @Override
        public synchronized void publish(LogRecord zaznam) {
            // Records arrive from the Review thread, hence the synchronized publish.
            zaznamy.add(zaznam);
        }
        @Override public void flush() {}
        @Override public void close() {}
    };

    @BeforeEach
    void pripoj() {
        // With no container, Mapa's size is set by hand to match the projection's 800x600.
        mapa.setSize(800, 600);
        logger.addHandler(zapis);
    }

    @AfterEach
    void odpoj() {
        logger.removeHandler(zapis);
    }

    @Test
    void obdelnikBereVetsiMeritkoAStred() {
        projekce.ChangeProjectionByRect(0, 0, 4000, 1000); //širší než okno
        // 4000/800 = 5 m per pixel beats 1000/600, so realScale is 5 times 5333; 600 px then cover
        // 3000 m around centre Y 500, giving -1000..2000.
        assertEquals(4000 * 5333 / 800.0, projekce.getRealScale(), 1e-6);
        assertEquals(2000, projekce.getCenterX(), 1e-6);
        assertEquals(-1000, projekce.getMinY(), 1e-6);
        assertEquals(2000, projekce.getMaxY(), 1e-6);
        projekce.ChangeProjectionByRect(0, 0, 1000, 3000); //vyšší než okno
        // Now 3000/600 = 5 beats 1000/800; 800 px cover 4000 m around centre X 500, giving
        // -1500..2500.
        assertEquals(3000 * 5333 / 600.0, projekce.getRealScale(), 1e-6);
        assertEquals(1500, projekce.getCenterY(), 1e-6);
        assertEquals(-1500, projekce.getMinX(), 1e-6);
        assertEquals(2500, projekce.getMaxX(), 1e-6);
    }

    @Test
    void vybiraPrvniMaticiDoPetiSetPixelu() throws Exception {
        projekce.ChangeProjection(0, 0, 5 * 5333); //5 m na pixel
        // At 5 m per pixel the tiles are 600, 400 and 200 px wide; index 1 is the first not over
        // 500.
        assertEquals(1, vykresli(matice(3000, 2000, 1000)));
        // 600 and 800 px both exceed 500, so the last index, 1, is taken.
        assertEquals(1, vykresli(matice(3000, 4000))); //žádná se nevejde: poslední
    }

    @Test
    void nacitaJenDlazdiceVOkne() throws Exception {
        projekce.ChangeProjection(2400, 2300, 5333); //okno X 2000..2800, Y 2000..2600
        MapData mapData = new MapData();
        mapData.getIDs().add("A");
        mapData.getTileMatrixData().add(new int[]{0, 0, 1000, 1000, 100, 100, 5, 5}); //krok 900 m
        vykresli(mapData);
        List<String> dlazdice = new ArrayList<>();
        for (LogRecord zaznam : zaznamy) {
            if (zaznam.getMessage() != null && zaznam.getMessage().startsWith("TILE MATRIX CURRENT: ")) {
                dlazdice.add(zaznam.getMessage().split(" ")[3]);
            }
        }
        // Column c spans 900c..900c+1000, so only columns 2 and 3 meet X 2000..2800 and only row 2
        // meets Y 2000..2600; word 3 of the message is the column;row key.
        assertEquals(List.of("2;2:", "3;2:"), dlazdice);
    }

    @Test
    void chybejiciDlazdiceSeZapiseAOstatniSeVykresli() throws Exception {
        MapData mapData = new MapData(); //třetí řádek dlaždic na serveru není
        mapData.setDir("zakladni");
        mapData.setExt("png");
        mapData.getIDs().add("Z2");
        mapData.getTileMatrixData().add(new int[]{10000, 20000, 1400, 1550, 100, 100, 3, 3});
        // The rectangle is the matrix's full extent: 10000+3*1400-2*100 = 14000 and
        // 20000+3*1550-2*100 = 24450.
        projekce.ChangeProjectionByRect(10000, 20000, 14000, 24450);
        vykresli(mapData);
        // Each of the three missing tiles logs a record with an exception; the other six are drawn
        // in place.
        assertEquals(3, zaznamy.stream().filter(zaznam -> zaznam.getThrown() != null).count());
        assertEquals(6, HeletaxGUITest.dlazdicNaMiste(projekce, mapData, mapa.image));
    }

    private MapData matice(int... sirky) {
        MapData mapData = new MapData();
        for (int sirka : sirky) {
            mapData.getIDs().add("S" + sirka);
            mapData.getTileMatrixData().add(new int[]{0, 0, sirka, sirka, 0, 0, 1, 1});
        }
        return mapData;
    }

    /** Spusti Review a pocka, az jeho vlakno skonci; vraci zvolenou matici */
    private int vykresli(MapData mapData) throws InterruptedException {
        projekce.Review(mapData, mapa);
        // Joining makes the chosen matrix and every log record final before returning.
        projekce.activeThread.join();
        return projekce.getActualTileMatrix();
    }
}
